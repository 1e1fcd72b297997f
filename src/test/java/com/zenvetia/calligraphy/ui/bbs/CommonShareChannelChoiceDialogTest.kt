/*
 * Passes two share channels to CommonShareChannelChoiceDialog through its arguments. It then
 * checks that the rows list their titles in order and that a tap returns that row's policy to the
 * callback.
 */
package com.zenvetia.calligraphy.ui.bbs

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.res.DrawableRes2
import com.zenvetia.module.core.databinding.DialogCommonShareChannelChoiceBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonShareChannelChoiceDialogTest {

    @Test
    fun listsItsChannelsAndHandsBackThePickedOne() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val policies = arrayListOf(
            CommonShareChannelChoiceDialog.ShareChannelPolicy(DrawableRes2.dialog_common_share_channel_choice_icon_wechat, "微信好友"),
            CommonShareChannelChoiceDialog.ShareChannelPolicy(DrawableRes2.dialog_common_share_channel_choice_icon_timeline, "微信朋友圈"),
        )
        var picked: String? = null
        val dialog = CommonShareChannelChoiceDialog().apply {
            // The list is an ArrayList, so bundleOf can store it under bundleDataExt.
            arguments = bundleOf("bundleDataExt" to policies)
            // Only the policy argument is used; the first callback argument is ignored.
            callback = { _, policy -> picked = policy.title }
        }
        dialog.show(activity.supportFragmentManager, "share")
        shadowOf(Looper.getMainLooper()).idle()

        val list = DialogCommonShareChannelChoiceBinding.bind(dialog.requireView()).recyclerView
        // Without a measure and layout pass, the list has no view holders to look up.
        list.measure(0, 0); list.layout(0, 0, 1000, 400)
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("微信好友", "微信朋友圈"), rows.map { com.zenvetia.module.core.databinding.AdapterCommonShareChannelBinding.bind(it).shareText.text.toString() })

        // Row 1 is the second policy, so the callback receives its title.
        rows[1].performClick()
        assertEquals("微信朋友圈", picked)
    }
}
