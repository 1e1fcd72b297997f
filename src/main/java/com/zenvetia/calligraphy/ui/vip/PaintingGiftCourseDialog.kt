/*
 * Shows a gifted painting course in a full-width, vertically centred dialog, built from a
 * Parcelable passed in the fragment's arguments. onViewCreated reads the arguments, sets up the
 * click handlers and loads the cover with Glide, and onStart sizes the window. Tapping the course
 * opens the detail route, and the close button dismisses the dialog. Any dismissal is passed on to
 * dismissListener.
 */
package com.zenvetia.calligraphy.ui.vip

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.module.core.databinding.DialogPaintingGiftCourseBinding
import com.alibaba.android.arouter.launcher.ARouter
import app.res.StyleIds
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class PaintingGiftCourseDialog : DialogFragment() {

    interface OnDismissListener {
        fun onDismiss()
    }

    private lateinit var binding: DialogPaintingGiftCourseBinding
    private lateinit var giftCourse: PaintingGiftCourseDataObject

    private var dismissListener: OnDismissListener? = null

    private fun bindListeners() {
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        binding.courseLayout.setOnClickListener { onDetailClick(it) }

        // Calling onDismiss keeps the fragment's own dismiss handling, which this listener
        // replaces, before the external listener runs.
        dialog?.setOnDismissListener {
            onDismiss(it)
            onDialogDismiss(it)
        }
    }

    private fun onCloseClick(view: View?) {
        // Allowing state loss means a tap that comes after the activity has saved its state does
        // not throw.
        dismissAllowingStateLoss()
    }

    private fun onDetailClick(view: View?) {
        // giftCourse is set in onViewCreated, before any click can reach here. A null id is sent
        // as the string "null".
        ARouter.getInstance().build("/dailylogic/PublicCourseDetailActivity")
            .withString("courseId", giftCourse.id.toString())
            .withInt("courseType", 2)
            .navigation(context)
    }

    private fun onDialogDismiss(di: DialogInterface?) {
        dismissListener?.onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.PaintingGiftCourseDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPaintingGiftCourseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // 全宽、垂直居中显示
        val window = dialog?.window
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER_VERTICAL
        window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Precondition: the arguments must hold a PaintingGiftCourseDataObject under
        // bundleDataExt, or this throws a NullPointerException.
        giftCourse = arguments?.getParcelable<PaintingGiftCourseDataObject>("bundleDataExt")!!
        bindListeners()

        binding.titleView.text = arguments?.getString("bundleDataExt1")
        binding.courseData = giftCourse

        // At a density of 3.0 the corner radius is 12 px. CenterCrop runs first, so the corners
        // are cut from the cropped image.
        Glide.with(binding.coverImage)
            .load(giftCourse.coverPic)
            .transform(CenterCrop(), RoundedCorners((DensityUtils.density() * 4).toInt()))
            .into(binding.coverImage)
    }

    companion object {

    }

}
