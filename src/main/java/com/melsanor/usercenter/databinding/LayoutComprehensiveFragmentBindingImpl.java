/*
 * Switches the divider line image and the divider container background between day and night
 * drawables. Setting the model, or a change in its night-mode LiveData, sets bits in mDirtyFlags
 * and requests a rebind. executeBindings then reads and clears those bits under the object lock,
 * re-reads the LiveData value and applies both drawables. Bit 0x1 marks a LiveData change, 0x2 a
 * new model and 0x4 a full invalidation, and all three lead to the same update path.
 */
package com.melsanor.usercenter.databinding;

import com.melsanor.usercenter.R;
import com.melsanor.usercenter.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


public class LayoutComprehensiveFragmentBindingImpl extends LayoutComprehensiveFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.split_comprehensive, 3);
        sViewsWithIds.put(R.id.nest_comprehensive, 4);
        sViewsWithIds.put(R.id.ll_comprehensive, 5);
        sViewsWithIds.put(R.id.questionNumber, 6);
        sViewsWithIds.put(R.id.fragment_title_comprehensive, 7);
        sViewsWithIds.put(R.id.rl_comprehensive_divider, 8);
        sViewsWithIds.put(R.id.vp_comprehensive, 9);
    }
    /**
     * Every bit starts set, so a bind is pending from construction, before invalidateAll narrows
     * the flags to 0x4.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public LayoutComprehensiveFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public LayoutComprehensiveFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, which is only the night-mode LiveData at local
        // field id 0. The casts must match the slot indexes in sViewsWithIds and the order of the
        // base constructor's parameters.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.melsanor.usercenter.questionbank.baseview.ExamTitleView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.melsanor.usercenter.questionbank.baseview.QuestionTypeView) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.melsanor.usercenter.questionbank.baseview.SplitView) bindings[3]
            , (com.melsanor.usercenter.questionbank.ExamControlViewPager) bindings[9]
            );
        // The tags on the mapped views are cleared after mapping, and setRootTag marks the root
        // with this binding.
        this.dividerLine.setTag(null);
        this.dividerContainer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the divider drawables are set even if no model is ever
        // assigned. With a null model the day drawables are used, because safeUnbox turns a null
        // Boolean into false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the full-invalidation bit. That bit falls
                // inside the 0x7 mask that executeBindings checks.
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
        // Any other variable id returns false, so callers can tell that the variable was not
        // taken.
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
        // The dirty bit 0x2 makes the next executeBindings call fetch the LiveData from the new
        // model and move the observation onto it.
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
                // Local field 0 is the LiveData registered in executeBindings. Only a BR._all
                // notification marks it dirty. Any other field id returns false and leaves the
                // flags unchanged.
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
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> dayNightModelIsNight = null;
        com.melsanor.usercenter.questionbank.baseview.DayNightModel dayNightModel = mDayNightModel;
        boolean dayNightModelIsNightGetValue = false;
        java.lang.Boolean dayNightModelIsNightGetValueBoxed = null;
        android.graphics.drawable.Drawable dividerContainerBackground = null;
        android.graphics.drawable.Drawable dividerLineDrawable = null;

        // Any of the three bits re-reads the whole chain, because both drawables depend on the
        // single night value.
        if ((dirtyFlags & 0x7L) != 0) {

                if (dayNightModel != null) {
                    // read dayNightModel.isNight
                    dayNightModelIsNight = dayNightModel.getNightMode();
                }
                // Moves the observation to the current LiveData, or drops it when the model or its
                // LiveData is null, so that later value changes reach onIsNightChanged.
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
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // For example, a LiveData holding true selects the night background and the night
                // line. False, a null value or a null model selects the day pair.
                if(dayNightModelIsNightGetValue) {
                    dividerContainerBackground = androidx.databinding.ViewDataBinding.getDrawableFromResource(dividerContainer, R.drawable.exam_work_divider_bg_night);
                    dividerLineDrawable = androidx.databinding.ViewDataBinding.getDrawableFromResource(dividerLine, R.drawable.exam_work_divider_line_night);
                }
                else {
                    dividerContainerBackground = androidx.databinding.ViewDataBinding.getDrawableFromResource(dividerContainer, R.drawable.exam_work_divider_bg);
                    dividerLineDrawable = androidx.databinding.ViewDataBinding.getDrawableFromResource(dividerLine, R.drawable.exam_work_divider_line);
                }
        }
        // Both drawables are applied together whenever any tracked bit was set, so the line and
        // its container update in the same pass.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.dividerLine, dividerLineDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerContainer, dividerContainerBackground);
        }
    }
}
