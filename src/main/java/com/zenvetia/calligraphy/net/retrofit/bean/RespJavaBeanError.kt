/*
 * Error form of RespJavaBean: rs is fixed at -1, errorStr doubles as rsdesp, value is always null,
 * and error and exception report the failure.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RespJavaBeanError<T>(
    val errorStr: String? = null,
    val myException: Exception? = null
) : RespJavaBean<T>(-1, errorStr, null) {
  override val value: T?
    get() = null
  /**
   * Prints the stack trace on every read and returns an empty string when errorStr is null.
   */
  override val error: String?
    get() {
      if (myException != null) {
        myException.printStackTrace()
      }
      return errorStr ?: ""
    }
  override val exception: java.lang.Exception?
    get() = myException
}
