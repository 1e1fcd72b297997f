/*
 * Pairs an event name with a value that may be null.
 */
package com.zenvetia.yiyunguess.app_yiyun_native

import com.zenvetia.calligraphy.base.IKeepEntity

data class EventWrap(
    val eventName: String,
    val value: String?
) : IKeepEntity
