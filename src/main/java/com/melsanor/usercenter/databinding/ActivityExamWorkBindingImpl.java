/*
 * Applies a day or night color scheme to the root layout, title and pager of an inflated layout.
 * Setting a DayNightModel, through setVariable or setDayNightModel, marks a bit in mDirtyFlags,
 * and so does a change to the Boolean LiveData the model exposes. requestRebind later runs
 * executeBindings, which takes and clears those bits under the lock, re-registers the LiveData
 * observer and recolors the views. The constructor calls invalidateAll to force the first full
 * pass.
 */
package com.melsanor.usercenter.databinding;

import com.melsanor.usercenter.R;
import com.melsanor.usercenter.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.melsanor.usercenter.questionbank.ExamControlViewPager;
import com.melsanor.usercenter.questionbank.baseview.DayNightModel;
import com.melsanor.usercenter.questionbank.baseview.ExamToolbarView;


public class ActivityExamWorkBindingImpl extends ActivityExamWorkBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the bindings array; slots 0 to 2, the root, pager and title,
        // are located by mapBindings without these ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exam_tool_bar, 3);
        sViewsWithIds.put(R.id.iv_question_guide, 4);
        sViewsWithIds.put(R.id.iv_setting_guide, 5);
        sViewsWithIds.put(R.id.no_data, 6);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Bit 1 means the night-mode LiveData changed, bit 2 that the model was replaced and bit 4 a
     * full invalidation; any nonzero value means a rebind is pending.
     */
    public long mDirtyFlags = -1;

    public ActivityExamWorkBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Seven slots: the root, the pager and the title, plus the four id-mapped views.
        this(component, root, mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    public ActivityExamWorkBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, index 0, which holds the night-mode
        // LiveData.
        super(component, root, 1, (ExamToolbarView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ZenvetiaNoNetworkLayout) bindings[6], (TextView) bindings[2], (ExamControlViewPager) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.viewPager.setTag(null);

        setRootTag(root);
        // Sets bit 4 so the first executeBindings colors every view even if no model is ever set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the initial -1 becomes exactly 4.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any other variable id, so the caller knows this binding ignored it.
        if (BR.dayNightModel == variableId) {
            setDayNightModel((DayNightModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDayNightModel(@Nullable DayNightModel dayNightModel) {
        this.mDayNightModel = dayNightModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        // Notifies listeners on this binding that dayNightModel changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.dayNightModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the LiveData registered in executeBindings; no other slot exists, so
                // any other id returns false.
                return onChangeLiveData((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeLiveData(MutableLiveData<Boolean> liveData, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 1, and returning true tells the framework
        // a rebind is needed.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change arriving during the pass
            // sets new bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorRes2Bg = 0;
        int colorRes3Bg = 0;
        int titleTextColor = 0;
        int viewPagerBgColor = 0;
        DayNightModel dayNightModel = mDayNightModel;
        LiveData<Boolean> nightModeLiveData = null;

        if ((dirtyFlags & 7) != 0) {

            if (dayNightModel != null) {
                //read day night status
                nightModeLiveData = dayNightModel.getNightMode();
            }
            // Re-registering on each pass moves the observer to the current model's LiveData;
            // passing null when there is no model drops the old registration.
            updateLiveDataRegistration(0, nightModeLiveData);

            Boolean nightModeObjGet = nightModeLiveData != null ? nightModeLiveData.getValue() : null;
            // safeUnbox turns a null value into false, so a missing model or an unset LiveData
            // falls back to the day colors.
            boolean nightMode = ViewDataBinding.safeUnbox(nightModeObjGet);
            if ((dirtyFlags & 7) != 0) {
                if (nightMode) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }

                dirtyFlags |= nightMode ? 0x400L : 0x200L;
            }

            // color bg :
            colorRes2Bg = getColorFromResource(this.titleView, nightMode ? R.color.color_value_3c5f96 : R.color.color_day_mode);

            // color text view from resource:
            titleTextColor = getColorFromResource(this.titleView, nightMode ? R.color.color_value_t50_ffffff : R.color.white);

            // root background
            colorRes3Bg = getColorFromResource(this.rootLayout, nightMode ? R.color.exam_work_tiku_bg_night : R.color.exam_work_tiku_bg);

            // Pager and root read the same pair of color resources, so in either mode they share
            // one background color.
            viewPagerBgColor = getColorFromResource(this.viewPager, nightMode ? R.color.exam_work_tiku_bg_night : R.color.exam_work_tiku_bg);
        }
        // Any of bits 1, 2 or 4 recolors all views; for example, after setDayNightModel the flags
        // are 2, 2 & 7 = 2, so the root, title and pager are all updated.
        if ((dirtyFlags & 7) != 0) {
            // set bg
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(colorRes3Bg));
            // The title takes its background from one color pair and its text color from a
            // separate pair.
            ViewBindingAdapter.setBackground(this.titleView, Converters.convertColorToDrawable(colorRes2Bg));

            // set text color from res
            this.titleView.setTextColor(titleTextColor);

            // set vp background :
            ViewBindingAdapter.setBackground(this.viewPager, Converters.convertColorToDrawable(viewPagerBgColor));
        }
    }
}
