/*
 * Response holding an org.json JSONObject that passes a null message to RespBase. Success means
 * code 200 or 20000, value returns data, and code2 maps a null code to 0.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class RespDataJsonObj(
    val code: kotlin.Int?,
    val data: org.json.JSONObject?
) : RespBase<org.json.JSONObject>(code, null, null) {

    val code2: kotlin.Int
        get() {
            return code ?: 0
        }
    override val isSuccess: Boolean
        get() {
            return (code != null && (code == 200 || code == 20000))
        }

    override val value: org.json.JSONObject?
        get() = data

}
