/*
 * Renders one row of the track list. bind fills the title, a one-based index and a minutes:seconds
 * duration. The adapter then calls showPlaying or showPaused to set the row's colours and its play
 * or pause icon.
 */
package com.zenvetia.yiyunguess.muse.play

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.MuseDetailItemBinding
import com.zenvetia.yiyunguess.muse.MuseDetailList
import java.util.Formatter

class AudioItemHolder(
    private val parent: ViewGroup,
    private val binding: MuseDetailItemBinding = MuseDetailItemBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The title is kept to one line with a trailing ellipsis. The duration is read as seconds,
     * with null counted as zero, and is scaled to milliseconds for formatDuration.
     */
    fun bind(entity: MuseDetailList, position: Int) {
        binding.tvTitle.text = entity.title
        binding.tvTitle.ellipsize = TextUtils.TruncateAt.END
        binding.tvTitle.maxLines = 1
        binding.tvIndex.text = (position + 1).toString()
        binding.tvTime.text = formatDuration((entity.duration ?: 0) * 1000)
    }

    // 毫秒转成00:00
    fun formatDuration(durationMillis: Int): String {
        val seconds = durationMillis / 1000
        val sec = seconds % 60
        val mins = (seconds / 60) % 60
        val hours = (seconds / 60) / 60
        val mins1 = hours * 60 + mins
        val formatter = Formatter()
        return formatter.format("%02d:%02d", mins1, sec).toString()
    }

    fun showPlaying() {
        binding.tvTitle.setTextColor(Color.parseColor("#333333"))
        binding.tvIndex.setTextColor(Color.parseColor("#D3D3D3"))
        binding.ivPlayIcon.setImageResource(R.drawable.muse_detail_list_pause_icon)
    }

    fun showPaused() {
        binding.tvTitle.setTextColor(Color.parseColor("#8070F5"))
        binding.tvIndex.setTextColor(Color.parseColor("#807664FD"))
        binding.ivPlayIcon.setImageResource(R.drawable.muse_detail_list_play_icon)
    }

}
