/*
 * Runs CommonConfigManager's config, user and VIP loads against a local backend that checks
 * request signatures, then reads back what landed in AppInfoStore and UserInfoStore and which
 * requests the backend recorded. setUp starts the backend with the secret the app signs with, and
 * tearDown stops whichever backend is current. The refusal case restarts it with a different
 * secret, so the same signed requests fail. The user case first runs the plain config load, then
 * the user-id load, then the VIP reload.
 */
package com.zenvetia.calligraphy

import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import network.ServiceFactory
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import testsupport.startBackend

/** The config and user loads, through the whole interceptor chain, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CommonConfigManagerTest {
    /**
     * Reassigned by startServer, so tearDown always stops the backend that was started last.
     */
    private lateinit var server: BackendServer

    private fun startServer(secret: String) {
        server = startBackend(secret)
    }

    @Before
    fun setUp() = startServer("app-secret")

    @After
    fun tearDown() = server.stop()

    @Test
    fun paramsFromServerAreSignedAndStored() {
        runBlocking { CommonConfigManager.getParamsFromServer() }

        // These values come from the config answer; the brand lookup that follows reuses the joint
        // brand id 12.
        assertEquals(12, AppInfoStore.jointMallBrandId.get())
        assertEquals(34, AppInfoStore.apiMallBrandId.get())
        assertTrue(AppInfoStore.showMallEntry.get())
        assertFalse(AppInfoStore.forbidRecordingScreen.get())
        assertEquals(setOf("301", "302"), AppInfoStore.normalHomeWorkSku.get())
        // The config call must carry an x-date header and an hmac authorization naming app-key,
        // and the later brand lookup sends the stored joint brand id "12" as socialbrandid.
        val config = server.requests().first { it.path == "/stApi/sartreApp/config/getBase" }
        assertTrue(config.headers.containsKey("x-date"))
        assertTrue(config.headers["proxy-authorization"]!!.startsWith("hmac username=\"app-key\""))
        assertEquals("12", server.requests().first { it.path.endsWith("queryExBrandId") }.headers["socialbrandid"])
        // the answers are cached in the app's own cache storage
        val cache = (ServiceFactory.retrofit().callFactory() as OkHttpClient).cache!!
        val app = RuntimeEnvironment.getApplication()
        // Only the last three path parts are compared (data dir name, cache dir name, "http"), so
        // Robolectric's temporary root does not matter.
        assertTrue(cache.directory.path, cache.directory.endsWith(File(File(app.dataDir.name, app.cacheDir.name), "http")))
        // A positive write count shows that responses were actually stored, not just that a cache
        // is configured.
        assertTrue(cache.writeSuccessCount() > 0)
    }

    @Test
    fun aWrongSecretIsRefusedAndNothingIsStored() {
        // Values set before the load; a refused load must leave them exactly as they are.
        AppInfoStore.jointMallBrandId.set(7)
        AppInfoStore.showMallEntry.set(false)
        // Restarting with another secret makes the backend reject the app's signature.
        server.stop()
        startServer("another-secret")
        runBlocking { CommonConfigManager.getParamsFromServer() }

        // the config request went out signed, was refused, and the brand lookup after it never ran
        val config = server.requests().single { it.path == "/stApi/sartreApp/config/getBase" }
        assertTrue(config.headers["proxy-authorization"]!!.startsWith("hmac username=\"app-key\""))
        // The brand lookup runs only after a successful config, so a refused config means no
        // queryExBrandId request at all.
        assertTrue(server.requests().none { it.path.endsWith("queryExBrandId") })
        assertEquals(7, AppInfoStore.jointMallBrandId.get())
        assertFalse(AppInfoStore.showMallEntry.get())
    }

    @Test
    fun configNeedingUserIdLoadsTheUserAndTheirState() {
        runBlocking { CommonConfigManager.getParamsFromServer() }
        // With no user id stored, the call returns false.
        assertFalse(runBlocking { CommonConfigManager.getConfigNeedUserId(true) })

        UserInfoStore.userId.set(1001)
        // The same call succeeds once user 1001 is stored, and it fills the login flag, the
        // profile ids, the permissions and the VIP list.
        assertTrue(runBlocking { CommonConfigManager.getConfigNeedUserId(true) })

        assertTrue(AppInfoStore.loginStatus.get())
        assertEquals(1001, UserInfoStore.userId.get())
        assertEquals(2001, UserInfoStore.extUserId.get())
        assertEquals("艺韵学员", UserInfoStore.nickName.get())
        assertEquals(50001, UserInfoStore.mallUserId.get())
        assertEquals(listOf(1, 3), UserInfoStore.userPermission.get())
        // One VIP entry with status 0, so isVip is false.
        assertEquals(0, UserInfoStore.allUserVips.get().single().vipStatus)
        assertFalse(UserInfoStore.isVip())

        // Changes the backend's VIP record for user 1001; only the getYiYunVip reload is run, so
        // isVip turning true shows it reads fresh data.
        server.setVip(1001, -2, 1, "2027-12-31")
        runBlocking { CommonConfigManager.getYiYunVip(true) }
        assertTrue(UserInfoStore.isVip())
    }
}
