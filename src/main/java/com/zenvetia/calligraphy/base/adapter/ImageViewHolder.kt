/*
 * ViewHolder around the full-image item binding that loads a URL into its image view with Glide.
 * create inflates the row without attaching it to the parent, and loadImage keeps the last Glide
 * target so each new load first cancels the previous one.
 */
package com.zenvetia.calligraphy.base.adapter

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.zenvetia.calligraphy.utils.LayoutInflaters
import com.zenvetia.module.core.databinding.ItemFullImageBinding
import com.bumptech.glide.request.transition.Transition

class ImageViewHolder(val binding: ItemFullImageBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private var target: SimpleTarget<Drawable?>? = null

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
        // Clearing the old target stops a slower, earlier request from landing on a recycled row
        // after a new URL is bound.
        Glide.with(binding.image).clear(target)
        target = Glide.with(binding.image)
            .load(url)
            .into(object : SimpleTarget<Drawable?>() {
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
