/*
 * Concrete binding for dialog_select. The public constructor maps the views under the root into a
 * three-slot array and hands slots 1 and 2 to the base class as the item layout and the cancel
 * view. It keeps slot 0 as the root layout. One long of dirty flags tracks pending work:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it. The dialog variable
 * is stored but no view reads it.
 */
package com.zenvetia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.BR;
import com.zenvetia.core.R;
import com.zenvetia.core.ui.customView.SelectDialog;

public class DialogSelectBindingImpl extends DialogSelectBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Each id maps to its slot in the bindings array; slot 0 is the root, which is why
        // mapBindings is asked for 3 slots.
        viewIdMap.put(R.id.layout_items, 1);
        viewIdMap.put(R.id.tv_cancel, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // requirement flags
    private long dirtyFlags = -1;

    public DialogSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private DialogSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1],(TextView)bindings[2]);
        // Slot 0 is the root LinearLayout; the setTag(null) call that follows removes its tag
        // before setRootTag links this binding to the root view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marking everything dirty makes the first rebind run executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2 is the only nonzero value written here; setDialogView leaves the flags alone,
                // so changing the dialog does not schedule a rebind.
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the dialogView id is accepted; any other id returns false, telling the caller the
        // variable was not taken.
        if (BR.dialogView == variableId) {
            // The cast throws ClassCastException if the object is not a SelectDialog.
            setDialogView((com.zenvetia.core.ui.customView.SelectDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields whose changes could be
        // reported.
        return false;
    }

    @Override
    public void setDialogView(@Nullable com.zenvetia.core.ui.customView.SelectDialog DialogView) {
        this.mDialogView = DialogView;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the same lock used by invalidateAll; no view is updated.
            this.dirtyFlags = 0;
        }
    }
}
