/*
 * Fragment counterpart of the login-aware activity. It remembers the user id from onCreate,
 * compares it on every onStart, and calls onUserChanged when it differs.
 */
package com.zenvetia.calligraphy.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import app.prefs.UserInfoStore

open class BaseNeedLoginFragment : BaseFragment {
    private var lastUserId: Int? = null

    constructor() : super()

    constructor(@LayoutRes id: Int) : super(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lastUserId = UserInfoStore.userId.get()
    }

    override fun onStart() {
        super.onStart()
        val currentUserId = UserInfoStore.userId.get()
        val previousUserId = lastUserId
        // The first onStart follows onCreate, so it fires only if the id is null or changed in
        // between. A null id fires on every start.
        if (previousUserId == null || currentUserId != previousUserId) {
            lastUserId = currentUserId
            onUserChanged()
        }
    }

    open fun onUserChanged() {
        // 默认空实现，子类可重写。
    }
}
