/*
 * Formats dates as yyyy-MM-dd with the default locale and time zone, making a new SimpleDateFormat
 * on each call because that class is not thread-safe.
 */
package com.zenvetia.calligraphy.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the app shows and sends them: "yyyy-MM-dd", in the default time zone. */
object DateUtils {
    /**
     * Both methods share this pattern, so a picked date and a timestamp come out in the same form.
     */
    private const val DATE_PATTERN = "yyyy-MM-dd"

    /** A picked date, e.g. "1990-01-01"; null for no date. */
    @JvmStatic
    fun formatDate(date: Date?): String? =
        date?.let { SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(it) }

    /** A time in milliseconds since the epoch, as [formatDate] writes it. */
    @JvmStatic
    fun getDateByTimeStamp(timeStamp: Long): String =
        SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(Date(timeStamp))
}
