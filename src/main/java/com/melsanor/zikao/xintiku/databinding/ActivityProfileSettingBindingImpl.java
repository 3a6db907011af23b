/*
 * Connects a profile settings screen to a ProfileSettingViewModel. The screen has eight included
 * item rows, an avatar image, a graduate switch and six clickable row containers. Observable
 * fields on the view model are registered under local ids 0 to 10, and a change to any of them
 * sets its bit in mDirtyFlags and schedules a rebind. setViewModel sets 0x800 and invalidateAll
 * sets 0x1000. executeBindings takes and clears those bits, rereads only the fields whose masks
 * match, pushes the values into the views and rows, and then runs the included bindings. Clicks
 * reach onItemClick through listeners numbered 1 to 6, and onItemClick calls the matching view
 * model method.
 */
package com.melsanor.zikao.xintiku.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsanor.zikao.xintiku.R;

/**
 * Implements PositionClickCallback so that the six row listeners created in the constructor can
 * deliver clicks to onItemClick.
 */
public class ActivityProfileSettingBindingImpl extends ActivityProfileSettingBinding implements com.melsanor.zikao.xintiku.common.listener.PositionClickListener.PositionClickCallback  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each setIncludes call names the binding index of a parent view and the indexes that its
        // included item_profile_setting bindings will take in the 20-slot bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        // Three rows sit directly under the root (index 0) at indexes 13, 17 and 18, which the
        // constructor casts to realNameItem, userMaskItem and graduateAcademyItem.
        sIncludes.setIncludes(0, 
            new String[] {"item_profile_setting", "item_profile_setting", "item_profile_setting"},
            new int[] {13, 17, 18},
            new int[] {R.layout.item_profile_setting,
                R.layout.item_profile_setting,
                R.layout.item_profile_setting});
        // The other five rows each sit inside a container: 3 holds 12 (nickname), 4 holds 14
        // (gender), 5 holds 15 (age), 6 holds 16 (district) and 10 holds 19 (signature).
        sIncludes.setIncludes(3, 
            new String[] {"item_profile_setting"},
            new int[] {12},
            new int[] {R.layout.item_profile_setting});
        sIncludes.setIncludes(4, 
            new String[] {"item_profile_setting"},
            new int[] {14},
            new int[] {R.layout.item_profile_setting});
        sIncludes.setIncludes(5, 
            new String[] {"item_profile_setting"},
            new int[] {15},
            new int[] {R.layout.item_profile_setting});
        sIncludes.setIncludes(6, 
            new String[] {"item_profile_setting"},
            new int[] {16},
            new int[] {R.layout.item_profile_setting});
        sIncludes.setIncludes(10, 
            new String[] {"item_profile_setting"},
            new int[] {19},
            new int[] {R.layout.item_profile_setting});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the toolbar is looked up by view id here. It lands at index 11 and is passed to the
        // superclass constructor.
        sViewsWithIds.put(R.id.toolbar, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Every row binding is used without a null check in invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings, so the layout has to supply each include.
     */
    @Nullable
    private final com.melsanor.zikao.xintiku.databinding.ItemProfileSettingBinding nicknameItem;
    @Nullable
    private final com.melsanor.zikao.xintiku.databinding.ItemProfileSettingBinding realNameItem;
    @Nullable
    private final com.melsanor.zikao.xintiku.databinding.ItemProfileSettingBinding userMaskItem;
    @Nullable
    private final com.melsanor.zikao.xintiku.databinding.ItemProfileSettingBinding graduateAcademyItem;
    /**
     * The avatar, nickname, gender, age, district and signature containers receive the click
     * listeners. The included rows inside them only display content.
     */
    @NonNull
    private final android.widget.RelativeLayout avatarLayout;
    @NonNull
    private final android.widget.FrameLayout signatureLayout;
    @Nullable
    private final com.melsanor.zikao.xintiku.databinding.ItemProfileSettingBinding signatureItem;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView avatarImage;
    @NonNull
    private final android.widget.FrameLayout nicknameLayout;
    @NonNull
    private final android.widget.FrameLayout genderLayout;
    @Nullable
    private final com.melsanor.zikao.xintiku.databinding.ItemProfileSettingBinding genderItem;
    @NonNull
    private final android.widget.FrameLayout ageLayout;
    @Nullable
    private final com.melsanor.zikao.xintiku.databinding.ItemProfileSettingBinding ageItem;
    @NonNull
    private final android.widget.FrameLayout districtLayout;
    @Nullable
    private final com.melsanor.zikao.xintiku.databinding.ItemProfileSettingBinding districtItem;
    @NonNull
    private final android.widget.RelativeLayout teacherLayout;
    /**
     * Its visibility follows the inverse of isTeacher, set in executeBindings under mask 0x1c00.
     */
    @NonNull
    private final android.view.View teacherDivider;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;

    public ActivityProfileSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array and covers the indexes 0 to 19 read in the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityProfileSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eleven local observable fields are reserved. This matches ids 0 to 10 in onFieldChange
        // and in the updateRegistration calls. Index 8 is the graduate switch and index 11 is the
        // toolbar.
        super(bindingComponent, root, 11
            , (com.zenvetia.core.ui.customView.switchbutton.SwitchButton) bindings[8]
            , (android.view.View) bindings[11]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.realNameItem = (com.melsanor.zikao.xintiku.databinding.ItemProfileSettingBinding) bindings[13];
        // Registers the included row as a child of this binding so that its rebind requests go
        // through this binding.
        setContainedBinding(this.realNameItem);
        this.userMaskItem = (com.melsanor.zikao.xintiku.databinding.ItemProfileSettingBinding) bindings[17];
        setContainedBinding(this.userMaskItem);
        this.graduateAcademyItem = (com.melsanor.zikao.xintiku.databinding.ItemProfileSettingBinding) bindings[18];
        setContainedBinding(this.graduateAcademyItem);
        this.avatarLayout = (android.widget.RelativeLayout) bindings[1];
        this.avatarLayout.setTag(null);
        this.signatureLayout = (android.widget.FrameLayout) bindings[10];
        this.signatureLayout.setTag(null);
        this.signatureItem = (com.melsanor.zikao.xintiku.databinding.ItemProfileSettingBinding) bindings[19];
        setContainedBinding(this.signatureItem);
        this.avatarImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.avatarImage.setTag(null);
        this.nicknameLayout = (android.widget.FrameLayout) bindings[3];
        this.nicknameLayout.setTag(null);
        this.nicknameItem = (com.melsanor.zikao.xintiku.databinding.ItemProfileSettingBinding) bindings[12];
        setContainedBinding(this.nicknameItem);
        this.genderLayout = (android.widget.FrameLayout) bindings[4];
        this.genderLayout.setTag(null);
        this.genderItem = (com.melsanor.zikao.xintiku.databinding.ItemProfileSettingBinding) bindings[14];
        setContainedBinding(this.genderItem);
        this.ageLayout = (android.widget.FrameLayout) bindings[5];
        this.ageLayout.setTag(null);
        this.ageItem = (com.melsanor.zikao.xintiku.databinding.ItemProfileSettingBinding) bindings[15];
        setContainedBinding(this.ageItem);
        this.districtLayout = (android.widget.FrameLayout) bindings[6];
        this.districtLayout.setTag(null);
        this.districtItem = (com.melsanor.zikao.xintiku.databinding.ItemProfileSettingBinding) bindings[16];
        setContainedBinding(this.districtItem);
        this.teacherLayout = (android.widget.RelativeLayout) bindings[7];
        this.teacherLayout.setTag(null);
        this.teacherDivider = (android.view.View) bindings[9];
        this.teacherDivider.setTag(null);
        this.showGraduateSwitch.setTag(null);
        // Stores this binding on the root view so that it can later be retrieved from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new com.melsanor.zikao.xintiku.common.listener.PositionClickListener(this, 4);
        mCallback3 = new com.melsanor.zikao.xintiku.common.listener.PositionClickListener(this, 3);
        mCallback6 = new com.melsanor.zikao.xintiku.common.listener.PositionClickListener(this, 6);
        mCallback2 = new com.melsanor.zikao.xintiku.common.listener.PositionClickListener(this, 2);
        mCallback5 = new com.melsanor.zikao.xintiku.common.listener.PositionClickListener(this, 5);
        mCallback1 = new com.melsanor.zikao.xintiku.common.listener.PositionClickListener(this, 1);
        // Called after every field and listener is assigned, because invalidateAll touches all row
        // bindings and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 0x1000. Every mask in executeBindings
                // includes that bit, so the next pass rereads every field and also runs the
                // one-time setup block.
                mDirtyFlags = 0x1000L;
        }
        // The included rows keep their own dirty state, so each is invalidated separately.
        nicknameItem.invalidateAll();
        realNameItem.invalidateAll();
        genderItem.invalidateAll();
        ageItem.invalidateAll();
        districtItem.invalidateAll();
        userMaskItem.invalidateAll();
        graduateAcademyItem.invalidateAll();
        signatureItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included row counts as pending work for the whole screen.
        if (nicknameItem.hasPendingBindings()) {
            return true;
        }
        if (realNameItem.hasPendingBindings()) {
            return true;
        }
        if (genderItem.hasPendingBindings()) {
            return true;
        }
        if (ageItem.hasPendingBindings()) {
            return true;
        }
        if (districtItem.hasPendingBindings()) {
            return true;
        }
        if (userMaskItem.hasPendingBindings()) {
            return true;
        }
        if (graduateAcademyItem.hasPendingBindings()) {
            return true;
        }
        if (signatureItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161 is the id that setViewModel also passes to notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (161 == variableId) {
            setViewModel((com.melsanor.zikao.xintiku.ui.main.profileSetting.ProfileSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melsanor.zikao.xintiku.ui.main.profileSetting.ProfileSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x800 is part of every field mask. Replacing the view model therefore makes
            // executeBindings reread all eleven observable fields and move their listeners to the
            // new instances.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the same owner to every included row, so the rows observe with the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        nicknameItem.setLifecycleOwner(lifecycleOwner);
        realNameItem.setLifecycleOwner(lifecycleOwner);
        genderItem.setLifecycleOwner(lifecycleOwner);
        ageItem.setLifecycleOwner(lifecycleOwner);
        districtItem.setLifecycleOwner(lifecycleOwner);
        userMaskItem.setLifecycleOwner(lifecycleOwner);
        graduateAcademyItem.setLifecycleOwner(lifecycleOwner);
        signatureItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each cast is correct only because
        // executeBindings always registers the same view model field in the same slot, for example
        // slot 8 for the ObservableInt age.
        switch (localFieldId) {
            case 0 :
                return onShowGraduateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onRealNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onDistrictChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onAvatarChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onGraduateAcademyChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onSignatureChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onNicknameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onUserMaskChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onAgeChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onSexChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onIsTeacherChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onShowGraduateChanged(androidx.databinding.ObservableBoolean ViewModelShowGraduate, int fieldId) {
        // Only fieldId 0, which the observable types send when their value is set, marks the field
        // dirty. Any other id leaves the flags unchanged and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reaches realNameItem.setContent through mask 0x1802.
     */
    private boolean onRealNameChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelRealName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reaches districtItem.setContent through mask 0x1804.
     */
    private boolean onDistrictChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelDistrict, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reloads the avatar image through mask 0x1808.
     */
    private boolean onAvatarChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reaches graduateAcademyItem.setContent through mask 0x1810.
     */
    private boolean onGraduateAcademyChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelGraduateAcademy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reaches signatureItem.setContent through mask 0x1820.
     */
    private boolean onSignatureChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelSignature, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 reaches nicknameItem.setContent through mask 0x1840.
     */
    private boolean onNicknameChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 reaches userMaskItem.setContent through mask 0x1880.
     */
    private boolean onUserMaskChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelUserMask, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 rebuilds the age text through mask 0x1900.
     */
    private boolean onAgeChanged(androidx.databinding.ObservableInt ViewModelAge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 recomputes the gender label through mask 0x1a00.
     */
    private boolean onSexChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelSex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 recomputes the teacher inverse through mask 0x1c00, which drives four views.
     */
    private boolean onIsTeacherChanged(androidx.databinding.ObservableBoolean ViewModelIsTeacher, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start at defaults (null, false, 0). When the view model or one of its fields
        // is null they keep those values: content is null, age shows "0", gender shows the man
        // text, and the teacher inverse becomes true.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelAgeInt1 = 0;
        com.melsanor.zikao.xintiku.ui.main.profileSetting.ProfileSettingViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelSex = null;
        java.lang.String viewModelSexToString = null;
        androidx.databinding.ObservableBoolean viewModelShowGraduate = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRealName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDistrict = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAvatar = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGraduateAcademy = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSignature = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNickName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserMask = null;
        java.lang.String viewModelSexToStringEqualsFEMALEViewModelSexMroot = null;
        java.lang.String viewModelNickNameGet = null;
        java.lang.String viewModelDistrictGet = null;
        java.lang.String viewModelRealNameGet = null;
        androidx.databinding.ObservableInt viewModelAge = null;
        boolean viewModelIsTeacherGet = false;
        java.lang.String stringValueOfViewModelAge = null;
        androidx.databinding.ObservableBoolean viewModelIsTeacher = null;
        java.lang.String viewModelSignatureGet = null;
        java.lang.String viewModelAvatarGet = null;
        boolean viewModelShowGraduateGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsTeacherInverse = false;
        boolean viewModelSexToStringEqualsFEMALE = false;
        java.lang.String viewModelGraduateAcademyGet = null;
        java.lang.String viewModelUserMaskGet = null;

        // 0x1fff covers all thirteen flags, so the read phase runs whenever any flag is set.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Each mask is 0x1000 (full invalidation) plus 0x800 (new view model) plus one field
            // bit. For example, 0x1801 matches invalidateAll, setViewModel or a showGraduate
            // change.
            if ((dirtyFlags & 0x1801L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showGraduate
                        viewModelShowGraduate = viewModel.showGraduate;
                    }
                    // Re-registers slot 0 with the current showGraduate field, which replaces any
                    // listener on a previous view model's field. A null field clears the slot.
                    updateRegistration(0, viewModelShowGraduate);


                    if (viewModelShowGraduate != null) {
                        // read viewModel.showGraduate.get()
                        viewModelShowGraduateGet = viewModelShowGraduate.get();
                    }
            }
            // The same pattern repeats for each field: read the field from the view model,
            // register it in its slot, then read its value only if the field is not null.
            if ((dirtyFlags & 0x1802L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.realName
                        viewModelRealName = viewModel.realName;
                    }
                    updateRegistration(1, viewModelRealName);


                    if (viewModelRealName != null) {
                        // read viewModel.realName.get()
                        viewModelRealNameGet = viewModelRealName.get();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.district
                        viewModelDistrict = viewModel.district;
                    }
                    updateRegistration(2, viewModelDistrict);


                    if (viewModelDistrict != null) {
                        // read viewModel.district.get()
                        viewModelDistrictGet = viewModelDistrict.get();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.avatar
                        viewModelAvatar = viewModel.avatar;
                    }
                    updateRegistration(3, viewModelAvatar);


                    if (viewModelAvatar != null) {
                        // read viewModel.avatar.get()
                        viewModelAvatarGet = viewModelAvatar.get();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.graduateAcademy
                        viewModelGraduateAcademy = viewModel.graduateAcademy;
                    }
                    updateRegistration(4, viewModelGraduateAcademy);


                    if (viewModelGraduateAcademy != null) {
                        // read viewModel.graduateAcademy.get()
                        viewModelGraduateAcademyGet = viewModelGraduateAcademy.get();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.signature
                        viewModelSignature = viewModel.signature;
                    }
                    updateRegistration(5, viewModelSignature);


                    if (viewModelSignature != null) {
                        // read viewModel.signature.get()
                        viewModelSignatureGet = viewModelSignature.get();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.nickName
                        viewModelNickName = viewModel.nickName;
                    }
                    updateRegistration(6, viewModelNickName);


                    if (viewModelNickName != null) {
                        // read viewModel.nickName.get()
                        viewModelNickNameGet = viewModelNickName.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.userMask
                        viewModelUserMask = viewModel.userMask;
                    }
                    updateRegistration(7, viewModelUserMask);


                    if (viewModelUserMask != null) {
                        // read viewModel.userMask.get()
                        viewModelUserMaskGet = viewModelUserMask.get();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.age
                        viewModelAge = viewModel.age;
                    }
                    updateRegistration(8, viewModelAge);


                    // ObservableInt.get returns a primitive, so a missing field leaves 0, and
                    // String.valueOf then turns the number into text; an age of 23 becomes "23".
                    if (viewModelAge != null) {
                        // read viewModel.age.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelAgeInt1 = viewModelAge.get();
                    }


                    // read String.valueOf(viewModel.age.get())
                    stringValueOfViewModelAge = java.lang.String.valueOf(androidxDatabindingViewDataBindingSafeUnboxViewModelAgeInt1);
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.sex
                        viewModelSex = viewModel.sex;
                    }
                    updateRegistration(9, viewModelSex);


                    // TextUtils.equals treats null and "FEMALE" as different, so only an exact
                    // "FEMALE" selects the woman text. A null or any other value selects the man
                    // text.
                    if (viewModelSex != null) {
                        // read viewModel.sex.get()
                        viewModelSexToString = viewModelSex.get();
                    }


                    // read viewModel.sex.get() equals "FEMALE"
                    viewModelSexToStringEqualsFEMALE = android.text.TextUtils.equals(viewModelSexToString, ("FEMALE"));


                    // gender label: woman text for "FEMALE", man text otherwise
                    viewModelSexToStringEqualsFEMALEViewModelSexMroot = viewModelSexToStringEqualsFEMALE ? getRoot().getResources().getString(R.string.option_menu_woman_text) : getRoot().getResources().getString(R.string.option_menu_man_text);
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isTeacher
                        viewModelIsTeacher = viewModel.isTeacher;
                    }
                    updateRegistration(10, viewModelIsTeacher);


                    // With isTeacher true the inverse is false. With isTeacher false, or a null
                    // field, the inverse is true.
                    if (viewModelIsTeacher != null) {
                        // read viewModel.isTeacher.get()
                        viewModelIsTeacherGet = viewModelIsTeacher.get();
                    }


                    // read (viewModel.isTeacher.get()) ? (false) : (true)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsTeacherInverse = !(viewModelIsTeacherGet);
            }
        }
        // The writes come after all reads, and each one tests the mask used to read its value. A
        // row is touched only on full invalidation, on a new view model, or when its own field
        // changed.
        if ((dirtyFlags & 0x1802L) != 0) {
            this.realNameItem.setContent(viewModelRealNameGet);
        }
        // Runs only when bit 0x1000 is set, which only invalidateAll does. It sets the fixed
        // titles and the arrow, divider and mark flags, attaches the six click listeners, and sets
        // the avatar corner radius of 4. setViewModel does not set this bit, so these values stay
        // as the first full pass left them.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.realNameItem.setShowArrow(false);
            this.realNameItem.setShowDivider(false);
            this.realNameItem.setTitle(getRoot().getResources().getString(R.string.realName));
            this.realNameItem.setShowMark(false);
            this.userMaskItem.setShowArrow(false);
            this.userMaskItem.setShowDivider(true);
            this.userMaskItem.setTitle(getRoot().getResources().getString(R.string.ID_authenticate));
            this.userMaskItem.setShowMark(false);
            this.graduateAcademyItem.setShowArrow(false);
            this.graduateAcademyItem.setShowDivider(true);
            this.graduateAcademyItem.setTitle(getRoot().getResources().getString(R.string.graduate_school));
            this.graduateAcademyItem.setShowMark(false);
            this.avatarLayout.setOnClickListener(mCallback1);
            this.signatureLayout.setOnClickListener(mCallback6);
            this.signatureItem.setShowArrow(true);
            this.signatureItem.setShowDivider(false);
            this.signatureItem.setTitle(getRoot().getResources().getString(R.string.personal_signature));
            this.signatureItem.setShowMark(false);
            com.zenvetia.core.binding.ImageBindingAdapters.setRoundRadius(this.avatarImage, 4f);
            this.nicknameLayout.setOnClickListener(mCallback2);
            this.nicknameItem.setShowArrow(true);
            this.nicknameItem.setShowDivider(false);
            this.nicknameItem.setTitle(getRoot().getResources().getString(R.string.nickname));
            this.nicknameItem.setShowMark(true);
            this.genderLayout.setOnClickListener(mCallback3);
            this.genderItem.setShowDivider(true);
            this.genderItem.setTitle(getRoot().getResources().getString(R.string.gender));
            this.genderItem.setShowMark(false);
            this.ageLayout.setOnClickListener(mCallback4);
            // The age, district and teacher containers receive booleanToVisibility(false) on every
            // full pass, regardless of the view model.
            this.ageLayout.setVisibility(com.zenvetia.core.binding.ImageBindingAdapters.booleanToVisibility(false));
            this.ageItem.setShowArrow(true);
            this.ageItem.setShowDivider(true);
            this.ageItem.setTitle(getRoot().getResources().getString(R.string.age));
            this.districtLayout.setVisibility(com.zenvetia.core.binding.ImageBindingAdapters.booleanToVisibility(false));
            this.districtLayout.setOnClickListener(mCallback5);
            this.districtItem.setShowArrow(true);
            this.districtItem.setShowDivider(false);
            this.districtItem.setTitle(getRoot().getResources().getString(R.string.distric));
            this.teacherLayout.setVisibility(com.zenvetia.core.binding.ImageBindingAdapters.booleanToVisibility(false));
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            this.userMaskItem.setContent(viewModelUserMaskGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            this.graduateAcademyItem.setContent(viewModelGraduateAcademyGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            this.signatureItem.setContent(viewModelSignatureGet);
        }
        // Reloads the avatar from its URL. It passes the avatar_square drawable, and the dimen35
        // size read twice, once for each float argument of setImageUrl.
        if ((dirtyFlags & 0x1808L) != 0) {
            {
                // avatarImage.getResources().getDrawable(R.drawable.avatar_square)
                android.graphics.drawable.Drawable avatarImageAndroidGetResourcesGetDrawableRAvatarSquare = null;
                avatarImageAndroidGetResourcesGetDrawableRAvatarSquare = androidx.databinding.ViewDataBinding.getDrawableFromResource(avatarImage, R.drawable.avatar_square);
                // avatarImage.getResources().getDimension(R.dimen.dimen35)
                float avatarImageAndroidGetResourcesGetDimensionRDimen35 = 0f;
                avatarImageAndroidGetResourcesGetDimensionRDimen35 = avatarImage.getResources().getDimension(R.dimen.dimen35);
                // avatarImage.getResources().getDimension(R.dimen.dimen35)
                float avatarImageAndroidGetResourcesGetDimensionRDimen351 = 0f;
                avatarImageAndroidGetResourcesGetDimensionRDimen351 = avatarImage.getResources().getDimension(R.dimen.dimen35);

                com.zenvetia.core.binding.ImageBindingAdapters.setImageUrl(this.avatarImage, viewModelAvatarGet, avatarImageAndroidGetResourcesGetDimensionRDimen35, avatarImageAndroidGetResourcesGetDimensionRDimen351, avatarImageAndroidGetResourcesGetDrawableRAvatarSquare);
            }
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            this.nicknameItem.setContent(viewModelNickNameGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            this.genderItem.setContent(viewModelSexToStringEqualsFEMALEViewModelSexMroot);
        }
        // The gender arrow, the age and district marks and the teacher divider follow the inverse
        // of isTeacher. Their titles and other flags come only from the setup block.
        if ((dirtyFlags & 0x1c00L) != 0) {
            this.genderItem.setShowArrow(androidxDatabindingViewDataBindingSafeUnboxViewModelIsTeacherInverse);
            this.ageItem.setShowMark(androidxDatabindingViewDataBindingSafeUnboxViewModelIsTeacherInverse);
            this.districtItem.setShowMark(androidxDatabindingViewDataBindingSafeUnboxViewModelIsTeacherInverse);
            this.teacherDivider.setVisibility(com.zenvetia.core.binding.ImageBindingAdapters.booleanToVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsTeacherInverse));
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            this.ageItem.setContent(stringValueOfViewModelAge);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            this.districtItem.setContent(viewModelDistrictGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // The switch is set through the view model's static setChecked rather than a method on
            // the switch itself.
            com.melsanor.zikao.xintiku.ui.main.profileSetting.ProfileSettingViewModel.setChecked(this.showGraduateSwitch, viewModelShowGraduateGet);
        }
        // The included rows execute their own bindings last, after this pass has pushed content
        // and flags into them.
        executeBindingsOn(nicknameItem);
        executeBindingsOn(realNameItem);
        executeBindingsOn(genderItem);
        executeBindingsOn(ageItem);
        executeBindingsOn(districtItem);
        executeBindingsOn(userMaskItem);
        executeBindingsOn(graduateAcademyItem);
        executeBindingsOn(signatureItem);
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.melsanor.zikao.xintiku.ui.main.profileSetting.ProfileSettingViewModel viewModel = mViewModel;



        // A click that arrives while no view model is set is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // Positions match the listeners attached in the setup block: 1 avatar, 2 nickname, 3
            // gender, 4 age, 5 district, 6 signature. Any other position does nothing.
            switch(position) {
                case 1: {

                    viewModel.avatarClick();
                    break;
                }
                case 2: {

                    viewModel.nicknameClick();
                    break;
                }
                case 3: {

                    viewModel.genderClick();
                    break;
                }
                case 4: {

                    viewModel.ageClick();
                    break;
                }
                case 5: {

                    viewModel.districtClick();
                    break;
                }
                case 6: {

                    viewModel.signatureClick();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showGraduate
        flag 1 (0x2L): viewModel.realName
        flag 2 (0x4L): viewModel.district
        flag 3 (0x8L): viewModel.avatar
        flag 4 (0x10L): viewModel.graduateAcademy
        flag 5 (0x20L): viewModel.signature
        flag 6 (0x40L): viewModel.nickName
        flag 7 (0x80L): viewModel.userMask
        flag 8 (0x100L): viewModel.age
        flag 9 (0x200L): viewModel.sex
        flag 10 (0x400L): viewModel.isTeacher
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
