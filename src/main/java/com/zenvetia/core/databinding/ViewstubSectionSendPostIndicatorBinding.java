/*
 * Binding base for a layout whose only bound view is a CustomViewPager; the subclass supplies that
 * pager after mapping it from the root, and no binding variables are declared.
 */
package com.zenvetia.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.ui.customView.CustomViewPager;

public abstract class ViewstubSectionSendPostIndicatorBinding extends ViewDataBinding {

    @NonNull
    public final CustomViewPager childViewPager;

    protected ViewstubSectionSendPostIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                      CustomViewPager childViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.childViewPager = childViewPager;
    }

}
