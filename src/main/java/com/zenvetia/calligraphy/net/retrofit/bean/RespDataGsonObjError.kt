/*
 * Failure response built from an error text and an optional exception, with code -1 and data fixed
 * to null. isSuccess is always false, so error returns errorStr when it is non-empty and falls
 * back to msgDetail otherwise.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import android.util.Log
import com.google.gson.JsonObject
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RespDataGsonObjError(
    val errorStr :String = "",
    val myException: Exception? = null
) : RespDataGsonObj(-1, null, errorStr){
    override val value:JsonObject?
        get() = try {
            data?.asJsonObject
        }catch (e: IllegalStateException){
            e.printStackTrace()
            Log.e(TAG, "resultmessage is not jsonobject")
            null
        }

    override val isSuccess: Boolean get() {
        return false
    }
}
