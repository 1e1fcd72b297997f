/*
 * Starts the backend and writes its address into system properties, which the app reads as its
 * settings. Also runs the main looper while waiting for work that other threads send back to it.
 */
package testsupport

import android.os.Looper
import backend.BackendServer
import org.robolectric.Shadows.shadowOf

/**
 * Starts the backend stand-in and points the app's settings at it: the gateway's base URL, the api.example host,
 * key, secret, and the web pages' base (its about page, ending in `?`).
 */
fun startBackend(secret: String = "app-secret"): BackendServer {
    // The server is always started with app-secret; a different secret only reaches the app, so
    // the two sides then disagree.
    val server = BackendServer.start("app-key", "app-secret")
    System.setProperty("yiyun.api.release", server.baseUrl())
    System.setProperty("yiyun.h5.release", server.baseUrl() + "static/about.html?")
    System.setProperty("yiyun.host.api.example", server.baseUrl())
    System.setProperty("yiyun.app.key", "app-key")
    System.setProperty("yiyun.app.secret", secret)
    return server
}

/**
 * Runs the main looper until [done] holds or ten seconds pass, since HTTP answers and image loads
 * come back to it from other threads; returns [done]'s last answer.
 */
fun idleUntil(done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        // The short sleep gives other threads time to post their results before the next idle.
        Thread.sleep(10)
    }
    // done is asked once more, so the answer reflects the state when time ran out.
    return done()
}
