/*
 * Reads the properties on every call, so a value set after start-up is seen; an unset property
 * yields an empty string.
 */
package keys

/**
 * The gateway credentials (app key and HMAC secret). They are settings, the system properties
 * `yiyun.app.key` and `yiyun.app.secret`; the code holds neither.
 */
object AppKeyProvider {
    @JvmStatic
    fun getAppKey(): String = System.getProperty("yiyun.app.key").orEmpty()

    @JvmStatic
    fun getAppSecret(): String = System.getProperty("yiyun.app.secret").orEmpty()
}
