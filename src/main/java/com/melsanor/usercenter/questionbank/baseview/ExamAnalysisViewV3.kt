/*
 * Shows the analysis panel for one answered exam question: the score or correctness row, the
 * correct and student answers, a score-point list, a reference answer, the analysis text with
 * useful/useless feedback, the question source and an entry to play content for the question's
 * main node. setQuestion is the entry point; it stores the question, hands it to data binding,
 * then runs the update and bind methods in a fixed order. Day/night styling comes from a
 * DayNightModel shared with the hosting ExamWorkActivity. An observer is registered once, on the
 * first setQuestion call, and re-themes the score-point dividers and rich-text views when the mode
 * changes. Feedback taps post to the server, and the reply updates the icons and the stored
 * question.
 */
package com.melsanor.usercenter.questionbank.baseview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.core.ui.SimpleItemDecoration
import com.melsanor.usercenter.databinding.ExamAnalysisViewV3Binding
import com.melsanor.usercenter.questionbank.ExamWorkActivity
import com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity
import com.melsanor.usercenter.questionbank.examentity.ExamScorePointEntity
import com.melsanor.usercenter.questionbank.questionadapter.ExamAnalysisScorePointAdapter
import com.melsanor.usercenter.R
import com.zenvetia.core.LiveRoomLauncher
import com.zenvetia.core.device.ApiConfig
import com.zenvetia.core.network.request.RequestBuilders
import com.zenvetia.core.network.request.callback.JsonObjectCallback
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.CollectionUtils
import com.zenvetia.core.utils.LogUtils
import com.zenvetia.core.utils.ToastUtils
import okhttp3.Call
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColorResource
import org.json.JSONObject

class ExamAnalysisViewV3 @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Latest question given to setQuestion. updateScorePoints and bindClickListeners read it, and
     * the evaluation callback writes analysisType back into it.
     */
    private var question: ExamQuestionEntity? = null
    private var mContext: Context? = null
    private lateinit var dayNightModel: DayNightModel
    private val binding: ExamAnalysisViewV3Binding
    /**
     * Set on the first setQuestion call so a reused view never registers a second night-mode
     * observer.
     */
    private var nightModeObserved = false
    init {
        mContext = context
        val inflater = LayoutInflater.from(context)
        binding = ExamAnalysisViewV3Binding.inflate(inflater, this, true)
        // The cast throws if the view is inflated outside ExamWorkActivity. Because the ViewModel
        // is scoped to that activity, every instance of this view shares one DayNightModel.
        dayNightModel = ViewModelProviders.of(context as ExamWorkActivity).get(DayNightModel::class.java)
        binding.setDayNightModel(dayNightModel)
        // With a lifecycle owner set, binding expressions that read LiveData from dayNightModel
        // update themselves when it changes.
        binding.setLifecycleOwner(context)
    }

    /**
     * A null question leaves these views as the previous question left them.
     */
    fun bindMainNode(question: ExamQuestionEntity?) {
        question?.let {
            this.findViewById<TextView>(R.id.tv_relevant_name).text = it.mainNodeName
            this.findViewById<TextView>(R.id.tv_relevant_frequency).text = "考察频次：" + it.mainNodeFrequency
            // The play entry is shown only when a fragment exists. bindClickListeners attaches its
            // click handler under the same condition.
            if (it.mainNodeFragment != null) {
                this.findViewById<TextView>(R.id.tv_see_short_video).visibility = View.VISIBLE
                this.findViewById<ImageView>(R.id.iv_see_short_video).visibility = View.VISIBLE
            } else {
                this.findViewById<TextView>(R.id.tv_see_short_video).visibility = View.GONE
                this.findViewById<ImageView>(R.id.iv_see_short_video).visibility = View.GONE
            }
        }
    }

    fun updateReferenceAnswer(question: ExamQuestionEntity?) {
        question?.let { question ->
            val type = question.questionType
            // Only these free-text types get a reference-answer block; every other type hides it.
            if (type in listOf("ORDER_FILL_BLANK", "ESSAY", "JUDGE_ESSAY", "DISORDER_FILL_BLANK")) {
                findViewById<LinearLayout>(R.id.reference_answer_layout).visibility = View.VISIBLE
                // For JUDGE_ESSAY the reference answer comes from the last ESSAY sub question
                val referenceQuestion = if (type == "JUDGE_ESSAY") {
                    var essayQuestion: ExamQuestionEntity? = null
                    for (subQuestion in question.subQuestion) {
                        if (subQuestion.questionType.equals("ESSAY")) {
                            essayQuestion = subQuestion
                        }
                    }
                    essayQuestion
                } else question
                // If a JUDGE_ESSAY question has no ESSAY sub question, the block stays visible and
                // keeps whatever content it held before.
                if (referenceQuestion != null) {
                    findViewById<ExamTitleView>(R.id.etv_reference_answer).setTextSize(14f)
                    findViewById<ExamTitleView>(R.id.etv_reference_answer).setContent(referenceQuestion.questionAnswer
                            ?: "")
                }
            } else {
                findViewById<LinearLayout>(R.id.reference_answer_layout).visibility = View.GONE
            }
        } ?: let {
            findViewById<LinearLayout>(R.id.reference_answer_layout).visibility = View.GONE
        }
    }


    /**
     * The field is assigned first because updateScorePoints and bindClickListeners read it rather
     * than the argument. updateScorePoints runs after updateScoreResult and has the last word on
     * line_score_point. A null question binds listeners with id 0.
     */
    fun setQuestion(question: ExamQuestionEntity?, showAnswerResult: Boolean) {
        this.question = question
        binding.setEntity(question)
        updateScoreResult(question, showAnswerResult)
        updateScorePoints(question?.scorePointList, showAnswerResult)
        updateReferenceAnswer(question)
        updateAnalysis(question)
        bindMainNode(question)
        bindClickListeners(question?.questionId ?: 0)
        if (nightModeObserved) return
        nightModeObserved = true
        // The observer lives as long as the activity. LiveData delivers its current value on
        // registration, so the dividers are built at once if a mode is already set.
        dayNightModel.nightMode.observe(mContext as ExamWorkActivity, Observer<Boolean> {
            val adapter = findViewById<RecyclerView>(R.id.scorePointRecyclerView)?.adapter
            adapter?.notifyDataSetChanged()
            // All decorations are removed first so repeated mode switches don't stack several
            // dividers.
            while (findViewById<RecyclerView>(R.id.scorePointRecyclerView).itemDecorationCount > 0) {
                findViewById<RecyclerView>(R.id.scorePointRecyclerView).removeItemDecorationAt(0)
            }
            val color: Int = if (it == true) R.color.color_value_33ffffff else R.color.color_value_e5e5e5
            // Dividers are 0.5dp high and inset 10dp on each side; only the color depends on the
            // mode.
            val padding10 = AppUtils.dpToPx(context, 10f).toInt()
            val dividerItemDecoration = SimpleItemDecoration
                    .Builder()
                    .setDividerHeight(AppUtils.dpToPx(context, 0.5f).toInt())
                    .setShowLast(false)
                    .setPaddingLeft(padding10)
                    .setPaddingRight(padding10)
                    .setColor(context.resources.getColor(color))
                    .build()
            findViewById<RecyclerView>(R.id.scorePointRecyclerView).addItemDecoration(dividerItemDecoration)
            findViewById<ExamTitleView>(R.id.etv_analysis_content).refreshTheme()
            findViewById<ExamTitleView>(R.id.etv_reference_answer).refreshTheme()
        })
    }

    /**
     * The five subjective types show only a score sentence with no icon; the rest show the result
     * icon and a correctness sentence. A null question scores 0f.
     */
    fun updateScoreResult(question: ExamQuestionEntity?, showAnswerResult: Boolean) {
        val questionType = question?.questionType
        if (showAnswerResult) {
            findViewById<LinearLayout>(R.id.layout_score_answer).visibility = View.VISIBLE
            val score = AppUtils.formatScore((question?.questionScore ?: 0f).toDouble())
            if (questionType != null && questionType in listOf("ORDER_FILL_BLANK", "SUBJECTIVE", "ESSAY", "JUDGE_ESSAY", "DISORDER_FILL_BLANK")) {
                findViewById<ImageView>(R.id.iv_exam_analysis_result).visibility = View.GONE
                findViewById<TextView>(R.id.tv_exam_analysis_result_score).text = "此题得" + score + "分"
            } else {
                findViewById<ImageView>(R.id.iv_exam_analysis_result).visibility = View.VISIBLE
                // correct is coded 1 right, 2 wrong and 3 half right. A null question or any other
                // value falls to the else text. The companion binding adapters read the same
                // codes.
                findViewById<TextView>(R.id.tv_exam_analysis_result_score).text = when (question?.correct) {
                    1 -> "回答正确，得" + score + "分"
                    2 -> "回答错误，未得分"
                    3 -> "回答半对，得" + score + "分"
                    else -> "correct错误"
                }
            }
        } else {
            // When results are hidden, subjective types drop the whole row, while objective types
            // still say right, wrong or half right, without a score.
            if (questionType != null && questionType in listOf("ORDER_FILL_BLANK", "SUBJECTIVE", "ESSAY", "JUDGE_ESSAY", "DISORDER_FILL_BLANK")) {
                findViewById<LinearLayout>(R.id.layout_score_answer).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.layout_score_answer).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_exam_analysis_result_score).text = when (question?.correct) {
                    1 -> "回答正确"
                    2 -> "回答错误"
                    3 -> "回答半对"
                    else -> "correct错误"
                }
            }
        }
        // SUBJECTIVE and JUDGE_ESSAY keep the answer row even though they are subjective above.
        if (questionType != null && questionType in listOf("ORDER_FILL_BLANK", "ESSAY", "DISORDER_FILL_BLANK")) {
            findViewById<LinearLayout>(R.id.answer_bottom_layout).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.answer_bottom_layout).visibility = View.VISIBLE
            var studentAnswer = ""
            var correctAnswer = ""
            // JUDGE_ESSAY takes both answers from its first JUDGE_CHOICE sub question. If there is
            // none, both stay empty strings.
            if (questionType == "JUDGE_ESSAY") {
                val newEntity = question?.subQuestion?.firstOrNull { t -> t.questionType.equals("JUDGE_CHOICE") }
                newEntity?.let {
                    studentAnswer = newEntity.studentAnswer ?: ""
                    correctAnswer = newEntity.questionAnswer
                }
            } else {
                studentAnswer = question?.studentAnswer ?: ""
                correctAnswer = question?.questionAnswer ?: ""
            }
            findViewById<TextView>(R.id.etv_correct_answer).text = correctAnswer
            val studentAnswerLayout = findViewById<LinearLayout>(R.id.layout_student_answer)
            // The student answer is shown only for choice types and JUDGE_ESSAY; SUBJECTIVE shows
            // just the correct answer.
            if (questionType != null && questionType in listOf("MULTI_CHOICE", "SINGLE_CHOICE", "JUDGE_CHOICE", "JUDGE_ESSAY")) {
                findViewById<TextView>(R.id.etv_student_answer).text = studentAnswer
                studentAnswerLayout.visibility = View.VISIBLE
            } else {
                studentAnswerLayout.visibility = View.GONE
            }
        }
        // The whole answer section collapses only when both the score row and the answer row are
        // gone. The divider set here may be changed again by updateScorePoints.
        if (findViewById<LinearLayout>(R.id.layout_score_answer).visibility == View.GONE && findViewById<LinearLayout>(R.id.answer_bottom_layout).visibility == View.GONE) {
            findViewById<View>(R.id.line_score_point).visibility = View.GONE
            findViewById<LinearLayout>(R.id.answer_whole_layout).visibility = View.GONE
        } else {
            findViewById<View>(R.id.line_score_point).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.answer_whole_layout).visibility = View.VISIBLE
        }
    }

    /**
     * A new layout manager and adapter are built on every call. The fill-type flag comes from the
     * stored question field, so callers other than setQuestion rely on that field being current.
     */
    fun updateScorePoints(scorePointList: List<ExamScorePointEntity>?, showResult: Boolean) {
        if (showResult && !CollectionUtils.isEmpty(scorePointList)) {
            findViewById<View>(R.id.line_score_point).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.scorePointRecyclerView).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.scorePointRecyclerView).layoutManager = LinearLayoutManager(context)
            val isFillType = question?.questionType == "ORDER_FILL_BLANK" || question?.questionType == "DISORDER_FILL_BLANK"
            findViewById<RecyclerView>(R.id.scorePointRecyclerView).adapter = ExamAnalysisScorePointAdapter(scorePointList!!, isFillType)
        } else {
            findViewById<View>(R.id.line_score_point).visibility = View.GONE
            findViewById<RecyclerView>(R.id.scorePointRecyclerView).visibility = View.GONE
        }
    }

    fun updateAnalysis(question: ExamQuestionEntity?) {
        question?.let {
            val analysisType = it.analysisType;
            // analysisType 1 selects useful and 0 selects useless; any other value leaves both
            // unselected.
            findViewById<ImageView>(R.id.iv_analysis_useful).setSelected(analysisType == 1)
            findViewById<ImageView>(R.id.iv_analysis_useless).setSelected(analysisType == 0)
            findViewById<ExamTitleView>(R.id.etv_analysis_content).setTextSize(14f)
            findViewById<ExamTitleView>(R.id.etv_analysis_content).setContent(it.analysis ?: "")
            findViewById<TextView>(R.id.tv_source_content).text = it.questionSource
        }
    }

    /**
     * Posts questionId, the chosen type, the student id and app info as JSON.
     */
    private fun sendEvaluation(questionId: Int, type: Int) {
        val requestBuilder = RequestBuilders.newJsonBuilder()
        requestBuilder.setResolvedUrl(ApiConfig.getBaseUrl() + "/common/evaluateAnalysis")
        requestBuilder.putInt("questionId", questionId)
        requestBuilder.putInt("type", type)
        requestBuilder.putObject("studentId", AccountUtils.getUserId(mContext))
        requestBuilder.addAppInfo(mContext)
        requestBuilder.build().execute(object : JsonObjectCallback() {
            override fun onResponse(response: JSONObject?, id: Int) {
                if (response != null && mContext != null) {
                    // The icons follow the type in the reply, not the tapped value. A reply
                    // without type gives -1, which clears both icons and shows the second toast.
                    val type = response.optInt("type", -1);
                    findViewById<ImageView?>(R.id.iv_analysis_useful)?.setSelected(type == 1);
                    findViewById<ImageView?>(R.id.iv_analysis_useless)?.setSelected(type == 0)
                    ToastUtils.showToast(getContext(), if (type == 1) "感谢你的反馈，我们将继续保持" else "感谢你的反馈，我们将尽快优化");
                    // Writing the reply's type back means a later updateAnalysis on the same
                    // entity shows the server's choice.
                    question?.analysisType = type
                }
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                super.onError(call, e, id)
                if (mContext == null) {
                    return
                }
                // Failures are only logged, so the icons keep their earlier state.
                LogUtils.log("abc", "onError: 服务端type字段返回异常");
            }
        })
    }

    /**
     * Listeners are replaced on every call so each lambda captures the current question id.
     */
    fun bindClickListeners(questionId: Int) {
        findViewById<ImageView>(R.id.iv_analysis_useful).setOnClickListener {
            sendEvaluation(questionId, 1)
        }
        findViewById<ImageView>(R.id.iv_analysis_useless).setOnClickListener {
            sendEvaluation(questionId, 0)
        }
        findViewById<TextView>(R.id.tv_analysis_error).setOnClickListener {
            // Walk up from this view until a view hosted by ExamWorkActivity is found
            var parent: ViewParent? = this@ExamAnalysisViewV3
            // The walk starts at this view. It stops without reporting once a parent is not a
            // ViewGroup, such as the view root.
            while (parent is ViewGroup) {
                val context = parent.context
                if (context is ExamWorkActivity) {
                    context.reportQuestionError(questionId)
                    break
                }
                parent = parent.parent
            }
        }
        // The fragment is read from the stored field. A listener is attached only when it is
        // non-null, matching the visibility set in bindMainNode.
        val mainNodeFrag = question?.mainNodeFragment
        val playVideoLayout = findViewById<RelativeLayout>(R.id.exam_tiku_analysis_play_video_layout)
        mainNodeFrag?.let {
            if (playVideoLayout != null) {
                playVideoLayout.setOnClickListener {
                    // The launched entity carries the main node name, the fragment's liveId as
                    // playWebcastId and its teachUnitId as courseId.
                    val courseEntity = CourseEntity()
                    courseEntity.courseName = question?.mainNodeName
                    courseEntity.playWebcastId = mainNodeFrag.liveId.toString()
                    courseEntity.setAttend(false)
                    courseEntity.courseId = mainNodeFrag.teachUnitId
                    courseEntity.liveProvider = "melsanor"
                    LiveRoomLauncher.launch(courseEntity, 4, "", "POINT", false, "melsanor")
                }
            }
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter("imgRes", "entity")
        fun bindImageRes(img: ImageView, isNight: Boolean, entity: ExamQuestionEntity?) {
            img.imageResource = (when (entity?.correct) {
                1 -> if (isNight) R.drawable.iv_exam_analysis_answer_night_right else R.drawable.iv_exam_analysis_answer_day_right
                2 -> if (isNight) R.drawable.iv_exam_analysis_answer_night_wrong else R.drawable.iv_exam_analysis_answer_day_wrong
                3 -> if (isNight) R.drawable.iv_exam_analysis_answer_night_half_right else R.drawable.iv_exam_analysis_answer_day_half_right
                else -> R.drawable.iv_exam_analysis_answer_night_right
            })
        }

        @JvmStatic
        @BindingAdapter("textRes", "entity")
        fun bindTextRes(tv: TextView, isNight: Boolean, entity: ExamQuestionEntity?) {
            // correct 1 and 3 share one color pair and 2 uses another; any other value gets the
            // same color in both modes.
            tv.textColorResource = (when (entity?.correct) {
                1 -> if (isNight) R.color.color_value_317e57 else R.color.color_value_53cf90
                2 -> if (isNight) R.color.color_value_9d483e else R.color.color_value_ff7767
                3 -> if (isNight) R.color.color_value_317e57 else R.color.color_value_53cf90
                else -> R.color.color_value_f2f2f2
            })
        }
    }
}
