/*
 * Stand-in for the photo picker library's result callback (EasyPhotos, not served).
 */
package com.huantansheng.easyphotos.callback

import com.huantansheng.easyphotos.models.album.entity.Photo

abstract class SelectCallback {
    abstract fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean)

    abstract fun onCancel()
}
