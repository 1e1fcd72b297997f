package com.zenvetia.calligraphy.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Intents used around picking and saving images and installing downloads. */
object ImagePicker {
    /** This app's page in the system settings, where the user can grant a refused permission. */
    @JvmStatic
    fun getAppSettingsIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

    /** [intent] allowed to read the content URI it will carry (e.g. a downloaded APK); returns it. */
    @JvmStatic
    fun prepareIntent(context: Context, intent: Intent): Intent =
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
}
