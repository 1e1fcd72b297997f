/*
 * Reports the device's network state: its first IPv4 address from the network interfaces, and the
 * transport of the active network from ConnectivityManager.
 */
package com.zenvetia.calligraphy.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.net.Inet4Address
import java.net.NetworkInterface

object NetworkUtils {
    /** The device's first non-loopback IPv4 address, or null when it has none. */
    @JvmStatic
    fun getIpAddress2(context: Context): String? = try {
        // Interfaces are scanned in the order the system lists them, including ones that are down.
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress
    } catch (e: Exception) {
        null
    }

    /** "WIFI" on Wi-Fi, "MOBILE" on a cellular network, "" otherwise. */
    @JvmStatic
    fun getNetworkTypeName(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, or no capabilities for it, the method returns "".
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return ""
        return when {
            // Wi-Fi is checked first, so a network that has both transports reports WIFI.
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
            else -> ""
        }
    }
}
