package app.http

import backend.BackendServer
import callback.JsonCallback
import okhttp3.Call
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.idleUntil
import testsupport.startBackend

/** The okhttputils-style builder: a signed, encrypted POST through the app's client. */
@RunWith(RobolectricTestRunner::class)
class RequestBuilderTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startBackend()
    }

    @After
    fun tearDown() = server.stop()

    private fun latestVersion(code: Int): Any? {
        var answer: Any? = null
        RequestBuilderFactory.newBuilder()
            .setUrlWithPath(server.baseUrl(), "joint/app/api/appVersion/getLatestVersion")
            .addParam("code", code.toString())
            .build()
            .execute(object : JsonCallback() {
                override fun onError(call: Call, e: Exception, id: Int) { answer = e }
                override fun onResponse(response: JSONObject?, id: Int) { answer = response }
            })
        idleUntil { answer != null }
        return answer
    }

    @Test
    fun versionCheckIsSignedEncryptedAndAnswered() {
        val older = latestVersion(1) as JSONObject
        assertEquals(1, older.getJSONObject("data").getInt("updateType"))
        assertEquals("1.1.0", older.getJSONObject("data").getString("appVersion"))
        assertEquals(4, (latestVersion(2) as JSONObject).getJSONObject("data").getInt("updateType"))

        val seen = server.requests().last()
        assertTrue(seen.headers["content-type"]!!.startsWith("multipart/form-data"))
        assertTrue(seen.headers["proxy-authorization"]!!.contains("headers=\"x-date digest\"") ||
            seen.headers["proxy-authorization"]!!.contains("headers=\"digest x-date\""))
    }
}
