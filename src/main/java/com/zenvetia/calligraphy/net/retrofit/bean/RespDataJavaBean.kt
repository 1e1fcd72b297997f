/*
 * Generic response wrapper with a Moshi-generated adapter. Success means code 200 or 20000, and
 * value returns data.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class RespDataJavaBean<T> (
    var code: kotlin.Int?,
    var msg: kotlin.String?,
    val data: T?
) : RespBase<T>(code, msg, null) {

    val code2: kotlin.Int
        get() {
            return code ?: 0
        }
    override val isSuccess: Boolean
        get() {
            return (code != null && (code == 200 || code == 20000))
        }

    override val value: T?
        get() = data

    override val error: String?
        get() {
            // When not successful, a null or empty msg falls back to the base class's error text.
            return if (isSuccess) "result is ok" else if (msg.isNullOrEmpty()) super.error else msg
        }

}
