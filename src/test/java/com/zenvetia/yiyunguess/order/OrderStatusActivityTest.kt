package com.zenvetia.yiyunguess.order

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.res.IdRes
import backend.BackendServer
import com.zenvetia.calligraphy.user.PayResult
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.idleUntil
import testsupport.startBackend

/** The order status page against the backend stand-in's orders. */
@RunWith(RobolectricTestRunner::class)
class OrderStatusActivityTest {
    private lateinit var server: BackendServer
    private lateinit var launcher: Activity

    @Before
    fun setUp() {
        server = startBackend()
        launcher = signedInLauncher()
    }

    @After
    fun tearDown() = server.stop()

    private fun open(orderNo: String): OrderStatusActivity {
        OrderStatusActivity.launch(launcher, orderNo)
        val activity = Robolectric.buildActivity(OrderStatusActivity::class.java, startedIntent(launcher)).setup().get()
        assertTrue(idleUntil { activity.orderStatusViewModel.orderStatus.value != null })
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun status(activity: Activity) = activity.findViewById<TextView>(ViewIds.tv_order_status).text.toString()

    private fun bottom(activity: Activity) = texts(activity.findViewById(ViewIds.ll_bottom))

    private fun refetched(activity: OrderStatusActivity, action: () -> Unit) {
        val before = activity.orderStatusViewModel.orderStatus.value
        action()
        assertTrue(idleUntil { activity.orderStatusViewModel.orderStatus.value !== before })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun unpaidOrderIsShownCountsDownAndIsCancelled() {
        val activity = open("MO20001")
        assertEquals("待付款", status(activity))
        assertTrue(texts(activity.findViewById(ViewIds.rv_list)).contains("楷书入门课"))
        assertEquals(listOf("需付款", "¥", "99", "取消订单", "去支付"), bottom(activity))
        val countdown = activity.findViewById<TextView>(ViewIds.tv_order_time)
        assertTrue(countdown.text.toString(), countdown.text.matches(Regex("00:2\\d:\\d\\d后订单自动关闭")))
        val shown = countdown.text.toString()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertNotEquals(shown, countdown.text.toString())

        activity.findViewById<View>(ViewIds.tv_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        refetched(activity) { ShadowDialog.getLatestDialog().findViewById<View>(IdRes.base_right_btn).performClick() }
        assertTrue(server.bodies("/miniMall/order_api/order/revocation").single().contains("\"orderNo\":\"MO20001\""))
        assertEquals("订单关闭", status(activity))
        // Only the closed order's bar is left: buy it again.
        assertEquals(listOf("加入购物车"), bottom(activity))
        activity.findViewById<View>(ViewIds.tv_commit).performClick()
        assertTrue(idleUntil { latestToast() == "添加成功" })
        assertTrue(server.bodies("/miniMall/order_api/shoppingCar/addShop").single().contains("\"productId\":401"))
    }

    @Test
    fun payingAnUnpaidOrderLeavesItUnpaid() {
        val activity = open("MO20001")
        activity.findViewById<View>(ViewIds.tv_commit).performClick()
        assertTrue(idleUntil { latestToast() != null })
        assertEquals("未安装微信", latestToast())
        assertTrue(server.bodies("/miniMall/order_api/pay/createOrderNew").single().contains("MO20001"))
        assertEquals("待付款", status(activity))
    }

    @Test
    fun aPaidResultRefetchesAMallOrder() {
        val activity = open("MO20001")
        val fetches = server.bodies("/miniMall/order_api/order/detailWithSplit").size
        EventBus.getDefault().post(PayResult(true))
        assertTrue(idleUntil { server.bodies("/miniMall/order_api/order/detailWithSplit").size > fetches })
        assertTrue(shadowOf(activity.application).nextStartedActivity == null)
    }

    @Test
    fun receiptIsConfirmedAndCustomerServiceGivesItsWeChatId() {
        val activity = open("MO20002")
        assertEquals("待收货", status(activity))
        assertTrue(texts(activity.findViewById(ViewIds.rv_list)).contains("顺丰速运 SF1234567890"))

        activity.findViewById<View>(ViewIds.tv_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView()
        assertTrue(idleUntil { dialog.findViewById<TextView>(ViewIds.tv_wx).text.isNotEmpty() })
        assertEquals("微信号：yiyun_service", dialog.findViewById<TextView>(ViewIds.tv_wx).text.toString())
        dialog.findViewById<View>(ViewIds.tv_copy).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("yiyun_service", clipboard.primaryClip!!.getItemAt(0).text.toString())
        dialog.findViewById<View>(ViewIds.iv_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        refetched(activity) { activity.findViewById<View>(ViewIds.tv_commit).performClick() }
        assertEquals("交易成功", status(activity))
    }
}
