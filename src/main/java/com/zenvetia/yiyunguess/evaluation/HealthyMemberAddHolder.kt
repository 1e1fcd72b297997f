package com.zenvetia.yiyunguess.evaluation

import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ItemHealthyMemberAddBinding

//首部-底部添加
class HealthyMemberAddHolder(private val binding: ItemHealthyMemberAddBinding) :
    RecyclerView.ViewHolder(binding.root)
