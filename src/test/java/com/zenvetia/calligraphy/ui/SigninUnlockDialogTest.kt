/*
 * Shows SigninUnlockDialog in a new activity with its price, coins, state and money arguments,
 * then checks the texts shown for two states and the callback each button fires. Every callback
 * appends a tagged entry to calls, so one test can click through three separate dialogs and
 * compare the whole sequence at the end.
 */
package com.zenvetia.calligraphy.ui

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.res.IdRes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The gold-coin sign-up dialog in its "enough coins" and "price only" states. */
@RunWith(RobolectricTestRunner::class)
class SigninUnlockDialogTest {
    /**
     * Shared by every dialog shown in a test, in the order the clicks happen.
     */
    private val calls = ArrayList<String>()

    private fun show(price: Int, coins: Int, state: Int, money: Float): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = SigninUnlockDialog()
        dialog.resultCallback = { calls += "result $it" }
        dialog.actionCallback = { calls += "action" }
        dialog.confirmCallback = { calls += "close $it" }
        // Argument keys are those the dialog reads: price, coin balance, state and money.
        dialog.arguments = bundleOf("bundleData" to price, "bundleDataExt" to coins,
            "bundleDataExt1" to state, "bundleDataExt2" to money)
        dialog.show(activity.supportFragmentManager, "signin")
        // Idling commits the show transaction so requireView returns the dialog's view.
        ShadowLooper.idleMainLooper()
        return dialog.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheStateItIsGiven() {
        val enough = show(price = 10, coins = 30, state = 1, money = 0f)
        assertEquals("报名课程，开启学习之旅", enough.text(IdRes.signin_title))
        assertEquals("您当前拥有金币：30", enough.text(IdRes.signin_num))
        assertEquals(View.VISIBLE, enough.findViewById<View>(IdRes.signin_submit).visibility)

        // State 3 with 30 coins against a price of 50 gives the short-of-coins title, the
        // earn-coins button, and a money line built from 9.9f as "￥9.9 报名".
        val short = show(price = 50, coins = 30, state = 3, money = 9.9f)
        assertEquals("您当前金币余额不足", short.text(IdRes.signin_title))
        assertEquals("赚取金币", short.text(IdRes.top_submit_text))
        assertEquals("￥9.9 报名", short.text(IdRes.signin_bottom))
    }

    @Test
    fun eachButtonReachesTheCallerThroughItsCallback() {
        show(price = 10, coins = 30, state = 1, money = 0f).findViewById<View>(IdRes.signin_submit).performClick()
        show(price = 50, coins = 30, state = 3, money = 9.9f).findViewById<View>(IdRes.signin_bottom).performClick()
        show(price = 50, coins = 30, state = 3, money = 9.9f).findViewById<View>(IdRes.close_btn).performClick()
        // submit fires resultCallback(true), signin_bottom fires actionCallback, and close_btn
        // fires confirmCallback(false).
        assertEquals(listOf("result true", "action", "close false"), calls)
    }
}
