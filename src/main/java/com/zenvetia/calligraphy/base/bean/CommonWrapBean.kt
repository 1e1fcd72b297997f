/*
 * Holder pairing an integer type with optional data and a status flag.
 */
package com.zenvetia.calligraphy.base.bean

import com.zenvetia.calligraphy.base.IKeepEntity

data class CommonWrapBean(val type: Int, val data: Any?=null, val extStatus: Boolean = false):IKeepEntity
