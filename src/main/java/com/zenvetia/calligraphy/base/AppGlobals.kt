package com.zenvetia.calligraphy.base

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AppGlobals {
    /**
     * Read when this object first loads, so AppHolder.init must have run before that.
     */
    @JvmStatic
    val application: Application = AppHolder.getInstance().application
}

/**
 * SupervisorJob keeps one failed child from cancelling its siblings.
 */
private val supervisorScope: CoroutineScope = CoroutineScope(SupervisorJob())

/**
 * Main.immediate runs at once when already on the main thread instead of posting.
 */
private val mainScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
