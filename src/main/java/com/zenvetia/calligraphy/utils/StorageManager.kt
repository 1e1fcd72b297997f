/*
 * Hands out one process-wide instance that resolves a named folder under the app's external files
 * folder, falling back to internal storage, and creates the folder when it is missing.
 */
package com.zenvetia.calligraphy.utils

import android.content.Context
import java.io.File

/** The app's own folders on external storage. */
class StorageManager private constructor(private val context: Context) {
    /**
     * The folder [sub] in the app's external files folder, the one DownloadManager writes to for
     * `setDestinationInExternalFilesDir(context, sub, name)`; the internal files folder when no
     * external storage is mounted. It is created when missing.
     */
    fun getExternalDir(sub: String): File {
        val dir = context.getExternalFilesDir(sub) ?: File(context.filesDir, sub)
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    companion object {
        @Volatile
        private var instance: StorageManager? = null

        @JvmStatic
        fun getInstance(context: Context): StorageManager =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads from both building an
                // instance. The application context is kept so that no activity is held for the
                // life of the process.
                instance ?: StorageManager(context.applicationContext ?: context).also { instance = it }
            }
    }
}
