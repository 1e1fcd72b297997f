/*
 * Keeps one process-wide AppHolder that holds the Application and a debug flag; init creates it,
 * getInstance returns it, and it supplies string resources and the version name.
 */
package com.zenvetia.calligraphy.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.pm.PackageManager
import androidx.annotation.StringRes

@SuppressLint("StaticFieldLeak")
class AppHolder private constructor(val application: Application, val debug: Boolean) {

    companion object {
        private lateinit var instance: AppHolder

        /**
         * Throws if init has not run yet, because the lateinit instance is still unset.
         */
        @JvmStatic
        fun getInstance(): AppHolder {
            return instance
        }

        /**
         * Only the first call takes effect, so later calls keep the original application and debug
         * flag.
         */
        fun init(application: Application, debug: Boolean) {
            if (this::instance.isInitialized) {
                return
            }
            instance = AppHolder(application, debug)
        }
    }


    fun getString(@StringRes id: Int): String {
        return application.resources?.getString(id).orEmpty()
    }

    /**
     * Returns an empty string when the package lookup throws or the package has no version name.
     */
    fun getVersionName(): String {
        val pm = application.packageManager
        return try {
            val packageInfo = pm.getPackageInfo(application.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            packageInfo.versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
