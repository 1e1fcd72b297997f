/*
 * The share parameters Moshi reads from JSON: link, title, content, image URL and platform. Any
 * field the JSON leaves out keeps the default set here.
 */
package com.zenvetia.yiyunguess.app_yiyun_native

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
class WxShareBean : IKeepEntity{
    /**
     * 分享链接
     */
    var shareUrl: String = ""

    /**
     * 分享标题
     */
    var shareTitle: String = ""

    /**
     * 分享内容
     */
    var shareContent: String = ""
    /**
     * 分享图片
     */
    var shareImgUrl: String = ""

    /**
     * 分享平台
     */
    var sharePlatform: Int = 1
}
