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
import lib.core.common.LiveRoomLauncher
import lib.core.common.net.AnalyticsSdk
import lib.core.common.net.http.HttpClient
import lib.core.common.net.http.callback.JsonResponseCallback
import lib.core.common.util.AccountUtil
import lib.core.common.util.ChannelUtils
import lib.core.common.util.CollectionUtils
import lib.core.common.util.LogUtils
import lib.core.common.util.ToastUtil
import lib.res.common.ColorRes
import lib.res.common.DrawableRes
import lib.res.common.IdRes
import okhttp3.Call
import org.json.JSONObject

class ExamAnalysisViewV3 @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var question: ExamQuestionEntity? = null
    private var mContext: Context? = null
    private lateinit var vNightModel: DayNightModel
    private val binding: ExamAnalysisViewV3Binding
    init {
        mContext = context
        val inflater = LayoutInflater.from(context)
        val examAnalysisViewV3Binding = ExamAnalysisViewV3Binding.inflate(inflater, this, true)
        vNightModel = ViewModelProviders.of(context as ExamWorkActivity).get(DayNightModel::class.java)
        examAnalysisViewV3Binding.setDayNightModel(vNightModel)
        examAnalysisViewV3Binding.setLifecycleOwner(context)
        binding = examAnalysisViewV3Binding
    }

    fun bindMainNode(question: ExamQuestionEntity?) {
        question?.let {
            this.findViewById<TextView>(IdRes.tv_relevant_name).text = it.mainNodeName
            this.findViewById<TextView>(IdRes.tv_relevant_frequency).text = "考察频次：" + it.mainNodeFrequency
            if (it.mainNodeFragment != null) {
                this.findViewById<TextView>(IdRes.tv_see_short_video).visibility = View.VISIBLE
                this.findViewById<ImageView>(IdRes.iv_see_short_video).visibility = View.VISIBLE
            } else {
                this.findViewById<TextView>(IdRes.tv_see_short_video).visibility = View.GONE
                this.findViewById<ImageView>(IdRes.iv_see_short_video).visibility = View.GONE
            }
        }
    }

    fun updateReferenceAnswer(question: ExamQuestionEntity?) {
        question?.let { question ->
            val type = question.questionType
            if (type in listOf("ORDER_FILL_BLANK", "ESSAY", "JUDGE_ESSAY", "DISORDER_FILL_BLANK")) {
                findViewById<LinearLayout>(IdRes.reference_answer_layout).visibility = View.VISIBLE
                // For JUDGE_ESSAY the reference answer comes from the last ESSAY sub question
                val questionn = if (type == "JUDGE_ESSAY") {
                    var essayQuestion: ExamQuestionEntity? = null
                    for (subQuestion in question.subQuestion) {
                        if (subQuestion.questionType.equals("ESSAY")) {
                            essayQuestion = subQuestion
                        }
                    }
                    essayQuestion
                } else question
                if (questionn != null) {
                    findViewById<ExamTitleView>(IdRes.etv_reference_answer).setTextSize(14f)
                    findViewById<ExamTitleView>(IdRes.etv_reference_answer).setContent(questionn.questionAnswer
                            ?: "")
                }
            } else {
                findViewById<LinearLayout>(IdRes.reference_answer_layout).visibility = View.GONE
            }
        } ?: let {
            findViewById<LinearLayout>(IdRes.reference_answer_layout).visibility = View.GONE
        }
    }


    fun setQuestion(question: ExamQuestionEntity?, showAnswerResult: Boolean) {
        this.question = question
        binding.setEntity(question)
        updateScoreResult(question, showAnswerResult)
        updateScorePoints(question?.scorePointList, showAnswerResult)
        updateReferenceAnswer(question)
        updateAnalysis(question)
        bindMainNode(question)
        bindClickListeners(question?.questionId ?: 0)
        vNightModel.nightMode.observe(mContext as ExamWorkActivity, Observer<Boolean> {
            val adapter = findViewById<RecyclerView>(IdRes.scorePointRecyclerView)?.adapter
            adapter?.notifyDataSetChanged()
            val decorationCount = findViewById<RecyclerView>(IdRes.scorePointRecyclerView).itemDecorationCount
            for (i in 0 until decorationCount) {
                findViewById<RecyclerView>(IdRes.scorePointRecyclerView).removeItemDecorationAt(i)
            }
            val color: Int = if (it == true) ColorRes.color_value_33ffffff else ColorRes.color_value_e5e5e5
            val padding10 = ChannelUtils.dp2px(context, 10f).toInt()
            val dividerItemDecoration = SimpleItemDecoration
                    .Builder()
                    .setDividerHeight(ChannelUtils.dp2px(context, 0.5f).toInt())
                    .setShowLast(false)
                    .setPaddingLeft(padding10)
                    .setPaddingRight(padding10)
                    .setColor(context.resources.getColor(color))
                    .build()
            findViewById<RecyclerView>(IdRes.scorePointRecyclerView).addItemDecoration(dividerItemDecoration)
            findViewById<ExamTitleView>(IdRes.etv_analysis_content).refreshTheme()
            findViewById<ExamTitleView>(IdRes.etv_reference_answer).refreshTheme()
        })
    }

    fun updateScoreResult(question: ExamQuestionEntity?, showAnswerResult: Boolean) {
        val questionType = question?.questionType
        if (showAnswerResult) {
            findViewById<LinearLayout>(IdRes.layout_score_answer).visibility = View.VISIBLE
            val score = ChannelUtils.formatNumber(question?.questionScore ?: 0.0)
            if (questionType != null && questionType in listOf("ORDER_FILL_BLANK", "SUBJECTIVE", "ESSAY", "JUDGE_ESSAY", "DISORDER_FILL_BLANK")) {
                findViewById<ImageView>(IdRes.iv_exam_analysis_result).visibility = View.GONE
                findViewById<TextView>(IdRes.tv_exam_analysis_result_score).text = "此题得" + score + "分"
            } else {
                findViewById<ImageView>(IdRes.iv_exam_analysis_result).visibility = View.VISIBLE
                findViewById<TextView>(IdRes.tv_exam_analysis_result_score).text = when (question?.correct) {
                    1 -> "回答正确，得" + score + "分"
                    2 -> "回答错误，未得分"
                    3 -> "回答半对，得" + score + "分"
                    else -> "correct错误"
                }
            }
        } else {
            if (questionType != null && questionType in listOf("ORDER_FILL_BLANK", "SUBJECTIVE", "ESSAY", "JUDGE_ESSAY", "DISORDER_FILL_BLANK")) {
                findViewById<LinearLayout>(IdRes.layout_score_answer).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(IdRes.layout_score_answer).visibility = View.VISIBLE
                findViewById<TextView>(IdRes.tv_exam_analysis_result_score).text = when (question?.correct) {
                    1 -> "回答正确"
                    2 -> "回答错误"
                    3 -> "回答半对"
                    else -> "correct错误"
                }
            }
        }
        if (questionType != null && questionType in listOf("ORDER_FILL_BLANK", "ESSAY", "DISORDER_FILL_BLANK")) {
            findViewById<LinearLayout>(IdRes.answer_bottom_layout).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(IdRes.answer_bottom_layout).visibility = View.VISIBLE
            var studentAnswer = ""
            var correctAnswer = ""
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
            findViewById<TextView>(IdRes.etv_correct_answer).text = correctAnswer
            val layout_student_answer = findViewById<LinearLayout>(IdRes.layout_student_answer)
            if (questionType != null && questionType in listOf("MULTI_CHOICE", "SINGLE_CHOICE", "JUDGE_CHOICE", "JUDGE_ESSAY")) {
                findViewById<TextView>(IdRes.etv_student_answer).text = studentAnswer
                layout_student_answer.visibility = View.VISIBLE
            } else {
                layout_student_answer.visibility = View.GONE
            }
        }
        if (findViewById<LinearLayout>(IdRes.layout_score_answer).visibility == View.GONE && findViewById<LinearLayout>(IdRes.answer_bottom_layout).visibility == View.GONE) {
            findViewById<View>(IdRes.line_score_point).visibility = View.GONE
            findViewById<LinearLayout>(IdRes.answer_whole_layout).visibility = View.GONE
        } else {
            findViewById<View>(IdRes.line_score_point).visibility = View.VISIBLE
            findViewById<LinearLayout>(IdRes.answer_whole_layout).visibility = View.VISIBLE
        }
    }

    fun updateScorePoints(scorePointList: List<ExamScorePointEntity>?, showResult: Boolean) {
        if (showResult && !CollectionUtils.isEmpty(scorePointList)) {
            findViewById<View>(IdRes.line_score_point).visibility = View.VISIBLE
            findViewById<RecyclerView>(IdRes.scorePointRecyclerView).visibility = View.VISIBLE
            findViewById<RecyclerView>(IdRes.scorePointRecyclerView).layoutManager = LinearLayoutManager(context)
            val isFillType = question?.questionType == "ORDER_FILL_BLANK" || question?.questionType == "DISORDER_FILL_BLANK"
            findViewById<RecyclerView>(IdRes.scorePointRecyclerView).adapter = ExamAnalysisScorePointAdapter(scorePointList!!, isFillType)
        } else {
            findViewById<View>(IdRes.line_score_point).visibility = View.GONE
            findViewById<RecyclerView>(IdRes.scorePointRecyclerView).visibility = View.GONE
        }
    }

    fun updateAnalysis(question: ExamQuestionEntity?) {
        question?.let {
            val analysisType = it.analysisType;
            findViewById<ImageView>(IdRes.iv_analysis_useful).setSelected(analysisType == 1)
            findViewById<ImageView>(IdRes.iv_analysis_useless).setSelected(analysisType == 0)
            findViewById<ExamTitleView>(IdRes.etv_analysis_content).setTextSize(14f)
            findViewById<ExamTitleView>(IdRes.etv_analysis_content).setContent(it.analysis ?: "")
            findViewById<TextView>(IdRes.tv_source_content).text = it.questionSource
        }
    }

    private fun sendEvaluation(questionId: Int, type: Int) {
        val requestBuilder = HttpClient.post()
        requestBuilder.url(AnalyticsSdk.baseUrl() + "/common/evaluateAnalysis")
        requestBuilder.addParam("questionId", questionId)
        requestBuilder.addParam("type", type)
        requestBuilder.addParam("studentId", AccountUtil.getUserId(mContext))
        requestBuilder.withContext(mContext)
        requestBuilder.build().execute(object : JsonResponseCallback() {
            override fun onResponse(response: JSONObject?, id: Int) {
                if (response != null && mContext != null) {
                    val type = response.optInt("type", -1);
                    findViewById<ImageView?>(IdRes.iv_analysis_useful)?.setSelected(type == 1);
                    findViewById<ImageView?>(IdRes.iv_analysis_useless)?.setSelected(type == 0)
                    ToastUtil.show(getContext(), if (type == 1) "感谢你的反馈，我们将继续保持" else "感谢你的反馈，我们将尽快优化");
                    question?.analysisType = type
                }
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                super.onError(call, e, id)
                if (mContext == null) {
                    return
                }
                LogUtils.log("abc", "onError: 服务端type字段返回异常");
            }
        })
    }

    fun bindClickListeners(questionId: Int) {
        findViewById<ImageView>(IdRes.iv_analysis_useful).setOnClickListener {
            sendEvaluation(questionId, 1)
        }
        findViewById<ImageView>(IdRes.iv_analysis_useless).setOnClickListener {
            sendEvaluation(questionId, 0)
        }
        findViewById<TextView>(IdRes.tv_analysis_error).setOnClickListener {
            // Walk up from this view until a view hosted by ExamWorkActivity is found
            var parent: ViewParent? = this@ExamAnalysisViewV3
            while (parent is ViewGroup) {
                val context = (parent as ViewGroup).context
                if (context is ExamWorkActivity) {
                    context.reportQuestionError(questionId)
                    break
                }
                parent = parent.parent
            }
        }
        val mainNodeFrag = question?.mainNodeFragment
        val playVideoLayout = findViewById<RelativeLayout>(IdRes.exam_tiku_analysis_play_video_layout)
        mainNodeFrag?.let {
            if (playVideoLayout != null) {
                playVideoLayout.setOnClickListener {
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
            j.c.a.e_2.a(img, when (entity?.correct) {
                1 -> if (isNight) DrawableRes.iv_exam_analysis_answer_night_right else DrawableRes.iv_exam_analysis_answer_day_right
                2 -> if (isNight) DrawableRes.iv_exam_analysis_answer_night_wrong else DrawableRes.iv_exam_analysis_answer_day_wrong
                3 -> if (isNight) DrawableRes.iv_exam_analysis_answer_night_half_right else DrawableRes.iv_exam_analysis_answer_day_half_right
                else -> DrawableRes.iv_exam_analysis_answer_night_right
            })
        }

        @JvmStatic
        @BindingAdapter("textRes", "entity")
        fun bindTextRes(tv: TextView, isNight: Boolean, entity: ExamQuestionEntity?) {
            j.c.a.d_2.a(tv, when (entity?.correct) {
                1 -> if (isNight) ColorRes.color_value_317e57 else ColorRes.color_value_53cf90
                2 -> if (isNight) ColorRes.color_value_9d483e else ColorRes.color_value_ff7767
                3 -> if (isNight) ColorRes.color_value_317e57 else ColorRes.color_value_53cf90
                else -> ColorRes.color_value_f2f2f2
            })
        }
    }
}
