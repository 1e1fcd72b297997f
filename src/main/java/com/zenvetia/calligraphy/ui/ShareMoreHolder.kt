/*
 * A view holder for one share-target row. The Factory inflates the item binding against the
 * parent, and bind copies the target's icon and label resources into the inflated views.
 */
package com.zenvetia.calligraphy.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.utils.LayoutInflaters
import com.zenvetia.module.core.databinding.DialogPostMoreShareItemBinding

class ShareMoreHolder(
    val binding: DialogPostMoreShareItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(type: ShareTarget) {
        with(binding) {
            itemImage.setImageResource(type.itemImgRes)
            itemText.setText(type.itemName)
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): ShareMoreHolder {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // passed only so the row gets its layout params.
            val binding = DialogPostMoreShareItemBinding.inflate(LayoutInflaters.from(parent), parent, false)
            return ShareMoreHolder(binding)
        }
    }
}
