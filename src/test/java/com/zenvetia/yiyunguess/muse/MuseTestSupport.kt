/*
 * Registers the chapters' served WAV audio with Robolectric's media player and collects every
 * MediaPlayer created afterwards. It also drives the main looper until a condition holds, and
 * turns the intents the app queued into a running activity or playback service.
 * servedAudioPlayable must run before anything creates a player, or that player is never captured.
 * The started intents are consumed as they are read, so each call to startedNext or startedService
 * takes the next one in order.
 */
package com.zenvetia.yiyunguess.muse

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import backend.BackendServer
import com.zenvetia.yiyunguess.muse.play.AudioPlayService
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.net.URL
import java.time.Duration

/**
 * Lets Robolectric's media player play the chapters' audio that the stand-in serves: each URL is
 * fetched (it must be a WAV file) and registered as a ten-minute source. Returns the players made.
 */
fun servedAudioPlayable(server: BackendServer, vararg courseDetailIds: Int): List<MediaPlayer> {
    for (id in courseDetailIds) {
        val url = "${server.baseUrl()}muse-audio/$id.wav"
        // Reads the whole body and checks its first four bytes, so a wrong path or a non-WAV reply
        // fails here rather than as silent playback later.
        assertEquals("RIFF", String(URL(url).readBytes(), 0, 4))
        // 600_000 ms is the ten minutes; the second argument, the preparation delay, is 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(600_000, 0))
    }
    val players = mutableListOf<MediaPlayer>()
    // The listener replaces any earlier one and appends each player as it is made, so the returned
    // list fills in later and last() is always the newest.
    ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
    return players
}

/** Runs the main looper, its clock going on by 50 ms a turn, until [done] holds (ten seconds at most). */
fun settle(done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        // idleFor moves Robolectric's clock on, so posted and delayed work runs; the short real
        // sleep gives background threads such as network calls time to answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
    // Checks once more, so the result shows the final state even when the deadline ended the loop.
    return done()
}

/** The activity [from] started next, created and shown as Android would. */
fun <T : Activity> startedNext(from: Activity, type: Class<T>): T {
    val intent = shadowOf(from.application).nextStartedActivity
    // nextStartedActivity removes the intent it returns, so a second call sees the activity
    // started after it.
    assertEquals(type.name, intent.component!!.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Runs the playback service the player page asked for, as Android runs a started service. */
fun startedService(from: Activity): ServiceController<AudioPlayService> {
    val intent: Intent = shadowOf(from.application).nextStartedService
    assertEquals(AudioPlayService::class.java.name, intent.component!!.className)
    // startCommand(0, 1) delivers the intent with flags 0 and start id 1 after onCreate, as for a
    // started service.
    return Robolectric.buildService(AudioPlayService::class.java, intent).create().startCommand(0, 1)
}
