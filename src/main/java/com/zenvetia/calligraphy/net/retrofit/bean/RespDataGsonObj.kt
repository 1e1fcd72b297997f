/*
 * Response wrapper whose code, msg and data feed RespBase's rs, rsdesp and result, so error falls
 * back to data's text. Success means code 200 or 20000, which replaces the base's 1 or 200. value
 * exposes data only when data is a JSON object.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class RespDataGsonObj(
    val code:Int?,
    val data:JsonElement?,
    val msg:String?,
) :RespBase<JsonObject?>(code,msg,data) {

    override val isSuccess: Boolean get() {
        return code==200 || code == 20000
    }

    override val value:JsonObject?
        get() = try {
            // asJsonObject throws IllegalStateException for arrays, primitives and JsonNull; that
            // case is logged and returns null. Absent data gives null directly.
            data?.asJsonObject
        }catch (e: IllegalStateException){
            e.printStackTrace()
            Log.e(TAG, "resultmessage is not jsonobject")
            null
        }
}
