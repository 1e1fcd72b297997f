package com.zenvetia.calligraphy.ui.photopreview

import android.Manifest
import androidx.core.app.ActivityCompat
import yc.a_2
import yc.c_2

/**
 * Holds the request awaiting a result; cleared after each request-code-2 result so a stale
 * callback never runs twice.
 */
private var pendingCallback: a_2? = null

val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

// 请求码 2：存储权限
fun PhotoPreviewOriginActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == 2) {
        if (c_2.f(*grantResults)) {
            pendingCallback?.b()
        } else if (!c_2.d(this, *permissions)) {
            showNoRightDialog()
        }
        pendingCallback = null
    }
}

fun PhotoPreviewOriginActivity.loadOriginImage(imageUrl: String) {
    if (c_2.b(this, *permissions)) {
        saveImage(imageUrl)
    } else {
        pendingCallback = PhotoPreviewPermissionCallback(this, imageUrl)
        // Rationale path shows a dialog first; the callback's a() then issues the same request
        // with code 2.
        if (c_2.d(this, *permissions)) {
            pendingCallback?.let { showPermissionRationale(it) }
        } else {
            ActivityCompat.requestPermissions(this, permissions, 2)
        }
    }
}
