/*
 * Binds a HomeMyCourseViewModel to a two-tab header, with a today tab and a my-course tab in a
 * LinearLayout above a RecyclerView. The view model's ObservableInt tabStatus chooses which tab
 * text is red and passes a selected flag, with its ObservableField drawable, to each tab's
 * background. Its ObservableFloat slides the tab container horizontally. Each observable sits in a
 * local slot, so its change sets a dirty bit and executeBindings recomputes only the affected
 * parts. Tab clicks return through onItemClick with ids 1 and 2 and call the matching switch
 * method on the view model.
 */
package com.melsanor.zikao.xintiku.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melsanor.zikao.xintiku.R;

public class LayoutHomeCourseBindingImpl extends LayoutHomeCourseBinding implements com.melsanor.zikao.xintiku.common.listener.PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;
    static {
        includedLayouts = null;
        // The recyclerView has an id but no binding expression, so it is found by id and placed at
        // bindings index 4.
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.recyclerView, 4);
    }
    /**
     * Bits: 0x1 tabStatus, 0x2 tabsTranslationX, 0x4 tabDrawable, 0x8 view model replaced and 0x10
     * full invalidation.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView todayTabView;
    @NonNull
    private final android.widget.TextView myCourseTabView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener myCourseClickListener;
    @Nullable
    private final android.view.View.OnClickListener todayTaskClickListener;

    public LayoutHomeCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sparseIntArray));
    }
    private LayoutHomeCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local slots: 0 tabStatus, 1 tabsTranslationX and 2 tabDrawable, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.tabsLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.todayTabView = (android.widget.TextView) bindings[2];
        this.todayTabView.setTag(null);
        this.myCourseTabView = (android.widget.TextView) bindings[3];
        this.myCourseTabView.setTag(null);
        setRootTag(root);
        // listeners
        myCourseClickListener = new com.melsanor.zikao.xintiku.common.listener.PositionClickListener(this, 2);
        todayTaskClickListener = new com.melsanor.zikao.xintiku.common.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (161 == variableId) {
            setViewModel((com.melsanor.zikao.xintiku.ui.main.HomeMyCourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.melsanor.zikao.xintiku.ui.main.HomeMyCourseViewModel ViewModel) {
        // 0x8 lies in all three observable masks, so a new view model makes every observable be
        // re-read and re-registered from it.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 means the observable's value changed; returning true requests a rebind, and
        // unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onTabStatusChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onTabsTranslationXChanged((androidx.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onTabDrawableChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onTabStatusChanged(androidx.databinding.ObservableInt TabStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onTabsTranslationXChanged(androidx.databinding.ObservableFloat TabsTranslationX, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onTabDrawableChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> TabDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tabStatusDerived = 0;
        androidx.databinding.ObservableInt tabStatus = null;
        int myCourseTabStatusDerivedMyCourseTabViewAndroidColorColor_red_ce0000MyCourseTabViewAndroidColorColor_black_323232 = 0;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> tabDrawable = null;
        float tabsTranslationXFloat = 0f;
        androidx.databinding.ObservableFloat tabsTranslationX = null;
        android.graphics.drawable.Drawable tabDrawableGet = null;
        com.melsanor.zikao.xintiku.ui.main.HomeMyCourseViewModel viewModel = this.viewModel;
        int myCourseTabStatusDerivedMyCourseTabViewAndroidColorColor_red_ce0000TodayTabViewAndroidColorColor_black_323232 = 0;
        boolean myCourseTabStatusDerived = false;
        boolean myCourseTabStatusDerivedTodayTabStatusDerived = false;

        // 0x1d means tabStatus or tabDrawable changed, the view model was replaced, or a full
        // invalidation; both observables are read and registered together.
        if ((dirtyFlags & 0x1dL) != 0) {

            if (viewModel != null) {
                // read viewModel.tabStatus
                tabStatus = viewModel.tabStatus;
                // read viewModel.tabDrawable
                tabDrawable = viewModel.tabDrawable;
            }
            // Registering null when the view model or its field is null drops any listener left on
            // that slot from an earlier view model.
            updateRegistration(0, tabStatus);
            updateRegistration(2, tabDrawable);


            // With no tabStatus, tabStatusDerived stays 0, so the today tab is treated as
            // selected.
            if (tabStatus != null) {
                // read viewModel.tabStatus.get()
                tabStatusDerived = tabStatus.get();
            }
            if ((dirtyFlags & 0x1dL) != 0) {
                if (tabDrawable != null) {
                    // read viewModel.tabDrawable.get()
                    tabDrawableGet = tabDrawable.get();
                }
            }


            // read viewModel.tabStatus == 1
            myCourseTabStatusDerived = (tabStatusDerived == 1);
            // read viewModel.tabStatus == 0
            myCourseTabStatusDerivedTodayTabStatusDerived = (tabStatusDerived == 0);
            // These bits go only into the local copy and record which side of each test applies;
            // mDirtyFlags is not touched.
            if((dirtyFlags & 0x19L) != 0) {
                if(myCourseTabStatusDerived) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x19L) != 0) {
                if(myCourseTabStatusDerivedTodayTabStatusDerived) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // 0x19 leaves out the drawable bit, so a drawable-only change skips the colors.
            // Example: tabStatus 1 makes my-course red and today black, 0 does the reverse, and
            // any other value such as 2 leaves both black.
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.tabStatus == 1 ? @color/color_red_ce0000 : @color/color_black_323232
                myCourseTabStatusDerivedMyCourseTabViewAndroidColorColor_red_ce0000MyCourseTabViewAndroidColorColor_black_323232 = myCourseTabStatusDerived ? getColorFromResource(myCourseTabView, R.color.color_red_ce0000) : getColorFromResource(myCourseTabView, R.color.color_black_323232);
                // read viewModel.tabStatus == 0 ? @color/color_red_ce0000 : @color/color_black_323232
                myCourseTabStatusDerivedMyCourseTabViewAndroidColorColor_red_ce0000TodayTabViewAndroidColorColor_black_323232 = (myCourseTabStatusDerivedTodayTabStatusDerived) ? getColorFromResource(todayTabView, R.color.color_red_ce0000) : getColorFromResource(todayTabView, R.color.color_black_323232);
            }
        }
        // 0x1a means the translation changed, the view model was replaced, or a full invalidation.
        if ((dirtyFlags & 0x1aL) != 0) {

            if (viewModel != null) {
                // read viewModel.tabsTranslationX
                tabsTranslationX = viewModel.tabsTranslationX;
            }
            updateRegistration(1, tabsTranslationX);


            if (tabsTranslationX != null) {
                // read viewModel.tabsTranslationX.get()
                tabsTranslationXFloat = tabsTranslationX.get();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // setTranslationX exists only from API 11, hence the check.
            if(getBuildSdkInt() >= 11) {

                tabsLayout.setTranslationX(tabsTranslationXFloat);
            }
        }
        // The listeners are final and never change, so they are attached only on a full
        // invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.todayTabView.setOnClickListener(todayTaskClickListener);
            this.myCourseTabView.setOnClickListener(myCourseClickListener);
        }
        // The colors were computed under this same mask; outside it the locals would still be 0.
        if ((dirtyFlags & 0x19L) != 0) {

            this.todayTabView.setTextColor(myCourseTabStatusDerivedMyCourseTabViewAndroidColorColor_red_ce0000TodayTabViewAndroidColorColor_black_323232);
            this.myCourseTabView.setTextColor(myCourseTabStatusDerivedMyCourseTabViewAndroidColorColor_red_ce0000MyCourseTabViewAndroidColorColor_black_323232);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

                // Each tab receives its own selected flag and the shared drawable; with tabStatus
                // 2 both receive false.
                com.melsanor.zikao.xintiku.ui.main.HomeMyCourseViewModel.setBackground(this.todayTabView, myCourseTabStatusDerivedTodayTabStatusDerived, tabDrawableGet);
                com.melsanor.zikao.xintiku.ui.main.HomeMyCourseViewModel.setBackground(this.myCourseTabView, myCourseTabStatusDerived, tabDrawableGet);
        }
    }
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // viewModel
        com.melsanor.zikao.xintiku.ui.main.HomeMyCourseViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Ids 1 and 2 match the listeners built in the constructor and other ids do nothing; a
        // null view model turns a click into a no-op.
        switch(callbackArg_0) {
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.switchTodayTask();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.switchMyCourse();
                }
                break;
            }
        }
    }
}
