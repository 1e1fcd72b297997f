/*
 * Forwards a Lifecycle's create and destroy events to optional callbacks; on destroy it also
 * unregisters itself and drops all references, so the destroy callback runs at most once.
 */
package com.hi.dhl.binding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * 用于监听lifecycle，并在其处于destroy的状态时回调
 */
class LifecycleObserver(
    // 被监听的lifecycle，在onDestroy时移除监听并置空
    private var lifecycle: Lifecycle?,
    // 在onDestroy状态回调
    private var onDestroyCallback: (() -> Unit)? = null,
    // 在OnCreate状态回调
    private var onCreateCallback: (() -> Unit)? = null
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        onCreateCallback?.invoke()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroyCallback?.invoke()
        lifecycle?.removeObserver(this)
        // Clearing these fields keeps the lifecycle and the captured callbacks from being held
        // after destruction.
        lifecycle = null
        onCreateCallback = null
        onDestroyCallback = null
    }
}
