/*
 * Implements ImageEngine with Glide: images and GIFs load into views asynchronously with a
 * cross-fade, while loadBitmap returns a decoded bitmap directly.
 */
package com.zenvetia.calligraphy.base

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import imageengine.ImageEngine
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

object GlideImageLoader: ImageEngine {

    override fun loadImage(context: Context, uri: Uri, imageView: ImageView) {
        Glide.with(context).load(uri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
    }

    override fun loadBitmap(context: Context, uri: Uri, w: Int, h: Int): Bitmap {
        // submit(w, h).get() blocks the calling thread until Glide has decoded the image at that
        // size, so call it off the main thread.
        return Glide.with(context).asBitmap().load(uri).submit(w, h).get()
    }



    override fun loadGif(context: Context, gifUri: Uri, imageView: ImageView) {
        Glide.with(context).asGif().load(gifUri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
    }

    override fun loadGifThumbnail(context: Context, gifUri: Uri, imageView: ImageView) {
        // asBitmap shows a still frame of the GIF instead of animating it.
        Glide.with(context).asBitmap().load(gifUri).into(imageView)
    }


}
