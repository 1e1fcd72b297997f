/*
 * Robolectric test of the gift course dialog, which binds a title and a course from its arguments.
 * Tapping the course navigates through ARouter to the course detail route.
 */
package com.zenvetia.calligraphy.ui.vip

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.res.IdRes
import com.alibaba.android.arouter.core.TestRoutes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The gifted painting course card: course name and sign-up count bound from the course; a tap opens it. */
@RunWith(RobolectricTestRunner::class)
class PaintingGiftCourseDialogTest {
    class RoutedActivity : Activity()

    @Test
    fun showsTheCourseAndOpensIt() {
        /**
         * The route resolves to RoutedActivity, so the started intent can be read from the shadow
         * application.
         */
        TestRoutes.activity("/dailylogic/PublicCourseDetailActivity", RoutedActivity::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = PaintingGiftCourseDialog()
        /**
         * The course object has id 88 and sign-up count 1260, and the second key carries the
         * title.
         */
        dialog.arguments = bundleOf(
            "bundleDataExt" to PaintingGiftCourseDataObject(null, "国画入门体验课", 88, 1260),
            "bundleDataExt1" to "送你一节绘画课")
        dialog.show(activity.supportFragmentManager, "gift")
        shadowOf(Looper.getMainLooper()).idle()

        val root = dialog.requireView()
        assertEquals("送你一节绘画课", root.findViewById<TextView>(IdRes.tv_title)!!.text.toString())
        val course = root.findViewById<android.view.ViewGroup>(IdRes.layout_course)!!
        /**
         * The course name and count are the text children of the layout's second child, in order.
         */
        val texts = (course.getChildAt(1) as android.view.ViewGroup).let { l ->
            (0 until l.childCount).map { (l.getChildAt(it) as TextView).text.toString() }
        }
        assertEquals(listOf("国画入门体验课", "1260人已报名"), texts)

        course.performClick()
        val opened = shadowOf(activity.application).nextStartedActivity
        /**
         * The int id arrives as the string extra "88", together with courseType 2.
         */
        assertEquals("88", opened.getStringExtra("courseId"))
        assertEquals(2, opened.getIntExtra("courseType", 0))
    }
}
