/*
 * Collects a url and title fluently and starts the web screen through ARouter.
 */
package launcher

import com.alibaba.android.arouter.launcher.ARouter

/** Opens a web page in the app's web screen (route /app/ZenvetiaWebActivity, extras url and title). */
class ShareLauncher {
    private var url: String = ""
    private var title: String = ""

    fun setUrl(url: String): ShareLauncher = apply { this.url = url }

    fun setTitle(title: String): ShareLauncher = apply { this.title = title }

    fun launch() {
        // Fields never set are sent as empty strings.
        ARouter.getInstance().build("/app/ZenvetiaWebActivity")
            .withString("url", url)
            .withString("title", title)
            .navigation()
    }
}
