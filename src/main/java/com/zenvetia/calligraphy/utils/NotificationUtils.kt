/*
 * Checks whether notifications are allowed and opens the system page where the user can allow
 * them.
 */
package com.zenvetia.calligraphy.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat

/** Whether this app may post notifications, and the settings page to allow them. */
object NotificationUtils {
    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Opens this app's notification settings (its app details page before Android 8). */
    @JvmStatic
    fun openNotificationSettings(context: Context) {
        // Android 8 and later have a page just for notification settings, opened by package name.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            ImagePicker.getAppSettingsIntent(context)
        }
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // settings page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
