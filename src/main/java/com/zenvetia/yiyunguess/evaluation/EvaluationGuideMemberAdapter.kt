/*
 * Lists family members as selectable text chips, with one selected position tracked as an index
 * rather than an id. Tapping a chip, adding a member or replacing the list moves the selection and
 * redraws every row. getSelectedMemberId reads the id at that index.
 */
package com.zenvetia.yiyunguess.evaluation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.video.adapter.BaseRecyclerAdapter
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.EvaluationGuideMemberItemBinding
import com.zenvetia.yiyunguess.evaluation.entity.FamilyMemberEntity

class EvaluationGuideMemberAdapter : BaseRecyclerAdapter<EvaluationGuideMemberAdapter.ViewHolder>() {
    private var members = arrayListOf<FamilyMemberEntity>()
    /**
     * Starts at 0 and is never range-checked; setMembers stores the caller's position unchanged.
     */
    private var selectedPosition: Int = 0

    inner class ViewHolder(private val binding: EvaluationGuideMemberItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val member = members[position]
            binding.text.isSelected = position == selectedPosition
            binding.text.text = member.name
        }
    }

    override fun getContentItemCount(): Int {
        return members.size
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = EvaluationGuideMemberItemBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindContentViewHolder(holder: ViewHolder?, position: Int) {
        holder?.bind(position)
        holder?.itemView?.setOnClickListener {
            selectedPosition = position
            // Redraws every row so the chip that was selected before drops its selected state.
            notifyDataSetChanged()
        }
    }

    fun getSelectedMemberId(): Int {
        // A member with a null id reports 0. An empty list reports 0 too.
        return members.getOrNull(selectedPosition)?.id ?: 0
    }

    fun addMember(entity: FamilyMemberEntity) {
        members.add(entity)
        // The newly added member becomes the selected one.
        selectedPosition = members.size - 1
        notifyDataSetChanged()
    }

    fun setMembers(list: List<FamilyMemberEntity>, position: Int) {
        members.clear()
        members.addAll(list)
        this.selectedPosition = position
        notifyDataSetChanged()
    }
}
