/*
 * Runs the health questionnaires end to end against a backend started for each test. The flow goes
 * from the list to a guide, through the answering pages, to the result, plus the list of the
 * user's own evaluations. The private helpers chain screens together by launching each activity
 * from the intent the previous one started. They wait at each step for the backend data that
 * screen needs. The tests check prices and status labels, the score bands worked out from the
 * answers, answers restored on a return visit, member switching and sharing on the result, the
 * paid questionnaire's checkout, and submitting with questions left unanswered.
 */
package com.zenvetia.yiyunguess.evaluation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import backend.BackendServer
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationItemEntity
import com.zenvetia.yiyunguess.evaluation.entity.FamilyMemberEntity
import com.zenvetia.yiyunguess.order.OrderDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.idleUntil
import testsupport.toastShown
import testsupport.startBackend

/** Health questionnaires against the backend stand-in: list, guide, answering, result, my list. */
@RunWith(RobolectricTestRunner::class)
class HealthEvaluationTest {
    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = startBackend()
        AppInfoStore.loginStatus.set(true)
        UserInfoStore.userId.set(1001)
    }

    @After
    fun tearDown() = server.stop()

    private fun openList(): HealthEvaluationListActivity {
        // The backend serves three questionnaires, so the list counts as loaded once all three
        // rows are bound.
        val list = launch(HealthEvaluationListActivity::class.java, HealthEvaluationListActivity.createIntent(app, -2))
        assertTrue(idleUntil { list.findViewById<RecyclerView>(ViewIds.recycler_view).count() == 3 })
        return list
    }

    private fun Activity.rows() = findViewById<RecyclerView>(ViewIds.recycler_view)

    /** From the list row [index] to its guide, as the list opens it. */
    private fun openGuide(index: Int): EvaluationGuideActivity {
        val list = openList()
        list.rows().row(index).performClick()
        // Robolectric records the started intent but does not open the screen, so the guide is
        // launched from that intent.
        val guide = launch(EvaluationGuideActivity::class.java, list.nextStarted())
        // Members and the questionnaire's detail come back on separate requests.
        assertTrue(idleUntil {
            // The member list always holds an add button, so more than one row means at least one
            // member has arrived.
            guide.findViewById<RecyclerView>(ViewIds.rv_member).count() > 1 && guide.text(ViewIds.tv_title).isNotEmpty()
        })
        return guide
    }

    /** From the guide's start through every question (all answered with [choice]) to the result. */
    private fun answerToResult(guide: EvaluationGuideActivity, choice: Int): EvaluationResultActivity {
        guide.click(ViewIds.tv_start)
        val evaluation = launch(EvaluationActivity::class.java, guide.nextStarted())
        answerAll(evaluation, choice, server)
        val result = launch(EvaluationResultActivity::class.java, evaluation.nextStarted())
        // The status text is filled in after the result request, so the test waits for it.
        assertTrue(idleUntil { result.text(ViewIds.tv_health_status).isNotEmpty() })
        return result
    }

    @Test
    fun listShowsQuestionnairesWithPriceTagsAndStatus() {
        val list = openList()
        // Row 0 is free, row 1 costs 19.9 and row 2 is members-only, so each price tag case is
        // covered.
        val free = list.rows().row(0)
        assertEquals("睡眠质量评估", free.findViewById<android.widget.TextView>(ViewIds.tv_title).text.toString())
        assertEquals("免费", free.findViewById<android.widget.TextView>(ViewIds.tv_price).text.toString())
        assertEquals("限时免费", free.findViewById<android.widget.TextView>(ViewIds.tv_free).text.toString())
        assertEquals("1.28w人已测", free.findViewById<android.widget.TextView>(ViewIds.tv_number).text.toString())
        assertEquals("立即测评", free.findViewById<android.widget.TextView>(ViewIds.tv_status).text.toString())
        assertEquals("会员专享", list.rows().row(2).findViewById<android.widget.TextView>(ViewIds.tv_free).text.toString())
        assertEquals("19.9", list.rows().row(1).findViewById<android.widget.TextView>(ViewIds.tv_price).text.toString())

        list.click(ViewIds.layout_my_evaluation)
        assertEquals(MyEvaluationActivity::class.java.name, list.nextStarted().component!!.className)
    }

    @Test
    fun freeQuestionnaireRunsThroughGuideAndQuestionsToAResultComputedFromTheAnswers() {
        val guide = openGuide(0)
        assertEquals("睡眠质量评估", guide.text(ViewIds.tv_title))
        assertEquals(View.VISIBLE, guide.findViewById<View>(ViewIds.bottom).visibility)
        assertEquals(View.GONE, guide.findViewById<View>(ViewIds.layout_pay).visibility)

        // Choosing option 0 on every question scores 0 points, which falls in the green band.
        val green = answerToResult(guide, 0)
        assertEquals("绿灯", green.text(ViewIds.tv_health_status))
        assertEquals("得分0分，睡眠质量良好", green.text(ViewIds.tv_health_status_tips))
        assertEquals(1, green.findViewById<RecyclerView>(ViewIds.tips_recycler_view).count())
        // the recommendations: the other two health questionnaires
        assertTrue(idleUntil { green.findViewById<RecyclerView>(ViewIds.more_recycler_view).count() == 2 })

        // redo with other answers: another band
        green.click(ViewIds.tv_again)
        // Answering again restarts from a new guide launched from the result's intent.
        val again = launch(EvaluationGuideActivity::class.java, green.nextStarted())
        assertTrue(idleUntil { again.findViewById<RecyclerView>(ViewIds.rv_member).count() > 1 })
        // Choosing option 2 on every question scores 10 points, which falls in the red band.
        val red = answerToResult(again, 2)
        assertEquals("红灯", red.text(ViewIds.tv_health_status))
        assertEquals("得分10分，睡眠质量较差", red.text(ViewIds.tv_health_status_tips))

        // the list now shows it as evaluated and opens the result
        val list = openList()
        assertEquals("查看结果", list.rows().row(0).findViewById<android.widget.TextView>(ViewIds.tv_status).text.toString())
        list.rows().row(0).performClick()
        assertEquals(EvaluationResultActivity::class.java.name, list.nextStarted().component!!.className)
    }

    @Test
    fun startWithNoMemberListedStillOpensTheQuestions() {
        val list = openList()
        list.rows().row(0).performClick()
        val intent = list.nextStarted()
        // The member list never comes, so the bought guide has no member to pick.
        server.stop()
        val guide = launch(EvaluationGuideActivity::class.java, intent)
        assertEquals(1, guide.findViewById<RecyclerView>(ViewIds.rv_member).count()) // the add button alone
        guide.click(ViewIds.tv_start)
        assertEquals(EvaluationActivity::class.java.name, guide.nextStarted().component!!.className)
    }

    @Test
    fun answersSavedEarlierAreRestoredAndTheLastPageSubmits() {
        val guide = openGuide(0)
        guide.click(ViewIds.tv_start)
        val intent = guide.nextStarted()
        val first = launch(EvaluationActivity::class.java, intent)
        // Only the first page is answered and saved. finish then leaves without submitting.
        answerAll(first, 1, server, pages = 1)
        first.finish()

        // back later: the first answer is there, the screen opens on the second question
        val again = launch(EvaluationActivity::class.java, intent)
        assertTrue(idleUntil { again.text(ViewIds.tv_done_amount) == "1" })
        assertEquals(1, again.findViewById<androidx.viewpager.widget.ViewPager>(ViewIds.view_pager).currentItem)
        answerAll(again, 0, server)
        val result = launch(EvaluationResultActivity::class.java, again.nextStarted())
        // 2 (kept from before) + 0 + 0
        assertTrue(idleUntil { result.text(ViewIds.tv_health_status_tips) == "得分2分，睡眠质量良好" })
    }

    @Test
    fun resultSwitchesMemberSharesAndOpensMoreList() {
        // Option 1 on every question lands in the yellow band, and sharing is offered for a member
        // with results.
        val result = answerToResult(openGuide(0), 1)
        assertEquals("黄灯", result.text(ViewIds.tv_health_status))
        assertEquals(View.VISIBLE, result.findViewById<View>(ViewIds.tv_share).visibility)

        result.click(ViewIds.tv_share)
        assertNotNull(result.supportFragmentManager.findFragmentByTag("EvaluationShareDialog"))

        // a member added here has no answers yet: the result asks to test for them
        val members = result.findViewById<RecyclerView>(ViewIds.member_recyclerview)
        assertEquals(2, members.count())
        // Row 1 opens AddMembersActivity for a result rather than switching member.
        members.row(1).performClick()
        val add = shadowOf(result).nextStartedActivityForResult
        assertEquals(AddMembersActivity::class.java.name, add.intent.component!!.className)
        // The new member is delivered as a returned result. Member 99 has no answers, so tv_go
        // shows and sharing is hidden.
        shadowOf(result).receiveResult(add.intent, Activity.RESULT_OK,
            Intent().putExtra("bundleData", FamilyMemberEntity(id = 99, name = "妈妈")))
        assertTrue(idleUntil { result.findViewById<View>(ViewIds.tv_go).visibility == View.VISIBLE })
        assertEquals("妈妈", result.text(ViewIds.tv_name))
        assertEquals(View.GONE, result.findViewById<View>(ViewIds.tv_share).visibility)

        // Empties the queue of started intents, so nextStarted returns the one started by tv_more.
        while (shadowOf(result).nextStartedActivity != null) continue
        result.click(ViewIds.tv_more)
        assertEquals(HealthEvaluationListActivity::class.java.name, result.nextStarted().component!!.className)
    }

    @Test
    fun aLongPressOnTheSharedCardSavesItAndHandsItToWeChat() {
        val result = answerToResult(openGuide(0), 1)
        // The permissions are granted so the long press gets past saving the card and reaches the
        // WeChat step. With no WeChat installed, that step ends in a toast.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        result.click(ViewIds.tv_share)
        val share = result.supportFragmentManager.findFragmentByTag("EvaluationShareDialog") as DialogFragment
        share.requireView().findViewById<View>(ViewIds.content).performLongClick()
        assertTrue(toastShown("请先安装微信"))
    }

    @Test
    fun myEvaluationsListTheBoughtOnesAndOpenByStatus() {
        val my = launch(MyEvaluationActivity::class.java, MyEvaluationActivity.createIntent(app, -2))
        // Before anything has been answered, the user's list shows its empty view.
        assertTrue(idleUntil { my.findViewById<View>(ViewIds.layout_empty).visibility == View.VISIBLE })

        answerToResult(openGuide(0), 0)
        val again = launch(MyEvaluationActivity::class.java, MyEvaluationActivity.createIntent(app, -2))
        assertTrue(idleUntil { again.findViewById<RecyclerView>(ViewIds.recycler_view).count() == 1 })
        assertEquals("限时免费", again.findViewById<RecyclerView>(ViewIds.recycler_view).row(0)
            .findViewById<android.widget.TextView>(ViewIds.tv_free).text.toString())
        again.findViewById<RecyclerView>(ViewIds.recycler_view).row(0).performClick()
        val opened = again.nextStarted()
        assertEquals(EvaluationResultActivity::class.java.name, opened.component!!.className)
        // The opened result is for member 1, the one the questionnaire was answered for.
        assertEquals(1, opened.getParcelableExtra<EvaluationItemEntity>("evaluationItemEntity")!!.selectMemberId)
    }

    @Test
    fun unboughtPaidQuestionnaireStopsAtCheckoutUnpaid() {
        val guide = openGuide(1)
        assertEquals(View.VISIBLE, guide.findViewById<View>(ViewIds.layout_pay).visibility)
        assertEquals(View.GONE, guide.findViewById<View>(ViewIds.bottom).visibility)
        assertEquals("¥19.9 立即购买", guide.text(ViewIds.tv_pay))

        guide.click(ViewIds.tv_pay)
        // Checkout is started for a result with request code 888 and goes to OrderDetailActivity.
        val checkout = shadowOf(guide).nextStartedActivityForResult
        assertEquals(888, checkout.requestCode)
        assertEquals(OrderDetailActivity::class.java.name, checkout.intent.component!!.className)
        // nothing came back paid: the guide still asks for payment
        assertEquals(View.VISIBLE, guide.findViewById<View>(ViewIds.layout_pay).visibility)

        // and the questions are not handed out without a paid order
        val item = guide.intent.getParcelableExtra<EvaluationItemEntity>("evaluationItemEntity")!!
        // Launching the questions directly with the unbought item fails with a toast and never
        // sends a save.
        launch(EvaluationActivity::class.java, EvaluationActivity.createIntent(app, item))
        assertTrue(toastShown("获取测评信息失败"))
        assertFalse(server.requests().any { it.path.endsWith("/rtSaveQuestion") })
    }

    @Test
    fun submittingWithAnUnansweredQuestionShowsTheProgressGrid() {
        val guide = openGuide(0)
        guide.click(ViewIds.tv_start)
        val evaluation = launch(EvaluationActivity::class.java, guide.nextStarted())
        val pager = evaluation.findViewById<androidx.viewpager.widget.ViewPager>(ViewIds.view_pager)
        assertTrue(idleUntil { (pager.adapter?.count ?: 0) == 3 })
        // Three next clicks with nothing chosen reach the last page and attempt a submit. No save
        // is sent along the way.
        repeat(3) { evaluation.click(ViewIds.tv_next) }
        assertTrue(toastShown("还有题目未作答，请完成后提交"))
        val grid = evaluation.supportFragmentManager.findFragmentByTag("AnswerProgressDialog") as AnswerProgressDialog
        val cells = grid.requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        assertEquals(3, cells.count())
        // Tapping cell 1 of the grid moves the pager to question index 1.
        cells.row(1).performClick()
        settle()
        assertEquals(1, pager.currentItem)
        assertFalse(server.requests().any { it.path.endsWith("/rtSaveQuestion") })
    }
}
