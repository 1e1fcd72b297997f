package com.zenvetia.calligraphy.utils

import java.util.Locale

/** Counts shown in units of ten thousand. */
object NumberFormatter {
    /** One decimal: 1.0, 2.5. */
    @JvmStatic
    fun formatDefault(value: Float): String = String.format(Locale.US, "%.1f", value)

    /** One decimal at most: 1, 2.5. */
    @JvmStatic
    fun formatCompact(value: Float): String = formatDefault(value).removeSuffix(".0")
}
