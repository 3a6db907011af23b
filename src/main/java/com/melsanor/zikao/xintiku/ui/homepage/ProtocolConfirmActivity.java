/*
 * Confirms a protocol signing before it is sent. A caller builds the launch Intent with
 * createIntent, which refuses to build one when required details are null. On each onStart the
 * extras are copied into fields and shown in the text views. The back button finishes with
 * RESULT_CANCELED. The confirm button posts the details, together with comma-joined id lists taken
 * from the orders, to the signing endpoint. Any response finishes the screen with RESULT_OK, and a
 * non-empty server message is shown as a toast.
 */
package com.melsanor.zikao.xintiku.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.zenvetia.core.greendao.entity.ProtocolLicenseTypeEntity;
import com.zenvetia.core.greendao.entity.ProtocolOrderEntity;
import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.ResultStringCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.melsanor.zikao.xintiku.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProtocolConfirmActivity extends AppCompatActivity {

    /**
     * Read from the nested "bundle" extra; it becomes a new empty list only when that bundle is
     * missing.
     */
    private ArrayList<ProtocolOrderEntity> orders;
    private String name, mobile;
    private ProtocolLicenseTypeEntity licenseType;
    /**
     * Sent to the server as certNo.
     */
    private String licenseId;
    /**
     * Sent to the server as provinceId; 0 when the extra is missing.
     */
    private int areaId;
    private String area;
    private int cityId;
    private String city;
    private String email;
    /**
     * Optional: it decides whether the period rows are shown and whether examPeriod is added to
     * the request.
     */
    private String period;

    TextView tvEmail;
    TextView tvCity;
    TextView tvArea;
    TextView tvId;
    TextView tvType;
    TextView tvMobile;
    TextView tvName;
    TextView tvPeriod;
    TextView tvPeriodTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_protocol_confirm);
        ButterKnife.bind(this);
        tvEmail = findViewById(R.id.activity_protocol_confirm_tv_email);
        tvCity = findViewById(R.id.activity_protocol_confirm_tv_city);
        tvArea = findViewById(R.id.activity_protocol_confirm_tv_area);
        tvId = findViewById(R.id.activity_protocol_confirm_tv_licenseid);
        tvType = findViewById(R.id.activity_protocol_confirm_tv_licensetype);
        tvMobile = findViewById(R.id.activity_protocol_confirm_tv_mobile);
        tvName = findViewById(R.id.activity_protocol_confirm_tv_name);
        tvPeriod = findViewById(R.id.activity_protocol_confirm_tv_period);
        tvPeriodTitle = findViewById(R.id.activity_protocol_confirm_tv_period_title);
        // Both buttons share onClick, which tells them apart by view id.
        findViewById(R.id.activity_protocol_confirm_btn_back).setOnClickListener(this::onClick);
        findViewById(R.id.activity_protocol_confirm_btn_confirm).setOnClickListener(this::onClick);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The extras are read again on every start and must be loaded before populateViews reads
        // the fields.
        loadIntentExtras();
        populateViews();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_protocol_confirm_btn_back:
                setResult(RESULT_CANCELED);
                finish();
                break;

            case R.id.activity_protocol_confirm_btn_confirm:
                // certType is read from licenseType at click time. signProtocol takes period from
                // the field, not from a parameter.
                signProtocol(orders, name, mobile, licenseType.getCertType(), licenseId, areaId, cityId, email);
                break;

            default:
                break;
        }
    }

    public static Intent createIntent(
            Context context,
            ArrayList<ProtocolOrderEntity> orders,
            String name,
            String mobile,
            ProtocolLicenseTypeEntity licenseType,
            String licenseId,
            int areaId,
            String area,
            int cityId,
            String city,
            String email,
            String period
            ) {
        // Returns null when the context, licenseType or any of these strings is null, so callers
        // must check before starting it. orders and period may be null.
        if (context == null
                || name == null
                || mobile == null
                || licenseType == null
                ||  licenseId == null
                || area == null
                || city == null
                || email == null) {
            return null;
        }
        Intent intent = new Intent();


        intent.setClass(context, ProtocolConfirmActivity.class);

        intent.putExtra("name", name);
        intent.putExtra("mobile", mobile);
        intent.putExtra("licenseType", licenseType);
        intent.putExtra("licenseId", licenseId);
        intent.putExtra("areaId", areaId);
        intent.putExtra("area", area);
        intent.putExtra("cityId", cityId);
        intent.putExtra("city", city);
        intent.putExtra("email", email);
        // The orders list goes into its own Bundle under "orders", wrapped as "bundle";
        // loadIntentExtras reads it back through the same two keys.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("orders", orders);
        intent.putExtra("bundle", bundle);
        intent.putExtra("period", period);
        return intent;
    }

    public void signProtocol(List<ProtocolOrderEntity> orders, String name, String mobile, String certType, String certNo, int provinceId, int cityId, String email) {
        // Each list starts empty and stays "" when orders is null or empty.
        String ordDetailIds = "", packageIds = "", stuProtocolIds = "";
        if (orders != null) {
            // Each non-null order adds one value to all three lists, so the positions line up
            // across them; null entries are skipped in every list. For example, orders with detail
            // ids 11 and 12 give "11,12,", and the trimming below turns that into "11,12".
            for(ProtocolOrderEntity o : orders) {
                if (o != null) {
                    ordDetailIds += o.getOrderDetailId() + ",";
                }
                if (o != null) {
                    packageIds += o.getPackageId() + ",";
                }
                if (o != null) {
                    stuProtocolIds += o.getStuProtocolId() + ",";
                }
            }
            // Drops only the single trailing comma left by the loop.
            if (ordDetailIds.endsWith(",")) {
                ordDetailIds = ordDetailIds.substring(0, ordDetailIds.length() - 1);
            }
            if (packageIds.endsWith(",")) {
                packageIds = packageIds.substring(0, packageIds.length() - 1);
            }
            if (stuProtocolIds.endsWith(",")) {
                stuProtocolIds = stuProtocolIds.substring(0, stuProtocolIds.length() - 1);
            }
        }

        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("mobile_uc/my_protocol/signProtocol.action");

        // The user id is sent as an int here, while ProtocolPresenter sends it as a string.
        builder.putInt("userId", AccountUtils.getUserIdInt(this));
        builder.putObject("ordDetailIds", ordDetailIds);
        builder.putObject("stuProtocolIds", stuProtocolIds);
        builder.putObject("packageIds", packageIds);
        builder.putObject("userName", name);
        builder.putObject("mobile", mobile);
        builder.putObject("certType", certType);
        builder.putObject("certNo", certNo);
        builder.putInt("provinceId", provinceId);
        builder.putInt("cityId", cityId);
        builder.putObject("email", email);
        // An empty or null period leaves examPeriod out of the request entirely.
        if (!TextUtils.isEmpty(period)) {
            builder.putObject("examPeriod", period);
        }
        builder.addAppInfo(this);
        builder.build().execute(new ResultStringCallback() {
            @Override
            public void onResultMessage(String msg) {
                // An empty message is skipped, so no blank toast appears.
                if (TextUtils.isEmpty(msg)) return;
                showToast(msg);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // The response body is not inspected; reaching this callback alone finishes the
                // screen with RESULT_OK.
                finishWithResult();
            }
        });
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }
    /**
     * 显示吐司
     */
    public void showToast(final String message) {
        // runOnUiThread runs the toast at once on the UI thread, or posts it there from any other
        // thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(ProtocolConfirmActivity.this, message);
            }
        });
    }

    /**
     * The keys must match those written in createIntent. Missing int extras become 0, and missing
     * strings become null.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();

        name = intent.getStringExtra("name");
        mobile = intent.getStringExtra("mobile");
        licenseType = intent.getParcelableExtra("licenseType");
        licenseId = intent.getStringExtra("licenseId");
        areaId = intent.getIntExtra("areaId", 0);
        area = intent.getStringExtra("area");
        cityId = intent.getIntExtra("cityId", 0);
        city = intent.getStringExtra("city");
        email = intent.getStringExtra("email");
        period = intent.getStringExtra("period");

        Bundle bundle = intent.getBundleExtra("bundle");
        if(bundle != null) {
            orders = bundle.getParcelableArrayList("orders");
        } else {
            orders = new ArrayList<ProtocolOrderEntity>();
        }
    }

    private void populateViews() {
        tvMobile.setText(mobile);
        tvName.setText(name);
        tvArea.setText(area);
        tvCity.setText(city);
        // When licenseType is missing, the type view keeps its layout text.
        if (licenseType != null) {
            tvType.setText(licenseType.getCertTypeValue());
        }
        tvId.setText(licenseId);
        tvEmail.setText(email);
        // With no period, both the value and its title are hidden. Otherwise both are shown again,
        // because the same screen may start more than once.
        if (TextUtils.isEmpty(period)) {
            tvPeriod.setVisibility(View.GONE);
            tvPeriodTitle.setVisibility(View.GONE);
        } else {
            tvPeriod.setVisibility(View.VISIBLE);
            tvPeriodTitle.setVisibility(View.VISIBLE);
            tvPeriod.setText(period);
        }
    }
}
