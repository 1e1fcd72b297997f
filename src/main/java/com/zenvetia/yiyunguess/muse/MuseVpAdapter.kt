/*
 * Gives a view pager one MuseTabFragment per course type, each with the same pageIndex. Under
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed.
 */
package com.zenvetia.yiyunguess.muse

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MuseVpAdapter(
    fragmentManager: FragmentManager,
    private var pageIndex:Int
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var currentFragment: Fragment? = null

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // Set whenever the pager picks a new primary page, and null if that page is not a
        // Fragment.
        currentFragment = `object` as? Fragment
    }

    private var museTabList = ArrayList<VoiceCourseTypeEntity>()

    fun setData(list: List<VoiceCourseTypeEntity>?) {
        // A null or empty list keeps the current tabs.
        if (!list.isNullOrEmpty()) {
            museTabList.clear()
            museTabList.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int {
        return museTabList.size
    }

    override fun getItem(position: Int): Fragment {
        return MuseTabFragment.newInstance(museTabList[position],pageIndex)
    }

}
