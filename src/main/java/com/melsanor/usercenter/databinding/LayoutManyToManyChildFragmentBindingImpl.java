/*
 * Implements the child fragment binding so that the title background, submit button background and
 * submit button text color follow a night-mode flag. setDayNightModel, a change in the model's
 * night-mode LiveData and invalidateAll each set one bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, re-registers the LiveData observer, reads the
 * current value and applies either the day or the _night resources. A null model or a null
 * LiveData value counts as day mode.
 */
package com.melsanor.usercenter.databinding;

import com.melsanor.usercenter.R;
import com.melsanor.usercenter.BR;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.usercenter.questionbank.baseview.DayNightModel;
import com.melsanor.usercenter.questionbank.baseview.ExamAnalysisViewV3;
import com.melsanor.usercenter.questionbank.baseview.QuestionTypeView;


public class LayoutManyToManyChildFragmentBindingImpl extends LayoutManyToManyChildFragmentBinding {

    /**
     * No included sub-layouts are bound for this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 marks a night-mode LiveData change, bit 2 a newly set DayNightModel and bit 4 a full
     * invalidation. Any of them (mask 7) makes executeBindings refresh all three views. The
     * constructor's invalidateAll call replaces the starting value with 4.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps view ids to slots 3 to 6 of the bindings array. Slots 0 to 2 are filled from views
        // that carry binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_many_to_many_child, 3);
        sViewsWithIds.put(R.id.view_progress_type, 4);
        sViewsWithIds.put(R.id.rv_many_to_many_child_content, 5);
        sViewsWithIds.put(R.id.many_to_many_child_analysis, 6);
    }


    public LayoutManyToManyChildFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the three tagged views and the four views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public LayoutManyToManyChildFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the night-mode LiveData that
        // executeBindings registers.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (ExamAnalysisViewV3) bindings[6]
                , (RelativeLayout) bindings[0]
                , (RecyclerView) bindings[5]
                , (NestedScrollView) bindings[3]
                , (TextView) bindings[2]
                , (QuestionTypeView) bindings[4]
        );
        // Clears the binding tags that mapBindings used to locate these views.
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Schedules the first pass. With no model set yet this applies the day resources: a null
        // model gives a null LiveData, and that reads as false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops other pending bits. Nothing is lost, because
            // every bit leads to the same full refresh.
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
            // Any variable id other than dayNightModel is rejected with false, so callers can tell
            // that this layout does not declare it.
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
        // Notifies observers of the bindable property, then schedules the rebind that reads the
        // new model.
        notifyPropertyChanged(BR.dayNightModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed field: the night-mode LiveData registered in
                // executeBindings.
                return onLiveDataChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onLiveDataChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        // Only changes reported as BR._all set bit 1. Any other id leaves the flags alone and
        // returns false.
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
            // Takes a snapshot and clears it under the lock, so a change that arrives during the
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DayNightModel dayNightModel = mDayNightModel;
        boolean dynamicNightMode = false;
        int titleTextTextColor = 0;
        Drawable submitButtonDrawable = null;
        int submitButtonColor = 0;

        LiveData<Boolean> dayNightModelNightMode = null;
        if ((dirtyFlags & 7L) != 0) {
            if (dayNightModel != null) {
                dayNightModelNightMode = dayNightModel.getNightMode();
            }
            // Re-registering on every pass moves the observer to the current model's LiveData, or
            // removes it when the model is null.
            updateLiveDataRegistration(0, dayNightModelNightMode);
            // Example: if the model is null, or its LiveData holds null, safeUnbox yields false
            // and every lookup below picks the day resource.
            dynamicNightMode = ViewDataBinding.safeUnbox(dayNightModelNightMode != null ? dayNightModelNightMode.getValue() : null);
            // The added bits record which branch was taken; later steps test only the 7 mask.
            if ((dirtyFlags & 7L) != 0) {
                if (dynamicNightMode) {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                    dirtyFlags |= 128L;
                }
            }
            // Each lookup resolves the resource through the target view's context and picks the
            // _night variant when dynamicNightMode is true.
            submitButtonDrawable = getDrawableFromResource(this.submitButton,
                    dynamicNightMode ? R.drawable.selector_question_submit_enable_state_night : R.drawable.selector_question_submit_enable_state);
            titleTextTextColor = getColorFromResource(this.titleText,
                    dynamicNightMode ? R.color.exam_tiku_analysis_option_divide_line_night : R.color.exam_tiku_analysis_option_divide_line);
            submitButtonColor = getColorFromResource(this.submitButton,
                    dynamicNightMode ? R.color.selector_question_submit_enable_state_color_night : R.color.selector_question_submit_enable_state_color);
        }
        if ((dirtyFlags & 7L) != 0) {
            // The title's color is applied as a solid background drawable, not as a text color.
            ViewBindingAdapter.setBackground(this.titleText, Converters.convertColorToDrawable(titleTextTextColor));
            ViewBindingAdapter.setBackground(this.submitButton, submitButtonDrawable);
            this.submitButton.setTextColor(submitButtonColor);
        }
    }

}
