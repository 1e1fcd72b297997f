/*
 * Response wrapper whose success test accepts only code 200. value is always null here, and when
 * not successful, error returns msg as text, which is the string "null" when msg is null.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

open class RespDataInnerJavaBean<T> (
    var code: kotlin.Int?,
    var msg: kotlin.String?,
    data: wrapper.DataWrapper<T?>?
) : RespBase<T>(code, msg, null) {

    val code2: kotlin.Int
        get() {
            return code ?: 0
        }
    override val isSuccess: Boolean
        get() {
            return (code != null && code == 200)
        }

    val data: wrapper.DataWrapper<T?>? = null

    override val value: T?
        get() = null

    override val error: String?
        get() {
            return if (isSuccess) "result is ok" else msg.toString()
        }

}
