/*
 * Binds a home screen layout to two view models. The observable tabStatus and tabDrawable of a
 * HomeMyCourseViewModel set the text colour and background of two tab TextViews. The
 * intentSchedule handler of a HomeVipLearnViewModel is attached to the title view. Setters and
 * observable callbacks set bits in mDirtyFlags and request a rebind; executeBindings then copies
 * and clears those bits and updates only the views whose bits are set. Tab clicks go through
 * PositionClickListener instances that call onItemClick with source id 1 or 2, which calls the
 * matching switch method on the current course view model.
 */
package com.melsanor.zikao.xintiku.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsanor.zikao.xintiku.R;

public class FragmentHomevipBindingImpl extends FragmentHomevipBinding implements com.melsanor.zikao.xintiku.common.listener.PositionClickListener.PositionClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views without binding expressions to their slots in the array that mapBindings
        // fills: slots 0 to 3 are the root, the two tabs and the title, and 4 to 7 are listed
        // here, eight slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.nav_container, 5);
        sViewsWithIds.put(R.id.tv_mycoruse_title, 6);
        sViewsWithIds.put(R.id.layout_tabs, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView todayTaskTab;
    @NonNull
    private final android.widget.TextView myCourseTab;
    // variables
    private ScheduleClickListener mSchedule;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentHomevipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and returns the eight-slot array that the
        // private constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentHomevipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observables this binding tracks (tabStatus at local id 0,
        // tabDrawable at local id 1), and it must match the cases in onFieldChange; each cast
        // relies on the slot order above.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.zenvetia.core.PostRecyclerView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags on the views found during mapping so they no longer carry binding
        // markers.
        this.rootLayout.setTag(null);
        this.todayTaskTab = (android.widget.TextView) bindings[1];
        this.todayTaskTab.setTag(null);
        this.myCourseTab = (android.widget.TextView) bindings[2];
        this.myCourseTab.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.melsanor.zikao.xintiku.common.listener.PositionClickListener(this, 2);
        mCallback1 = new com.melsanor.zikao.xintiku.common.listener.PositionClickListener(this, 1);
        // Marks everything pending so the first executeBindings sets listeners, colours and
        // backgrounds.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set, but every mask tested in executeBindings (0x14, 0x1b,
                // 0x19, 0x10) contains it, so a full invalidate runs every branch.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit remains, whether from a setter, an observable change or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by variable id: 161 goes to the VIP learn view model and 121 to the course view
        // model; any other id returns false so the caller knows this layout has no such variable.
        if (161 == variableId) {
            setVipLearnViewModel((com.melsanor.zikao.xintiku.ui.main.HomeVipLearnViewModel) variable);
        }
        else if (121 == variableId) {
            setMyCourseViewModel((com.melsanor.zikao.xintiku.ui.main.HomeMyCourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVipLearnViewModel(@Nullable com.melsanor.zikao.xintiku.ui.main.HomeVipLearnViewModel vipLearnViewModel) {
        this.mVipLearnViewModel = vipLearnViewModel;
        synchronized(this) {
            // Bit 0x4 reruns only the title listener branch (mask 0x14), not the tab colours or
            // backgrounds.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    public void setMyCourseViewModel(@Nullable com.melsanor.zikao.xintiku.ui.main.HomeMyCourseViewModel myCourseViewModel) {
        this.mMyCourseViewModel = myCourseViewModel;
        synchronized(this) {
            // Bit 0x8 makes the tab branches reread tabStatus and tabDrawable from the new view
            // model, which also moves the observable registrations onto its fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is tabStatus and 1 is tabDrawable, matching the updateRegistration calls in
        // executeBindings; returning true requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onTabStatusChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onTabDrawableChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onTabStatusChanged(androidx.databinding.ObservableInt ObservableInt, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 reruns both the colour branch (mask 0x19) and the background branch
                    // (mask 0x1b).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTabDrawableChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ObservableField, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in mask 0x1b but not 0x19, so a drawable change redraws
                    // backgrounds without recomputing colours.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int tabStatusGetValue = 0;
        androidx.databinding.ObservableInt tabStatus = null;
        ScheduleClickListener mScheduleOnClickCom = null;
        android.graphics.drawable.Drawable tabDrawableGet = null;
        int myCourseTabandroidColorColor_black_323232 = 0;
        int todayTaskTabandroidColorColor_red_ce0000 = 0;
        com.melsanor.zikao.xintiku.ui.main.HomeMyCourseViewModel myCourseViewModel = mMyCourseViewModel;
        com.melsanor.zikao.xintiku.ui.main.HomeVipLearnViewModel vipLearnViewModel = mVipLearnViewModel;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> tabDrawable = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxTabStatusGetValueInt1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxTabStatusGetValueInt = false;

        // If vipLearnViewModel is null, mScheduleOnClickCom stays null and the title's click
        // listener is removed below.
        if ((dirtyFlags & 0x14L) != 0) {
            if (vipLearnViewModel != null) {
                // read vipLearnViewModel::intentSchedule
                if (mSchedule == null) {
                    mSchedule = new ScheduleClickListener();
                }
                mScheduleOnClickCom = mSchedule.bind(vipLearnViewModel);
            }
        }
        // Mask 0x1b covers tabStatus, tabDrawable, the course view model and invalidateAll, the
        // inputs to both tab colour and background.
        if ((dirtyFlags & 0x1bL) != 0) {


            if (myCourseViewModel != null) {
                // read myCourseViewModel.tabStatus
                tabStatus = myCourseViewModel.tabStatus;
                // read myCourseViewModel.tabDrawable
                tabDrawable = myCourseViewModel.tabDrawable;
            }
            // With a null view model, these calls pass null and drop the listeners on the previous
            // view model's observables, so those observables stop triggering rebinds.
            updateRegistration(0, tabStatus);
            updateRegistration(1, tabDrawable);


                // With no view model or no tabStatus, tabStatusGetValue stays 0, so the today tab
                // is treated as selected.
                if (tabStatus != null) {
                    // read tabStatus.get()
                    tabStatusGetValue = tabStatus.get();
                }
                if (tabDrawable != null) {
                    // read tabDrawable.get()
                    tabDrawableGet = tabDrawable.get();
                }


                // read tabStatus.get() == 0
                androidxDatabindingViewDataBindingSafeUnboxTabStatusGetValueInt = (tabStatusGetValue) == (0);
                // read tabStatus.get() == 1
                androidxDatabindingViewDataBindingSafeUnboxTabStatusGetValueInt1 = (tabStatusGetValue) == (1);
            if((dirtyFlags & 0x19L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxTabStatusGetValueInt) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x19L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxTabStatusGetValueInt1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // Example: tabStatus 1 gives the today tab color_black_323232 and the course tab
            // color_red_ce0000. Any value other than 0 or 1, such as 2, gives both tabs
            // color_black_323232.
            if ((dirtyFlags & 0x19L) != 0) {
                // read tabStatus.get() == 0 ? @color/color_red_ce0000 : @color/color_black_323232
                todayTaskTabandroidColorColor_red_ce0000 = ((tabStatusGetValue) == (0)) ? (getColorFromResource(todayTaskTab, R.color.color_red_ce0000)) : (getColorFromResource(todayTaskTab, R.color.color_black_323232));
                // read tabStatus.get() == 1 ? @color/color_red_ce0000 : @color/color_black_323232
                myCourseTabandroidColorColor_black_323232 = ((tabStatusGetValue) == (1)) ? (getColorFromResource(myCourseTab, R.color.color_red_ce0000)) : (getColorFromResource(myCourseTab, R.color.color_black_323232));
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Runs only when the VIP view model changed or on invalidateAll, so tab changes do not
            // reset this listener.
            this.titleView.setOnClickListener(mScheduleOnClickCom);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The tab listeners never change after construction, so they are set only on
            // invalidateAll.
            this.todayTaskTab.setOnClickListener(mCallback1);
            this.myCourseTab.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.todayTaskTab.setTextColor(todayTaskTabandroidColorColor_red_ce0000);
            this.myCourseTab.setTextColor(myCourseTabandroidColorColor_black_323232);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

                // Both tabs receive the same drawable and differ only in the boolean, which is
                // true for today at status 0 and for my course at status 1.
                com.melsanor.zikao.xintiku.ui.main.HomeMyCourseViewModel.setBackground(this.todayTaskTab, androidxDatabindingViewDataBindingSafeUnboxTabStatusGetValueInt, tabDrawableGet);
                com.melsanor.zikao.xintiku.ui.main.HomeMyCourseViewModel.setBackground(this.myCourseTab, androidxDatabindingViewDataBindingSafeUnboxTabStatusGetValueInt1, tabDrawableGet);
        }
    }
    // Listener Stub Implementations
    public static class ScheduleClickListener implements android.view.View.OnClickListener {
        /**
         * Holds the view model from the last bind; one instance is kept in mSchedule and rebound
         * on each pass.
         */
        private com.melsanor.zikao.xintiku.ui.main.HomeVipLearnViewModel viewModel;

        public ScheduleClickListener bind(com.melsanor.zikao.xintiku.ui.main.HomeVipLearnViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null view model leaves the title with no listener, rather than
            // one that would call through a null viewModel.
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.intentSchedule(arg0);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // myCourseViewModel
        com.melsanor.zikao.xintiku.ui.main.HomeMyCourseViewModel myCourseViewModel = mMyCourseViewModel;


        // The field is read once into a local so that a concurrent setter cannot swap it between
        // the null check and the call. A source id other than 1 or 2, or a null view model, does
        // nothing.
        switch(sourceId) {
            case 1: {
                // myCourseViewModel.switchTodayTask()
                if (myCourseViewModel != null) { myCourseViewModel.switchTodayTask(); }
                break;
            }
            case 2: {
                // myCourseViewModel.switchMyCourse()
                if (myCourseViewModel != null) { myCourseViewModel.switchMyCourse(); }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myCourseViewModel.tabStatus
        flag 1 (0x2L): myCourseViewModel.tabDrawable
        flag 2 (0x4L): vipLearnViewModel
        flag 3 (0x8L): myCourseViewModel
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): tabStatus.get() == 1 is false
        flag 6 (0x40L): tabStatus.get() == 1 is true
        flag 7 (0x80L): tabStatus.get() == 0 is false
        flag 8 (0x100L): tabStatus.get() == 0 is true
    flag mapping end*/
}
