/*
 * Events a player reports; onPrepared also hands over the underlying MediaPlayer.
 */
package player

import android.media.MediaPlayer

/** Callbacks of a [PlayerHelper]. */
interface PlayerListener {
    fun onBufferingUpdate(percent: Int)

    fun onComplete()

    fun onError()

    fun onPrepared(mediaPlayer: MediaPlayer)
}
