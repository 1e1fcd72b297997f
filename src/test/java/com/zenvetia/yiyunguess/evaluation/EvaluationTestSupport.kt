/*
 * Shared helpers for the evaluation tests. They launch activities through their full lifecycle,
 * read and click views, and lay out RecyclerView rows so their holders exist. They also take the
 * next started intent and answer a questionnaire page by page. click and row each run the main
 * looper briefly, so the next assertion sees posted work. answerAll waits for each page's save to
 * reach the backend and leave the pending set before it moves on, which keeps the saves in step
 * with the pages.
 */
package com.zenvetia.yiyunguess.evaluation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationQuestionEntity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.idleUntil
import java.time.Duration

/** Runs the main looper a little, so posted frames and layouts happen. */
fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

/**
 * setup() drives the activity through create, start, resume and making it visible, so its views
 * are laid out and its first requests have been sent.
 */
fun <T : Activity> launch(cls: Class<T>, intent: Intent): T = Robolectric.buildActivity(cls, intent).setup().get()

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

/**
 * The looper runs after the click so that handlers it posts, and the layout they cause, finish
 * before the next read.
 */
fun Activity.click(id: Int) {
    findViewById<View>(id).performClick()
    settle()
}

/** The activity this one started next, once it has started one. */
fun Activity.nextStarted(): Intent {
    var next: Intent? = null
    // nextStartedActivity takes the intent off the shadow's queue. Once one is found it is kept,
    // because asking again would return the following intent or null.
    assertTrue(idleUntil { next = next ?: shadowOf(this).nextStartedActivity; next != null })
    return next!!
}

/** Row [i] of the list, laid out. */
fun RecyclerView.row(i: Int): View {
    settle()
    // Measured at an exact 1080 width with unlimited height, so every row is laid out and bound.
    // findViewHolderForAdapterPosition finds only bound rows, and the !! fails the test if row i
    // is not one of them.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    layout(0, 0, 1080, measuredHeight)
    return findViewHolderForAdapterPosition(i)!!.itemView
}

/**
 * Counts 0 while no adapter is set, so this can sit inside wait conditions before the list loads.
 */
fun RecyclerView.count() = adapter?.itemCount ?: 0

/**
 * Answers every question of the answering screen from the one it shows on with its option
 * [choice] (0-based) and submits on the last page; each page's answer is saved as it is left.
 */
fun answerAll(evaluation: FragmentActivity, choice: Int, server: BackendServer, pages: Int = Int.MAX_VALUE) {
    assertTrue(idleUntil { evaluation.findViewById<View>(ViewIds.view_pager).let { it is androidx.viewpager.widget.ViewPager && (it.adapter?.count ?: 0) > 0 } })
    val pager = evaluation.findViewById<androidx.viewpager.widget.ViewPager>(ViewIds.view_pager)
    val viewModel = ViewModelProvider(evaluation)[HealthEvaluationViewModel::class.java]
    // Counts the pages from the current one to the end, capped by pages. For example, 3 questions
    // opened on item 1 with the default cap gives 2 pages.
    repeat(minOf(pages, pager.adapter!!.count - pager.currentItem)) {
        settle()
        // single relies on exactly one question page being resumed, the one on screen; it fails if
        // none or several are.
        val page = evaluation.supportFragmentManager.fragments
            .filterIsInstance<EvaluationQuestionFragment>().single { it.isResumed }
        // row 0 is the question's title
        page.requireView().findViewById<RecyclerView>(ViewIds.recycler_view).row(1 + choice).performClick()
        // The save count is taken before the click, so the wait below needs one new save.
        val saves = server.requests().count { it.path.endsWith("/rtSaveQuestion") }
        val questionId = page.requireArguments().getParcelable<EvaluationQuestionEntity>("questionEntity")!!.questionId
        evaluation.click(ViewIds.tv_next)
        assertTrue(idleUntil { server.requests().count { it.path.endsWith("/rtSaveQuestion") } > saves })
        // Waits until the question has left the pending set, so the next page starts after this
        // answer is settled.
        assertTrue(idleUntil { viewModel.getPendingQuestionIds().value?.contains(questionId) != true })
    }
}
