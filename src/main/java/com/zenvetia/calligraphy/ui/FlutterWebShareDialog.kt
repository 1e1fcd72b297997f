/*
 * A bottom-sheet dialog that lists two share targets and passes the tapped one, along with the
 * share data and the dialog itself, to the caller's callback. onCreate inflates the binding and
 * sets it as content before calling initViews, because initViews reads the lateinit binding.
 */
package com.zenvetia.calligraphy.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvetia.module.core.databinding.DialogZenvetiaWebShareBinding

class FlutterWebShareDialog(
    context: Context,
    private val shareBean: ZenvetiaShareWrapBean,
    private val shareListener: (ShareTarget, ZenvetiaShareWrapBean, FlutterWebShareDialog) -> Unit
) : BottomSheetDialog(context) {

    private lateinit var binding: DialogZenvetiaWebShareBinding

    private fun initViews() {
        binding.cancelButton.setOnClickListener { onCloseClicked(it) }
        val adapter = ShareMoreAdapter()
        adapter.setItems(listOf(ShareTarget.WX_FRIENDS, ShareTarget.WX_TIMELINE))
        binding.shareMenu.adapter = adapter
        adapter.configureItemClickListener {
            setOnItemClickListener { _, position ->
                val shareTarget = adapter.getItem(position)
                // The dialog does not dismiss itself on a tap; the callback receives the dialog
                // and decides when to close it.
                shareListener(shareTarget, shareBean, this@FlutterWebShareDialog)
            }
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogZenvetiaWebShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }
}
