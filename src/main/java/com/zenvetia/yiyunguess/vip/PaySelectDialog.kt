/*
 * Shows a full-width sheet anchored to the bottom that lists payment methods for a key and hands
 * the chosen method back to the caller. The key travels in the arguments bundle and the callback
 * in a field. On view creation the window is sized, the binding made, an empty adapter attached,
 * the view model's list observed and then loaded, and the buttons wired. Confirming either shows a
 * toast for credit pay or passes the type and this dialog to the callback. The dialog stays open
 * after confirming unless the callback dismisses it.
 */
package com.zenvetia.yiyunguess.vip

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.Tracker
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.DialogPaySelectBinding

class PaySelectDialog : DialogFragment(R.layout.dialog_pay_select) {

    companion object {

        fun newInstance(keyName: String, onPay: (PayType, DialogFragment) -> Unit) =
            PaySelectDialog().also {
                it.arguments = Bundle().apply { putString("keyName", keyName) }
                it.onPay = onPay
            }
    }

    private var _binding: DialogPaySelectBinding? = null
    private val binding get() = _binding!!

    /**
     * The view model is scoped to this dialog, so its list lives as long as the fragment.
     */
    private val viewModel by viewModels<VipViewModel>()

    /**
     * Read lazily from the arguments, and a missing value becomes an empty string.
     */
    private val keyName by lazy { arguments?.getString("keyName").orEmpty() }

    private var onPay: ((PayType, DialogFragment) -> Unit)? = null

    private lateinit var adapter: PayTypeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.shareDialogTheme)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureWindow()
        _binding = DialogPaySelectBinding.bind(view)
        setupRecyclerView()
        observeData()
        bindClickListeners()
        Tracker.track("yycc1199", "900")
    }

    private fun configureWindow() {
        dialog?.window?.let { window ->
            val params = window.attributes
            window.setGravity(Gravity.BOTTOM)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
    }

    private fun setupRecyclerView() {
        // Starts with no rows and no selection callback. The observer fills it once the list
        // arrives.
        adapter = PayTypeAdapter(emptyList())
        binding.rvPay.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPay.adapter = adapter
    }

    private fun observeData() {
        viewModel.getPayTypeList().observe(viewLifecycleOwner) {
            // A null or empty list leaves the current rows untouched.
            if (it.isNullOrEmpty()) return@observe
            // Preselects the first entity with checked == 1 before the redraw in updatePayList, so
            // the highlight shows at once. If none is checked the code is "", which getPayType
            // maps to CREDIT_PAY, so pay shows the toast until a row is tapped.
            adapter.setPayType(it.find { it.checked == 1 }?.payType ?: "")
            adapter.updatePayList(it)
        }
        // Loading is triggered only after the observer is registered.
        viewModel.loadPayList(keyName)
    }

    private fun bindClickListeners() {
        binding.ivClose.setOnClickListener { onCloseClick(it) }
        binding.tvPay.setOnClickListener { onConfirmClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        // Compares the enum mapped from the stored string code, not the entity.
        if (adapter.getPayType() == PayType.CREDIT_PAY) {
            ToastUtils.showGlobalToast("当前不支持此支付方式")
        } else {
            onPay?.invoke(adapter.getPayType(), this)
        }
    }
}
