/*
 * Gives typed access to the vlr_lottery_info_dialog layout, exposing its RecyclerView as
 * dialogList and a bindable LotteryInfoDialog that subclasses store through setDialog and
 * getDialog returns. Instances come from inflate, which builds the layout and returns its binding.
 */
package com.melsanor.zikao.xintiku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.ui.live.lotterydialogs.LotteryInfoDialog;

public abstract class VlrLotteryInfoDialogBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView dialogList;

    @Bindable
    protected LotteryInfoDialog mDialog;

    /**
     * The list is stored once; _localFieldCount goes straight to the base class.
     */
    protected VlrLotteryInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView dialogList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogList = dialogList;
    }

    /**
     * Implementations are expected to put the dialog into mDialog, which getDialog returns.
     */
    public abstract void setDialog(@Nullable LotteryInfoDialog dialog);

    @Nullable
    public LotteryInfoDialog getDialog() {
        return mDialog;
    }

    @NonNull
    public static VlrLotteryInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VlrLotteryInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // Attaches to root only when attachToRoot is true; the cast relies on the layout producing
        // this binding type.
        return (VlrLotteryInfoDialogBinding) ViewDataBinding.<VlrLotteryInfoDialogBinding>inflateInternal(inflater, R.layout.vlr_lottery_info_dialog, root, attachToRoot, dataBindingComponent);
    }
}
