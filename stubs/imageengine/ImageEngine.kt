/*
 * Stand-in for the photo picker library's image-engine interface (the picker is not served): the
 * loader the picker calls to show thumbnails, GIFs and full bitmaps.
 */
package imageengine

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

interface ImageEngine {
    fun loadImage(context: Context, uri: Uri, imageView: ImageView)
    fun loadBitmap(context: Context, uri: Uri, w: Int, h: Int): Bitmap
    fun loadGif(context: Context, gifUri: Uri, imageView: ImageView)
    fun loadGifThumbnail(context: Context, gifUri: Uri, imageView: ImageView)
}
