/*
 * Shows a bottom-sheet dialog where the user picks one coupon and reports the chosen id, or an
 * empty string for none, through the callback. The coupon list comes from an OrderDetailViewModel
 * shared with the host context. updateJson stores the request JSON and asks the view model to
 * fetch. The LiveData observer registered in onCreate then fills the adapter, pre-checks the
 * coupon named by the JSON's "couponId", and switches between the empty and list layouts.
 */
package com.zenvetia.yiyunguess.order

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.ui.BottomDialog
import com.zenvetia.calligraphy.utils.DimenUtils
import com.zenvetia.calligraphy.utils.Tracker
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.DialogOrderCouponsBinding
import com.zenvetia.yiyunguess.order.adapter.CouponsAdapter

class CouponsChoiceDialog constructor(private val context: Context, var json: JsonObject,
                                      private val builder: BottomDialog.Builder,
                                      private val callback: (String) -> Unit
) : BottomDialog(context, builder) {

    companion object {
        fun create(context: Context, json: JsonObject,
                   callback: (String) -> Unit): CouponsChoiceDialog {
            val builder = BottomDialog.Builder()
            builder.setLayoutRes(LayoutIds.dialog_order_coupons)
            return CouponsChoiceDialog(context, json, builder, callback)
        }
    }

    private lateinit var binding: DialogOrderCouponsBinding
    /**
     * Resolved at construction from the host context, so the context must implement
     * ViewModelStoreOwner or the cast throws. The dialog then shares this instance with everything
     * else scoped to that host.
     */
    private val viewModel: OrderDetailViewModel =
        ViewModelProvider(context as ViewModelStoreOwner)[OrderDetailViewModel::class.java]


    /**
     * The field is replaced before the fetch because the observer reads "couponId" from it. That
     * way the pre-selection matches the request that produced the list.
     */
    fun updateJson(json: JsonObject) {
        this.json = json
        viewModel.getCoupons(json)
    }

    private var behavior: BottomSheetBehavior<View>? = null

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onNotUsedClick(view: View) {
        Tracker.track("notused_btn_click","ordersettlepage_popup")
        // The empty string is the "no coupon" result, the same value confirm sends when nothing is
        // checked.
        callback.invoke("")
        dismiss()
    }

    private fun onConfirmClick(couponsAdapter: CouponsAdapter, view: View) {
        Tracker.track("confirm_btn_click","ordersettlepage_popup")
        // Takes the first checked item. If none is checked, the callback gets "" just as with the
        // not-used button.
        val item = couponsAdapter.items.find { it.isCheck }
        val sid = item?.id ?: ""
        callback.invoke(sid)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogOrderCouponsBinding.inflate(LayoutInflater.from(getContext()))
        setContentView(binding.root)
        DimenUtils.expandTouchArea(binding.close, 20)
        binding.close.setOnClickListener { v -> onCloseClick(v) }
        val couponsAdapter = CouponsAdapter(context)
        binding.list.adapter = couponsAdapter
        val window = window!!
        // Starts in the empty state until the observer receives data.
        binding.noDataLayout.visibility = View.VISIBLE
        binding.list.visibility = View.GONE
        binding.unusedLabel.visibility = View.GONE
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(500).toInt())
        window.setGravity(Gravity.BOTTOM)
        // Kept so onStart can force the sheet fully open. The view id comes from the Material
        // library's bottom-sheet container.
        behavior = BottomSheetBehavior.from(window.findViewById<View>(R.id.design_bottom_sheet))
        // Tied to the host's lifecycle, not the dialog's, so the context must also be a
        // LifecycleOwner.
        viewModel.getCouponsLiveData().observe(context as LifecycleOwner) { coupons ->
            if (coupons.isEmpty()) {
                couponsAdapter.setItems(coupons)
                binding.noDataLayout.visibility = View.VISIBLE
                binding.list.visibility = View.GONE
                binding.unusedLabel.visibility = View.GONE
                // With no coupons the button reads as a plain confirm, and pressing it sends ""
                // because the adapter is empty.
                binding.usedLabel.text = getContext().getString(StringResourceIds.confirm)
            } else {
                // Requires a string "couponId" in the JSON. For example, "c2" against coupons c1
                // and c2 marks c2 checked, so confirming without changes returns "c2". An
                // unmatched id leaves nothing pre-checked.
                val couponId = json.get("couponId").asString
                val find = coupons.firstOrNull { it.id == couponId }
                find?.isCheck = true
                couponsAdapter.setItems(coupons)
                binding.noDataLayout.visibility = View.GONE
                binding.list.visibility = View.VISIBLE
                binding.unusedLabel.visibility = View.VISIBLE
                binding.usedLabel.text =
                    getContext().getString(StringResourceIds.daily_confirm_used)
            }
        }
        binding.unusedLabel.setOnClickListener(View.OnClickListener { view: View ->
            onNotUsedClick(
                view
            )
        })
        binding.usedLabel.setOnClickListener { v -> onConfirmClick(couponsAdapter, v) }
    }

    override fun onStart() {
        super.onStart()
        Tracker.track("show","ordersettlepage_popup")
        // Runs on every start, so a re-shown dialog always opens fully expanded.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
