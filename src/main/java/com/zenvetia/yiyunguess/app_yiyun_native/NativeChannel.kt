/*
 * Holds the channel in a mutable global. invokeMethod passes no result callback, so any reply from
 * Dart is ignored, and it does nothing while channel is null.
 */
package com.zenvetia.yiyunguess.app_yiyun_native

import io.flutter.plugin.common.MethodChannel

/**
 * Calls Dart over the plugin's method channel "app_yiyun_native", which the plugin hands over
 * when it attaches to the engine; until then a call is dropped.
 */
object NativeChannel {
    var channel: MethodChannel? = null

    fun invokeMethod(method: String, args: Map<String, String>) {
        channel?.invokeMethod(method, args)
    }
}
