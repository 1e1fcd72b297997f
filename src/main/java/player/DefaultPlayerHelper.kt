/*
 * Owns one MediaPlayer and a ready flag that says whether it is prepared. load resets it and
 * starts asynchronous preparation, and the prepared listener sets ready and starts playback. Every
 * control and query checks ready, so before preparation or after an error, calls do nothing and
 * queries return 0 or false.
 */
package player

import android.media.AudioAttributes
import android.media.MediaPlayer

/** [PlayerHelper] on Android's MediaPlayer: prepares asynchronously and plays once prepared. */
class DefaultPlayerHelper : PlayerHelper {
    private val mediaPlayer = MediaPlayer()
    private var listener: PlayerListener? = null
    /**
     * Guards MediaPlayer calls that throw IllegalStateException outside the prepared states.
     */
    private var ready = false

    init {
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
        mediaPlayer.setOnPreparedListener {
            ready = true
            it.start()
            // start runs before onPrepared, so a listener already sees a playing source with a
            // known duration.
            listener?.onPrepared(it)
        }
        mediaPlayer.setOnCompletionListener { listener?.onComplete() }
        mediaPlayer.setOnBufferingUpdateListener { _, percent -> listener?.onBufferingUpdate(percent) }
        mediaPlayer.setOnErrorListener { _, _, _ ->
            ready = false
            listener?.onError()
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            true
        }
    }

    override val duration: Int
        get() = if (ready) mediaPlayer.duration else 0

    override fun getProgress(): Int = if (ready) mediaPlayer.currentPosition else 0

    override fun setListener(listener: PlayerListener) {
        this.listener = listener
    }

    override fun load(url: String) {
        // setDataSource is valid only on an idle player, so any current source is dropped first.
        reset()
        try {
            mediaPlayer.setDataSource(url)
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            listener?.onError()
        }
    }

    override fun pause() {
        if (ready && mediaPlayer.isPlaying) mediaPlayer.pause()
    }

    override fun resume() {
        if (ready) mediaPlayer.start()
    }

    override fun reset() {
        ready = false
        mediaPlayer.reset()
    }

    override fun release() {
        ready = false
        // Frees the native player; this helper cannot be used again afterwards.
        mediaPlayer.release()
    }

    override fun seekTo(position: Int) {
        if (ready) mediaPlayer.seekTo(position)
    }

    override fun isPlaying(): Boolean = ready && mediaPlayer.isPlaying

    override fun isReady(): Boolean = ready
}
