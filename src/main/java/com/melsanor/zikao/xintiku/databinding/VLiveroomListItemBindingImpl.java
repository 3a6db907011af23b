/*
 * Fills a live room list row: the entity's title goes into the title TextView and the click
 * listener onto the row's root layout. Each setter sets its dirty bit, entity 0x1 and
 * clickListener 0x2, and requests a rebind. executeBindings takes and clears mDirtyFlags under the
 * lock and touches only the views whose inputs changed, with 0x4 forcing both. Neither variable is
 * observed, so a change inside the entity shows only after setEntity is called again.
 */
package com.melsanor.zikao.xintiku.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsanor.zikao.xintiku.BR;
import com.melsanor.zikao.xintiku.R;

public class VLiveroomListItemBindingImpl extends VLiveroomListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // label_view is found by id and placed in slot 2. The root and the title take slots 0 and
        // 1.
        sViewsWithIds.put(R.id.label_view, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VLiveroomListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VLiveroomListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. labelView is exposed to callers but never written by this binding.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit, so the first pass writes both the title and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id other than entity or clickListener is ignored and reported with false.
        if (BR.entity == variableId) {
            setEntity((com.zenvetia.core.greendao.entity.VLiveRoomListEntitiy) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.zenvetia.core.greendao.entity.VLiveRoomListEntitiy Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvetia.core.greendao.entity.VLiveRoomListEntitiy entity = mEntity;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String entityTitle = null;

        if ((dirtyFlags & 0x5L) != 0) {
                if (entity != null) {
                    // A null entity leaves the title null, which clears the text.
                    entityTitle = entity.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // 0x6 covers bits 1 and 2. For example, setEntity alone leaves the flags at 0x1, so
            // the listener is not reset and only the title updates.
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, entityTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
