/*
 * Binds a pair of clickable text views, a tabs layout and a recycler view to a course view model.
 * Three observables on the model are registered at local ids 0, 1 and 2 (tab status, tabs
 * translation and tab drawable) and set dirty bits 0x1, 0x2 and 0x4. A new model sets 0x8 and a
 * full invalidation sets 0x10. executeBindings uses masks built from these bits to decide which of
 * three things to refresh: the text colours and backgrounds from the status, the horizontal
 * translation of the tabs layout, or the click listeners. A click routes back through onClick to
 * switchTodayTask or switchMyCourse on the current model.
 */
package com.melsanor.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.usercenter.core.BR;
import app.usercenter.core.ColorRes;
import app.usercenter.core.IdRes;
import app.usercenter.core.generated.callback.ClickHandler;

public class LayoutHomeCourseBindingImpl extends LayoutHomeCourseBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The recycler view is the only id-mapped slot. Slots 0 to 3 hold the root, the tabs
        // layout and the two text views, and the array is sized 5.
        sViewsWithIds.put(IdRes.recyclerView, 4);
    }
    /**
     * Every bit starts set, so a bind is pending before invalidateAll resets the flags to 0x10.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public LayoutHomeCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LayoutHomeCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields: tab status, tabs translation and tab drawable.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.tabsLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        // Each ClickHandler reports its id to onClick. Id 1 is attached to mboundView2 and id 2 to
        // mboundView3 in executeBindings.
        mCallback1 = new ClickHandler(this, 1);
        // This call must come after the listeners are created, because the full-invalidation bit
        // 0x10 it sets is the only bit that attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone reaches every branch. It is part of masks 0x1d, 0x19 and 0x1a and is
                // the only bit that sets the listeners.
                mDirtyFlags = 0x10L;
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
        // Any other variable id returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.melsanor.usercenter.ui.main.HomeMyCourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is part of every value mask, so all three observables are read again and
     * re-registered from the new model. With a null model the status reads 0, so mboundView2 takes
     * color_red_ce0000 and the translation becomes 0.
     */
    public void setViewModel(@Nullable com.melsanor.usercenter.ui.main.HomeMyCourseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These ids match the registrations made in executeBindings.
                return onTabStatusChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onTabsTranslationChanged((androidx.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onTabDrawableChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks the status dirty. Any other property id returns false.
     */
    public final boolean onTabStatusChanged(androidx.databinding.ObservableInt TabStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A BR._all notification sets the translation bit 0x2, which refreshes only the tabs layout
     * position.
     */
    public final boolean onTabsTranslationChanged(androidx.databinding.ObservableFloat TabsTranslation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A BR._all notification sets bit 0x4, which refreshes the backgrounds but not the text
     * colours.
     */
    public final boolean onTabDrawableChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> TabDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps changes that arrive during the
            // bind for the next pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt viewModelTabStatus = null;
        androidx.databinding.ObservableFloat viewModelTabsTranslationX = null;
        int viewModelTabStatusGet = 0;
        float viewModelTabsTranslationXGet = 0f;
        boolean viewModelTabStatusGetEq0 = false;
        boolean viewModelTabStatusGetEq1 = false;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelTabDrawable = null;
        com.melsanor.usercenter.ui.main.HomeMyCourseViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelTabDrawableGet = null;
        int mboundView2TextColor = 0;
        int mboundView3TextColor = 0;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Mask 0x1d covers status, drawable, new model and full invalidation. Status and
            // drawable are read together because the backgrounds depend on both.
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tabStatus
                        viewModelTabStatus = viewModel.tabStatus;
                        // read viewModel.tabDrawable
                        viewModelTabDrawable = viewModel.tabDrawable;
                    }
                    // Moves the observations to the current fields, or drops them when the model
                    // or a field is null.
                    updateRegistration(0, viewModelTabStatus);
                    updateRegistration(2, viewModelTabDrawable);

                    if (viewModelTabStatus != null) {
                        // read viewModel.tabStatus.get()
                        viewModelTabStatusGet = viewModelTabStatus.get();
                    }
                    if (viewModelTabDrawable != null) {
                        // read viewModel.tabDrawable.get()
                        viewModelTabDrawableGet = viewModelTabDrawable.get();
                    }

                    // read viewModel.tabStatus.get() == 0
                    viewModelTabStatusGetEq0 = (viewModelTabStatusGet) == (0);
                    // read viewModel.tabStatus.get() == 1
                    viewModelTabStatusGetEq1 = (viewModelTabStatusGet) == (1);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelTabStatusGetEq1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelTabStatusGetEq0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // The colours depend only on the status, so mask 0x19 leaves out the drawable bit,
                // and a drawable change alone skips recolouring. For example, status 1 gives
                // mboundView3 color_red_ce0000 and mboundView2 color_black_323232, while status 2
                // gives both views the black colour.
                if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.tabStatus.get() == 1 ? color_red_ce0000 : color_black_323232
                    mboundView3TextColor = androidx.databinding.ViewDataBinding.getColorFromResource(mboundView3, viewModelTabStatusGetEq1 ? ColorRes.color_red_ce0000 : ColorRes.color_black_323232);
                    // read viewModel.tabStatus.get() == 0 ? color_red_ce0000 : color_black_323232
                    mboundView2TextColor = androidx.databinding.ViewDataBinding.getColorFromResource(mboundView2, viewModelTabStatusGetEq0 ? ColorRes.color_red_ce0000 : ColorRes.color_black_323232);
                }
            }
            // Mask 0x1a covers the translation bit, a new model and a full invalidation. A null
            // model or field leaves the translation at 0f.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tabsTranslationX
                        viewModelTabsTranslationX = viewModel.tabsTranslationX;
                    }
                    updateRegistration(1, viewModelTabsTranslationX);

                    if (viewModelTabsTranslationX != null) {
                        // read viewModel.tabsTranslationX.get()
                        viewModelTabsTranslationXGet = viewModelTabsTranslationX.get();
                    }
            }
        }
        // setTranslationX needs API 11, so on older builds the layout keeps its position.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 11

            if(getBuildSdkInt() >= 11) this.tabsLayout.setTranslationX(viewModelTabsTranslationXGet);
        }
        // Only a full invalidation attaches the listeners. A new model needs no reattachment,
        // because onClick reads mViewModel at click time.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView2.setTextColor(mboundView2TextColor);
            this.mboundView3.setTextColor(mboundView3TextColor);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // Both views receive the same drawable. Each call passes whether the status equals
            // that view's index, which is 0 for mboundView2 and 1 for mboundView3.
            com.melsanor.usercenter.ui.main.HomeMyCourseViewModel.setBackground(this.mboundView2, viewModelTabStatusGetEq0, viewModelTabDrawableGet);
            com.melsanor.usercenter.ui.main.HomeMyCourseViewModel.setBackground(this.mboundView3, viewModelTabStatusGetEq1, viewModelTabDrawableGet);
        }
    }

    /**
     * The model is read when the click happens, so a click made while no model is set does
     * nothing.
     */
    @Override
    public final void onClick(int _internalCallbackModuleId, android.view.View _internalCallbackArg0) {
    switch (_internalCallbackModuleId) {
        case 1: {
            com.melsanor.usercenter.ui.main.HomeMyCourseViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.switchTodayTask();
            }
            break;
        }
        case 2: {
            com.melsanor.usercenter.ui.main.HomeMyCourseViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.switchMyCourse();
            }
            break;
        }
    }
}
}
