/*
 * Holds a single payment outcome flag, which defaults to false.
 */
package com.zenvetia.calligraphy.user

import com.zenvetia.calligraphy.base.IKeepEntity

data class PayResult(var result: Boolean = false) : IKeepEntity
