/*
 * Keeps the observable profile fields a data-bound screen displays and loads them from
 * AccountUtils at construction. Taps are turned into view dialogs plus analytics events. It
 * creates a ProfileSettingPresenterImpl and acts as its ProfileDataCallback, so server-confirmed
 * updates land back in the observable fields. Age is derived from the birthday's first four
 * characters against systemTime, a year string that starts as the device year and is replaced by
 * the server year once fetched. destroy drops the view and presenter references.
 */
package com.melsanor.zikao.xintiku.ui.main.profileSetting;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.zenvetia.core.IViewModel;
import com.zenvetia.core.ui.customView.switchbutton.SwitchButton;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.Analytics;
import com.tencent.stat.StatService;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ProfileSettingViewModel implements IViewModel, ProfileDataCallback {

    /**
     * Starts true, and initData replaces it during construction; while true, genderClick does
     * nothing.
     */
    public final ObservableBoolean isTeacher = new ObservableBoolean(true);
    //用户头像
    public final ObservableField<String> avatar = new ObservableField<>("");
    //昵称
    public final ObservableField<String> nickName = new ObservableField<>("");
    //真实姓名
    public final ObservableField<String> realName = new ObservableField<>("");
    //性别
    public final ObservableField<String> sex = new ObservableField<String>();
    // 年龄
    public final ObservableInt age = new ObservableInt(0);
    // 区域
    public final ObservableField<String> district = new ObservableField<String>("");
    //个性签名
    public final ObservableField<String> signature = new ObservableField<String>("");
    //用户标签
    public final ObservableField<String> userMask = new ObservableField<>("");
    //毕业院校
    public final ObservableField<String> graduateAcademy = new ObservableField<>("");
    //显示院校
    public final ObservableBoolean showGraduate = new ObservableBoolean(false);
    //记录系统当前的时间,并转化成年
    public String systemTime = millisToYear(String.valueOf(System.currentTimeMillis()));

    private Context context;
    public ProfileSettingPresenter presenter;
    public ProfileSettingView view;

    /**
     * The presenter gets the original context, while this class keeps only the application
     * context.
     */
    public ProfileSettingViewModel(ProfileSettingView view, Context context) {
        this.view = view;
        // Presenter and context must both be set before initData, which reads AccountUtils and
        // calls presenter.fetchSystemTime.
        presenter = new ProfileSettingPresenterImpl(this, context);
        this.context = context.getApplicationContext();
        initData();
    }

    /**
     * 将毫秒时间戳转换成年
     */
    private static String millisToYear(String time) {
        // time must be a decimal millisecond count, or parseLong throws NumberFormatException. The
        // year is formatted in the device's default time zone.
        Date dateOld = new Date(Long.parseLong(time.trim()));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String year = sdf.format(dateOld);
        return year;
    }

    /**
     * Lets a layout bind a boolean to a SwitchButton's checked state through the bind:check
     * attribute.
     */
    @BindingAdapter("bind:check")
    public static void setChecked(SwitchButton switchButton, boolean checked) {
        switchButton.setChecked(checked);
    }

    public void ageClick() {
        if (context == null || view == null) {
            return;
        }
        Analytics.trackEvent(context, "age", "personal_data", -1);
        StatService.trackCustomEvent(context, "profile-alterage");
        view.showAgePicker();
    }

    /**
     * 更新头像
     */
    public void avatarClick() {
        if (view == null || context == null) {
            return;
        }
        view.showAvatarDialog();
        Analytics.trackEvent(context, "clickavatar", "personal_data", -1);
        StatService.trackCustomEvent(context, "profile-alterhead");
    }

    /**
     * 计算用户年龄
     */
    @Override
    public void calcAge() {
        if (systemTime == null) {
            return;
        }
        String birthdayValue = AccountUtils.getBirthday(context);
        if (TextUtils.isEmpty(birthdayValue)) {
            age.set(0);
            return;
        }
        try {
            // Whole years only, month and day ignored. For example, a birthday beginning 1990 with
            // systemTime 2020 gives 2020 - 1990 = 30. A birth year equal to or after the current
            // year gives 0, and a non-numeric prefix is caught below and also gives 0.
            int birthYear = Integer.parseInt(birthdayValue.substring(0, 4));
            int currentYear = Integer.parseInt(systemTime);
            int age = 0;
            if (birthYear < currentYear) {
                age = currentYear - birthYear;
            }
            this.age.set(age);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            age.set(0);
        }

    }


    public void districtClick() {
        if (view == null) {
            return;
        }
        view.showRegionPicker();
    }

    public void destroy() {
        view = null;
        presenter = null;
    }

    public void genderClick() {
        if (view == null || context == null) {
            return;
        }
        // 班主任不能修改性别
        if (isTeacher.get()) {
            return;
        }
        view.showGenderDialog();
        Analytics.trackEvent(context, "sex", "personal_data", -1);
        StatService.trackCustomEvent(context, "profile-altergender");
    }

    public void initData() {
        // All values come from AccountUtils via the application context; presenter replies later
        // overwrite single fields through the callback setters.
        isTeacher.set(AccountUtils.isTeacher(context));
        avatar.set(AccountUtils.buildUrlWithUserId(AccountUtils.getUserId(context)));
        nickName.set(AccountUtils.getNickName(context));
        realName.set(AccountUtils.getUserName(context));
        sex.set(AccountUtils.getSex(context));
        String address = AccountUtils.getAddress(context);
        district.set(address);
        signature.set(AccountUtils.getSignature(context));
        userMask.set(AccountUtils.getUserMark(context));
        graduateAcademy.set(AccountUtils.getCollege(context));
        showGraduate.set(AccountUtils.isShowCollege(context));
        // The presenter's timeFetched flag keeps repeated initData calls from sending repeat
        // requests once one has begun.
        presenter.fetchSystemTime();
    }

    /**
     * 修改昵称
     */
    public void nicknameClick() {
        // destroy nulls presenter along with view, so after destroy this returns early.
        if (presenter == null) {
            return;
        }
        view.showNicknameDialog();
    }

    @Override
    public void setAge(int age) {
        // Receives the age the updateBirthday caller computed, bypassing calcAge.
        this.age.set(age);
    }

    @Override
    public void setDistrict(String district) {
        this.district.set(district);
    }

    @Override
    public void setGender(String gender) {
        sex.set(gender);
    }


    @Override
    public void setSignature(String signature) {
        this.signature.set(signature);
    }

    @Override
    public void setSystemTime(String systemTime) {
        // The presenter calls calcAge right after this, so age follows the new year.
        this.systemTime = millisToYear(systemTime);
    }

    /**
     * 修改个性签名
     */
    public void signatureClick() {
        // Events are logged before the dialog opens.
        Analytics.trackEvent(context, "personal_signature", "personal_data", -1);
        StatService.trackCustomEvent(context, "profile-altersignature");
        view.showSignatureDialog();
    }

}
