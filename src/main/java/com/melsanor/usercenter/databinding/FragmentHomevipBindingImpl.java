/*
 * Binds a home screen layout with two tab labels and a list to two view models. The course model
 * supplies the tab status and a shared tab drawable, and the schedule model supplies a click
 * action for the list. Setting either model, a change in the observed tab status or tab drawable,
 * or invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings takes a
 * snapshot of the bits and updates only the views whose inputs those bits cover. The selected tab
 * is coloured red and the other black, and taps on the labels reach onTabClick, which forwards
 * them to the course model.
 */
package com.melsanor.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsanor.usercenter.ui.main.HomeMyCourseViewModel;

import app.common.res.BR;
import app.common.res.ColorRes;
import app.common.res.IdRes;
import app.common.res.binding.callback.ClickHandler;

public class FragmentHomevipBindingImpl extends FragmentHomevipBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions are located by id and placed in array slots 4 to 7; slots
     * 0 to 3 hold the tagged views.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(IdRes.recyclerView, 4);
        sViewsWithIds.put(IdRes.nav_container, 5);
        sViewsWithIds.put(IdRes.tv_mycoruse_title, 6);
        sViewsWithIds.put(IdRes.layout_tabs, 7);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvTodayTask;
    @NonNull
    public final android.widget.TextView tvMyCourse;
    /**
     * Created once in the constructor, and attached only when bit 0x10 (full invalidation) is set.
     */
    @Nullable
    public final android.view.View.OnClickListener todayTaskClickListener;
    @Nullable
    public final android.view.View.OnClickListener myCourseClickListener;

        /**
         * Dirty bits: 0x1 tabStatus changed, 0x2 tabDrawable changed, 0x4 schedule model set, 0x8
         * course model set, 0x10 full invalidation. The value is -1 until the constructor narrows
         * it.
         */
        public long mDirtyFlags = -1L;
        /**
         * Created lazily the first time a schedule model is present, then reused on later passes.
         */
        public ScheduleClickListener mScheduleListener;

        public FragmentHomevipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
        }
        public FragmentHomevipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
                // The 2 is the number of observed local fields: slot 0 holds tabStatus and slot 1
                // holds tabDrawable.
                super(bindingComponent, root, 2
                    , (android.widget.LinearLayout) bindings[7]
                    , (android.widget.RelativeLayout) bindings[5]
                    , (com.zenvetia.core.PostRecyclerView) bindings[4]
                    , (android.widget.TextView) bindings[6]
                    , (android.widget.TextView) bindings[3]
                    );
                this.rootLayout = (android.widget.RelativeLayout) bindings[0];
                this.rootLayout.setTag(null);
                this.tvTodayTask = (android.widget.TextView) bindings[1];
                this.tvTodayTask.setTag(null);
                this.tvMyCourse = (android.widget.TextView) bindings[2];
                this.tvMyCourse.setTag(null);
                this.recyclerView.setTag(null);
                setRootTag(root);
                // The ids 1 and 2 given to these handlers are the cases that onTabClick switches
                // on.
                todayTaskClickListener = new ClickHandler(this, 1);
                myCourseClickListener = new ClickHandler(this, 2);
                invalidateAll();
        }

        public static class ScheduleClickListener implements android.view.View.OnClickListener  {
            public com.melsanor.usercenter.ui.main.HomeVipLearnViewModel value;

            /**
             * Returns null when value is null. In that case executeBindings clears the list's
             * click listener instead of attaching this one.
             */
            public ScheduleClickListener setValue(com.melsanor.usercenter.ui.main.HomeVipLearnViewModel value)
                {
                this.value = value;
                return value == null ? null : this;
                }

                @Override
                public void onClick(android.view.View view)  {
                    this.value.intentSchedule(view);
                }

            }
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 0x10 alone is enough, because it is part of every mask tested in
                    // executeBindings, so every view and listener is refreshed.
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
            // Accepts the schedule and course model ids and returns false for any other id.
            boolean variableSet = true;
            if (BR.vipLearnViewModel == variableId) {
                setVipLearnViewModel((com.melsanor.usercenter.ui.main.HomeVipLearnViewModel) variable);
            }
            else if (BR.myCourseViewModel == variableId) {
                setMyCourseViewModel((com.melsanor.usercenter.ui.main.HomeMyCourseViewModel) variable);
            }
            else {
                variableSet = false;
            }
                return variableSet;
        }

        public void setVipLearnViewModel(@Nullable com.melsanor.usercenter.ui.main.HomeVipLearnViewModel VipLearnViewModel) {
            // The model is stored in mScheduleViewModel, which executeBindings reads as the
            // schedule model. Bit 0x4 refreshes only the list's click listener.
            this.mScheduleViewModel = VipLearnViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(BR.vipLearnViewModel);
            super.requestRebind();
        }
        public void setMyCourseViewModel(@Nullable com.melsanor.usercenter.ui.main.HomeMyCourseViewModel MyCourseViewModel) {
            // Bit 0x8 causes the tab status and drawable to be read again and the colours and
            // backgrounds to be reapplied. The list listener is not touched.
            this.myCourseViewModel = MyCourseViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(BR.myCourseViewModel);
            super.requestRebind();
        }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Slot 0 is the tab status and slot 1 is the tab drawable, matching the
            // updateRegistration calls in executeBindings.
            switch (localFieldId) {
                case 0 :
                    return onChangeTabStatus((androidx.databinding.ObservableInt) object, fieldId);
                case 1 :
                    return onChangeTabDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            }
            return false;
        }
        public final boolean onChangeTabStatus(androidx.databinding.ObservableInt TabStatus, int fieldId) {
            // Only a change reported for the whole object (BR._all) sets the bit; returning true
            // requests a rebind.
            if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        public final boolean onChangeTabDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> TabDrawable, int fieldId) {
            if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }

        @Override
        public void executeBindings() {
            long dirtyFlags = 0;
            // The bits are copied and cleared under the lock, so a change arriving during this
            // pass is kept for the next one.
            synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            }
            com.melsanor.usercenter.ui.main.HomeVipLearnViewModel VipLearnViewModel = this.mScheduleViewModel;
            com.melsanor.usercenter.ui.main.HomeMyCourseViewModel MyCourseViewModel = this.myCourseViewModel;
            int tvTodayTaskTypefaceBoldTextStyleColorRedCe0000TypefaceNormalTextStyleColorBlack323232 = 0;
            boolean tabStatusPojo_equalsInt1 = false;
            int tabStatusGet = 0;
            boolean tabStatusPojo_equalsInt0 = false;
            android.graphics.drawable.Drawable tabDrawableGet = null;
            int tvMyCourseTextColor = 0;
            androidx.databinding.ObservableInt tabStatus = null;
            androidx.databinding.ObservableField<android.graphics.drawable.Drawable> tabDrawable = null;
            View.OnClickListener vipLearnViewModelEnaScheduleClick = null;

            // Mask 0x14 means the schedule model was set or the binding was fully invalidated.
            // With no model, the listener stays null and the list's listener is cleared further
            // down.
            if ((dirtyFlags & 0x14L) != 0) {
                if (VipLearnViewModel != null) {

                    if (mScheduleListener==null) {
                        mScheduleListener= new ScheduleClickListener();
                    }
                    vipLearnViewModelEnaScheduleClick = mScheduleListener.setValue(VipLearnViewModel);
                }
            }
            // Mask 0x1b covers tab status, tab drawable, course model and full invalidation, which
            // is every input to the tab views except the schedule model.
            if ((dirtyFlags & 0x1bL) != 0) {


                    if (MyCourseViewModel != null) {
                        // read myCourseViewModel.tabStatus
                        tabStatus = MyCourseViewModel.tabStatus;
                        // read myCourseViewModel.tabDrawable
                        tabDrawable = MyCourseViewModel.tabDrawable;
                    }
                    // Registration is renewed on each pass, so a new course model's observables
                    // replace the old ones. With no model, null is passed for both slots.
                    updateRegistration(0, tabStatus);
                    updateRegistration(1, tabDrawable);


                    // Without a model, tabStatusGet stays 0, so the today-task tab counts as
                    // selected, and the drawable stays null.
                    if (tabStatus != null) {
                        // read myCourseViewModel.tabStatus.get()
                        tabStatusGet = tabStatus.get();
                    }
                    if (tabDrawable != null) {
                        // read myCourseViewModel.tabDrawable.get()
                        tabDrawableGet = tabDrawable.get();
                    }


                    // Example: status 0 makes only the today-task tab red, status 1 makes only the
                    // course tab red, and any other value, such as 2, makes both tabs black.
                    tabStatusPojo_equalsInt0 = tabStatusGet == 0;
                    tabStatusPojo_equalsInt1 = tabStatusGet == 1;
                if((dirtyFlags & 0x19L) != 0) {
                    if(tabStatusPojo_equalsInt0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(tabStatusPojo_equalsInt1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // The colours depend only on tabStatus, so mask 0x19 leaves out 0x2. A change to
                // tabDrawable alone skips recomputing them.
                if((dirtyFlags & 0x19L) != 0) {
                    // read tabStatus == 0 ? @color/color_red_ce0000 : @color/color_black_323232
                    tvTodayTaskTypefaceBoldTextStyleColorRedCe0000TypefaceNormalTextStyleColorBlack323232 = androidx.databinding.ViewDataBinding.getColorFromResource(this.tvTodayTask, tabStatusPojo_equalsInt0 ? ColorRes.color_red_ce0000 : ColorRes.color_black_323232);
                    // read tabStatus == 1 ? @color/color_red_ce0000 : @color/color_black_323232
                    tvMyCourseTextColor = tabStatusPojo_equalsInt1 ? androidx.databinding.ViewDataBinding.getColorFromResource(this.tvMyCourse, ColorRes.color_red_ce0000) : androidx.databinding.ViewDataBinding.getColorFromResource(this.tvMyCourse, ColorRes.color_black_323232);
                }
            }
            // Bit 0x10 is set only by invalidateAll, so the tab click handlers are attached on the
            // first pass and again after each full invalidation.
            if ((dirtyFlags & 0x10L) != 0) {

                this.tvTodayTask.setOnClickListener(todayTaskClickListener);
                this.tvMyCourse.setOnClickListener(myCourseClickListener);
            }
            if ((dirtyFlags & 0x19L) != 0) {

                this.tvTodayTask.setTextColor(tvTodayTaskTypefaceBoldTextStyleColorRedCe0000TypefaceNormalTextStyleColorBlack323232);
                this.tvMyCourse.setTextColor(tvMyCourseTextColor);
            }
            // Each tab's background call receives that tab's selected flag and the shared
            // drawable; HomeMyCourseViewModel.setBackground decides how they combine.
            if ((dirtyFlags & 0x1bL) != 0) {

                HomeMyCourseViewModel.setBackground(this.tvTodayTask, tabStatusPojo_equalsInt0, tabDrawableGet);
                HomeMyCourseViewModel.setBackground(this.tvMyCourse, tabStatusPojo_equalsInt1, tabDrawableGet);
            }
            if ((dirtyFlags & 0x14L) != 0) {

                this.recyclerView.setOnClickListener(vipLearnViewModelEnaScheduleClick);
            }
        }
        /**
         * The course model is read once into a local, so the null check and the call use the same
         * instance. With no model a tap does nothing, and ids other than 1 and 2 are ignored.
         */
        @Override
        public final void onTabClick(int tabIndex, android.view.View view)
        {
            com.melsanor.usercenter.ui.main.HomeMyCourseViewModel myCourseViewModel = this.myCourseViewModel;

            switch (tabIndex){
                case 1: {
                    if(myCourseViewModel != null) {
                        myCourseViewModel.switchTodayTask();
                    }
                    break;
                }
                case 2: {
                    if (myCourseViewModel != null) {
                        myCourseViewModel.switchMyCourse();
                    }
                    break;
                }
            }
        }
}
