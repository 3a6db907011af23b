/*
 * Base for question-answering fragments hosted by ExamWorkActivity, where a question fragment may
 * nest child question fragments. Visibility arrives through setUserVisibleHint and onViewCreated,
 * and both funnel into dispatchVisibility, which notifies this fragment and any child that became
 * visible while its parent was hidden. A per-question timer starts in markStartTime and subtracts
 * darkTime, the time spent paused while visible; recordAnswerTime, submitAnswer and answerSeconds
 * turn the result into whole seconds. The question entity is read from EntityCache in
 * onViewCreated, before onActivityCreated decides whether to show the view and hooks up night
 * mode.
 */
package com.melsanor.usercenter.questionbank

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import com.zenvetia.core.ui.base.BaseFragment
import com.melsanor.usercenter.R
import com.melsanor.usercenter.questionbank.baseview.DayNightModel
import com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity
import com.zenvetia.core.network.request.callback.JsonObjectCallback
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.CollectionUtils
import com.zenvetia.core.utils.LogUtils
import com.zenvetia.core.utils.cache.EntityCache
import org.greenrobot.eventbus.EventBus
import kotlin.math.roundToInt

abstract class BaseWorkFragment : BaseFragment() {
    open var isExamMode = false
    open lateinit var viewModel: DayNightModel
    var isAnalysisMode = false
    open lateinit var entity: ExamQuestionEntity
    /**
     * Stays -1 until loadEntityFromArgs finds a cached entity and reads the "bundleDataExt"
     * argument.
     */
    open var questionCount = -1
    var isEntityLoaded = false

    var startTime: Long = 0
    /**
     * Milliseconds spent paused while visible; reset to 0 by markStartTime and subtracted in
     * getQuestionTime.
     */
    open var darkTime: Long = 0
    var viewCreated = false
    var isUserVisible = false
        private set

    val isCurrentlyVisible: Boolean
        get() = viewCreated && isUserVisible

    /**
     * Runs only once the view exists and the framework reports the fragment visible; it is called
     * from both setUserVisibleHint and onViewCreated, so whichever comes last does the notifying.
     * The pending flag is cleared before each child is notified, so a later dispatch does not
     * notify the same child again.
     */
    fun dispatchVisibility() {
        if (viewCreated && isVisible) {
            onVisibleStateChanged()
            val children = childFragmentManager.fragments
            if (CollectionUtils.isEmpty(children)) return
            for (child in children) {
                if (child !is BaseWorkFragment) continue
                if (child.isCurrentlyVisible && child.isPendingRefresh) {
                    child.isPendingRefresh = false
                    child.onVisibleStateChanged()
                }
            }
        }
    }

    open fun onVisibleStateChanged() {}

    public override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (userVisibleHint) {
            val parent = parentFragment
            if (parent != null && parent is BaseWorkFragment) {
                // A child that turns visible under a hidden parent waits for the parent's
                // dispatchVisibility to notify it.
                isPendingRefresh = !parent.isCurrentlyVisible
            }

            isUserVisible = true
            // The timer restarts every time the fragment becomes user-visible, so time on a
            // question counts only its latest showing.
            markStartTime()
            dispatchVisibility()
        } else {
            isUserVisible = false
        }
    }

    // Set when this fragment became visible while its parent was not; handled once the parent dispatches visibility
    var isPendingRefresh = false

    fun initViewModel() {
        val activity = context
        if (activity is ExamWorkActivity) {
            isExamMode = activity.isExamMode()
            isAnalysisMode = activity.isAnalysisMode()
            // Scoped to the activity, so every fragment in it shares one DayNightModel; outside
            // ExamWorkActivity viewModel stays unset and must not be read.
            viewModel = ViewModelProviders.of(activity).get(DayNightModel::class.java)
        }
    }

    fun markStartTime() {
        startTime = System.currentTimeMillis()
        darkTime = 0
        LogUtils.log("yxy", "startTime = $startTime")
    }

    fun getQuestionTime(): Long {
        // Example: start 10_000, now 70_000, darkTime 15_000 gives 45_000 ms; callers clamp a
        // negative result to 0.
        return System.currentTimeMillis() - startTime - darkTime
    }

    open fun onChildAnswered(childQuestion: ExamQuestionEntity) {

    }

    /**
     * Only a root fragment records time, and not in exam mode; a child passes the question up to
     * its parent's onChildAnswered.
     */
    fun recordAnswerTime(question: ExamQuestionEntity) {
        if (!viewCreated) return

        val parent = parentFragment
        if (parent == null) {
            // Root fragment logic
            if (isExamMode) return


            var questionTime = if (getQuestionTime() >= 0) getQuestionTime() else 0L
            LogUtils.log("yxy", "startTime = $startTime darkTime = $darkTime questionTime = ${getQuestionTime()}")

            // Rounds milliseconds to seconds, e.g. 45_000 gives 45 and 2_500 gives 3, since
            // roundToInt rounds a half up.
            val answerTime = (questionTime.toDouble() / 1000f).roundToInt()
            // Only a question without sub-questions gets its answerTime set; a composite one is
            // still sent to the activity unchanged.
            if (question.subQuestion.isNullOrEmpty()) {
                question.answerTime = answerTime
            }

            if (activity is ExamWorkActivity) {
                (activity as? ExamWorkActivity)?.updateQuestion(question)
            }
        } else {
            if (parent is BaseWorkFragment) {
                parent.onChildAnswered(question)
            }
        }
    }

    /**
     * Starts at construction time and is overwritten on every pause and stop.
     */
    open var lastStopTime = System.currentTimeMillis()

    abstract fun isSubmitEnabled(): Boolean

    /**
     * Does nothing before the view exists or outside ExamWorkActivity; costTime uses the same
     * clamping and rounding as answerSeconds.
     */
    fun submitAnswer(mainNodeId: Int, questionId: Int, subQuestionId: Int, sequence: Int, questionType: String, answer: String, callback: JsonObjectCallback) {
        if (!viewCreated) return
        if (activity is ExamWorkActivity) {
            val answerTime = (if (getQuestionTime() >= 0) getQuestionTime() else 0).toDouble()
            val costTime = (answerTime / 1000f).roundToInt()
            val activity = activity as ExamWorkActivity
            activity.submitAnswer(mainNodeId, questionId, subQuestionId, sequence, questionType, answer, costTime, callback)
        }
    }

    val answerSeconds: Int
        get() {
            val answerTime = (if (getQuestionTime() >= 0) getQuestionTime() else 0).toDouble()
            return (answerTime / 1000f).roundToInt()
        }

    fun tryNavigate(force: Boolean, check: Boolean = false) {
        // Advances when check is true or the account has auto-next turned on.
        if (check || AccountUtils.isAutoNext(requireContext())) {
            handleBackPress(force)
        }
    }

    fun handleBackPress(force: Boolean) {
        val hasParent = parentFragment != null

        // A forced close or a root fragment moves the activity to the next fragment, trying the
        // parent's activity first; a non-forced child only tells its parent through onChildClosed.
        if (force || !hasParent) {
            if (parentFragment?.activity is ExamWorkActivity) {
                (parentFragment?.activity as? ExamWorkActivity)?.toNextFragment()
                return
            }
            if (activity is ExamWorkActivity) {
                (activity as? ExamWorkActivity)?.toNextFragment()
            }
        } else {
            val parent = parentFragment
            if (parent is BaseWorkFragment) {
                parent.onChildClosed()
            }
        }
    }

    fun updateActivityState(isLastPage: Boolean) {
        if (activity is ExamWorkActivity) {
            val activity = activity as? ExamWorkActivity
            activity?.updateState(isLastPage)
        }
    }

    open fun onNightModeChanged(isNightMode: Boolean) {

    }

    open fun onChildClosed() {

    }

    abstract fun displayScore(score: String)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a cached entity the view is hidden and night mode is never observed.
        if (!isEntityLoaded) {
            view?.visibility = View.GONE
        } else {
            var score = AppUtils.formatScore(entity.score.toDouble())
            displayScore(score)

            viewModel.nightMode.observe(viewLifecycleOwner, androidx.lifecycle.Observer<Boolean> { isNightMode ->
                LogUtils.log("yxy", "BaseWorkFragment vmodel = $isNightMode")
                onNightModeChanged(isNightMode)
            })
            // Seeds the shared night-mode value from the stored account setting, which reaches
            // every fragment observing it.
            viewModel.nightMode.setValue(AccountUtils.isNightMode(context))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Guarded so fragments that never registered with EventBus skip the unregister call.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Pause time counts only while visible; e.g. stopped at 100_000 and resumed at 130_000
        // adds 30_000 ms to darkTime.
        if (isCurrentlyVisible) {
            val darkDuration = System.currentTimeMillis() - lastStopTime
            darkTime += darkDuration
            LogUtils.log("yxy", "做题页面的Fragment onResume  darkTime= $darkTime")
        }
    }

    override fun onPause() {
        super.onPause()
        // onStop runs after onPause and overwrites this value, so after a stop the gap is measured
        // from the stop.
        lastStopTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        lastStopTime = System.currentTimeMillis()
        LogUtils.log("yxy", "做题页面的Fragment onStop  lastStopTime= $lastStopTime")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewCreated = true
        // This dispatch runs before loadEntityFromArgs, so onVisibleStateChanged triggered here
        // may see isEntityLoaded still false.
        dispatchVisibility()
        loadEntityFromArgs()
    }

    open fun loadEntityFromArgs() {
        val cacheKey = arguments?.getString("bundleDataExt3") ?: ""
        // When the cache has no entity for the key, nothing is set and onActivityCreated later
        // hides the view.
        val entity = EntityCache.getInstance().get(cacheKey) as ExamQuestionEntity?
        entity?.let {
            this.entity = it
            isEntityLoaded = true
            questionCount = arguments?.getInt("bundleDataExt", -1) ?: -1
        }
    }

    fun setupScrollListener() {
        val parent = parentFragment
        // A child fragment reaches the host activity through its parent; a root fragment uses its
        // own.
        var activity = (if (parent == null) activity else parent.activity) as? ExamWorkActivity
        activity?.showScrollGuide()

        var nestScrollView = view?.findViewById<NestedScrollView>(R.id.exam_scroll)
        // Any scroll of exam_scroll hides the guide shown above.
        nestScrollView?.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                notifyScrollChange()
            }
        })
    }

    fun notifyScrollChange() {
        val parent = parentFragment
        var activity = (if (parent == null) activity else parent.activity) as? ExamWorkActivity
        activity?.hideScrollGuide()
    }
}
