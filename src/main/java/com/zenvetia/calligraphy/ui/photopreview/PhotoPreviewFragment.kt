/*
 * Shows one image on a preview page. It reads an ImageBean from the "bundleData" argument and
 * loads its validPath with Glide once the view exists, so the view binding is ready.
 */
package com.zenvetia.calligraphy.ui.photopreview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.res.LayoutRes
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.module.core.databinding.ItemPhotoPreviewBinding
import viewbinding.FragmentViewBindingDelegate

class PhotoPreviewFragment: Fragment(LayoutRes.item_photo_preview) {
    val mViewBinding: ItemPhotoPreviewBinding by FragmentViewBindingDelegate(ItemPhotoPreviewBinding::class.java, this)
    private val bean: ImageBean? by lazy {
        arguments?.getParcelable("bundleData")
    }

    private fun loadImage() {
        bean?.let {
            // A missing bean or an empty validPath leaves the photo view unloaded, with no
            // placeholder or error.
            if (!it.validPath.isNullOrEmpty()) {
                Glide.with(this).run {
                    load(it.validPath)
                }.into(mViewBinding.photoView)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadImage()
    }
}
