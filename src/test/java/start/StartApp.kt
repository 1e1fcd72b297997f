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
import testsupport.startBackend

/**
 * The start command (README): boots the app on Robolectric from the manifest with the backend
 * stand-in, launches MainActivity (with -Dstart.uri as its data), plays the Dart side: calls
 * -Dstart.method on -Dstart.channel with -Dstart.arg (a whole number or text), prints the answer,
 * then the activity on top and its visible texts. Not part of the test run.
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
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val started = shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        val top: Activity = started?.component?.let {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(it.className) as Class<Activity>, started).setup().get()
        } ?: main
        println("== activity on top: ${top.javaClass.name}")
        visibleTexts(top.window.decorView).forEach { println("   $it") }
        server.stop()
    }

    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
