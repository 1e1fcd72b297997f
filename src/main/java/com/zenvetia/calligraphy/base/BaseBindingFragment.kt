/*
 * Fragment base that creates a ViewBinding for the inflated layout once the view exists and then
 * calls initViews. The binding lives only between onViewCreated and onDestroyView.
 */
package com.zenvetia.calligraphy.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<T : ViewBinding>(@LayoutRes layoutId: Int) : BaseNeedLoginFragment(layoutId) {

    private var binding: T? = null

    /**
     * Reading this before onViewCreated or after onDestroyView throws NullPointerException.
     */
    val viewBinding: T
        get() = binding!!

    override fun onDestroyView() {
        // Cleared so the destroyed view hierarchy is not held while the fragment instance
        // survives.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = createBinding(view)
        initViews()
    }

    abstract fun initViews()

    abstract fun createBinding(view: View): T
}
