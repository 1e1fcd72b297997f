/*
 * Returns true and shows a login prompt dialog when the stored login flag is false, and returns
 * false when the user is logged in. The dialog's action button opens a login screen through
 * LoginClickListener with action 0.
 */
package com.zenvetia.calligraphy.utils

import android.app.Activity
import android.content.Context

import app.prefs.AppInfoStore
import app.res.StringIds

import com.zenvetia.calligraphy.base.CoreBaseDialog

object LoginChecker {
    fun checkLogin(context: Context): Boolean {
        val isLogin = AppInfoStore.loginStatus.get()
        if (!isLogin) {
            // The dialog is skipped only for an Activity that is finishing; any other context
            // always gets the dialog.
            if (context !is Activity || !context.isFinishing) {
                CoreBaseDialog.CoreDialogBuilder(context)
                    .setTitleRes(StringIds.core_warm_prompt)
                    .setMessageRes(StringIds.core_no_permission_prompt)
                    .setFirstTextRes(StringIds.recent_watch_right_cancel)
                    .setActionTextRes(StringIds.core_login)
                    .setSecondClickListener(LoginClickListener(0, context)).build().show()
            }
            return true
        }
        return false
    }
}
