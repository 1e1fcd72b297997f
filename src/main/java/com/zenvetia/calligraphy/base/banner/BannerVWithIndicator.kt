/*
 * Adds no behaviour to BannerV; it only forwards the three view constructors that JvmOverloads
 * exposes.
 */
package com.zenvetia.calligraphy.base.banner

import android.content.Context
import android.util.AttributeSet

class BannerVWithIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BannerV(context, attrs, defStyleAttr) {

}
