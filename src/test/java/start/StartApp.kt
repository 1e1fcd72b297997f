/*
 * Hosts the app under Robolectric so it can be started by hand, one call at a time, and reports
 * what happened as printed lines. start runs its steps in a fixed order. It starts the backend
 * before any app code reads the settings, builds MainActivity, then makes the optional sign-in
 * call before the main call. It then waits for a started screen, optionally adds a fragment, waits
 * for requests, and prints. call routes every answer to standard output, settle spends two seconds
 * on the main looper, and visibleTexts gathers what the top screen shows.
 */
package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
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
 * -Dstart.user=ID first signs in as the Dart side does (getUserInfo with that id); -Dstart.fragment=CLASS
 * then does a host screen's part for a fragment that no screen here hosts: builds it through its factory
 * (`newInstance(start.arg)`), adds it to MainActivity's content and makes it visible as a pager would.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = startBackend()
        val app = RuntimeEnvironment.getApplication()
        // The intent comes from the manifest's launcher entry; !! fails when the app has none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // An empty value counts as unset, so -Dstart.uri= keeps the plain launch.
        System.getProperty("start.uri")?.takeIf { it.isNotEmpty() }?.let {
            launch.action = Intent.ACTION_VIEW
            launch.data = Uri.parse(it)
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        println("== backend stand-in at ${server.baseUrl()}")
        println("== launched ${main.javaClass.name} with ${launch.data ?: "no data"}")

        // Answers print when the main looper runs them, so they may appear after later lines.
        fun call(channel: String, method: String, arg: Any?) =
            main.flutterEngine.dartExecutor.invokeMethod(channel, method, arg, object : MethodChannel.Result {
                override fun success(result: Any?) = println("== $channel#$method -> success: $result")
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                    println("== $channel#$method -> error: $errorCode $errorMessage")
                override fun notImplemented() = println("== $channel#$method -> notImplemented")
            })
        // The sign-in's user sync gets two seconds before the call.
        System.getProperty("start.user")?.toIntOrNull()?.let { user ->
            call("app_yiyun_native", "getUserInfo", user)
            settle()
        }
        val channel = System.getProperty("start.channel", "image_clipboard")
        val method = System.getProperty("start.method", "getPlatformVersion")
        // A whole number goes as an Int, anything else (JSON included, which the plugin parses) as text.
        val arg: Any? = System.getProperty("start.arg")?.takeIf { it.isNotEmpty() }?.let { it.toIntOrNull() ?: it }
        call(channel, method, arg)
        // Screens opened through ARouter start once its interceptors have run: wait for one (at most 10 s).
        var started: Intent? = null
        // When nothing starts, idleUntil gives up after ten seconds and top falls back to main.
        idleUntil { started = started ?: shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity; started != null }
        // Only the first started intent becomes a screen; the started screen is built with its own
        // intent, extras included.
        val top: Activity = started?.let { intent ->
            @Suppress("DEPRECATION")
            println("== started ${intent.component!!.className} " + intent.extras?.keySet().orEmpty().joinToString { "$it=${intent.extras!!.get(it)}" })
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        } ?: main
        val fragment = System.getProperty("start.fragment")?.takeIf { it.isNotEmpty() }?.let { name ->
            val factory = Class.forName(name).getField("Companion").get(null)
            val fragment = factory.javaClass.getMethod("newInstance", String::class.java)
                .invoke(factory, System.getProperty("start.arg")) as Fragment
            // commitNow adds the fragment before returning. It goes into MainActivity even when
            // another screen started, and then its texts are not the ones printed below.
            main.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            @Suppress("DEPRECATION")
            fragment.userVisibleHint = true
            fragment
        }
        // The screen's own requests get two seconds to come back before its texts are read.
        settle()
        fragment?.let { println("== fragment ${it.javaClass.name} ${it.arguments}") }
        println("== activity on top: ${top.javaClass.name}")
        visibleTexts(top.window.decorView).forEach { println("   $it") }
        server.requests().forEach { println("== backend was asked ${it.path}") }
        server.stop()
    }

    private fun settle() {
        val end = System.currentTimeMillis() + 2_000
        // Keeps running the main looper for the whole two seconds, inside idleUntil's ten.
        idleUntil { System.currentTimeMillis() > end }
    }

    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // A TextView's subclasses, such as buttons and text fields, are read too; empty texts are
        // dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
