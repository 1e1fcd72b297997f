/*
 * Shows one meditation course: header details from the VoiceList in the launching Intent, a
 * chapter list loaded through VoiceMuseViewModel, and a floating playback bar driven by the shared
 * AudioPlayer singleton. onCreate binds the header, sets up the RecyclerView and its chapter
 * observer, requests the chapters, then binds the playback bar and its observers. Whenever the
 * player's current audio or state changes, a "muse_last_play" key is cached. When chapters arrive,
 * that key is read back to mark and scroll to the last played chapter. Courses of type 1 send
 * non-VIP users to purchase instead of playback.
 */
package com.zenvetia.yiyunguess.muse

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.prefs.CacheInfoStore
import app.prefs.UserInfoStore
import app.prefs.AppInfoStore

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.appbar.AppBarLayout
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.calligraphy.base.ItemClickListener
import com.zenvetia.calligraphy.utils.PriceFormatUtils
import com.zenvetia.calligraphy.utils.Tracker
import com.zenvetia.calligraphy.utils.ImmersiveBarHelper
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityMuseCourseBinding
import com.zenvetia.yiyunguess.muse.play.AudioPlayerActivity
import com.zenvetia.yiyunguess.muse.play.AudioPlayer
import com.zenvetia.yiyunguess.vip.BuyVipActivity

class MuseDetailActivity: BaseActivity() {

    companion object Launcher {
        /**
         * The extra keys "bundleData" and "bundleDataExt1" must match the ones read by the lazy
         * properties below.
         */
        fun start(context: Context, voiceList: VoiceList, skuId: Int) {
            val intent = Intent(context, MuseDetailActivity::class.java)
            intent.putExtra("bundleData", voiceList)
            intent.putExtra("bundleDataExt1", skuId)
            context.startActivity(intent)
        }
    }

    private val voiceList: VoiceList by lazy {
        // Falls back to an empty VoiceList when the extra is missing, so the header fields and
        // courseId may be null.
        intent?.getParcelableExtra<VoiceList>("bundleData") ?: VoiceList()
    }

    private val skuId: Int by lazy {
        // Defaults to 0 when absent; the value goes both to the adapter and to the VIP purchase
        // intents.
        intent?.getIntExtra("bundleDataExt1", 0) ?: 0
    }

    private val viewModel: VoiceMuseViewModel by lazy {
        ViewModelProvider(this).get(VoiceMuseViewModel::class.java)
    }

    /**
     * Assigned in onCreate before anything reads it; onRestart and onResume rely on that.
     */
    private lateinit var mViewBinding: ActivityMuseCourseBinding

    /**
     * Nullable because it is built in setupRecyclerView; the player observers reach it through
     * safe calls.
     */
    private var adapter: MuseDetailRvAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityMuseCourseBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        Tracker.track("psy_meditation_detail_page_show", "psy_meditationdetail_page")

        bindCourseInfo()
        setupRecyclerView()
        loadChapters()
        bindPlaybackViews()

        Tracker.track("yycc91", "mxlby_page")
    }

    private fun bindCourseInfo() = with(mViewBinding) {
        tvTitle.text = voiceList.title
        tvDesc.text = voiceList.briefIntroduction
        // loadImage then installs its own controller, with a 30x20 resized request, replacing the
        // one setImageURI just set.
        ivImgBg.setImageURI(voiceList.backgroundImg)
        loadImage(ivImgBg, voiceList.backgroundImg)

        // viewTotal null counts as 0. For 9999 the plain count string is used; for 25000,
        // 25000/10000.0 = 2.5 goes through formatPrice into the "format" string.
        tvCourseInfo.text = "${getString(R.string.al_muse_course_count, voiceList.courseAmount)}${
            if ((voiceList.viewTotal?:0) < 10000) "${getString(R.string.al_muse_exercise_number, (voiceList.viewTotal?:0))}" else "${getString(R.string.al_muse_exercise_number_format, PriceFormatUtils.formatPrice((voiceList.viewTotal ?: 0) / 10000.0))}"
        }"

        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val abs = Math.abs(1.0f * verticalOffset)
            tvCourseInfo.alpha = 1 - abs/ appBar.totalScrollRange
        })

        // Free courses (type 0) and VIP users never see the pay layout; every other type shows it
        // to non-VIP users.
        if (voiceList.type == 0 || UserInfoStore.isVip()) {
            notPayLayout.root.visibility = View.GONE
        } else {
            notPayLayout.root.visibility = View.VISIBLE
        }
        notPayLayout.payBtn.setOnClickListener {
            Tracker.track("click_psy_vip_btn", "psy_meditationdetail_page", voiceList.courseId.toString())
            startActivity(
                BuyVipActivity.Navigator.createIntent(
                    this@MuseDetailActivity,
                    skuId,
                    true
                )
            )
        }
        backBtn.setOnClickListener {
            finish()
        }
    }

    private fun setupRecyclerView() {
        val lm = LinearLayoutManager(this)
        lm.orientation = LinearLayoutManager.VERTICAL
        // The second argument is true only for free courses.
        adapter = MuseDetailRvAdapter(skuId, voiceList.type==0)
        mViewBinding.detailRv.layoutManager = lm
        mViewBinding.detailRv.adapter = adapter
        adapter?.itemClickListener = object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Only non-VIP clicks on type 1 courses are redirected to purchase; they return
                // before any playback starts.
                if (voiceList.type == 1 && !UserInfoStore.isVip()) {
                    startActivity(
                        BuyVipActivity.Navigator.createIntent(
                            this@MuseDetailActivity,
                            skuId,
                            true
                        )
                    )
                    return
                }
                viewModel.museDetails.value?.let { list ->
                    if (list.isNotEmpty()) {
                        // The click position indexes museDetails directly, so adapter rows are
                        // expected to keep the same order as that list.
                        val item = list[position]
                        Tracker.track("click_meditation_course_chapter_play", "psy_meditationdetail_page", voiceList.courseId.toString())
                        // Hands the whole chapter list and the clicked chapter's courseDetailId (0
                        // if null) to the player screen.
                        startActivity(AudioPlayerActivity.createIntent(this@MuseDetailActivity, viewModel.museDetails.value as ArrayList<MuseDetailList>, item.courseDetailId ?: 0))
                    }
                }
            }
        }
        // Each emission replaces all adapter items and then restores the last played position from
        // the cache.
        viewModel.museDetails.observe(this@MuseDetailActivity, Observer { list ->
            adapter?.setItems(list)
            adapter?.notifyDataSetChanged()

            val lastPlayIndex = findLastPlayedIndex(list)
            notifyScrollList(lastPlayIndex)
        })
    }

    private fun loadChapters() {
        // A missing courseId requests the list for id 0.
        viewModel.getMuseDetailList(voiceList.courseId ?: 0)
    }

    /**
     * The bar is hidden while the player has no current audio.
     */
    private fun bindPlaybackViews()  {
        // 播放控制条
        // play states 100 and 400 mean playback is not running
        mViewBinding.museFloatingWindow.root.visibility = if (AudioPlayer.getInstance().currentAudio == null) View.GONE else View.VISIBLE
        mViewBinding.museFloatingWindow.ivImg.setImageURI(AudioPlayer.getInstance().currentAudio?.backgroundImg)
        // Shows the pause icon while playback runs (state neither 100 nor 400) and the play icon
        // otherwise.
        mViewBinding.museFloatingWindow.ivPlay.setImageResource(if (AudioPlayer.getInstance().playState != 100 && AudioPlayer.getInstance().playState != 400) R.drawable.muse_floating_window_pause_icon else R.drawable.muse_floating_window_play_icon)

        mViewBinding.museFloatingWindow.ivPlay.setOnClickListener {
            AudioPlayer.getInstance().togglePlayPause()
        }
        mViewBinding.museFloatingWindow.ivImg.setOnClickListener {
            startActivity(AudioPlayerActivity.createIntent(this@MuseDetailActivity, AudioPlayer.getInstance().items as ArrayList<MuseDetailList>, AudioPlayer.getInstance().currentAudio?.courseDetailId ?: 0))
        }
        mViewBinding.museFloatingWindow.ivClose.setOnClickListener {
            // Close pauses only a running player, then hides the bar; the player keeps its current
            // audio.
            if (AudioPlayer.getInstance().playState != 100 && AudioPlayer.getInstance().playState != 400)
                AudioPlayer.getInstance().togglePlayPause()
            mViewBinding.museFloatingWindow.root.visibility = View.GONE
        }
        AudioPlayer.getInstance().liveData.currentAudioData.observe(this@MuseDetailActivity, Observer<MuseDetailList> {
            // The key is plain string concatenation, e.g. courseId 12 and courseDetailId 3 give
            // "123", the same form findLastPlayedIndex compares against.
            CacheInfoStore.putString("muse_last_play", "" + it.courseId + it.courseDetailId)
            // indexOf relies on MuseDetailList equality; audio from another course yields -1.
            val index = viewModel.museDetails.value?.indexOf(it) ?: -1
            val lastPlayIndex = adapter?.playingPosition ?: -1
            adapter?.playingPosition = index
            // Refreshes both the previously marked row and the new one so only one row shows as
            // playing.
            adapter?.notifyItemChanged(lastPlayIndex)
            adapter?.notifyItemChanged(index)
            mViewBinding.museFloatingWindow.ivImg.setImageURI(AudioPlayer.getInstance().currentAudio?.backgroundImg)
            mViewBinding.museFloatingWindow.ivPlay.setImageResource(if (AudioPlayer.getInstance().playState != 100 && AudioPlayer.getInstance().playState != 400) R.drawable.muse_floating_window_pause_icon else R.drawable.muse_floating_window_play_icon)
            // Any change of current audio brings the bar back, even after the user closed it.
            mViewBinding.museFloatingWindow.root.visibility = View.VISIBLE
        })
        // A state change repeats the same refresh; with no current audio the cached key becomes
        // "nullnull".
        AudioPlayer.getInstance().liveData.stateData.observe(this@MuseDetailActivity, Observer<Int>{ _ ->
            val item = AudioPlayer.getInstance().currentAudio
            CacheInfoStore.putString("muse_last_play", "" + item?.courseId + item?.courseDetailId)
            val index = viewModel.museDetails.value?.indexOf(item) ?: -1
            val lastPlayIndex = adapter?.playingPosition ?: -1
            adapter?.playingPosition = index
            adapter?.notifyItemChanged(lastPlayIndex)
            adapter?.notifyItemChanged(index)
            mViewBinding.museFloatingWindow.ivImg.setImageURI(AudioPlayer.getInstance().currentAudio?.backgroundImg)
            mViewBinding.museFloatingWindow.ivPlay.setImageResource(if (AudioPlayer.getInstance().playState != 100 && AudioPlayer.getInstance().playState != 400) R.drawable.muse_floating_window_pause_icon else R.drawable.muse_floating_window_play_icon)
            mViewBinding.museFloatingWindow.root.visibility = View.VISIBLE
        })
    }

    private fun findLastPlayedIndex(list: List<MuseDetailList>?): Int {
        // Picks the first chapter whose concatenated ids equal the cached key; when none match or
        // the list is null, the result is -1.
        val item = list?.firstOrNull {
            "" + it.courseId + it.courseDetailId == CacheInfoStore.getString("muse_last_play", "")
        }
        return list?.indexOf(item) ?: -1
    }

    private fun notifyScrollList(index: Int) {
        if(index < 0)
            return
        // For the first four rows the app bar stays expanded. Later rows collapse it so the list
        // gets room, e.g. index 6 of 10 collapses and scrolls. An index at or beyond itemCount is
        // ignored.
        if (index < 4) {
            mViewBinding.appBar.setExpanded(true)
            adapter?.playingPosition = index
            mViewBinding.detailRv.scrollToPosition(index)
        } else if (index < (adapter?.itemCount ?: 0)) {
            mViewBinding.appBar.setExpanded(false)
            adapter?.playingPosition = index
            mViewBinding.detailRv.scrollToPosition(index)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // On return from another screen, such as the VIP purchase, a user who has become VIP loses
        // the pay layout and the rows are redrawn for the new access.
        if (mViewBinding.notPayLayout.root.visibility == View.VISIBLE) {
            if (UserInfoStore.isVip()) {
                mViewBinding.notPayLayout.root.visibility = View.GONE
                adapter?.notifyDataSetChanged()
            } else {
                mViewBinding.notPayLayout.root.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A logged-out user never sees the playback bar, regardless of the player state.
        if (AppInfoStore.loginStatus.get().not())
            mViewBinding.museFloatingWindow.root.visibility = View.GONE
    }

    /**
     * Does nothing when the view or url is null; by default it requests a 30x20 decode.
     */
    fun loadImage(view: SimpleDraweeView?, url: String?, resizeWidth: Int = 30, resizeHeight: Int = 20){
        if (view == null || url == null){
            return
        }
        val resizeOptions = ResizeOptions(resizeWidth, resizeHeight)
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setResizeOptions(resizeOptions).build()
        val draweeController = Fresco.newDraweeControllerBuilder()
            .setOldController(view.controller)
            .setImageRequest(imageRequest)
            .build()
        view.controller = draweeController
    }

    override fun initStatusBar() {
        with(ImmersiveBarHelper) {
            // Draws behind a transparent status bar and pads the toolbar by the reported bar
            // height so its content stays below it.
            immerse(decorFitsSystemWindows = false, lightStatusBars = false, color = Color.TRANSPARENT) { statusBarHeight ->
                mViewBinding.toolbarLayout.setPadding(0, statusBarHeight, 0, 0)
            }
        }
    }
}
