/*
 * Binds one VoiceList entry to a RecyclerView row. The holder inflates VoiceItemBinding for its
 * parent. bind then fills the cover and background images, the title and a listener count. Finally
 * it reloads the cover through loadImage at a reduced decode size. bind has to run again each time
 * the holder is reused for another entry.
 */
package com.zenvetia.yiyunguess.muse

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zenvetia.calligraphy.utils.PriceFormatUtils
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.VoiceItemBinding

/**
 * The binding is inflated with attachToRoot false because RecyclerView adds the row view to the
 * list itself. Passing parent still lets the row take its layout params from it.
 */
class VoiceItemHolder(private var parent: ViewGroup, private var mViewBinding: VoiceItemBinding = VoiceItemBinding.inflate(
    LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(mViewBinding.root) {
    fun bind(entity: VoiceList) {
        mViewBinding.imageCover.setImageURI(entity.backgroundImg)
        mViewBinding.imageBackground.setImageURI(entity.backgroundImg)
        mViewBinding.textTitle.text = entity.title
        // From 10000 listeners on, the count is shown in units of ten thousand
        mViewBinding.textViewCount.text = if((entity.viewTotal?:0) < 10000){
            // A null viewTotal counts as 0 both here and in the comparison, so an entry without a
            // count shows 0 listeners.
            itemView.context.getString(StringResourceIds.al_listen_person_number, entity.viewTotal?:0)
        }else {
            // Example: 25000 listeners passes 2.5 to PriceFormatUtils.formatPrice. Integer division is
            // avoided so the fraction survives.
            itemView.context.getString(
                StringResourceIds.al_listen_person_number_format, PriceFormatUtils.formatPrice(
                    ((entity.viewTotal?:0) / 10000.0)
                )
            )
        }
        // This replaces the controller that setImageURI put on imageCover above, so the cover ends
        // up requested at the default 60 by 20 size. imageBackground keeps its own full request.
        loadImage(mViewBinding.imageCover,entity.backgroundImg)
    }

    // Loads the image into the view, resized to the given width and height
    fun loadImage(
        simpleDraweeView: SimpleDraweeView?,
        uri: String?,
        maxWidth: Int = 60,
        maxHeight: Int = 20
    ) {
        // A null view or uri returns without touching the view, so in bind the cover keeps
        // whatever setImageURI gave it.
        simpleDraweeView ?: return
        uri ?: return

        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
            .setResizeOptions(ResizeOptions(maxWidth, maxHeight))
            .build()
        // Passing the current controller as the old one lets Fresco reuse it for the new request
        // instead of building a fresh one on every bind.
        val controller = Fresco.newDraweeControllerBuilder().setOldController(simpleDraweeView.controller)
            .setImageRequest(request).build()
        simpleDraweeView.controller = controller
    }
}
