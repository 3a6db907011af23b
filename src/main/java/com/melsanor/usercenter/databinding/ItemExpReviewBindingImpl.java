/*
 * Binds an experience-review list item, showing a teacher picture and two texts from a
 * HomeLearnCourseEntity and sending clicks on the root to the view model. Setters raise bits in
 * mDirtyFlags (0x1 view model, 0x2 entity, 0x4 full) and request a rebind. executeBindings
 * refreshes the image and texts when 0x2 or 0x4 is set, and applies rounding and the click
 * listener only on a full pass. Nothing is observed, so onFieldChange always returns false.
 */
package com.melsanor.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.common.core.binding.BindingAdapters;
import app.usercenter.core.BR;
import app.usercenter.core.DrawableRes;
import app.usercenter.core.IdRes;
import app.usercenter.core.generated.callback.ClickHandler;

public class ItemExpReviewBindingImpl extends ItemExpReviewBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only ivIcon is found by id, at index 4; indexes 0 to 3 are tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.ivIcon, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;

    public ItemExpReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array length, covering indexes 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemExpReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: this binding registers no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.ivTeacherIcon.setTag(null);
        // The root RelativeLayout is kept here so the full binding pass can attach the click
        // listener to it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTeacherDesc.setTag(null);
        this.tvTeacherName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickHandler(this, 1);
        // The ClickHandler created just above, with source id 1, calls back into
        // _internalCallbackOnClick; it must exist before this first full pass attaches it to the
        // root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 on its own passes both the 0x6 and 0x4 tests in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Two variables are recognised; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.melsanor.usercenter.ui.newlearn.ExpReviewItemView.ViewModel) variable);
        }
        else if (BR.courseEntity == variableId) {
            setCourseEntity((com.melsanor.usercenter.ui.newlearn.HomeLearnCourseEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting only the view model updates no views, since executeBindings tests 0x6 and 0x4; the
     * click callback reads mViewModel when the click happens.
     */
    public void setViewModel(@Nullable com.melsanor.usercenter.ui.newlearn.ExpReviewItemView.ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x2 makes the next pass reload the image and both texts.
     */
    public void setCourseEntity(@Nullable com.melsanor.usercenter.ui.newlearn.HomeLearnCourseEntity CourseEntity) {
        this.mCourseEntity = CourseEntity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.courseEntity);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock, so changes during the pass schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String courseEntityTeacherTitle = null;
        java.lang.String courseEntityTeacherName = null;
        com.melsanor.usercenter.ui.newlearn.HomeLearnCourseEntity courseEntity = mCourseEntity;
        java.lang.String courseEntityKoTeacherBodyPicUrl = null;
        com.melsanor.usercenter.ui.newlearn.KoTeacherEntity courseEntityKoTeacher = null;

        if ((dirtyFlags & 0x6L) != 0) {



                    // A null entity leaves every value null, so both texts are set to null.
                    if (courseEntity != null) {
                        // read courseEntity.attendClassTeacher
                        courseEntityTeacherTitle = courseEntity.getAttendClassTeacher();
                        // read courseEntity.koTeacher
                        courseEntityKoTeacher = courseEntity.getKoTeacher();
                        // read courseEntity.teachUnitName
                        courseEntityTeacherName = courseEntity.getTeachUnitName();
                    }


                    // A null koTeacher leaves the picture url null.
                    if (courseEntityKoTeacher != null) {
                        // read courseEntity.koTeacher.bodyPicUrl
                        courseEntityKoTeacherBodyPicUrl = courseEntityKoTeacher.getBodyPicUrl();
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The exp_review_teacher drawable, resolved against ivTeacherIcon, is passed as the
            // last argument to loadImage; tvTeacherName shows attendClassTeacher and tvTeacherDesc
            // shows teachUnitName.
            BindingAdapters.loadImage(this.ivTeacherIcon, courseEntityKoTeacherBodyPicUrl, 0.0f, 0.0f, androidx.databinding.ViewDataBinding.getDrawableFromResource(ivTeacherIcon, DrawableRes.exp_review_teacher));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherDesc, courseEntityTeacherName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherName, courseEntityTeacherTitle);
        }
        // Only on a full pass, so rounding and the listener are set once per invalidateAll, not on
        // every entity change.
        if ((dirtyFlags & 0x4L) != 0) {

            BindingAdapters.setRounding(this.ivTeacherIcon, true, 0, 0.0f);
            this.mboundView0.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.melsanor.usercenter.ui.newlearn.ExpReviewItemView.ViewModel viewModel = mViewModel;
        // Copies the fields into locals so a setter running meanwhile cannot swap them between the
        // null check and the call.
        com.melsanor.usercenter.ui.newlearn.HomeLearnCourseEntity courseEntity = mCourseEntity;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model the click is ignored; a null entity is still passed through
        // unchanged.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.intentCourse(courseEntity);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
