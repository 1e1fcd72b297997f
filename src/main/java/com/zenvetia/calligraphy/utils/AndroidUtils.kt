/*
 * Stateless helpers exposed to Java through @JvmStatic. They cover build and manifest facts, dp
 * conversion through DensityUtils, fitting bitmaps into a byte budget, saving to the gallery
 * through MediaStore, hiding the keyboard, validating input and reading the screen size. For a
 * budget, scaleBitmapToSize reduces the pixel count first, and compressBitmapToBytes then lowers
 * the JPEG quality; each can also be used alone.
 */
package com.zenvetia.calligraphy.utils

import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.zenvetia.calligraphy.base.AppHolder
import java.io.ByteArrayOutputStream
import kotlin.math.sqrt

object AndroidUtils {
    /**
     * This reads FLAG_DEBUGGABLE from the installed application info.
     */
    @JvmStatic
    fun isDebuggable(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** The market channel the build was made for: the manifest's meta-data "market_channel". */
    @JvmStatic
    fun getMarketChannel(application: Application): String =
        application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("market_channel").orEmpty()

    /**
     * A null context is passed as it is to DensityUtils.
     */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Float = DensityUtils.dpToPx(context, dp)

    /**
     * The result is truncated; at density 1.5, 3 dp gives 4.5 and so 4.
     */
    @JvmStatic
    fun dpToPxInt(context: Context?, dp: Int): Int = dpToPx(context, dp.toFloat()).toInt()

    /** The app's version as it is configured for the server and shown to the user. */
    @JvmStatic
    fun getConfigValue(): String = AppHolder.getInstance().getVersionName()

    /** The bitmap scaled down (keeping its ratio) until it holds at most [maxBytes] bytes. */
    @JvmStatic
    fun scaleBitmapToSize(bitmap: Bitmap, maxBytes: Int): Bitmap {
        // The same instance is returned when it is already small enough, so the result may be the
        // caller's own bitmap.
        if (bitmap.byteCount <= maxBytes) return bitmap
        // byteCount grows with width times height, so each side scales by the square root. For
        // example, 4000 x 3000 ARGB_8888 is 48,000,000 bytes; a budget of 12,000,000 gives scale
        // 0.5 and 2000 x 1500.
        val scale = sqrt(maxBytes.toDouble() / bitmap.byteCount)
        // Each side is kept at 1 or more, because a scaled bitmap cannot have a zero side.
        val width = (bitmap.width * scale).toInt().coerceAtLeast(1)
        val height = (bitmap.height * scale).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /** JPEG bytes of the bitmap, at the best quality that stays within [maxBytes]. */
    @JvmStatic
    fun compressBitmapToBytes(bitmap: Bitmap, maxBytes: Int): ByteArray {
        var quality = 100
        while (true) {
            // A fresh stream is used for each attempt, so bytes from the last quality are not
            // appended.
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            // Quality steps through 100, 90, and so on down to 10. At 10 the bytes are returned
            // even if they are still over maxBytes.
            if (out.size() <= maxBytes || quality <= 10) return out.toByteArray()
            quality -= 10
        }
    }

    /** Saves the bitmap as a JPEG into the gallery; true when it was written. */
    @JvmStatic
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap?): Boolean {
        if (bitmap == null) return false
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        // The method returns false when MediaStore gives no URI.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        // use closes the stream; the method returns the result of compress, or false when no
        // stream opens.
        return context.contentResolver.openOutputStream(uri)?.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        } ?: false
    }

    /**
     * The window token of any view in the window is enough to hide the keyboard.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity, view: View) {
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** A mainland China mobile number: 11 digits starting with 13 to 19. */
    @JvmStatic
    fun isPhoneNumber(text: String): Boolean = Regex("^1[3-9]\\d{9}$").matches(text)

    /** A name of Chinese characters, letters, digits and underscores only. */
    @JvmStatic
    fun isValidName(name: String): Boolean = Regex("^[\\u4e00-\\u9fa5A-Za-z0-9_]+$").matches(name)

    /**
     * The value is in pixels, from this context's display metrics.
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
