/*
 * Shows one single-choice sub-question that belongs to a parent question, whose id is read from
 * the argument "bundleData". loadEntityFromArgs captures that id, onCreateView inflates and binds
 * the day/night model, and onActivityCreated builds the option list and sets up the analysis
 * panel. A click marks the chosen option, stores the answer and adds the elapsed seconds. It then
 * posts a ManyToManyOptionEvent on the default EventBus carrying the entity, the option and the
 * parent id. onOptionClick itself neither grades nor navigates.
 */
package com.melsanor.usercenter.questionbank.questionfragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.utils.AppUtils
import com.melsanor.usercenter.R
import com.melsanor.usercenter.databinding.LayoutManyToManyChildFragmentBinding
import com.melsanor.usercenter.exam.ManyToManyOptionEvent
import com.melsanor.usercenter.exam.listener.OnOptionClickListener
import com.melsanor.usercenter.questionbank.BaseWorkFragment
import com.melsanor.usercenter.questionbank.baseview.ExamAnalysisViewV3
import com.melsanor.usercenter.questionbank.baseview.QuestionTypeView
import com.melsanor.usercenter.questionbank.examentity.ExamOptionEntity
import com.melsanor.usercenter.questionbank.questionadapter.ManyToManyOptionsAdapter

import org.greenrobot.eventbus.EventBus

class ManyToManyChildFragment : BaseWorkFragment(), OnOptionClickListener {
    /**
     * Submission uses the same last-question rule, e.g. sequence 3 of 3 enables it.
     */
    override fun isSubmitEnabled(): Boolean = entity.sequence == questionCount

    /**
     * Stays 0 until loadEntityFromArgs runs, and also when the argument is absent, since
     * Bundle.getInt defaults to 0.
     */
    private var parentQuestionId: Int = 0

    private fun setupContent() {
        if (isEntityLoaded.not()) return

        val context = requireContext()
        var decoration = SimpleItemDecoration.Builder()
            .setDividerHeight(AppUtils.dpToPx(context, 10f).toInt())
            .setShowLast(false)
            .setColor(Color.TRANSPARENT)
            .build()
        requireView().findViewById<RecyclerView>(R.id.rv_many_to_many_child_content).addItemDecoration(decoration)


        requireView().findViewById<NestedScrollView>(R.id.scroll_many_to_many_child).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.rv_many_to_many_child_content).layoutManager = LinearLayoutManager(context)

        val choiceAdapter = ManyToManyOptionsAdapter(context, entity, this, isExamMode)

        // Unlike the true/false view, exam mode is not excluded here. Any correct value other than
        // 0 or 4 opens the analysis.
        val showAnalysis = entity.correct != 0 && entity.correct != 4
        // This runs before the adapter is attached, which works because it only touches the
        // analysis views and the button.
        setAnalysisVisible(showAnalysis)

        requireView().findViewById<RecyclerView>(R.id.rv_many_to_many_child_content).adapter = choiceAdapter
    }

    override fun onOptionClick(option: ExamOptionEntity, position: Int) {
        // Only the option with the matching title stays checked, so a new click replaces the
        // earlier choice in the redrawn list.
        entity.optionList?.forEach { it.optionChecked = it.optionTitle == option.optionTitle }
        requireView().findViewById<RecyclerView>(R.id.rv_many_to_many_child_content).adapter?.notifyDataSetChanged()

        entity.studentAnswer = option.optionTitle
        // answerTime grows on every click, so changing the choice twice adds answerSeconds twice.
        entity.answerTime += answerSeconds

        // The parent id goes with the entity and option so that receivers can tell which parent
        // question this answer belongs to.
        EventBus.getDefault().post(ManyToManyOptionEvent(entity, option, parentQuestionId))
    }

    override fun onNightModeChanged(isNight: Boolean) {
        super.onNightModeChanged(isNight)
        view?.findViewById<RecyclerView>(R.id.rv_many_to_many_child_content)?.adapter?.notifyDataSetChanged()
    }

    override fun displayScore(score: String) {
        if (isEntityLoaded.not()) return
        // The score is appended only in exam or analysis mode, e.g. "单选题(3分)" for a score of "3".
        var typeString = if (isExamMode || isAnalysisMode) "单选题($score" + "分)" else "单选题"
        requireView().findViewById<QuestionTypeView>(R.id.view_progress_type).updateQuestionInfo(entity.sequence, questionCount, typeString, parentFragment == null)
    }

    /**
     * When shown, the next button calls tryNavigate with whether this is the last question. Hiding
     * removes the divider, the analysis and the button together.
     */
    fun setAnalysisVisible(visible: Boolean) {
        if (isEntityLoaded.not()) return
        if (visible) {
            requireView().findViewById<TextView>(R.id.divider_analysis).visibility = View.VISIBLE
            requireView().findViewById<ExamAnalysisViewV3>(R.id.many_to_many_child_analysis).visibility = View.VISIBLE
            requireView().findViewById<ExamAnalysisViewV3>(R.id.many_to_many_child_analysis).setQuestion(entity, isAnalysisMode)
            requireView().findViewById<TextView>(R.id.tv_next).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_next).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    tryNavigate(entity.sequence == questionCount, true)
                }
            })
        } else {
            requireView().findViewById<TextView>(R.id.divider_analysis).visibility = View.GONE
            requireView().findViewById<ExamAnalysisViewV3>(R.id.many_to_many_child_analysis).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_next).visibility = View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupContent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_many_to_many_child_fragment, container, false)
        LayoutManyToManyChildFragmentBinding.bind(view).apply {
            dayNightModel = viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return view
    }

    /**
     * The base loading runs first, and then the parent question id is read from the same
     * arguments.
     */
    override fun loadEntityFromArgs() {
        super.loadEntityFromArgs()
        arguments?.let { parentQuestionId = it.getInt("bundleData") }
    }
}
