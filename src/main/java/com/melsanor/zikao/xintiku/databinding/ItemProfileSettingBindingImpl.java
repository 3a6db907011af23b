/*
 * Binds two strings and three nullable Booleans onto a settings row with a title TextView, a
 * content TextView, an icon ImageView and a divider View inside a RelativeLayout. Each setter
 * stores its value, sets its own dirty bit and requests a rebind. executeBindings takes and clears
 * the bits and updates only the views whose mask overlaps them. No observable fields are
 * registered, so only the setters and invalidateAll trigger updates.
 */
package com.melsanor.zikao.xintiku.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemProfileSettingBindingImpl extends ItemProfileSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;
    static {
        includedLayouts = null;
        sparseIntArray = null;
    }
    /**
     * Bits: 0x1 content, 0x2 showArrow, 0x4 title, 0x8 showDivider, 0x10 showMark and 0x20 full
     * invalidation. The constructor's invalidateAll replaces the initial all-ones value with 0x20.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.view.View dividerView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView contentView;

    public ItemProfileSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged views: index 0 root, 1 title, 2 content, 3 icon and 4 divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sparseIntArray));
    }
    private ItemProfileSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots, so onFieldChange has nothing to route and returns false.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.contentView = (android.widget.TextView) bindings[2];
        this.contentView.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[3];
        this.iconView.setTag(null);
        this.dividerView = (android.view.View) bindings[4];
        this.dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // An id outside the five handled returns false; a value of the wrong class throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (92 == variableId) {
            setContent((String) variable);
        }
        else if (155 == variableId) {
            setShowArrow((Boolean) variable);
        }
        else if (134 == variableId) {
            setTitle((String) variable);
        }
        else if (125 == variableId) {
            setShowDivider((Boolean) variable);
        }
        else if (123 == variableId) {
            setShowMark((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable String Content) {
        this.contentText = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.titleText = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    @Override
    public void setShowDivider(@Nullable Boolean DividerVisible) {
        this.dividerVisible = DividerVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setShowArrow(@Nullable Boolean IconVisible) {
        // The value lands in iconVisible, and bit 0x2 drives iconView's visibility in
        // executeBindings.
        this.iconVisible = IconVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    @Override
    public void setShowMark(@Nullable Boolean RootVisible) {
        this.rootVisible = RootVisible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied once so a setter running mid-pass cannot give one branch a different
        // value than another.
        java.lang.String contentText = this.contentText;
        java.lang.Boolean iconVisible = this.iconVisible;
        java.lang.String titleText = this.titleText;
        java.lang.Boolean dividerVisible = this.dividerVisible;
        java.lang.Boolean rootVisible = this.rootVisible;
        // Each default of false is read only under the same mask that assigns it, so the default
        // never reaches a view.
        boolean rootVisibleUnboxed = false;
        boolean dividerVisibleUnboxed = false;
        boolean iconVisibleUnboxed = false;

        if ((dirtyFlags & 0x22L) != 0) {
                // safeUnbox turns a null Boolean into false, so a flag that was never set is
                // treated as false.
                iconVisibleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(iconVisible);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                dividerVisibleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(dividerVisible);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                rootVisibleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(rootVisible);
        }
        // 0x24 means a new title or a full invalidation; 0x21 below is the same for the content.
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, contentText);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // Example: setShowArrow(null) sets 0x2, the 0x22 mask matches, safeUnbox yields false,
            // and that false goes to booleanToVisibility for iconView.
            this.iconView.setVisibility(com.zenvetia.core.binding.ImageBindingAdapters.booleanToVisibility(iconVisibleUnboxed));
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.dividerView.setVisibility(com.zenvetia.core.binding.ImageBindingAdapters.booleanToVisibility(dividerVisibleUnboxed));
        }
    }
}
