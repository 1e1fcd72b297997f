/*
 * Saves the original image only once storage permissions are held. If they are already granted,
 * loadOriginImage saves right away. Otherwise it stores a PhotoPreviewPermissionCallback in the
 * file-level pendingCallback and asks for the permissions with code 2, sometimes after a rationale
 * dialog first. That result must then be passed to onRequestPermissionsResult.
 */
package com.zenvetia.calligraphy.ui.photopreview

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * Holds at most one waiting request: a newer loadOriginImage call replaces it, and any code 2
 * result clears it whether the permissions were granted or not.
 */
private var pendingCallback: GrantableRequest? = null

val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

// 请求码 2：存储权限
fun PhotoPreviewOriginActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == 2) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            pendingCallback?.grant()
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *permissions)) {
            showNoRightDialog()
        }
        pendingCallback = null
    }
}

fun PhotoPreviewOriginActivity.loadOriginImage(imageUrl: String) {
    if (PermissionUtils.hasSelfPermissions(this, *permissions)) {
        reqPremission(imageUrl)
    } else {
        pendingCallback = PhotoPreviewPermissionCallback(this, imageUrl)
        // Rationale path shows a dialog first; the callback's proceed() then issues the same
        // request with code 2.
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *permissions)) {
            pendingCallback?.let { showPermissionRationale(it) }
        } else {
            ActivityCompat.requestPermissions(this, permissions, 2)
        }
    }
}
