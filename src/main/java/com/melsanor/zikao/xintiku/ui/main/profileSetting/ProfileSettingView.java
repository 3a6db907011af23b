/*
 * Contract for the profile settings screen: each method opens the editor for one profile field.
 */
package com.melsanor.zikao.xintiku.ui.main.profileSetting;

public interface ProfileSettingView {
    void showGenderDialog();

    void showAgePicker();

    void showNicknameDialog();

    void showAvatarDialog();

    void showRegionPicker();

    void showSignatureDialog();
}
