/*
 * Response wrapper whose JsonElement payload is read as text through value. Missing or JSON-null
 * payloads give null, and primitives give their string form. Arrays and objects give null, and an
 * IllegalStateException from Gson is logged and also yields null.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import android.util.Log
import com.google.gson.JsonElement
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RespString(
    rs: Int?,
    rsdesp: String?,
    val resultMessage: JsonElement?
) : RespBase<String>(
    rs = rs,
    rsdesp = rsdesp,
    resultMessage = resultMessage
) {
  override val value: String?
    get() {
      try {
        if (resultMessage == null || resultMessage.isJsonNull) {
          return null
        }
        // A primitive returns its text: the number 42 gives "42" and true gives "true".
        if (resultMessage.isJsonPrimitive) {
          return resultMessage.asString
        }
        // Non-primitive elements are rendered but not returned.
        resultMessage.toString()
      } catch (e: IllegalStateException) {
        e.printStackTrace()
        Log.e("RespBase", "resultmessage is not jsonobject")
      }
      return null
    }
}
