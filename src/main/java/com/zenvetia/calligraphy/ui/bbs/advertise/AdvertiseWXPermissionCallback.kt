/*
 * Lets the rationale dialog resume the storage permission request, while declining does nothing.
 */
package com.zenvetia.calligraphy.ui.bbs.advertise

import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class AdvertiseWXPermissionCallback(target: AdvertiseAddTeacherWXDialog) : PermissionRequest {

    /**
     * Held weakly so that a pending callback does not keep a dismissed dialog alive.
     */
    private val targetRef = WeakReference<AdvertiseAddTeacherWXDialog>(target)

    override fun proceed() {
        targetRef.get()?.apply {
            requestPermissions(storagePermissions, 0)
        }
    }

    override fun cancel() {
    }
}
