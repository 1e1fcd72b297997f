/*
 * Formats and parses times with a new SimpleDateFormat built on each call, in the default locale
 * and time zone. It also holds a simple value type for a start and end date.
 */
package com.zenvetia.calligraphy.utils

import com.zenvetia.calligraphy.base.IKeepEntity

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

object TimeUtils {

    private val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

    class DateVo(startStr: String, endStr: String) : IKeepEntity {
        var startDate: String? = startStr
        var endDate: String? = endStr
    }

    fun getAmPm(): Int {
        val calendar = GregorianCalendar()
        // Returns Calendar.AM (0) or Calendar.PM (1) for the current time.
        return calendar.get(Calendar.AM_PM)
    }

    fun formatTime(time: Long, formate: String = "yyyy.MM.dd"): String {
        val format = SimpleDateFormat(formate)
        return format.format(Date(time))
    }

    fun formatDate(time: Long): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(Date(time))
    }

    fun parseTime(time: String?, pattern: String): Long {
        val format: DateFormat = SimpleDateFormat(pattern)
        val date = try {
            // A null input returns 0 from inside the elvis, before any parsing. Text that cannot
            // be parsed also returns 0; otherwise the result is epoch milliseconds.
            format.parse(time ?: return 0)
        } catch (e: ParseException) {
            return 0
        }
        return date.time
    }

    /** Seconds as "mm:ss": 75 gives "01:15". */
    fun formatDuration(seconds: Int): String = String.format("%02d:%02d", seconds / 60, seconds % 60)

    fun formatDateTime(time: Long): String {
        // HH gives a 24-hour clock.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return simpleDateFormat.format(Date(time))
    }
}
