/*
 * Loads an image URL into a SimpleDraweeView for an inflated layout. setImageUrl or setVariable
 * stores the URL and sets a dirty bit, and the later executeBindings snapshots and clears the
 * flags and passes the current URL to ImageLoader. No observable fields are registered, so only
 * these setters and invalidateAll trigger work.
 */
package com.melsanor.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.module.res.BR;
import app.module.res.Ids;

public class ActivityNewWelfareBindingImpl extends ActivityNewWelfareBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar and the two text views are looked up by id; the root and the image view
        // occupy slots 0 and 1.
        sViewsWithIds.put(Ids.toolbar, 2);
        sViewsWithIds.put(Ids.tv_tip, 3);
        sViewsWithIds.put(Ids.tv_save, 4);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final SimpleDraweeView imageView;
    /**
     * Bit 1 marks a new URL and bit 2 a full invalidation; the constructor's invalidateAll
     * replaces the starting -1 with 2.
     */
    public long mDirtyFlags = -1;

    public ActivityNewWelfareBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Five slots: the root, the image view, the toolbar, the tip text and the save text.
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    public ActivityNewWelfareBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // A local field count of 0 means there are no observable fields, which is why
        // onFieldChange always returns false.
        super(component, root, 0, (View) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (SimpleDraweeView) bindings[1];
        this.imageView.setTag(null);

        setRootTag(root);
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.imageUrl == variableId) {
            // The cast means a non-String value passed for imageUrl throws ClassCastException.
            setImageUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable String imageUrl) {
        this.mImageUrl = imageUrl;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imageUrl = mImageUrl;

        // Either bit triggers a load, so the constructor's invalidateAll calls loadImage once even
        // while the URL is still null.
        if ((dirtyFlags & 3) != 0) {

            app.core.lib.image.ImageLoader.loadImage(this.imageView, imageUrl, 0.0F, 0.0F, null);
        }
    }

}
