/*
 * Concrete binding that recolours the option divider and submit button for day or night mode.
 * Setting dayNightModel, or a change in its nightMode LiveData, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the flags under the lock, re-registers
 * the LiveData observer in slot 0, reads nightMode and picks night or day resources. Bits used:
 * 0x1 nightMode changed, 0x2 model replaced, 0x4 full invalidation.
 */
package com.melsanor.usercenter.databinding;

import com.melsanor.usercenter.R;
import com.melsanor.usercenter.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


public class FragmentPracticeSingleChoiceBindingImpl extends FragmentPracticeSingleChoiceBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to their index in the bindings array; indexes 0 to 2 hold the root layout,
        // divider and submit button, which mapBindings finds by tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exam_scroll, 3);
        sViewsWithIds.put(R.id.questionNumber, 4);
        sViewsWithIds.put(R.id.questionContentView, 5);
        sViewsWithIds.put(R.id.optionRecyclerView, 6);
        sViewsWithIds.put(R.id.analysisView, 7);
    }

    public FragmentPracticeSingleChoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array length, covering indexes 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentPracticeSingleChoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observable slot 0, used for the nightMode LiveData; e.g.
        // bindings[1] is the divider and bindings[2] the submit button.
        super(bindingComponent, root, 1
            , (com.melsanor.usercenter.questionbank.baseview.ExamAnalysisViewV3) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.melsanor.usercenter.questionbank.baseview.ExamTitleView) bindings[5]
            , (com.melsanor.usercenter.questionbank.baseview.QuestionTypeView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The binding tags were only needed by mapBindings to locate these views; clearing them
        // leaves getTag() null for app use.
        this.optionDivider.setTag(null);
        this.submitButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues a first full pass so the day resources are applied even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 on its own passes every 0x7 test in
                // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only dayNightModel is recognised; any other id returns false and changes nothing.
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
        // Stored before the flag is raised so the scheduled pass reads the new model.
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
                // Slot 0 is the nightMode LiveData registered in executeBindings; other slot ids
                // are ignored.
                return onChangeDayNightModelNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDayNightModelNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> DayNightModelNightMode, int fieldId) {
        // A LiveData update arrives as BR._all; returning true tells the framework to schedule a
        // rebind.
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
            // Copy-and-clear under the lock, so a change arriving mid-pass sets fresh bits and
            // triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int optionDividerAndroidColorColorRes = 0;
        com.melsanor.usercenter.questionbank.baseview.DayNightModel dayNightModel = mDayNightModel;
        java.lang.Boolean nightModelNightModeValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> nightModelNightMode = null;
        boolean booleanNightModeGet = false;
        int submitButtonAndroidColorColorRes = 0;
        android.graphics.drawable.Drawable submitButtonAndroidBackgroundDrawableRes = null;

        // 0x7 covers all three input bits, so any change recomputes every colour.
        if ((dirtyFlags & 0x7L) != 0) {


            if (dayNightModel != null) {
                // read dayNightModel.nightMode
                nightModelNightMode = dayNightModel.getNightMode();
            }
            // Runs even with a null model, so registering null drops the observer on a previous
            // model's LiveData.
            updateLiveDataRegistration(0, nightModelNightMode);


            if (nightModelNightMode != null) {
                // read dayNightModel.nightMode.getValue()
                nightModelNightModeValue = nightModelNightMode.getValue();
            }


            // read safeUnbox(dayNightModel.nightMode.value)
            booleanNightModeGet = androidx.databinding.ViewDataBinding.safeUnbox(nightModelNightModeValue);
        // Records the chosen branch in the local copy only: 0x10, 0x40 and 0x100 for night, 0x8,
        // 0x20 and 0x80 for day.
        if((dirtyFlags & 0x7L) != 0) {
            if(booleanNightModeGet) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(booleanNightModeGet) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
                // Example: nightMode value true picks the _night selector drawable; false or null
                // picks the day selector.
                submitButtonAndroidBackgroundDrawableRes = androidx.databinding.ViewDataBinding.getDrawableFromResource(submitButton, booleanNightModeGet ? R.drawable.selector_question_submit_enable_state_night : R.drawable.selector_question_submit_enable_state);
                optionDividerAndroidColorColorRes = androidx.databinding.ViewDataBinding.getColorFromResource(optionDivider, booleanNightModeGet ? R.color.exam_tiku_analysis_option_divide_line_night : R.color.exam_tiku_analysis_option_divide_line);
                submitButtonAndroidColorColorRes = androidx.databinding.ViewDataBinding.getColorFromResource(submitButton, booleanNightModeGet ? R.color.selector_question_submit_enable_state_color_night : R.color.selector_question_submit_enable_state_color);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The divider's colour int becomes its background through a ColorDrawable conversion.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.optionDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(optionDividerAndroidColorColorRes));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.submitButton, submitButtonAndroidBackgroundDrawableRes);
            // setTextColor takes the resolved colour int, not the resource id.
            this.submitButton.setTextColor(submitButtonAndroidColorColorRes);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
