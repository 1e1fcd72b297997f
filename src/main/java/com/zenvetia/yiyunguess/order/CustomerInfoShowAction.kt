/*
 * Shows the customer info dialog, but only when LoginChecker.checkLogin returns false for the
 * activity.
 */
package com.zenvetia.yiyunguess.order

import com.zenvetia.calligraphy.utils.LoginChecker

internal class CustomerInfoShowAction(
    private val activity: OrderStatusActivity
) : () -> Unit {
    override fun invoke() {
        if (!LoginChecker.checkLogin(activity)) {
            CustomerInfoDialog.create().show(activity.supportFragmentManager, "CustomerInfoDialog")
        }
    }
}
