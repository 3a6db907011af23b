/*
 * Styles the judgment and discussion practice screen for day or night mode from a DayNightModel's
 * night-mode LiveData. Setting the model, a LiveData change or invalidateAll ORs a bit into
 * mDirtyFlags under the object lock and requests a rebind. executeBindings then takes and clears
 * the bits, re-registers the LiveData and reads its value. It writes text colors, backgrounds, an
 * icon and the visibility of two edit views. Because the constructor calls invalidateAll, the
 * first pass styles every view even with no model yet, using the day resources.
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
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.zenvetia.core.binding.ImageBindingAdapters;

public class FragmentPracticeJudgmentDiscussionBindingImpl extends FragmentPracticeJudgmentDiscussionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Untagged views get slots 10 to 16 of the bindings array; slots 0 to 9 hold the root and
        // the nine views that carry binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exam_scroll, 10);
        sViewsWithIds.put(R.id.questionNumber, 11);
        sViewsWithIds.put(R.id.questionContentView, 12);
        sViewsWithIds.put(R.id.optionRecyclerView, 13);
        sViewsWithIds.put(R.id.answerLayout, 14);
        sViewsWithIds.put(R.id.seeAnswerNow, 15);
        sViewsWithIds.put(R.id.analysisView, 16);
    }

    // Bit 0x1: night mode LiveData changed, 0x2: model variable set, 0x4: full rebind
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final LinearLayout mboundView0;

    public FragmentPracticeJudgmentDiscussionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover indices 0 to 16 that the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public FragmentPracticeJudgmentDiscussionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: for example
        // myAnswerTitle comes from slot 2, submitButton from slot 9 and optionDivider from slot 8.
        // The 1 reserves one observable slot, id 0, for the night-mode LiveData.
        super(bindingComponent, root, 1
                , (com.melsanor.usercenter.questionbank.baseview.ExamAnalysisViewV3) bindings[16]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (com.melsanor.usercenter.questionbank.baseview.EditTextAvoidParentScrollView) bindings[5]
                , (android.widget.FrameLayout) bindings[3]
                , (com.melsanor.usercenter.questionbank.baseview.EditTextAvoidParentScrollView) bindings[4]
                , (androidx.core.widget.NestedScrollView) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (com.melsanor.usercenter.questionbank.baseview.ExamTitleView) bindings[12]
                , (com.melsanor.usercenter.questionbank.baseview.QuestionTypeView) bindings[11]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.TextView) bindings[6]
        );
        // These views were found through their binding tags; clearing the tags leaves them free
        // for other uses.
        this.answerEditView.setTag(null);
        this.fillBlankContainer.setTag(null);
        this.myAnswerTitle.setTag(null);
        this.myAnswerView.setTag(null);
        this.nightEditContainer.setTag(null);
        this.optionDivider.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seeAnswerIcon.setTag(null);
        this.seeAnswerNowView.setTag(null);
        this.submitButton.setTag(null);
        // Ties this binding to the root view for later lookup; invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone lies inside the 0x7 mask, so overwriting rather than ORing still forces
            // every view to be rewritten.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.melsanor.usercenter.questionbank.baseview.DayNightModel) variable);
        } else {
            // Returning false tells the caller this binding did not take that variable id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.melsanor.usercenter.questionbank.baseview.DayNightModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Raised after the field is stored, so the pass it triggers reads the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only LiveData slot; executeBindings registers the night-mode
                // LiveData there.
                return onNightModeChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onNightModeChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsNightMode, int fieldId) {
        // Only a whole-value change counts; other field ids return false and leave the flags as
        // they are.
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
            // Taking and clearing under one lock means a change during the pass raises a new bit
            // and another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsanor.usercenter.questionbank.baseview.DayNightModel model = mModel;
        LiveData<Boolean> modelIsNightMode = null;
        boolean isNightMode = false;
        boolean isDayMode = false;
        int myAnswerTitleColor = 0;
        int myAnswerColor = 0;
        Drawable submitBackground = null;
        int submitTextColor = 0;
        int dividerColor = 0;
        Drawable fillBlankBackground = null;
        Drawable seeAnswerIconDrawable = null;
        int seeAnswerNowColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                // read model.isNightMode()
                modelIsNightMode = model.getNightMode();
            }
            // Repeated each pass so observation follows the current model; a null model leaves
            // slot 0 without a LiveData.
            updateLiveDataRegistration(0, modelIsNightMode);

            // read safeUnbox(model.isNightMode().getValue())
            isNightMode = ViewDataBinding.safeUnbox(modelIsNightMode != null ? modelIsNightMode.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(isNightMode) {
                    // These bits mark the branch taken for this pass; the view writes further down
                    // test only the low three bits.
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(isNightMode) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }

            // Each ternary picks the _night resource when isNightMode is true. For example, the
            // answer text gets exam_tiku_my_answer_night in night mode and exam_tiku_my_answer
            // otherwise.
            myAnswerColor = isNightMode ? ViewDataBinding.getColorFromResource(myAnswerView, R.color.exam_tiku_my_answer_night) : ViewDataBinding.getColorFromResource(myAnswerView, R.color.exam_tiku_my_answer);
            submitBackground = isNightMode ? ViewDataBinding.getDrawableFromResource(submitButton, R.drawable.selector_question_submit_enable_state_night) : ViewDataBinding.getDrawableFromResource(submitButton, R.drawable.selector_question_submit_enable_state);
            submitTextColor = isNightMode ? ViewDataBinding.getColorFromResource(submitButton, R.color.selector_question_submit_enable_state_color_night) : ViewDataBinding.getColorFromResource(submitButton, R.color.selector_question_submit_enable_state_color);
            dividerColor = isNightMode ? ViewDataBinding.getColorFromResource(optionDivider, R.color.exam_tiku_analysis_option_divide_line_night) : ViewDataBinding.getColorFromResource(optionDivider, R.color.exam_tiku_analysis_option_divide_line);
            myAnswerTitleColor = isNightMode ? ViewDataBinding.getColorFromResource(myAnswerTitle, R.color.exam_tiku_edit_text_night) : ViewDataBinding.getColorFromResource(myAnswerTitle, R.color.exam_tiku_edit_text);
            fillBlankBackground = isNightMode ? ViewDataBinding.getDrawableFromResource(fillBlankContainer, R.drawable.exam_fill_blank_night) : ViewDataBinding.getDrawableFromResource(fillBlankContainer, R.drawable.exam_fill_blank);
            seeAnswerIconDrawable = isNightMode ? ViewDataBinding.getDrawableFromResource(seeAnswerIcon, R.drawable.icon_exam_see_answer_night) : ViewDataBinding.getDrawableFromResource(seeAnswerIcon, R.drawable.icon_exam_see_answer);
            seeAnswerNowColor = isNightMode ? ViewDataBinding.getColorFromResource(seeAnswerNowView, R.color.exam_tiku_see_answer_now_night) : ViewDataBinding.getColorFromResource(seeAnswerNowView, R.color.exam_tiku_see_answer_now);
            // Computed as the inverse of isNightMode so the two edit views always receive opposite
            // visibility flags.
            isDayMode = ViewDataBinding.safeUnbox(!isNightMode);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.myAnswerTitle.setTextColor(myAnswerTitleColor);
            this.myAnswerView.setTextColor(myAnswerColor);
            ViewBindingAdapter.setBackground(this.submitButton, submitBackground);
            this.submitButton.setTextColor(submitTextColor);
            // The divider's color reaches the view as a background, so the int is wrapped in a
            // drawable.
            ViewBindingAdapter.setBackground(this.optionDivider, Converters.convertColorToDrawable(dividerColor));
            // answerEditView follows the day flag and nightEditContainer the night flag, so
            // switching mode swaps which of the two booleanToVisibility is given true.
            this.answerEditView.setVisibility(ImageBindingAdapters.booleanToVisibility(isDayMode));
            ViewBindingAdapter.setBackground(this.fillBlankContainer, fillBlankBackground);
            this.nightEditContainer.setVisibility(ImageBindingAdapters.booleanToVisibility(isNightMode));
            ImageViewBindingAdapter.setImageDrawable(this.seeAnswerIcon, seeAnswerIconDrawable);
            this.seeAnswerNowView.setTextColor(seeAnswerNowColor);
        }
    }
}
