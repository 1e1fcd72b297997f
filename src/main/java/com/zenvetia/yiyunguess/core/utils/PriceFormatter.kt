/*
 * Formats nullable Doubles as prices. Null becomes "0.00", or "0" in formatDecimal. The HTML
 * variants round to two decimals with a US-locale dot and shrink the fraction, so 12.5 gives
 * "12<small><small>.50</small></small>".
 */
package com.zenvetia.yiyunguess.core.utils

import android.text.Html
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun Double?.toHtmlPrice(): CharSequence {
    return Html.fromHtml(
        (this?.let { DecimalFormat("##0.00", DecimalFormatSymbols(Locale.US)).format(it) } ?: "0.00").run {
            "${this.split(".")[0]}<small><small>.${this.split(".")[1]}</small></small>"
        }
    )
}

fun Double?.formatDecimal(): String {
    if (this == null) return "0"
    // "0.##" drops trailing zeros, so 2.50 gives "2.5" and 3.0 gives "3".
    val df = DecimalFormat("0.##").apply { roundingMode = RoundingMode.HALF_UP }
    return df.format(this)
}

fun Double?.toYuanHtmlPrice(): CharSequence {
    return Html.fromHtml(
        (this?.let { DecimalFormat("##0.00", DecimalFormatSymbols(Locale.US)).format(it) } ?: "0.00").run {
            "¥${this.split(".")[0]}<small><small>.${this.split(".")[1]}</small></small>"
        }
    )
}
