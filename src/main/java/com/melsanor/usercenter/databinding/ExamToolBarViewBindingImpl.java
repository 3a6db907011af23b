/*
 * Binds a toolbar layout of seven views to a DayNightModel so that its background colours, three
 * icons, chronometer text colour and progress-bar background switch between day and night
 * resources. Setting the model sets bit 0x2 of mDirtyFlags, a change in the model's night-mode
 * LiveData sets 0x1, and invalidateAll sets 0x4; each then asks for a rebind. executeBindings
 * takes and clears those bits under the object's lock, reads the current night-mode value, picks
 * one resource per view and applies them all in the same pass. Any one of the three bits refreshes
 * every view.
 */
package com.melsanor.usercenter.databinding;

import com.melsanor.usercenter.R;
import com.melsanor.usercenter.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public class ExamToolBarViewBindingImpl extends ExamToolBarViewBinding {

    /**
     * Neither included layouts nor id-mapped views are used here, so mapBindings finds every bound
     * view through its layout tag, and the constructor clears each tag once the view is mapped.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Pending-change bits: 0x1 means the night-mode LiveData changed, 0x2 means the model was
     * replaced, and 0x4 means full invalidation. The field starts at -1, with every bit set, so
     * hasPendingBindings already reports true before the constructor's invalidateAll narrows it to
     * 0x4.
     */
    public long mDirtyFlags = -1L;

    public ExamToolBarViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 7 views from root into an array whose indices match the casts in the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ExamToolBarViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single LiveData slot 0
        // handled in onFieldChange. Array order differs from parameter order: bindings[5] is the
        // frame layout and bindings[0] is the root relative layout.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Chronometer) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.frameLayout.setTag(null);
        this.imageViewFirst.setTag(null);
        this.imageViewSecond.setTag(null);
        this.imageViewThird.setTag(null);
        this.relativeLayout.setTag(null);
        this.chronometer.setTag(null);
        this.textView.setTag(null);
        // invalidateAll comes last, so the first pass runs only after every view field has been
        // assigned and its tag cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites the bits instead of ORing them in, because 0x4 alone
                // already passes the 0x7 mask in executeBindings and refreshes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the dayNightModel id is accepted. Any other id returns false and leaves the binding
        // untouched.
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
        // Only the dirty bit is changed under the lock; the field itself is written before it.
        // notifyPropertyChanged tells observers of this binding about the new model, and
        // requestRebind schedules executeBindings.
        this.mDayNightModel = DayNightModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dayNightModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the night-mode LiveData registered in executeBindings, is observed.
        // Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDayNightLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDayNightLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> DayNightLiveData, int fieldId) {
        // Only a change reported for the whole object (BR._all) marks the views dirty. Returning
        // true tells the caller that a rebind is needed.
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
        // The bits are copied and cleared under the lock. Bits set by another thread while the
        // views are being updated therefore stay in mDirtyFlags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> DayNightLiveDataNightMode = null;
        android.graphics.drawable.Drawable cardDrawable = null;
        java.lang.Boolean DayNightLiveDataNightModeGetValue = null;
        boolean dayNightModelNightMode = false;
        android.graphics.drawable.Drawable backDrawable = null;
        android.graphics.drawable.Drawable progressBarDrawable = null;
        android.graphics.drawable.Drawable settingDrawable = null;
        com.melsanor.usercenter.questionbank.baseview.DayNightModel dayNightModel = this.mDayNightModel;
        int backgroundColor = 0;
        int frameLayoutColor = 0;
        int chronometerTextColor = 0;

        // Example: after setDayNightModel alone, dirtyFlags is 0x2, and 0x2 & 0x7 is nonzero, so
        // all seven resources are recomputed.
        if ((dirtyFlags & 0x7L) != 0) {



                if (dayNightModel != null) {
                    // read dayNightModel.nightMode
                    DayNightLiveDataNightMode = dayNightModel.getNightMode();
                }
                // Registration is renewed on every pass so the binding watches the current model's
                // LiveData. When there is no model, null is passed, which drops the earlier
                // observation.
                updateLiveDataRegistration(0, DayNightLiveDataNightMode);


                // A null model, a null LiveData or a null value all leave the Boolean null.
                // safeUnbox turns null into false, so the toolbar falls back to the day resources.
                if (DayNightLiveDataNightMode != null) {
                    // read dayNightModel.nightMode.getValue()
                    DayNightLiveDataNightModeGetValue = DayNightLiveDataNightMode.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(dayNightModel.nightMode.getValue())
                dayNightModelNightMode = androidx.databinding.ViewDataBinding.safeUnbox(DayNightLiveDataNightModeGetValue);
            // The chosen branch is recorded only in the local copy: night mode sets bits 0x10
            // through 0x10000, and day mode sets the bits between them.
            if((dirtyFlags & 0x7L) != 0) {
                if(dayNightModelNightMode) {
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


                // read dayNightModelNightMode ? @drawable/btn_exam_card_night : @drawable/btn_exam_card
                cardDrawable = androidx.databinding.ViewDataBinding.getDrawableFromResource(imageViewSecond, dayNightModelNightMode ? R.drawable.btn_exam_card_night : R.drawable.btn_exam_card);
                // read dayNightModelNightMode ? @color/color_value_t50_ffffff : @color/color_value_323232
                chronometerTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(chronometer, dayNightModelNightMode ? R.color.color_value_t50_ffffff : R.color.color_value_323232);
                // read dayNightModelNightMode ? @color/color_value_1affffff : @color/color_value_1aff7767
                frameLayoutColor = androidx.databinding.ViewDataBinding.getColorFromResource(frameLayout, dayNightModelNightMode ? R.color.color_value_1affffff : R.color.color_value_1aff7767);
                // read dayNightModelNightMode ? @drawable/exam_progress_bar_night : @drawable/exam_progress_bar
                progressBarDrawable = androidx.databinding.ViewDataBinding.getDrawableFromResource(textView, dayNightModelNightMode ? R.drawable.exam_progress_bar_night : R.drawable.exam_progress_bar);
                // read dayNightModelNightMode ? @color/color_value_2e303b : @color/white
                backgroundColor = androidx.databinding.ViewDataBinding.getColorFromResource(relativeLayout, dayNightModelNightMode ? R.color.color_value_2e303b : R.color.white);
                // read dayNightModelNightMode ? @drawable/btn_exam_setting_night : @drawable/btn_exam_setting
                settingDrawable = androidx.databinding.ViewDataBinding.getDrawableFromResource(imageViewThird, dayNightModelNightMode ? R.drawable.btn_exam_setting_night : R.drawable.btn_exam_setting);
                // read dayNightModelNightMode ? @drawable/exam_work_btn_back_night : @drawable/exam_work_btn_back
                backDrawable = androidx.databinding.ViewDataBinding.getDrawableFromResource(imageViewFirst, dayNightModelNightMode ? R.drawable.exam_work_btn_back_night : R.drawable.exam_work_btn_back);
            }
        // All seven values are applied in the same pass. The two colours become backgrounds
        // through convertColorToDrawable, while the chronometer receives its colour as text
        // colour.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.frameLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(frameLayoutColor));
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewFirst, backDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewSecond, cardDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewThird, settingDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.relativeLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            this.chronometer.setTextColor(chronometerTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView, progressBarDrawable);
        }
    }
}
