/*
 * Helpers that put a screen test into a known state and read its results. There are two sign-ins:
 * one writes the stores directly, the other goes through the app's config calls against the
 * running backend. A toast check waits on the main looper, and a list helper lays a RecyclerView
 * out so its rows exist.
 */
package testsupport

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import app.res.IdRes
import com.zenvetia.calligraphy.CommonConfigManager
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Signs in as a user of the backend stand-in, as the login leaves the stores. */
fun signIn(userId: Int) {
    UserInfoStore.userId.set(userId)
    AppInfoStore.loginStatus.set(true)
}

/**
 * Signs user 1001 in through the app's own config calls against the backend stand-in, as the plugin's initNative
 * and getUserInfo do: the brand (34) and the mall user (50001) come from the stand-in.
 */
fun signInThroughTheApp() = runBlocking {
    // runBlocking waits for both calls; the user id is set between them, so only the second runs
    // with it.
    CommonConfigManager.getParamsFromServer()
    UserInfoStore.userId.set(1001)
    CommonConfigManager.getConfigNeedUserId(true)
}

/** Waits until a toast with this text has shown (the app's toasts show their text in tv_tips). */
fun toastShown(text: String): Boolean = idleUntil {
    // Every toast shown so far in the test counts, not just new ones; the wait lasts at most ten
    // seconds.
    shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        .any { it.view?.findViewById<TextView>(IdRes.tv_tips)?.text?.toString() == text }
}

/** Lays the list out on a phone-sized page and gives its row views. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 2400)
    // Only the rows that fit into the 1080 x 2400 px page exist as children.
    return (0 until childCount).map { getChildAt(it) }
}
