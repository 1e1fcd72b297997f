/*
 * Keeps one process-wide environment choice, RELEASE by default, and turns it into the gateway and
 * web-page bases by reading system properties keyed by its lowercase name. Every getter reads the
 * property again, so a changed environment takes effect on the next call.
 */
package api

/** The backend environment the app talks to. */
enum class Environment { TEST, PRE_RELEASE, RELEASE }

/**
 * Holds the selected environment and its base URLs. They are settings, the system properties
 * `yiyun.api.<environment>` for the gateway (for example `yiyun.api.release=http://127.0.0.1:8080/`)
 * and `yiyun.h5.<environment>` for the web pages (ending in `?` or `&`): the code names no host.
 */
object ApiConfig {
    @JvmStatic
    var environment: Environment = Environment.RELEASE
        private set

    @JvmStatic
    fun setEnvironment(environment: Environment) {
        this.environment = environment
    }

    @JvmStatic
    fun getBaseUrl(): String =
        System.getProperty("yiyun.api." + environment.name.lowercase()).orEmpty()

    @JvmStatic
    fun getZenvetiaApi(): String = getBaseUrl()

    /** The base of the app's web pages, to which query parameters are appended. */
    @JvmStatic
    fun baseUrl(): String = System.getProperty("yiyun.h5." + environment.name.lowercase()).orEmpty()

    /** The value for the current environment. */
    @JvmStatic
    fun <T> selectByEnvironment(test: T, preRelease: T, release: T): T = when (environment) {
        Environment.TEST -> test
        Environment.PRE_RELEASE -> preRelease
        Environment.RELEASE -> release
    }
}
