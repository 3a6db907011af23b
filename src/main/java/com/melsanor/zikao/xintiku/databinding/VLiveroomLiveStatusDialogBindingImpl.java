/*
 * Fills the live-status dialog's views from a VerticalLiveStatusDialog. Five LiveData values on
 * the dialog give the title, content and button texts and whether the button and content are
 * visible. Its onViewClick and onCloseClick handle taps on submit and on the close icon. Every
 * change sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the object lock and rewrites only the views whose mask matches: bits 0 to 4
 * stand for the LiveData values, bit 5 for the dialog and bit 6 for a full refresh.
 */
package com.melsanor.zikao.xintiku.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.melsanor.zikao.xintiku.BR;
import com.melsanor.zikao.xintiku.ui.customview.VerticalLiveStatusDialog;

public class VLiveroomLiveStatusDialogBindingImpl extends VLiveroomLiveStatusDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mDialogOnViewClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mDialogOnCloseClickAndroidViewViewOnClickListener;

    public VLiveroomLiveStatusDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 5 tagged views into an array. The private constructor
        // reads index 0 as the root LinearLayout, 1 as ivClose, 2 as title, 3 as content and 4 as
        // submit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VLiveroomLiveStatusDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 5 reserves local field ids 0 to 4, one for each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The tags were only needed to locate the views, so they are cleared once the views have
        // been found.
        this.content.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submit.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 replaces any earlier bits. Every mask tested in executeBindings
                // (0x7f, 0x60, 0x61, 0x62, 0x64, 0x68, 0x70) contains 0x40, so the next pass
                // re-reads the dialog and rewrites every view.
                mDirtyFlags = 0x40L;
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
        // Only the dialog id is accepted. For any other id nothing is stored and false is
        // returned. A value of another type fails the cast with ClassCastException.
        if (BR.dialog == variableId) {
            setDialog((VerticalLiveStatusDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable VerticalLiveStatusDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 5 is part of every view mask, so a new dialog, or null, refreshes texts,
            // visibility and listeners together.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    /**
     * Runs when an observed LiveData changes and receives the id it was registered under. For
     * example, when the content LiveData (id 1) emits, bit 0x2 is set. In executeBindings the 0x7f
     * block re-reads the getters, and among the view blocks only mask 0x62 matches, so only
     * content's text is rewritten. Ids outside 0 to 4, and any fieldId other than BR._all, are
     * ignored and return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 title, 1 content, 2 buttonText, 3 isButtonVisible, 4 isContentVisible
        if (localFieldId >= 0 && localFieldId <= 4 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a change arriving while the
            // views are updated sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VerticalLiveStatusDialog dialog = mDialog;
        LiveData<String> dialogTitle = null;
        LiveData<String> dialogContent = null;
        LiveData<String> dialogButtonText = null;
        LiveData<Boolean> dialogIsButtonVisible = null;
        LiveData<Boolean> dialogIsContentVisible = null;
        OnClickListenerImpl dialogOnViewClick = null;
        OnClickListenerImpl1 dialogOnCloseClick = null;

        if ((dirtyFlags & 0x7fL) != 0) {
            // With no dialog every local stays null. The LiveData observations are dropped, the
            // texts become null, safeUnbox gives false so submit and content are GONE, and the
            // click listeners are removed.
            if (dialog != null) {
                dialogTitle = dialog.getTitle();
                dialogContent = dialog.getContent();
                dialogButtonText = dialog.getButtonText();
                dialogIsButtonVisible = dialog.isButtonVisible();
                dialogIsContentVisible = dialog.isContentVisible();
                // Each listener object is created once and reused, and setValue points it at the
                // current dialog.
                dialogOnViewClick = (((mDialogOnViewClickAndroidViewViewOnClickListener == null) ? (mDialogOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogOnViewClickAndroidViewViewOnClickListener).setValue(dialog));
                dialogOnCloseClick = (((mDialogOnCloseClickAndroidViewViewOnClickListener == null) ? (mDialogOnCloseClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDialogOnCloseClickAndroidViewViewOnClickListener).setValue(dialog));
            }
            // Registering under ids 0 to 4 ties each LiveData to the bit that onFieldChange sets,
            // and a null argument drops the old observation. LiveData is only observed once a
            // lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, dialogTitle);
            updateLiveDataRegistration(1, dialogContent);
            updateLiveDataRegistration(2, dialogButtonText);
            updateLiveDataRegistration(3, dialogIsButtonVisible);
            updateLiveDataRegistration(4, dialogIsContentVisible);
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {
            // The listeners depend only on the dialog, so they are reset for bit 5 or a full
            // refresh, not when a LiveData value changes.
            this.ivClose.setOnClickListener(dialogOnCloseClick);
            this.submit.setOnClickListener(dialogOnViewClick);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dialogTitle == null ? null : dialogTitle.getValue());
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, dialogContent == null ? null : dialogContent.getValue());
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submit, dialogButtonText == null ? null : dialogButtonText.getValue());
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // safeUnbox turns a null Boolean into false, so a missing value hides the button with
            // GONE and frees its space.
            this.submit.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(dialogIsButtonVisible == null ? null : dialogIsButtonVisible.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.content.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(dialogIsContentVisible == null ? null : dialogIsContentVisible.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private VerticalLiveStatusDialog value;
        /**
         * Returns null for a null dialog, so a caller that assigns the result sets no listener.
         */
        public OnClickListenerImpl setValue(VerticalLiveStatusDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private VerticalLiveStatusDialog value;
        public OnClickListenerImpl1 setValue(VerticalLiveStatusDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.title
        flag 1 (0x2L): dialog.content
        flag 2 (0x4L): dialog.buttonText
        flag 3 (0x8L): dialog.isButtonVisible
        flag 4 (0x10L): dialog.isContentVisible
        flag 5 (0x20L): dialog
        flag 6 (0x40L): null
    flag mapping end*/
}
