/*
 * Exercises the consultation complaint page against the backend server it starts, with user 1001
 * signed in. The page loads seven reasons. Submitting without a reason is refused, and so is the
 * seventh reason without text. With text filled in, the complaint is posted to /small/problem/save
 * and the page closes shortly afterwards. The posted JSON is read back from the server's request
 * log to check the reason id, the text, the live id passed in the intent, and the complaint type.
 */
package com.zenvetia.yiyunguess.mine.complaint

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testsupport.idleUntil
import testsupport.rows
import testsupport.signIn
import testsupport.startBackend
import testsupport.toastShown

/** A complaint about a consultation: reasons from the backend stand-in, the text rule of reason 7, submit. */
@RunWith(RobolectricTestRunner::class)
class ComplaintActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startBackend()
        signIn(1001)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun reasonSevenNeedsTextThenTheComplaintIsSubmitted() {
        // 88 is passed through the intent and must come back as liveId in the saved complaint.
        val activity = Robolectric.buildActivity(ComplaintActivity::class.java,
            ComplaintActivity.createIntent(RuntimeEnvironment.getApplication(), 88)).setup().get()
        val list = activity.findViewById<RecyclerView>(ViewIds.rv_content)
        // The reasons are fetched asynchronously, so the test waits until all seven are bound
        // before touching rows.
        assertTrue(idleUntil { list.adapter!!.itemCount == 7 })
        var rows = list.rows()
        assertEquals("色情低俗", rows[0].findViewById<TextView>(ViewIds.tv_content).text.toString())
        val submit = activity.findViewById<View>(ViewIds.tv_submit)
        submit.performClick()
        assertTrue(toastShown("请选择你要投诉的选项"))

        // Row index 6 is the seventh reason, which is sent as problemId 7. Selecting it makes a
        // text entry mandatory.
        rows[6].findViewById<View>(ViewIds.tv_content).performClick()
        submit.performClick()
        assertTrue(toastShown("请输入你要投诉的内容"))

        // The rows are read again after the selection, and the EditText is taken from that current
        // list rather than the earlier snapshot.
        rows = list.rows()
        rows[6].findViewById<EditText>(ViewIds.et_describe).setText("老师答非所问")
        submit.performClick()
        assertTrue(toastShown("我们会尽快核实您的举报内容，请您耐心等待"))
        // The page closes a moment after the thanks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(activity.isFinishing)
        // single() also ensures that the two refused attempts sent nothing and only the last
        // submit reached the server.
        val sent = JSONObject(server.requests().single { it.path == "/small/problem/save" }.body)
        assertEquals(7, sent.getInt("problemId"))
        assertEquals("老师答非所问", sent.getString("content"))
        assertEquals(88, sent.getInt("liveId"))
        // The complaint type is a fixed value the page sends, independent of the chosen reason.
        assertEquals("yiyunMaster", sent.getString("complaintType"))
    }
}
