/*
 * Shows the courses of one course type as a vertical list with pull-to-refresh and load-more.
 * newInstance puts the course type and a page index into the argument bundle, and the lazy
 * properties read them back. When onViewCreated finds a course type, it wires the list to the view
 * model and sends the first request. Each list emission from the view model replaces the adapter's
 * rows for page 1 and appends rows for later pages. The noMoreData value closes load-more for
 * good.
 */
package com.zenvetia.yiyunguess.muse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.calligraphy.base.BaseFragment
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.MuseTabFragfmentBinding

class MuseTabFragment : BaseFragment(R.layout.muse_tab_fragfment) {

    /**
     * Null when the fragment has no arguments or no "bundleData" entry, and then onViewCreated
     * sets up nothing.
     */
    val courseTypeEntity by lazy {
        arguments?.getParcelable<VoiceCourseTypeEntity>("bundleData")
    }

    /**
     * Falls back to 0 without arguments, and goes unchanged to every row holder through the
     * adapter.
     */
    val pageIndex by lazy {
        arguments?.getInt("bundleDataExt1") ?: 0
    }

    /**
     * Set in onCreateView, so setupViews can only run after the view is inflated.
     */
    private lateinit var mViewBinding: MuseTabFragfmentBinding

    /**
     * Scoped to this fragment, so each tab instance holds its own view model and list state.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(VoiceMuseViewModel::class.java)
    }

    private var adapter: MuseTabRvAdapter? = null

    private fun requestCourseList() {
        viewModel.getVoiceMuseCourseList(this.courseTypeEntity?.courseType ?: "")
    }

    private fun setupViews() {
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mViewBinding.museRv.layoutManager = linearLayoutManager
        adapter = MuseTabRvAdapter(pageIndex)
        mViewBinding.museRv.adapter = adapter
        // Both refresh and load-more are finished on every emission, so neither spinner stays
        // stuck. An empty or null list leaves the current rows untouched; a later page is added
        // after them.
        viewModel.getVoiceEntity().observe(viewLifecycleOwner) {
            mViewBinding.refreshLayout.finishRefresh()
            mViewBinding.refreshLayout.finishLoadMore()
            if (!it?.list.isNullOrEmpty()) {
                // A null pageNum counts as page 1: pageNum 1 replaces the rows through setItems,
                // and pageNum 3 appends to the list returned by getItems.
                if ((it!!.pageNum ?: 1) <= 1) adapter?.setItems(it.list) else adapter?.getItems()?.addAll(it.list!!)
                adapter?.notifyDataSetChanged()
            }
        }

        // A refresh sends the same request as the first load.
        mViewBinding.refreshLayout.setOnRefreshListener {
            val id = this.courseTypeEntity?.courseType ?: ""
            viewModel.getVoiceMuseCourseList(id)
        }

        // Only true ends load-more, while false or null leave the footer as it is.
        viewModel.noMoreData.observe(viewLifecycleOwner){
            if (it == true){
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        mViewBinding.refreshLayout.setOnLoadMoreListener {
            val courseType = this.courseTypeEntity?.courseType ?: ""
            viewModel.loadNextPage(courseType)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = MuseTabFragfmentBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (this.courseTypeEntity != null) {
            setupViews()
            requestCourseList()
        }
    }

    companion object {
        /**
         * These keys must match the ones read by courseTypeEntity and pageIndex.
         */
        fun newInstance(item: VoiceCourseTypeEntity,pageIndex:Int): MuseTabFragment {
            val fragment = MuseTabFragment()
            val bundleData = Bundle()
            bundleData.putParcelable("bundleData", item)
            bundleData.putInt("bundleDataExt1", pageIndex)
            fragment.arguments = bundleData
            return fragment
        }
    }
}
