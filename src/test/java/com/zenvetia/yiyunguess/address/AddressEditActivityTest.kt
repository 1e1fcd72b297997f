/*
 * Robolectric tests of the address editor against the local backend, with user 1001 signed in
 * before each test. Each test opens the screen with an intent from createIntent, fills fields
 * through type, picks the region with pickArea and saves. sent parses the JSON body of the latest
 * request on a path, so the assertions check what the screen actually posted. Edit mode is opened
 * with a held address that is then changed, deleted and deleted again.
 */
package com.zenvetia.yiyunguess.address

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.res.IdRes
import backend.BackendServer
import com.zenvetia.yiyunguess.address.entity.AddressListEntity
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import org.json.JSONObject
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
import testsupport.signIn
import testsupport.startBackend
import testsupport.toastShown

/** Adding, changing and deleting an address, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AddressEditActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startBackend()
        signIn(1001)
    }

    @After
    fun tearDown() = server.stop()

    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(AddressEditActivity::class.java, intent).setup().get()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Returns null when no request was made on that path; when there are several, the last one
     * counts.
     */
    private fun sent(path: String) = server.requests().lastOrNull { it.path == path }?.let { JSONObject(it.body) }

    /** Province, city and area, each picked from the list the page shows. */
    private fun pickArea(activity: Activity, vararg which: Int) {
        val area = activity.findViewById<View>(ViewIds.tv_area)
        ShadowAlertDialog.reset()
        // The region list may not be loaded at the first click, so the area field is clicked again
        // on each idle round until an alert dialog appears. The reset keeps an older dialog from
        // ending the wait early.
        assertTrue(idleUntil { area.performClick(); ShadowAlertDialog.getLatestAlertDialog() != null })
        // Each index picks in the dialog then showing: province first, then city, then area. For
        // example, 2, 1, 1 selects the third province, the second city and the second area.
        for (index in which) {
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            shadowOf(dialog).clickOnItem(index)
        }
    }

    @Test
    fun addsAnAddressPickedFromTheAreaList() {
        val activity = open(AddressEditActivity.createIntent(RuntimeEnvironment.getApplication()))
        // A new address has nothing to delete, so the delete button is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.tv_delete).visibility)
        pickArea(activity, 2, 1, 1)
        assertEquals("广东省深圳市南山区", activity.findViewById<TextView>(ViewIds.tv_area).text.toString())
        activity.type(ViewIds.et_name, "陈砚")
        activity.type(ViewIds.et_phone, "13600002468")
        activity.type(ViewIds.et_full_address, "科技园4号")
        activity.findViewById<View>(ViewIds.rb_woman).performClick()
        activity.findViewById<View>(ViewIds.sb_default_setting).performClick()
        activity.findViewById<View>(ViewIds.tv_save).performClick()

        // The screen finishes once saving is done, so the test idles until isFinishing.
        assertTrue(idleUntil { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = sent("/miniMall/api/userAddress/save")!!
        assertEquals("深圳市", saved.getString("cityName"))
        assertEquals("南山区", saved.getString("countyName"))
        // The woman choice is sent as sex 2 and the default switch as isDefault 1; userId comes
        // from the sign-in.
        assertEquals(2, saved.getInt("sex"))
        assertEquals(1, saved.getInt("isDefault"))
        assertEquals(1001, saved.getInt("userId"))
    }

    @Test
    fun aWrongPhoneIsRefusedAndNothingIsSent() {
        val activity = open(AddressEditActivity.createIntent(RuntimeEnvironment.getApplication()))
        pickArea(activity, 0, 0, 0)
        activity.type(ViewIds.et_name, "陈砚")
        activity.type(ViewIds.et_phone, "2468")
        activity.type(ViewIds.et_full_address, "科技园4号")
        activity.findViewById<View>(ViewIds.tv_save).performClick()

        // A four-digit number fails the phone check: a toast shows, the screen stays open and no
        // save request goes out.
        assertTrue(toastShown("请输入正确的手机号码"))
        assertFalse(activity.isFinishing)
        assertEquals(null, sent("/miniMall/api/userAddress/save"))
    }

    /**
     * A held address with id 302 for user 1001, whose province and city fields hold the same name.
     */
    private val held = AddressListEntity("", 12, "北京市", "东城区", "东四十条2号", 302, 0, "北京市", 1,
        "13900005678", 1001, "王书")

    @Test
    fun changesAndDeletesAHeldAddress() {
        val context = RuntimeEnvironment.getApplication()
        val edit = open(AddressEditActivity.createIntent(context, true, held))
        // The area text joins province, city and county, so the repeated name appears twice.
        assertEquals("北京市北京市东城区", edit.findViewById<TextView>(ViewIds.tv_area).text.toString())
        edit.type(ViewIds.et_name, "王书文")
        edit.findViewById<View>(ViewIds.tv_save).performClick()
        assertTrue(idleUntil { edit.isFinishing })
        val modified = sent("/miniMall/api/userAddress/modify")!!
        // Editing posts to modify with the held id and the new name.
        assertEquals(302, modified.getInt("id"))
        assertEquals("王书文", modified.getString("userName"))

        val delete = open(AddressEditActivity.createIntent(context, true, held))
        delete.findViewById<View>(ViewIds.tv_delete).performClick()
        // The right button of the delete confirmation confirms the delete.
        ShadowDialog.getLatestDialog().findViewById<View>(IdRes.base_right_btn).performClick()
        assertTrue(idleUntil { delete.isFinishing })
        assertEquals(302, sent("/miniMall/api/userAddress/del")!!.getInt("id"))

        // The address is gone, so a second delete is refused.
        val again = open(AddressEditActivity.createIntent(context, true, held))
        again.findViewById<View>(ViewIds.tv_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(IdRes.base_right_btn).performClick()
        assertTrue(toastShown("删除地址失败"))
        assertFalse(again.isFinishing)
    }
}
