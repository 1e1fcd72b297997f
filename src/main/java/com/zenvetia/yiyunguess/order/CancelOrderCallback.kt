/*
 * Refetches the order detail and stops the close-order countdown after a cancel, unless the
 * activity is already destroyed.
 */
package com.zenvetia.yiyunguess.order

internal class CancelOrderCallback(
    private val activity: OrderStatusActivity
) : () -> Unit {
    override fun invoke() {
        if (activity.isDestroyed) return
        activity.orderStatusViewModel.fetchOrderDetail(activity.orderNo)
        activity.countDownTimer?.cancel()
    }
}
