/*
 * Adds one-shot lifecycle hooks. The Lifecycle helpers attach the binding library's
 * LifecycleObserver with a single callback. The Activity helper registers platform lifecycle
 * callbacks on that activity itself.
 */
package lifecycleext

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import com.hi.dhl.binding.LifecycleObserver

/** Runs [block] once when this lifecycle reaches ON_DESTROY. */
fun Lifecycle.doOnDestroy(block: () -> Unit) {
    addObserver(LifecycleObserver(this, onDestroyCallback = block))
}

/** Runs [block] when this lifecycle reaches ON_CREATE (the observer goes away on ON_DESTROY). */
fun Lifecycle.doOnBuild(block: () -> Unit) {
    addObserver(LifecycleObserver(this, onCreateCallback = block))
}

/** Runs [block] once when this plain Activity is destroyed (API 29+ per-activity callbacks). */
@RequiresApi(Build.VERSION_CODES.Q)
fun Activity.doOnActivityDestroy(block: () -> Unit) {
    registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityDestroyed(activity: Activity) {
            // Unregistering before running block keeps it from firing twice and stops the activity
            // holding this object. Registration is per activity, so other activities never trigger
            // it.
            activity.unregisterActivityLifecycleCallbacks(this)
            block()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    })
}
