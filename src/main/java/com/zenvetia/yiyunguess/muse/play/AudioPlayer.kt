/*
 * Drives one shared audio player. start() creates the player helper, takes the shared PlayList and
 * starts a one-second progress timer; after that, the play, pause, skip and seek calls go to the
 * helper, while the list tracks which item is current. Helper callbacks come back through the
 * PlayerListener overrides, where onComplete checks the list's play mode to decide whether to
 * stop, wrap or advance. Every change of state, item, progress, buffer, mode and duration is
 * posted to the channels in liveData rather than returned.
 */
package com.zenvetia.yiyunguess.muse.play

import android.media.MediaPlayer
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.muse.MuseDetailList
import player.DefaultPlayerHelper
import player.PlayerHelper
import player.PlayerListener
import java.util.Timer
import java.util.TimerTask

class AudioPlayer private constructor() : PlayerListener {

    /**
     * Only start() sets this lateinit field. duration, isPlaying, isReady and the controls read it
     * without an isInitialized check, so start() must run before any of them.
     */
    private lateinit var playerHelper: PlayerHelper

    private lateinit var playList: PlayList

    val liveData = PlayLiveData()

    // 100: error, 200: preparing, 300: playing, 400: paused
    var playState: Int = 200
        private set

    private var progressTimer: Timer? = null

    val duration: Int
        get() = playerHelper.duration

    val currentAudio: MuseDetailList?
        get() = if (::playList.isInitialized) playList.currentAudio else null

    val items: List<MuseDetailList>
        get() = if (::playList.isInitialized) playList.items else ArrayList()

    val itemCount: Int
        get() = if (::playList.isInitialized) playList.itemCount else 0

    private fun resetProgress() {
        liveData.resetData.postValue(0)
    }

    private fun playCurrent() {
        play(playList.refreshCurrent())
    }

    private fun startProgressTimer() {
        // The first tick comes one second after start() and then one comes every second. Ticks
        // while paused or preparing post nothing, so the last posted progress stays.
        progressTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    if(isPlaying) {
                        postProgress(playerHelper.getProgress())
                    }
                }

            }, 1000, 1000);
        };
    }

    fun setPlayList(list: MutableList<MuseDetailList>) {
        playList.setItems(list);
    }

    fun toggleMode() {
        postMode(playList.toggleMode())
    }

    override fun onBufferingUpdate(percent: Int) {
        // The Double conversion keeps 40/100 from truncating to 0, so 40 percent of a duration of
        // 180000 posts 72000.
        liveData.bufferData.postValue((percent.toDouble() / 100 * duration).toInt());
    }

    /**
     * A later start() builds a new helper and timer. Because the current item is cleared, the next
     * togglePlayPause goes through playCurrent.
     */
    fun release() {
        progressTimer?.apply {
            cancel();
        }
        progressTimer = null;
        playList.clearCurrent()
        playerHelper.reset();
        playerHelper.release();
    }

    fun togglePlayPause() {
        when {
            // With nothing current, such as after an error, a release or the end of an ordered
            // list, the item at the list's current index is loaded from its start. If the list is
            // empty, this reaches play(null), which only resets.
            playList.currentAudio == null -> playCurrent()
            // An item that is loaded but not yet prepared only gets a toast.
            !isReady -> ToastUtils.showGlobalToast(AppGlobals.application.getString(StringResourceIds.al_load_resource))
            else -> when {
                isPlaying -> pause()
                else -> resume()
            }
        }
    }

    fun start() {
        playerHelper = DefaultPlayerHelper();
        playList = PlayList.getInstance();
        playerHelper.setListener(this);
        startProgressTimer();
    }

    val isPlaying: Boolean
        get() = playerHelper.isPlaying()

    val isReady: Boolean
        get() = playerHelper.isReady()

    override fun onComplete() {
        val list = currentAudio!!;
        postCompletedAudio(list);

        // In play-once mode the finished item stays current, paused, with the shown progress
        // rewound to 0.
        if(playList.playMode == 9) {
            pause();
            postProgress(0)
        } else if(playList.playMode == 999 &&
                itemCount - 1 == playList.currentIndex) {
            // In ordered mode after the last item, next() wraps to index 0. That item is shown but
            // paused, and clearing current makes the next togglePlayPause load it through
            // playCurrent.
            val index = playList.next();
            if(index != null) {
                postCurrentAudio(index)
                pause();
                postProgress(0);
                playList.clearCurrent();
            }
        } else {
            // Mode 99 leaves the index alone, so the same item is loaded again; mode 999 before
            // the last item moves on to the following one.
            val index = playList.next();
            if(index != null) {
                play(index);
            }
        }
    }

    override fun onError() {
        // Clearing current means the next togglePlayPause reloads the item at the current index
        // instead of resuming.
        playState = 100
        playList.clearCurrent()
        postState()
    }

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        // The duration is posted only here, once the helper reports the media prepared.
        liveData.durationData.postValue(duration)
    }

    fun playNext() {
        play(playList.next())
    }

    fun play(audioBean: MuseDetailList?) {
        when (audioBean) {
            null -> {
                playerHelper.reset();
                resetProgress();
            }
            else -> {
                // The state stays 200 after loading; only pause() and resume() set 400 and 300.
                playState = 200
                // This moves the list's index to this item, or to 0 if it is not in the list, so
                // next and previous step from there.
                playList.setCurrentAudio(audioBean)

                // An item without audioUrl is still made current and posted, but nothing is
                // loaded.
                audioBean.audioUrl?.let { playerHelper.load(it) };
                postCurrentAudio(audioBean)
                postState()
            }
        }
    }

    fun playPrevious() {
        play(playList.previous())
    }

    private fun pause() {
        playState = 400
        playerHelper.pause();
        postState()
    }

    private fun resume() {
        playState = 300
        playerHelper.resume();
        postState()
    }

    fun seekTo(positon: Int) {
        playerHelper.seekTo(positon);
    }

    private fun postCurrentAudio(audioBean: MuseDetailList) {
        liveData.currentAudioData.postValue(audioBean)
    }

    private fun postCompletedAudio(audioBean: MuseDetailList) {
        liveData.completedAudioData.postValue(audioBean)
    }

    private fun postMode(mode: Int) {
        liveData.modeData.postValue(mode)
    }

    private fun postState() {
        liveData.stateData.postValue(playState)
    }

    private fun postProgress(progress: Int) {
        liveData.progressData.postValue(progress)
    }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first calls share one instance, and the private
         * constructor leaves getInstance as the only way to obtain it.
         */
        private val instanceHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AudioPlayer() }

        fun getInstance() = instanceHolder

    }
}
