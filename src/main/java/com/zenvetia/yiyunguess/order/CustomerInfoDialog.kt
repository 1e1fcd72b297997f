/*
 * Shows a customer-service dialog with a contact image and a chat id that can be copied.
 * onViewCreated wires the close button, obtains an OrderViewModel scoped to this dialog and
 * requests the customer info. The reply callback sets the image, fills the id text and only then
 * attaches the copy listener, so copying does nothing before the info arrives.
 */
package com.zenvetia.yiyunguess.order

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.calligraphy.utils.CommonDialog
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import com.zenvetia.yiyunguess.core.utils.ClipboardUtils
import com.zenvetia.yiyunguess.order.entity.CustomerInfo

class CustomerInfoDialog constructor(
    builder: CommonDialog.Builder = CommonDialog.Builder().setLayoutId(LayoutIds.dialog_order_service)
) : CommonDialog(builder) {

    /**
     * Keeps the constructor's builder so the overridden builder property can return it.
     */
    private val builder2 = builder

    lateinit var viewModel: OrderViewModel
    override val builder: CommonDialog.Builder
        get() = builder2

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun copyWechatId(info: CustomerInfo, view: View) {
        // Copies the chat id itself, not the image URI, then confirms with a toast.
        ClipboardUtils.copyToClipboard(info.wxChatId)
        ToastUtils.showToast(context, getString(StringResourceIds.daily_copy_sucess))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(ViewIds.iv_close).setOnClickListener {
            onCloseClick(it)
        }
        // Scoped to this dialog, so each dialog instance gets its own view model and request.
        viewModel = ViewModelProvider(this)[OrderViewModel::class.java]
        viewModel.customerInfo {info ->
            view.findViewById<View>(ViewIds.tv_copy).setOnClickListener {
                copyWechatId(info, it)
            }
            view.findViewById<SimpleDraweeView>(ViewIds.iv_pic).setImageURI(info.wxChatCode)
            val textView = view.findViewById<TextView>(ViewIds.tv_wx)
            textView.text = getString(StringResourceIds.daily_wx_number1, info.wxChatId)
        }

    }

    companion object {
        /**
         * Produces the same layout setup as the constructor's default argument.
         */
        fun create(): CustomerInfoDialog {
            val builder = CommonDialog.Builder()
            builder.setLayoutId(LayoutIds.dialog_order_service)
            return CustomerInfoDialog(builder)
        }
    }
}
