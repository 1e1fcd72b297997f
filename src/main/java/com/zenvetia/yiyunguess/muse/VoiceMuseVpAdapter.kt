/*
 * Supplies the pages of a muse ViewPager, with the tab list fixing the page count. Position 0
 * shows a VoiceFragment, and every other position shows a MuseFragment for the constructor's
 * courseId. Because of BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
 */
package com.zenvetia.yiyunguess.muse

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class VoiceMuseVpAdapter(fragmentManager: FragmentManager, mMainTabs: ArrayList<String>, private var courseId: Int) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val tabs: ArrayList<String> = mMainTabs
    private var currentFragment: Fragment? = null

    override fun getCount(): Int = tabs.size

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> VoiceFragment.newInstance()
            else -> MuseFragment.newInstance(courseId)
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, any: Any) {
        super.setPrimaryItem(container, position, any)
        currentFragment = any as? Fragment
    }
}
