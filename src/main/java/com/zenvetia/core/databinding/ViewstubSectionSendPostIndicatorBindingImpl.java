/*
 * Concrete binding for the view-pager layout. The public constructor maps views into a two-slot
 * array. Slot 1, found through R.id.viewPager, becomes childViewPager, and slot 0 is kept as the
 * root RelativeLayout. Dirty flags start at -1, are set to 1 by invalidateAll and cleared by
 * executeBindings, which touches no view. With no variables and no observed fields, a rebind only
 * resets the flags.
 */
package com.zenvetia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.R;
import com.zenvetia.core.ui.customView.CustomViewPager;

public class ViewstubSectionSendPostIndicatorBindingImpl extends ViewstubSectionSendPostIndicatorBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Only the pager has an id entry; the root fills slot 0, so mapBindings is asked for 2
        // slots.
        viewIdMap.put(R.id.viewPager, 1);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    // requirement flags
    private long dirtyFlags = -1;

    public ViewstubSectionSendPostIndicatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private ViewstubSectionSendPostIndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomViewPager)bindings[1]
                );
        // After its tag is removed, setRootTag links this binding to the root view.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first rebind clears the flags set here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Both the initial -1 and the 1 set by invalidateAll count as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, but the value is not stored anywhere.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock shared with invalidateAll and hasPendingBindings.
            this.dirtyFlags = 0;
        }
    }
}
