/*
 * Failure form of RespDataJsonObj with code -1 and null data. Each read of error prints
 * myException's stack trace and returns errorStr, which is empty by default.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RespDataJsonObjError(
    val errorStr: kotlin.String = "",
    val myException: java.lang.Exception? = null
) : RespDataJsonObj(-1, null) {

    override val value: org.json.JSONObject?
        get() = null

    override val error: String?
        get() {
            myException?.printStackTrace()
            return errorStr
        }

    override val exception: java.lang.Exception?
        get() = myException

}
