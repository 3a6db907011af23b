/*
 * Shows a question's text with inline fill-in blanks and collects what was typed into them. The
 * layout's TextView and EditText are handed to a BlankSpansManager, which renders the content into
 * blanks, holds their texts, and handles focus, editability and blank clicks; this view mostly
 * forwards calls to it. setContent stores the text and re-renders it, and getAnswer pairs each
 * blank text with the question's blank list to build answer entities. Theme, size and bold setters
 * style the TextView directly, and touch interception can be switched on to keep touches from the
 * children.
 */
package com.melsanor.usercenter.questionbank.baseview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.melsanor.usercenter.questionbank.examentity.ExamAnswerEntity
import com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity

import androidx.core.content.ContextCompat
import com.melsanor.usercenter.R
import com.melsanor.usercenter.exam.blank.BlankContainer
import com.melsanor.usercenter.exam.blank.BlankWatcher
import com.melsanor.usercenter.exam.listener.WorkCallback
import com.melsanor.usercenter.exam.span.BlankSpan
import com.melsanor.usercenter.exam.span.BlankSpansManager
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.CollectionUtils

class ExamTitleView @JvmOverloads constructor(private var mContext: Context,
                    attrs: AttributeSet? = null,
                    defStyle: Int = 0
) : RelativeLayout(mContext, attrs, defStyle), BlankContainer {

    private lateinit var mTv: TextView
    private lateinit var mBlankView: EditText
    private lateinit var mSpansManager: BlankSpansManager
    /**
     * Last text passed to setContent. It is null until then and is rendered as an empty string.
     */
    private var content: String? = null
    /**
     * Supplies the blank list and ids for getAnswer. While it is null, getAnswer returns null.
     */
    private var question: ExamQuestionEntity? = null
    private var interceptToChild: Boolean = false
    private val watchers = ArrayList<BlankWatcher>()

    /**
     * initBodyView must run first, because the spans manager is built from the TextView and
     * EditText that it looks up.
     */
    init {
        initBodyView()
        initSpansManager()
        if (!CollectionUtils.isEmpty(watchers)) {
            for (watcher in watchers) {
                watcher.refresh()
            }
        }
    }

    private fun initBodyView() {
        LayoutInflater.from(context).inflate(R.layout.layout_axam_question_body_container, this, true)
        val isNightMode = AccountUtils.isNightMode(context)
        mTv = findViewById(R.id.questionTV)
        mBlankView = findViewById(R.id.questionEt)

        mTv.setTextColor(ContextCompat.getColor(context,
                if (isNightMode) R.color.exam_tiku_question_body_night else R.color.exam_tiku_question_body))
    }


    fun resetSpans() {
        mSpansManager.reset()
    }

    override fun lockBlanks() {
        setBlankEditable(false)
    }

    private fun initSpansManager() {
        mSpansManager = BlankSpansManager(mContext, mTv, mBlankView)
    }

    private fun refreshSpans() {
        mSpansManager.render(content ?: "")
        if (!CollectionUtils.isEmpty(watchers)) {
            for (watcher in watchers) {
                watcher.refresh()
            }
        }
    }

    /**
     * Reads night mode again on each call, so a theme switch after construction recolours the
     * text. The spans manager is then refreshed.
     */
    fun refreshTheme() {
        val isNightMode = AccountUtils.isNightMode(context)
        mTv.setTextColor(ContextCompat.getColor(context,
                if (isNightMode) R.color.exam_tiku_question_body_night else R.color.exam_tiku_question_body))
        mSpansManager.refresh()
    }

    /**
     * Answers match blanks by index: blank i's id becomes the questionSubId of the entity that
     * holds text i. With three blanks and three texts, three entities come back. If the manager
     * reports two texts or none, or the question has no blanks, the method returns null instead of
     * a partial list.
     */
    override fun getAnswer(): List<ExamAnswerEntity>? {
        val answers = mutableListOf<ExamAnswerEntity>()
        val blanks = question?.blankList
        val blankSize = blanks?.size ?: 0
        val blankTexts = mSpansManager.getBlankTexts()
        if (blankTexts == null || blankSize < 1 || blankSize != blankTexts.size) return null
        for (index in 0 until blankSize) {
            val blankEntity = question!!.blankList?.get(index)
            val answerEntity = ExamAnswerEntity()
            answerEntity.answer = blankTexts[index]
            answerEntity.questionId = question!!.questionId
            answerEntity.questionSubId = blankEntity!!.id
            answerEntity.questionType = question!!.questionType
            answerEntity.sequence = question!!.sequence
            answers.add(answerEntity)
        }
        return answers
    }

    /**
     * While interceptToChild is true, every touch is claimed here, so children such as the blank
     * editor receive no further events. Otherwise the default RelativeLayout rule applies.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return interceptToChild || super.onInterceptTouchEvent(ev)
    }

    private fun setBlankEditable(editable: Boolean) {
        mSpansManager.setEditable(editable)
    }

    override fun setBlankFocus(focusIndex: Int) {
        mSpansManager.focusBlank(focusIndex)
    }

    fun setContentTextColor(color: Int) {
        mTv.setTextColor(color)
    }

    fun setInterceptToChildView(interceptToChild: Boolean) {
        this.interceptToChild = interceptToChild
    }

    override fun setOnBlankClickListener(listener: WorkCallback) {
        mSpansManager.setOnBlankClickListener(listener)
    }

    fun setTextBold(bold: Boolean) {
        if (bold) {
            mTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            mTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    fun setTextSize(size: Float) {
        mTv.textSize = size
    }


    fun setAnalysisMode(mode: Boolean) {
    }


    /**
     * Each call re-renders the spans from the new text and then refreshes any registered watchers.
     */
    override fun setContent(content: String) {
        this.content = content
        refreshSpans()
    }

    /**
     * Returns without change if the manager has no spans or if pos is at or past the span count.
     * After the update, the manager is refreshed so the new text and editability are drawn.
     */
    fun updateBlank(pos: Int, text: String, editable: Boolean) {
        val spans = mSpansManager.getSpans() ?: return
        if (pos >= spans.size) return
        val span: BlankSpan = spans[pos]
        span.setText(text)
        span.setEditable(editable)
        mSpansManager.refresh()
    }
}
