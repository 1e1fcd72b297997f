/*
 * Wraps one shared Gson. Every fromJson overload ends in the Type version, which never throws.
 */
package json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/** The app's one JSON facade (Gson). Bad or empty JSON reads as null. */
object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? = fromJson(json, type as Type)

    @JvmStatic
    fun <T> fromJson(json: String?, type: TypeToken<T>): T? = fromJson(json, type.type)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? = try {
        // Null or empty text returns null before Gson is called. Malformed JSON or a type mismatch
        // is caught and also gives null, so callers cannot tell these cases apart.
        if (json.isNullOrEmpty()) null else gson.fromJson<T>(json, type)
    } catch (e: Exception) {
        null
    }
}
