package com.zenvetia.calligraphy.base.adapter

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import target.DrawableTarget
import com.bumptech.glide.b
import com.zenvetia.calligraphy.utils.LayoutInflaters
import com.zenvetia.module.core.databinding.ItemFullImageBinding
import transition.Transition

/**
 * Holds a full-width image item built from ItemFullImageBinding.
 */
class ImageViewHolder(val binding: ItemFullImageBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object{
        fun create(parent: ViewGroup): ImageViewHolder {
            return ImageViewHolder(
                ItemFullImageBinding.inflate(
                    LayoutInflaters.from(parent),
                    parent,
                    false))
        }
    }

    fun loadImage(url: String){
        // The loaded drawable is set by hand, then requestLayout runs so the view can re-measure
        // for the new image size.
        b.v(binding.image)
            .r(url)
            .s0(object : DrawableTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    binding.image.setImageDrawable(resource)
                    binding.image.requestLayout()
                }
            })
    }
}
