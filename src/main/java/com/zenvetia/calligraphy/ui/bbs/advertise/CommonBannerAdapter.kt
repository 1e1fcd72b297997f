/*
 * Feeds advertisements to a Banner carousel in one of two layouts: one ad per page, or two ads
 * side by side when the first ad's style is 2. submitAdvertiseList picks the layout, pads the list
 * and hands page data to the base adapter. onBindView then reads ads from displayList by page
 * index rather than from its data argument, so the two must stay in step.
 */
package com.zenvetia.calligraphy.ui.bbs.advertise

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.utils.LayoutInflaters
import com.zenvetia.module.core.databinding.ItemAdBannerOneBinding
import com.zenvetia.module.core.databinding.ItemAdBannerTwoBinding
import com.youth.banner.adapter.BannerAdapter

class CommonBannerAdapter(
    private var clickListener: ((AdvertiseDataObject) -> Unit)? = null
) :
    BannerAdapter<AdvertiseDataObject, RecyclerView.ViewHolder>(null) {
    private companion object {
        const val VIEW_TYPE_ONE = 1
        const val VIEW_TYPE_TWO = 2
    }

    /**
     * All pages share one view type, which is chosen again for each submitted list.
     */
    private var viewType: Int = VIEW_TYPE_ONE
    private var displayList = listOf<AdvertiseDataObject>()

    /**
     * The unpadded list as last submitted, without the duplicate added for odd counts.
     */
    var originalList = listOf<AdvertiseDataObject>()
        private set

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    fun isTwoAdStyle(): Boolean {
        return displayList.isNotEmpty() && displayList[0].style == 2
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        data: AdvertiseDataObject?,
        position: Int,
        size: Int
    ) {
        if (holder is TwoAdViewHolder) {
            // Page p shows displayList items 2p and 2p+1, and padding the list to an even size
            // keeps the second index in range.
            holder.bindAds(displayList[2 * position], displayList[2 * position + 1])
            holder.binding.adTwoPicFirst.setOnClickListener {
                clickListener?.invoke(displayList[2 * position])
            }
            holder.binding.adTwoPicSecond.setOnClickListener {
                clickListener?.invoke(displayList[2 * position + 1])
            }
        } else if (holder is OneAdViewHolder) {
            holder.bindAd(displayList[position])
            holder.binding.adOnePic.setOnClickListener {
                clickListener?.invoke(displayList[position])
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_TWO) {
            val binding = ItemAdBannerTwoBinding.inflate(LayoutInflaters.from(parent), parent, false)
            TwoAdViewHolder(binding)
        } else {
            val binding = ItemAdBannerOneBinding.inflate(LayoutInflaters.from(parent), parent, false)
            OneAdViewHolder(binding)
        }
    }

    fun submitAdvertiseList(list: List<AdvertiseDataObject>?) {
        // Null or empty input is ignored, which leaves the previously shown ads in place.
        if (list.isNullOrEmpty()) {
            return
        }

        displayList = list
        originalList = list
        viewType = if (isTwoAdStyle()) VIEW_TYPE_TWO else VIEW_TYPE_ONE

        if (viewType == VIEW_TYPE_TWO) {
            displayList = list.toMutableList().apply {
                // Odd counts repeat the first ad to fill the last page: 5 ads become 6, giving 3
                // pages, and the last page shows the fifth ad and the first again.
                if (size % 2 == 1) {
                    add(get(0))
                }
            }
            // Only the first half is passed as page data. Its items serve just to set the page
            // count, since binding reads the pairs from displayList.
            setDatas(displayList.subList(0, displayList.size / 2))
        } else {
            setDatas(displayList)
        }
    }

    fun setOnItemClickListener(listener: ((AdvertiseDataObject) -> Unit)?) {
        clickListener = listener
    }

    class TwoAdViewHolder(val binding: ItemAdBannerTwoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindAds(adOne: AdvertiseDataObject, adTwo: AdvertiseDataObject) {
            binding.adTwoPicFirst.setImageURI(adOne.positionPic)
            binding.adTwoPicSecond.setImageURI(adTwo.positionPic)
        }
    }

    class OneAdViewHolder(val binding: ItemAdBannerOneBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindAd(ad: AdvertiseDataObject) {
            binding.adOnePic.setImageURI(ad.positionPic)
        }
    }
}
