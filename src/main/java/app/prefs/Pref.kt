/*
 * A PrefStore names one MMKV store and builds typed Pref objects for it. Each Pref holds a key, a
 * default, and a read and a write function run on that store. Nothing is cached: every get or set
 * looks up the MMKV instance by id and goes straight to it. Subclasses declare their prefs as
 * properties, while the plain get and put methods serve keys chosen at run time.
 */
package app.prefs

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type

/** One stored value of a store, under one key. */
class Pref<T>(
    private val store: () -> MMKV,
    val key: String,
    private val default: T,
    private val read: MMKV.(String, T) -> T,
    private val write: MMKV.(String, T) -> Unit,
) {
    fun get(): T = store().read(key, default)

    fun set(value: T) = store().write(key, value)

    /** The stored value, or [default] while nothing is stored under the key. */
    fun getOrDefault(default: T): T = if (store().containsKey(key)) get() else default

    fun remove() = store().removeValueForKey(key)
}

/** A named MMKV store and the kinds of value it keeps. */
abstract class PrefStore(private val id: String) {
    /**
     * This is a getter, not a stored field: MMKV.mmkvWithID runs on each access, so building a
     * store object does not need MMKV to be initialised yet.
     */
    private val mmkv: MMKV get() = MMKV.mmkvWithID(id)
    private val store: () -> MMKV = { mmkv }
    private val gson = Gson()

    protected fun boolPref(key: String, default: Boolean = false) =
        Pref(store, key, default, { k, d -> decodeBool(k, d) }, { k, v -> encode(k, v) })

    protected fun intPref(key: String, default: Int = 0) =
        Pref(store, key, default, { k, d -> decodeInt(k, d) }, { k, v -> encode(k, v) })

    protected fun longPref(key: String, default: Long = 0L) =
        Pref(store, key, default, { k, d -> decodeLong(k, d) }, { k, v -> encode(k, v) })

    /**
     * decodeString returns a nullable String, so ?: d keeps the result non-null; a stored empty
     * string stays empty.
     */
    protected fun stringPref(key: String, default: String = "") =
        Pref(store, key, default, { k, d -> decodeString(k, d) ?: d }, { k, v -> encode(k, v) })

    protected fun nullableStringPref(key: String) =
        Pref<String?>(store, key, null, { k, d -> decodeString(k, d) }, { k, v ->
            if (v == null) removeValueForKey(k) else encode(k, v)
        })

    protected fun stringSetPref(key: String) =
        Pref<Set<String>>(store, key, emptySet(), { k, d -> decodeStringSet(k, d) ?: d }, { k, v -> encode(k, v) })

    /** A value kept as its JSON text. */
    protected fun <T> jsonPref(key: String, type: Type, default: T) =
        Pref(store, key, default, { k, d ->
            decodeString(k, null)?.let { gson.fromJson<T>(it, type) } ?: d
        }, { k, v -> if (v == null) removeValueForKey(k) else encode(k, gson.toJson(v)) })

    fun getBoolean(key: String, default: Boolean): Boolean = mmkv.decodeBool(key, default)

    fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    fun getInt(key: String, default: Int): Int = mmkv.decodeInt(key, default)

    fun putInt(key: String, value: Int) {
        mmkv.encode(key, value)
    }

    fun getLong(key: String, default: Long): Long = mmkv.decodeLong(key, default)

    fun putLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    fun getString(key: String, default: String): String = mmkv.decodeString(key, default) ?: default

    fun putString(key: String, value: String) {
        mmkv.encode(key, value)
    }

    fun removeKey(key: String) = mmkv.removeValueForKey(key)
}
