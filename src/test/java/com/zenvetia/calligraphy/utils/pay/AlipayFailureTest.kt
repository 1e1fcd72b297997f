package com.zenvetia.calligraphy.utils.pay

import android.os.Looper
import android.widget.TextView
import app.res.IdRes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.idleUntil

/** An unpaid Alipay result reaches the pay activity, which tells the user that payment failed. */
@RunWith(RobolectricTestRunner::class)
class AlipayFailureTest {
    class OrderPayActivity : BasePayActivity()

    @Test
    fun unpaidAlipayResultShowsPayFailedToast() {
        val activity = Robolectric.buildActivity(OrderPayActivity::class.java).setup().get()

        AlipayUtil.pay(activity, "app_id=1&biz_content={\"out_trade_no\":\"A1\"}", orderNo = "A1")

        idleUntil { ShadowToast.getLatestToast() != null }
        val text = ShadowToast.getLatestToast().view!!.findViewById<TextView>(IdRes.tv_tips)!!.text
        assertEquals("支付失败", text.toString())
    }
}
