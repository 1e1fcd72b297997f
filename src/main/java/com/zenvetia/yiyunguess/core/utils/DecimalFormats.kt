package com.zenvetia.yiyunguess.core.utils

import java.math.RoundingMode
import java.text.DecimalFormat

/** Up to three decimals, trailing zeros dropped: 12.3456 gives "12.346", 5.0 gives "5"; null gives "0". */
fun formatWithThreeDecimalPlaces(value: Double?): String =
    DecimalFormat("0.###").apply { roundingMode = RoundingMode.HALF_UP }.format(value ?: 0.0)
