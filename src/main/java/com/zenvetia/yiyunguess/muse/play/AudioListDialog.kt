/*
 * Shows the player's track list as a full-width sheet at the bottom of the screen. onViewCreated
 * sizes the window, binds the view, then builds the list from AudioPlayer's items and current
 * track. Tapping a track other than the current one starts it, and any tap closes the dialog. The
 * binding exists only between onViewCreated and onDestroyView.
 */
package com.zenvetia.yiyunguess.muse.play

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.calligraphy.base.ItemClickListener
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.DialogAudioListBinding

class AudioListDialog : DialogFragment(LayoutIds.dialog_audio_list) {
    private var binding: DialogAudioListBinding? = null

    /**
     * Throws if read while binding is null, so it must be used only inside the view lifecycle.
     */
    private val requireBinding get() = binding!!

    private fun applyWindowLayout() {
        dialog?.window?.let {
            val p = it.attributes
            it.setGravity(Gravity.BOTTOM)
            p.width = WindowManager.LayoutParams.MATCH_PARENT
            p.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = p
        }
    }

    private fun setupList() {
        val items = AudioPlayer.getInstance().items
        // indexOf gives -1 when the current track is not in items. Row 0 is then highlighted, but
        // currentIndex stays -1, so tapping row 0 still plays it.
        val currentIndex = items.indexOf(AudioPlayer.getInstance().currentAudio)
        requireBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        requireBinding.recyclerView.adapter = AudioListAdapter(if (currentIndex == -1) 0 else currentIndex).apply {
            setItems(items)
            itemClickListener = object : ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    if (currentIndex != position) {
                        AudioPlayer.getInstance().play(items[position])
                    }
                    dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL,R.style.videoDialogPortraitTheme)
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep views after they are destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowLayout()
        // Must be set before setupList, which reads requireBinding.
        binding = DialogAudioListBinding.bind(view)
        setupList()
    }

    companion object {
        fun newInstance(): AudioListDialog {
            return AudioListDialog()
        }
    }

}
