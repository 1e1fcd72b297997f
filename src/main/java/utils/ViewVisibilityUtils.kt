/*
 * Exposes the setVisible view extension as a static method that data-binding layouts can call.
 */
package utils

import android.view.View
import com.zenvetia.calligraphy.utils.setVisible

/** The visibility binding adapter of the data-bound layouts: visible or gone. */
object ViewVisibilityUtils {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.setVisible(visible)
    }
}
