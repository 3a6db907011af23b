/*
 * Lets the user enter a shipping address for the gift passed in the "giftInfo" extra and sends it
 * through GiftAddressPresenter. onCreate finds the views, shows the gift and phone number, and
 * starts loading provinces, which arrive in onProvincesLoaded. Tapping the area field opens a
 * province list and then a city list, which set provinceId and cityId. submit checks the fields,
 * disables the button and saves. Both presenter outcomes re-enable the button and show a message
 * panel, and closing that panel finishes the activity only after a successful save.
 */
package com.melsanor.zikao.xintiku.ui.main;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvetia.core.greendao.entity.City;
import com.zenvetia.core.greendao.entity.MyGiftEntity;
import com.zenvetia.core.greendao.entity.Province;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.SpaceFormatUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.ResourceIds;
import com.melsanor.zikao.xintiku.ui.setting.GiftAddressPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 赠品收货地址填写 (MyGiftActivity "填写收货地址" -> extra "giftInfo")
 * View contract: usercenter FillUpAddressActivity_ViewBinding.
 */
public class FillUpAddressActivity extends BaseActivity implements View.OnClickListener, GiftAddressPresenter.GiftCallback {

    TextView tvGiftName;
    TextView tvCourseName;
    TextView tvCourseNum;
    EditText etName;
    TextView tvUserPhone;
    EditText etAddress;
    EditText etArea;
    TextView textDialogTips;
    Button btnSubmit;
    View dialogLayout;

    private MyGiftEntity giftInfo;
    private GiftAddressPresenter presenter;
    private List<Province> provinces = new ArrayList<>();
    /**
     * -1 means no choice has been made yet; submit refuses to save while either id is negative.
     */
    private int provinceId = -1;
    private int cityId = -1;
    /**
     * Set only by onSaveSucceeded. It makes the panel's button close the activity instead of just
     * hiding the panel.
     */
    private boolean saved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fill_up_address);
        super.onCreate(savedInstanceState);
        tvGiftName = findViewById(ResourceIds.tv_gift_name);
        tvCourseName = findViewById(ResourceIds.tv_course_name);
        tvCourseNum = findViewById(ResourceIds.tv_course_number);
        etName = findViewById(ResourceIds.et_receive_name);
        tvUserPhone = findViewById(ResourceIds.tv_user_phone);
        etAddress = findViewById(ResourceIds.et_Address);
        etArea = findViewById(ResourceIds.et_area);
        textDialogTips = findViewById(ResourceIds.textDialogTips);
        btnSubmit = findViewById(ResourceIds.confirmBtn);
        dialogLayout = findViewById(R.id.dialogLayout);
        btnSubmit.setOnClickListener(this);
        findViewById(ResourceIds.dialogBtn).setOnClickListener(this);
        // Without focus a tap reaches onClick and opens the picker instead of a keyboard.
        etArea.setFocusable(false);
        etArea.setOnClickListener(this);

        setToolBarTitle(getString(R.string.fill_up_address_title));
        // When the extra is missing, the gift labels stay empty and submit returns without doing
        // anything.
        giftInfo = (MyGiftEntity) getIntent().getSerializableExtra("giftInfo");
        if (giftInfo != null) {
            tvGiftName.setText(giftInfo.getGiftName());
            tvCourseName.setText(giftInfo.getPackageName());
            tvCourseNum.setText(SpaceFormatUtils.formatWithSpaces(giftInfo.getSerialNo()));
        }
        tvUserPhone.setText(AccountUtils.getPhoneNum(this));

        presenter = new GiftAddressPresenter(this);
        presenter.setCallback(this);
        // The provinces are requested up front so the picker is ready when the user first taps the
        // area field.
        presenter.loadProvinces();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.confirmBtn) {
            submit();
        } else if (id == ResourceIds.dialogBtn) {
            dialogLayout.setVisibility(View.GONE);
            // After an error saved stays false, so the panel only hides and the form can be sent
            // again.
            if (saved) finish();
        } else if (id == ResourceIds.et_area) {
            pickProvince();
        }
    }

    private void submit() {
        if (giftInfo == null) return;
        String name = etName.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this, "收货人姓名不能为空");
            return;
        }
        // Both ids are set together in the city dialog. If the user picks a new province but
        // dismisses the city list, the earlier pair and the earlier area text are kept.
        if (provinceId < 0 || cityId < 0) {
            ToastUtils.showToast(this, "请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(this, "详细地址不能为空");
            return;
        }
        // The button stays disabled until onSaveSucceeded or onError, which stops a second save
        // request being sent.
        btnSubmit.setEnabled(false);
        presenter.saveGiftAddress(giftInfo.getId(), name, provinceId, cityId, address);
    }

    private void pickProvince() {
        // An empty list triggers another load, and the user has to tap again once it arrives.
        if (provinces.isEmpty()) {
            ToastUtils.showToast(this, "正在加载地区，请稍后");
            presenter.loadProvinces();
            return;
        }
        final String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) names[i] = provinces.get(i).getAreaName();
        // which indexes names, built in the same order as provinces, so it selects the matching
        // Province.
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> pickCity(provinces.get(which))).show();
    }

    private void pickCity(final Province province) {
        final List<City> cities = province.getCities();
        // A province with no cities opens nothing and leaves the earlier selection unchanged.
        if (cities == null || cities.isEmpty()) return;
        final String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) names[i] = cities.get(i).getAreaName();
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            City city = cities.get(which);
            try {
                // Area ids arrive as strings. When parsing throws, the area text is left
                // unchanged.
                provinceId = Integer.parseInt(province.getAreaId());
                cityId = Integer.parseInt(city.getAreaId());
            } catch (NumberFormatException e) {
                return;
            }
            etArea.setText(province.getAreaName() + " " + city.getAreaName());
        }).show();
    }

    @Override
    public void onProvincesLoaded(List<Province> provinces) {
        // The list is replaced outright, and pickProvince reads it on the next tap.
        this.provinces = provinces;
    }

    @Override
    public void onGiftListLoaded(List<MyGiftEntity> giftList) {
    }

    @Override
    public void onSaveSucceeded() {
        saved = true;
        btnSubmit.setEnabled(true);
        textDialogTips.setText(getString(R.string.fill_up_address_saved));
        dialogLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The error text appears in the same panel as the success message.
     */
    @Override
    public void onError(String msg) {
        btnSubmit.setEnabled(true);
        textDialogTips.setText(msg);
        dialogLayout.setVisibility(View.VISIBLE);
    }
}
