/*
 * Drives the meditation home activity under Robolectric against a BackendServer started for each
 * test, after signing in through the app. Each test opens the home with openHome and then waits
 * with settle for the views the network fills (tab titles, grid cards, course rows) before
 * asserting on them. The sound-card test also brings up the player activity and the playback
 * service, keeping the service controller so tearDown can destroy it. The refresh test reaches
 * SmartRefreshLayout's private listeners by reflection and counts the course-list requests the
 * server logged to prove what each gesture asked for.
 */
package com.zenvetia.yiyunguess.muse

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import app.res.IdRes
import backend.BackendServer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenvetia.calligraphy.customtab.ColorTransitionPagerTitleView
import com.zenvetia.calligraphy.customtab.CommonNavigator
import com.zenvetia.calligraphy.customtab.MagicIndicator
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.muse.play.AudioPlayService
import com.zenvetia.yiyunguess.muse.play.AudioPlayer
import com.zenvetia.yiyunguess.muse.play.AudioPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast
import testsupport.signInThroughTheApp
import testsupport.startBackend

/** The meditation home: its tabs, the sound grid and the meditation course lists, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VoiceMuseHomeActivityTest {
    private lateinit var server: BackendServer
    /**
     * Set only by the test that starts the playback service; null otherwise.
     */
    private var service: ServiceController<AudioPlayService>? = null

    @Before
    fun setUp() {
        server = startBackend()
        // Every test needs a signed-in user, made once the backend is running.
        signInThroughTheApp()
    }

    @After
    fun tearDown() {
        // Destroying the service ends the playback a test started; the safe call skips it when
        // none was started.
        service?.destroy()
        server.stop()
    }

    private fun openHome(tab: Int): VoiceMuseHomeActivity {
        // bundleData picks the tab the home opens on; bundleDataExt1 is passed as -2.
        val intent = Intent(RuntimeEnvironment.getApplication(), VoiceMuseHomeActivity::class.java)
            .putExtra("bundleData", tab).putExtra("bundleDataExt1", -2)
        return Robolectric.buildActivity(VoiceMuseHomeActivity::class.java, intent).setup().get()
    }

    private fun titles(indicator: MagicIndicator): List<ColorTransitionPagerTitleView> {
        // Empty until the categories have come and the navigator is attached.
        val container = (indicator.getChildAt(0) as? CommonNavigator)?.titleContainer ?: return emptyList()
        // Each child is cast, so an unexpected view type in the container fails the test at once.
        return (0 until container.childCount).map { container.getChildAt(it) as ColorTransitionPagerTitleView }
    }

    /**
     * Only attached children are returned, so rows outside the RecyclerView's window are left out.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * Reads a private SmartRefreshLayout field by name via reflection; the cast is unchecked, so a
     * wrong T fails only where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> SmartRefreshLayout.pulled(name: String): T =
        SmartRefreshLayout::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    /**
     * Counts every course-list request the server has logged so far, across the sound tab and all
     * categories.
     */
    private fun courseListRequests() = server.requests().count { it.path == "/joint/sound/muse/pageCourseList" }

    @Test
    fun theHomeOpensOnTheTabAskedForAndItsTitlesTurnThePager() {
        val home = openHome(1)
        val pager = home.findViewById<ViewPager>(R.id.main_vp)
        val tabs = titles(home.findViewById(R.id.main_tab))

        // The extra chose page 1, and the selected title is drawn larger than the other, as the
        // next assertions check.
        assertEquals(1, pager.currentItem)
        assertEquals(listOf("声音", "冥想"), tabs.map { it.text.toString() })
        assertTrue(tabs[1].textSize > tabs[0].textSize)
        assertEquals(View.GONE, home.findViewById<View>(R.id.muse_floating_window).visibility)

        tabs[0].performClick()
        // The size swap is not immediate, so settle runs the looper until it lands; the pager then
        // follows the clicked title.
        assertTrue(settle { tabs[0].textSize > tabs[1].textSize })
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun aTapOnASoundCardPlaysItsCourseThroughTheService() {
        // Registered before the home opens, so the player later made for course 2011 finds its
        // audio.
        val players = servedAudioPlayable(server, 2011)
        val home = openHome(0)
        val grid = home.findViewById<RecyclerView>(R.id.recycler_view)
        // The served sound list has two cards; the grid is empty until it arrives.
        assertTrue(settle { grid.childCount == 2 })
        val card = rows(grid).first { it.findViewById<TextView>(R.id.text_title).text == "雨声" }
        assertEquals("1.28万人收听", card.findViewById<TextView>(R.id.text_view_count).text.toString())

        card.performClick()
        // peekNextStartedActivity looks without removing the intent, leaving it for startedNext to
        // read.
        assertTrue(settle { org.robolectric.Shadows.shadowOf(home.application).peekNextStartedActivity() != null })
        val player = startedNext(home, AudioPlayerActivity::class.java)
        // The player page asks for the playback service, and running it is what makes AudioPlayer
        // play.
        service = startedService(player)

        assertTrue(settle { AudioPlayer.getInstance().isPlaying })
        assertEquals(2011, AudioPlayer.getInstance().currentAudio?.courseDetailId)
        // players.last() is the most recently created MediaPlayer, the one playing course 2011.
        assertTrue(players.last().isPlaying)
        // Unlike the first test, where nothing plays and the window stays hidden, it shows once
        // playback has started.
        assertTrue(settle { home.findViewById<View>(R.id.muse_floating_window).visibility == View.VISIBLE })
    }

    @Test
    fun theMeditationTabListsEachCategoryAndRefreshesIt() {
        val home = openHome(1)
        val categories = home.findViewById<MagicIndicator>(R.id.muse_tab)
        // The category titles come from the backend, so the indicator is empty until both arrive.
        assertTrue(settle { titles(categories).size == 2 })
        assertEquals(listOf("睡眠", "放松"), titles(categories).map { it.text.toString() })

        val list = home.findViewById<RecyclerView>(R.id.muse_rv)
        assertTrue(settle { list.childCount == 2 })
        val byName = rows(list).associateBy { it.findViewById<TextView>(R.id.tv_name).text.toString() }
        assertEquals(setOf("深度睡眠", "睡前放松"), byName.keys)
        // The free tag is shown for one course and hidden for the other, so each row is bound from
        // its own data.
        assertEquals(View.VISIBLE, byName.getValue("深度睡眠").findViewById<View>(R.id.tv_free_tag).visibility)
        assertEquals(View.GONE, byName.getValue("睡前放松").findViewById<View>(R.id.tv_free_tag).visibility)
        assertEquals("共3节", byName.getValue("深度睡眠").findViewById<TextView>(R.id.tv_total).text.toString())
        assertEquals("2.53万人练习", byName.getValue("深度睡眠").findViewById<TextView>(R.id.tv_number).text.toString())

        val refresh = list.parent as SmartRefreshLayout
        // Waiting for all three first keeps a late initial load from being counted as a refresh.
        assertTrue(settle { courseListRequests() == 3 }) // sound, sleep and relax
        val asked = courseListRequests()
        // A pull runs the listener the page set (a pull needs a header, which the page has none of).
        refresh.pulled<OnRefreshListener>("mRefreshListener").onRefresh(refresh)
        // Any new request proves the refresh listener asked again; the list still holds the same
        // two courses.
        assertTrue(settle { courseListRequests() > asked })
        assertEquals(2, list.adapter!!.itemCount)

        // The list's only page was the last one: loading more asks for nothing and says so.
        val afterRefresh = courseListRequests()
        refresh.pulled<OnLoadMoreListener>("mLoadMoreListener").onLoadMore(refresh)
        // The toast's text sits in a custom view, read through tv_tips.
        assertTrue(settle { ShadowToast.getLatestToast() != null })
        assertEquals("没有更多数据了",
            ShadowToast.getLatestToast()!!.view!!.findViewById<TextView>(IdRes.tv_tips)!!.text.toString())
        // An unchanged count shows that loading more sent no request.
        assertEquals(afterRefresh, courseListRequests())
    }
}
