/*
 * Failure form of RespDataJavaBean, built with code -1 and msg set to errorStr. value stays null,
 * and each read of error prints myException's stack trace.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class RespDataJavaBeanError<T>(
    val errorStr: kotlin.String = "网络请求异常",
    val myException: Throwable? = null
) : RespDataJavaBean<T>(-1, errorStr, null) {

    override val value: T?
        get() = null

    override val error: String?
        get() {
            myException?.printStackTrace()
            return errorStr
        }

    override val exception: Throwable?
        get() = myException

}
