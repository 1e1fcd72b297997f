/*
 * Failure form of RespDataInnerJavaBean with code -1, so isSuccess is false. Each read of error
 * prints the stored exception's stack trace before returning errorStr.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

open class RespDataInnerJavaBeanError<T>(
    val errorStr: kotlin.String,
    val myException: Throwable? = null
) : RespDataInnerJavaBean<T>(-1, errorStr, null) {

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
