/*
 * Supplies a ViewPager with one ManyToManyChildFragment per child question of a parent question.
 * For each page, getItem stores the question in the shared EntityCache under a key built from it,
 * and puts that key, the parent question id and the question count into the fragment's arguments,
 * so the fragment gets its question by key. updateQuestions swaps in a new list, and because
 * getItemPosition answers POSITION_NONE, every page is rebuilt.
 */
package com.melsanor.usercenter.questionbank

import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity
import com.melsanor.usercenter.questionbank.questionfragments.ManyToManyChildFragment
import com.melsanor.usercenter.questionbank.questionfragments.SpaceFragment

import com.zenvetia.core.utils.CollectionUtils
import com.zenvetia.core.utils.cache.EntityCache
import com.melsanor.usercenter.exam.ExamCacheKeyFactory

class ManyToManyChildAdapter(questions: List<ExamQuestionEntity>, questionCount: Int, parentQuestionId: Int, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    private var questions: List<ExamQuestionEntity> = questions
    private var questionCount: Int = questionCount
    private var parentQuestionId: Int = parentQuestionId
    /**
     * Live fragments keyed by page position. Entries are added in getItem and removed in
     * destroyItem, so it holds only the pages the pager currently keeps.
     */
    private var fragments = SparseArray<Fragment>()

    fun updateQuestions(questions: MutableList<ExamQuestionEntity>, questionCount: Int) {
        this.questions = questions
        // questionCount is stored as given and is not derived from the list size. getCount still
        // uses questions.size.
        this.questionCount = questionCount
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        fragments.remove(position)
    }

    override fun getCount(): Int {
        return this.questions.size
    }

    override fun getItem(position: Int): BaseWorkFragment {
        // An empty list yields a blank SpaceFragment instead of indexing into the list.
        if (CollectionUtils.isEmpty(this.questions)) {
            return SpaceFragment()
        }
        val question = this.questions[position]
        val manyToManyChildFragment = ManyToManyChildFragment()
        val bundle = Bundle()
        val examCacheKey = ExamCacheKeyFactory.create(question)
        bundle.putInt("bundleDataExt", this.questionCount)
        bundle.putString("bundleDataExt3", examCacheKey)
        bundle.putInt("bundleData", this.parentQuestionId)
        // The question object is cached and registered under "ExamWorkActivity" with the same key
        // that goes into bundleDataExt3, so the key is the fragment's link to its question.
        val entityCache = EntityCache.getInstance()
        entityCache.put(examCacheKey, question)
        entityCache.register("ExamWorkActivity", examCacheKey)
        manyToManyChildFragment.arguments = bundle
        fragments.put(position, manyToManyChildFragment)
        return manyToManyChildFragment
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so the fragments
     * are rebuilt from the updated list.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

}
