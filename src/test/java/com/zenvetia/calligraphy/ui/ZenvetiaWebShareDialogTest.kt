/*
 * Shows ZenvetiaWebShareDialog for a page with forwarding enabled and checks its three targets. It
 * then taps WeChat friends through a listener that shares via ZenvetiaWebUtils, and expects the
 * install-WeChat toast and a closed sheet.
 */
package com.zenvetia.calligraphy.ui

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.res.IdRes
import com.zenvetia.calligraphy.base.BaseBottomDialog
import com.zenvetia.module.core.databinding.DialogPostMoreShareItemBinding
import com.zenvetia.yiyunguess.web.ZenvetiaWebUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.idleUntil

@RunWith(RobolectricTestRunner::class)
class ZenvetiaWebShareDialogTest {

    @Test
    fun pickingWeChatSharesThePageAndWithoutWeChatSaysToInstallIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picked = mutableListOf<ShareTarget>()
        // the listener as ZenvetiaWebActivity's: shares the page to the picked WeChat scene, then
        // closes the sheet
        val dialog = ZenvetiaWebShareDialog.create(object : ZenvetiaWebShareDialog.Listener {
            override fun onReady() {}
            override fun onCancel() {}
            override fun onShareChannelSelected(target: ShareTarget, bean: ZenvetiaShareWrapBean, dialog: BaseBottomDialog) {
                picked += target
                ZenvetiaWebUtils.sharePageToWeChatSession(activity, target, bean, dialog, null)
            }
        })
        // showForward = true is what adds the third target, the in-app friends and group entry
        // listed below.
        dialog.show(activity.supportFragmentManager, ZenvetiaShareWrapBean(null, null, "标题", "内容", "https://x.example/p", showForward = true))
        shadowOf(Looper.getMainLooper()).idle()

        // binding exposes the sheet's RecyclerView directly, unlike the other tests, which bind
        // the root view.
        val menu = dialog.binding.shareMenu
        // Layout makes the adapter create view holders, so each item can be found and clicked.
        menu.measure(0, 0); menu.layout(0, 0, 1000, 400)
        val items = (0 until menu.adapter!!.itemCount).map { menu.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("微信好友", "朋友圈", "站内好友/群"), items.map { DialogPostMoreShareItemBinding.bind(it).itemText.text.toString() })

        items[0].performClick()
        // The listener records the target before sharing, so this holds even though the share
        // itself fails.
        assertEquals(listOf(ShareTarget.WX_FRIENDS), picked)
        // the cover is fetched off the main thread before the share
        idleUntil { ShadowToast.getLatestToast() != null }
        val toast = ShadowToast.getLatestToast()!!
        assertEquals("请先安装微信", toast.view!!.findViewById<TextView>(IdRes.tv_tips)!!.text.toString())
        // The sheet was handed to sharePageToWeChatSession, which closes it after the failed
        // share.
        assertEquals(false, dialog.isAdded)
    }
}
