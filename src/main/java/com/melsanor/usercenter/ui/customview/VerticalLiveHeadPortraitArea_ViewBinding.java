/*
 * ButterKnife uses this binding to fill the target's two view fields by id from the source view.
 * Each lookup requires the view to exist with the given type, and otherwise fails with an
 * exception naming the field.
 */
package com.melsanor.usercenter.ui.customview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsanor.usercenter.R;

public final class VerticalLiveHeadPortraitArea_ViewBinding implements Unbinder {

    @SuppressWarnings("unused")
    @UiThread
    public VerticalLiveHeadPortraitArea_ViewBinding(VerticalLiveHeadPortraitArea target, View source) {
        target.viewsCount = Utils.findRequiredViewAsType(source, R.id.views_count, "field 'viewsCount'", TextView.class);
        target.imageArea = Utils.findRequiredViewAsType(source, R.id.imageArea, "field 'imageArea'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
