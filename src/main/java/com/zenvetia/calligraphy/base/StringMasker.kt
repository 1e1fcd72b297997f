/*
 * Masks strings of eight or more characters, so "ABCDEFGHIJK" becomes "ABC****HIJK"; shorter
 * strings are returned unchanged.
 */
package com.zenvetia.calligraphy.base

object StringMasker {


    fun maskMiddle(string: String?): String {
        if (string.isNullOrEmpty()) return ""
        if (string.length < 8) return string
        return string.substring(0, string.length - 8) + "****" + string.substring(string.length - 4)
    }
}
