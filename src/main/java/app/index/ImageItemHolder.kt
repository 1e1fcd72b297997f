/*
 * Binds a banner page to one image: bindUrl hands the URL to Glide, which loads it into the
 * binding's image view, and itemView exposes the page's root view.
 */
package app.index

import android.view.View
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.base.banner.BannerV
import com.zenvetia.module.core.databinding.ItemFullImageBinding

/** A banner page showing one full-width image. */
class ImageItemHolder(val binding: ItemFullImageBinding) : BannerV.PageHolder(binding.root) {
    val itemView: View get() = view

    fun bindUrl(url: String) {
        Glide.with(binding.image).load(url).into(binding.image)
    }
}
