/*
 * Hosts the inflated smart-refresh header layout as its only child and, when the XML sets the
 * color attribute, paints that child's background with it.
 */
package com.zenvetia.calligraphy.ui.bbs.page

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.res.ColorRes
import app.res.LayoutRes
import app.res.StyleableAttributes

class BBSRefreshHeaderView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {

    var attrs: AttributeSet? = attrs

    init {
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, StyleableAttributes.BBSRefreshHeaderView)

        // Inflated without attaching and then added explicitly, so it is child 0, which the
        // background step below reads by index.
        addView(LayoutInflater.from(context).inflate(LayoutRes.header_smart_refresh, this, false))

        // Only override the header background when the color attribute is set in XML
        if (obtainStyledAttributes != null && obtainStyledAttributes.hasValue(StyleableAttributes.BBSRefreshHeaderView_color)){
            val attrColor = obtainStyledAttributes.getColor(StyleableAttributes.BBSRefreshHeaderView_color,
                    resources.getColor(ColorRes.header_smart_refresh_bcgcolor))
            getChildAt(0).setBackgroundColor(attrColor)
        }
    }

}
