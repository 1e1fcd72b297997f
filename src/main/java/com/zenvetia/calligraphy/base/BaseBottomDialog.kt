/*
 * Bottom sheet dialog base that applies the app's bottom sheet theme. setStyle runs in onCreate,
 * before the dialog is built.
 */
package com.zenvetia.calligraphy.base

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.res.StyleIds

open class BaseBottomDialog: BottomSheetDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.BottomSheetFragmentTheme)
    }
}
