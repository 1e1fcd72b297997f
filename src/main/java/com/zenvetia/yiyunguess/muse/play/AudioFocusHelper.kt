/*
 * Wraps AudioManager audio focus for media playback and passes the results to two optional
 * listeners. requestFocus chooses the request form by API level and hands the request result to
 * the FocusRequestCallback. Later focus changes arrive in onAudioFocusChange, which relays them to
 * the FocusChangeListener. abandonFocus releases the focus again; on API 26+ it needs the
 * AudioFocusRequest cached by an earlier requestFocus.
 */
package com.zenvetia.yiyunguess.muse.play

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

//音频焦点助手
class AudioFocusHelper(context: Context) : AudioManager.OnAudioFocusChangeListener {
    /**
     * Resolved on first use, so constructing the helper does not touch the system service.
     */
    private val audioManagerLazy = lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    private val audioManager get() = audioManagerLazy.value
    private var audioAttributes: AudioAttributes? = null
    /**
     * Built once on API 26+ and reused, so abandonFocus hands the system the same request object
     * that was used to gain focus.
     */
    private var focusRequest: AudioFocusRequest? = null
    private var focusChangeListener: FocusChangeListener? = null

    //焦点请求结果回调
    private var focusRequestCallback: FocusRequestCallback? = null

    //丢弃焦点
    fun abandonFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If requestFocus never ran, focusRequest is null and nothing is released.
            focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
        } else {
            audioManager.abandonAudioFocus(this)
        }
    }

    //请求焦点
    fun requestFocus() {
        val request =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (focusRequest == null) {
                    if (audioAttributes == null) {
                        audioAttributes = AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    }
                    focusRequest = AudioFocusRequest
                        .Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(audioAttributes!!)
                        .setWillPauseWhenDucked(true)
                        .setOnAudioFocusChangeListener(this)
                        .build()
                }
                audioManager.requestAudioFocus(focusRequest!!)
            } else {
                // Before API 26 the helper itself is the listener, which matches the
                // abandonAudioFocus(this) call.
                audioManager.requestAudioFocus(
                    this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            }
        // The raw AudioManager result (granted, failed or delayed) goes to the callback; if no
        // callback is set, it is dropped.
        focusRequestCallback?.run {
            onFocusRequestResult(request)
        }
    }

    fun setFocusChangeListener(focusChangeListener: FocusChangeListener?) {
        this.focusChangeListener = focusChangeListener
    }

    fun setFocusRequestCallback(focusRequestCallback: FocusRequestCallback?) {
        this.focusRequestCallback = focusRequestCallback
    }

    interface FocusChangeListener {
        fun onAudioFocusChange(focusChange: Int)
    }

    interface FocusRequestCallback {
        fun onFocusRequestResult(result: Int)
    }

    override fun onAudioFocusChange(focusChange: Int) {
        focusChangeListener?.onAudioFocusChange(focusChange)
    }
}
