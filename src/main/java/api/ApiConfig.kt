package api

/** The backend environment the app talks to. */
enum class Environment { RELEASE, PRE_RELEASE, TEST }

/**
 * Holds the selected environment and its gateway base URL. The URL is a setting, the system
 * property `yiyun.api.<environment>` (for example `yiyun.api.release=http://127.0.0.1:8080/`):
 * the code names no host.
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
}
