/*
 * Bottom sheet dialog that switches the sheet to the expanded state each time it is shown, so the
 * content opens at full height rather than at the collapsed peek height.
 */
package com.zenvetia.calligraphy.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 底部弹窗，高度有遮罩的填充全屏
 */
open class BaseInputBottomDialog: BaseBottomDialog()  {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The show listener is used because the sheet view and its behavior can only be adjusted
        // once the dialog is actually showing.
        dialog?.setOnShowListener {
            expandBottomSheet(it)
        }
    }

    private fun expandBottomSheet(di: DialogInterface) {
        (di as BottomSheetDialog).apply {
            // design_bottom_sheet is the Material library's id for the sheet container. If it is
            // not found, the state is left unchanged.
            val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // Requests a layout two levels above the sheet so the enclosing layout picks up
                // the new expanded state.
                it.parent.parent.requestLayout()
            }
        }

    }
}
