/*
 * Generic response wrapper that keeps its payload in its own resultMessage property and exposes it
 * through value, while the base class receives null for it.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class RespJavaBean<T>(
    rs: Int?,
    rsdesp: String?,
    val resultMessage: T?
) : RespBase<T>(
    rs = rs,
    rsdesp = rsdesp,
    resultMessage = null
) {
  override val value: T?
    get() = resultMessage
}
