/*
 * Callbacks through which the presenter pushes confirmed profile values and server time back to
 * the view model, and asks it to recompute age.
 */
package com.melsanor.zikao.xintiku.ui.main.profileSetting;

public interface ProfileDataCallback {
    void setDistrict(String district);
    void setGender(String gender);
    void setSystemTime(String sysTime);
    void calcAge();
    void setAge(int age);
    void setSignature(String signature);
}
