/*
 * Mutable holder of a video download's type, uuid and integer status, with status defaulting to 0.
 */
package com.zenvetia.calligraphy.base.bean

import com.zenvetia.calligraphy.base.IKeepEntity

class VideoDownloadStatusBean(var type: String? = null,
                              var uuid: String? = null,
                              var status: Int? = 0
) : IKeepEntity
