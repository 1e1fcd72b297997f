package com.zenvetia.calligraphy.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import app.prefs.UserInfoStore

/**
 * Calls onUserChanged on each start when the stored value changed or is still null.
 */
open class BaseNeedLoginFragment : BaseFragment {
    private var lastUserId: Int? = null

    constructor() : super()

    constructor(@LayoutRes id: Int) : super(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lastUserId = UserInfoStore.getInstance().getAvatar()
    }

    override fun onStart() {
        super.onStart()
        val currentUserId = UserInfoStore.getInstance().getAvatar()
        val previousUserId = lastUserId
        // A null previous value always counts as a change, so onUserChanged repeats while no value
        // is stored.
        if (previousUserId == null || currentUserId != previousUserId) {
            lastUserId = currentUserId
            onUserChanged()
        }
    }

    open fun onUserChanged() {
        // 默认空实现，子类可重写。
    }
}
