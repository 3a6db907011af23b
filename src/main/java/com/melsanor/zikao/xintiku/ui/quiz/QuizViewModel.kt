/*
 * Holds one quiz session's state for data binding: the current question, the server's analysis of
 * the chosen answer, the grade, and a risk level that drives a label and a color. Setting paper
 * restarts at the first question. selectOption submits the choice and, on response, records the
 * analysis and calls updateNavigation, which sets either showNext or finish. onNextClick then
 * advances to the next question or opens the report, so finish is known only after the current
 * question has been answered.
 */
package com.melsanor.zikao.xintiku.ui.quiz

import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import com.zenvetia.core.AppRouter
import com.zenvetia.core.network.request.callback.JsonObjectCallback
import com.zenvetia.core.utils.Analytics
import com.zenvetia.core.utils.GsonUtils
import com.zenvetia.core.utils.ToastUtils
import org.json.JSONObject

class QuizViewModel(val app: Application) : AndroidViewModel(app) {
    private val submitter = QuizAnswerSubmitter()
    // 试卷：从第一题开始
    var paper: QuizPaperEntity? = null
        set(value) {
            field = value
            currentIndex.set(0)
            question.set(value?.questionList?.firstOrNull())
        }
    private val currentIndex = ObservableInt(0)
    val question = ObservableField<QuizQuestionEntity>()
    val analysis = ObservableField<QuizAnalysisEntity>()
    val selectedContent = ObservableField<String>()
    val grade = ObservableInt(0)
    val riskLevel = ObservableField("low")
    val riskLabel = ObservableField("风险评估：低")
    private val showNext = ObservableBoolean(false)
    val answered = ObservableBoolean(false)
    val showFeedback = ObservableBoolean(false)
    /**
     * Starts on the low color because the callback in init fires only when riskLevel changes.
     */
    val riskColor = ObservableInt(QuizWheelColors.blue()[4])
    val finish = ObservableBoolean(false)

    init {
        riskLevel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Any value other than "middle" or "high", including null, maps to the low label
                // and the blue color.
                val label = when (riskLevel.get()) {
                    "middle" -> "中"
                    "high" -> "高"
                    else -> "低"
                }
                riskLabel.set("风险评估：$label")
                val color = when (riskLevel.get()) {
                    "high" -> QuizWheelColors.red()[4]
                    "middle" -> QuizWheelColors.orange()[4]
                    else -> QuizWheelColors.blue()[4]
                }
                riskColor.set(color)
            }
        })
    }

    /**
     * Meant to run after an answer is recorded; with 5 questions, index 4 sets finish instead of
     * showNext.
     */
    fun updateNavigation() {
        paper ?: return
        if (currentIndex.get() == paper!!.questionList.size - 1) {
            finish.set(true)
            return
        }
        showNext.set(true)
    }

    // 答完一题后的按钮：下一题，最后一题则查看报告
    fun onNextClick() {
        paper ?: return
        // Once finish is set after the last answer, this button opens the report for the paper.
        if (finish.get()) {
            AppRouter.openQuizReport(paper!!.paperId)
            return
        }
        // Advancing clears the previous answer's analysis, selection and flags, so the new
        // question starts unanswered.
        currentIndex.set(currentIndex.get() + 1)
        question.set(paper!!.questionList[currentIndex.get()])
        analysis.set(null)
        selectedContent.set(null)
        answered.set(false)
        showNext.set(false)
    }

    fun selectOption(option: QuizOptionEntity) {
        // Tracked before the null checks, so a click counts even when nothing is submitted.
        Analytics.trackEvent(app, "click_an_answer", "test_question_page")
        paper ?: return
        question.get() ?: return
        val callBack = object : JsonObjectCallback() {
            override fun onResponse(response: JSONObject?, id: Int) {
                // A null body is passed to onError instead of being parsed.
                if (response == null) {
                    super.onError(null, Exception("response is null"), id)
                    return
                }
                // The chosen option is recorded only once the server responds, not at click time.
                selectedContent.set(option.content)
                val feedback = GsonUtils.fromJsonObject(response, QuizAnalysisEntity::class.java)
                analysis.set(feedback)
                grade.set(feedback.grade)
                riskLevel.set(feedback.riskLevel)
                answered.set(true)
                updateNavigation()
                // Wrong answers show a toast with the question's grade added to the risk value.
                if (!feedback.isCorrect) {
                    val toastMessage = "⚡️风险值+${feedback.questionGrade}⚡️"
                    ToastUtils.showToast(app, toastMessage)
                }
            }
        }

        submitter.submit(app, paper!!.paperId, question.get()!!.id, option.id, callBack)
    }
}
