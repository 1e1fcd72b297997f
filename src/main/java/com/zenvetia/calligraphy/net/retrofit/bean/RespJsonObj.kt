/*
 * Response wrapper holding a Gson JsonElement payload and turning it into an org.json JSONObject
 * on demand. value serialises the element to text and parses that text again. It returns null when
 * the payload is missing, empty or not an object.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import android.util.Log
import com.google.gson.JsonElement
import com.squareup.moshi.JsonClass
import org.json.JSONException
import org.json.JSONObject

@JsonClass(generateAdapter = true)
open class RespJsonObj (
    rs: Int?,
    rsdesp: String?,
    var resultMessage: JsonElement?
) : RespBase<JSONObject>(
    rs = rs,
    rsdesp = rsdesp,
    resultMessage = resultMessage
) {
  override val value: JSONObject?
    get() {
      try {
        // asJsonObject throws IllegalStateException for an element that is not an object, and
        // JSONObject(s) throws JSONException on text it cannot parse; both cases are logged and
        // end in null.
        val s = resultMessage?.asJsonObject?.toString()
        return if (s.isNullOrEmpty()) null else JSONObject(s)
      } catch (e: IllegalStateException) {
        e.printStackTrace()
        Log.e("RespBase", "resultmessage is not jsonobject")
      } catch (e: JSONException) {
        e.printStackTrace()
        Log.e("RespBase", "resultmessage is not jsonobject")
      }
      return null
    }
}
