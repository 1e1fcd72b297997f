/*
 * Base for delegates that hold a fragment's ViewBinding and clear it each time the fragment's view
 * is destroyed, not the fragment itself; subclasses use getBinding and setBinding.
 */
package com.hi.dhl.binding.base

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import lifecycleext.doOnBuild
import lifecycleext.doOnDestroy

abstract class FragmentViewBinding<T : ViewBinding>(fragment: Fragment) :
    ReadOnlyProperty<Fragment, T?> {

    private var binding: T? = null

    init {
        // 在fragment的view被销毁时，binding相关资源将被回收
        val lifecycle = fragment.lifecycle
        lifecycle.doOnBuild {
            // Every recreated view has its own LifecycleOwner, so each view registers its own
            // clear hook.
            fragment.viewLifecycleOwnerLiveData.observe(fragment, {
                it.lifecycle.doOnDestroy {
                    clearBinding()
                }
            })
        }
    }

    private fun clearBinding() {
        binding = null
    }

    protected fun getBinding(): T? {
        return binding
    }

    protected fun setBinding(binding: T?) {
        this.binding = binding
    }
}
