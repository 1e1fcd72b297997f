/*
 * Merges the shared request parameters into a query, a form body or a JSON object, adding only
 * names the target lacks. Each add method rebuilds the map from values(), so it reflects the brand
 * id now stored and whatever ParamsStore holds at that moment.
 */
package com.zenvetia.calligraphy.utils

import android.net.Uri
import app.prefs.AppInfoStore
import com.google.gson.JsonObject
import okhttp3.FormBody

/**
 * The "painting" common parameters: the brand, and the plain values of the app parameters that
 * the server's config last answered (ParamsStore). A parameter the request already has is kept.
 */
object PaintingParams {
    @JvmStatic
    val brandId: String get() = AppInfoStore.jointMallBrandId.get().toString()

    private fun values(): Map<String, String> = linkedMapOf("brandId" to brandId).apply {
        // Objects, arrays and JSON null are skipped. A stored "brandId" key replaces the value put
        // first but keeps its first place in the linked order.
        ParamsStore.get().entrySet().forEach { (k, v) -> if (v.isJsonPrimitive) put(k, v.asString) }
    }

    fun appendPaintingQuery(builder: Uri.Builder, present: Set<String>) {
        values().forEach { (k, v) -> if (k !in present) builder.appendQueryParameter(k, v) }
    }

    fun addPaintingForm(builder: FormBody.Builder) {
        val form = builder.build()
        val present = (0 until form.size).map { form.name(it) }.toSet()
        values().forEach { (k, v) -> if (k !in present) builder.add(k, v) }
    }

    fun addPaintingJson(json: JsonObject) {
        values().forEach { (k, v) -> if (!json.has(k)) json.addProperty(k, v) }
    }
}
