/*
 * Applies day or night styling to a practice screen's two text views, driven by a DayNightModel
 * whose night-mode LiveData is observed. Setting the model, a LiveData change, or invalidateAll
 * each ORs a bit into mDirtyFlags under the object lock and asks for a rebind. executeBindings
 * later takes and clears those bits, re-registers the LiveData, picks resource variants from its
 * current value and writes them to the views. The constructor has to call invalidateAll so that
 * the first pass styles every view even before any model is set.
 */
package com.melsanor.usercenter.databinding;

import com.melsanor.usercenter.R;
import com.melsanor.usercenter.BR;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;


public class FragmentPracticeFillBlankBindingImpl extends FragmentPracticeFillBlankBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps layout ids of views that carry no binding expression to slots 3 to 7 of the
        // bindings array; slots 0 to 2 hold the root and the two tagged text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exam_scroll, 3);
        sViewsWithIds.put(R.id.questionNumber, 4);
        sViewsWithIds.put(R.id.questionContentView, 5);
        sViewsWithIds.put(R.id.optionRecyclerView, 6);
        sViewsWithIds.put(R.id.analysisView, 7);
    }

    // Bit 0x1: night mode LiveData changed, 0x2: model variable set, 0x4: full rebind
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final LinearLayout mboundView0;

    public FragmentPracticeFillBlankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the bindings array at 8, one slot for each index 0 to 7 that the constructor below
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public FragmentPracticeFillBlankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.melsanor.usercenter.questionbank.baseview.ExamAnalysisViewV3) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (androidx.core.widget.NestedScrollView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (com.melsanor.usercenter.questionbank.baseview.ExamTitleView) bindings[5]
                , (com.melsanor.usercenter.questionbank.baseview.QuestionTypeView) bindings[4]
        );
        // mapBindings found these views through their layout binding tags; clearing the tags
        // leaves them free for other uses.
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone already falls inside the 0x7 mask that
            // executeBindings tests, so earlier bits add nothing.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1 value, means a pass is still owed.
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
            setDayNightModel((com.melsanor.usercenter.questionbank.baseview.DayNightModel) variable);
        } else {
            // Unknown ids return false so the caller knows this binding did not take the variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDayNightModel(@Nullable com.melsanor.usercenter.questionbank.baseview.DayNightModel DayNightModel) {
        this.mDayNightModel = DayNightModel;
        synchronized(this) {
            // The field is written before the bit is raised, so the pass this triggers reads the
            // new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dayNightModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the night-mode LiveData registered in executeBindings; it is
                // the only slot because the constructor declared one local field.
                return onNightModeChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onNightModeChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsNightMode, int fieldId) {
        // Only a whole-value change marks the binding dirty; any other field id is reported as not
        // handled and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized (this) {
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
            // Snapshot and clear under the lock, so a change that arrives mid-pass sets a fresh
            // bit and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsanor.usercenter.questionbank.baseview.DayNightModel dayNightModel = mDayNightModel;
        Drawable submitBackground = null;
        int submitTextColor = 0;
        int dividerColor = 0;
        LiveData<Boolean> dayNightModelIsNightMode = null;
        boolean isNightMode = false;

        if ((dirtyFlags & 0x7L) != 0) {
            if (dayNightModel != null) {
                // read dayNightModel.isNightMode()
                dayNightModelIsNightMode = dayNightModel.getNightMode();
            }
            // Re-registering on every pass moves observation to the current model's LiveData; with
            // a null model, field 0 has no LiveData to observe.
            updateLiveDataRegistration(0, dayNightModelIsNightMode);

            // read safeUnbox(dayNightModel.isNightMode().getValue())
            isNightMode = ViewDataBinding.safeUnbox(dayNightModelIsNightMode != null ? dayNightModelIsNightMode.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(isNightMode) {
                    // Bits above 0x7 only record which branch this pass took; the view writes
                    // below test just the low three bits.
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(isNightMode) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }

            // Example: with night mode true, the first text view gets the _night selector color
            // and drawable and the second gets the _night divide-line color; with false, each gets
            // the plain variant.
            submitTextColor = isNightMode ? ViewDataBinding.getColorFromResource(firstTextView, R.color.selector_question_submit_enable_state_color_night) : ViewDataBinding.getColorFromResource(firstTextView, R.color.selector_question_submit_enable_state_color);
            dividerColor = isNightMode ? ViewDataBinding.getColorFromResource(secondTextView, R.color.exam_tiku_analysis_option_divide_line_night) : ViewDataBinding.getColorFromResource(secondTextView, R.color.exam_tiku_analysis_option_divide_line);
            submitBackground = isNightMode ? ViewDataBinding.getDrawableFromResource(firstTextView, R.drawable.selector_question_submit_enable_state_night) : ViewDataBinding.getDrawableFromResource(firstTextView, R.drawable.selector_question_submit_enable_state);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.firstTextView, submitBackground);
            this.firstTextView.setTextColor(submitTextColor);
            // The second view shows the divider color as its background, so the color int is
            // wrapped into a drawable first.
            ViewBindingAdapter.setBackground(this.secondTextView, Converters.convertColorToDrawable(dividerColor));
        }
    }
}
