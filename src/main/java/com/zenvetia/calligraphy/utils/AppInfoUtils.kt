/*
 * Reads this app's name, package and version, and checks whether other packages are installed, all
 * through the PackageManager. Every method first passes its context through usable, so a context
 * given too early still works. packageInfo turns a failed lookup into null, which the version
 * methods turn into "" or 0.
 */
package com.zenvetia.calligraphy.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import androidx.core.content.pm.PackageInfoCompat

import com.zenvetia.calligraphy.base.AppHolder

/** Facts about this app (name, package, version) and other installed apps. */
object AppInfoUtils {
    /**
     * The context to read app facts from. An activity asked from a field initializer has no base
     * context yet (ZenvetiaWebActivity reads the app name that early), so the application is used.
     */
    private fun usable(context: Context): Context =
        if (context is ContextWrapper && context.baseContext == null) {
            // This requires AppHolder's application to be set before such an early call.
            AppHolder.getInstance().application
        } else {
            context
        }

    private fun packageInfo(context: Context): PackageInfo? {
        val ctx = usable(context)
        return try {
            // Flags of 0 are enough, because only the version fields are read.
            ctx.packageManager.getPackageInfo(ctx.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /** The app's label, e.g. the name shown under the launcher icon. */
    @JvmStatic
    fun getAppName(context: Context): String {
        val ctx = usable(context)
        return ctx.applicationInfo.loadLabel(ctx.packageManager).toString()
    }

    @JvmStatic
    fun getPackageNameOf(context: Context): String = usable(context).packageName

    /** Whether the app with package name [packageName] is installed. */
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        // The lookup throws when the package is not found, which turns into false.
        usable(context).packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** The version name from the manifest, "" when it cannot be read. */
    @JvmStatic
    fun getVersionName(context: Context): String = packageInfo(context)?.versionName.orEmpty()

    /**
     * The version name without a build suffix: its leading digits and dots, so "2.3.1-debug"
     * gives "2.3.1". A name that does not start with a digit is returned whole.
     */
    @JvmStatic
    fun getVersionNameNoSuffix(context: Context): String {
        val name = getVersionName(context)
        // The pattern is anchored at the start, so "10.0beta" gives "10.0" and "" gives "".
        return Regex("^[0-9]+(\\.[0-9]+)*").find(name)?.value ?: name
    }

    /** The version code from the manifest, 0 when it cannot be read. */
    @JvmStatic
    fun getLocalVersionCode(context: Context): Long =
        packageInfo(context)?.let { PackageInfoCompat.getLongVersionCode(it) } ?: 0L
}
