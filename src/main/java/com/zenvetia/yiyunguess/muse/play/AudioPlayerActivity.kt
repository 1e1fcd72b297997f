/*
 * Shows the playback screen for one audio list: the list and starting id come from the intent, or
 * from the AudioPlayer singleton when the intent lacks them, and are passed to AudioPlayService at
 * startup. User actions such as seeking, 15-second skips, play/pause, mode switching and the list
 * and share dialogs are sent straight to AudioPlayer. The views change mostly through the player's
 * LiveData observers rather than directly. In onCreate the binding is set first, then the action
 * bar, so that tvTitle exists before any observer writes to it. The notification check then
 * decides whether init() runs; init() starts the service, subscribes to the player and binds the
 * listeners.
 */
package com.zenvetia.yiyunguess.muse.play

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.res.ColorRes
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.calligraphy.utils.ImmersiveBarHelper
import com.zenvetia.calligraphy.utils.NotificationUtils
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityAudioPlayerBinding
import com.zenvetia.yiyunguess.muse.MuseDetailList
import com.zenvetia.yiyunguess.muse.MuseShareDialog
import java.util.Formatter

/**
 * 音频播放详情页，只负责 UI 渲染与用户交互。
 */
class AudioPlayerActivity : BaseActivity() {

    companion object {
        /**
         * The extra keys "audioList" and "currentAudioId" must match the keys read by the
         * audioList and currentAudioId lazy properties below.
         */
        fun createIntent(
            context: Context,
            audioList: ArrayList<MuseDetailList>,
            currentAudioId: Int
        ): Intent {
            return Intent(context, AudioPlayerActivity::class.java).apply {
                putParcelableArrayListExtra("audioList", audioList)
                putExtra("currentAudioId", currentAudioId)
            }
        }
    }

    /**
     * Set in onCreate before setContentView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityAudioPlayerBinding

    /** 自定义 ActionBar 中的标题 TextView，用于动态更新音频标题 */
    private lateinit var tvTitle: TextView

    /** 通知权限申请，授予后初始化 */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { if (it) init() }

    /** 音频列表弹窗，懒加载 */
    private val audioListDialog by lazy { AudioListDialog.newInstance() }

    /** 当前页面展示的音频列表，未传入时取播放器中的列表 */
    private val audioList: ArrayList<MuseDetailList> by lazy {
        // A missing list and an empty list are treated alike, so both fall back to the player's
        // items; if those items are not an ArrayList, the safe cast yields an empty list. The
        // value is computed once, on first access.
        val list = intent?.getParcelableArrayListExtra<MuseDetailList>("audioList") ?: arrayListOf()
        if (list.isEmpty()) {
            AudioPlayer.getInstance().items as? ArrayList<MuseDetailList> ?: arrayListOf()
        } else {
            list
        }
    }

    /**
     * 音频分享弹窗引用，用于防重复弹出：
     * 如果已有弹窗且正在显示，则不重复创建。
     */
    private var shareDialog: MuseShareDialog? = null

    /** 当前音频 id，未传入时取播放器当前音频的 id */
    private val currentAudioId: Int by lazy {
        // An absent extra and an explicit 0 cannot be told apart, so both fall back to the
        // player's current audio, and to 0 when there is none.
        val id = intent?.getIntExtra("currentAudioId", 0) ?: 0
        if (id == 0) {
            AudioPlayer.getInstance().currentAudio?.courseDetailId ?: 0
        } else {
            id
        }
    }

    /** 根据音频列表大小更新播放模式 UI，并启动播放 Service */
    private fun updatePlayModeAndService() {
        // A list of one or zero items gets the single-item loop UI, and the list button is hidden
        // with INVISIBLE, so it keeps its layout space.
        when {
            audioList.size <= 1 -> {
                binding.playModeText.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.audio_single_loop_mode_open_icon, 0, 0
                )
                binding.playModeText.text = getString(StringResourceIds.al_open_loop)
                binding.courseListText.visibility = View.INVISIBLE
            }

            else -> {
                binding.playModeText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.audio_single_mode_icon, 0, 0
                )
                binding.playModeText.text = getString(StringResourceIds.al_single_play)
                binding.courseListText.visibility = View.VISIBLE
            }
        }
        // From API 26 a background-capable start goes through startForegroundService, and the
        // platform then expects the service to call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(
                AudioPlayService.Companion.createIntent(
                    this,
                    audioList,
                    currentAudioId
                )
            )
        } else {
            startService(AudioPlayService.Companion.createIntent(this, audioList, currentAudioId))

        }

    }

    /**
     * 检查通知权限：已开启则直接初始化；
     * 未开启时 Android 13 及以上申请权限，否则打开通知设置页。
     */
    private fun checkNotificationAndInit() {
        // Only the already-enabled branch calls init here; after a permission request, init waits
        // for the launcher callback, which skips it when the permission is denied.
        if (!NotificationUtils.areNotificationsEnabled(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                NotificationUtils.openNotificationSettings(this)
            }
        } else {
            init();
        }
    }

    /** 订阅播放器 LiveData，将播放状态同步到 UI */
    private fun observeLiveData() {
        // 订阅音频信息变化
        AudioPlayer.getInstance().liveData.currentAudioData.observe(this, Observer {
            // Each observer is tied to this activity's lifecycle, so it stops receiving updates
            // once the activity is destroyed.
            updateAudioInfo(it)
        })
        // 订阅播放状态变化
        AudioPlayer.getInstance().liveData.stateData.observe(this, Observer {
            updatePlayPauseIcon(it)
        })
        // 订阅播放进度变化
        AudioPlayer.getInstance().liveData.progressData.observe(
            this, Observer {
                updateProgressUi(it)
            }
        )
        // 订阅缓冲进度变化
        AudioPlayer.getInstance().liveData.bufferData.observe(
            this,
            Observer {
                binding.playProgressBar.secondaryProgress = it
            }
        )
        // 订阅播放模式变化
        AudioPlayer.getInstance().liveData.modeData.observe(
            this,
            Observer {
                updatePlayModeUi(it)
            }
        )
        // 订阅重置信号，重置 UI 到初始状态
        AudioPlayer.getInstance().liveData.resetData.observe(
            this,
            Observer {
                resetPlayerUi()
            }
        )
        // 订阅总时长变化，更新进度条最大值和总时长文本
        AudioPlayer.getInstance().liveData.durationData.observe(
            this,
            Observer {
                // Progress and max are in milliseconds, the unit formatTime expects; this replaces
                // the max that updateAudioInfo derived from the item's duration.
                binding.playProgressBar.max = it
                binding.totalTimeText.text = formatTime(it)
            }
        )
        // 订阅分享请求，未弹出过分享弹窗时弹出
        AudioPlayer.getInstance().liveData.completedAudioData.observe(
            this,
            Observer {
                // The flag is stored on the delivered audio object itself, so a redelivery of the
                // same object, for example on re-subscription, does not open the share dialog
                // again.
                if(!it.isShowShareDialog){
                    showShareDialog(it)
                    it.isShowShareDialog = true;
                }
            }
        )
    }

    private val onSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // This runs for both drags and programmatic updates, so the time label follows the
            // thumb while dragging; the actual seek happens only when the touch ends.
            binding.currentTimeText.text = formatTime(seekBar.progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // When the player is not ready, the thumb snaps back to 0 and a loading message is
            // shown instead of seeking.
            if (AudioPlayer.getInstance().isReady) {
                AudioPlayer.getInstance().seekTo(seekBar.progress)
            } else {
                updateProgressUi(0)
                ToastUtils.showToast(this@AudioPlayerActivity, this@AudioPlayerActivity.getString(StringResourceIds.al_load_resource))
            }
        }
    }

    /** 绑定控件点击事件 */
    private fun bindListeners() {
        binding.playProgressBar.setOnSeekBarChangeListener(onSeekBarChangeListener)
        binding.backOffIcon.setOnClickListener { seekBackward(it) }
        binding.forwardButton.setOnClickListener { seekForward(it) }
        binding.playButton.setOnClickListener { togglePlay(it) }
        binding.playModeText.setOnClickListener { switchPlayMode(it) }
        binding.courseListText.setOnClickListener { showAudioList(it) }
        binding.shareText.setOnClickListener { showShareFromCurrent(it) }
    }

    /** 快退 15 秒 */
    private fun seekBackward(view: View) {
        if (!AudioPlayer.getInstance().isReady) return
        // Clamped at 0, in milliseconds: progress 9000 gives -6000, so the target is 0, while
        // progress 40000 gives 25000.
        val targetProgress = if (binding.playProgressBar.progress - 15000 <= 0) 0
        else binding.playProgressBar.progress - 15000
        binding.currentTimeText.text = formatTime(targetProgress)
        binding.playProgressBar.progress = targetProgress
        AudioPlayer.getInstance().seekTo(targetProgress)
    }

    /** 快进 15 秒 */
    private fun seekForward(view: View) {
        if (!AudioPlayer.getInstance().isReady) return
        // Clamped to the player's duration: with a duration of 120000 and progress 110000, the sum
        // 125000 exceeds it, so the target is 120000.
        val targetProgress =
            if (binding.playProgressBar.progress + 15000 >= AudioPlayer.getInstance().duration)
                AudioPlayer.getInstance().duration
            else binding.playProgressBar.progress + 15000
        binding.currentTimeText.text = formatTime(targetProgress)
        binding.playProgressBar.progress = targetProgress
        AudioPlayer.getInstance().seekTo(targetProgress)
    }

    private fun togglePlay(view: View) {
        AudioPlayer.getInstance().togglePlayPause()
    }

    /** 切换循环播放模式 */
    private fun switchPlayMode(view: View) {
        AudioPlayer.getInstance().toggleMode()
    }

    /**
     * 显示音频列表弹窗，检查是否已展示以防重复弹出。
     */
    private fun showAudioList(view: View) {
        // The same lazily created dialog instance is reused; showNow runs the transaction
        // immediately, and the visibility check stops a second show while it is on screen.
        if (!audioListDialog.isVisible) {
            audioListDialog.showNow(supportFragmentManager, "AudioListDialog")
        }
    }

    /** 分享当前播放的音频 */
    private fun showShareFromCurrent(view: View) {
        // currentAudio may be null; showShareDialog then fills every field with an empty string.
        showShareDialog(AudioPlayer.getInstance().currentAudio)
    }

    /** 重置播放 UI 到无播放状态 */
    private fun resetPlayerUi() {
        tvTitle.text = ""
        binding.backgroundImage.setImageURI("")
        binding.playButton.setImageResource(R.drawable.audio_pause_icon)
        binding.currentTimeText.text = getString(StringResourceIds.audio_player_start_time)
        binding.totalTimeText.text = getString(StringResourceIds.audio_player_start_time)
        binding.playProgressBar.max = 1
        binding.playProgressBar.secondaryProgress = 0
        binding.playProgressBar.progress = 0
    }

    private fun updateProgressUi(position: Int) {
        binding.currentTimeText.text = formatTime(position)
        binding.playProgressBar.progress = position
    }

    private fun updatePlayModeUi(mode: Int) {
        // The mode label only changes while this page's audio id is present in the player's items;
        // otherwise the update is ignored.
        val currentAudio = AudioPlayer.getInstance().items.find {
            it.courseDetailId == currentAudioId
        }
        currentAudio?.let {
            when (mode) {
                // 999, 99 and 9 each pick a drawable and label, and any other value leaves the
                // label unchanged.
                999 -> {
                    binding.playModeText.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        R.drawable.audio_order_mode_icon, 0, 0
                    )
                    binding.playModeText.text = getString(StringResourceIds.al_order_play)
                }

                99 -> {
                    // With one item or none, the wording matches the single-item state set by
                    // updatePlayModeAndService.
                    if (AudioPlayer.getInstance().itemCount <= 1) {
                        binding.playModeText.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.audio_single_loop_mode_open_icon, 0, 0
                        )
                        binding.playModeText.text = getString(StringResourceIds.al_open_loop)
                    } else {
                        binding.playModeText.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.audio_single_loop_mode_open_icon, 0, 0
                        )
                        binding.playModeText.text = getString(StringResourceIds.al_single_loop)
                    }
                }

                9 -> {
                    if (AudioPlayer.getInstance().itemCount <= 1) {
                        binding.playModeText.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.audio_single_loop_mode_close_icon, 0, 0
                        )
                        binding.playModeText.text = getString(StringResourceIds.al_close_loop)
                    } else {
                        binding.playModeText.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.audio_single_mode_icon, 0, 0
                        )
                        binding.playModeText.text = getString(StringResourceIds.al_single_play)
                    }
                }
            }
        }
    }

    private fun updatePlayPauseIcon(state: Int) {
        when (state) {
            // 200 and 300 show the play icon and 100 and 400 the pause icon; any other state keeps
            // the current icon.
            200, 300 -> binding.playButton.setImageResource(R.drawable.audio_play_icon)
            100, 400 -> binding.playButton.setImageResource(R.drawable.audio_pause_icon)
        }
    }

    /** 初始化自定义 ActionBar，设置透明背景和白色文字 */
    private fun initActionBar() {
        // customActionBar comes from BaseActivity. Because tvTitle is assigned here, this must run
        // before any observer calls updateAudioInfo or resetPlayerUi.
        customActionBar.setBackgroundColor(
            ContextCompat.getColor(
                this,
                ColorRes.transparent
            )
        )
        customActionBar.findViewById<ImageView>(ViewIds.actionbarButtonBack).imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.white))
        tvTitle =
            (customActionBar.findViewById<View>(ViewIds.actionbarTitle) as TextView).apply {
                setTextColor(
                ContextCompat.getColor(
                    this@AudioPlayerActivity,
                    ColorRes.white
                )
            )
        }
    }

    private fun showShareDialog(audio: MuseDetailList?) {
        // `!= true` is true both when no dialog exists and when the existing one is not visible; a
        // fresh instance is then built from the latest audio.
        if (shareDialog?.isVisible != true) {
            shareDialog = MuseShareDialog.Companion.newInstance(
                imageUrl = audio?.backgroundImg ?: "",
                title = audio?.title ?: "",
                content = audio?.briefIntroduction ?: ""
            )
            shareDialog?.showNow(supportFragmentManager, "MuseShareDialog")
        }
    }

    /**
     * Runs the same init as the permission path, so the service is started and the listeners are
     * bound each time this is called.
     */
    override fun onFirstLoad() {
        init()
    }

    override fun onReload() {
        init()
    }

    /**
     * Order: the service is started with the list and id first, then LiveData is observed, then
     * the click and seek listeners are attached.
     */
    private fun init() {
        updatePlayModeAndService()
        observeLiveData()
        bindListeners()
    }

    /** 根据当前音频数据更新标题、封面图、总时长等 UI */
    private fun updateAudioInfo(audio: MuseDetailList) {
        tvTitle.text = audio.title
        binding.backgroundImage.setImageURI(audio.backgroundImg ?: "")
        binding.playProgressBar.secondaryProgress = 0
        binding.playProgressBar.progress = 0
        binding.currentTimeText.text = getString(StringResourceIds.audio_player_start_time)
        // The item's duration is in seconds and is scaled to milliseconds. For example, 185 gives
        // a max of 185000 and a label of "03:05", while null gives 0 and "00:00".
        binding.playProgressBar.max = (audio.duration ?: 0) * 1000
        binding.totalTimeText.text = formatTime((audio.duration ?: 0) * 1000)
    }

    /** 将毫秒时长格式化为 mm:ss 字符串（分钟数包含小时折算部分） */
    fun formatTime(millis: Int): String {
        // Integer division drops partial seconds. For example, 3725000 ms gives 3725 s, so seconds
        // is 5, minutes is 2 and hours is 1, and the hours fold into the minutes as "62:05".
        val totalSeconds = millis / 1000
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60
        val hours = totalSeconds / 60 / 60
        return Formatter().format("%02d:%02d", hours * 60 + minutes, seconds).toString()
    }

    /** 沉浸式状态栏，将占位 View 的高度设为状态栏高度 */
    override fun initStatusBar() {
        // The callback receives the status bar height; assigning the modified layoutParams back to
        // the spacer makes the new height take effect.
        with(ImmersiveBarHelper) {
            immerse(decorFitsSystemWindows = false, lightStatusBars = false, color = Color.TRANSPARENT) { statusHeight ->
                (binding.spacer.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = statusHeight
                }.let { binding.spacer.layoutParams = it }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding exists before super.onCreate, so anything BaseActivity calls from there,
        // such as initStatusBar reading binding.spacer, can already use it.
        binding = ActivityAudioPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        initActionBar()
        checkNotificationAndInit()
    }
}
