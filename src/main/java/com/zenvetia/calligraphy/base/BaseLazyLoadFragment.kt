/*
 * Fragment that calls onLazyLoad whenever it is both resumed and marked visible. It checks after
 * each of those two events, so their order does not matter.
 */
package com.zenvetia.calligraphy.base

/**
 * 可见且已 resume 时触发懒加载
 */
open class BaseLazyLoadFragment : BaseFragment() {
    private var isVisibleToUser: Boolean = false
    /**
     * No flag records that loading already happened. Any later resume or visibility hint that
     * finds both flags true calls onLazyLoad again.
     */
    private var isResumed: Boolean = false

    private fun loadIfReady() {
        if (isVisibleToUser && isResumed) {
            onLazyLoad()
        }
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        loadIfReady()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        loadIfReady()
    }

    protected open fun onLazyLoad() {
       
    }
}
