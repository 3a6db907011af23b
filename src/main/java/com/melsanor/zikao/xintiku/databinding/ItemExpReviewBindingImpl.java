/*
 * Binds a review list item to a HomeLearnCourseEntity and an ExpReviewItemView.ViewModel. When the
 * entity changes or the binding is invalidated, it fills the unit name, the teacher name and the
 * teacher avatar image. A click on the root layout passes the current entity to the view model's
 * intentCourse. Setters set dirty bits and request a rebind; executeBindings copies and clears the
 * bits and updates only the views tied to them. With no observable fields, only setter calls and
 * invalidateAll cause rebinding.
 */
package com.melsanor.zikao.xintiku.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsanor.zikao.xintiku.R;

public class ItemExpReviewBindingImpl extends ItemExpReviewBinding implements com.melsanor.zikao.xintiku.common.listener.PositionClickListener.PositionClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // ivIcon has no binding expression and sits in slot 4. Slot 0 is the root, 1 teacherText,
        // 2 teacherAvatar and 3 unitNameText, five slots in all.
        sViewsWithIds.put(R.id.ivIcon, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ItemExpReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemExpReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which handles no observables.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.teacherAvatar.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.unitNameText.setTag(null);
        this.teacherText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.melsanor.zikao.xintiku.common.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in mask 0x6 and is also tested alone, so a full invalidate reruns the
                // text, image, border and listener steps.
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
        // Id 161 sets the view model and 145 sets the course entity; any other id returns false.
        if (161 == variableId) {
            setViewModel((com.melsanor.zikao.xintiku.ui.newlearn.ExpReviewItemView.ViewModel) variable);
        }
        else if (145 == variableId) {
            setCourseEntity((com.melsanor.zikao.xintiku.ui.newlearn.HomeLearnCourseEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.melsanor.zikao.xintiku.ui.newlearn.ExpReviewItemView.ViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in no mask tested by executeBindings, so a new view model changes no
            // view; it is read only when the item is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    public void setCourseEntity(@Nullable com.melsanor.zikao.xintiku.ui.newlearn.HomeLearnCourseEntity courseEntity) {
        this.courseEntity = courseEntity;
        synchronized(this) {
            // Bit 0x2 is in mask 0x6, so a new entity refreshes the avatar and both texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observables are registered for this layout.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setter call during this pass set new bits
            // and schedule another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.melsanor.zikao.xintiku.ui.newlearn.HomeLearnCourseEntity courseEntity = this.courseEntity;
        java.lang.String courseEntityAttendClassTeacher = null;
        java.lang.String bodyPicUrl = null;
        com.melsanor.zikao.xintiku.ui.newlearn.KoTeacherEntity courseEntityKoTeacher = null;
        java.lang.String courseEntityTeachUnitName = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null entity leaves all three strings null, so both texts are cleared and
                // setImageUrl receives a null URL along with the exp_review_teacher drawable.
                if (courseEntity != null) {
                    // read courseEntity.attendClassTeacher
                    courseEntityAttendClassTeacher = courseEntity.getAttendClassTeacher();
                    // read courseEntity.koTeacher
                    courseEntityKoTeacher = courseEntity.getKoTeacher();
                    // read courseEntity.teachUnitName
                    courseEntityTeachUnitName = courseEntity.getTeachUnitName();
                }


                // koTeacher can be null even when the entity is not; bodyPicUrl then stays null.
                if (courseEntityKoTeacher != null) {
                    // read courseEntity.koTeacher.bodyPicUrl
                    bodyPicUrl = courseEntityKoTeacher.getBodyPicUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.zenvetia.core.binding.ImageBindingAdapters.setImageUrl(this.teacherAvatar, bodyPicUrl, 0.0f, 0.0f, getDrawableFromResource(teacherAvatar, R.drawable.exp_review_teacher));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitNameText, courseEntityTeachUnitName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacherText, courseEntityAttendClassTeacher);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The round border and click listener depend on no variable, so they are applied only
            // on invalidateAll, which the constructor calls.
            com.zenvetia.core.binding.ImageBindingAdapters.setRoundBorder(this.teacherAvatar, true, 0, 0.0f);
            this.rootLayout.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.melsanor.zikao.xintiku.ui.newlearn.ExpReviewItemView.ViewModel viewModel = this.viewModel;
        // courseEntity
        com.melsanor.zikao.xintiku.ui.newlearn.HomeLearnCourseEntity courseEntity = this.courseEntity;


                // viewModel != null
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModel = (viewModel) != (null);
                // viewModel.intentCourse(courseEntity)
                if (androidxDatabindingViewDataBindingSafeUnboxViewModel) {
                    // Both fields are copied into locals before use. intentCourse runs only when
                    // the view model is non-null, but the entity is passed as it is, including
                    // null.
                    viewModel.intentCourse(courseEntity);
                }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): courseEntity
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
