/*
 * Reads this build's market channel from the application object through AndroidUtils.
 */
package device

import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.utils.AndroidUtils

object ChannelInfo {
    /** The market channel of this build. */
    @JvmStatic
    fun channel(): String = AndroidUtils.getMarketChannel(AppGlobals.application)
}
