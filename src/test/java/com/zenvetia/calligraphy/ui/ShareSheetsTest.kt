/*
 * Shows each share sheet in a Robolectric AppCompatActivity. It checks what targets the sheet
 * lists, what its callbacks receive, what it does when WeChat is absent, and how the bottom
 * dialog's window is sized in landscape.
 */
package com.zenvetia.calligraphy.ui

import android.os.Looper
import android.util.DisplayMetrics
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.res.IdRes
import app.res.LayoutRes
import com.zenvetia.module.core.databinding.DialogPostMoreShareItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testsupport.idleUntil

/** The live-invitation share sheet, the Flutter page's share sheet and the plain bottom dialog. */
@RunWith(RobolectricTestRunner::class)
class ShareSheetsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun liveInvitationToWeChatWithoutWeChatSaysToInstallIt() {
        val dialog = CommonShareDialog()
        dialog.show(activity.supportFragmentManager, "share")
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireView().findViewById<TextView>(IdRes.tv_wx).performClick()
        // The toast and the dismissal come from asynchronous work, so idleUntil keeps running the
        // looper until the condition holds.
        idleUntil { ShadowToast.getLatestToast() != null }
        // The toast uses a custom view, so its text is read from tv_tips rather than from the
        // toast's plain text.
        assertEquals("请先安装微信", ShadowToast.getLatestToast()!!.view!!.findViewById<TextView>(IdRes.tv_tips)!!.text.toString())
        idleUntil { !dialog.isAdded }
        assertFalse(dialog.isAdded)
    }

    @Test
    fun flutterShareSheetOffersBothWeChatScenes() {
        val bean = ZenvetiaShareWrapBean(null, null, "标题", "内容", "https://x.example/p")
        val picked = mutableListOf<ShareTarget>()
        // The callback checks that it is handed the very bean the sheet was built with; its third
        // argument is unused.
        val sheet = FlutterWebShareDialog(activity, bean) { target, shared, _ ->
            assertEquals(bean, shared)
            picked += target
        }
        sheet.show()
        val menu = sheet.findViewById<RecyclerView>(IdRes.share_menu)!!
        // Measuring and laying out the list creates the view holders looked up next; without this,
        // findViewHolderForAdapterPosition returns null.
        menu.measure(0, 0); menu.layout(0, 0, 1000, 400)
        val items = (0 until menu.adapter!!.itemCount).map { menu.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("微信好友", "朋友圈"), items.map { DialogPostMoreShareItemBinding.bind(it).itemText.text.toString() })
        // The second item is the timeline scene, so the callback records WX_TIMELINE.
        items[1].performClick()
        assertEquals(listOf(ShareTarget.WX_TIMELINE), picked)
    }

    /** On a landscape screen the bottom dialog is as wide as the screen's short side, not the whole width. */
    @Test
    @Config(qualifiers = "land")
    fun bottomDialogIsAsWideAsTheScreensShortSide() {
        val dialog = BottomDialog(activity, BottomDialog.Builder().setLayoutRes(LayoutRes.toast_text))
        dialog.show()
        val screen = DisplayMetrics().also { activity.windowManager.defaultDisplay.getRealMetrics(it) }
        assertTrue(screen.widthPixels > screen.heightPixels)
        // In landscape the height is the short side, so the window width must equal it.
        assertEquals(screen.heightPixels, dialog.window!!.attributes.width)
        // A status bar colour of 0 is fully transparent.
        assertEquals(0, dialog.window!!.statusBarColor)
    }
}
