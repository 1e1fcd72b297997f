/*
 * A single-source audio player contract: load a URL, control playback, query position and
 * readiness, and report events to one PlayerListener.
 */
package player

/** Plays one audio source at a time; times are in milliseconds. */
interface PlayerHelper {
    /** The loaded source's length, 0 until it is prepared. */
    val duration: Int

    fun getProgress(): Int

    fun setListener(listener: PlayerListener)

    /** Loads the source and starts playing it once it is prepared. */
    fun load(url: String)

    fun pause()

    fun resume()

    fun reset()

    fun release()

    fun seekTo(position: Int)

    fun isPlaying(): Boolean

    /** Whether the loaded source is prepared, so it can play, pause and seek. */
    fun isReady(): Boolean
}
