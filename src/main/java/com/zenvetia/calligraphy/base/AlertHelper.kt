package com.zenvetia.calligraphy.base

import android.content.Context

/** The settings screen's name for [WxLoginHelper]: starts the WeChat sign-in, or shows the tip. */
object AlertHelper {
    @JvmStatic
    fun show(context: Context, message: String) = WxLoginHelper.show(context, message)
}
