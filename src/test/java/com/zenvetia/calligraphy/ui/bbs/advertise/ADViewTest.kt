/*
 * Loads ads for the health-test result position into ADView from a local backend, then clicks
 * banner pages and checks the listing and click-log requests and the intent each route opens. The
 * web and VIP routes are registered to RoutedActivity, so opening a route only records an intent
 * that the application shadow hands back. idleUntil waits for the asynchronous load and log calls
 * before each check.
 */
package com.zenvetia.calligraphy.ui.bbs.advertise

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserInfoStore
import app.res.IdRes
import backend.BackendServer
import com.alibaba.android.arouter.core.TestRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.idleUntil
import testsupport.startBackend

/** The ad banner of the evaluation result screen against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ADViewTest {
    /**
     * An empty activity that the routes resolve to, so a click only records an intent.
     */
    class RoutedActivity : Activity()

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startBackend()
    }

    @After
    fun tearDown() = server.stop()

    private fun clickPage(adView: ADView, page: Int) {
        // Jumps straight to the page, then idles so its view holder is bound before it is looked
        // up.
        adView.binding.banner.setCurrentItem(page, false)
        shadowOf(Looper.getMainLooper()).idle()
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child.
        val pages = adView.binding.banner.viewPager2.getChildAt(0) as RecyclerView
        pages.findViewHolderForAdapterPosition(page)!!.itemView.findViewById<View>(IdRes.ad_one_pic)!!.performClick()
    }

    @Test
    fun adsShowAndAClickIsLoggedAndRouted() {
        UserInfoStore.userId.set(1001)
        TestRoutes.activity("/app/ZenvetiaWebActivity", RoutedActivity::class.java)
        TestRoutes.activity("/app/BuyVipActivity", RoutedActivity::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        TestRoutes.startFrom(activity.application)
        val adView = ADView(activity)
        activity.setContentView(adView)

        adView.defaultReqAd(AdPosition.AD_APP_HEALTH_TEST_RESULT, "", activity.lifecycleScope,
            mapOf("questionnaireIdOfHealth" to 5))
        // The ad list is filled asynchronously; the backend answers with ads 71, 72 and 73 in that
        // order.
        assertTrue(idleUntil { adView.bannerAdapter.originalList.isNotEmpty() })
        assertEquals(View.VISIBLE, adView.visibility)
        assertEquals(listOf(71, 72, 73), adView.bannerAdapter.originalList.map { it.id })
        // an empty answer hides the banner; the same ads again show it once more
        val ads = adView.bannerAdapter.originalList.toList()
        // An empty list hides the whole view and showing the same list again makes it visible.
        adView.showAds(emptyList())
        assertEquals(View.GONE, adView.visibility)
        adView.showAds(ads)
        assertEquals(View.VISIBLE, adView.visibility)

        // page 1 is the first ad: an H5 page, opened in the web screen
        clickPage(adView, 1)
        // Waiting for the click log also means the earlier listing request has been recorded.
        assertTrue(idleUntil { server.requests().any { it.path == "/joint/app/api/ad/log/click" } })
        // The listing request names the ad position by its templateKey.
        assertTrue(server.requests().single { it.path == "/joint/app/api/ad/listExistNull" }.body
            .contains("\"templateKey\":\"AD_APP_HEALTH_TEST_RESULT\""))
        val click = server.requests().single { it.path == "/joint/app/api/ad/log/click" }.body
        // The click log must carry user 1001 set above and ad 71, the ad on page 1.
        assertTrue(click, click.contains("\"userId\":1001") && click.contains("\"adId\":71"))
        val web = shadowOf(activity.application).nextStartedActivity
        // The web screen gets the ad's page, resolved against the backend base URL, as its url
        // extra.
        assertEquals(server.baseUrl() + "static/spring_sale.html", web.getStringExtra("url"))

        // page 3: the member page (a native page)
        clickPage(adView, 3)
        // Counting to 2 waits for the second click's log rather than matching the first one again.
        assertTrue(idleUntil { server.requests().count { it.path == "/joint/app/api/ad/log/click" } == 2 })
        val vip = shadowOf(activity.application).nextStartedActivity
        // The native route's intent carries bundleData -2; getIntExtra would return the default 0
        // if the extra were missing.
        assertEquals(-2, vip.getIntExtra("bundleData", 0))
    }

    @Test
    fun adsWithOneIdCountAsOneInASet() {
        val ad = AdvertiseDataObject(id = 71, positionPic = "a.png", pagePath = "vip")
        // A copy with another picture and path still collapses into one set entry, so equality and
        // hashing depend on id alone.
        assertEquals(1, hashSetOf(ad, ad.copy(positionPic = "b.png", pagePath = "")).size)
    }
}
