/*
 * Hosts the Flutter UI and bridges incoming intents to it. configureFlutterEngine registers the
 * generated plugins and caches the engine under a fixed key, so other native code can fetch it
 * from FlutterEngineCache. The intent that launched the activity and any later intent delivered
 * through onNewIntent go through handleIntent. handleIntent sends the intent's data URI as a
 * "getAppReceiveInfo" event both to Flutter and to the message center. The other overrides only
 * call super.
 */
package com.zenvetia.yiyunteacher

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import com.zenvetia.yiyunguess.app_yiyun_native.EventWrap
import com.zenvetia.yiyunguess.app_yiyun_native.FlutterEventSender
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugins.GeneratedPluginRegistrant
import message.NotificationMessageProvider as MessageCenter

@SuppressLint("Registered")
class MainActivity : FlutterFragmentActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        // The "native_plugin_engine" key must match the key other code uses to look this engine
        // up.
        FlutterEngineCache.getInstance().put("native_plugin_engine", flutterEngine)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val curIntent: Intent = intent
        handleIntent(curIntent)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Intents without a data URI are ignored. Otherwise both receivers get the same event name and
     * the URI's string form.
     */
    fun handleIntent(curIntent: Intent) {
        if (curIntent.getData() != null) {
            FlutterEventSender.sendWrap(
                EventWrap(
                    "getAppReceiveInfo", curIntent.getData().toString()
                )
            )
            MessageCenter.getInstance().post("getAppReceiveInfo", curIntent.getData().toString())
        }
    }

    companion object {
        private val TAG: String = MainActivity::class.java.simpleName
    }
}
