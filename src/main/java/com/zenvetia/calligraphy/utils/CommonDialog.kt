/*
 * Shows a DialogFragment whose layout, cancelability and post-inflation callback come from a
 * Builder. onCreate restores the layout id after recreation, applies cancelability and sets a
 * titleless style before the dialog exists. onCreateView inflates the Builder's layout, and
 * onViewCreated hands the fragment to the callback so it can bind the inflated views. Only
 * layoutId survives recreation; the callback and cancelability fall back to Builder defaults.
 */
package com.zenvetia.calligraphy.utils

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.res.StyleIds

/**
 * 通用dialog，布局、是否可取消和回调由Builder提供
 */
open class CommonDialog(open val builder : Builder = Builder()) : DialogFragment(builder.getLayoutId()) {
    /**
     * Holds the settings read during the dialog lifecycle. layoutId starts at 0, so a real layout
     * must be set before the view is created, and setLayoutId returns the Builder for chaining.
     */
    class Builder {
        private var callback : ((DialogFragment) -> Unit)? = null

        fun getCallback() : ((DialogFragment) -> Unit)? = callback

        /**
         * Defaults to true and is copied into the fragment's isCancelable in onCreate.
         */
        private var cancelable : Boolean = true

        fun isCancelable() : Boolean = cancelable

        private var layoutId: Int = 0

        fun getLayoutId() : Int = layoutId

        fun setLayoutId(id : Int) : Builder {
            layoutId = id
            return this
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates has a default Builder; its layout comes from the saved state.
        savedInstanceState?.let { builder.setLayoutId(it.getInt("layoutId")) }
        isCancelable = builder.isCancelable()
        setStyle(STYLE_NO_TITLE, StyleIds.shareDialogTheme)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("layoutId", builder.getLayoutId())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(builder.getLayoutId(), container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after the view exists, so the callback can look up views; a null callback does
        // nothing.
        builder.getCallback()?.invoke(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * 显示再弹窗，需要通过FragmentManager来显示
     */
    fun showDialog(manager : FragmentManager){
        // The isAdded check keeps repeated calls on the same instance from adding it a second
        // time.
        if (!isAdded) super.show(manager,"")
    }
}
