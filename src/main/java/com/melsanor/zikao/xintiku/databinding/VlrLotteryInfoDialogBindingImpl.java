/*
 * Holds the lottery info dialog's views without pushing any data into them. The root
 * RelativeLayout and the list are found once at construction. setDialog stores the dialog for
 * getDialog but marks nothing dirty, and executeBindings only clears the pending flags, so no view
 * changes after inflation.
 */
package com.melsanor.zikao.xintiku.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melsanor.zikao.xintiku.R;

public class VlrLotteryInfoDialogBindingImpl extends VlrLotteryInfoDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The list is matched by its view id into slot 1; slot 0 is the root, hence the array size
        // 2 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lottery_info_dialog_list, 1);
    }

    public VlrLotteryInfoDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VlrLotteryInfoDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit ever set; it makes hasPendingBindings report work until the
                // first executeBindings.
                mDirtyFlags = 0x2L;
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
        // Any variable id other than the dialog's returns false.
        if (136 == variableId) {
            setDialog((com.melsanor.zikao.xintiku.ui.live.lotterydialogs.LotteryInfoDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.melsanor.zikao.xintiku.ui.live.lotterydialogs.LotteryInfoDialog Dialog) {
        // No dirty bit or rebind follows, so setting the dialog leaves the views as they are.
        this.mDialog = Dialog;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass does, so hasPendingBindings turns false after it.
            mDirtyFlags = 0;
        }
    }
}
