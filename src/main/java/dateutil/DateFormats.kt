/*
 * Formats a Date for HTTP date headers.
 */
package dateutil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateFormats {
    /** RFC 1123 date in GMT, as an HMAC gateway's x-date header wants it. */
    @JvmStatic
    fun formatGmt(date: Date): String =
        SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("GMT") }
            .format(date)
}
