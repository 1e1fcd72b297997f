/*
 * Plays a MuseDetailList queue through the AudioPlayer singleton as a foreground service and keeps
 * a custom notification in step with it. An Intent from createIntent delivers the list and the
 * selected courseDetailId to onStartCommand, which loads and starts the track. onCreate starts the
 * player, posts the notification, registers the button receiver and observes the player's
 * LiveData. Track changes rebuild the notification views, and state changes swap the play icon,
 * request audio focus and log a play record. Notification buttons broadcast back into
 * audioReceiver, and focus losses pause playback through AudioFocusHelper.
 */
package com.zenvetia.yiyunguess.muse.play

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.core.content.ContextCompat

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zenvetia.calligraphy.utils.AndroidUtils
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.yiyunguess.app_yiyun_native.DrawableIds
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import com.zenvetia.yiyunguess.muse.MuseDetailList
import com.zenvetia.yiyunguess.muse.VoiceMuseApi

import app.res.DrawableRes2


import network.ServiceFactory as ServiceRegistry

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject


/**
 * 前台音频服务
 * 作用：
 * 1. 开启一个常驻服务确保用户锁屏后仍然可以听到音乐
 * 2. 构建一条通知并在播放内容、播放状态变化时进行更新
 */
class AudioPlayService : Service(), LifecycleOwner {
    private val tag = AudioPlayService::class.java.simpleName

    /**
     * Replaced wholesale by each onStartCommand; it is empty when the Intent carries no list.
     */
    private var audioList: ArrayList<MuseDetailList> = arrayListOf()

    private var currentAudioId: Int = 0

    /**
     * Built on first read in onCreate; later updates change this one Notification object and post
     * it again rather than building a new one.
     */
    private val notificationLazy = lazy { buildNotification() }

    private val notificationManagerLazy = lazy { NotificationManagerCompat.from(this) }

    /**
     * Points at the views currently shown; updateNotificationContent swaps it per track, and state
     * and cover updates write into whichever instance is current.
     */
    private var notificationViews: RemoteViews? = null

    /**
     * Drives lifecycleScope and the LiveData observers; the service moves it by hand through
     * CREATED, STARTED, RESUMED and DESTROYED.
     */
    private val lifecycleRegistryLazy = lazy { LifecycleRegistry(this) }

    private val audioFocusHelperLazy = lazy { AudioFocusHelper(this) }

    private val notification: Notification
        get() = notificationLazy.value
    private val notificationManager: NotificationManagerCompat
        get() = notificationManagerLazy.value
    private val lifecycleRegistry
        get() = lifecycleRegistryLazy.value
    private val audioFocusHelper
        get() = audioFocusHelperLazy.value

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "999"
        private const val NOTIFICATION_ID = 9999
        private const val KEY_AUDIO_LIST = "audioList"
        private const val KEY_CURRENT_AUDIO_ID = "currentAudioId"

        /**
         * Process-wide flag, true between onCreate and onDestroy.
         */
        private var isRunning: Boolean = false
        fun isServiceRunning(): Boolean {
            return isRunning
        }

        /**
         * The list goes in as a Parcelable extra; currentAudioId is later matched against
         * courseDetailId in onStartCommand.
         */
        fun createIntent(
            context: Context,
            audioList: ArrayList<MuseDetailList>,
            currentAudioId: Int
        ): Intent {
            return Intent(context, AudioPlayService::class.java).apply {
                putParcelableArrayListExtra(KEY_AUDIO_LIST, audioList)
                putExtra(KEY_CURRENT_AUDIO_ID, currentAudioId)
            }
        }
    }

    private val audioReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && "action_notification" == intent.action) {
                // The value comes from the extra set by createActionPendingIntent; -1 means the
                // extra was missing, which falls through to the retry toast.
                when (intent.getIntExtra("notification_btn_state", -1)) {
                    0 -> AudioPlayer.getInstance().playPrevious()
                    1 -> AudioPlayer.getInstance().togglePlayPause()
                    2 -> AudioPlayer.getInstance().playNext()
                    else -> ToastUtils.showToast(applicationContext, getString(StringResourceIds.al_please_try_again_later))
                }
            }
        }
    }


    private fun addPlayRecord() {
        // Runs on IO inside lifecycleScope, so a pending request is cancelled once the lifecycle
        // reaches DESTROYED.
        lifecycleScope.launch(Dispatchers.IO) {
            val current = AudioPlayer.getInstance().currentAudio
            val params = JSONObject().also {
                // With no current audio, both ids are sent as 0.
                it.put("courseId", current?.courseId ?: 0)
                it.put("courseDetailId", current?.courseDetailId ?: 0)
            }
            // Any exception from creating the API or sending the record is caught and discarded;
            // playback is unaffected.
            runCatching {
                val service = ServiceRegistry.create(VoiceMuseApi::class.java)
                service.addUserPlayRecord(params)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Binding returns no binder but still moves the lifecycle to RESUMED.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        return null
    }

    override fun onCreate() {
        super.onCreate()
        isRunning = true

        // CREATED does not make LiveData observers active, so the notification only starts
        // following the player once onStartCommand or onBind raises the state to STARTED or above.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        AudioPlayer.getInstance().start()
        // Reading the lazy notification here builds the channel and the RemoteViews.
        startForeground(NOTIFICATION_ID, notification)
        val filter = IntentFilter()
        filter.addAction("action_notification")
        // Because the receiver is not exported, only this app's own broadcasts reach it;
        // createActionPendingIntent targets them with setPackage.
        ContextCompat.registerReceiver(this, audioReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        observeLiveData()
        registerFocusListeners()
    }

    override fun onDestroy() {
        isRunning = false
        // DESTROYED removes the LiveData observers and cancels lifecycleScope; the Glide callbacks
        // also check this state before touching the notification.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        unregisterReceiver(audioReceiver)
        AudioPlayer.getInstance().release()
        audioFocusHelper.abandonFocus()
        // Passing true removes the notification along with the foreground state.
        stopForeground(true)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        // Each start command replaces the list; a null Intent leaves an empty list and id 0.
        audioList = intent?.getParcelableArrayListExtra(KEY_AUDIO_LIST) ?: arrayListOf()
        currentAudioId = intent?.getIntExtra(KEY_CURRENT_AUDIO_ID, 0) ?: 0
        val currentPlayAudio = AudioPlayer.getInstance().currentAudio
        // Example: with courseDetailIds 5, 7 and 9 in the list and currentAudioId 7, the second
        // item is the target; an id that is not in the list gives null.
        val targetAudio = audioList.find { it.courseDetailId == currentAudioId }
        val playList = AudioPlayer.getInstance().items
        // The playlist is replaced only when the target is not already in it, so opening another
        // track from the same list keeps the player's queue.
        if (!playList.contains(targetAudio)) {
            AudioPlayer.getInstance().setPlayList(audioList)
        }
        // Sending the track that is already playing does not restart it; only a different target
        // is played.
        if (currentPlayAudio != targetAudio) {
            AudioPlayer.getInstance().play(targetAudio)
        }
        // Returns Service's default restart mode.
        return super.onStartCommand(intent, flags, startId)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * The request-result branches do nothing; only focus losses act, and each of the three loss
     * kinds pauses.
     */
    private fun registerFocusListeners() {
        audioFocusHelper.setFocusRequestCallback(object : AudioFocusHelper.FocusRequestCallback {
            override fun onFocusRequestResult(result: Int) {
                when (result) {
                    AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                        //申请焦点成功
                    }

                    AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {
                        //申请焦点失败
                    }

                    AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                        //申请焦点延迟
                    }
                }
            }

        })

        audioFocusHelper.setFocusChangeListener(object : AudioFocusHelper.FocusChangeListener {
            override fun onAudioFocusChange(focusChange: Int) {
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        //获得焦点
                    }

                    AudioManager.AUDIOFOCUS_LOSS -> {
                        //失去焦点
                        pauseIfPlaying()
                    }

                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        //失去焦点
                        pauseIfPlaying()
                    }

                    // AudioFocusHelper asks the system not to duck automatically, so this case
                    // also pauses.
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        //暂时失去焦点，但在允许下继续播放音效
                        pauseIfPlaying()
                    }
                }
            }
        })
    }

    private fun buildNotification() = run {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26; on older versions the builder's
            // channel id has no effect.
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                "audioChannel",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.enableVibration(false)
            //在这里可以对Channel进行各种设置
            getSystemService(NotificationManager::class.java).apply {
                createNotificationChannel(channel)
            }
        }

        //点击通知直接跳转播放页
        val intent = Intent(this, AudioPlayerActivity::class.java)
        // From API 31 a mutability flag is required, so FLAG_IMMUTABLE is passed there; older
        // versions get no flags.
        val pendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            ) else PendingIntent.getActivity(this, 0, intent, 0)

        notificationViews = RemoteViews(packageName, LayoutIds.layout_audio_notification).apply {
            setTextViewText(ViewIds.tv_title, getString(StringResourceIds.al_audio_playing))
            setImageViewResource(
                ViewIds.iv_cover,
                DrawableRes2.icon_placeholder
            )
            //注册按钮的点击事件
            setOnClickPendingIntent(ViewIds.iv_previous, createActionPendingIntent(0))
            setOnClickPendingIntent(ViewIds.iv_play, createActionPendingIntent(1))
            setOnClickPendingIntent(ViewIds.iv_next, createActionPendingIntent(2))
        }

        NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID).apply {
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
            // The timestamp is set 1000 * 60 * 60 * 24 = 86,400,000 ms, one day, ahead of now.
            setWhen(System.currentTimeMillis() + 1000 * 60 * 60 * 24)
            setSilent(true)
            setSmallIcon(DrawableIds.ic_launcher)
            setCustomContentView(notificationViews)
            setOngoing(true)
            setContentIntent(pendingIntent)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        }
    }.build()

    /**
     * 设置点击事件
     *
     * @param buttonState 当多个按钮的时候，设置不同的code，方便找到唯一的按钮
     * @return PendingIntent 返回唯一的PendingIntent
     */
    private fun createActionPendingIntent(buttonState: Int): PendingIntent? {
        //创建一个intent
        val intent = Intent()
        //更新播放状态的行为
        intent.action = "action_notification"
        intent.setPackage(packageName)
        //用bundle来携带按钮
        val bundle = Bundle()
        //向bundle放入一个更新状态的按钮值，之后通过之前注册的广播，广播在Service里，这样就可以在广播里分辨当前按下的是哪个按钮
        bundle.putInt("notification_btn_state", buttonState)
        intent.putExtras(bundle)

        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // PendingIntents that differ only in their extras count as the same, so each button needs
        // its own request code (1, 2, 3). With one shared code, FLAG_UPDATE_CURRENT would
        // overwrite the extra, and every button would send the last state.
        return when (buttonState) {
            0 ->
                PendingIntent.getBroadcast(this, 1, intent, flags)

            1 ->
                PendingIntent.getBroadcast(this, 2, intent, flags)

            2 ->
                PendingIntent.getBroadcast(this, 3, intent, flags)

            else ->
                PendingIntent.getBroadcast(this, 3, intent, flags)
        }
    }

    /**
     * 如果当前状态是播放中，就暂停。
     */
    private fun pauseIfPlaying() {
        val audioPlayer = AudioPlayer.getInstance()
        val playState = audioPlayer.playState
        // togglePlayPause is called only for states 200 and 300, the same states in which
        // updatePlayState requests focus; any other state is left as it is.
        if (playState == 200 ||
            playState == 300) {
            audioPlayer.togglePlayPause()
        }
    }

    private fun observeLiveData() {
        // 当前音频改变
        AudioPlayer.getInstance().liveData.currentAudioData
            .observe(this@AudioPlayService) { audio: MuseDetailList ->
                updateNotificationContent(audio)
            }
        // 播放状态改变
        AudioPlayer.getInstance().liveData.stateData
            .observe(this@AudioPlayService) { state ->
                updatePlayState(state)
            }
    }

    /**
     * 更新音频标题、图片等通知内容
     */
    private fun updateNotificationContent(audio: MuseDetailList) {
        // Each track gets fresh views, so the actions and covers of earlier tracks don't pile up
        // in the notification; the play state that follows the track sets the play button.
        notificationViews = RemoteViews(packageName, LayoutIds.layout_audio_notification).apply {
            setImageViewResource(ViewIds.iv_cover, DrawableRes2.icon_placeholder)
            setOnClickPendingIntent(ViewIds.iv_previous, createActionPendingIntent(0))
            setOnClickPendingIntent(ViewIds.iv_play, createActionPendingIntent(1))
            setOnClickPendingIntent(ViewIds.iv_next, createActionPendingIntent(2))
            setTextViewText(ViewIds.tv_title, audio.title ?: getString(StringResourceIds.al_audio_playing))
        }
        // The fresh views are attached to the same Notification and posted at once with the
        // placeholder cover, so the title shows before the image arrives.
        notification.contentView = notificationViews
        notificationManager.notify(NOTIFICATION_ID, notification)

        // Corners are rounded by 4 dp converted to pixels, e.g. density 3.0 gives
        // RoundedCorners(12). RGB_565 stores 2 bytes per pixel, against 4 for ARGB_8888.
        Glide.with(this).asBitmap()
            .load(audio.backgroundImg ?: "")
            .placeholder(DrawableRes2.icon_placeholder)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners((DensityUtils.density() * 4).toInt())
                )
            )
            .format(DecodeFormat.PREFER_RGB_565)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) { //图片已经下载成功
                    // A load that finishes after onDestroy would post a notification the service
                    // has already removed, so it returns once the lifecycle is DESTROYED.
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
                    //对图片进行压缩
                    val bitmap = AndroidUtils.scaleBitmapToSize(resource, 100 * 1024)
                    notificationViews?.setImageViewBitmap(ViewIds.iv_cover, bitmap)
                    notificationManager.notify(NOTIFICATION_ID, notification)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(drawable: Drawable?) { //图片下载失败
                    super.onLoadFailed(drawable)
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
                    Log.d(tag, "图片地址：" + (audio.backgroundImg ?: "空") + "   加载失败")
                    notificationViews?.setImageViewResource(
                        ViewIds.iv_cover,
                        DrawableRes2.icon_placeholder
                    )
                    notificationManager.notify(NOTIFICATION_ID, notification)
                }

            })
    }

    /**
     * 更新播放状态
     */
    private fun updatePlayState(state: Int) {
        // Each branch posts the notification again, because changing the RemoteViews alone does
        // not change what the system shows.
        when (state) {
            200, 300 -> {
                notificationViews?.apply {
                    setImageViewResource(ViewIds.iv_play, R.drawable.notification_play_icon)
                }
                // Every change into 200 or 300 requests focus again and logs a play record;
                // AudioFocusHelper reuses its cached request, so repeated calls do not build new
                // ones.
                audioFocusHelper.requestFocus()
                //播放音频，增加播放记录
                addPlayRecord()
                notificationManager.notify(NOTIFICATION_ID, notification)
            }

            // States 100 and 400 only swap the button icon; audio focus is neither requested nor
            // abandoned here.
            100, 400 -> {
                notificationViews?.apply {
                    setImageViewResource(ViewIds.iv_play, R.drawable.notification_pause_icon)
                }
                notificationManager.notify(NOTIFICATION_ID, notification)
            }

            else -> {
                notificationManager.notify(NOTIFICATION_ID, notification)
            }
        }
    }

}
