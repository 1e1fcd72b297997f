/*
 * Writes a request-layer error to the Android error log under the tag ErrorReporter, in the form
 * "[code] message".
 */
package com.zenvetia.calligraphy.utils

import android.content.Context
import android.util.Log

/** Reports a request-layer error with its code. */
object ErrorReporter {
    @JvmStatic
    fun report(context: Context?, code: String, message: String) {
        Log.e("ErrorReporter", "[$code] $message")
    }
}
