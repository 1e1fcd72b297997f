/*
 * Either part may be null: without an activity no prompt can be shown, and without a listener no
 * one hears of held permissions.
 */
package permission

import android.app.Activity

/**
 * What a permission delegate works with: the activity that shows the system prompt, and the
 * listener told when the permissions asked for are already held.
 */
class PermissionsUtils(val activity: Activity?, private val permissionsListener: PermissionsListener?) {
    fun getPermissionsListener(): PermissionsListener? = permissionsListener
}

interface PermissionsListener {
    fun onGranted(permissions: List<String>)
}
