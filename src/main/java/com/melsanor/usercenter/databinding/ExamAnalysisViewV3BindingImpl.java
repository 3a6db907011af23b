/*
 * Keeps the views of an exam-analysis layout in step with two inputs: an ExamQuestionEntity and a
 * DayNightModel whose nightMode LiveData chooses day or night styling. Setters and the LiveData
 * callback only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the same lock and decides what to redo. A change to the model, its night
 * flag or a full invalidation recolors 25 views from paired day/night resources. Any pass with one
 * of the four flags set calls the two ExamAnalysisViewV3 helpers with the current night flag and
 * entity.
 */
package com.melsanor.usercenter.databinding;

import com.melsanor.usercenter.R;
import com.melsanor.usercenter.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


/**
 * Views are typed fields of the abstract superclass; this class only fills them and styles them
 * from the two bound variables.
 */
public class ExamAnalysisViewV3BindingImpl extends ExamAnalysisViewV3Binding  {

    /**
     * No included layouts, so mapBindings resolves every view from this single layout.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 28–33 of the bindings array; these views are found by id and handed
     * to the superclass but never styled in executeBindings.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_score_answer, 28);
        sViewsWithIds.put(R.id.answer_bottom_layout, 29);
        sViewsWithIds.put(R.id.layout_student_answer, 30);
        sViewsWithIds.put(R.id.reference_answer_layout, 31);
        sViewsWithIds.put(R.id.etv_reference_answer, 32);
        sViewsWithIds.put(R.id.etv_analysis_content, 33);
    }

    public ExamAnalysisViewV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 34-slot array (indices 0–33) that the other constructor unpacks by
        // fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    public ExamAnalysisViewV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: slot 0 is the nightMode LiveData registered
        // in executeBindings. Each array slot is cast to the view type the superclass expects, so
        // a layout whose view at that index has another type fails here with ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[3]
            , (com.melsanor.usercenter.questionbank.baseview.ExamTitleView) bindings[33]
            , (android.widget.TextView) bindings[7]
            , (com.melsanor.usercenter.questionbank.baseview.ExamTitleView) bindings[32]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[14]
            );
        // Clears the tag mapBindings used to locate each bound view, so those views keep no
        // leftover marker tag.
        this.axisLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.etvLeanMore.setTag(null);
        this.etvShowMore.setTag(null);
        this.ivBottomLeft.setTag(null);
        this.ivBottomMore.setTag(null);
        this.layout.setTag(null);
        this.layoutFatigue.setTag(null);
        this.layoutMistake.setTag(null);
        this.marginView.setTag(null);
        this.mistakeToolbar.setTag(null);
        this.scoreToolbar.setTag(null);
        this.studentToolbar.setTag(null);
        this.teacherComment.setTag(null);
        this.titlelayout.setTag(null);
        this.tvChangeQuestion.setTag(null);
        this.tvFrequencyName.setTag(null);
        this.tvKnowledgeNumber.setTag(null);
        this.tvKnowledgePoint.setTag(null);
        this.tvKnowledgeScore.setTag(null);
        this.tvMistakeMore.setTag(null);
        this.tvMyAnswer.setTag(null);
        this.tvMyScore.setTag(null);
        this.tvPlayVideo.setTag(null);
        this.tvQuestionTiming.setTag(null);
        this.tvQuestionTimingSign.setTag(null);
        this.tvQuestionsNumber.setTag(null);
        this.viewBottomLine.setTag(null);
        // Links the root view to this binding before the first rebind is requested.
        setRootTag(root);
        // Replaces the all-ones field initializer with flag 0x8 so the first pass takes every
        // branch in executeBindings.
        invalidateAll();
    }

    /**
     * Flag 0x8 lies inside both the 0xd and 0xf masks, so a full invalidation both recolors all
     * views and reruns the entity helpers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the writers use; any set bit, including one added while
     * a pass is running, counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id other than entity or dayNightModel so the caller can tell
     * the id was not handled. A value of the wrong class throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.entity == variableId) {
            setEntity((com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity) variable);
        }
        else if (BR.dayNightModel == variableId) {
            setDayNightModel((com.melsanor.usercenter.questionbank.baseview.DayNightModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Entity uses bit 0x2, which is outside mask 0xd. Example: dirtyFlags = 0x2 gives 0x2 & 0xd =
     * 0, so colors are neither recomputed nor reapplied, while 0x2 & 0xf != 0 still reruns
     * bindImageRes and bindTextRes.
     */
    @Override
    public void setEntity(@Nullable com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity Entity) {
        this.entity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is inside mask 0xd (0x4 & 0xd = 0x4), so swapping the model recolors every styled
     * view. The next pass also moves the LiveData observer to the new model's nightMode.
     */
    @Override
    public void setDayNightModel(@Nullable com.melsanor.usercenter.questionbank.baseview.DayNightModel DayNightModel) {
        this.dayNightModel = DayNightModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dayNightModel);
        super.requestRebind();
    }

    /**
     * Local field 0 is the only observed field, so any other id is ignored and returns false,
     * meaning no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDayNightDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks bit 0x1 and returns true so a rebind follows;
     * notifications for any other field id are dropped.
     */
    public final boolean onDayNightDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> DayNightData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshots and zeroes the flags inside the lock, so a setter running during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep this pass consistent if a setter replaces a field on another thread
        // midway.
        com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity entity = this.entity;
        com.melsanor.usercenter.questionbank.baseview.DayNightModel dayNightModel = this.dayNightModel;
        boolean dayNightModelNightModeGetValue = false;
        int axisLayoutBgColor = 0;
        int bottomLayoutTextColor = 0;
        int etvLeanMoreTextColor = 0;
        android.graphics.drawable.Drawable playVideoBg = null;
        android.graphics.drawable.Drawable tiKuAnalysisSubmitErrorUseful = null;
        android.graphics.drawable.Drawable tiKuAnalysisSubmitErrorUseless = null;
        android.graphics.drawable.Drawable tiKuAnalysisShortVideoItemPlay = null;
        int layoutMistakeBgColor = 0;
        int mistakeToolbarTextColor = 0;
        int scoreToolbarBgColor = 0;
        int studentToolbarTextColor = 0;
        int teacherCommentBgColor = 0;
        int titlelayoutTextColor = 0;
        int tvChangeQuestionTextColor = 0;
        int tvFrequencyNameTextColor = 0;
        int tvKnowledgePointTextColor = 0;
        int tvKnowledgeScoreTextColor = 0;
        int tvMistakeMoreTextColor = 0;
        int tvMyAnswerTextColor = 0;
        int tvMyScoreTextColor = 0;
        int tvPlayVideoTextColor = 0;
        int tvQuestionTimingTextColor = 0;
        int tvQuestionTimingSignBgColor = 0;
        int tvQuestionsNumberBgColor = 0;
        int viewBottomLineBgColor = 0;

        // Runs for any of the four flags. It re-reads nightMode because every flag can affect
        // either the colors or the helper arguments below.
        if ((dirtyFlags & 0xfL) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> dayNightModelNightMode = null;
                    java.lang.Boolean dayNightModelNightModeValue = null;
                    if (dayNightModel != null) {
                        // read dayNightModel.getNightMode()
                        dayNightModelNightMode = dayNightModel.getNightMode();
                    }
                    // Moves the observer on slot 0 to the current LiveData. Passing null when the
                    // model is null or has no LiveData drops the previous observation.
                    updateLiveDataRegistration(0, dayNightModelNightMode);


                    if (dayNightModelNightMode != null) {
                        // read dayNightModel.getNightMode().getValue()
                        dayNightModelNightModeValue = dayNightModelNightMode.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(dayNightModel.getNightMode().getValue())
                    dayNightModelNightModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(dayNightModelNightModeValue);
                // Records the chosen variant in the local copy only. Night sets 0x20, 0x80 …
                // 0x20000000000000 and day sets 0x10, 0x40 … 0x10000000000000, one bit per styled
                // view. mDirtyFlags itself is not touched.
                if((dirtyFlags & 0xdL) != 0) {
                    if(dayNightModelNightModeGetValue) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x2000000000L;
                            dirtyFlags |= 0x8000000000L;
                            dirtyFlags |= 0x20000000000L;
                            dirtyFlags |= 0x80000000000L;
                            dirtyFlags |= 0x200000000000L;
                            dirtyFlags |= 0x800000000000L;
                            dirtyFlags |= 0x2000000000000L;
                            dirtyFlags |= 0x8000000000000L;
                            dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x4000000000L;
                            dirtyFlags |= 0x10000000000L;
                            dirtyFlags |= 0x40000000000L;
                            dirtyFlags |= 0x100000000000L;
                            dirtyFlags |= 0x400000000000L;
                            dirtyFlags |= 0x1000000000000L;
                            dirtyFlags |= 0x4000000000000L;
                            dirtyFlags |= 0x10000000000000L;
                    }
                }
                // Resources are resolved against each target view's own context, so the color
                // matches that view's theme and configuration.
                if((dirtyFlags & 0xdL) != 0) {
                    // night mode picks the *_night variant of each color and drawable
                    titlelayoutTextColor = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(titlelayout, R.color.exam_tiku_analysis_normal_title_night) : androidx.databinding.ViewDataBinding.getColorFromResource(titlelayout, R.color.exam_tiku_analysis_normal_title);
                    tvKnowledgePointTextColor = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(tvKnowledgePoint, R.color.exam_tiku_analysis_normal_title_night) : androidx.databinding.ViewDataBinding.getColorFromResource(tvKnowledgePoint, R.color.exam_tiku_analysis_normal_title);
                    tvFrequencyNameTextColor = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(tvFrequencyName, R.color.exam_tiku_analysis_main_title_night) : androidx.databinding.ViewDataBinding.getColorFromResource(tvFrequencyName, R.color.exam_tiku_analysis_main_title);
                    etvLeanMoreTextColor = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(etvLeanMore, R.color.exam_tiku_analysis_relevant_name_night) : androidx.databinding.ViewDataBinding.getColorFromResource(etvLeanMore, R.color.exam_tiku_analysis_relevant_name);
                    tiKuAnalysisSubmitErrorUseful = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getDrawableFromResource(ivBottomLeft, R.drawable.exam_tiku_analysis_submit_error_useful_night) : androidx.databinding.ViewDataBinding.getDrawableFromResource(ivBottomLeft, R.drawable.exam_tiku_analysis_submit_error_useful_day);
                    // Not every pair is a name plus a _night suffix. Here and for teacherComment,
                    // axisLayout and tvMyScore the day and night values are unrelated color_value
                    // resources. tvChangeQuestion and tvQuestionTiming use from_title by day but
                    // relevant_name_night at night.
                    scoreToolbarBgColor = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(scoreToolbar, R.color.color_value_383d4c) : androidx.databinding.ViewDataBinding.getColorFromResource(scoreToolbar, R.color.color_value_f9f9f9);
                    teacherCommentBgColor = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(teacherComment, R.color.color_value_3b3d4c) : androidx.databinding.ViewDataBinding.getColorFromResource(teacherComment, R.color.color_value_1aff7767);
                    tvChangeQuestionTextColor = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(tvChangeQuestion, R.color.exam_tiku_analysis_relevant_name_night) : androidx.databinding.ViewDataBinding.getColorFromResource(tvChangeQuestion, R.color.exam_tiku_analysis_from_title);
                    axisLayoutBgColor = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(axisLayout, R.color.color_value_383d4c) : androidx.databinding.ViewDataBinding.getColorFromResource(axisLayout, R.color.color_value_f2f2f2);
                    playVideoBg = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getDrawableFromResource(etvShowMore, R.drawable.exam_tiku_analysis_play_video_bg_night) : androidx.databinding.ViewDataBinding.getDrawableFromResource(etvShowMore, R.drawable.exam_tiku_analysis_play_video_bg_day);
                    tiKuAnalysisSubmitErrorUseless = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getDrawableFromResource(ivBottomMore, R.drawable.exam_tiku_analysis_submit_error_useless_night) : androidx.databinding.ViewDataBinding.getDrawableFromResource(ivBottomMore, R.drawable.exam_tiku_analysis_submit_error_useless_day);
                    mistakeToolbarTextColor = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(mistakeToolbar, R.color.exam_tiku_analysis_normal_title_night) : androidx.databinding.ViewDataBinding.getColorFromResource(mistakeToolbar, R.color.exam_tiku_analysis_normal_title);
                    tvPlayVideoTextColor = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(tvPlayVideo, R.color.exam_tiku_analysis_normal_title_night) : androidx.databinding.ViewDataBinding.getColorFromResource(tvPlayVideo, R.color.exam_tiku_analysis_normal_title);
                    bottomLayoutTextColor = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(bottomLayout, R.color.exam_tiku_analysis_relevant_name_night) : androidx.databinding.ViewDataBinding.getColorFromResource(bottomLayout, R.color.exam_tiku_analysis_relevant_name);
                    layoutMistakeBgColor = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(layoutMistake, R.color.exam_tiku_analysis_option_divide_line_night) : androidx.databinding.ViewDataBinding.getColorFromResource(layoutMistake, R.color.exam_tiku_analysis_option_divide_line);
                    studentToolbarTextColor = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(studentToolbar, R.color.exam_tiku_analysis_submit_error_night) : androidx.databinding.ViewDataBinding.getColorFromResource(studentToolbar, R.color.exam_tiku_analysis_submit_error);
                    tiKuAnalysisShortVideoItemPlay = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getDrawableFromResource(layoutFatigue, R.drawable.iv_exam_analysis_short_video_play_night) : androidx.databinding.ViewDataBinding.getDrawableFromResource(layoutFatigue, R.drawable.iv_exam_analysis_short_video_play_day);
                    tvKnowledgeScoreTextColor = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(tvKnowledgeScore, R.color.exam_tiku_analysis_relevant_frequency_night) : androidx.databinding.ViewDataBinding.getColorFromResource(tvKnowledgeScore, R.color.exam_tiku_analysis_relevant_frequency);
                    tvQuestionTimingSignBgColor = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(tvQuestionTimingSign, R.color.exam_tiku_analysis_divide_night) : androidx.databinding.ViewDataBinding.getColorFromResource(tvQuestionTimingSign, R.color.exam_tiku_analysis_divide);
                    tvMyScoreTextColor = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(tvMyScore, R.color.color_value_t50_ffffff) : androidx.databinding.ViewDataBinding.getColorFromResource(tvMyScore, R.color.color_value_333333);
                    viewBottomLineBgColor = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(viewBottomLine, R.color.exam_tiku_analysis_divide_night) : androidx.databinding.ViewDataBinding.getColorFromResource(viewBottomLine, R.color.exam_tiku_analysis_divide);
                    tvQuestionsNumberBgColor = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(tvQuestionsNumber, R.color.exam_tiku_analysis_divide_night) : androidx.databinding.ViewDataBinding.getColorFromResource(tvQuestionsNumber, R.color.exam_tiku_analysis_divide);
                    tvQuestionTimingTextColor = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(tvQuestionTiming, R.color.exam_tiku_analysis_relevant_name_night) : androidx.databinding.ViewDataBinding.getColorFromResource(tvQuestionTiming, R.color.exam_tiku_analysis_from_title);
                    tvMistakeMoreTextColor = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(tvMistakeMore, R.color.exam_tiku_analysis_relevant_name_night) : androidx.databinding.ViewDataBinding.getColorFromResource(tvMistakeMore, R.color.exam_tiku_analysis_relevant_name);
                    tvMyAnswerTextColor = dayNightModelNightModeGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(tvMyAnswer, R.color.exam_tiku_analysis_play_short_video_night) : androidx.databinding.ViewDataBinding.getColorFromResource(tvMyAnswer, R.color.exam_tiku_analysis_play_short_video);
                }
            }
            // Must keep the same 0xd mask as the computation above. Otherwise, on an entity-only
            // pass, views would receive the untouched defaults: color 0 and null drawables.
            if((dirtyFlags & 0xdL) != 0) {
                // Background colors are wrapped by convertColorToDrawable because setBackground
                // takes a Drawable; text colors go straight to setTextColor.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.axisLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(axisLayoutBgColor));
                this.bottomLayout.setTextColor(bottomLayoutTextColor);
                this.etvLeanMore.setTextColor(etvLeanMoreTextColor);
                // etvShowMore gets a background drawable, not a text color, while ivBottomLeft,
                // ivBottomMore and layoutFatigue get image drawables.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etvShowMore, playVideoBg);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivBottomLeft, tiKuAnalysisSubmitErrorUseful);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivBottomMore, tiKuAnalysisSubmitErrorUseless);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.layoutFatigue, tiKuAnalysisShortVideoItemPlay);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layoutMistake, androidx.databinding.adapters.Converters.convertColorToDrawable(layoutMistakeBgColor));
                this.mistakeToolbar.setTextColor(mistakeToolbarTextColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.scoreToolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(scoreToolbarBgColor));
                this.studentToolbar.setTextColor(studentToolbarTextColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.teacherComment, androidx.databinding.adapters.Converters.convertColorToDrawable(teacherCommentBgColor));
                this.titlelayout.setTextColor(titlelayoutTextColor);
                this.tvChangeQuestion.setTextColor(tvChangeQuestionTextColor);
                this.tvFrequencyName.setTextColor(tvFrequencyNameTextColor);
                this.tvKnowledgePoint.setTextColor(tvKnowledgePointTextColor);
                this.tvKnowledgeScore.setTextColor(tvKnowledgeScoreTextColor);
                this.tvMistakeMore.setTextColor(tvMistakeMoreTextColor);
                this.tvMyAnswer.setTextColor(tvMyAnswerTextColor);
                this.tvMyScore.setTextColor(tvMyScoreTextColor);
                this.tvPlayVideo.setTextColor(tvPlayVideoTextColor);
                this.tvQuestionTiming.setTextColor(tvQuestionTimingTextColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvQuestionTimingSign, androidx.databinding.adapters.Converters.convertColorToDrawable(tvQuestionTimingSignBgColor));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvQuestionsNumber, androidx.databinding.adapters.Converters.convertColorToDrawable(tvQuestionsNumberBgColor));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewBottomLine, androidx.databinding.adapters.Converters.convertColorToDrawable(viewBottomLineBgColor));
            }
            // Uses the wider 0xf mask, so an entity-only change reaches these calls. They receive
            // the possibly null entity and the night flag computed in this pass.
            if((dirtyFlags & 0xfL) != 0) {
                // Both helpers are static methods of ExamAnalysisViewV3 that receive the target
                // view directly, so their effect is defined there, not here.
                com.melsanor.usercenter.questionbank.baseview.ExamAnalysisViewV3.bindImageRes(this.layout, dayNightModelNightModeGetValue, entity);
                com.melsanor.usercenter.questionbank.baseview.ExamAnalysisViewV3.bindTextRes(this.tvKnowledgeNumber, dayNightModelNightModeGetValue, entity);
            }
    }
    /**
     * Each write shown happens inside synchronized(this). The all-ones initial value only matters
     * until the constructor's invalidateAll sets it to 0x8.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dayNightModel.nightMode
        flag 1 (0x2L): entity
        flag 2 (0x4L): dayNightModel
        flag 3 (0x8L): null
    flag mapping end*/
}
