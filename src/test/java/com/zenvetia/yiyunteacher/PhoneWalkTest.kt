/*
 * Walks the app's native screens by touch, starting from each Flutter plugin method that opens
 * one, and collects every layout problem into one failure. For each method the test signs in and
 * calls the method on the native channel as Dart would. It takes the intent the call starts and
 * hands it to visit. visit builds the screen, waits for its lists, checks it, and taps each
 * control in turn. It records any new dialog and collects the screens the taps start, then visits
 * those one level deeper. The faults and reached fields are shared across the whole walk, so a
 * screen reached again by any path is skipped.
 */
package com.zenvetia.yiyunteacher

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.core.TestRoutes
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testsupport.idleUntil
import testsupport.signInThroughTheApp
import testsupport.startBackend
import java.time.Duration

/**
 * The native screens on a 360 x 740 dp phone, walked by touch from the start: each plugin method that opens a
 * screen, then every control of each screen and dialog up to three touches deep. A control the code uses that is
 * 0 px, off the window (outside anything that scrolls), covered where a touch lands, or without a word or shape fails it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneWalkTest {
    private val app by lazy { RuntimeEnvironment.getApplication() }
    /**
     * One line per problem found by check, each led by its touch path; the test passes only when
     * this stays empty.
     */
    private val faults = mutableListOf<String>()
    /**
     * Simple class names of screens already opened, which also stops two screens that open each
     * other from looping.
     */
    private val reached = mutableSetOf<String>()

    @Test
    fun everyScreenWithinThreeTouchesShowsItsControlsWhereATouchReachesThem() {
        val server = startBackend()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestRoutes.startFrom(app)
        // Each pair is a plugin method and the argument Dart would pass; the methods run in this
        // order, and a screen an earlier method reached is not walked again for a later one.
        for ((method, arg) in listOf("openSetting" to null, "openPersonInfoPage" to null, "buyVip" to null,
            "openMingXiangPage" to null, "openXinLiPage" to null, "openComplaintPage" to 12, "openXinLiDetailPage" to 202)) {
            // Signed in for each way in: the settings' logout is one of the touches.
            signInThroughTheApp()
            // The result callbacks are ignored; only the activity the call starts is used.
            main.flutterEngine.dartExecutor.invokeMethod("app_yiyun_native", method, arg, object : MethodChannel.Result {
                override fun success(result: Any?) {}
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
                override fun notImplemented() {}
            })
            var next: Intent? = null
            // The started intent may be recorded on the activity or on the application, so both
            // are polled; the method name is the failure message if nothing starts within
            // idleUntil's ten seconds.
            assertTrue(method, idleUntil { next = next ?: shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity; next != null })
            visit(method, next!!, 1)
        }
        server.stop()
        // Comparing the joined faults with "" puts every fault into the failure message at once.
        assertEquals("", faults.joinToString("\n"))
        assertTrue(reached.toString(), reached.containsAll(listOf("SettingActivity", "PersonInfoActivity", "BindPhoneActivity",
            "ModifyNickNameActivity", "SignatureActivity", "CancelAccountActivity", "FeedBackActivity", "BuyVipActivity",
            "VoiceMuseHomeActivity", "MuseDetailActivity", "MindEvaluationListActivity", "MindEvaluationDetailActivity", "ComplaintActivity")))
    }

    private fun visit(path: String, intent: Intent, depth: Int) {
        val name = intent.component!!.className
        // add gives false for a name already present, so each screen is checked and walked once.
        if (!reached.add(name.substringAfterLast('.'))) return
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        // The screen's lists fill from the backend stand-in: wait for them (half a second to three seconds).
        val start = System.currentTimeMillis()
        // && binds tighter than ||: the wait ends after 3 s, or after 0.5 s once every shown list
        // has a row; a screen without lists (all over an empty list is true) ends at 0.5 s.
        idleUntil { val waited = System.currentTimeMillis() - start
            waited > 3_000 || waited > 500 && lists(screen.window.decorView).all { it.childCount > 0 } }
        val here = "$path > ${name.substringAfterLast('.')}"
        check(here, screen.window.decorView)
        // Screens at depth 3 are checked but never touched, which keeps the walk at three touches.
        if (depth == 3) return
        // Screens started by taps are visited only after every control here has been tapped.
        val next = mutableListOf<Pair<String, Intent>>()
        // Back buttons last: they close the screen.
        for (control in controls(screen.window.decorView).sortedBy { backButton.containsMatchIn(idName(it)) }) {
            // Once a tap has closed the screen, the remaining controls are left untouched.
            if (screen.isFinishing) break
            // An earlier tap may have hidden this control.
            if (!control.isShown) continue
            // The dialog showing before the tap is kept, so only a dialog this tap opened is
            // checked.
            val dialog = ShadowDialog.getLatestDialog()
            touch(screen.window.decorView, control)
            // A screen may start through ARouter's interceptors on another thread: wait a little for it.
            var started: Intent? = null
            val end = System.currentTimeMillis() + 600
            idleUntil { started = started ?: shadowOf(screen).nextStartedActivity ?: shadowOf(app).nextStartedActivity
                started != null || System.currentTimeMillis() > end }
            // The new dialog is dismissed after its check so the next tap lands on the screen, not
            // on it.
            ShadowDialog.getLatestDialog()?.takeIf { it !== dialog && it.isShowing }?.let {
                check("$here > ${idName(control)} (dialog)", it.window!!.decorView)
                it.dismiss()
            }
            // The sequence starts at the intent found (none gives an empty sequence), then drains
            // every further started intent, so a tap that starts several screens records each.
            generateSequence(started) { shadowOf(screen).nextStartedActivity ?: shadowOf(app).nextStartedActivity }
                .forEach { next += "$here > ${idName(control)}" to it }
        }
        // Only the app's own classes are walked; intents for other packages are dropped.
        next.filter { it.second.component?.className?.startsWith("com.zenvetia") == true }.forEach { visit(it.first, it.second, depth + 1) }
    }

    /** The controls the code uses: clickable views with an id, and each list's first row. */
    private fun controls(view: View): List<View> = when {
        // A view that is not VISIBLE hides its whole subtree, whatever the children's own
        // visibility.
        view.visibility != View.VISIBLE -> emptyList()
        else -> listOfNotNull(view.takeIf { it.isClickable && (it.id != View.NO_ID || (it.parent as? RecyclerView)?.getChildAt(0) === it) && inWindow(it) }) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { controls(g.getChildAt(it)) } } ?: emptyList())
    }

    /**
     * A RecyclerView is returned without looking inside it, so lists nested in rows do not hold up
     * the wait.
     */
    private fun lists(view: View): List<RecyclerView> = when {
        !view.isShown || !inWindow(view) -> emptyList()
        view is RecyclerView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Matches ids such as iv_back or titleButtonBack; feedback_text does not match, since there
     * back follows a letter.
     */
    private val backButton = Regex("(^|_|Button)back(_|$)", RegexOption.IGNORE_CASE)

    /**
     * Id-less controls are the first rows of lists, so they are labelled row.
     */
    private fun idName(view: View) = if (view.id == View.NO_ID) "row" else view.resources.getResourceEntryName(view.id)

    /**
     * The tap goes to the decor view at the control's centre, so it takes the same path through
     * parents and overlapping views as a finger would. The 150 ms between down and up stays short
     * of a long press, and the final 100 ms lets the click that the view posts on up run.
     */
    private fun touch(root: View, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun inWindow(view: View): Boolean {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val root = view.rootView
        // Only the centre must lie in the window: a 100 px wide view at x = -40 has its centre at
        // 10 and counts, while at x = -60 its centre is at -10 and does not.
        return at[0] + view.width / 2 in 0 until root.width && at[1] + view.height / 2 in 0 until root.height
    }

    /** The view that takes a touch at (x, y): the topmost one there that handles touches. */
    private fun touched(view: View, x: Int, y: Int): View? {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        if (view.visibility != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return null
        // Children are tried from last to first, topmost drawn first, and the first hit wins.
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) touched(view.getChildAt(i), x, y)?.let { return it }
        // A view that handles no touch gives null, so the search falls through to the siblings
        // below it, as Android's dispatch does.
        return view.takeIf { it.isClickable || it.isLongClickable || scroller(it) }
    }

    /** Views that move their content: what lies outside the window there is scrolled, paged or pulled into sight. */
    private fun scroller(view: View) = view is ScrollView || view is NestedScrollView || view is RecyclerView ||
        view is AbsListView || view is HorizontalScrollView || view is ViewPager || view is RefreshLayout

    private fun check(where: String, root: View) {
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            val text = (view as? TextView)?.text?.toString().orEmpty()
            if (view.isClickable && view.id != View.NO_ID || text.isNotEmpty()) {
                val at = IntArray(2).also { view.getLocationInWindow(it) }
                val what = "$where: ${view.javaClass.simpleName} ${if (view.id == View.NO_ID) "'$text'" else idName(view)}"
                // The climb ends at the decor view, whose parent is not a View.
                val scrolled = generateSequence(view.parent as? View) { it.parent as? View }.any(::scroller)
                // Only the first matching fault is recorded for a view.
                when {
                    view.width == 0 || view.height == 0 -> faults += "$what is 0 px"
                    // Unlike inWindow, the whole view must fit here, but only when no ancestor can
                    // scroll it into sight.
                    !scrolled && (at[0] < 0 || at[1] < 0 || at[0] + view.width > root.width || at[1] + view.height > root.height) ->
                        faults += "$what is off the window at ${at.toList()}"
                    view.isClickable && inWindow(view) &&
                        touched(root, at[0] + view.width / 2, at[1] + view.height / 2) !== view ->
                        faults += "$what is covered"
                    // A picture button with no picture, or a button-high text with no word, drawable or shape.
                    view.isClickable && view.background == null && (view is ImageView && view.drawable == null ||
                        view is TextView && view !is EditText && text.isEmpty() && view.compoundDrawables.all { it == null } &&
                        view.height >= 32 * view.resources.displayMetrics.density) ->
                        faults += "$what has no word or shape"
                }
            }
            // Children are walked even when their parent was faulted.
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
    }
}
