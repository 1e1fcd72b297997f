package com.zenvetia.calligraphy.ui.photopreview

import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import java.lang.ref.WeakReference

internal class PhotoPreviewPermissionCallback(
    target: PhotoPreviewOriginActivity,
    private val imageUrl: String
) : GrantableRequest {

    /**
     * Weak reference so a pending callback does not keep a finished activity alive; proceed() and
     * grant() do nothing once it is collected.
     */
    private val activityRef = WeakReference(target)

    // 发起存储权限请求
    override fun proceed() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(activity, permissions, 2)
    }

    // 权限已授予，保存图片
    override fun grant() {
        val activity = activityRef.get() ?: return
        activity.reqPremission(imageUrl)
    }

    override fun cancel() = Unit
}
