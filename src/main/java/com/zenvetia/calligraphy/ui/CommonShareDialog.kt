/*
 * A DialogFragment anchored to the bottom of the screen that shares a webpage to one of two
 * targets through ShareUtils. onCreate applies the theme. onViewCreated then configures the
 * window, binds the views, reads the arguments and registers the click listeners, in that order,
 * because the listeners use the binding and the resolved arguments. Missing arguments fall back to
 * a default title, URL and icon. A click starts a lifecycle-scoped coroutine. It runs an optional
 * pre-callback, loads the icon bitmap on the IO dispatcher, calls the share method and dismisses
 * the dialog.
 */
package com.zenvetia.calligraphy.ui

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.res.DrawableRes2
import app.res.LayoutRes
import app.res.StyleIds
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.utils.AppInfoUtils
import com.zenvetia.calligraphy.utils.DimenUtils
import com.zenvetia.calligraphy.utils.ShareUtils
import com.zenvetia.module.core.databinding.CommonShareDialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 分享弹窗
 */
class CommonShareDialog : DialogFragment(LayoutRes.common_share_dialog) {

    companion object {
        const val ARGS_TITLE = "title"
        const val ARGS_CONTENT = "content"
        const val ARGS_PAGE_URL = "pageUrl"
        const val ARGS_ICON_ID = "iconId"
        const val ARGS_ICON_URL = "iconUrl"
        const val THEME_RES_ID = "themeResId"
    }

    private var _binding: CommonShareDialogBinding? = null
    /**
     * This throws if it is read before onViewCreated assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Resolved lazily the first time onCreate reads it. A bundle without the key and a null bundle
     * both fall back to the share theme.
     */
    private val themeResId: Int by lazy {
        // The share theme applies when there are no arguments or no theme in them.
        arguments?.getInt(THEME_RES_ID, StyleIds.shareDialogTheme) ?: StyleIds.shareDialogTheme
    }
    private var title: String = ""
    private var content: String = ""
    private var pageUrl: String = ""
    /**
     * -1 means no icon id was given. readArguments replaces it with the default share icon.
     */
    private var iconRes: Int = -1
    private var iconUrl: String = ""
    private var preShareCallback: (() -> Unit)? = null
    private var preSaveCallback: (() -> Unit)? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(STYLE_NORMAL, themeResId)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        configureWindow()
        _binding = CommonShareDialogBinding.bind(view)
        readArguments()
        initViews()
        registerListeners()
    }

    /**
     * Glide's submit().get() blocks until the image loads, so it runs on Dispatchers.IO. Any
     * exception, such as a failed download, falls back to decoding iconRes. An empty iconUrl goes
     * straight to iconRes.
     */
    private suspend fun getBitmap() = withContext(Dispatchers.IO) {
        try {
            if (iconUrl.isNotEmpty()) {
                Glide.with(requireContext()).asBitmap().load(iconUrl).submit().get()
            } else {
                BitmapFactory.decodeResource(resources, iconRes)
            }
        } catch (e: Exception) {

            BitmapFactory.decodeResource(resources, iconRes)
        }
    }

    private fun readArguments() {
        title = arguments?.getString(ARGS_TITLE, "") ?: ""
        if (title.isEmpty()) {
            title = "我正在" + AppInfoUtils.getAppName(requireContext()) + "看直播，快来一起看直播吧！"
        }
        content = arguments?.getString(ARGS_CONTENT, "") ?: ""
        pageUrl = arguments?.getString(ARGS_PAGE_URL, "") ?: ""
        if (pageUrl.isEmpty()) {
            // The !! throws if buildUrl returns null for the fallback URL.
            pageUrl = DimenUtils.buildUrl("https://h5.example/#/app?appId=" + AppConfig.appBrandKey)!!
        }
        // Example: with no ARGS_ICON_ID in the bundle, getInt returns -1, and the next check
        // replaces it with share_default_icon.
        iconRes = arguments?.getInt(ARGS_ICON_ID, -1) ?: -1
        if (iconRes == -1) {
            iconRes = DrawableRes2.share_default_icon
        }
        iconUrl = arguments?.getString(ARGS_ICON_URL, "") ?: ""
    }

    private fun configureWindow() {
        dialog?.window?.apply {
            val params = attributes
            // Pins the window to the bottom edge at full width, with a height that wraps the
            // content.
            setGravity(Gravity.BOTTOM)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
        }
    }

    private fun registerListeners() {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvWx.setOnClickListener {
            // The coroutine is tied to the fragment's lifecycle, so it is cancelled if the
            // fragment is destroyed while the bitmap is still loading. dismiss runs only after the
            // share call returns.
            lifecycleScope.launch {
                preShareCallback?.invoke()
                ShareUtils.shareWebpage(requireContext(), title, content, pageUrl, getBitmap())
                dismiss()
            }
        }
        binding.tvTimeline.setOnClickListener {
            lifecycleScope.launch {
                // The timeline target runs preSaveCallback before sharing, where tvWx runs
                // preShareCallback.
                preSaveCallback?.invoke()
                ShareUtils.shareWebpageToTimeline(requireContext(), title, content, pageUrl, getBitmap())
                dismiss()
            }
        }
    }

    private fun initViews() {

    }
}
