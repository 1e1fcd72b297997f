/*
 * Builds a bitmap and passes it to ShareUtils for sharing to WeChat friends or the WeChat
 * timeline. Each share method launches a coroutine in the activity's lifecycleScope. It first
 * tries the supplied byte array, falls back to the item's cover URL, chooses the ShareUtils call
 * by target, and then dismisses the dialog. Both loaders switch to Dispatchers.IO, so blocking
 * decoding or downloading stays off the main thread, and they return null instead of throwing.
 */
package com.zenvetia.yiyunguess.web

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.base.BaseBottomDialog
import com.zenvetia.calligraphy.ui.ShareTarget
import com.zenvetia.calligraphy.ui.ZenvetiaShareWrapBean
import com.zenvetia.calligraphy.utils.ShareUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ZenvetiaWebUtils {

    /**
     * A non-empty URL takes priority over the resource id. With neither, or when loading throws,
     * the result is null. Glide's submit().get() blocks until the load finishes, which is only
     * acceptable because this runs on the IO dispatcher.
     */
    suspend fun getBitmap(
        context: Context,
        coverUrl: String?,
        coverId: Int? = null
    ): Bitmap? = withContext(Dispatchers.IO) {
        try {
            when {
                !coverUrl.isNullOrEmpty() -> {
                    Glide.with(context).asBitmap().load(coverUrl).submit().get()
                }

                coverId != null -> {
                    BitmapFactory.decodeResource(context.resources, coverId)
                }

                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getBitmapWithByteArray(
        byteArray: ByteArray?
    ): Bitmap? = withContext(Dispatchers.IO) {
        try {
            when {
                // An empty array is treated like null. decodeByteArray also returns null for bytes
                // it cannot decode, and either way callers fall back to the cover URL.
                byteArray != null && byteArray.isNotEmpty() -> {
                    BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                }

                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    fun shareImgToWeChatSession(
        activity: FragmentActivity,
        type: ShareTarget,
        shareItem: ZenvetiaShareWrapBean,
        dialog: BaseBottomDialog?,
        byteArray: ByteArray?
    ) {
        // 使用协程处理分享
        activity.lifecycleScope.launch {
            val bitmap = if (byteArray != null && byteArray.isNotEmpty()) {
                // The elvis operator covers bytes that fail to decode. The bitmap passed on may
                // still be null if the cover also fails to load.
                getBitmapWithByteArray(byteArray) ?: getBitmap(activity, shareItem.cover)
            } else {
                getBitmap(activity, shareItem.cover)
            }
            // Targets other than the two WeChat ones share nothing but still dismiss the dialog.
            when (type) {
                ShareTarget.WX_FRIENDS -> ShareUtils.shareImage(
                    activity, bitmap
                )

                ShareTarget.WX_TIMELINE -> ShareUtils.shareImageToTimeline(
                    activity, bitmap
                )

                else -> {}
            }
            // This runs only after the share call returns. If the activity is destroyed first, the
            // scope is cancelled and the dismiss is skipped.
            dialog?.dismissAllowingStateLoss()
        }
    }

    fun sharePageToWeChatSession(
        activity: FragmentActivity,
        type: ShareTarget,
        shareItem: ZenvetiaShareWrapBean,
        dialog: BaseBottomDialog?,
        byteArray: ByteArray?
    ) {
        // 使用协程处理分享
        activity.lifecycleScope.launch {
            val bitmap = if (byteArray != null && byteArray.isNotEmpty()) {
                getBitmapWithByteArray(byteArray) ?: getBitmap(activity, shareItem.cover)
            } else {
                getBitmap(activity, shareItem.cover)
            }
            // Unlike image sharing, this sends the item's title, content and page URL along with
            // the bitmap.
            when (type) {
                ShareTarget.WX_FRIENDS -> ShareUtils.shareWebpage(
                    activity,
                    shareItem.title,
                    shareItem.content,
                    shareItem.pageUrl,
                    bitmap
                )

                ShareTarget.WX_TIMELINE -> ShareUtils.shareWebpageToTimeline(
                    activity,
                    shareItem.title,
                    shareItem.content,
                    shareItem.pageUrl,
                    bitmap
                )

                else -> {}
            }
            dialog?.dismissAllowingStateLoss()
        }
    }
}
