package com.zenvetia.calligraphy.base

import android.content.Context

/**
 * Shows a message in a CoreBaseDialog with the single confirm button, which closes it.
 */
object AlertHelper {
    @JvmStatic
    fun show(context: Context, message: String) {
        CoreBaseDialog.CoreDialogBuilder(context)
            .setMessage(message)
            .build()
            .show()
    }
}
