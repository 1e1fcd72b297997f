/*
 * Robolectric tests of the teacher app's launcher activity, which hosts a Flutter engine. One test
 * checks the launcher intent, the registered image clipboard plugin, and how its channel answers
 * calls made as if from Dart. The other checks that the link carried by a launch or a new intent
 * is kept in NotificationMessageProvider under getAppReceiveInfo.
 */
package com.zenvetia.yiyunteacher

import android.content.Intent
import android.net.Uri
import com.tencent.cloud.chat.flutter.image_clipboard.ImageClipboardPlugin
import io.flutter.plugin.common.MethodChannel
import message.NotificationMessageProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** The Dart side's call of a channel method, and what the native side answered. */
    private fun call(activity: MainActivity, channel: String, method: String): Any? {
        // Stays "no answer" if the native side has not answered by the time invokeMethod returns,
        // since the test reads it right away.
        var answer: Any? = "no answer"
        activity.flutterEngine.dartExecutor.invokeMethod(channel, method, null, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            // Errors and missing methods become strings too, so one equality check tells all three
            // outcomes apart.
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = "error $errorCode" }
            override fun notImplemented() { answer = "notImplemented" }
        })
        return answer
    }

    @Test
    fun launcherHostsFlutterAndRegistersThePlugins() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        assertTrue(activity.flutterEngine.plugins.has(ImageClipboardPlugin::class.java))
        assertEquals("Android 15", call(activity, "image_clipboard", "getPlatformVersion"))
        // A method the plugin does not handle, such as setImage here, answers notImplemented.
        assertEquals("notImplemented", call(activity, "image_clipboard", "setImage"))
    }

    @Test
    fun theLaunchLinkAndEachNewIntentsLinkAreKeptUnderGetAppReceiveInfo() {
        NotificationMessageProvider.getInstance().reset("getAppReceiveInfo")
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("yiyunteacher://open?page=vip"))).setup()
        assertEquals("yiyunteacher://open?page=vip",
            NotificationMessageProvider.getInstance().get("getAppReceiveInfo"))

        // A new intent's link replaces the stored one.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("yiyunteacher://open?page=order")))
        assertEquals("yiyunteacher://open?page=order",
            NotificationMessageProvider.getInstance().get("getAppReceiveInfo"))

        // Reset first, so the null below shows that an intent without data stores nothing, rather
        // than an older value remaining.
        NotificationMessageProvider.getInstance().reset("getAppReceiveInfo")
        controller.newIntent(Intent(Intent.ACTION_MAIN))
        assertNull(NotificationMessageProvider.getInstance().get("getAppReceiveInfo"))
    }
}
