/*
 * Tests a meditation course's detail page, which is reached by opening the home activity and
 * tapping a course by title in its category list. Helpers not shown here wait for conditions,
 * launch the activity just started, and start the audio service from the player. The free-course
 * test plays a chapter through AudioPlayer and checks that the list marks the playing chapter and
 * shows the floating window. The paid-course test checks that a non-VIP user is sent to
 * BuyVipActivity from both a chapter and the pay button. Any started service is destroyed in
 * tearDown.
 */
package com.zenvetia.yiyunguess.muse

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.muse.play.AudioPlayService
import com.zenvetia.yiyunguess.muse.play.AudioPlayer
import com.zenvetia.yiyunguess.muse.play.AudioPlayerActivity
import com.zenvetia.yiyunguess.vip.BuyVipActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import testsupport.signInThroughTheApp
import testsupport.startBackend

/** A course's detail page, opened from the meditation list: its chapters, playing marker and paywall. */
@RunWith(RobolectricTestRunner::class)
class MuseDetailActivityTest {
    private lateinit var server: BackendServer
    /**
     * Set only by the playing test; the other test leaves it null, and tearDown skips destroying
     * it then.
     */
    private var service: ServiceController<AudioPlayService>? = null

    @Before
    fun setUp() {
        server = startBackend()
        // Signs in through the app's own flow instead of setting the stores directly.
        signInThroughTheApp()
    }

    @After
    fun tearDown() {
        service?.destroy()
        server.stop()
    }

    private fun openCourse(title: String): MuseDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), VoiceMuseHomeActivity::class.java)
            .putExtra("bundleData", 1).putExtra("bundleDataExt1", -2)
        // The list belongs to a category page created only after the categories arrive, so the
        // RecyclerView may be missing at first.
        val home = Robolectric.buildActivity(VoiceMuseHomeActivity::class.java, intent).setup().get()
        // The list is on a category page, which is made once the categories have come back.
        assertTrue(settle { home.findViewById<RecyclerView>(R.id.muse_rv)?.childCount == 2 })
        // The course is found by its displayed title, not by its position, before being tapped.
        val list = home.findViewById<RecyclerView>(R.id.muse_rv)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_name).text == title }.performClick()
        return startedNext(home, MuseDetailActivity::class.java)
    }

    @Test
    fun aFreeChapterPlaysThroughTheServiceAndIsMarkedPlaying() {
        // Chapter ids 1011 to 1013 are registered with the server. The second chapter, tapped
        // below, is 1012.
        servedAudioPlayable(server, 1011, 1012, 1013)
        val detail = openCourse("深度睡眠")
        val chapters = detail.findViewById<RecyclerView>(R.id.detail_rv)
        assertTrue(settle { chapters.childCount == 3 })
        assertEquals("深度睡眠", detail.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.GONE, detail.findViewById<View>(R.id.not_pay_layout).visibility)

        chapters.getChildAt(1).performClick()
        val player = startedNext(detail, AudioPlayerActivity::class.java)
        // The controller is kept so that tearDown can destroy the service.
        service = startedService(player)

        // Playback starts asynchronously in the service, so the test waits before reading the
        // shared player.
        assertTrue(settle { AudioPlayer.getInstance().isPlaying })
        assertEquals(1012, AudioPlayer.getInstance().currentAudio?.courseDetailId)
        // Only the tapped row shows the playing marker; row 0 stays hidden, as the next line
        // checks.
        assertTrue(settle { chapters.getChildAt(1).findViewById<View>(R.id.tv_cur_playing).visibility == View.VISIBLE })
        assertEquals(View.GONE, chapters.getChildAt(0).findViewById<View>(R.id.tv_cur_playing).visibility)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.muse_floating_window).visibility)
    }

    @Test
    fun aPaidCourseStopsANonVipAtThePaywallAndLeadsToTheVipPage() {
        val detail = openCourse("睡前放松")
        val chapters = detail.findViewById<RecyclerView>(R.id.detail_rv)
        assertTrue(settle { chapters.childCount == 2 })
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.not_pay_layout).visibility)

        chapters.getChildAt(0).performClick()
        // Both the chapter tap and the pay button start activities through the application, so the
        // next started intent is read from its shadow.
        val started = shadowOf(detail.application)
        assertEquals(BuyVipActivity::class.java.name, started.nextStartedActivity.component!!.className)
        // Reading the queue consumes it. A second null read shows that the chapter tap started
        // only the VIP page.
        assertNull(started.nextStartedActivity)

        detail.findViewById<View>(R.id.pay_btn).performClick()
        // The pay button at the foot of the paywall leads to the same VIP page.
        assertEquals(BuyVipActivity::class.java.name, started.nextStartedActivity.component!!.className)
    }
}
