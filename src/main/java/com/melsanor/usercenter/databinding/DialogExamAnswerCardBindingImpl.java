/*
 * Applies day or night styling to an exam answer-card dialog from a bound DayNightModel. Setting
 * the model, or a change in its night-mode LiveData, marks bits in mDirtyFlags and requests a
 * rebind. executeBindings then copies and clears those bits and reads the current Boolean. It
 * picks a day or night drawable or color for each styled view and pushes them all onto the views.
 * The constructor maps the inflated layout into 17 slots, clears the binding tags and calls
 * invalidateAll, so the first pass styles everything; only icons, colors and backgrounds are bound
 * here, no text content.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.usercenter.questionbank.baseview.DayNightModel;
import com.melsanor.usercenter.questionbank.baseview.MaxHeightRelativeLayout;


public class DialogExamAnswerCardBindingImpl extends DialogExamAnswerCardBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions, mapped to their slots 14, 15 and 16 in the
     * bindings array; the bound views in slots 0 to 13 are located through the tags the layout
     * gives them.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.max_rv, 14);
        sViewsWithIds.put(R.id.rv_exam_card, 15);
        sViewsWithIds.put(R.id.ll_restart, 16);
    }
    /**
     * Bit 0x1 marks a change in the night-mode LiveData, 0x2 a new dayNightModel and 0x4 a full
     * invalidation. Starting at -1, with every bit set, keeps hasPendingBindings true until the
     * constructor's invalidateAll narrows it to 0x4. Every read and write happens under
     * synchronized(this).
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final TextView mboundView10;
    @NonNull
    public final TextView mboundView11;
    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final TextView mboundView5;
    @NonNull
    public final TextView mboundView6;
    @NonNull
    public final TextView mboundView7;
    @NonNull
    public final TextView mboundView9;

    public DialogExamAnswerCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 is the highest slot index, 16, plus one; mapBindings fills the array from the
        // inflated root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public DialogExamAnswerCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the night-mode LiveData, registered
        // as field 0. The other arguments hand the named views, cast from their slots, to the base
        // class.
        super(bindingComponent, root, 1
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[16]
            , (MaxHeightRelativeLayout) bindings[14]
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[15]
            , (TextView) bindings[1]
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            );
        // Tags on bound views only serve to locate them during mapBindings, so each is cleared
        // once the view is held; setRootTag then ties the root view to this binding.
        this.closeButton.setTag(null);
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        this.submitText.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, so every view gets styled even if no model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the initial -1; 0x4 lies inside the 0x7
                // mask, so the next pass recomputes every value.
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
            setDayNightModel((DayNightModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDayNightModel(@Nullable DayNightModel DayNightModel) {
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
                return onNightModeChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives as BR._all and sets bit 0x1; any other fieldId is ignored and
     * returns false.
     */
    public final boolean onNightModeChanged(MutableLiveData<Boolean> NightMode, int fieldId) {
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
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DayNightModel dayNightModel = mDayNightModel;
        Drawable closeButtonDrawable = null;
        int leftPanelColor = 0;
        int rightPanelColor = 0;
        Drawable answeredDrawable = null;
        int answeredColor = 0;
        Drawable unansweredDrawable = null;
        int unansweredColor = 0;
        Drawable rightDrawable = null;
        int rightColor = 0;
        Drawable wrongDrawable = null;
        int wrongColor = 0;
        Drawable halfDrawable = null;
        int halfColor = 0;
        Drawable answeringDrawable = null;
        int answeringColor = 0;
        Drawable skippedDrawable = null;
        int skippedColor = 0;
        Drawable headerBackground = null;
        int titleColor = 0;
        Drawable countBackground = null;
        int countColor = 0;
        int submitColor = 0;

        // Any of the three bits means night mode may have changed, so all values are recomputed
        // together.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Boolean> nightMode = null;
            if (dayNightModel != null) {
                nightMode = dayNightModel.getNightMode();
            }
            // Moves the observer to the current model's LiveData and drops the one on a previous
            // model; a null model or null LiveData just unregisters, so changes on an old model no
            // longer reach this binding.
            updateLiveDataRegistration(0, nightMode);
            // safeUnbox turns a missing value into false, so a LiveData that holds no value yet
            // shows the day resources.
            boolean night = safeUnbox(nightMode != null ? nightMode.getValue() : null);
            if ((dirtyFlags & 0x7L) != 0) {
                // record which branch every night-mode dependent expression took
                if (night) {
                    // The night and day branches set disjoint groups of bits in the local copy
                    // only; mDirtyFlags is not touched here.
                    dirtyFlags |= 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L | 0x100000L
                            | 0x400000L | 0x1000000L | 0x4000000L | 0x10000000L | 0x40000000L | 0x100000000L
                            | 0x400000000L | 0x1000000000L | 0x4000000000L | 0x10000000000L | 0x40000000000L
                            | 0x100000000000L | 70368744177664L;
                } else {
                    dirtyFlags |= 8L | 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L | 0x80000L | 0x200000L
                            | 0x800000L | 0x2000000L | 0x8000000L | 0x20000000L | 0x80000000L | 0x200000000L
                            | 0x800000000L | 0x2000000000L | 0x8000000000L | 0x20000000000L | 0x80000000000L
                            | 35184372088832L;
                }
            }
            // Each value picks a resource by night and resolves it through the target view's
            // context. For example, with night true mboundView6 gets color_value_t50_ffffff and
            // icon_half_night; with night false it gets color_value_666666 and icon_half.
            halfColor = getColorFromResource(this.mboundView6,
                    night ? R.color.color_value_t50_ffffff : R.color.color_value_666666);
            answeredDrawable = getDrawableFromResource(this.mboundView10,
                    night ? R.drawable.icon_has_answer_exam_night : R.drawable.icon_has_answer_exam);
            submitColor = getColorFromResource(this.submitText,
                    night ? R.color.color_value_t50_ffffff : R.color.color_value_323232);
            wrongColor = getColorFromResource(this.mboundView5,
                    night ? R.color.color_value_t50_ffffff : R.color.color_value_666666);
            answeringColor = getColorFromResource(this.mboundView7,
                    night ? R.color.color_value_t50_ffffff : R.color.color_value_666666);
            unansweredDrawable = getDrawableFromResource(this.mboundView11,
                    night ? R.drawable.icon_un_exam_night : R.drawable.icon_un_exam);
            rightDrawable = getDrawableFromResource(this.mboundView4,
                    night ? R.drawable.icon_right_night : R.drawable.icon_right);
            countBackground = getDrawableFromResource(this.countText,
                    night ? R.drawable.exam_answer_card_btn_night : R.drawable.exam_answer_card_btn);
            headerBackground = getDrawableFromResource(this.headerLayout,
                    night ? R.drawable.exam_work_dialog_night : R.drawable.exam_work_dialog);
            wrongDrawable = getDrawableFromResource(this.mboundView5,
                    night ? R.drawable.icon_wrong_night : R.drawable.icon_wrong);
            unansweredColor = getColorFromResource(this.mboundView11,
                    night ? R.color.color_value_t50_ffffff : R.color.color_value_666666);
            leftPanelColor = getColorFromResource(this.leftPanel,
                    night ? R.color.color_value_3b3d4c : R.color.color_value_fafafa);
            answeringDrawable = getDrawableFromResource(this.mboundView7,
                    night ? R.drawable.icon_answering_exam_night : R.drawable.icon_answering_exam);
            closeButtonDrawable = getDrawableFromResource(this.closeButton,
                    night ? R.drawable.exam_setting_close_up_night : R.drawable.exam_setting_close_up);
            answeredColor = getColorFromResource(this.mboundView10,
                    night ? R.color.color_value_t50_ffffff : R.color.color_value_666666);
            rightPanelColor = getColorFromResource(this.rightPanel,
                    night ? R.color.color_value_3b3d4c : R.color.color_value_fafafa);
            skippedDrawable = getDrawableFromResource(this.mboundView9,
                    night ? R.drawable.icon_answering_exam_night : R.drawable.icon_answering_exam);
            halfDrawable = getDrawableFromResource(this.mboundView6,
                    night ? R.drawable.icon_half_night : R.drawable.icon_half);
            skippedColor = getColorFromResource(this.mboundView9,
                    night ? R.color.color_value_t50_ffffff : R.color.color_value_666666);
            countColor = getColorFromResource(this.countText,
                    night ? R.color.color_value_t50_ffffff : R.color.color_day_mode);
            titleColor = getColorFromResource(this.titleText,
                    night ? R.color.color_value_t50_ffffff : R.color.color_value_323232);
            rightColor = getColorFromResource(this.mboundView4,
                    night ? R.color.color_value_t50_ffffff : R.color.color_value_666666);
        }
        // Applying happens under the same mask test, so when no bit in 0x7 is set the views keep
        // their last styling instead of being reset to the null and 0 defaults above.
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.closeButton, closeButtonDrawable);
            // Panel colors are plain ints, so they are wrapped as color drawables before being set
            // as backgrounds.
            ViewBindingAdapter.setBackground(this.leftPanel, Converters.convertColorToDrawable(leftPanelColor));
            ViewBindingAdapter.setBackground(this.rightPanel, Converters.convertColorToDrawable(rightPanelColor));
            // Each labeled TextView gets its icon on the start side and its text color as a pair,
            // both chosen by the same night value.
            TextViewBindingAdapter.setDrawableStart(this.mboundView10, answeredDrawable);
            this.mboundView10.setTextColor(answeredColor);
            TextViewBindingAdapter.setDrawableStart(this.mboundView11, unansweredDrawable);
            this.mboundView11.setTextColor(unansweredColor);
            TextViewBindingAdapter.setDrawableStart(this.mboundView4, rightDrawable);
            this.mboundView4.setTextColor(rightColor);
            TextViewBindingAdapter.setDrawableStart(this.mboundView5, wrongDrawable);
            this.mboundView5.setTextColor(wrongColor);
            TextViewBindingAdapter.setDrawableStart(this.mboundView6, halfDrawable);
            this.mboundView6.setTextColor(halfColor);
            TextViewBindingAdapter.setDrawableStart(this.mboundView7, answeringDrawable);
            this.mboundView7.setTextColor(answeringColor);
            TextViewBindingAdapter.setDrawableStart(this.mboundView9, skippedDrawable);
            this.mboundView9.setTextColor(skippedColor);
            ViewBindingAdapter.setBackground(this.headerLayout, headerBackground);
            this.titleText.setTextColor(titleColor);
            ViewBindingAdapter.setBackground(this.countText, countBackground);
            this.countText.setTextColor(countColor);
            this.submitText.setTextColor(submitColor);
        }
    }
}
