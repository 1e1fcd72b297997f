package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvetia.yiyunteacher.MainActivity
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.idleUntil
import testsupport.startBackend

/**
 * The start command (README): boots the app on Robolectric from the manifest with the backend
 * stand-in, launches MainActivity (with -Dstart.uri as its data), plays the Dart side: calls
 * -Dstart.method on -Dstart.channel with -Dstart.arg (a whole number or text), prints the answer,
 * then the activity on top, its visible texts and the paths the backend was asked. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = startBackend()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        System.getProperty("start.uri")?.takeIf { it.isNotEmpty() }?.let {
            launch.action = Intent.ACTION_VIEW
            launch.data = Uri.parse(it)
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        println("== backend stand-in at ${server.baseUrl()}")
        println("== launched ${main.javaClass.name} with ${launch.data ?: "no data"}")

        val channel = System.getProperty("start.channel", "image_clipboard")
        val method = System.getProperty("start.method", "getPlatformVersion")
        // A whole number goes as an Int, anything else (JSON included, which the plugin parses) as text.
        val arg: Any? = System.getProperty("start.arg")?.takeIf { it.isNotEmpty() }?.let { it.toIntOrNull() ?: it }
        main.flutterEngine.dartExecutor.invokeMethod(channel, method, arg, object : MethodChannel.Result {
            override fun success(result: Any?) = println("== $channel#$method -> success: $result")
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                println("== $channel#$method -> error: $errorCode $errorMessage")
            override fun notImplemented() = println("== $channel#$method -> notImplemented")
        })
        // Screens opened through ARouter start once its interceptors have run: wait for one (at most 10 s).
        var started: Intent? = null
        idleUntil { started = started ?: shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity; started != null }
        val top: Activity = started?.let { intent ->
            @Suppress("DEPRECATION")
            println("== started ${intent.component!!.className} " + intent.extras?.keySet().orEmpty().joinToString { "$it=${intent.extras!!.get(it)}" })
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        } ?: main
        // The screen's own requests get two seconds to come back before its texts are read.
        val settled = System.currentTimeMillis() + 2_000
        idleUntil { System.currentTimeMillis() > settled }
        println("== activity on top: ${top.javaClass.name}")
        visibleTexts(top.window.decorView).forEach { println("   $it") }
        server.requests().forEach { println("== backend was asked ${it.path}") }
        server.stop()
    }

    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
