/*
 * Robolectric tests of the address list screen against the local backend, with user 1001 signed in
 * before each test. open passes select mode and the current address id through createIntent. rows
 * waits for the asynchronous list to load before returning its row views. The tests cover the
 * plain list with its edit and add buttons, the address id that select mode returns, and the empty
 * state for a user without addresses.
 */
package com.zenvetia.yiyunguess.address

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.idleUntil
import testsupport.rows
import testsupport.signIn
import testsupport.startBackend

/** The address list from its intent, against the addresses the backend stand-in holds. */
@RunWith(RobolectricTestRunner::class)
class AddressListActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startBackend()
        signIn(1001)
    }

    @After
    fun tearDown() = server.stop()

    private fun open(select: Boolean, currentId: Int): AddressListActivity {
        val intent = AddressListActivity.createIntent(RuntimeEnvironment.getApplication(), select, currentId)
        return Robolectric.buildActivity(AddressListActivity::class.java, intent).setup().get()
    }

    private fun rows(activity: Activity): List<View> {
        val list = activity.findViewById<RecyclerView>(ViewIds.recyclerView)
        // The wait's result is not checked: if nothing loads, the returned list is empty and the
        // row assertions fail instead.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return list.rows()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun listsTheUsersAddressesAndOpensTheEditor() {
        val activity = open(false, 0)
        val rows = rows(activity)

        // The backend holds two addresses for user 1001, with the default one first.
        assertEquals(2, rows.size)
        // The phone is masked, keeping its first three and last four digits.
        assertEquals("李艺  138****1234", rows[0].text(ViewIds.tv_name_phone))
        assertEquals("广东省广州市天河区体育西路1号", rows[0].text(ViewIds.tv_address))
        assertEquals(View.VISIBLE, rows[0].findViewById<View>(ViewIds.tv_default).visibility)
        assertEquals(View.GONE, rows[1].findViewById<View>(ViewIds.tv_default).visibility)
        // Outside select mode no checkbox is shown.
        assertEquals(View.GONE, rows[1].findViewById<View>(ViewIds.checkbox).visibility)

        rows[1].findViewById<View>(ViewIds.iv_edit).performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(AddressEditActivity::class.java.name, edit.component!!.className)
        assertTrue(edit.getBooleanExtra("isEdit", false))
        activity.findViewById<View>(ViewIds.tv_add_address).performClick()
        val add = shadowOf(activity).nextStartedActivity
        assertEquals(AddressEditActivity::class.java.name, add.component!!.className)
        // The add button starts the editor without the isEdit extra, unlike the edit icon.
        assertTrue(!add.hasExtra("isEdit"))
    }

    @Test
    fun selectModeReturnsTheTappedAddressOrMinusOneWhenTheSelectedIsGone() {
        // Current id 301 is the first row, so its checkbox is checked; tapping the second row
        // returns that row's id, 302, and finishes the screen.
        val activity = open(true, 301)
        val rows = rows(activity)
        assertTrue(rows[0].findViewById<android.widget.CheckBox>(ViewIds.checkbox).isChecked)
        rows[1].performClick()
        assertTrue(activity.isFinishing)
        assertEquals(302, shadowOf(activity).resultIntent.getIntExtra("addressId", 0))

        // Id 999 is not in the list, so leaving with back reports -1 as the address id, still with
        // RESULT_OK.
        val gone = open(true, 999)
        rows(gone)
        gone.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(gone).resultCode)
        assertEquals(-1, shadowOf(gone).resultIntent.getIntExtra("addressId", 0))
    }

    @Test
    fun aUserWithoutAddressesSeesTheEmptyState() {
        // Signing in again replaces user 1001 with 1005, who has no addresses.
        signIn(1005)
        val activity = open(false, 0)
        assertTrue(idleUntil { server.requests().any { it.path == "/miniMall/api/userAddress/getList" } })
        idleUntil { activity.findViewById<View>(ViewIds.empty).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds.empty).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.recyclerView).visibility)
    }
}
