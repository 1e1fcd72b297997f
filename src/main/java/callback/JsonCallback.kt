/*
 * The body is read once as a string. Blank text gives null, while text that is not a JSON object
 * makes JSONObject throw.
 */
package callback

import com.zhy.http.okhttp.callback.Callback
import okhttp3.Response
import org.json.JSONObject

/** A request callback that reads the answer as a JSON object (null for an empty body). */
abstract class JsonCallback : Callback<JSONObject?>() {
    override fun parseNetworkResponse(response: Response, id: Int): JSONObject? =
        response.body?.string()?.takeIf { it.isNotBlank() }?.let { JSONObject(it) }
}
