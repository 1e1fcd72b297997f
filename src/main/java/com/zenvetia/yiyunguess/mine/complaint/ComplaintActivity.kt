/*
 * Shows a list of complaint options for one consultation, lets the user pick one and optionally
 * type text, and submits the choice through the view model. onCreate inflates the layout and wires
 * the adapter. It then attaches the observers before asking for the list, so both the list and the
 * submit result reach listeners that are already in place. The adapter reports the picked item
 * through a callback into selectedItem and keeps the typed text itself, and onSubmitClick reads
 * both. A successful submit shows a toast and closes the screen shortly after.
 */
package com.zenvetia.yiyunguess.mine.complaint

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.Tracker
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityComplaintBinding

@Route(path = "/app/ComplaintActivity")
class ComplaintActivity : BaseActivity() {
    private val viewModel: LivePlayViewModel by viewModels()
    private lateinit var binding: ActivityComplaintBinding
    private lateinit var adapter: ComplaintAdapter
    private var selectedItem: ComplaintItemEntity? = null
    /**
     * Read lazily from the launching intent; a missing extra gives 0, and that 0 is still
     * submitted and tracked.
     */
    private val consultId by lazy {
        intent?.getIntExtra("consultId", 0) ?: 0
    }

    companion object {
        /**
         * The extra key here must match the key that consultId reads.
         */
        fun createIntent(context: Context, consultId: Int) =
            Intent(context, ComplaintActivity::class.java).apply {
                putExtra("consultId", consultId)
            }
    }

    private fun initRecyclerView() {
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        // The list starts empty and fills once complaintListLiveData emits; the callback only
        // records the chosen item and is not cleared when the list is replaced.
        adapter = ComplaintAdapter(listOf()) { itemEntity ->
            selectedItem = itemEntity
        }
        binding.rvContent.adapter = adapter
        binding.tvSubmit.setOnClickListener { onSubmitClick(it) }
    }

    private fun onSubmitClick(view: View) {
        val selected = selectedItem
        if (selected == null) {
            ToastUtils.showToast(this, "请选择你要投诉的选项")
            return
        }
        // This is the text typed in the adapter's last row, which the adapter resets whenever a
        // different option is chosen.
        val inputText = adapter.inputText
        // The option with id 7 requires a written description
        if (selected.id == 7 && inputText.isEmpty()) {
            ToastUtils.showToast(this, "请输入你要投诉的内容")
            return
        }
        // A null option id is sent as 0.
        viewModel.submitComplaint(selected.id ?: 0, inputText, "yiyunMaster", consultId)
        Tracker.track("yycc171", "jb_page", arrayOf(consultId.toString()))
    }

    private fun observeViewModel() {
        viewModel.complaintListLiveData.observe(
            this
        ) {
            // A null or empty list keeps the current rows and only shows an error toast.
            if (!it.isNullOrEmpty())
                adapter.updateItems(it)
            else
                ToastUtils.showToast(this, "获取内容失败，请稍后重试")
        }
        viewModel.submitResult.observe(
            this
        ) {
            if (it) {
                ToastUtils.showToast(this, "我们会尽快核实您的举报内容，请您耐心等待")
                // Finishes 200 ms later; the isFinishing check skips finish on a screen that is
                // already closing.
                binding.root.postDelayed({
                    if (!isFinishing)
                        finish()
                }, 200L)
            } else
                ToastUtils.showToast(this, "提交失败，请稍后重试")
        }
        // Requested only after both observers are attached.
        viewModel.getComplaintList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityComplaintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setActionBarTitle(getString(StringResourceIds.complaint_title))
        initRecyclerView()
        observeViewModel()
        Tracker.track("tousu_page_show", "tousu_page", arrayOf(consultId.toString()))
    }
}
