/*
 * Supplies one PhotoPreviewFragment per ImageBean for the preview pager. Its list is shared with
 * the activity: removeItem only changes the list, and the caller must call notifyDataSetChanged
 * afterwards. Stable item ids and POSITION_NONE work together so that pages rebuild correctly
 * after a removal.
 */
package com.zenvetia.calligraphy.ui.photopreview

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean

class PhotoPreviewPagerAdapter(
    fragmentManager: FragmentManager,
    val dataList: MutableList<ImageBean>
): FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var currentFragment: Fragment? = null

    fun removeItem(pos: Int) {
        dataList.removeAt(pos)
    }

    override fun getCount(): Int {
        return dataList.size
    }

    override fun getItem(position: Int): Fragment {
        val fragment = PhotoPreviewFragment()
        val bean = dataList[position]
        val bundle = Bundle()
        bundle.putParcelable("bundleData", bean)
        fragment.arguments = bundle
        return fragment
    }

    override fun getItemId(position: Int): Long {
        // FragmentPagerAdapter tags fragments by this id. Because the id comes from the bean and
        // not the position, a page whose index shifts after a delete finds the fragment for its
        // own image. Two beans with equal hash codes would share one tag.
        return dataList[position].hashCode().toLong()
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        currentFragment = `object` as? Fragment
    }

    /**
     * Marks every page as changed on each data-set change, so ViewPager re-queries all pages after
     * a removal.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
