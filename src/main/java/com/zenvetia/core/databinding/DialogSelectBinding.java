/*
 * Binding base for the dialog_select layout. It exposes the item container and the cancel text
 * view, and holds a SelectDialog variable that subclasses store. The one-argument inflate uses the
 * default binding component. Both inflate overloads build the layout with no parent and without
 * attaching it.
 */
package com.zenvetia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.R;
import com.zenvetia.core.ui.customView.SelectDialog;

public abstract class DialogSelectBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutItems;
    @NonNull
    public final TextView tvCancel;

    @Bindable
    protected SelectDialog mDialogView;

    /**
     * The concrete subclass passes these views in after mapping them from the inflated root.
     */
    protected DialogSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   LinearLayout layoutItems,
                                   TextView tvCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutItems = layoutItems;
        this.tvCancel = tvCancel;
    }

    @NonNull
    public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object bindingComponent) {
        // With a null parent and false for attach, the caller has to add the returned root view to
        // a hierarchy itself.
        return (DialogSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_select, null, false, bindingComponent);
    }

    /**
     * Implementations store the dialog in mDialogView, which getDialogView returns; it stays null
     * until set.
     */
    public abstract void setDialogView(@Nullable SelectDialog dialog);

    @Nullable
    public SelectDialog getDialogView() {
        return mDialogView;
    }

}
