/*
 * View and text helpers. Touch-area enlargement posts its work to the view, so the hit rectangle
 * is read after layout. It then files one TouchDelegate per child in a single ExpandedTouchAreas
 * on the parent, because a parent holds only one delegate. The suspending confirm dialog resumes
 * its coroutine once only: each path checks isActive, so the first of a button, a dismissal, a
 * cancellation or a failed show decides the answer. URLs are checked by OkHttp's parser, which
 * returns null for anything that is not http or https.
 */
package com.zenvetia.calligraphy.utils

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

import com.zenvetia.calligraphy.base.CoreBaseDialog

import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import kotlin.coroutines.resume

object DimenUtils {
    /** [dp] in pixels, with the application's display metrics. */
    @JvmStatic
    fun dpToPx(dp: Int): Float = DensityUtils.dpToPx(null, dp.toFloat())

    /** Enlarges [view]'s touch area by [padding] pixels on every side, leaving its layout alone. */
    @JvmStatic
    fun setTouchPadding(view: View, padding: Int) = expandTouchDelegate(view, padding)

    /** Enlarges [view]'s touch area by [dp] on every side, leaving its layout alone. */
    @JvmStatic
    fun expandTouchArea(view: View, dp: Int) = expandTouchDelegate(view, dpToPx(dp).toInt())

    /** Null gives "", any other text is kept as it is. */
    @JvmStatic
    fun formatDimen(text: String?): String = text.orEmpty()

    /** [url] checked as an http(s) URL and written back; null when it is not one. */
    @JvmStatic
    fun buildUrl(url: String): String? = url.toHttpUrlOrNull()?.toString()

    /**
     * Asks [message] with a cancel button ([cancelText], left) and a confirm button
     * ([confirmText], right), and suspends until the dialog closes: true only for confirm; cancel,
     * back or a tap outside give false.
     */
    @JvmStatic
    suspend fun showConfirmDialog(
        context: Context,
        confirmText: String,
        cancelText: String,
        message: String
    ): Boolean = suspendCancellableCoroutine { cont ->
        val dialog = CoreBaseDialog.CoreDialogBuilder(context)
            .setMessage(message)
            .setFirstText(cancelText)
            .setActionText(confirmText)
            .setFirstClickListener { if (cont.isActive) cont.resume(false) }
            .setSecondClickListener { if (cont.isActive) cont.resume(true) }
            .build()
        // The buttons answer first (the dismiss callback is posted); this covers back and outside.
        dialog.setOnDismissListener { if (cont.isActive) cont.resume(false) }
        // Cancelling dismisses the dialog; the dismiss listener then finds the continuation
        // inactive and does nothing.
        cont.invokeOnCancellation { dialog.dismiss() }
        dialog.show()
        // A finishing activity shows no dialog, so there is nothing to wait for.
        if (!dialog.isShowing && cont.isActive) cont.resume(false)
    }
}

/** Enlarges this view's touch area by [dp] on every side, leaving its layout alone. */
fun View.expandTouchArea(dp: Int) = DimenUtils.expandTouchArea(this, dp)

/**
 * Sets a [TouchDelegate] on the parent once the view is laid out. A parent holds one delegate, so
 * the enlarged areas of all its children are kept together in an [ExpandedTouchAreas].
 */
private fun expandTouchDelegate(view: View, px: Int) {
    // The bounds are read once, when this posted block runs, and are not updated afterwards.
    view.post {
        val parent = view.parent as? View ?: return@post
        val bounds = Rect()
        view.getHitRect(bounds)
        // A negative inset grows the rectangle. For example, a 40 x 40 hit rect with px 10 becomes
        // 60 x 60, in the parent's coordinates.
        bounds.inset(-px, -px)
        // A delegate of any other type on the parent is replaced, not kept.
        val areas = parent.touchDelegate as? ExpandedTouchAreas ?: ExpandedTouchAreas(parent)
        areas.put(view, TouchDelegate(bounds, view))
        parent.touchDelegate = areas
    }
}

/** The enlarged touch areas of several children of one parent; the first child to take an event gets it. */
private class ExpandedTouchAreas(parent: View) : TouchDelegate(Rect(), parent) {
    /**
     * Insertion order fixes which child is tried first. Putting the same child again replaces its
     * delegate but keeps its place.
     */
    private val delegates = LinkedHashMap<View, TouchDelegate>()

    fun put(child: View, delegate: TouchDelegate) {
        delegates[child] = delegate
    }

    /**
     * any stops at the first delegate that takes the event, so later children never see it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean =
        delegates.values.any { it.onTouchEvent(event) }
}
