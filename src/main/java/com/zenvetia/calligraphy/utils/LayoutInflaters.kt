/*
 * Gives the inflater of a parent's context, so the parent's theme applies to the children inflated
 * with it.
 */
package com.zenvetia.calligraphy.utils

import android.view.LayoutInflater
import android.view.ViewGroup

/** The inflater of a parent's context, for inflating its children. */
object LayoutInflaters {
    @JvmStatic
    fun from(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
