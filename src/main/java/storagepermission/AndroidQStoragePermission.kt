/*
 * Checks and requests storage permissions on Android Q and later. It keeps the parent's
 * read-plus-write check, but unlike the parent it can add ACCESS_MEDIA_LOCATION to the request and
 * checks that permission for real. When every requested permission is already held, the listener's
 * onGranted is called at once; otherwise the request goes through launchPermissionRequest.
 */
package storagepermission

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import permission.PermissionsUtils
import permissionstate.PermissionState

@RequiresApi(Build.VERSION_CODES.Q)
class AndroidQStoragePermission : MarshmallowStoragePermission() {
    override fun getAuthState(context: Application, requestCode: Int, includeLocationInfo: Boolean): PermissionState {
        val pm = hasPermissions(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return if (pm) PermissionState.Authorized else PermissionState.Denied
    }

    override fun hasMediaLocation(context: Context): Boolean {
        // Overrides the parent, which always answers true, with a real check.
        return hasPermission(context, Manifest.permission.ACCESS_MEDIA_LOCATION)
    }

    override fun requestPermission(
        permissionsUtils: PermissionsUtils,
        context: Context,
        requestCode: Int,
        includeLocationInfo: Boolean
    ) {
        // With includeLocationInfo true the list holds read, write and ACCESS_MEDIA_LOCATION, and
        // all three must be held to skip the request.
        val permissions: MutableList<String> =
            mutableListOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (includeLocationInfo) {
            permissions.add(Manifest.permission.ACCESS_MEDIA_LOCATION)
        }
        val permissionsArray = permissions.toTypedArray()
        val pm = hasPermissions(
            context,
            *permissionsArray
        )
        if (pm) {
            val callback = permissionsUtils.getPermissionsListener()
            // If no listener is set, the grant is not reported.
            callback?.onGranted(permissions)
        } else {
            launchPermissionRequest(permissionsUtils, permissions)
        }
    }

    companion object {
    }
}
