/*
 * Binds the writing fragment layout so that ten views follow a night-mode flag: their backgrounds,
 * text colors, an icon, and which of two editor views gets a true visibility flag.
 * setDayNightModel, a change in the model's night-mode LiveData and invalidateAll each set one bit
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears the bits,
 * re-registers the observer, reads the LiveData value and applies either the day or the _night
 * resource to each view. A null model or a null value counts as day mode.
 */
package com.melsanor.usercenter.databinding;

import com.melsanor.usercenter.R;
import com.melsanor.usercenter.BR;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melsanor.usercenter.questionbank.baseview.DayNightModel;
import com.melsanor.usercenter.questionbank.baseview.EditTextAvoidParentScrollView;
import com.melsanor.usercenter.questionbank.baseview.ExamAnalysisViewV3;
import com.melsanor.usercenter.questionbank.baseview.ExamTitleView;
import com.melsanor.usercenter.questionbank.baseview.QuestionTypeView;

import com.zenvetia.core.binding.ImageBindingAdapters;

/**
 * The superclass declares the view fields and the abstract setDayNightModel that this class
 * implements.
 */
public class LayoutWritingFragmentBindingImpl extends LayoutWritingFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No included sub-layouts are bound for this layout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 marks a night-mode LiveData change, bit 2 a new DayNightModel and bit 4 a full
     * invalidation. Any of them (mask 7) refreshes every restyled view. The constructor's
     * invalidateAll replaces the starting value with 4.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps view ids to slots 11 to 15 of the bindings array. Slots 0 to 10 are filled from
        // views that carry binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exam_scroll, 11);
        sViewsWithIds.put(R.id.view_progress_type, 12);
        sViewsWithIds.put(R.id.exam_title, 13);
        sViewsWithIds.put(R.id.seeAnswerNow, 14);
        sViewsWithIds.put(R.id.writing_analysis, 15);
    }


    public LayoutWritingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots hold the eleven tagged views and the five views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public LayoutWritingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the night-mode LiveData. The superclass
        // parameter order, not slot order, decides which field receives which view; for example,
        // slot 8 is passed first and slot 0 seventh. Slots 0 and 1 are both RelativeLayouts, so
        // the casts alone would not catch a swap.
        super(bindingComponent, root, 1
                , (TextView) bindings[8]
                , (EditTextAvoidParentScrollView) bindings[3]
                , (EditTextAvoidParentScrollView) bindings[2]
                , (NestedScrollView) bindings[11]
                , (ExamTitleView) bindings[13]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[0]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[14]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (QuestionTypeView) bindings[12]
                , (ExamAnalysisViewV3) bindings[15]
        );
        // Clears the binding tags that mapBindings used to locate these views. examTitle's tag is
        // cleared too, although no pass below restyles it.
        this.analysisDivider.setTag(null);
        this.answerEditor.setTag(null);
        this.answerEditorAlt.setTag(null);
        this.examScroll.setTag(null);
        this.examTitle.setTag(null);
        this.seeAnswerIcon.setTag(null);
        this.seeAnswerNowText.setTag(null);
        this.myAnswerText.setTag(null);
        this.editText.setTag(null);
        this.submitButton.setTag(null);
        this.submitButtonSecondary.setTag(null);
        setRootTag(root);
        // Schedules the first pass; with no model set it applies the day resources and gives
        // answerEditor a true flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 drops other pending bits. Every bit triggers the same full refresh, so
            // nothing is lost.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.dayNightModel == variableId) {
            setDayNightModel((DayNightModel) variable);
        } else {
            // Unknown variable ids return false, so callers can tell that this layout does not
            // declare them.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDayNightModel(@Nullable DayNightModel DayNightModel) {
        this.mDayNightModel = DayNightModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.dayNightModel);
        // Notifies observers of the bindable property, then schedules a rebind that picks up the
        // new model.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed field, the night-mode LiveData registered in
                // executeBindings.
                return onLiveDataChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onLiveDataChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        // Only BR._all changes set bit 1; any other id returns false without touching the flags.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears it under the lock, so changes that arrive during this
            // pass set fresh bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DayNightModel dayNightModel = mDayNightModel;
        Drawable examScrollDrawable = null;
        int myAnswerTextTextColor = 0;
        int submitButtonTextColor = 0;
        Drawable seeAnswerIconDrawable = null;
        int editTextTextColor = 0;
        int seeAnswerNowTextTextColor = 0;
        int submitButtonSecondaryTextColor = 0;
        Drawable submitButtonSecondaryDrawable = null;
        int analysisDividerColor = 0;
        Drawable submitButtonDrawable = null;
        boolean dynamicNightModeNot = false;

        LiveData<Boolean> dayNightModelNightMode = null;
        boolean dynamicNightMode = false;
        if ((dirtyFlags & 7L) != 0) {
            if (dayNightModel != null) {
                dayNightModelNightMode = dayNightModel.getNightMode();
            }
            // Re-registering each pass moves the observer to the current model's LiveData, or
            // removes it when the model is null.
            updateLiveDataRegistration(0, dayNightModelNightMode);

            // Example: if the model is set but its LiveData holds null, safeUnbox(null) is false,
            // so dynamicNightMode is false and dynamicNightModeNot below is true.
            dynamicNightMode = ViewDataBinding.safeUnbox(dayNightModelNightMode != null ? dayNightModelNightMode.getValue() : null);
            if ((dirtyFlags & 7L) != 0) {
                // Ten bits per branch record which resource each lookup took; only the 7 mask is
                // tested afterwards.
                if (dynamicNightMode) {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                    dirtyFlags |= 256L;
                    dirtyFlags |= 1024L;
                    dirtyFlags |= 4096L;
                    dirtyFlags |= 16384L;
                    dirtyFlags |= 65536L;
                    dirtyFlags |= 262144L;
                    dirtyFlags |= 1048576L;
                    dirtyFlags |= 4194304L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                    dirtyFlags |= 128L;
                    dirtyFlags |= 512L;
                    dirtyFlags |= 2048L;
                    dirtyFlags |= 8192L;
                    dirtyFlags |= 32768L;
                    dirtyFlags |= 131072L;
                    dirtyFlags |= 524288L;
                    dirtyFlags |= 2097152L;
                }
            }
            // Gives answerEditor the inverse of the flag, so it and answerEditorAlt always receive
            // opposite booleans.
            dynamicNightModeNot = ViewDataBinding.safeUnbox(!dynamicNightMode);
            examScrollDrawable = getDrawableFromResource(this.examScroll,
                    dynamicNightMode ? R.drawable.exam_fill_blank_night : R.drawable.exam_fill_blank);
            myAnswerTextTextColor = getColorFromResource(this.myAnswerText,
                    dynamicNightMode ? R.color.exam_tiku_my_answer_night : R.color.exam_tiku_my_answer);
            submitButtonTextColor = getColorFromResource(this.submitButton,
                    dynamicNightMode ? R.color.selector_question_submit_enable_state_color_night : R.color.selector_question_submit_enable_state_color);
            seeAnswerIconDrawable = getDrawableFromResource(this.seeAnswerIcon,
                    dynamicNightMode ? R.drawable.icon_exam_see_answer_night : R.drawable.icon_exam_see_answer);
            editTextTextColor = getColorFromResource(this.editText,
                    dynamicNightMode ? R.color.exam_tiku_edit_text_night : R.color.exam_tiku_edit_text);
            seeAnswerNowTextTextColor = getColorFromResource(this.seeAnswerNowText,
                    dynamicNightMode ? R.color.exam_tiku_see_answer_now_night : R.color.exam_tiku_see_answer_now);
            submitButtonSecondaryTextColor = getColorFromResource(this.submitButtonSecondary,
                    dynamicNightMode ? R.color.selector_question_submit_enable_state_color_night : R.color.selector_question_submit_enable_state_color);
            // Written as an if rather than a conditional expression, with the same result: each
            // branch resolves one drawable for the secondary submit button.
            if (dynamicNightMode) {
                submitButtonSecondaryDrawable = getDrawableFromResource(this.submitButtonSecondary,
                        R.drawable.selector_question_submit_enable_state_night);
            } else {
                submitButtonSecondaryDrawable = getDrawableFromResource(this.submitButtonSecondary,
                        R.drawable.selector_question_submit_enable_state);
            }
            // This color later becomes a solid background drawable for analysisDivider, not a text
            // color.
            analysisDividerColor = getColorFromResource(this.analysisDivider,
                    dynamicNightMode ? R.color.exam_tiku_analysis_option_divide_line_night : R.color.exam_tiku_analysis_option_divide_line);
            // Same day/night choice as the secondary button, applied to the main submit button.
            if (dynamicNightMode) {
                submitButtonDrawable = getDrawableFromResource(this.submitButton,
                        R.drawable.selector_question_submit_enable_state_night);
            } else {
                submitButtonDrawable = getDrawableFromResource(this.submitButton,
                        R.drawable.selector_question_submit_enable_state);
            }
        }
        // The same mask as above, so views are touched only when one of the three source bits
        // started this pass.
        if ((dirtyFlags & 7L) != 0) {
            ViewBindingAdapter.setBackground(this.analysisDivider, Converters.convertColorToDrawable(analysisDividerColor));
            // In day mode answerEditor receives true and answerEditorAlt false; in night mode the
            // two swap. Each boolean is converted through booleanToVisibility.
            this.answerEditor.setVisibility(ImageBindingAdapters.booleanToVisibility(dynamicNightModeNot));
            this.answerEditorAlt.setVisibility(ImageBindingAdapters.booleanToVisibility(dynamicNightMode));
            ViewBindingAdapter.setBackground(this.examScroll, examScrollDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.seeAnswerIcon, seeAnswerIconDrawable);
            this.seeAnswerNowText.setTextColor(seeAnswerNowTextTextColor);
            this.myAnswerText.setTextColor(myAnswerTextTextColor);
            this.editText.setTextColor(editTextTextColor);
            // Both submit buttons take a selector drawable as background and a selector color as
            // text color, from the same day or night pair.
            ViewBindingAdapter.setBackground(this.submitButton, submitButtonDrawable);
            this.submitButton.setTextColor(submitButtonTextColor);
            ViewBindingAdapter.setBackground(this.submitButtonSecondary, submitButtonSecondaryDrawable);
            this.submitButtonSecondary.setTextColor(submitButtonSecondaryTextColor);
        }
    }

}
