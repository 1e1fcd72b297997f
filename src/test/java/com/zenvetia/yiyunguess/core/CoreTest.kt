/*
 * Checks two core pieces under Robolectric: a pay screen that reports an unpaid payment result
 * with a toast, and a pull-to-refresh header whose Lottie animation follows the refresh states.
 * Each test builds its own activity and calls the code under test directly. It then polls with
 * idleUntil, because the toast and the loaded animation composition both appear only after later
 * main-looper work.
 */
package com.zenvetia.yiyunguess.core

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.res.IdRes
import com.airbnb.lottie.LottieAnimationView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zenvetia.calligraphy.utils.pay.AlipayUtil
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import com.zenvetia.yiyunguess.core.ui.CustomRefreshHeader
import com.zenvetia.yiyunguess.core.utils.YiYunPayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy
import testsupport.idleUntil

@RunWith(RobolectricTestRunner::class)
class CoreTest {
    /**
     * An empty subclass gives Robolectric a concrete activity class to build that carries
     * YiYunPayActivity's behaviour unchanged.
     */
    class OrderPayActivity : YiYunPayActivity()

    @Test
    fun anUnpaidResultTellsThePayScreenThatPaymentFailed() {
        val activity = Robolectric.buildActivity(OrderPayActivity::class.java).setup().get()
        /**
         * The order string's out_trade_no and the orderNo argument both carry Y1, so the result is
         * matched to this order.
         */
        AlipayUtil.pay(activity, "app_id=1&biz_content={\"out_trade_no\":\"Y1\"}", orderNo = "Y1")
        /**
         * The toast comes after pay returns, so the test waits for it instead of reading it at
         * once.
         */
        idleUntil { ShadowToast.getLatestToast() != null }
        /**
         * The toast uses a custom view, so its text is read from tv_tips rather than from the
         * toast's own text.
         */
        assertEquals("支付失败", ShadowToast.getLatestToast().view!!.findViewById<TextView>(IdRes.tv_tips)!!.text.toString())
    }

    @Test
    fun theRefreshHeaderAnimatesWhilePulledOrRefreshing() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val header = CustomRefreshHeader(activity)
        activity.setContentView(header)
        val image = header.findViewById<LottieAnimationView>(ViewIds.pull_to_refresh_image)
        // Lottie loads the composition asynchronously. Wrapping idleUntil in assertTrue makes a
        // timeout fail here, instead of the test going on with no animation loaded.
        assertTrue(idleUntil { image.composition != null })
        // SmartRefreshLayout 2.0.5 needs the pre-AndroidX support classes: the header is driven
        // through RefreshHeader as the layout drives it
        val layout = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RefreshLayout::class.java)) { _, _, _ -> null } as RefreshLayout

        // Robolectric's window leaves the animation hidden, and Lottie plays a hidden one only
        // once shown: shown as on a device
        image.drawable.setVisible(true, false)
        // Each state change is sent as the layout would send it. The animation must be running
        // after the pull starts and must still be running once the header is refreshing.
        header.onStateChanged(layout, RefreshState.None, RefreshState.PullDownToRefresh)
        assertTrue(image.isAnimating)
        header.onStateChanged(layout, RefreshState.PullDownToRefresh, RefreshState.Refreshing)
        assertTrue(image.isAnimating)
        // onFinish must return 0 and stop the animation, so the header is still again after a
        // successful refresh.
        assertEquals(0, header.onFinish(layout, true))
        assertFalse(image.isAnimating)
    }
}
