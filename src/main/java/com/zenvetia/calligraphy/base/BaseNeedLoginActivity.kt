/*
 * Activity base that notices a change of logged-in user while it was stopped. The id read in
 * onCreate is compared on each onRestart, and onUserChanged runs when it differs.
 */
package com.zenvetia.calligraphy.base

import android.os.Bundle
import app.prefs.UserInfoStore

abstract class BaseNeedLoginActivity : BaseActivity() {
    private var lastUserId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lastUserId = UserInfoStore.userId.get()
    }

    override fun onRestart() {
        super.onRestart()
        val currentUserId = UserInfoStore.userId.get()
        val previousUserId = lastUserId

        // A null remembered id also counts as a change, so the callback fires on every restart
        // while the stored id stays null. For example, with 5 remembered and 7 current, the
        // callback fires and 7 becomes the new baseline.
        if (previousUserId == null || currentUserId != previousUserId) {
            lastUserId = currentUserId
            onUserChanged()
        }
    }

    open fun onUserChanged() {
    }
}
