/*
 * Implements the many-to-many fragment binding so that the divider icon image, the linear
 * container background, and the submit button background and text color follow a night-mode flag.
 * setDayNightModel, a change in the model's night-mode LiveData and invalidateAll each set one bit
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears the bits,
 * re-registers its LiveData observer, reads the value and applies either the day or the _night
 * resources. A missing model or a null value is treated as day mode.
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
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.melsanor.usercenter.questionbank.baseview.DayNightModel;
import com.melsanor.usercenter.questionbank.baseview.ExamTitleView;
import com.melsanor.usercenter.questionbank.baseview.QuestionTypeView;
import com.melsanor.usercenter.questionbank.baseview.SplitView;


public class LayoutManyToManyFragmentBindingImpl extends LayoutManyToManyFragmentBinding {

    /**
     * No included sub-layouts are bound for this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 marks a night-mode LiveData change, bit 2 a new DayNightModel and bit 4 a full
     * invalidation. Any of them (mask 7) refreshes all four restyled views. The constructor's
     * invalidateAll replaces the starting value with 4.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps view ids to slots 4 to 10 of the bindings array. Slots 0 to 3 come from views that
        // carry binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.split_many_to_many, 4);
        sViewsWithIds.put(R.id.nest_many_to_many, 5);
        sViewsWithIds.put(R.id.ll_many_to_many, 6);
        sViewsWithIds.put(R.id.questionNumber, 7);
        sViewsWithIds.put(R.id.fragment_title_many_to_many, 8);
        sViewsWithIds.put(R.id.rl_many_to_many_divider, 9);
        sViewsWithIds.put(R.id.vp_many_to_many, 10);
    }


    public LayoutManyToManyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots hold the four tagged views and the seven views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public LayoutManyToManyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the night-mode LiveData. The casts
        // follow the superclass parameter order, not slot order; for example, slot 2 comes first
        // and slot 0 eighth.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[1]
                , (ExamTitleView) bindings[8]
                , (LinearLayout) bindings[6]
                , (NestedScrollView) bindings[5]
                , (QuestionTypeView) bindings[7]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[0]
                , (SplitView) bindings[4]
                , (TextView) bindings[3]
                , (ViewPager) bindings[10]
        );
        // Clears the binding tags that mapBindings used to find these views.
        this.dividerIcon.setTag(null);
        this.linearContainer.setTag(null);
        this.contentContainer.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Schedules the first pass; with no model yet it applies the day resources.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 discards other pending bits. That is harmless, because each bit leads to
            // the same full refresh.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means executeBindings still has work to do.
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
        // Notifies observers of the bindable property before the rebind is scheduled.
        notifyPropertyChanged(BR.dayNightModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed field, the LiveData registered in executeBindings.
                return onLiveDataChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onLiveDataChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        // Only BR._all changes set bit 1; other ids return false and leave the flags untouched.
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
            // The lock makes the snapshot and the reset atomic, so a change that arrives during
            // the pass sets new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DayNightModel dayNightModel = mDayNightModel;
        Drawable dividerIconDrawable = null;
        Drawable contentContainerDrawable = null;
        Drawable submitButtonDrawable = null;
        int submitButtonColor = 0;

        LiveData<Boolean> dayNightModelNightMode = null;
        boolean dynamicNightMode = false;
        if ((dirtyFlags & 7) != 0) {
            if (dayNightModel != null) {
                dayNightModelNightMode = dayNightModel.getNightMode();
            }
            // Registering on every pass follows a model that has been swapped, and drops the
            // observer when the model is null.
            updateLiveDataRegistration(0, dayNightModelNightMode);

            // Example: a model whose LiveData holds null gives safeUnbox(null), which is false, so
            // all four lookups pick the day resources.
            dynamicNightMode = ViewDataBinding.safeUnbox(dayNightModelNightMode != null ? dayNightModelNightMode.getValue() : null);
            if ((dirtyFlags & 7) != 0) {
                // Four bits per branch record which resource each lookup took; the later check
                // tests only the 7 mask.
                if (dynamicNightMode) {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                    dirtyFlags |= 256L;
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                    dirtyFlags |= 128L;
                    dirtyFlags |= 512L;
                }
            }
            submitButtonColor = getColorFromResource(this.submitButton,
                    dynamicNightMode ? R.color.selector_question_submit_enable_state_color_night : R.color.selector_question_submit_enable_state_color);
            submitButtonDrawable = getDrawableFromResource(this.submitButton,
                    dynamicNightMode ? R.drawable.selector_question_submit_enable_state_night : R.drawable.selector_question_submit_enable_state);
            // This drawable is resolved for linearContainer and set on linearContainer; the
            // binding does not restyle contentContainer.
            contentContainerDrawable = getDrawableFromResource(this.linearContainer,
                    dynamicNightMode ? R.drawable.exam_work_divider_bg_night : R.drawable.exam_work_divider_bg);
            dividerIconDrawable = getDrawableFromResource(this.dividerIcon,
                    dynamicNightMode ? R.drawable.exam_work_divider_line_night : R.drawable.exam_work_divider_line);
        }
        // The same mask as above, so views are touched only when one of the three source bits
        // started this pass.
        if ((dirtyFlags & 7) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.dividerIcon, dividerIconDrawable);
            ViewBindingAdapter.setBackground(this.linearContainer, contentContainerDrawable);
            ViewBindingAdapter.setBackground(this.submitButton, submitButtonDrawable);
            this.submitButton.setTextColor(submitButtonColor);
        }
    }

}
