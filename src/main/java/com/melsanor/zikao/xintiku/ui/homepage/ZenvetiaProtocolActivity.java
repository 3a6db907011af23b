/*
 * Shows a learner's protocol data as plain text in five TextViews: personal info, pending and
 * signed orders, exam periods and certificate types. onCreate binds the views, then builds a
 * ProtocolPresenter and starts two queries. The public show methods take the results and format
 * the lists into joined strings, and showToast displays messages.
 */
package com.melsanor.zikao.xintiku.ui.homepage;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zenvetia.core.greendao.entity.ProtocolLicenseTypeEntity;
import com.zenvetia.core.greendao.entity.ProtocolOrderEntity;
import com.zenvetia.core.utils.ToastUtils;
import com.melsanor.zikao.xintiku.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的学习协议: 学员资料、待签署与已签署的课程订单、考期和证件类型 (由 ProtocolPresenter 加载)
 */
public class ZenvetiaProtocolActivity extends AppCompatActivity {

    TextView tvInfo;
    TextView tvSignOrders;
    TextView tvCompleteOrders;
    TextView tvPeriods;
    TextView tvCertTypes;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zenvetia_protocol);
        tvInfo = findViewById(R.id.protocol_tv_info);
        tvSignOrders = findViewById(R.id.protocol_tv_sign_orders);
        tvCompleteOrders = findViewById(R.id.protocol_tv_complete_orders);
        tvPeriods = findViewById(R.id.protocol_tv_periods);
        tvCertTypes = findViewById(R.id.protocol_tv_cert_types);
        // The views are assigned first because every show method writes to them, and they are null
        // before this point.
        ProtocolPresenter presenter = new ProtocolPresenter(this);
        presenter.queryProtocolList();
        presenter.queryCertTypes();
    }

    public void showProtocolInfo(JSONObject info) {
        // optString returns an empty string for a missing key, so a record without certNo prints
        // two adjacent spaces instead of failing.
        tvInfo.setText("学员：" + info.optString("userName") + " " + info.optString("certNo") + " " + info.optString("email"));
    }

    /**
     * The first parameter is the signed list and the second the pending one, but the pending line
     * is written first.
     */
    public void showOrders(List<ProtocolOrderEntity> complete, List<ProtocolOrderEntity> sign) {
        tvSignOrders.setText("待签署：" + packageNames(sign));
        tvCompleteOrders.setText("已签署：" + packageNames(complete));
    }

    private static String packageNames(List<ProtocolOrderEntity> orders) {
        StringBuilder names = new StringBuilder();
        for (ProtocolOrderEntity order : orders) {
            // The separator goes before every name but the first: orders named A, B and C give
            // A、B、C, and an empty list leaves nothing after the label.
            names.append(names.length() > 0 ? "、" : "").append(order.getPackageName());
        }
        return names.toString();
    }

    /**
     * The argument order here is the reverse of showOrders: sign holds the selectable periods and
     * complete the chosen ones.
     */
    public void showExamPeriods(JSONArray sign, JSONArray complete) {
        tvPeriods.setText("可选考期：" + periods(sign) + "  已选考期：" + periods(complete));
    }

    private static String periods(JSONArray periods) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < periods.length(); i++) {
            names.append(i > 0 ? "、" : "").append(periods.optString(i));
        }
        return names.toString();
    }

    public void showCertTypes(List<ProtocolLicenseTypeEntity> certTypes) {
        StringBuilder names = new StringBuilder("证件类型：");
        for (ProtocolLicenseTypeEntity type : certTypes) {
            names.append(type.getCertTypeValue()).append(" ");
        }
        // Each value is followed by a space and trim drops the last one, so two types X and Y give
        // 证件类型：X Y.
        tvCertTypes.setText(names.toString().trim());
    }

    public void showToast(String message) {
        ToastUtils.showToast(this, message);
    }
}
