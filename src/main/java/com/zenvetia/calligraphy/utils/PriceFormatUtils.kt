/*
 * Turns a price number into display text by going through BigDecimal, rounding to cents half up,
 * then dropping trailing zeros.
 */
package com.zenvetia.calligraphy.utils

import java.math.BigDecimal
import java.math.RoundingMode

/** Prices (yuan) as shown next to a "￥": at most two decimals, no trailing zeros. */
object PriceFormatUtils {
    /**
     * 9.9 gives "9.9", 10.0 gives "10", 3.456 gives "3.46" (half up); null gives "0". The number
     * is read from its decimal text, so a Float 9.9 stays 9.9.
     */
    @JvmStatic
    fun formatPrice(price: Number?): String {
        if (price == null) return "0"
        val value = try {
            BigDecimal(price.toString())
        } catch (e: NumberFormatException) {
            // NaN or infinity
            return "0"
        }
        // stripTrailingZeros alone turns 100.00 into 1E+2; toPlainString prints it back as "100".
        return value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    }
}
