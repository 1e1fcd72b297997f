/*
 * Round-trips a JSONObject through a parcel as text; flags is not used.
 */
package parceler

import android.os.Parcel
import org.json.JSONObject

/** Writes a JSONObject into a parcel as its JSON text (null as a null string) and reads it back. */
object JsonObjectParcelHelper {
    @JvmStatic
    fun write(value: JSONObject?, parcel: Parcel, flags: Int) {
        parcel.writeString(value?.toString())
    }

    @JvmStatic
    fun read(parcel: Parcel): JSONObject? = parcel.readString()?.let { JSONObject(it) }
}
