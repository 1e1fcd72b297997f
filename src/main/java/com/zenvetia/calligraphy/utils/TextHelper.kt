/*
 * Static-callable wrapper that passes text straight to DimenUtils.formatDimen.
 */
package com.zenvetia.calligraphy.utils

class TextHelper {
    companion object {
        @JvmStatic
        fun transform(text: String?) = DimenUtils.formatDimen(text)
    }
}
