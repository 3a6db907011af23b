/*
 * Confirmation screen for signing protocols. It shows the user, certificate, region and
 * exam-period details passed in the launching intent. On confirm, it posts them with the selected
 * orders to the sign-protocol endpoint. Callers build the intent with createIntent, which uses the
 * keys readIntentExtras reads. Each onStart reloads the extras into fields and fills the text
 * views. A successful response finishes with RESULT_OK and the back button with RESULT_CANCELED,
 * while a failure message is shown as a toast and the screen stays open.
 */
package com.melsanor.usercenter.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.zenvetia.core.greendao.entity.ProtocolLicenseTypeEntity;
import com.zenvetia.core.greendao.entity.ProtocolOrderEntity;

import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.http.PostRequestBuilder;
import com.zenvetia.core.net.http.callback.ResultCallback;
import com.zenvetia.core.utils.ToastUtil;
import com.zenvetia.core.utils.AccountUtil;
import com.melsanor.usercenter.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProtocolConfirmActivity extends AppCompatActivity {

    public TextView tvMobile;
    public TextView tvName;
    public TextView tvType;
    public TextView tvId;
    public TextView tvEmail;
    public TextView tvArea;
    public TextView tvCity;
    public TextView tvPeriodTitle;
    public TextView tvPeriod;
    public TextView tvNote;
    public Button btnBack;
    public Button btnConfirm;

    /**
     * Values from the intent extras, reloaded on every onStart. The request is built from these
     * fields, not from the text views.
     */
    public String userName;
    public String mobile;
    public ProtocolLicenseTypeEntity licenseType;
    public String licenseId;
    public String areaName;
    public String cityName;
    public String email;

    public int areaId;
    public int cityId;

    /**
     * Set to an empty list when the intent has no bundle; with a bundle, it holds whatever list is
     * stored there under orders.
     */
    public ArrayList<ProtocolOrderEntity> orders;
    public String examPeriod;

    /**
     * Dispatches by view id. The confirm branch sends the field values, passing the certificate
     * type code rather than the display value shown in tvType.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_protocol_confirm_btn_back) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.activity_protocol_confirm_btn_confirm) {
            signProtocol(orders, userName, mobile, licenseType.getCertType(), licenseId, areaId, cityId, email);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_protocol_confirm);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reading in onStart rather than onCreate refreshes the fields and views each time the
        // activity becomes visible again.
        readIntentExtras();
        fillViews();
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        intent.getBooleanExtra("type", false);
        userName = intent.getStringExtra("name");
        mobile = intent.getStringExtra("mobile");
        // A missing key leaves these at null, or at 0 for the two ids.
        licenseType = intent.getParcelableExtra("licenseType");
        licenseId = intent.getStringExtra("licenseId");
        areaId = intent.getIntExtra("areaId", 0);
        areaName = intent.getStringExtra("area");
        cityId = intent.getIntExtra("cityId", 0);
        cityName = intent.getStringExtra("city");
        email = intent.getStringExtra("email");
        examPeriod = intent.getStringExtra("period");
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            orders = bundle.getParcelableArrayList("orders");
        } else {
            orders = new ArrayList<>();
        }
    }

    public final void fillViews() {
        tvMobile.setText(mobile);
        tvName.setText(userName);
        tvArea.setText(areaName);
        tvCity.setText(cityName);
        if (licenseType != null) {
            tvType.setText(licenseType.getCertTypeValue());
        }
        tvId.setText(licenseId);
        tvEmail.setText(email);
        // The period and its title are hidden together when no period was passed or it is empty.
        if (TextUtils.isEmpty(examPeriod)) {
            tvPeriod.setVisibility(View.GONE);
            tvPeriodTitle.setVisibility(View.GONE);
        } else {
            tvPeriod.setVisibility(View.VISIBLE);
            tvPeriodTitle.setVisibility(View.VISIBLE);
            tvPeriod.setText(examPeriod);
        }
    }

    public static Intent createIntent(
            Context context,
            ArrayList<ProtocolOrderEntity> orders,
            String userName,
            String mobile,
            ProtocolLicenseTypeEntity licenseType,
            String licenseId,
            int areaId,
            String areaName,
            int cityId,
            String cityName,
            String email,
            String examPeriod) {
        // Returns null, starting nothing, if the context, the license type or any required string
        // is null, so callers must check before starting. The orders and examPeriod arguments may
        // be null.
        if (context == null
                || userName == null
                || mobile == null
                || licenseType == null
                || licenseId == null
                || areaName == null
                || cityName == null
                || email == null) {
            return null;
        }
        Intent intent = new Intent();
        intent.setClass(context, ProtocolConfirmActivity.class);
        intent.putExtra("name", userName);
        intent.putExtra("mobile", mobile);
        intent.putExtra("licenseType", licenseType);
        intent.putExtra("licenseId", licenseId);
        intent.putExtra("areaId", areaId);
        intent.putExtra("area", areaName);
        intent.putExtra("cityId", cityId);
        intent.putExtra("city", cityName);
        intent.putExtra("email", email);
        // Orders travel in a nested bundle under the key bundle, matching what readIntentExtras
        // unpacks.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("orders", orders);
        intent.putExtra("bundle", bundle);
        intent.putExtra("period", examPeriod);
        return intent;
    }

    /**
     * 签署协议
     *
     * @param orders      订单列表
     * @param userName    用户姓名
     * @param phoneNumber 手机号
     * @param licenseType 证件类型
     * @param licenseId   证件号
     * @param areaId      所属省级id
     * @param cityId      所属市级id
     * @param email       邮箱
     */
    public void signProtocol(
            List<ProtocolOrderEntity> orders,
            String userName,
            String phoneNumber,
            String licenseType,
            String licenseId,
            int areaId,
            int cityId,
            String email) {
        // Each of the three lists becomes one comma-separated string, with null entries skipped.
        // Orders with detail ids 11 and 12 give 11,12, and a null or empty list leaves all three
        // strings empty.
        String ordDetailIds = "";
        String protocolIds = "";
        String packageIds = "";
        if (orders != null) {
            for (ProtocolOrderEntity entity : orders) {
                if (entity != null) {
                    ordDetailIds += entity.getOrderDetailId() + ",";
                }
                if (entity != null) {
                    packageIds += entity.getPackageId() + ",";
                }
                if (entity != null) {
                    protocolIds += entity.getStuProtocolId() + ",";
                }
            }
            // The trailing comma is trimmed. The check also keeps substring from being called with
            // a negative end when nothing was appended.
            if (ordDetailIds.endsWith(",")) {
                ordDetailIds = ordDetailIds.substring(0, ordDetailIds.length() - 1);
            }
            if (packageIds.endsWith(",")) {
                packageIds = packageIds.substring(0, packageIds.length() - 1);
            }
            if (protocolIds.endsWith(",")) {
                protocolIds = protocolIds.substring(0, protocolIds.length() - 1);
            }
        }
        PostRequestBuilder requestBuilder = HttpClient.post();
        requestBuilder.url("mobile_uc/my_protocol/signProtocol.action");
        // The userId comes from the stored account, not from the intent.
        requestBuilder.addIntParam("userId", AccountUtil.getIntUserId(this));
        requestBuilder.addParam("ordDetailIds", ordDetailIds);
        requestBuilder.addParam("stuProtocolIds", protocolIds);
        requestBuilder.addParam("packageIds", packageIds);
        requestBuilder.addParam("userName", userName);
        requestBuilder.addParam("mobile", phoneNumber);
        requestBuilder.addParam("certType", licenseType);
        requestBuilder.addParam("certNo", licenseId);
        requestBuilder.addIntParam("provinceId", areaId);
        requestBuilder.addIntParam("cityId", cityId);
        requestBuilder.addParam("email", email);
        // The period is sent only when non-empty, matching whether fillViews showed it.
        if (!TextUtils.isEmpty(examPeriod)) {
            requestBuilder.addParam("examPeriod", examPeriod);
        }
        requestBuilder.setContext(this);
        requestBuilder.build()
                .execute(new ResultCallback() {
                    @Override
                    public void onResponse(String data, int code) {
                        // Any response delivered here, whatever its code, finishes the screen with
                        // RESULT_OK.
                        finishWithSuccess();
                    }

                    @Override
                    public void onFailure(String data) {
                        // An empty failure message is dropped without feedback, and the screen
                        // stays open.
                        if (TextUtils.isEmpty(data)) {
                            return;
                        }
                        showToast(data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    public void showToast(final String data) {
        // Posting the toast to the UI thread shows it there, whichever thread the callback runs
        // on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(ProtocolConfirmActivity.this, data);
            }
        });
    }

    public final void finishWithSuccess() {
        // The result code lets the caller tell a completed signing from the back button's
        // RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }
}
