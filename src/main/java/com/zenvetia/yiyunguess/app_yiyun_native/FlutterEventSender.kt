/*
 * Pushes string messages to Flutter through one shared EventChannel sink that is set by setSink.
 * Each send method does nothing while the sink is null. sendEvent and sendWrap serialize an
 * EventWrap with JsonUtils, sendParams builds a flat JSONObject, and sendEventName sends only the
 * bare name.
 */
package com.zenvetia.yiyunguess.app_yiyun_native

import io.flutter.plugin.common.EventChannel
import json.JsonUtils
import org.json.JSONObject

/**
 *创建一个全局的 object，用来向 Flutter 发消息
 */
object FlutterEventSender {
    private var sink: EventChannel.EventSink? = null

    private val TAG: String = FlutterEventSender::class.java.simpleName

    fun sendEvent(eventName: String, value: String?) {
        "content $eventName $value".i
        sendWrap(EventWrap(eventName, value))
    }

    fun sendParams(eventName: String, params: Map<String, String>) {
        "content $eventName $params".i
        val json = JSONObject()
        json.put("eventName", eventName)
        // Params are put after eventName, so a params key named "eventName" replaces the event
        // name in the sent JSON.
        for ((key, value) in params) {
            json.put(key, value)
        }

        sink?.success(json.toString())
    }

    fun sendWrap(msg: EventWrap) {
        "content $msg".i
        sink?.success(JsonUtils.toJson(msg))
    }

    /**
     * 发送只有事件名称但是没有任何携带数据的消息
     */
    fun sendEventName(eventName: String, value: String?) {
        "content $eventName $value".i
        sink?.success(eventName)
    }

    fun setSink(sink: EventChannel.EventSink?) {
        FlutterEventSender.sink = sink
    }
}
