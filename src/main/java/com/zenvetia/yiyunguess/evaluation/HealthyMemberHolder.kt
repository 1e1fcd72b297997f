package com.zenvetia.yiyunguess.evaluation

import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ItemHealthyMemberInfoBinding

//非首部-底部添加-中间item
class HealthyMemberHolder(val binding: ItemHealthyMemberInfoBinding) :
    RecyclerView.ViewHolder(binding.root)
