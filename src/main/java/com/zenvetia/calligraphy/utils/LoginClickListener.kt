/*
 * On click, opens one of two login routes through ARouter, chosen by the stored fast-login flag,
 * and passes transmitAction as the "transmit_action" int extra.
 */
package com.zenvetia.calligraphy.utils

import android.content.Context
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter

import app.prefs.AppInfoStore

class LoginClickListener(private val transmitAction: Int, private val context: Context) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val activityUrl =
            if (AppInfoStore.canLoginFast.get()) {
                "/dailylogic/OneClickLoginActivity"
            } else {
                "/dailylogic/freeloginactivity"
            }
        ARouter.getInstance().build(activityUrl)
            .withInt("transmit_action", transmitAction).navigation(context)
    }
}
