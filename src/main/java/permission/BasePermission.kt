/*
 * Base for permission delegates, one per Android version. Subclasses decide the state,
 * media-location access and what to request. The shared helpers check grants through ContextCompat
 * and raise the system prompt under one request code.
 */
package permission

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import permissionstate.PermissionState

/** One Android version's way to check and ask for a set of permissions. */
abstract class BasePermission {
    abstract fun getAuthState(context: Application, requestCode: Int, includeLocationInfo: Boolean): PermissionState

    abstract fun hasMediaLocation(context: Context): Boolean

    abstract fun requestPermission(
        permissionsUtils: PermissionsUtils,
        context: Context,
        requestCode: Int,
        includeLocationInfo: Boolean
    )

    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { hasPermission(context, it) }

    /** Shows the system prompt for [permissions] on the utils' activity; without one nothing is asked. */
    fun launchPermissionRequest(permissionsUtils: PermissionsUtils, permissions: List<String>) {
        val activity = permissionsUtils.activity ?: return
        // Every prompt uses REQUEST_CODE, so the activity's permission-result handler must match
        // on that code.
        ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 3001
    }
}
