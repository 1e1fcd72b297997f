/*
 * Covers the feedback page with user 1001 signed in against a backend server started per test. One
 * test checks the minimum length: a three-character text gets a warning and sends nothing, and an
 * eight-character one is posted and confirmed. The other test walks the hidden gesture. Ten taps
 * on the hint view do nothing, the eleventh reveals a text beginning with the user id, and six
 * taps on that text start OnlyForTestActivity.
 */
package com.zenvetia.yiyunguess.mine.feedback

import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.zenvetia.calligraphy.test.OnlyForTestActivity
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
import testsupport.signIn
import testsupport.startBackend
import testsupport.toastShown

/** Feedback sent to the backend stand-in, the length rule, and the hidden way to the debug page. */
@RunWith(RobolectricTestRunner::class)
class FeedBackActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startBackend()
        signIn(1001)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Each call builds and fully sets up a new FeedBackActivity, so the tests share no page state.
     */
    private fun open() = Robolectric.buildActivity(FeedBackActivity::class.java,
        FeedBackActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()

    /**
     * Filtered from the server's request log, so an empty list means nothing was posted.
     */
    private fun feedbackSent() = server.requests().filter { it.path == "/stApi/sartreApp/freeBack/recordFreeBack" }

    @Test
    fun feedbackOfFiveCharactersOrMoreIsSentShorterIsRefused() {
        val activity = open()
        val content = activity.findViewById<EditText>(ViewIds.et_content)
        // Three characters, below the five the test name requires, so the commit is refused
        // locally.
        content.setText("太短了")
        activity.findViewById<View>(ViewIds.tv_commit).performClick()
        assertTrue(toastShown("输入内容字数过少"))
        assertTrue(feedbackSent().isEmpty())

        content.setText("希望增加夜间模式")
        activity.findViewById<View>(ViewIds.tv_commit).performClick()
        assertTrue(toastShown("提交成功"))
        // single() confirms that the refused attempt was not posted and only the second text went
        // out.
        assertTrue(feedbackSent().single().body.contains("希望增加夜间模式"))
    }

    @Test
    fun hiddenTapsShowTheIdsThenOpenTheDebugPage() {
        val activity = open()
        val hint = activity.findViewById<View>(ViewIds.hint_robust_view)
        val ids = activity.findViewById<TextView>(ViewIds.test_text)
        repeat(10) { hint.performClick() }
        // After ten taps the text is still empty, which pins the threshold at the eleventh tap.
        assertEquals("", ids.text.toString())
        hint.performClick()
        // The revealed text starts with the id set by signIn(1001).
        assertTrue(ids.text.startsWith("userid:1001"))
        repeat(6) { ids.performClick() }
        // The sixth tap on the ids text starts the debug page, read as the component of the next
        // started intent.
        assertEquals(OnlyForTestActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
