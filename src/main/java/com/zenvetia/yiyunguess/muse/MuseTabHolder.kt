package com.zenvetia.yiyunguess.muse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppInfoStore
import com.zenvetia.calligraphy.utils.PriceFormatUtils
import com.zenvetia.calligraphy.utils.Tracker
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.MuseTabItemBinding

/**
 * The position given here is the adapter's pageIndex, not the row position, and it is forwarded to
 * MuseDetailActivity.
 */
class MuseTabHolder(
    private var position: Int,
    private var parent:ViewGroup,
    private val mViewBinding: MuseTabItemBinding = MuseTabItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
) : RecyclerView.ViewHolder(mViewBinding.root) {

    fun bind(entity: VoiceList,index: Int) {
        mViewBinding.ivImg.setImageURI(entity.backgroundImg)
        mViewBinding.tvName.setText(entity.title)
        mViewBinding.tvContent.setText(entity.briefIntroduction)
        mViewBinding.tvTotal.setText(itemView.context.getString(com.zenvetia.yiyunguess.app_yiyun_native.R.string.al_chapter_number, entity.courseAmount))
        // The free tag is shown only for free courses (type 0), as the detail page reads the type.
        mViewBinding.tvFreeTag.visibility = if (entity.type == 0) View.VISIBLE else View.GONE
        val number = entity.viewTotal ?:0
        // At 10000 and above the count is shown in units of ten thousand, e.g. 25300 becomes
        // PriceFormatUtils.formatPrice(2.53).
        val numberString = if (number < 10000){
            itemView.context.getString(com.zenvetia.yiyunguess.app_yiyun_native.R.string.al_muse_person_number,number)
        }else{
            itemView.context.getString(com.zenvetia.yiyunguess.app_yiyun_native.R.string.al_muse_person_number_format,PriceFormatUtils.formatPrice(number / 10000.0))
        }
        mViewBinding.tvNumber.setText(numberString)
        itemView.setOnClickListener {
            // The click is tracked before the login check, so it is counted even when no detail
            // page opens.
            Tracker.track(
                "click_meditation_course", "psy_meditationlist_page",
                "${entity.courseId}"
            )
            // When logged out the click does nothing beyond tracking.
            if (!AppInfoStore.loginStatus.get()) {
                return@setOnClickListener
            }
            MuseDetailActivity.start(itemView.context, entity,position)
        }
    }
}
