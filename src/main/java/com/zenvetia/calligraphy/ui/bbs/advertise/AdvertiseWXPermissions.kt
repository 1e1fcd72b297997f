/*
 * Extension functions run the storage permission flow for the add-teacher WeChat dialog:
 * requestStoragePermissions either proceeds at once, shows a rationale, or asks the system, and
 * onRequestPermissionsResult handles the system's answer.
 */
package com.zenvetia.calligraphy.ui.bbs.advertise

import android.Manifest
import permissions.dispatcher.PermissionUtils

val storagePermissions =
    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)


fun AdvertiseAddTeacherWXDialog.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // Code 0 must match the code passed to requestPermissions here and in
        // AdvertiseWXPermissionCallback.
        0 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                // reqPremission runs only when every storage permission was granted.
                reqPremission()
            } else {
                // 用户拒绝权限且不会再次弹出提示
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
                    showGoSettingDialog()
                }
            }
        }
    }
}

fun AdvertiseAddTeacherWXDialog.requestStoragePermissions() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *storagePermissions)) {
        reqPremission()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
        showRationaleDialog(AdvertiseWXPermissionCallback(this))
    } else {
        requestPermissions(storagePermissions, 0)
    }
}
