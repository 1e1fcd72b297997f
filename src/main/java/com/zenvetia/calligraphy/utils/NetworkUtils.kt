package com.zenvetia.calligraphy.utils

import android.content.Context
import java.net.Inet4Address
import java.net.NetworkInterface

object NetworkUtils {
    /** The device's first non-loopback IPv4 address, or null when it has none. */
    @JvmStatic
    fun getIpAddress2(context: Context): String? = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress
    } catch (e: Exception) {
        null
    }
}
