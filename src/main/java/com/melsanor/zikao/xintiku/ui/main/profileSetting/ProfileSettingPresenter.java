/*
 * Operations that save profile fields to the server and fetch server time; destroy detaches the
 * implementation from its context and callback.
 */
package com.melsanor.zikao.xintiku.ui.main.profileSetting;

public interface ProfileSettingPresenter {
    void updateDistrict(String district);

    void fetchSystemTime();

    void updateGender(String gender);

    void destroy();

    void updateBirthday(StringBuilder birthday, int age);

    void updateShowCollege(boolean checked);

    void updateSignature(String signature);


}
