/*
 * Shows the "sound" course list as a two-column grid with pull-to-refresh and load-more, fed by
 * the view model's LiveData. Tapping a card while logged in asks the view model for that course's
 * details, and when that detail list arrives the audio player opens. onViewCreated binds the view
 * and registers the observers and listeners in setupViews before it requests the first page.
 */
package com.zenvetia.yiyunguess.muse

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.zenvetia.calligraphy.base.BaseFragment
import com.zenvetia.calligraphy.base.ItemClickListener
import com.zenvetia.calligraphy.utils.Tracker
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.VoiceFragmentBinding
import com.zenvetia.yiyunguess.muse.play.AudioPlayerActivity
import app.prefs.AppInfoStore

class VoiceFragment : BaseFragment(LayoutIds.voice_fragment) {
    companion object {
        fun newInstance() = VoiceFragment()
    }

    private val viewModel by lazy {
        ViewModelProvider(this)[VoiceMuseViewModel::class.java]
    }
    private val adapter = VoiceAdapter()
    /**
     * Assigned in onViewCreated; reading it before then throws.
     */
    private lateinit var mViewBinding: VoiceFragmentBinding

    private fun loadSoundList() {
        viewModel.getVoiceMuseCourseList("sound")
    }

    private fun setupViews() {
        mViewBinding.recyclerView.isNestedScrollingEnabled = false
        mViewBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        mViewBinding.recyclerView.adapter = adapter
        adapter.itemClickListener = object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                Tracker.track("click_sound_card", "psy_soundlist_page")
                // The click is tracked before the login check, so logged-out taps are still
                // recorded but do nothing else.
                if (!AppInfoStore.loginStatus.get()) return
                // A null courseId is sent as 0.
                viewModel.getMuseDetailList(adapter.getItem(position).courseId ?: 0)
            }
        }
        viewModel.museDetails.observe(viewLifecycleOwner) { list ->
            if (list.isNullOrEmpty()) return@observe
            // The player gets the whole detail list and starts at the first entry's
            // courseDetailId, or 0 if that is null.
            startActivity(AudioPlayerActivity.createIntent(requireContext(), list as ArrayList<MuseDetailList>,list[0].courseDetailId?:0))
        }
        // Both spinners stop on every emission, even a null one, so each response ends any refresh
        // or load-more in progress.
        viewModel.getVoiceEntity().observe(viewLifecycleOwner) {
            mViewBinding.refreshLayout.finishRefresh()
            mViewBinding.refreshLayout.finishLoadMore()
            // A null or empty page leaves the adapter's current data unchanged; a later page is
            // added after the rows already shown.
            it?.list?.let { data ->
                if (data.isNotEmpty()) {
                    // A null pageNum counts as page 1 and replaces the rows, while pageNum 3
                    // appends them. The append changes the adapter's list in place, and the full
                    // notify after it redraws the grid.
                    if ((it.pageNum ?: 1) <= 1) adapter.setItems(data) else adapter.getItems().addAll(data)
                    adapter.notifyDataSetChanged()
                }
            }
        }
        viewModel.noMoreData.observe(viewLifecycleOwner) {
            it?.let {
                // Only true disables load-more; false or null leaves the footer alone.
                if (it) mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        mViewBinding.refreshLayout.setOnRefreshListener {
            loadSoundList()
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            // Load-more asks the view model for the next page of the same "sound" type that
            // refresh reloads.
            viewModel.loadNextPage("sound")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding = VoiceFragmentBinding.bind(view)
        Tracker.track("psy_sound_list_page_show", "soundlist_page")
        setupViews()
        // Runs after setupViews so that the observers are already registered when the first page
        // comes back.
        loadSoundList()
    }
}
