/*
 * Handles storage permissions on Android R and later, asking only for READ_EXTERNAL_STORAGE.
 * ACCESS_MEDIA_LOCATION is added when includeLocationInfo is true. getAuthState depends on the
 * read permission alone. Already-held permissions go straight to the listener's onGranted;
 * otherwise launchPermissionRequest asks the user.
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

@RequiresApi(Build.VERSION_CODES.R)
class AndroidRStoragePermission : BasePermission() {
    override fun getAuthState(context: Application, requestCode: Int, includeLocationInfo: Boolean): PermissionState {
        val pm = hasPermissions(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        return if (pm) PermissionState.Authorized else PermissionState.Denied
    }

    override fun hasMediaLocation(context: Context): Boolean {
        return hasPermission(context, Manifest.permission.ACCESS_MEDIA_LOCATION)
    }

    override fun requestPermission(
        permissionsUtils: PermissionsUtils,
        context: Context,
        requestCode: Int,
        includeLocationInfo: Boolean
    ) {
        // Example: with includeLocationInfo false the list is just READ_EXTERNAL_STORAGE, so
        // holding it is enough to report a grant.
        val permissions: MutableList<String> =
            mutableListOf(Manifest.permission.READ_EXTERNAL_STORAGE)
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
            // With a null listener nothing is reported.
            callback?.onGranted(permissions)
        } else {
            launchPermissionRequest(permissionsUtils, permissions)
        }
    }

    companion object {
    }
}
