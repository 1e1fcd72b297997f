/*
 * Hosts a Flutter screen in a native activity through a FlutterFragment that runs on the engine
 * cached under "native_plugin_engine". onCreate builds or restores the fragment. It then sends one
 * method call over the "app_yiyun_native/flutter" channel. Each overridden activity callback
 * passes its event on to the fragment, so the Flutter side sees it: result, back press, new
 * intent, post-resume, permission result, memory trim and user-leave hint.
 */
package com.zenvetia.yiyunguess.app_yiyun_native

import android.content.Intent
import android.os.Bundle
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityNativeWithFlutterViewBinding
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel

class NativeWithFlutterViewActivity : BaseActivity() {
    /**
     * This is lateinit and is assigned only in onCreate. Any forwarding override that runs before
     * that would throw.
     */
    private lateinit var flutterFragment : FlutterFragment

    lateinit var binding: ActivityNativeWithFlutterViewBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        flutterFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        return flutterFragment.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityNativeWithFlutterViewBinding.inflate(layoutInflater)

        setContentView(binding.root)

        super.onCreate(savedInstanceState)
        // After a configuration change, the fragment manager has already put the old fragment back
        // in the container. It is reused so that a second fragment is not built.
        val restored = supportFragmentManager.findFragmentById(binding.container.id) as? FlutterFragment
        // destroyEngineWithFragment(false) keeps the cached engine alive when this fragment is
        // destroyed, so later screens can use the same engine.
        flutterFragment = restored ?: FlutterFragment.withCachedEngine(
            "native_plugin_engine"
        )
            .destroyEngineWithFragment(false)
            .renderMode(RenderMode.surface)
            .transparencyMode(TransparencyMode.transparent)
            .build()
        // Only a newly built fragment is added. Adding a restored one again would put two
        // fragments in the container.
        if (restored == null) supportFragmentManager
            .beginTransaction()
            .add(binding.container.id,flutterFragment)
            .commit()

        // The engine must already be in FlutterEngineCache under the same key the fragment uses.
        // Otherwise the !! below throws.
        val engine = FlutterEngineCache.getInstance().get("native_plugin_engine")
        val channel = MethodChannel(engine!!.dartExecutor.binaryMessenger, "app_yiyun_native/flutter")
        // The call is made without a result callback, so any reply or error from Dart goes unseen
        // here.
        channel.invokeMethod("toSelectChatListPage","1777959")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        flutterFragment.onNewIntent(intent)
    }

    override fun onPostResume() {
        super.onPostResume()
        flutterFragment.onPostResume()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        flutterFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        flutterFragment.onTrimMemory(level)
    }

    override fun onUserLeaveHint() {
        flutterFragment.onUserLeaveHint()
    }
}
