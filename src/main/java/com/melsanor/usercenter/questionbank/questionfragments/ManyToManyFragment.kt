/*
 * Shows a question whose title view holds one blank per sub-question, with one pager page per
 * sub-question, and records the option picked for each. newInstance puts the question into
 * EntityCache and passes only its cache key and the total question count as arguments. After the
 * activity is created, the fragment registers on EventBus and builds its views. Each
 * ManyToManyOptionEvent for this question's id refreshes the current blank and then either
 * advances the pager or, on the last sub-question in exam mode, hands off through tryNavigate.
 * Submitting grades every sub-question and returns the pager to its first page.
 */
package com.melsanor.usercenter.questionbank.questionfragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.melsanor.usercenter.databinding.LayoutManyToManyFragmentBinding
import com.melsanor.usercenter.questionbank.BaseWorkFragment
import com.melsanor.usercenter.questionbank.ManyToManyChildAdapter
import com.melsanor.usercenter.questionbank.examentity.ExamOptionEntity
import com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity
import kotlinx.android.synthetic.main.layout_many_to_many_fragment.*
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.CollectionUtils
import com.zenvetia.core.utils.LogUtils
import com.zenvetia.core.utils.cache.EntityCache
import com.melsanor.usercenter.R
import com.melsanor.usercenter.exam.ExamCacheKeyFactory
import com.melsanor.usercenter.exam.ManyToManyOptionEvent
import com.melsanor.usercenter.exam.ScoreCalculator
import com.melsanor.usercenter.exam.listener.WorkCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ManyToManyFragment : BaseWorkFragment(), WorkCallback {


    companion object {
        fun newInstance(examQuestionEntity: ExamQuestionEntity, questionCount: Int): ManyToManyFragment {
            val cacheKey = ExamCacheKeyFactory.create(examQuestionEntity)
            val bundle = Bundle()
            // The arguments carry only the question count and the cache key; the entity itself
            // travels through EntityCache under that key.
            bundle.putInt("bundleDataExt", questionCount)
            bundle.putString("bundleDataExt3", cacheKey)
            val manyToManyFragment = ManyToManyFragment()
            manyToManyFragment.setArguments(bundle)
            // cache the question under its key and tie the key to the work activity
            val cache = EntityCache.getInstance()
            cache.put(cacheKey, examQuestionEntity)
            cache.register("ExamWorkActivity", cacheKey)

            return manyToManyFragment
        }
    }

    override fun isSubmitEnabled(): Boolean {
        // Both conditions must hold: this is the last question overall and the pager shows the
        // last sub-question. For example, with 3 sub-questions, current item 2 gives 2 + 1 == 3.
        return entity.sequence == questionCount && entity.subQuestion.size == vp_many_to_many!!.getCurrentItem() + 1
    }

    override fun onChildClosed() {
        vp_many_to_many!!.setCurrentItem(vp_many_to_many!!.getCurrentItem() + 1)
    }

    fun setupViews() {
        // Nothing is built until the entity has been loaded.
        if (!isEntityLoaded) {
            return
        }
        fragment_title_many_to_many.setOnBlankClickListener(this)
        fragment_title_many_to_many.lockBlanks()
        split_many_to_many!!.setupViews(rl_many_to_many_divider!!)
        val title = AppUtils.replaceParagraphTags(entity.questionContent, "<p>", "</p>")
        fragment_title_many_to_many.setContent(title)
        val subQuestions = entity.subQuestion
        if (!CollectionUtils.isEmpty(subQuestions) && subQuestions != null) {
            for (subQuestion in subQuestions) {
                // A sub-question with no options of its own gets clones of the parent's options,
                // so each sub-question's checked state is kept on its own objects rather than on
                // the shared list.
                if (CollectionUtils.isEmpty(subQuestion.optionList)) {
                    val options = entity.optionList
                    subQuestion.optionList = ArrayList(options.size)
                    for (option in options) {
                        val opt = option.clone()
                        subQuestion.optionList.add(opt)
                    }
                }
            }
        }
        vp_many_to_many!!.setAdapter(
            ManyToManyChildAdapter(
                entity.subQuestion,
                entity.subQuestion.size,
                entity.questionId,
                childFragmentManager
            )
        )
        // Focus starts on blank 0 because the pager starts on item 0. After that, onPageSelected
        // keeps the focused blank equal to the page index.
        fragment_title_many_to_many.setBlankFocus(0)
        refreshBlankTitles()
        vp_many_to_many!!.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                fragment_title_many_to_many.setBlankFocus(position)
                // For example, with 4 sub-questions, position 3 counts as the last page only if
                // this question's sequence also equals questionCount.
                val lastPage = position + 1 == entity.subQuestion.size && this@ManyToManyFragment.questionCount == entity.sequence
                updateActivityState(lastPage)
            }
        })
    }

    fun submitAnswers() {
        for (subQuestion in entity.subQuestion) {
            for (option in subQuestion.optionList) {
                // Only the first checked option of each sub-question counts. A sub-question with
                // nothing checked keeps its earlier correct and studentAnswer values.
                if (option.optionChecked) {
                    subQuestion.correct =
                        if (option.optionTitle == subQuestion.questionAnswer) 1 else 2
                    subQuestion.studentAnswer = option.optionTitle
                    break
                }
            }
        }
        // The whole question is scored only after every sub-question has been graded above.
        entity.correct = ScoreCalculator.calculateNormal(entity)
        LogUtils.log("yxy", "多选多大题目的correct=" + entity.correct)

        recordAnswerTime(entity)
        val adapter = vp_many_to_many!!.adapter as ManyToManyChildAdapter
        // The adapter is handed the graded sub-questions, and the pager jumps back to page 0
        // without animation so review starts at the first sub-question.
        adapter.updateQuestions(entity.subQuestion!!, entity.subQuestion.size)
        vp_many_to_many!!.setCurrentItem(0, false)
        tv_submit!!.visibility = View.GONE
    }

    fun refreshBlankTitles() {
        for (i in 0 until entity.subQuestion.size) {
            var answer = entity.subQuestion[i].studentAnswer
            val hasFilled = !TextUtils.isEmpty(answer)
            if (!hasFilled) {
                // An empty blank shows its 1-based position, so index 0 shows "1".
                answer = Integer.toString(i + 1)
            }
            fragment_title_many_to_many.updateBlank(i, answer, hasFilled)
        }
    }

    fun updateSubmitButton() {
        var allFilled = true
        for (subQuestion in entity.subQuestion) {
            if (TextUtils.isEmpty(subQuestion.studentAnswer)) {
                allFilled = false
            }
        }
        // The button appears only when every sub-question has a non-empty studentAnswer. The click
        // listener is set again on every call.
        tv_submit!!.visibility = if (allFilled) View.VISIBLE else View.GONE
        tv_submit!!.setOnClickListener { submitAnswers() }
    }

    fun refreshCurrentBlank() {
        // Only the blank for the page now shown is rewritten. An empty answer falls back to the
        // sub-question's own sequence number.
        val index = vp_many_to_many!!.getCurrentItem()
        val subQuestion = entity.subQuestion[index]
        var answer = subQuestion.studentAnswer
        val hasFilled = !TextUtils.isEmpty(answer)
        if (!hasFilled) {
            answer = Integer.toString(subQuestion.sequence)
        }
        fragment_title_many_to_many.updateBlank(index, answer, hasFilled)
    }

    override fun selectSubQuestion(position: Int) {
        vp_many_to_many?.setCurrentItem(position, true)
    }

    override fun onNightModeChanged(isNightMode: Boolean) {
        super.onNightModeChanged(isNightMode)

        fragment_title_many_to_many?.refreshTheme()
    }

    override fun displayScore(score: String) {
        if (!isEntityLoaded) {
            return
        }
        val typeName = if (!isExamMode && !isAnalysisMode) {
            "多选多"
        } else {
            "多选多" + "(" + score + "分)"
        }
        // The last argument is true when this fragment has no parent fragment.
        questionNumber.updateQuestionInfo(entity.sequence, questionCount, typeName, parentFragment == null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registration happens before setupViews and is undone in onDestroyView, so events are
        // received only while the view exists.
        EventBus.getDefault().register(this)
        setupViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.layout_many_to_many_fragment, container, false)
        val binding: LayoutManyToManyFragmentBinding = LayoutManyToManyFragmentBinding.bind(view)
        binding.setDayNightModel(viewModel)
        // Using the view's lifecycle owner limits the binding's observation to the lifetime of
        // this view.
        binding.setLifecycleOwner(viewLifecycleOwner )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//EventBus 回调方法
    fun onManyToMany(event: ManyToManyOptionEvent) {
        LogUtils.log("yxy", "收到多选多选项的event")

        // EventBus delivers each event to every registered instance, so the question id is passed
        // along for filtering.
        onOptionSelected(event.entity, event.option, event.questionId)
    }


    fun onOptionSelected(question: ExamQuestionEntity?, optionEntity: ExamOptionEntity?, questionId: Int) {

        // The event is dropped unless it belongs to this question.
        if (questionId != entity.questionId)
            return

        refreshCurrentBlank()
        // A null question, or any sub-question but the last, advances the pager one page. Only the
        // last sub-question can lead to tryNavigate.
        if (question == null || question.sequence != entity.subQuestion.size) {
            onChildClosed()
        }
        else
        {
            if (isExamMode) {
                entity.answerTime += answerSeconds
                tryNavigate(question.sequence == entity.subQuestion.size, true)

            }
        }

        // Outside exam mode the submit button is re-evaluated after each pick. In exam mode
        // correct is set to 5 instead.
        if (!isExamMode) {//非解析状态下更新底部提交按钮
            this.updateSubmitButton()

        } else {
            entity.correct = 5
        }
    }

    override fun onChildAnswered(childQuestion: ExamQuestionEntity) {

        // The score is computed once here and then computed again in the branch below, so the
        // branch result is the one that remains.
        entity.correct = ScoreCalculator.calculateReview(entity)

        // A one-child copy of this question is built from the parent's id, sequence, type and
        // answer. Only the non-exam branch passes it to recordAnswerTime.
        val question = ExamQuestionEntity()
        question.studentAnswer = entity.studentAnswer
        question.questionId = entity.questionId
        question.sequence = entity.sequence
        question.subQuestion = ArrayList()
        question.subQuestion.add(childQuestion)
        question.questionType = entity.questionType
        if (isExamMode) {
            entity.correct = ScoreCalculator.calculateReview(entity)
        } else {
            entity.correct = ScoreCalculator.calculateNormal(entity)
            recordAnswerTime(question)
        }
    }
}
