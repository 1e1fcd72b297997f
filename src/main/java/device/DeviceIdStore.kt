/*
 * Never reads the device: the caller's default is returned as the IMEI, an empty default becomes
 * null, and the context goes unused.
 */
package device

import android.content.Context

object DeviceIdStore {
    /**
     * The device IMEI. Apps can't read it since Android 10, so there is none to give: [default].
     */
    @JvmStatic
    fun getImei(context: Context, default: String): String? = default.ifEmpty { null }
}
