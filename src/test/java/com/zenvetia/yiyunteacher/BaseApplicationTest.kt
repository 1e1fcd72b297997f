/*
 * Robolectric tests of the teacher app's application class. The first test checks what onCreate
 * left behind once Robolectric created the application from the manifest: the held application,
 * the router, the image loader, the HTTP interceptors, the manifest constants and the privacy
 * flag. The second test calls onSuccess and onFailure directly and checks their effects on open
 * activities and on the stored consent.
 */
package com.zenvetia.yiyunteacher

import android.app.Activity
import app.http.intercept.HeaderInterceptor
import app.http.intercept.SignInterceptor
import app.network.security.GzipResponseInterceptor
import app.network.security.SecureRequestInterceptor
import app.prefs.CacheInfoStore
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.backends.pipeline.Fresco
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.base.AppHolder
import network.HttpClientHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseApplicationTest {

    @Test
    fun startsFromTheManifestWithEveryStepOfOnCreate() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is BaseApplication)
        // the first application of the process stays held
        assertTrue(AppHolder.getInstance().application is BaseApplication)
        // AppGlobals and AppHolder must hold the very same instance, not two copies.
        assertSame(AppHolder.getInstance().application, AppGlobals.application)
        // the router's generated route classes were registered before its init
        assertNotNull(ARouter.getInstance().build("/arouter/service/autowired").navigation())
        assertTrue(Fresco.hasBeenInitialized())
        val interceptors = HttpClientHolder.getClient().networkInterceptors.map { it.javaClass }
        // HeaderInterceptor must come first among the network interceptors; for the others, only
        // their presence is checked, not their order.
        assertEquals(HeaderInterceptor::class.java, interceptors.first())
        assertTrue(interceptors.containsAll(listOf(SecureRequestInterceptor::class.java,
            SignInterceptor::class.java, GzipResponseInterceptor::class.java)))
        // the app's constants come from the manifest's meta-data
        assertEquals("yiyunteacher", AppConfig.getAppCode())
        assertEquals("yiyun_teacher", AppConfig.appBrandKey)
        assertFalse(AppConfig.isSiteApp)
        // a new user has not agreed yet, and no earlier login implies it
        assertFalse(CacheInfoStore.getBoolean("agreePrivacy", false))
    }

    @Test
    fun onSuccessFinishesAllButTheFirstActivityAndOnFailureStoresConsent() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // Two activities are open, and onSuccess keeps only the one started first.
        val first = Robolectric.buildActivity(Activity::class.java).setup().get()
        val second = Robolectric.buildActivity(Activity::class.java).setup().get()
        app.onSuccess()
        assertFalse(first.isFinishing)
        assertTrue(second.isFinishing)

        app.onFailure()
        // agreePrivacy was false before, as the first test shows, so this true value was written
        // by onFailure.
        assertTrue(CacheInfoStore.getBoolean("agreePrivacy", false))
    }
}
