/*
 * Builds the shared dialogs, views, decorations and adapters in a Robolectric FragmentActivity and
 * drives them the way screens do: clicks, layout passes, looper idling and activity recreation.
 * Dialog fragments are followed by ShadowLooper.idleMainLooper so their commit runs before views
 * are read. Plain dialogs are read back through ShadowDialog.getLatestDialog, and started intents
 * through the application's shadow. Layout positions come from the rows helper, which returns the
 * list's laid-out children.
 */
package com.zenvetia.calligraphy.base

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.prefs.AppInfoStore
import app.res.IdRes
import app.res.LayoutRes
import com.zenvetia.calligraphy.base.adapter.ComBannerAdapter
import com.zenvetia.calligraphy.base.adapter.ItemSpaceDecoration
import com.zenvetia.calligraphy.base.view.AcatarOverlayAdapter
import com.zenvetia.calligraphy.base.view.AvatarOverlayView
import com.zenvetia.calligraphy.base.view.ZenvetiaNoDataLayout
import com.zenvetia.calligraphy.ui.bbs.page.BBSRefreshHeaderView
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.calligraphy.utils.LoginChecker
import com.zenvetia.module.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testsupport.rows

/** The shared dialogs and views other screens build on, used the way those screens use them. */
@RunWith(RobolectricTestRunner::class)
class SharedWidgetsTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own resumed activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun loginGatePromptsOnlyWhenLoggedOut() {
        AppInfoStore.loginStatus.set(false)
        // checkLogin returns true while logged out and shows the prompt with the base_title and
        // base_content texts.
        assertTrue(LoginChecker.checkLogin(activity))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("温馨提示", dialog.findViewById<TextView>(IdRes.base_title).text.toString())
        assertEquals("您还未登录，请先登录", dialog.findViewById<TextView>(IdRes.base_content).text.toString())

        dialog.dismiss()
        AppInfoStore.loginStatus.set(true)
        assertFalse(LoginChecker.checkLogin(activity))
        // getLatestDialog still returns the dismissed prompt, so isShowing being false shows that
        // no second prompt was opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun actionSheetReportsTheChosenRowAndCloses() {
        var chosen = -1
        // The setTitle text ends up on the cancel button (tv_cancel), not as a heading.
        val sheet = ActionSheetDialog.ActionSheetBuilder(activity)
            .setTitle("取消")
            .setItemsVarargs("男", "女")
            .setCancelable2(true)
            .setListener(object : ActionSheetDialog.ActionSheetListener {
                override fun onItemClick(which: Int) { chosen = which }
                override fun onDismiss() {}
            }).build()
        sheet.show()
        val rows = sheet.findViewById<LinearLayout>(IdRes.ll_buttons)
        assertEquals(3, rows.childCount) // two rows and the divider between them
        assertEquals("取消", sheet.findViewById<TextView>(IdRes.tv_cancel).text)
        // The children are row 0, divider, row 1, so child index 2 is the second item and reports
        // which = 1; the click also dismisses the sheet.
        rows.getChildAt(2).performClick()
        assertEquals(1, chosen)
        assertFalse(sheet.isShowing)
    }

    @Test
    fun noDataLayoutShowsItsAttributesAndRunsItsAction() {
        val plain = ZenvetiaNoDataLayout(activity)
        assertEquals("暂无数据", plain.findViewById<TextView>(IdRes.no_data_text).text)
        // With no attributes the default empty text shows and the action button stays GONE.
        assertEquals(android.view.View.GONE, plain.findViewById<TextView>(IdRes.no_data_action).visibility)

        // Attributes built this way reach the constructor the same way an inflated layout's would.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.no_data_text, "还没有订单")
            .addAttribute(R.attr.action_text, "去看看")
            .build()
        val layout = ZenvetiaNoDataLayout(activity, attrs)
        var clicked = false
        layout.setClickAction { clicked = true }
        assertEquals("还没有订单", layout.findViewById<TextView>(IdRes.no_data_text).text)
        val action = layout.findViewById<TextView>(IdRes.no_data_action)
        // Giving action_text makes the action visible, and its click runs the lambda passed to
        // setClickAction.
        assertEquals(android.view.View.VISIBLE, action.visibility)
        action.performClick()
        assertTrue(clicked)
    }

    @Test
    fun refreshHeaderTakesItsColourFromTheLayout() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.color, "#ff112233").build()
        val header = BBSRefreshHeaderView(activity, attrs)
        // The color attribute becomes the ColorDrawable background of the first child;
        // 0xff112233.toInt() is the signed ARGB int the drawable reports.
        assertEquals(0xff112233.toInt(), (header.getChildAt(0).background as ColorDrawable).color)
    }

    @Test
    fun aHeaderFooterListCanBeSwappedOut() {
        val list = RecyclerView(activity)
        list.adapter = object : HFRecyclerViewOAdapter<String>() {
            override fun createDataViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context)) {}
            override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // Replacing the adapter with null must not throw, even though the header/footer adapter
        // was never given data.
        list.adapter = null
        assertEquals(null, list.adapter)
    }

    @Test
    fun anEndlessAvatarRowWithNoAvatarsLaysOutEmpty() {
        val avatars = AvatarOverlayView(activity)
        avatars.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        (avatars.adapter as AcatarOverlayAdapter).setEndless(true)
        assertEquals(0, avatars.rows().size)
    }

    @Test
    fun commonDialogShowsTheBuildersLayoutOnce() {
        val dialog = com.zenvetia.calligraphy.utils.CommonDialog(
            com.zenvetia.calligraphy.utils.CommonDialog.Builder().setLayoutId(LayoutRes.toast_text))
        // showDialog is called twice with an idle after each; the fragment count of 1 shows that
        // the second call adds nothing.
        dialog.showDialog(activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        dialog.showDialog(activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        assertTrue(dialog.requireDialog().isShowing)
        assertEquals(1, activity.supportFragmentManager.fragments.size)
        assertTrue(dialog.requireView().findViewById<TextView>(IdRes.tv_tips) != null)

        // turned: the screen comes back with the dialog and its layout
        val turned = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        com.zenvetia.calligraphy.utils.CommonDialog(
            com.zenvetia.calligraphy.utils.CommonDialog.Builder().setLayoutId(LayoutRes.toast_text))
            .showDialog(turned.get().supportFragmentManager)
        ShadowLooper.idleMainLooper()
        turned.recreate()
        ShadowLooper.idleMainLooper()
        val restored = turned.get().supportFragmentManager.fragments.single() as androidx.fragment.app.DialogFragment
        assertTrue(restored.requireView().findViewById<TextView>(IdRes.tv_tips) != null)
    }

    @Test
    fun rateAppPromptOpensThisAppsMarketPage() {
        val prompt = MarketGuideDialog()
        prompt.show(activity.supportFragmentManager, "market")
        ShadowLooper.idleMainLooper()
        prompt.requireView().findViewById<TextView>(IdRes.tv_comment).performClick()
        ShadowLooper.idleMainLooper()
        // The click must start an intent whose data is the market details URI for this app's
        // package.
        val opened = org.robolectric.Shadows.shadowOf(activity.application).nextStartedActivity
        assertEquals("market://details?id=${activity.packageName}", opened.dataString)
        // After starting the market page the prompt removes itself.
        assertFalse(prompt.isAdded)
    }

    @Test
    fun itemSpacingGoesUnderEachRowAndAboveTheFirstOnly() {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        // 10 dp under every row plus, with includeTop, 10 dp above the first row only.
        list.addItemDecoration(ItemSpaceDecoration().apply { spacing = 10; includeTop = true })
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 2
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { text = "行" }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        val rows = list.rows()
        // Spacing in pixels is 10 times oneDp, truncated; checking that it is above zero keeps the
        // two equalities below from passing at 0.
        val space = (10 * DensityUtils.oneDp).toInt()
        assertTrue(space > 0)
        // First row starts one space down; the gap between rows is one space, not two, so the top
        // spacing applies only to row 0.
        assertEquals(space, rows[0].top)
        assertEquals(space, rows[1].top - rows[0].bottom)
    }

    @Test
    fun bannerPagesShowTheUrlsAndAClickReportsTheRealPage() {
        val adapter = ComBannerAdapter()
        adapter.dataList.addAll(listOf("https://example.org/a.png", "https://example.org/b.png"))
        val picked = ArrayList<Int>()
        adapter.listener = object : ItemSelectListener {
            override fun onItemSelected(position: Int) { picked += position }
        }
        val pager = ViewPager(activity)
        pager.adapter = adapter
        // Two URLs give four pager pages; clicking page 2 reports real index 1 and page 3 reports
        // index 0, so the listener gets data positions, not pager positions.
        assertEquals(4, adapter.count)
        (adapter.instantiateItem(pager, 2) as View).performClick()
        (adapter.instantiateItem(pager, 3) as View).performClick()
        assertEquals(listOf(1, 0), picked)
    }
}
