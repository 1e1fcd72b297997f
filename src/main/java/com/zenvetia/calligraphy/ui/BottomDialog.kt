/*
 * A BottomSheetDialog built from a Builder: the constructor sets the content layout and
 * outside-touch cancelling, then runs an optional initializer with the AppCompat delegate and the
 * dialog itself. onCreate sizes the window from the real display metrics, with its width from
 * ScreenSizeUtils and its height filling the screen, and clears the status bar color.
 */
package com.zenvetia.calligraphy.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDelegate
import app.res.StyleIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import screen.ScreenSizeUtils

open class BottomDialog(context: Context, builder: Builder) :
    BottomSheetDialog(context, StyleIds.shareDialogTheme) {

    init {
        // This runs during construction, so the Builder's layoutRes must be set before the dialog
        // is created.
        setContentView(builder.layoutRes)
        setCanceledOnTouchOutside(builder.isCanceledOnTouchOutside)
        builder.initializer?.invoke(delegate, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            val display = this.windowManager.getDefaultDisplay()
            val displayMetrics = DisplayMetrics()
            // getRealMetrics reports the full display size, including areas covered by system
            // bars.
            display.getRealMetrics(displayMetrics)
            setLayout(ScreenSizeUtils.dialogWidth(displayMetrics.widthPixels, displayMetrics.heightPixels),
                WindowManager.LayoutParams.MATCH_PARENT)
            // Zero is fully transparent.
            statusBarColor = 0
        }
    }

    class Builder {

        @get:LayoutRes
        var layoutRes = 0
            private set
        var initializer: ((delegate: AppCompatDelegate, dialog: Dialog) -> Unit)? = null
            private set
            get
        var isCanceledOnTouchOutside = true
            private set
            get

        fun setLayoutRes(@LayoutRes layoutRes: Int): Builder {
            this.layoutRes = layoutRes
            return this
        }
    }
}
