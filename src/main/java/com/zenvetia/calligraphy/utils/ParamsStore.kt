/*
 * Stores one JSON object as text under one cache key. save() replaces the whole stored object each
 * time, and get() gives an empty object when nothing is stored.
 */
package com.zenvetia.calligraphy.utils

import app.prefs.CacheInfoStore
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** Keeps the app parameters that the server's config ("TASK_LIST") last answered. */
object ParamsStore {
    private const val KEY = "paintingParams"

    @JvmStatic
    fun save(params: JsonObject) = CacheInfoStore.putString(KEY, params.toString())

    @JvmStatic
    fun get(): JsonObject = CacheInfoStore.getString(KEY, "").takeIf { it.isNotEmpty() }
        ?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()
}
