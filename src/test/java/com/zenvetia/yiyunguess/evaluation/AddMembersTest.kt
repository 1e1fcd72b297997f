/*
 * Tests adding a family member in AddMembersActivity against a backend started fresh for each
 * test. Login state and user id are set before any screen launches. The screen loads member types
 * on creation, and the tests wait for that request before filling in the form. One test fills the
 * form through text and the birthday, height and weight dialogs, then checks both the body sent to
 * /member/add and the member handed back in the result intent. The other test checks that an
 * over-long nickname is stopped before any request is sent.
 */
package com.zenvetia.yiyunguess.evaluation

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import backend.BackendServer
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import com.zenvetia.yiyunguess.evaluation.entity.FamilyMemberEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.idleUntil
import testsupport.toastShown
import testsupport.startBackend

/** Adding a family member: the form, the ruler and date pickers, the member the backend keeps. */
@RunWith(RobolectricTestRunner::class)
class AddMembersTest {
    /**
     * A new server per test, stopped in tearDown, so each test's request log starts with only its
     * own traffic.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startBackend()
        // Both values are set before the activity launches, since the screen reads them as it
        // creates itself and requests member types.
        AppInfoStore.loginStatus.set(true)
        UserInfoStore.userId.set(1001)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Each form row is an included layout with its editable text under the same child id
     * info_content, so the row id picks out which field is meant.
     */
    private fun Activity.field(row: Int): EditText = findViewById<android.view.View>(row).findViewById(ViewIds.info_content)

    @Test
    fun aMemberFilledInWithThePickersIsAddedAndHandedBack() {
        val activity = launch(AddMembersActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AddMembersActivity::class.java))
        // The member types must have been requested, and settle lets the reply be applied, before
        // the type label is typed in.
        assertTrue(idleUntil { server.requests().any { it.path.endsWith("/member/typeList") } })
        settle()
        // The labels are typed as text; the saved body later shows them as codes, type 父母 as
        // memberType 2 and gender 女 as 0.
        activity.field(ViewIds.member_info).setText("父母")
        activity.field(ViewIds.gender).setText("女")
        activity.field(ViewIds.nick_name).setText("妈妈")

        // the date picker stand-in opens on 1990-01-01
        activity.field(ViewIds.birthday).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets the date set by the positive button reach the field before it is read.
        settle()
        assertEquals("1990-01-01", activity.field(ViewIds.birthday).text.toString())

        // the ruler dialogs start at 160 cm and 50.0 kg
        activity.field(ViewIds.height).performClick()
        // Pressing tv_save without moving the ruler keeps its starting value.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(ViewIds.tv_save).performClick()
        activity.field(ViewIds.weight).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(ViewIds.tv_save).performClick()
        // Height is written as a whole number followed by CM, and weight with one decimal followed
        // by KG.
        assertEquals("160CM", activity.field(ViewIds.height).text.toString())
        assertEquals("50.0KG", activity.field(ViewIds.weight).text.toString())

        activity.click(ViewIds.save_btn)
        // The activity finishes only after the save, so this waits for the add request and its
        // reply.
        assertTrue(idleUntil { activity.isFinishing })
        // single fails the test if the add was sent more than once or not at all.
        val added = server.requests().single { it.path.endsWith("/member/add") }.body
        assertTrue(added, added.contains("\"name\":\"妈妈\"") && added.contains("\"memberType\":2")
            && added.contains("\"gender\":0") && added.contains("\"birth\":\"1990-01-01\""))
        // The member comes back under bundleData. Its id 2 was never typed into the form, so it
        // arrives with the saved member.
        val result = shadowOf(activity).resultIntent.getParcelableExtra<FamilyMemberEntity>("bundleData")!!
        assertEquals("妈妈", result.name)
        assertEquals(2, result.id)
    }

    @Test
    fun aNicknameLongerThanEightCharactersIsRefused() {
        val activity = launch(AddMembersActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AddMembersActivity::class.java))
        assertTrue(idleUntil { server.requests().any { it.path.endsWith("/member/typeList") } })
        activity.field(ViewIds.member_info).setText("父母")
        activity.field(ViewIds.gender).setText("女")
        // Nine characters, one past the eight-character limit named in the toast.
        activity.field(ViewIds.nick_name).setText("一二三四五六七八九")
        activity.click(ViewIds.save_btn)
        assertTrue(toastShown("昵称不能超过8个字"))
        // The refusal happens on the device side: a toast is shown and no add request ever reaches
        // the backend.
        assertTrue(server.requests().none { it.path.endsWith("/member/add") })
    }
}
