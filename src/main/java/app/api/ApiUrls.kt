/*
 * Each getter returns a fixed path fragment with no host or environment part, so the same value
 * holds for test, pre-release and release.
 */
package app.api

/**
 * Path fragments of the gateway endpoints that the secure-request interceptor treats apart:
 * push registration and the user-centre protocol endpoints.
 */
object ApiUrls {
    @JvmStatic
    fun getGotoPushUrl(): String = "/push/api/gotoPush"

    @JvmStatic
    fun getPushRegIdUrl(): String = "/push/api/registerId"

    @JvmStatic
    fun getPrimaryProtocolUrl(): String = "/userCenter/api/protocol"

    @JvmStatic
    fun getSecondaryProtocolUrl(): String = "/userCenter/api/protocolV2"
}
