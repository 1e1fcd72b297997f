/*
 * Pages through the questions and creates one EvaluationQuestionFragment for each entry, with its
 * index. setQuestions replaces the list and tells the pager to refresh. FragmentStatePagerAdapter
 * saves and recreates page fragments, and BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the
 * visible page.
 */
package com.zenvetia.yiyunguess.evaluation

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationQuestionEntity

class EvaluationQuestionViewPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(
    fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    fun setQuestions(list: List<EvaluationQuestionEntity>) {
        questionList = list
        notifyDataSetChanged()
    }

    private var currentFragment: Fragment? = null
    private var questionList = listOf<EvaluationQuestionEntity>()
    override fun getCount(): Int {
        return questionList.size
    }

    /**
     * Called when the pager needs a page; the index passed here becomes the number in that page's
     * title.
     */
    override fun getItem(position: Int): Fragment {
        return EvaluationQuestionFragment.newInstance(questionList[position], position)
    }


    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // Holds the page the pager reports as primary, or null if the object is not a Fragment.
        currentFragment = `object` as? Fragment
    }
}
