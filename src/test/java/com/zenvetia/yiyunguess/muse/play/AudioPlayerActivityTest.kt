/*
 * Plays chapters of course 101 through AudioPlayerActivity and AudioPlayService on Robolectric's
 * MediaPlayer, with audio served by a local backend, and checks the page controls, the list and
 * share dialogs, the notification buttons and the play records posted back. setUp signs in through
 * the app and prepares the three chapter ids before any page opens. openPlayer starts the page and
 * its service, and tearDown destroys that service before stopping the backend. Player state is
 * read through AudioPlayer.getInstance, and settle waits until each condition holds while the
 * asynchronous work runs.
 */
package com.zenvetia.yiyunguess.muse.play

import android.app.NotificationManager
import android.content.Context
import android.media.MediaPlayer
import android.os.Parcel
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import com.zenvetia.yiyunguess.muse.MuseDetailList
import com.zenvetia.yiyunguess.muse.VoiceMuseApi
import com.zenvetia.yiyunguess.muse.servedAudioPlayable
import com.zenvetia.yiyunguess.muse.settle
import com.zenvetia.yiyunguess.muse.startedService
import kotlinx.coroutines.runBlocking
import network.ServiceFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The player page and the playback service on Robolectric's media player, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer
    /**
     * Returned by servedAudioPlayable for chapters 1011 to 1013; the checks read play state and
     * position from its last entry.
     */
    private lateinit var players: List<MediaPlayer>
    /**
     * Null until openPlayer starts the service; the list-only test never starts one.
     */
    private var service: ServiceController<AudioPlayService>? = null

    @Before
    fun setUp() {
        server = startBackend()
        signInThroughTheApp()
        players = servedAudioPlayable(server, 1011, 1012, 1013)
    }

    @After
    fun tearDown() {
        service?.destroy()
        server.stop()
    }

    /** Opens the player on a chapter of the free sleep course, as the course page does. */
    private fun openPlayer(courseDetailId: Int): AudioPlayerActivity {
        // Loads the chapters through the same API the course page uses; value!! fails the test if
        // the answer has none.
        val chapters = runBlocking { ServiceFactory.create(VoiceMuseApi::class.java).getCourseChapterInfo(101).value!! }
        val intent = AudioPlayerActivity.createIntent(app, ArrayList<MuseDetailList>(chapters), courseDetailId)
        val player = Robolectric.buildActivity(AudioPlayerActivity::class.java, intent).setup().get()
        service = startedService(player)
        // Ready only once playback has begun on the chapter that was asked for.
        assertTrue(settle { AudioPlayer.getInstance().isPlaying && AudioPlayer.getInstance().currentAudio?.courseDetailId == courseDetailId })
        return player
    }

    private fun current() = AudioPlayer.getInstance().currentAudio?.courseDetailId

    @Test
    fun theControlsPlayPauseSkipSeekLoopListAndShare() {
        val page = openPlayer(1011)
        val title = page.customActionBar.findViewById<TextView>(ViewIds.actionbarTitle)
        assertTrue(settle { title.text == "放下一天" })

        page.findViewById<View>(R.id.iv_play).performClick()
        // The first tap pauses: playState becomes 400 and the media player stops; the second tap
        // resumes it.
        assertTrue(settle { AudioPlayer.getInstance().playState == 400 })
        assertFalse(players.last().isPlaying)
        page.findViewById<View>(R.id.iv_play).performClick()
        assertTrue(settle { players.last().isPlaying })

        val bar = page.findViewById<SeekBar>(R.id.seekBar)
        bar.progress = 60_000
        page.findViewById<View>(R.id.iv_forward).performClick()
        // Starting at 60 000 ms, forward adds 15 000 to give 75 000, and back-off takes it back to
        // 60 000.
        assertEquals(75_000, bar.progress)
        assertTrue(settle { players.last().currentPosition >= 75_000 })
        page.findViewById<View>(R.id.iv_back_off).performClick()
        assertEquals(60_000, bar.progress)
        bar.progress = 300_000
        // Setting progress in code does not seek by itself; the seek to 300 000 ms happens when
        // the drag-end callback runs, so the test calls it directly.
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        assertTrue(settle { players.last().currentPosition >= 300_000 })

        val mode = page.findViewById<TextView>(R.id.tv_play_mode)
        assertEquals("单曲播放", mode.text.toString())
        // Three taps step through the two other modes and return to the first.
        for (next in listOf("单曲循环", "顺序播放", "单曲播放")) {
            mode.performClick()
            assertTrue(next, settle { mode.text == next })
        }

        page.findViewById<View>(R.id.tv_course_list).performClick()
        val list = page.supportFragmentManager.findFragmentByTag("AudioListDialog") as DialogFragment
        val rows = list.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(settle { rows.childCount == 3 })
        rows.getChildAt(2).performClick()
        // Picking the third list row switches to chapter 1013, and the page title follows.
        assertTrue(settle { current() == 1013 && title.text == "安然入睡" })

        page.findViewById<View>(R.id.tv_share).performClick()
        val share = page.supportFragmentManager.findFragmentByTag("MuseShareDialog") as DialogFragment
        // The share dialog shows the title of the chapter now playing.
        assertEquals("安然入睡", share.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun aShorterListAfterALateChapterStartsAtItsFirst() {
        val chapters = runBlocking { ServiceFactory.create(VoiceMuseApi::class.java).getCourseChapterInfo(101).value!! }
        val list = PlayList.getInstance()
        list.setItems(chapters)
        list.setCurrentAudio(chapters[2])
        list.setItems(chapters.take(1))
        // chapters[2] is not in the one-item list that replaces the list, so refreshCurrent must
        // fall back to that list's first item.
        assertEquals(chapters[0], list.refreshCurrent())
        // the list is shared by the process: leave it empty for the other cases
        list.setItems(emptyList())
        list.clearCurrent()
    }

    @Test
    fun theNotificationButtonsReachTheServiceAndEachPlayIsRecorded() {
        openPlayer(1012)
        val manager = app.getSystemService(NotificationManager::class.java)
        fun click(id: Int) {
            // Applying the notification's RemoteViews to a fresh parent gives real views whose
            // buttons can be clicked.
            val views = shadowOf(manager).getNotification(9999).contentView.apply(app, FrameLayout(app))
            views.findViewById<View>(id).performClick()
        }

        // the notification's views don't grow with each track played (read once the covers have come)
        fun size(): Int {
            // Parcels the content view repeatedly and returns its size once it has stayed the same
            // for five reads in a row, so covers loading late are already included.
            var last = -1
            var same = 0
            settle {
                val now = Parcel.obtain().run {
                    shadowOf(manager).getNotification(9999).contentView.writeToParcel(this, 0)
                    dataSize().also { recycle() }
                }
                same = if (now == last) same + 1 else 0
                last = now
                same == 5
            }
            return last
        }
        click(R.id.iv_next)
        assertTrue(settle { current() == 1013 })
        click(R.id.iv_previous)
        assertTrue(settle { current() == 1012 })
        val once = size()
        click(R.id.iv_next)
        assertTrue(settle { current() == 1013 })
        click(R.id.iv_previous)
        assertTrue(settle { current() == 1012 })
        // After a second next/previous round the parcel is the same size, so the notification's
        // views do not pile up.
        assertEquals(once, size())
        click(R.id.iv_play)
        assertTrue(settle { AudioPlayer.getInstance().playState == 400 })
        val shown = shadowOf(manager).getNotification(9999).contentView.apply(app, FrameLayout(app))
        // While paused, the notification still shows the title of chapter 1012.
        assertEquals("身体扫描", shown.findViewById<TextView>(R.id.tv_title).text.toString())

        val records = server.requests().filter { it.path == "/joint/sound/muse/addUserPlayRecord" }
        assertTrue(records.any { it.body.contains("1013") })
        // One record names 1013 and the last record names 1012, the chapter that was played last.
        assertTrue(records.last().body.contains("1012"))
    }
}
