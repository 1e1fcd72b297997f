/*
 * Helpers for the order screen tests: signedInLauncher prepares a signed-in user with a phone and
 * a launcher activity to start screens from. The other helpers read back what those screens did:
 * the intent they started, their visible texts, laid-out list rows, the last toast's text, or the
 * bodies the backend received on a path.
 */
package com.zenvetia.yiyunguess.order

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserInfoStore
import app.res.IdRes
import backend.BackendServer
import com.alibaba.android.arouter.core.TestRoutes
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.signInThroughTheApp

/**
 * User 1001 signed in through the app (mall user 50001, whose coupons, credit and orders seed-order.json holds),
 * with a phone and a launcher activity to start screens from.
 */
fun signedInLauncher(): AppCompatActivity {
    signInThroughTheApp()
    UserInfoStore.phone.set("13800001234")
    val launcher = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    TestRoutes.startFrom(launcher.application)
    return launcher
}

/** The intent the last navigation started. */
fun startedIntent(activity: Activity): Intent = shadowOf(activity.application).nextStartedActivity

/** Every text shown under [view], in layout order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Lays the list out so that its rows exist, and gives them. */
fun rows(list: RecyclerView): List<View> {
    // Width is fixed at 1080 pixels and height capped at 20000, so every row of an ordinary list
    // fits and gets created; without this measure and layout pass a RecyclerView has no child
    // views to return.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
    list.layout(0, 0, 1080, list.measuredHeight)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/**
 * Reads the text of the app's own toast view, or null when no toast has been shown.
 */
fun latestToast(): String? =
    ShadowToast.getLatestToast()?.view?.findViewById<TextView>(IdRes.tv_tips)?.text?.toString()

fun BackendServer.bodies(path: String): List<String> =
    requests().filter { it.path == path }.map { it.body }
