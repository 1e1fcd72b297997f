/*
 * Robolectric tests of the VIP purchase page against the test backend. Each test opens the page
 * through BuyVipActivity.createIntent and drives its product list, coupon rows and pay selector by
 * clicks. It then checks both the views and the request bodies the server recorded. runUntil
 * advances the main looper in steps so that the page's network answers and timed polls arrive.
 * Every opened page is kept in pages and torn down afterwards. User 1001 is logged in before each
 * test, and in these tests only server.setVip makes that user a member.
 */
package com.zenvetia.yiyunguess.vip

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import app.res.IdRes
import backend.BackendServer
import com.google.gson.JsonParser
import com.zenvetia.yiyunguess.app_yiyun_native.FlutterEventSender
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.DialogPaySelectBinding
import io.flutter.plugin.common.EventChannel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import testsupport.startBackend

/** The VIP page, its purchase and the pay result, against the backend stand-in (unpaid until a test's setVip). */
@RunWith(RobolectricTestRunner::class)
class BuyVipActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // A fresh backend for each test, so request counts such as the three payStatus polls start
        // from zero.
        server = startBackend()
        UserInfoStore.userId.set(1001)
        AppInfoStore.loginStatus.set(true)
    }

    /** The pages a test opened; closed after it, so none of them hears a later test's pay result. */
    private val pages = mutableListOf<ActivityController<BuyVipActivity>>()

    @After
    fun tearDown() {
        pages.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /** Runs the main looper, its clock too (the page waits between polls), until [done] holds. */
    private fun runUntil(done: () -> Boolean): Boolean {
        // Up to 600 rounds of 50 ms of looper time, so at most 30 seconds of the page's clock pass
        // before giving up; the 5 ms real sleep lets threads other than the main looper advance
        // between rounds.
        repeat(600) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        // One last check after the final round, so a condition met by that round still counts.
        return done()
    }

    private fun openPage(): BuyVipActivity {
        val intent = BuyVipActivity.createIntent(RuntimeEnvironment.getApplication(), -2, true)
        val page = Robolectric.buildActivity(BuyVipActivity::class.java, intent).also { pages.add(it) }.setup().get()
        // The page is usable only once its product list has arrived from the backend.
        assertTrue(runUntil { page.binding.vipList.adapter!!.itemCount > 0 })
        return page
    }

    private fun RecyclerView.clickRow(position: Int) {
        // An unbounded height lays out every row, so the view holder for any position exists
        // before it is clicked.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        layout(0, 0, 1080, measuredHeight)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Collects every toast shown so far rather than only the latest, so an assertion still finds a
     * message after a later toast has replaced it.
     */
    private fun toasts(): List<String> = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.map {
        it.view!!.findViewById<TextView>(IdRes.tv_tips).text.toString()
    }

    /** Opens the pay selector from the buy button and waits for the pay types the backend answers. */
    private fun openPaySelect(page: BuyVipActivity): DialogPaySelectBinding {
        page.binding.buyVipButton.performClick()
        // Not asserted: if the dialog never appears, the non-null assertion on the next line fails
        // instead.
        runUntil { page.supportFragmentManager.findFragmentByTag("PaySelectDialog")?.view != null }
        val dialog = DialogPaySelectBinding.bind(page.supportFragmentManager.findFragmentByTag("PaySelectDialog")!!.requireView())
        // Three pay types must be listed; in these tests WeChat is preselected, Alipay is row 1
        // and the refused credit pay is row 2.
        assertTrue(runUntil { dialog.rvPay.adapter!!.itemCount == 3 })
        return dialog
    }

    private fun orderRequests() = server.requests().filter { it.path.endsWith("/memberOrder/buyWithCoupon") }

    /** Buys the selected product with Alipay; the stand-in PayTask answers unpaid. */
    private fun buyWithAlipay(page: BuyVipActivity) {
        val dialog = openPaySelect(page)
        // Row 1 is Alipay, as the recorded order's payType ALI_PAY confirms.
        dialog.rvPay.clickRow(1)
        dialog.tvPay.performClick()
        // The failure toast marks the end of the pay attempt, so the order request has been
        // recorded by then.
        assertTrue(runUntil { "支付失败" in toasts() })
    }

    @Test
    fun pageShowsTheProductsAndBenefitsTheBackendHolds() {
        val page = openPage()
        val b = page.binding

        assertEquals(3, b.vipList.adapter!!.itemCount)
        assertEquals("艺韵会员", b.toolbarTitleText.text.toString())
        assertEquals("立即开通", b.buyVipButton.text.toString())
        assertEquals(page.getString(com.zenvetia.yiyunguess.app_yiyun_native.R.string.vip_info_desc), b.userDescText.text.toString())
        // the backend's preselected product (季度会员, 78 of 135) is priced in the bottom bar
        assertEquals("78", b.realMoneyText.text.toString())
        assertEquals("135", b.originMoneyText.text.toString())
        assertEquals(View.GONE, b.couponLayout.visibility)
        assertTrue(runUntil { b.couponBinding.couponList.adapter!!.itemCount == 3 })
        assertEquals(View.VISIBLE, b.couponBinding.root.visibility)
        // The benefit list was requested as a non-member, because setVip has not been called yet.
        assertEquals("0", JsonParser.parseString(server.requests().first { it.path.endsWith("/memberBenefit/list") }.body)
            .asJsonObject.get("isVip").asString)

        // selecting the year card, which carries a coupon: 268 less 20
        b.vipList.clickRow(2)
        assertEquals(View.VISIBLE, b.couponLayout.visibility)
        // With a coupon applied, the price is shown with two decimals, unlike the bare 78 of the
        // product without one.
        assertEquals("248.00", b.realMoneyText.text.toString())
        assertEquals("会员立减券 -￥20", b.couponInfoText.text.toString())
    }

    @Test
    fun aBenefitNeedsMembershipAndAMemberClaimsIt() {
        val page = openPage()
        val coupons = page.binding.couponBinding.couponList
        assertTrue(runUntil { coupons.adapter!!.itemCount == 3 })
        coupons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        coupons.layout(0, 0, 1080, coupons.measuredHeight)
        coupons.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(com.zenvetia.yiyunguess.app_yiyun_native.R.id.tv_do).performClick()
        // Not asserted here; the assertNotNull below reports a missing guide dialog.
        runUntil { page.supportFragmentManager.findFragmentByTag("BuyVipGuideDialog") != null }
        assertNotNull(page.supportFragmentManager.findFragmentByTag("BuyVipGuideDialog"))
        // A non-member's tap opens the guide dialog and never reaches the claim endpoint.
        assertTrue(server.requests().none { it.path.endsWith("/memberBenefit/take") })

        server.setVip(1001, -2, 1, "2027-12-31T00:00:00")
        // A second page, opened after setVip, loads the member state; the first page stays open
        // until tearDown.
        val member = openPage()
        val list = member.binding.couponBinding.couponList
        assertTrue(runUntil { list.adapter!!.itemCount == 3 })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        val claim = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(com.zenvetia.yiyunguess.app_yiyun_native.R.id.tv_do)
        assertEquals("立即领取", claim.text.toString())
        claim.performClick()
        assertTrue(runUntil { "领取成功" in toasts() })
        // The claim sends the first row's benefit, whose id is 11.
        assertEquals("11", JsonParser.parseString(server.requests().last { it.path.endsWith("/memberBenefit/take") }.body)
            .asJsonObject.get("benefitId").asString)
    }

    @Test
    fun contactingATeacherOpensTheChatWithTheBackendsTeacher() {
        val events = mutableListOf<Any?>()
        // Captures what the page sends to Flutter; the sink is cleared at the end so that later
        // tests do not collect into this list.
        FlutterEventSender.setSink(object : EventChannel.EventSink {
            override fun success(event: Any?) { events.add(event) }
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {}
            override fun endOfStream() {}
        })
        val page = openPage()
        page.binding.linkTeacherImage.performClick()
        assertTrue(runUntil { events.isNotEmpty() })
        // Exactly one event arrives: a JSON string naming the event and the teacher's chat user
        // from the backend.
        val chat = JsonParser.parseString(events.single() as String).asJsonObject
        assertEquals("startPrivateChat", chat.get("eventName").asString)
        assertEquals("im_teacher_wang", chat.get("imUserId").asString)
        FlutterEventSender.setSink(null)
    }

    @Test
    fun anAlipayPurchaseCreatesTheOrderAndEndsUnpaid() {
        val page = openPage()
        buyWithAlipay(page)

        // single() also proves that the purchase created only one order.
        val order = JsonParser.parseString(orderRequests().single().body).asJsonObject
        assertEquals("ALI_PAY", order.get("payType").asString)
        assertEquals(9102, order.getAsJsonArray("productList")[0].asJsonObject.get("productId").asInt)
        assertEquals("1001", order.get("userId").asString)
        // nothing on the device made the user a member: back returns no purchase
        page.onBackPressed()
        // Without a confirmed membership, the page reports no result to its caller.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
    }

    @Test
    fun aWeChatPurchaseStopsAtTheNotInstalledMessage() {
        val page = openPage()
        val dialog = openPaySelect(page)
        dialog.tvPay.performClick() // WeChat is the backend's preselected pay type

        assertTrue(runUntil { "未安装微信" in toasts() })
        // The missing-WeChat check comes before ordering, so no order is created.
        assertTrue(orderRequests().isEmpty())
    }

    @Test
    fun creditPayIsRefusedAndBuyingNeedsALogin() {
        val page = openPage()
        val dialog = openPaySelect(page)
        // Row 2 is credit pay, which the page turns down before creating any order.
        dialog.rvPay.clickRow(2)
        dialog.tvPay.performClick()
        assertTrue(runUntil { "当前不支持此支付方式" in toasts() })
        assertTrue(orderRequests().isEmpty())

        // The selector is dismissed first, so the null check below can only pass if the logged-out
        // tap does not open a new one.
        page.supportFragmentManager.findFragmentByTag("PaySelectDialog")!!.let {
            (it as PaySelectDialog).dismissAllowingStateLoss()
        }
        runUntil { page.supportFragmentManager.findFragmentByTag("PaySelectDialog") == null }
        AppInfoStore.loginStatus.set(false)
        page.binding.buyVipButton.performClick()
        // Draining the looper gives a selector that would open asynchronously the chance to appear
        // before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(page.supportFragmentManager.findFragmentByTag("PaySelectDialog"))
    }

    @Test
    fun aSuccessfulPayResultMakesThePagePollAndReload() {
        val page = openPage()
        buyWithAlipay(page)
        // the backend learns of the payment (the test's own call), then the pay result comes back
        server.setVip(1001, -2, 1, "2027-12-31T00:00:00")
        // The order number comes from the order that the Alipay attempt created.
        sendPayResult(true, page.viewModel.getOrderInfoData().value!!.orderNo)

        assertTrue(runUntil { page.binding.buyVipButton.text.toString() == "立即续费" })
        assertTrue(server.requests().any { it.path.endsWith("/memberOrder/payStatus") })
        assertTrue(page.binding.userDescText.text.toString().startsWith("会员有效期至"))
        assertTrue(runUntil { "支付成功" in toasts() })
        assertTrue(UserInfoStore.isVip()) // the member state is reloaded from the backend
        page.onBackPressed()
        // A confirmed purchase makes the page return RESULT_OK to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    @Test
    fun aPayResultTheBackendDoesNotConfirmGrantsNothing() {
        val page = openPage()
        buyWithAlipay(page)
        sendPayResult(true, page.viewModel.getOrderInfoData().value!!.orderNo)

        // three polls, then the page still reloads from the backend, which holds no membership
        assertTrue(runUntil { server.requests().count { it.path.endsWith("/memberInfo/vipProductList") } == 2 })
        // Exactly three payStatus polls, each answered unpaid because setVip was never called.
        assertEquals(3, server.requests().count { it.path.endsWith("/memberOrder/payStatus") })
        assertEquals("立即开通", page.binding.buyVipButton.text.toString())
        page.onBackPressed()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
        assertFalse(UserInfoStore.isVip())
    }

    private fun sendPayResult(success: Boolean, orderNo: String) {
        // A LocalBroadcastManager broadcast reaches only receivers registered with it in this
        // process and is delivered on the main looper, which is why callers follow it with
        // runUntil; bundleData carries the outcome and bundleDataExt1 the order number.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(
            Intent("com.zenvetia.app.ACTION_PAY_RESULT").putExtra("bundleData", success).putExtra("bundleDataExt1", orderNo)
        )
    }
}
