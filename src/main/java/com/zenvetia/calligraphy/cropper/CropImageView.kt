/*
 * The cropper's root view, built by inflating its layout into itself; it adds no behaviour of its
 * own.
 */
package com.zenvetia.calligraphy.cropper

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.res.LayoutRes

/** The cropper's root view: the image under its crop overlay (layout `crop_image_view`). */
class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    init {
        // The layout's children are attached straight to this FrameLayout, which is passed as
        // their parent.
        inflate(context, LayoutRes.crop_image_view, this)
    }
}
