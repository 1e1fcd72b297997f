/*
 * Fixed set of share-panel channels, each pairing a display label with an icon drawable.
 */
package com.zenvetia.calligraphy.ui

/**
 * 分享面板的分享目标
 */
enum class ShareTarget(val itemName: String, val itemImgRes: Int) {
    WX_FRIENDS("微信好友", app.res.DrawableRes2.post_share_weixin_ic),
    WX_TIMELINE("朋友圈", app.res.DrawableRes2.post_share_weixin_timeline_ic),
    FORWARD("站内好友/群", app.res.DrawableRes2.post_share_contact_ic)
    ;
}
