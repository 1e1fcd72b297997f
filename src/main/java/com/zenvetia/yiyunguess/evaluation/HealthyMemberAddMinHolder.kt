package com.zenvetia.yiyunguess.evaluation

import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ItemHealthyMemberAddMinBinding

//非首部-底部添加-单个item
class HealthyMemberAddMinHolder(private val binding: ItemHealthyMemberAddMinBinding) :
    RecyclerView.ViewHolder(binding.root)
