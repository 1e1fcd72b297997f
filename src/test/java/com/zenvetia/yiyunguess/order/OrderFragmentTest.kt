/*
 * Hosts OrderFragment in a signed-in activity for one order status at a time and checks the rows
 * the backend returns and the calls their buttons make. show adds the fragment with commitNow,
 * marks it visible and waits until the list has rows or the empty layout shows, so either outcome
 * ends the wait. Order numbers are read from the row texts by their prefix, so the row layout can
 * change without breaking the lookup.
 */
package com.zenvetia.yiyunguess.order

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.res.IdRes
import backend.BackendServer
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.idleUntil
import testsupport.startBackend

/** The order list per status, with its row actions, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderFragmentTest {
    private lateinit var server: BackendServer
    private lateinit var host: AppCompatActivity

    @Before
    fun setUp() {
        server = startBackend()
        host = signedInLauncher() as AppCompatActivity
    }

    @After
    fun tearDown() = server.stop()

    private fun show(orderStatus: String): RecyclerView {
        val fragment = OrderFragment.newInstance(orderStatus)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        @Suppress("DEPRECATION")
        fragment.userVisibleHint = true
        val list = fragment.requireView().findViewById<RecyclerView>(ViewIds.rv_list)
        // The empty layout also ends the wait, so a status with no orders does not time out.
        assertTrue(idleUntil { list.adapter!!.itemCount > 0 || fragment.requireView().findViewById<View>(ViewIds.no_data_layout).visibility == View.VISIBLE })
        return list
    }

    private fun orderNos(list: RecyclerView) =
        rows(list).flatMap { texts(it) }.filter { it.startsWith("订单号：") }.map { it.removePrefix("订单号：") }

    @Test
    fun eachStatusListsTheBackendsOrdersAndARowOpensItsPage() {
        val all = show("ALL")
        assertEquals(listOf("MO20001", "MO20002", "MO20003", "MO20004"), orderNos(all))
        // Rows are not one per order: the second row holds MO20001's product and the third its
        // action buttons.
        val unpaid = rows(all).take(3)
        assertTrue(texts(unpaid[1]).contains("楷书入门课"))
        assertEquals(listOf("取消订单", "去支付"), texts(unpaid[2]).filter { it == "取消订单" || it == "去支付" })
        unpaid[1].performClick()
        val page = startedIntent(host)
        assertEquals(OrderStatusActivity::class.java.name, page.component!!.className)
        assertEquals("MO20001", page.getStringExtra("orderNo"))

        // Every fragment is removed so the next show starts on an empty host.
        host.supportFragmentManager.fragments.forEach { host.supportFragmentManager.beginTransaction().remove(it).commitNow() }
        assertEquals(listOf("MO20002"), orderNos(show("WAIT_RECEIVING")))
    }

    @Test
    fun cancellingTheUnpaidOrderEmptiesTheUnpaidList() {
        val list = show("UNPAID")
        assertEquals(listOf("MO20001"), orderNos(list))
        rows(list).last().findViewById<View>(ViewIds.tv_action_cancel).performClick()
        // Runs the looper so the confirm dialog exists before its button is found.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(IdRes.base_right_btn).performClick()
        // A second list request shows that the list was reloaded after the cancel.
        assertTrue(idleUntil { server.bodies("/miniMall/order_api/order/getOrderList").size == 2 })
        // Either an empty adapter or a hidden list counts as emptied.
        assertTrue(idleUntil { list.adapter!!.itemCount == 0 || !list.isShown })
        assertTrue(server.bodies("/miniMall/order_api/order/revocation").single().contains("MO20001"))
    }
}
