/*
 * Share panel that is built with create, then given its share bean through show, which stores the
 * bean in the arguments. Once the view exists, the menu is filled with the two WeChat targets,
 * plus FORWARD when the bean asks for it. Each tap reports the chosen target, the bean and this
 * dialog to the listener.
 */
package com.zenvetia.calligraphy.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.zenvetia.calligraphy.base.BaseBottomDialog
import com.zenvetia.calligraphy.utils.showDialogIfNotShowing
import com.zenvetia.module.core.databinding.DialogZenvetiaWebShareBinding

/**
 * 分享面板，可增加「转发」分享渠道
 */
class ZenvetiaWebShareDialog : BaseBottomDialog() {


    companion object {

        /**
         * The listener is held only in this instance field; the arguments bundle carries just the
         * share bean.
         */
        fun create(listener: Listener?): ZenvetiaWebShareDialog {
            val dialog = ZenvetiaWebShareDialog()
            dialog.listener = listener
            return dialog
        }

        private const val ARG_KEY = "bundleData"
    }

    var listener: Listener? = null
    lateinit var binding: DialogZenvetiaWebShareBinding

    private fun setupContent() {
        val shareWrap = arguments?.getParcelable<ZenvetiaShareWrapBean>(ARG_KEY)
        binding.cancelButton.setOnClickListener { onCancelClicked(this, it) }
        val adapter = ShareMoreAdapter().apply {
            setItems(arrayListOf(ShareTarget.WX_FRIENDS, ShareTarget.WX_TIMELINE).apply {
                // A missing bean counts as false, so FORWARD is added only for a non-null bean
                // whose showForward is true.
                if (shareWrap?.showForward == true) {
                    add(ShareTarget.FORWARD)
                }
            })
        }
        binding.shareMenu.adapter = adapter
        // The menu is attached before this return, so without a bean the items still appear but
        // taps report nothing.
        shareWrap ?: return
        adapter.configureItemClickListener {
            setOnItemClickListener { _, position ->
                val shareTarget = adapter.getItem(position)
                listener?.onShareChannelSelected(shareTarget, shareWrap, this@ZenvetiaWebShareDialog)
            }
        }
    }

    private fun onCancelClicked(dialog: ZenvetiaWebShareDialog, view: View) {
        // The listener is told before dismissal; dismissAllowingStateLoss lets this run even after
        // the host has saved its state.
        dialog.listener?.onCancel()
        dialog.dismissAllowingStateLoss()
    }

    private fun setShareArguments(bean: ZenvetiaShareWrapBean) {
        arguments = Bundle().apply {
            putParcelable(ARG_KEY, bean)
        }
    }

    fun show(fragManger: FragmentManager, item: ZenvetiaShareWrapBean) {
        // Arguments must be set before the view is created, since setupContent reads the bean from
        // them.
        setShareArguments(item)
        showDialogIfNotShowing(fragManger, "zenvetiaWebShare")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogZenvetiaWebShareBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
        // Runs after setupContent, so the menu and its click handling are already in place.
        listener?.onReady()
    }

    interface Listener {

        fun onReady()

        fun onCancel()

        /**
         * The dialog does not close itself on selection; the receiver gets it so it can dismiss
         * when done.
         */
        fun onShareChannelSelected(target: ShareTarget, bean: ZenvetiaShareWrapBean, dialog: BaseBottomDialog)
    }
}
