/*
 * Handles storage permissions from Android M, and is the open base that the Q version extends.
 * Both getAuthState and requestPermission need READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE.
 * The request path never adds ACCESS_MEDIA_LOCATION, whatever includeLocationInfo is.
 */
package storagepermission

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import permission.BasePermission
import permission.PermissionsUtils
import permissionstate.PermissionState

@RequiresApi(Build.VERSION_CODES.M)
open class MarshmallowStoragePermission : BasePermission() {
    override fun getAuthState(context: Application, requestCode: Int, includeLocationInfo: Boolean): PermissionState {
        val pm = hasPermissions(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return if (pm) PermissionState.Authorized else PermissionState.Denied
    }

    override fun hasMediaLocation(context: Context): Boolean {
        // Returns true without checking, so callers see media location as available.
        return true
    }

    override fun requestPermission(
        permissionsUtils: PermissionsUtils,
        context: Context,
        requestCode: Int,
        includeLocationInfo: Boolean
    ) {
        val permissions: MutableList<String> =
            mutableListOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Each permission is checked on its own; a grant is reported only when both are held, and
        // otherwise both are requested again.
        val readPermission = hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        val writePermission = hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (readPermission && writePermission) {
            val callback = permissionsUtils.getPermissionsListener()
            callback?.onGranted(permissions)
        } else {
            launchPermissionRequest(permissionsUtils, permissions)
        }
    }

    companion object {
    }
}
