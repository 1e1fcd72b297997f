/*
 * Walks the checkout page through quote, quantity, coupon, credit, address and submit against a
 * BackendServer, reading what the page sent from server.bodies. Each test starts from a signed-in
 * launcher and opens the page through OrderDetailActivity.start, so the real intent is built; open
 * then waits for the first quote to fill orderDetail. requote is the core helper: it runs an
 * action and waits until a new confirmWithSplit request is logged and orderDetail has been
 * replaced, so the next assertion sees the new quote. Submitting goes to addWithSplit and then to
 * createOrderNew or the questionnaire's createOrder; with no WeChat the order is left unpaid.
 */
package com.zenvetia.yiyunguess.order

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.zenvetia.calligraphy.user.PayResult
import com.zenvetia.yiyunguess.address.AddressEditActivity
import com.zenvetia.yiyunguess.address.AddressListActivity
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import com.zenvetia.yiyunguess.order.entity.OrderExtBean
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import testsupport.idleUntil
import testsupport.startBackend
import java.util.Locale

/** Checkout: quote, quantity, coupon, credit, submit and the pay step against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailActivityTest {
    private lateinit var server: BackendServer
    /**
     * The signed-in activity checkout is started from; startedIntent reads the intents it queued.
     */
    private lateinit var launcher: Activity

    @Before
    fun setUp() {
        server = startBackend()
        launcher = signedInLauncher()
    }

    @After
    fun tearDown() = server.stop()

    private fun open(productId: Int, productNum: Int = 1, orderType: Int = 0, bean: OrderExtBean? = null): OrderDetailActivity {
        // The source is passed as PRODUCT_PAGE; the defaults give one unit, order type 0 and no
        // extra bean.
        OrderDetailActivity.start(launcher, productId, productNum, "PRODUCT_PAGE", orderType, bean)
        val intent = startedIntent(launcher)
        assertEquals(OrderDetailActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
        // orderDetail is set by the first quote, so prices and rows are not bound until then.
        assertTrue(idleUntil { activity.orderDetail != null })
        return activity
    }

    private fun quotes() = server.bodies("/miniMall/order_api/order/confirmWithSplit")

    /**
     * Both checks are needed: the request count alone could pass before the reply is applied, and
     * a new orderDetail alone could come from an earlier action.
     */
    private fun requote(activity: OrderDetailActivity, action: () -> Unit) {
        val before = activity.orderDetail
        val count = quotes().size
        action()
        assertTrue(idleUntil { quotes().size > count && activity.orderDetail !== before })
        // Runs pending main-looper work, so views bound from the new quote are updated before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The amount to pay in the bottom bar. */
    private fun payable(activity: OrderDetailActivity) = activity.findViewById<View>(ViewIds.ll_bottom)
        .findViewById<android.widget.TextView>(ViewIds.tv_shop_price).text.toString()

    private fun list(activity: OrderDetailActivity) = activity.findViewById<RecyclerView>(ViewIds.rv_list)

    /**
     * Takes the child at the index of the first adapter item of that type, which holds only while
     * every row is attached, since child positions follow attached rows.
     */
    private fun rowOf(activity: OrderDetailActivity, type: Int): View =
        rows(list(activity))[activity.adapter.items.indexOfFirst { it.type == type }]

    @Test
    fun twoProductsWithAChosenCouponReachThePayStepAndStayUnpaid() {
        val activity = open(301)
        // 1 x 58 + 8 freight; the coupons need 100, so none applies yet; 10 yuan of credit.
        assertEquals("56.00", payable(activity))

        val shop = rowOf(activity, 4)
        // The row of type 4 holds the add button; one more unit triggers a requote carrying
        // productNum 2.
        requote(activity) { shop.findViewById<View>(ViewIds.iv_shop_add).performClick() }
        assertTrue(quotes().last().contains("\"productNum\":2"))
        // 116 + 8 and 10 of credit; no coupon was asked for.
        assertEquals("", activity.couponId)
        assertEquals("114.00", payable(activity))

        rowOf(activity, 3).findViewById<View>(ViewIds.tv_coupons).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // The coupon sheet loads its list after it opens, so the three coupons are awaited.
        assertTrue(idleUntil { sheet.findViewById<RecyclerView>(ViewIds.rv_list).adapter!!.itemCount == 3 })
        val coupons = rows(sheet.findViewById(ViewIds.rv_list))
        assertTrue(texts(coupons[0]).contains("满100减20"))
        // Ticking the first coupon and pressing use sends one requote with couponId cu-1: 114 - 20
        // = 94.
        requote(activity) {
            coupons[0].findViewById<CheckBox>(ViewIds.cb_score).performClick()
            sheet.findViewById<View>(ViewIds.tv_use).performClick()
        }
        assertTrue(quotes().last().contains("\"couponId\":\"cu-1\""))
        assertEquals("94.00", payable(activity))

        activity.findViewById<View>(ViewIds.tv_commit).performClick()
        // payResultData is filled only after the order and its pay request have both been made.
        assertTrue(idleUntil { activity.payResultData.isNotEmpty() })
        val order = server.bodies("/miniMall/order_api/order/addWithSplit").single()
        // The body is the failure message, so a mismatch prints what was sent.
        assertTrue(order, order.contains("\"couponId\":\"cu-1\"") && order.contains("\"productNum\":2") && order.contains("\"addressId\":301"))
        // The pay request's body must contain the value the page stored as payResultData.
        assertTrue(server.bodies("/miniMall/order_api/pay/createOrderNew").single().contains(activity.payResultData))
        // WeChat is not on the device: the order waits unpaid and the page stays.
        assertEquals("未安装微信", latestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun pricesShowWithAPeriodUnderACommaLocale() {
        val default = Locale.getDefault()
        // The German locale writes decimals with a comma, so prices must not follow the default
        // locale; finally restores it for later tests.
        Locale.setDefault(Locale.GERMANY)
        try {
            val activity = open(301)
            assertEquals("56.00", payable(activity))
            assertTrue(texts(rowOf(activity, 4)).contains("¥58.00"))
        } finally {
            Locale.setDefault(default)
        }
    }

    @Test
    fun declinedCreditStaysDeclinedOnLaterQuotesAndTheOrder() {
        // Opened with two units, so the quantity change later still has a quote to compare with.
        val activity = open(301, 2)
        requote(activity) {
            // The credit dialog opens from the row of type 3; declining sends a requote with
            // useCredit false.
            rowOf(activity, 3).findViewById<View>(ViewIds.tv_9).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.tv_un_use).performClick()
        }
        assertTrue(quotes().last().contains("\"useCredit\":false"))
        // A quantity change requotes again, and the declined credit must stay declined instead of
        // reverting.
        requote(activity) { rowOf(activity, 4).findViewById<View>(ViewIds.iv_shop_add).performClick() }
        assertTrue(quotes().last().contains("\"useCredit\":false"))
        activity.findViewById<View>(ViewIds.tv_commit).performClick()
        assertTrue(idleUntil { server.bodies("/miniMall/order_api/order/addWithSplit").isNotEmpty() })
        assertTrue(server.bodies("/miniMall/order_api/order/addWithSplit").single().contains("\"useCredit\":false"))
    }

    @Test
    fun anAddressAddedInTheListAndPickedIsQuotedShownAndOrdered() {
        val activity = open(301)
        // The address row opens the address list for a result.
        rowOf(activity, 2).performClick()
        // The request is kept, so its result can be handed back later through receiveResult.
        val pick = shadowOf(activity).nextStartedActivityForResult
        val list = Robolectric.buildActivity(AddressListActivity::class.java, pick.intent).setup()
        val addresses = list.get().findViewById<RecyclerView>(ViewIds.recyclerView)
        assertTrue(idleUntil { addresses.adapter!!.itemCount == 2 })
        // The user's default address is the checkout's, and the list has it checked.
        assertTrue(rows(addresses)[0].findViewById<CheckBox>(ViewIds.checkbox).isChecked)

        list.get().findViewById<View>(ViewIds.tv_add_address).performClick()
        val edit = Robolectric.buildActivity(AddressEditActivity::class.java, shadowOf(list.get()).nextStartedActivity).setup().get()
        // Taps the area field until a picker dialog appears, since its data may arrive after the
        // page opens.
        assertTrue(idleUntil { edit.findViewById<View>(ViewIds.tv_area).performClick(); ShadowAlertDialog.getLatestAlertDialog() != null })
        // Each pick opens the next level's dialog, so the latest dialog is looked up again for
        // indexes 2, 1 and 1.
        for (index in listOf(2, 1, 1)) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
        edit.findViewById<EditText>(ViewIds.et_name).setText("陈砚")
        edit.findViewById<EditText>(ViewIds.et_phone).setText("13600002468")
        edit.findViewById<EditText>(ViewIds.et_full_address).setText("科技园4号")
        edit.findViewById<View>(ViewIds.tv_save).performClick()
        assertTrue(idleUntil { edit.isFinishing })

        // Pausing and resuming the list makes it reload, and the new address appears as the third
        // row.
        list.pause().resume()
        assertTrue(idleUntil { addresses.adapter!!.itemCount == 3 })
        rows(addresses)[2].performClick()
        // The list's result intent is delivered to checkout as the pick's result, which requotes
        // with addressId 304.
        requote(activity) { shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list.get()).resultIntent) }
        assertTrue(quotes().last().contains("\"addressId\":304"))
        assertTrue(texts(rowOf(activity, 2)).contains("广东省深圳市南山区科技园4号"))
        activity.findViewById<View>(ViewIds.tv_commit).performClick()
        assertTrue(idleUntil { activity.payResultData.isNotEmpty() })
        assertTrue(server.bodies("/miniMall/order_api/order/addWithSplit").single().contains("\"addressId\":304"))
    }

    @Test
    fun aPaidQuestionnairesCheckoutQuotesItForAPhoneAndOrdersItUnpaid() {
        // As the guide of questionnaire 102 (颈椎健康评估, ¥19.9) opens it.
        val activity = open(9102, orderType = 2, bean = OrderExtBean(psyId = 102))
        // The row of type 4 shows the questionnaire's name and price from the bean's psyId.
        val shop = texts(rowOf(activity, 4))
        assertTrue(shop.toString(), shop.contains("颈椎健康评估") && shop.contains("19.9"))
        // The row of type 7 is filled with the user's phone number.
        assertTrue(texts(rowOf(activity, 7)).contains("13800001234"))
        activity.findViewById<View>(ViewIds.tv_commit).performClick()
        assertTrue(idleUntil { activity.payResultData.isNotEmpty() })
        // A questionnaire order is created through its own endpoint, carrying psyId 102.
        assertTrue(server.bodies("/miniMallFreeStudy/h5/psyEvaluation/createOrder").single().contains("\"psyId\":102"))
        assertEquals("未安装微信", latestToast())
    }

    @Test
    fun aFreeOrderGoesStraightToItsStatusPage() {
        // Product 402 costs nothing, so submitting needs no payment.
        val activity = open(402)
        // A lesson needs only a phone number, filled in from the user's.
        assertTrue(texts(rowOf(activity, 7)).contains("13800001234"))
        activity.findViewById<View>(ViewIds.tv_commit).performClick()
        assertTrue(idleUntil { activity.isFinishing })
        val status = startedIntent(activity)
        assertEquals(OrderStatusActivity::class.java.name, status.component!!.className)
        // No pay order is made: the page goes straight to its status page.
        assertTrue(server.requests().none { it.path.endsWith("/pay/createOrderNew") })
    }

    @Test
    fun hiddenOrderReturnsItsNumberOnlyForAPaidResult() {
        val activity = open(401, orderType = 3)
        // Set by hand, as a created order would set it, since the order type 3 path is tested
        // without submitting.
        activity.payResultData = "MO10001"
        // A null result counts as not paid: the page stays and shows the retry toast.
        activity.payResult(null)
        assertFalse(activity.isFinishing)
        assertTrue(idleUntil { latestToast() != null })
        assertEquals("支付失败，请重试", latestToast())

        // EventBus delivers the paid result on this thread, so the page finishes at once with
        // RESULT_OK and the order number in bundleData.
        EventBus.getDefault().post(PayResult(true))
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("MO10001", result.getStringExtra("bundleData"))
    }
}
