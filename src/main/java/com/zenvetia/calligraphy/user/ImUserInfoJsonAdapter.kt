/*
 * Moshi adapter for ImUserInfo that records in a bit mask which keys it saw while reading. When
 * all three keys are present, it calls the normal constructor. Otherwise it reflectively calls the
 * Kotlin default-argument constructor and passes the mask, so each missing field takes its
 * declared default. That constructor is looked up on first need and then cached.
 */
package com.zenvetia.calligraphy.user

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor


@Suppress("unused")
class ImUserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ImUserInfo>() {
	private val options: JsonReader.Options = JsonReader.Options.of("imUserSigExpireTime", "imUserSig", "imUserId")

	private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "imUserSigExpireTime")

	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imUserSig")

	/**
	 * Volatile, so a constructor cached by one thread is visible to others; if two threads miss at
	 * once, each looks it up and stores it.
	 */
	@Volatile
	private var constructorRef: Constructor<ImUserInfo>? = null

	override fun fromJson(reader: JsonReader): ImUserInfo {
		reader.beginObject()
		var imUserSigExpireTime: Long? = null
		var imUserSig: String? = null
		var imUserId: String? = null
		// Each field read from the JSON clears its bit in the mask
		var mask0 = -1
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// Bit 0 tracks imUserSigExpireTime, bit 1 tracks imUserSig and bit 2 tracks
				// imUserId; the mask starts as -1, with all 32 bits set.
				0 -> {
					imUserSigExpireTime = longAdapter.fromJson(reader)
					mask0 = mask0 and 0x1.inv()
				}
				1 -> {
					imUserSig = stringAdapter.fromJson(reader)
					mask0 = mask0 and 0x2.inv()
				}
				2 -> {
					imUserId = stringAdapter.fromJson(reader)
					mask0 = mask0 and 0x4.inv()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// All three fields present: no defaults are needed
		if (mask0 == 0xfffffff8.toInt()) {
			// 0xfffffff8 is -1 with its low three bits cleared, which happens only when every key
			// was read.
			val result = ImUserInfo(imUserSigExpireTime, imUserSig, imUserId)

			return result
		}
		// Otherwise use the synthetic constructor so missing fields get their default values
		val localConstructor = this.constructorRef
        // The parameter list is the three fields, an Int mask and Moshi's marker type, which
        // together select the default-argument constructor rather than the primary one.
        val constructorToUse = (localConstructor
                ?: (ImUserInfo::class.java.getDeclaredConstructor(Long::class.javaObjectType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }))
        // For example, JSON with only imUserId leaves mask 0xfffffffb with bits 0 and 1 set, so
        // the first two fields take their defaults; the marker argument is passed as null.
        val result = constructorToUse!!.newInstance(imUserSigExpireTime, imUserSig, imUserId, mask0, null)
		return result
	}

	override fun toJson(writer: JsonWriter, value_: ImUserInfo?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("imUserSigExpireTime")
		longAdapter.toJson(writer, value_.imUserSigExpireTime)
		writer.name("imUserSig")
		stringAdapter.toJson(writer, value_.imUserSig)
		writer.name("imUserId")
		stringAdapter.toJson(writer, value_.imUserId)
		writer.endObject()
	}

	override fun toString(): String {
		val builder = StringBuilder(32)
		builder.append("GeneratedJsonAdapter(").append("ImUserInfo").append(')')
		return builder.toString()
	}
}
