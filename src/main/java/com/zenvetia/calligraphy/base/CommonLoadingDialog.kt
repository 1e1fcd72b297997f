/*
 * Loading dialog created through its Factory, which packs the Lottie file name, an optional
 * caption and a cancelable flag into the arguments bundle. Each value is read lazily back from
 * those arguments, so it survives fragment recreation. onCreate applies the cancel flag and
 * onCreateView inflates the binding. onViewCreated then makes the window background transparent
 * and fills in the caption and animation.
 */
package com.zenvetia.calligraphy.base

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieDrawable
import com.zenvetia.module.core.databinding.CommonLoadingBinding
import app.res.ColorRes as ColorIds

class CommonLoadingDialog : DialogFragment() {

    private val lottieFile: String? by lazy { arguments?.getString("bundleData") }
    private val extraText: String? by lazy { arguments?.getString("bundleDataExt") }
    /**
     * The true default applies only when there are no arguments at all. If the bundle exists but
     * lacks the key, getBoolean returns false.
     */
    private val cancelable: Boolean by lazy { arguments?.getBoolean("bundleDataExt1") ?: true }

    /**
     * Assigned in onCreateView, so applyContent must not run before then.
     */
    private lateinit var bind: CommonLoadingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = cancelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = CommonLoadingBinding.inflate(inflater, container, false)

        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // applyContent runs only when the dialog has a window. Without one, the caption and
        // animation stay unset.
        dialog?.window?.apply {
            val bgColor = ContextCompat.getColor(requireContext(), ColorIds.transparent)
            setBackgroundDrawable(ColorDrawable(bgColor))
            applyContent()
        }
    }

    private fun applyContent() {
        // A null or blank caption hides the text view.
        if (extraText.isNullOrBlank()) {
            bind.loadingText.isVisible = false
        } else {
            bind.loadingText.isVisible = true
            bind.loadingText.text = extraText
        }

        if (!lottieFile.isNullOrBlank()) {
            bind.loadingAnim.apply {
                // The file name is resolved from assets, and any images it references are looked
                // up in the assets images folder. The animation repeats indefinitely.
                setAnimation(lottieFile)
                setImageAssetsFolder("images")
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }
        }
    }

    /**
     * The defaults give the common page loading animation, no caption and a cancelable dialog.
     */
    companion object Factory {
        fun create(
            lottieFile: String = "common_page_loading.json",
            extraText: String? = null,
            cancelable: Boolean = true,
        ): DialogFragment = CommonLoadingDialog().apply {
            // These keys must match the ones read by the lazy properties above.
            arguments = bundleOf(
                "bundleData" to lottieFile,
                "bundleDataExt" to extraText,
                "bundleDataExt1" to cancelable
            )
        }
    }
}
