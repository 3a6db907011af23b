/*
 * Binds the cloze practice layout to a DayNightModel so that the divider line image and the
 * divider container background switch between day and night drawables. Setting the model sets bit
 * 0x2 of mDirtyFlags, a change in its night-mode LiveData sets 0x1, and invalidateAll sets 0x4;
 * each then requests a rebind. executeBindings takes a snapshot of the bits, clears them, resolves
 * the current night-mode value and applies both drawables in the same pass.
 */
package com.melsanor.usercenter.databinding;

import com.melsanor.usercenter.R;
import com.melsanor.usercenter.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public class FragmentPracticeClozeBindingImpl extends FragmentPracticeClozeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Five views without expressions are found by id and placed in slots 3 to 7; slots 0 to 2
        // are tagged views.
        sViewsWithIds.put(R.id.nest_comprehensive, 3);
        sViewsWithIds.put(R.id.questionNumber, 4);
        sViewsWithIds.put(R.id.questionContentView, 5);
        sViewsWithIds.put(R.id.clozeDivider, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
    }
    /**
     * The initial value of -1 means work is pending from the moment the object is created.
     */
    public long mDirtyFlags = -1L;

    public FragmentPracticeClozeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots, matching the indices 0 to 7 cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentPracticeClozeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the night-mode LiveData in slot 0. The root,
        // bindings[0], becomes the superclass field clozeDivider.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.melsanor.usercenter.questionbank.baseview.ExamTitleView) bindings[5]
            , (com.melsanor.usercenter.questionbank.baseview.QuestionTypeView) bindings[4]
            , (com.melsanor.usercenter.questionbank.baseview.SplitView) bindings[0]
            , (com.melsanor.usercenter.questionbank.ExamControlViewPager) bindings[7]
            );
        this.dividerLine.setTag(null);
        this.dividerContainer.setTag(null);
        this.clozeDivider.setTag(null);
        setRootTag(root);
        // invalidateAll runs after the tags are cleared and the root is tagged, so the first pass
        // starts with every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask, so both drawables are reloaded.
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
        // Only the dirty bit is guarded by the lock. Bit 0x2 alone passes the 0x7 mask, so a new
        // model reloads both drawables.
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
                return onChangeDayNightLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDayNightLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> DayNightLiveData, int fieldId) {
        // Only a change reported for the whole object (BR._all) marks the binding dirty; returning
        // true requests a rebind.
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
        // The bits are copied and cleared under the lock, so a change arriving during this pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> DayNightLiveDataNightMode = null;
        android.graphics.drawable.Drawable dividerBackground = null;
        boolean dayNightModelNightMode = false;
        android.graphics.drawable.Drawable dividerLineDrawable = null;
        java.lang.Boolean DayNightLiveDataNightModeGetValue = null;
        com.melsanor.usercenter.questionbank.baseview.DayNightModel dayNightModel = this.mDayNightModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (dayNightModel != null) {
                    // read dayNightModel.nightMode
                    DayNightLiveDataNightMode = dayNightModel.getNightMode();
                }
                // Renewed on each pass so slot 0 follows the current model's LiveData. A null
                // model unregisters the slot.
                updateLiveDataRegistration(0, DayNightLiveDataNightMode);


                // A null model, LiveData or value ends as false after safeUnbox, which selects the
                // day drawables.
                if (DayNightLiveDataNightMode != null) {
                    // read dayNightModel.nightMode.getValue()
                    DayNightLiveDataNightModeGetValue = DayNightLiveDataNightMode.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(dayNightModel.nightMode.getValue())
                dayNightModelNightMode = androidx.databinding.ViewDataBinding.safeUnbox(DayNightLiveDataNightModeGetValue);
            // The chosen branch is recorded only in the local copy: night mode sets bits 0x10 and
            // 0x40, and day mode sets 0x8 and 0x20.
            if((dirtyFlags & 0x7L) != 0) {
                if(dayNightModelNightMode) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read dayNightModelNightMode ? @drawable/exam_work_divider_bg_night : @drawable/exam_work_divider_bg
                dividerBackground = androidx.databinding.ViewDataBinding.getDrawableFromResource(dividerContainer, dayNightModelNightMode ? R.drawable.exam_work_divider_bg_night : R.drawable.exam_work_divider_bg);
                // read dayNightModelNightMode ? @drawable/exam_work_divider_line_night : @drawable/exam_work_divider_line
                dividerLineDrawable = androidx.databinding.ViewDataBinding.getDrawableFromResource(dividerLine, dayNightModelNightMode ? R.drawable.exam_work_divider_line_night : R.drawable.exam_work_divider_line);
        }
        // The line image and the container background are applied in the same pass from the same
        // night-mode value.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.dividerLine, dividerLineDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerContainer, dividerBackground);
        }
    }
}
