/*
 * Headless platform fragment that runs a supplied callback once when it is destroyed and then
 * drops it; instances built by the no-argument constructor do nothing.
 */
package com.hi.dhl.binding

import android.annotation.SuppressLint
import android.app.Fragment

class LifecycleFragment : Fragment {
    private var destroyCallback: (() -> Unit)?

    constructor() {
        destroyCallback = null
    }

    @SuppressLint("ValidFragment")
    constructor(destroyed: () -> Unit) {
        destroyCallback = destroyed
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyCallback?.invoke()
        destroyCallback = null
    }
}
