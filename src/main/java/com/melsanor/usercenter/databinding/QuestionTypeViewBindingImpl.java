/*
 * Generated binding that colors the question progress and type texts from the day/night model.
 * Setting the model, or a change in its nightMode LiveData, sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings then reads and clears the flags under a lock on this binding, re-reads
 * nightMode, re-registers the LiveData observer in slot 0, and picks a night or day color for each
 * text. Every read and write of mDirtyFlags holds that same lock, so a bit set while a rebind runs
 * is kept for the next pass.
 */
package com.melsanor.usercenter.databinding;

import com.melsanor.usercenter.R;
import com.melsanor.usercenter.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class QuestionTypeViewBindingImpl extends QuestionTypeViewBinding  {

    /**
     * Both are null because the layout has no included layouts and no extra views looked up only
     * by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public QuestionTypeViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings scans the root into an array of 3 slots: slot 0 is the root LinearLayout,
        // slot 1 the progress text and slot 2 the type text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private QuestionTypeViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The local field count of 1 is the single observed field, the nightMode LiveData kept in
        // slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags the views carried from the layout. setRootTag then marks the
        // root so the binding can be found from that view.
        this.mboundView0.setTag(null);
        this.tvQuestionProgress.setTag(null);
        this.tvQuestionType.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. executeBindings tests the mask 0x7, so this bit
                // alone is enough to recompute both colors.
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
        // Any id other than BR.dayNight returns false, which tells the caller this layout has no
        // such variable.
        boolean variableSet = true;
        if (BR.dayNight == variableId) {
            setDayNight((com.melsanor.usercenter.questionbank.baseview.DayNightModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDayNight(@Nullable com.melsanor.usercenter.questionbank.baseview.DayNightModel DayNight) {
        this.mDayNight = DayNight;
        synchronized(this) {
            // Bit 0x2 records that the model was replaced. notifyPropertyChanged reports the new
            // dayNight to anything observing this binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dayNight);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the nightMode LiveData registered by updateLiveDataRegistration(0,
                // ...) in executeBindings.
                return onChangeDayNightNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDayNightNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> DayNightNightMode, int fieldId) {
        // A LiveData change is reported with field id BR._all (0). Any other id is ignored, and
        // returning false tells the base that no rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and then clears the flags under the lock, so a bit set after this point
            // belongs to the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read into a local once, so the whole pass works from one value even if
        // setDayNight runs meanwhile.
        com.melsanor.usercenter.questionbank.baseview.DayNightModel dayNight = mDayNight;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> dayNightNightMode = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxDayNightNightModeGetValue = false;
        int dayNightNightModeTvQuestionProgressAndroidColorColorValueT50FfffffTvQuestionProgressAndroidColorColorValue323232 = 0;
        int dayNightNightModeTvQuestionTypeAndroidColorColorValueT50FfffffTvQuestionTypeAndroidColorColorValue666666 = 0;

        // Any of the three bits triggers a full recompute, because both colors depend on the same
        // nightMode value.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model, dayNightNightMode stays null, which unregisters the observer
                // and makes safeUnbox yield false, so day colors are used.
                if (dayNight != null) {
                    // read dayNight.nightMode
                    dayNightNightMode = dayNight.getNightMode();
                }
                // Registering on every pass moves the observer to the LiveData of the current
                // model. safeUnbox then turns a missing value into false, so a model whose
                // nightMode has no value yet also shows day colors.
                updateLiveDataRegistration(0, dayNightNightMode);


                // read androidx.databinding.ViewDataBinding.safeUnbox(dayNight.nightMode.getValue())
                androidxDatabindingViewDataBindingSafeUnboxDayNightNightModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(dayNightNightMode != null ? dayNightNightMode.getValue() : null);
                // read dayNight.nightMode.getValue() ? @android:color/color_value_t50_ffffff : @android:color/color_value_323232
                dayNightNightModeTvQuestionProgressAndroidColorColorValueT50FfffffTvQuestionProgressAndroidColorColorValue323232 = getColorFromResource(tvQuestionProgress, androidxDatabindingViewDataBindingSafeUnboxDayNightNightModeGetValue ? R.color.color_value_t50_ffffff : R.color.color_value_323232);
                // read dayNight.nightMode.getValue() ? @android:color/color_value_t50_ffffff : @android:color/color_value_666666
                dayNightNightModeTvQuestionTypeAndroidColorColorValueT50FfffffTvQuestionTypeAndroidColorColorValue666666 = getColorFromResource(tvQuestionType, androidxDatabindingViewDataBindingSafeUnboxDayNightNightModeGetValue ? R.color.color_value_t50_ffffff : R.color.color_value_666666);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.tvQuestionProgress.setTextColor(dayNightNightModeTvQuestionProgressAndroidColorColorValueT50FfffffTvQuestionProgressAndroidColorColorValue323232);
            // Both colors are applied under the same mask. With night mode true, each text gets
            // color_value_t50_ffffff. With false or null, the progress text gets
            // color_value_323232 and the type text gets color_value_666666.
            this.tvQuestionType.setTextColor(dayNightNightModeTvQuestionTypeAndroidColorColorValueT50FfffffTvQuestionTypeAndroidColorColorValue666666);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dayNight.nightMode
        flag 1 (0x2L): dayNight
        flag 2 (0x4L): null
        flag 3 (0x8L): dayNight.nightMode.getValue() ? @android:color/color_value_t50_ffffff : @android:color/color_value_323232
        flag 4 (0x9L): dayNight.nightMode.getValue() ? @android:color/color_value_t50_ffffff : @android:color/color_value_323232
    flag mapping end*/
    //end
}
