/*
 * Shows the family members as photo items followed by one extra add item, and keeps track of which
 * member is selected. The starting selection comes from a member id saved in CacheInfoStore.
 * getItemViewType asks getSelectedPosition which position gets the selected type, and
 * onBindViewHolder animates that item and reports it to the listener. A tap on another member
 * records the position, saves its id and rebinds every item, so the selected type moves to it. The
 * add items only call onAddClicked.
 */
package com.zenvetia.yiyunguess.evaluation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.prefs.CacheInfoStore
import com.zenvetia.calligraphy.base.BaseNoHeadRecyclerViewAdapter
import com.zenvetia.calligraphy.base.ItemClickListener
import com.zenvetia.calligraphy.utils.ClickTracker
import com.zenvetia.calligraphy.utils.LayoutInflaters
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ItemHealthyMemberAddBinding
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ItemHealthyMemberAddMinBinding
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ItemHealthyMemberInfoBinding
import com.zenvetia.yiyunguess.evaluation.entity.FamilyMemberEntity

/**
 * 非首部-底部添加-中间item 样式
 **/
class HealthyMemberAdapter : BaseNoHeadRecyclerViewAdapter<FamilyMemberEntity>() {
    /**
     * Position and view of the member tapped in this adapter; while set it wins over
     * selectedMemberId in getSelectedPosition, and setSelectedMemberId clears it.
     */
    private var selectedItem: Pair<Int, View>? = null
    /**
     * Id saved by the last tap, read once when the adapter is created; 0 when nothing is stored.
     */
    private var selectedMemberId = CacheInfoStore.instance.getInt("LAST_SELECT_MEMBER_ID", 0)

    //添加
    private val addViewType = 1

    //选中
    private val memberViewType = 2

    //非首部-底部添加-单个item
    private val addMinViewType = 3

    //非首部-底部添加-中间item
    private val normalViewType = 0

    private var addClickListener: AddClickListener? = null

    override fun getItemViewType(position: Int): Int {
        // The last position is always the add item because getItemCount adds one; with exactly one
        // member (itemCount 2) the smaller add layout is used, while 3 members give itemCount 4
        // and position 3 gets addViewType.
        if (position == itemCount - 1) {
            if (itemCount == 2) {
                return addMinViewType
            }
            return addViewType
        }
        // The selected type is inflated with the same info layout as normal items (the else
        // branch) and differs only in how it is bound.
        if (getSelectedPosition() == position) {
            return memberViewType
        }
        return normalViewType
    }

    /**
     * The extra slot is the add item, so an empty list still shows it: itemCount 1, and position 0
     * gets addViewType.
     */
    override fun getItemCount() = super.getItemCount() + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            addViewType -> {
                val binding = ItemHealthyMemberAddBinding.inflate(
                    LayoutInflaters.from(parent),
                    parent,
                    false
                )
                HealthyMemberAddHolder(binding)
            }

            addMinViewType -> {
                val binding = ItemHealthyMemberAddMinBinding.inflate(
                    LayoutInflaters.from(parent),
                    parent,
                    false
                )
                HealthyMemberAddMinHolder(binding)
            }

            else -> {
                val binding = ItemHealthyMemberInfoBinding.inflate(
                    LayoutInflaters.from(parent),
                    parent,
                    false
                )
                HealthyMemberHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HealthyMemberHolder) {
            holder.binding.draweeView.setImageURI(getItem(position).photo)
            // This runs on every bind of the selected item, not only after a tap, so the listener
            // can be told again about the same position.
            if (holder.itemViewType == memberViewType) {
                animateSelect(holder.itemView)
                addClickListener?.onItemClick(holder.itemView, position)
            }
            holder.itemView.setOnClickListener {
                ClickTracker.track(it)
                // Tapping the member that is already selected does nothing; position is the one
                // captured when this item was bound.
                if (selectedItem != null && position == selectedItem?.first) return@setOnClickListener
                selectedItem = position to it
                CacheInfoStore.instance.putInt("LAST_SELECT_MEMBER_ID", getItem(position).id ?: 0)
                // Rebinding everything recomputes the view types, so the old item goes back to
                // normal and the new one animates.
                notifyDataSetChanged()
            }
        } else if (holder is HealthyMemberAddHolder || holder is HealthyMemberAddMinHolder) {
            holder.itemView.setOnClickListener {
                addClickListener?.onAddClicked()
            }
        }
    }

    /**
     * Until a tap happens, the selection comes from looking up the saved member id.
     */
    fun getSelectedPosition() = selectedItem?.first ?: indexOfMemberId(selectedMemberId)

    private fun indexOfMemberId(memberId: Int): Int {
        getItems().forEachIndexed { index, item ->
            if (item.id == memberId) {
                return index
            }
        }
        // An id that matches no member, such as the default 0, falls back to the first member.
        return 0
    }

    private fun animateSelect(view: View) {
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f)
        view.post {
            // Posted so it runs after layout, when height is known; scaling then grows from the
            // bottom edge.
            view.pivotY = view.height.toFloat()
        }
        AnimatorSet().apply {
            play(scaleXAnimator).with(scaleYAnimator)
            duration = 300
            start()
            // Keeps the running AnimatorSet in the view tag, replacing any earlier tag.
            view.tag = this
        }
    }

    /**
     * The caller must refresh the adapter afterwards, because nothing is notified here.
     */
    fun setSelectedMemberId(memberId: Int) {
        selectedMemberId = memberId
        selectedItem = null
    }

    fun setAddClickListener(addClickListener: AddClickListener?) {
        this.addClickListener = addClickListener
    }

    /**
     * Receives both member selection through onItemClick and taps on the add item.
     */
    abstract class AddClickListener : ItemClickListener {
        abstract fun onAddClicked()
    }
}
