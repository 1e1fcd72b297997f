/*
 * Shares a single coroutine exception handler and builds RecyclerView smooth scrollers.
 * ExceptionLogger is registered under the CoroutineExceptionHandler key, so a coroutine context
 * containing it uses it as its exception handler.
 */
package com.zenvetia.calligraphy.utils

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object KotlinExt {

    // 捕获使用协程异常
    private val exceptionHandler: CoroutineExceptionHandler = ExceptionLogger(CoroutineExceptionHandler)

    private class ExceptionLogger(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            "CoroutineExceptionHandler exception : ${exception.message},\ncontext is $context"
        }
    }

    fun getExceptionHandler() : CoroutineExceptionHandler {
        return exceptionHandler
    }

    /**
     * SNAP_TO_START on both axes scrolls until the target item's start edge lines up with the
     * list's start, whatever the scroll direction.
     */
    fun createRecyclerViewScrollerToPosition(context : Context) : LinearSmoothScroller {
        return object : LinearSmoothScroller(context){
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START

            override fun getHorizontalSnapPreference(): Int = SNAP_TO_START

        }
    }
}
