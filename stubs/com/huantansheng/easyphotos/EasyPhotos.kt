/*
 * Stand-in for the photo picker library (EasyPhotos, not served): the camera or the system's image
 * picker, started through the activity's result registry. The picture is copied to a file in the
 * app's cache, whose path the callback gets; a cancelled pick calls onCancel.
 */
package com.huantansheng.easyphotos

import android.graphics.Bitmap
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import imageengine.ImageEngine
import java.io.File

object EasyPhotos {
    @JvmStatic
    fun createCamera(activity: FragmentActivity, useDefaultCamera: Boolean) = AlbumBuilder(activity, true)

    @JvmStatic
    fun createAlbum(activity: FragmentActivity, isShowCamera: Boolean, useWidth: Boolean, imageEngine: ImageEngine) =
        AlbumBuilder(activity, false)

    class AlbumBuilder internal constructor(private val activity: FragmentActivity, private val camera: Boolean) {
        private var authority = ""

        /** The camera here hands back its picture itself, so no shared file is needed. */
        fun setFileProviderAuthority(authority: String) = apply { this.authority = authority }

        fun start(callback: SelectCallback) {
            val file = File(activity.cacheDir, "easy_photos_${System.currentTimeMillis()}.jpg")
            val deliver = { ok: Boolean -> if (ok) callback.onResult(arrayListOf(Photo(file.path)), false) else callback.onCancel() }
            val registry = activity.activityResultRegistry
            val key = "easy_photos_" + file.name
            if (camera) {
                var launcher: androidx.activity.result.ActivityResultLauncher<Void?>? = null
                // TakePicturePreview hands back only a small preview bitmap, saved as JPEG at
                // quality 90, not the full-size photo the library's camera stores.
                launcher = registry.register(key, ActivityResultContracts.TakePicturePreview()) { bitmap: Bitmap? ->
                    launcher?.unregister()
                    deliver(bitmap != null && file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) })
                }
                launcher.launch(null)
            } else {
                var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
                launcher = registry.register(key, ActivityResultContracts.GetContent()) { uri ->
                    launcher?.unregister()
                    val input = uri?.let { activity.contentResolver.openInputStream(it) }
                    deliver(input != null && input.use { inp -> file.outputStream().use { inp.copyTo(it) } } > 0)
                }
                launcher.launch("image/*")
            }
        }
    }
}
