/*
 * A DialogFragment subclass that adds no behaviour of its own.
 */
package com.zenvetia.calligraphy.base

import androidx.fragment.app.DialogFragment

open class DialogClosedFragment : DialogFragment()
