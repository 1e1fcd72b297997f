/*
 * Shows a tabbed pager of course types for the page type passed in through the arguments.
 * onViewCreated binds the view and logs a page-show event. It then wires the adapter and a
 * LiveData observer, and only after that asks the view model to load course types. Each non-empty
 * list goes to the adapter, and the tabs are rebuilt from the items' courseName values.
 */
package com.zenvetia.yiyunguess.muse

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zenvetia.calligraphy.base.BaseFragment
import com.zenvetia.calligraphy.utils.Tracker
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.MuseFragmentBinding
import kotlinx.coroutines.launch

class MuseFragment : BaseFragment(R.layout.muse_fragment) {

    companion object {

        /**
         * The page type is stored under "bundleData", the same key pageType reads back, so the two
         * must change together.
         */
        fun newInstance(pageType: Int): MuseFragment {
            val fragment = MuseFragment()
            val bundle = Bundle()
            bundle.putInt("bundleData", pageType)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mViewBinding: MuseFragmentBinding

    private val viewModel by lazy {
        ViewModelProvider(this)[VoiceMuseViewModel::class.java]
    }

    /**
     * Lazy, so the arguments are read on first use in setupViewPager, after attach; a missing
     * argument yields 0.
     */
    private val pageType by lazy {
        arguments?.getInt("bundleData")?: 0
    }

    private fun loadCourseTypes() {
        viewModel.getCourseType()
    }

    private fun setupViewPager() {
        val adapter = MuseVpAdapter(childFragmentManager, pageType)
        mViewBinding.museVp.adapter = adapter
        // Keeps up to three pages on each side of the current one alive instead of destroying
        // them.
        mViewBinding.museVp.offscreenPageLimit = 3

        viewModel.courseTypes.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                // A null or empty emission leaves the adapter and the existing tabs unchanged.
                if (it.isNullOrEmpty()) return@launch
                adapter.setData(it)
                TabIndicatorHelper.bindColorTabs(
                    requireContext(),
                    mViewBinding.museTab,
                    mViewBinding.museVp,
                    it.map { item -> item.courseName }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding = MuseFragmentBinding.bind(view)
        Tracker.track("psy_meditation_list_page_show", "psy_meditationlist_page")

        // This needs mViewBinding assigned above, so binding must come first.
        setupViewPager()
        loadCourseTypes()
    }
}
