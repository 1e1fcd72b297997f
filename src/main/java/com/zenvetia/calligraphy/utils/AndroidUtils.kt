package com.zenvetia.calligraphy.utils

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

object AndroidUtils {
    @JvmStatic
    fun isDebuggable(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** The market channel the build was made for: the manifest's meta-data "market_channel". */
    @JvmStatic
    fun getMarketChannel(application: Application): String =
        application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("market_channel").orEmpty()
}
