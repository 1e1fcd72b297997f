package com.zenvetia.calligraphy.ui.photopreview

import androidx.core.app.ActivityCompat
import yc.a_2
import java.lang.ref.WeakReference

internal class PhotoPreviewPermissionCallback(
    target: PhotoPreviewOriginActivity,
    private val imageUrl: String
) : a_2 {

    /**
     * Weak reference so a pending callback does not keep a finished activity alive; a() and b() do
     * nothing once it is collected.
     */
    private val activityRef = WeakReference(target)

    // 发起存储权限请求
    override fun a() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(activity, permissions, 2)
    }

    // 权限已授予，保存图片
    override fun b() {
        val activity = activityRef.get() ?: return
        activity.saveImage(imageUrl)
    }
}
