/*
 * Fills one row of a course-detail list and restyles it as playing, locked or unlocked. The
 * adapter calls bind first, then exactly one of showPlaying or setUnlocked. Both overwrite the
 * same title colour, index colour, icon and playing label, so a recycled row gets no leftover
 * styling from its previous item.
 */
package com.zenvetia.yiyunguess.muse

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserInfoStore
import com.zenvetia.calligraphy.utils.TimeUtils
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.MuseDetailItemBinding

class MuseDetailHolder(
    private var mode: Int,
    private var parent: ViewGroup,
    private val binding: MuseDetailItemBinding = MuseDetailItemBinding
        .inflate(
            LayoutInflater.from(parent.context), parent, false
        )
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(entity: MuseDetailList, position: Int) {
        binding.tvTitle.text = entity.title
        // The index is one-based: position 0 shows "1".
        binding.tvIndex.text = (position + 1).toString()
        // A missing duration is formatted as 0 rather than left blank.
        binding.tvTime.text = TimeUtils.formatDuration(entity.duration ?: 0)
    }

    /**
     * Resets every style that showPlaying changes, including hiding the playing label.
     */
    fun setUnlocked(isVip: Boolean) {
        binding.tvTitle.setTextColor(Color.parseColor("#333333"))
        binding.tvIndex.setTextColor(Color.parseColor("#D3D3D3"))
        // The lock icon appears only when both the passed flag and the stored user state say
        // non-VIP; either one being true shows the pause icon.
        if (!isVip && UserInfoStore.isVip().not()) {
            binding.ivPlayIcon.setImageResource(R.drawable.muse_detail_list_lock_icon)
        }else{
            binding.ivPlayIcon.setImageResource(R.drawable.muse_detail_list_pause_icon)
        }

        binding.tvCurPlaying.visibility = View.GONE
    }

    fun showPlaying() {
        binding.tvTitle.setTextColor(Color.parseColor("#8070F5"))
        binding.tvIndex.setTextColor(Color.parseColor("#807664FD"))
        binding.ivPlayIcon.setImageResource(R.drawable.muse_detail_list_play_icon)
        binding.tvCurPlaying.visibility = View.VISIBLE
    }
}
