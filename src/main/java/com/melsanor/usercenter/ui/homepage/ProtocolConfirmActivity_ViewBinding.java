/*
 * Fills a protocol-confirmation activity's fields from a source view. It finds eight detail text
 * views, back and confirm buttons and two period text views by ID and casts each to its type. Both
 * buttons send debounced clicks to the same onClick(View), which has to tell them apart by the
 * view it receives. unbind is empty, so no field reference is cleared and no listener is removed.
 */
package com.melsanor.usercenter.ui.homepage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsanor.usercenter.R;

public class ProtocolConfirmActivity_ViewBinding implements Unbinder {

    @UiThread
    public ProtocolConfirmActivity_ViewBinding(ProtocolConfirmActivity target, View source) {
        // Each required lookup throws if the ID is absent or the view is not a TextView, so the
        // layout must contain every one of them.
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.activity_protocol_confirm_tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.activity_protocol_confirm_tv_name, "field 'tvName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.activity_protocol_confirm_tv_licensetype, "field 'tvType'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.activity_protocol_confirm_tv_licenseid, "field 'tvId'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.activity_protocol_confirm_tv_email, "field 'tvEmail'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.activity_protocol_confirm_tv_area, "field 'tvArea'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.activity_protocol_confirm_tv_city, "field 'tvCity'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.activity_protocol_confirm_tv_note, "field 'tvNote'", TextView.class);
        // Found as a plain View first so that the same instance gets both the cast field and the
        // click listener.
        View btnBackView = Utils.findRequiredView(source, R.id.activity_protocol_confirm_btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(btnBackView, R.id.activity_protocol_confirm_btn_back, "field 'btnBack'", Button.class);
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view so the shared handler can branch on its ID.
                target.onClick(v);
            }
        });
        View btnConfirmView = Utils.findRequiredView(source, R.id.activity_protocol_confirm_btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(btnConfirmView, R.id.activity_protocol_confirm_btn_confirm, "field 'btnConfirm'", Button.class);
        // Debounced, so a second quick tap on confirm is dropped instead of reaching onClick
        // again.
        btnConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound after the buttons, which is fine because each lookup is independent of the others.
        target.tvPeriodTitle = Utils.findRequiredViewAsType(source, R.id.activity_protocol_confirm_tv_period_title, "field 'tvPeriodTitle'", TextView.class);
        target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.activity_protocol_confirm_tv_period, "field 'tvPeriod'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
