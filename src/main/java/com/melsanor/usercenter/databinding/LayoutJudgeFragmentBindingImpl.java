/*
 * Restyles the judge layout for day or night: the divider's background colour, and the submit
 * button's background and text colour. It observes the model's night-mode LiveData as local field
 * 0. A LiveData change sets dirty bit 0x1, a new model sets 0x2 and a full invalidation sets 0x4.
 * Any of these bits makes executeBindings read the value again and apply all three properties
 * together.
 */
package com.melsanor.usercenter.databinding;

import com.melsanor.usercenter.R;
import com.melsanor.usercenter.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


public class LayoutJudgeFragmentBindingImpl extends LayoutJudgeFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 7 are mapped by id. Slots 0 to 2 hold the root, the divider text view and the
        // submit button, and the array is sized 8.
        sViewsWithIds.put(R.id.exam_scroll, 3);
        sViewsWithIds.put(R.id.view_progress_type, 4);
        sViewsWithIds.put(R.id.exam_title, 5);
        sViewsWithIds.put(R.id.rv_judge_content, 6);
        sViewsWithIds.put(R.id.judge_analysis, 7);
    }
    /**
     * Every bit starts set, so a bind is pending before invalidateAll narrows the flags to 0x4.
     */
    public long mDirtyFlags = -1L;

    public LayoutJudgeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public LayoutJudgeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed LiveData. The root is passed in the mboundView0 position
        // and ends up in rootLayout.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.melsanor.usercenter.questionbank.baseview.ExamTitleView) bindings[5]
            , (com.melsanor.usercenter.questionbank.baseview.ExamAnalysisViewV3) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.melsanor.usercenter.questionbank.baseview.QuestionTypeView) bindings[4]
            );
        // The tags on the mapped views are cleared after mapping, and setRootTag marks the root
        // with this binding.
        this.divideLine.setTag(null);
        this.rootLayout.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // The first bind applies the day styling when no model is set, because safeUnbox turns a
        // null Boolean into false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the full-invalidation bit, which falls
                // inside the 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false.
        if (BR.dayNightModel == variableId) {
            setDayNightModel((com.melsanor.usercenter.questionbank.baseview.DayNightModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDayNightModel(@Nullable com.melsanor.usercenter.questionbank.baseview.DayNightModel DayNightModel) {
        // Bit 0x2 makes the next bind fetch the new model's LiveData and move the observation onto
        // it.
        this.mDayNightModel = DayNightModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dayNightModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings. Only BR._all marks
                // it dirty, and any other id returns false.
                return onIsNightChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onIsNightChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsNight, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock keeps changes that arrive during the bind for the
            // next pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> dayNightModelIsNight = null;
        com.melsanor.usercenter.questionbank.baseview.DayNightModel dayNightModel = mDayNightModel;
        boolean dayNightModelIsNightGetValue = false;
        java.lang.Boolean dayNightModelIsNightGetValueBoxed = null;
        android.graphics.drawable.Drawable submitButtonBackground = null;
        int submitButtonTextColor = 0;
        int divideLineColor = 0;

        // All three bits lead here, because every styled property depends on the single night
        // value.
        if ((dirtyFlags & 0x7L) != 0) {

                if (dayNightModel != null) {
                    // read dayNightModel.isNight
                    dayNightModelIsNight = dayNightModel.getNightMode();
                }
                // Moves the observation to the current LiveData, or drops it when the model or its
                // LiveData is null.
                updateLiveDataRegistration(0, dayNightModelIsNight);

                if (dayNightModelIsNight != null) {
                    // read dayNightModel.isNight.getValue()
                    dayNightModelIsNightGetValueBoxed = dayNightModelIsNight.getValue();
                }

                // read dayNightModel.isNight.getValue()
                dayNightModelIsNightGetValue = androidx.databinding.ViewDataBinding.safeUnbox(dayNightModelIsNightGetValueBoxed);
            if((dirtyFlags & 0x7L) != 0) {
                if(dayNightModelIsNightGetValue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                }
            }
                // For example, a value of true selects the _night drawable and colour resources.
                // False, a null value or a null model selects the day set.
                if(dayNightModelIsNightGetValue) {
                    submitButtonBackground = androidx.databinding.ViewDataBinding.getDrawableFromResource(submitButton, R.drawable.selector_question_submit_enable_state_night);
                    submitButtonTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(submitButton, R.color.selector_question_submit_enable_state_color_night);
                    divideLineColor = androidx.databinding.ViewDataBinding.getColorFromResource(divideLine, R.color.exam_tiku_analysis_option_divide_line_night);
                }
                else {
                    submitButtonBackground = androidx.databinding.ViewDataBinding.getDrawableFromResource(submitButton, R.drawable.selector_question_submit_enable_state);
                    submitButtonTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(submitButton, R.color.selector_question_submit_enable_state_color);
                    divideLineColor = androidx.databinding.ViewDataBinding.getColorFromResource(divideLine, R.color.exam_tiku_analysis_option_divide_line);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The divider colour is turned into a drawable and set as the background, not as a
            // text colour.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divideLine, androidx.databinding.adapters.Converters.convertColorToDrawable(divideLineColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.submitButton, submitButtonBackground);
            // The text colour is applied in the same pass as the backgrounds, so the button's
            // colours switch together.
            this.submitButton.setTextColor(submitButtonTextColor);
        }
    }
}
