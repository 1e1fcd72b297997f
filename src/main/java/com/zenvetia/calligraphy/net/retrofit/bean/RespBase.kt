/*
 * Base for response wrappers that carry a status code, a description and a raw result element.
 * Subclasses supply value and may redefine isSuccess. The derived flags and the error text all
 * build on those two.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.google.gson.JsonElement
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * @desc : resultwrapper基类
 *
 */
abstract class RespBase<T>(
    open val rs: Int?,
    open val rsdesp: String?,
    resultMessage: JsonElement?,
) : IKeepEntity {
    /**
     * Used only as the last fallback text in error.
     */
    private val innerResult = resultMessage
    var msgDetail: String? = ""
    abstract val value:T?

    open val isSuccess: Boolean
        get() = rs == 1 || rs == 200

    open val exception: Throwable?
        get() = null

    val isSuccessDataNotNull: Boolean
        get() = isSuccess && value != null

    val isSuccessDataNotEmpty: Boolean
        get() {
        // True only when the response is successful and its value is a non-empty List. A
        // successful value that is not a list, such as a JsonObject, still gives false.
        if(isSuccessDataNotNull){
            //关键值是list但是空的情况
            val value = value
            if(value is List<*> && value.isNotEmpty()){
                return true
            }
        }
        return false
    }

    /**
     * Picks the first source that applies: the success text, then a non-empty rsdesp, then a
     * non-empty msgDetail, then the raw result's text. For example, rs = 500 with an empty rsdesp
     * and msgDetail "timeout" gives "timeout".
     */
    open val error: String?
        get() = if (isSuccess) {
            "result is ok"
        } else if (rsdesp?.isNotEmpty() == true) {
            rsdesp as String
        } else if (msgDetail?.isNotEmpty() == true) {
            msgDetail.toString()
        } else {
            innerResult?.toString() ?: "resultmessage is null"
        }

    companion object {
        const val TAG = "RespBase"
    }
}
