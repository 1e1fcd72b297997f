package com.zenvetia.calligraphy.cropper

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The crop frame drawn over the image. */
class CropOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs)
