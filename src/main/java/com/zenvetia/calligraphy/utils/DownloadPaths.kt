/*
 * Holds the folder name for downloaded APKs, relative to the app's external files folder.
 */
package com.zenvetia.calligraphy.utils

/** Names of the download folders inside the app's external files folder. */
object DownloadPaths {
    /** The folder of downloaded update APKs; everything in it is deleted before a new download. */
    private const val APK_DIR = "apk"

    @JvmStatic
    fun getApkDir(): String = APK_DIR
}
