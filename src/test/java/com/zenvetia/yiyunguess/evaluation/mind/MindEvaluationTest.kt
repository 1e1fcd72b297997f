/*
 * Drives the mind questionnaire screens under Robolectric against a backend server that each test
 * starts and stops. The flow is list, detail, guide, answering, and then the hand-over to Flutter
 * over a method channel. Each screen is reached by clicking in the previous one and then launching
 * the intent it recorded. Robolectric does not start the next activity itself, so the test does.
 * setUp signs in user 1001 and points NativeChannel at a DartExecutor, whose callsToDart list
 * shows what native code asked Flutter to open. The "my evaluations" test runs the
 * free-questionnaire test first as its setup.
 */
package com.zenvetia.yiyunguess.evaluation.mind

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import backend.BackendServer
import com.zenvetia.yiyunguess.app_yiyun_native.NativeChannel
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import com.zenvetia.yiyunguess.evaluation.answerAll
import com.zenvetia.yiyunguess.evaluation.click
import com.zenvetia.yiyunguess.evaluation.count
import com.zenvetia.yiyunguess.evaluation.launch
import com.zenvetia.yiyunguess.evaluation.nextStarted
import com.zenvetia.yiyunguess.evaluation.row
import com.zenvetia.yiyunguess.evaluation.text
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testsupport.idleUntil
import testsupport.toastShown
import testsupport.startBackend

/** Mind questionnaires: list, detail, guide, answering with the Flutter hand-over, my list. */
@RunWith(RobolectricTestRunner::class)
class MindEvaluationTest {
    /**
     * Assigned fresh in every setUp; each test gets its own server and request log.
     */
    private lateinit var server: BackendServer
    /**
     * The executor behind the method channel. It records each call sent to Dart in callsToDart,
     * which the assertions read instead of a running Flutter engine.
     */
    private val dart = DartExecutor()
    /**
     * A getter, so it reads the current Robolectric application each time it is used rather than
     * holding one from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = startBackend()
        // The screens read login state and user id from these stores. Id 1001 reappears below in
        // the expected order number prefix.
        AppInfoStore.loginStatus.set(true)
        UserInfoStore.userId.set(1001)
        // what the plugin does when it attaches to the engine
        NativeChannel.channel = MethodChannel(dart, "app_yiyun_native")
    }

    /**
     * NativeChannel.channel is a shared static slot, so it is reset to null here. Without that, a
     * later test could still send calls to this test's executor.
     */
    @After
    fun tearDown() {
        NativeChannel.channel = null
        server.stop()
    }

    /**
     * Opens the list for category -2, waits for its two rows, taps row [index] and launches the
     * detail that the tap started. It returns only once the title has loaded. Index 0 is the free
     * questionnaire and 1 the paid one.
     */
    private fun openDetail(index: Int): MindEvaluationDetailActivity {
        val list = launch(MindEvaluationListActivity::class.java, MindEvaluationListActivity.createIntent(app, -2))
        val rows = list.findViewById<RecyclerView>(ViewIds.recycler_view)
        // idleUntil runs the main looper until the condition holds or gives up. Its boolean is
        // asserted so that a timeout fails the test.
        assertTrue(idleUntil { rows.count() == 2 })
        rows.row(index).performClick()
        // nextStarted takes the intent the list just started, and launch builds that activity.
        // Robolectric itself never moves to the next screen.
        val detail = launch(MindEvaluationDetailActivity::class.java, list.nextStarted())
        // The title only fills in after the backend answers, so the test waits for it before any
        // field is read.
        assertTrue(idleUntil { detail.text(ViewIds.tv_title).isNotEmpty() })
        return detail
    }

    @Test
    fun freeMindQuestionnaireRunsFromListThroughDetailToTheFlutterResult() {
        val detail = openDetail(0)
        assertEquals("焦虑自评量表", detail.text(ViewIds.tv_title))
        assertEquals("5.6w人已测", detail.text(ViewIds.tv_number))
        assertEquals(View.VISIBLE, detail.findViewById<View>(ViewIds.tv_do).visibility)
        // Recommendations arrive from a separate request, hence a separate wait: exactly one card
        // is expected for this questionnaire.
        assertTrue(idleUntil { detail.findViewById<RecyclerView>(ViewIds.recommend_recycler_view).count() == 1 })

        detail.click(ViewIds.tv_do)
        val guide = launch(MindEvaluationGuideActivity::class.java, detail.nextStarted())
        assertTrue(idleUntil { guide.text(ViewIds.tv_describe).isNotEmpty() })
        assertEquals("请根据最近一周的感受作答，共2题。", guide.text(ViewIds.tv_describe))

        guide.click(ViewIds.tv_start)
        val evaluation = launch(MindEvaluationActivity::class.java, guide.nextStarted())
        // answerAll answers every question of the screen against the server. After the last answer
        // the activity must call into Dart rather than open a native result page.
        answerAll(evaluation, 1, server)
        assertTrue(idleUntil { dart.callsToDart.isNotEmpty() })
        // single() also asserts there was exactly one call to Flutter, so a duplicate hand-over
        // would fail here.
        val call = dart.callsToDart.single()
        assertEquals("app_yiyun_native#toEvaluationResultH5Page", call.method)
        // The arguments arrive as a map. Both values are compared as strings, so the id is "201"
        // and not the number 201.
        val args = call.arguments as Map<*, *>
        assertEquals("201", args["id"])
        // The order number begins with the questionnaire id 201 and the signed-in user 1001, as in
        // PSY201-1001-; the remainder is left unchecked.
        assertTrue(args["orderNo"].toString().startsWith("PSY201-1001-"))
        // the native screens close, Flutter shows the result
        assertTrue(evaluation.isFinishing)

        // the detail now offers the result, which Flutter shows as well
        val again = openDetail(0)
        // On a second visit the detail page shows the result button, because the backend now holds
        // a finished answer for this user.
        assertTrue(idleUntil { again.findViewById<View>(ViewIds.tv_result).visibility == View.VISIBLE })
    }

    @Test
    fun myMindEvaluationsOpenTheFlutterResultOfAFinishedOne() {
        // Reuses the whole free flow as setup. That leaves one call in callsToDart, which is why
        // the wait below expects a size of 2, not 1.
        freeMindQuestionnaireRunsFromListThroughDetailToTheFlutterResult()
        val my = launch(MyMindEvaluationActivity::class.java, MyMindEvaluationActivity.createIntent(app, -2))
        val rows = my.findViewById<RecyclerView>(ViewIds.recycler_view)
        // Only the questionnaire answered above is listed, so a single row is expected.
        assertTrue(idleUntil { rows.count() == 1 })
        rows.row(0).performClick()
        // Tapping a finished entry hands over to Flutter again. The new call is the second one
        // recorded, at index 1.
        assertTrue(idleUntil { dart.callsToDart.size == 2 })
        assertEquals("app_yiyun_native#toEvaluationResultH5Page", dart.callsToDart[1].method)
    }

    @Test
    fun unboughtPaidMindQuestionnaireStopsAtCheckoutUnpaid() {
        // Row 1 is the paid questionnaire. For an unbought one the page shows the buy button and
        // hides the start button.
        val detail = openDetail(1)
        assertEquals(View.VISIBLE, detail.findViewById<View>(ViewIds.buy).visibility)
        assertEquals(View.GONE, detail.findViewById<View>(ViewIds.tv_do).visibility)

        detail.click(ViewIds.buy)
        // Tapping buy first fetches order info and then requests payment. The second request has
        // already been made once the first is seen.
        assertTrue(idleUntil { server.requests().any { it.path == "/miniMall/order_api/order/getOrderInfoExternal" } })
        assertTrue(server.requests().any { it.path == "/miniMallFreeStudy/h5/psyEvaluation/orderPay" })
        // The detail is queried once when the page opens and once more after the payment attempt.
        // That makes two calls, which shows the page reloads its state.
        assertTrue(idleUntil { server.requests().count { it.path == "/miniMallFreeStudy/h5/psyEvaluation/queryEvaluateDetail" } == 2 })
        // With no WeChat app present, payment stops at this toast and nothing is bought.
        assertTrue(toastShown("未安装微信，无法使用微信支付"))
        // read again: still not bought
        assertEquals(View.VISIBLE, detail.findViewById<View>(ViewIds.buy).visibility)
        // After the reload the buy/start visibility is unchanged, because the purchase never
        // completed.
        assertEquals(View.GONE, detail.findViewById<View>(ViewIds.tv_do).visibility)
    }
}
