/*
 * Shows a two-tab ViewPager with a floating mini-player bar that mirrors the shared AudioPlayer
 * singleton. onCreate inflates the binding, builds the tabs, then wires the bar to the player's
 * two LiveData streams. Each emission repaints the bar from the singleton's current fields, not
 * from the emitted value. onResume hides the bar when the stored login flag is false, and the
 * bar's clicks go to companion functions that take the activity explicitly.
 */
package com.zenvetia.yiyunguess.muse

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.calligraphy.utils.Tracker
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityVoiceMuseHomeBinding
import com.zenvetia.yiyunguess.muse.play.AudioPlayer
import com.zenvetia.yiyunguess.muse.play.AudioPlayerActivity
import app.prefs.AppInfoStore

class VoiceMuseHomeActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityVoiceMuseHomeBinding
    private var adapter: VoiceMuseVpAdapter? = null
    /**
     * Index of the tab to open first; it is 0 when the intent or the extra is missing.
     */
    private val bundleData by lazy {
        intent?.getIntExtra("bundleData", 0) ?: 0
    }
    /**
     * Read only to be handed to the adapter; this activity does nothing else with it.
     */
    private val bundleDataExt by lazy {
        intent?.getIntExtra("bundleDataExt1", 0) ?: 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setupViewPager and setupObservers, because both read the lateinit
        // binding.
        mViewBinding = ActivityVoiceMuseHomeBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)

        setupViewPager()

       setupObservers()

        
        Tracker.track("yycc90", "mxlby_page")
    }

    private fun setupViewPager() {
        val tabLables =
            arrayListOf(getString(StringResourceIds.al_voice), getString(StringResourceIds.al_muse))
        adapter =
            VoiceMuseVpAdapter(supportFragmentManager, tabLables, bundleDataExt)
        mViewBinding.mainVp.adapter = adapter
        // With exactly two tabs, a limit of 2 keeps both pages alive while switching.
        mViewBinding.mainVp.offscreenPageLimit = 2
        TabIndicatorHelper.bindTriangleTabs(this, mViewBinding.mainTab, mViewBinding.mainVp, tabLables)
        mViewBinding.backBtn.setOnClickListener { onBackClick(this@VoiceMuseHomeActivity,it) }
        // The indicator is told the page directly as well, so it matches the start page; for
        // example, bundleData 1 selects the tab labelled al_muse.
        mViewBinding.mainVp.currentItem = bundleData
        mViewBinding.mainTab.onPageSelected(bundleData)
    }


      private fun setupObservers() {
        // The first paint comes straight from the singleton: the bar is hidden when no audio is
        // current, and a playState of 100 or 400 shows the play icon, any other value the pause
        // icon.
        mViewBinding.museFloatingWindow.root.visibility =
            if (AudioPlayer.getInstance().currentAudio == null) View.GONE else View.VISIBLE
        mViewBinding.museFloatingWindow.ivImg.setImageURI(AudioPlayer.getInstance().currentAudio?.backgroundImg)
        mViewBinding.museFloatingWindow.ivPlay.setImageResource(
            if (AudioPlayer.getInstance().playState == 100 || AudioPlayer.getInstance().playState == 400) {
                R.drawable.muse_floating_window_play_icon
            } else {
                R.drawable.muse_floating_window_pause_icon
            }
        )
        mViewBinding.museFloatingWindow.ivPlay.setOnClickListener { onPlayButtonClick(it) }
        mViewBinding.museFloatingWindow.ivImg.setOnClickListener{ onCoverClick(this,it) }
        mViewBinding.museFloatingWindow.ivClose.setOnClickListener{ onStopButtonClick(this,it) }
        val ld = AudioPlayer.getInstance().liveData.currentAudioData
        // The observer ignores its argument and rereads the singleton. It stays bound to this
        // activity's lifecycle, and every emission forces the bar VISIBLE, even after close or
        // onResume hid it.
        val observeOnce = Observer<MuseDetailList> {
            mViewBinding .museFloatingWindow.ivImg.setImageURI(AudioPlayer.getInstance().currentAudio?.backgroundImg)
            mViewBinding .museFloatingWindow.ivPlay.setImageResource(
                if (AudioPlayer.getInstance().playState == 100 || AudioPlayer.getInstance().playState == 400) {
                    R.drawable.muse_floating_window_play_icon
                } else {
                    R.drawable.muse_floating_window_pause_icon
                }
            )
            mViewBinding.museFloatingWindow.root.visibility = View.VISIBLE
        }
        ld.observe(this, observeOnce)
        val ld2 = AudioPlayer.getInstance().liveData.stateData
        val observeOnce2 = Observer<Int> {
            mViewBinding .museFloatingWindow.ivImg.setImageURI(AudioPlayer.getInstance().currentAudio?.backgroundImg)
            mViewBinding .museFloatingWindow.ivPlay.setImageResource(
                if (AudioPlayer.getInstance().playState == 100 || AudioPlayer.getInstance().playState == 400) {
                    R.drawable.muse_floating_window_play_icon
                } else {
                    R.drawable.muse_floating_window_pause_icon
                }
            )
            mViewBinding.museFloatingWindow.root.visibility = View.VISIBLE
        }
        ld2.observe(this, observeOnce2)
    }

    override fun onResume() {
        super.onResume()
        // Only a false flag changes anything; when it is true the bar keeps whatever visibility it
        // had.
        val b = AppInfoStore.loginStatus.get()
        if (!b) {
            mViewBinding.museFloatingWindow.root.visibility = View.GONE
        }
    }

    companion object{
        private fun onPlayButtonClick(view: View) {
            AudioPlayer.getInstance().togglePlayPause()
        }
        private fun onCoverClick(activity: VoiceMuseHomeActivity, view: View) {
            val items = AudioPlayer.getInstance().items as ArrayList<MuseDetailList>
            // Opens the full player with the whole queue, falling back to id 0 when no audio is
            // current.
            val audioId = AudioPlayer.getInstance().currentAudio?.courseDetailId ?: 0
            activity.startActivity( AudioPlayerActivity.createIntent(activity, items, audioId))
        }
        private  fun onStopButtonClick(activity: VoiceMuseHomeActivity, view: View) {
            // The bar is hidden in both branches. Only when playState is neither 100 nor 400 is
            // togglePlayPause called first.
            if (AudioPlayer.getInstance().playState == 100 || AudioPlayer.getInstance().playState == 400) {
                activity.mViewBinding .museFloatingWindow.root.visibility = View.GONE
            } else {
                AudioPlayer.getInstance().togglePlayPause()
                activity.mViewBinding .museFloatingWindow.root.visibility = View.GONE
            }
        }
        private fun onBackClick(activity: VoiceMuseHomeActivity,view: View) {
            activity.finish()
        }

    }
}
