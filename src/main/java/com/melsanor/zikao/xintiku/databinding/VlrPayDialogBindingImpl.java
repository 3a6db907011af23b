/*
 * Binds a pay dialog object to a layout with a root linear layout, an icon image and a pay button.
 * Setting the dialog or invalidating the binding sets dirty bits and requests a rebind.
 * executeBindings then takes the dialog's pay data for the button text and attaches click
 * listeners that forward to the dialog's methods. The dirty flags are shared between these calls
 * and are read and written under a lock on the binding.
 */
package com.melsanor.zikao.xintiku.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.ui.customview.VlrPayDialog;

public class VlrPayDialogBindingImpl extends VlrPayDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private IconClickListener mIconClickListener;
    private PayClickListener mPayClickListener;
    /**
     * Starting at -1 sets every bit, so the binding reports pending work until the first
     * executeBindings. Bit 0x1 marks a newly set dialog and bit 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Layout ids map to slots 3 through 8 of the nine-slot bindings array. Slots 0 to 2 hold
        // the root, the pay button and the icon, which are located by tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 3);
        sViewsWithIds.put(R.id.textView2, 4);
        sViewsWithIds.put(R.id.textView5, 5);
        sViewsWithIds.put(R.id.checkbox_wx, 6);
        sViewsWithIds.put(R.id.textView7, 7);
        sViewsWithIds.put(R.id.checkbox_ali, 8);
    }

    public VlrPayDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-element array from the root's views, and the private
        // constructor casts each slot to the view type the base class expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VlrPayDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.iconImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.payButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here. executeBindings tests both bits, so this alone forces
                // a full rebind.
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
        // 136 is the only variable id this binding accepts. Any other id returns false and leaves
        // state unchanged.
        if (136 == variableId) {
            setDialog((com.melsanor.zikao.xintiku.ui.customview.VlrPayDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.melsanor.zikao.xintiku.ui.customview.VlrPayDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change arriving mid-binding
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VlrPayDialog dialog = mDialog;
        // For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so views
        // are rebound even though no dialog was set.
        long dialogFlags = dirtyFlags & 0x3L;
        IconClickListener dialogOnIconClick = null;
        PayClickListener dialogOnPayClick;
        String payButtonText;
        if (dialogFlags != 0L) {
            String payData;
            if (dialog != null) {
                // Each listener object is created once and reused, and later passes only swap the
                // dialog it points to.
                IconClickListener iconClickListener = mIconClickListener;
                if (iconClickListener == null) {
                    iconClickListener = new IconClickListener();
                    mIconClickListener = iconClickListener;
                }
                dialogOnIconClick = iconClickListener.bindDialog(dialog);
                PayClickListener payClickListener = mPayClickListener;
                if (payClickListener == null) {
                    payClickListener = new PayClickListener();
                    mPayClickListener = payClickListener;
                }
                dialogOnPayClick = payClickListener.bindDialog(dialog);
                payData = dialog.getPayData();
            } else {
                // With no dialog both listeners are cleared, while the button text is still
                // formatted with a null argument.
                payData = null;
                dialogOnPayClick = null;
            }
            payButtonText = this.payButton.getResources().getString(R.string.liveroom_confirm_pay_money, payData);
        } else {
            payButtonText = null;
            dialogOnPayClick = null;
        }
        // batch finished
        if (dialogFlags != 0L) {
            // Views are written only when one of the two bits was dirty.
            this.iconImage.setOnClickListener(dialogOnIconClick);
            this.payButton.setOnClickListener(dialogOnPayClick);
            TextViewBindingAdapter.setText(this.payButton, payButtonText);
        }
    }

    // Forwards pay button clicks to the bound dialog
    public static class PayClickListener implements View.OnClickListener {
        private VlrPayDialog value;

        public PayClickListener bindDialog(VlrPayDialog value) {
            this.value = value;
            // Returning null for a null dialog makes the caller clear the click listener instead
            // of attaching one whose onClick would dereference null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Pay button clicks reach the dialog's onAgreeClick.
            value.onAgreeClick(view);
        }
    }

    // Forwards icon clicks to the bound dialog
    public static class IconClickListener implements View.OnClickListener {
        private VlrPayDialog value;

        public IconClickListener bindDialog(VlrPayDialog value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Icon clicks reach the dialog's onCloseClick.
            value.onCloseClick(view);
        }
    }
}
