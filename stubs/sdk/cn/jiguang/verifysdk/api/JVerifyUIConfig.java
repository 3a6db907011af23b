/*
 * Stand-in for the JVerification SDK (cn.jiguang.sdk:jverification), which no registry
 * serves: the look of the one-click authorization page, built with setters that each
 * return the builder. The stand-in shows no such page; it only keeps the values.
 */
package cn.jiguang.verifysdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * build returns the single instance that the Builder fills, not a copy, so setter calls made after
 * build still change that config, and every build of one Builder yields the same object.
 * JVerificationInterface only stores what setCustomUIWithConfig gets, so no field here affects a
 * login result.
 */
public class JVerifyUIConfig {
    int navColor;
    String navText;
    int navTextColor;
    boolean navTransparent;
    String navReturnImgPath;
    int logoWidth;
    int logoHeight;
    String logoImgPath;
    int logoOffsetY;
    boolean logoHidden;
    int numberColor;
    int numberSize;
    int numFieldOffsetX;
    int numFieldOffsetY;
    String logBtnText;
    int logBtnTextColor;
    String logBtnImgPath;
    int logBtnWidth;
    int logBtnHeight;
    int logBtnOffsetY;
    String appPrivacyOneName;
    String appPrivacyOneUrl;
    int appPrivacyBaseColor;
    int appPrivacyLinkColor;
    int privacyOffsetY;
    String[] privacyText;
    int privacyTextSize;
    boolean privacyState;
    String uncheckedImgPath;
    String checkedImgPath;
    int sloganTextColor;
    int sloganBottomOffsetY;
    final List<CustomView> customViews = new ArrayList<>();

    private JVerifyUIConfig() {
    }

    static class CustomView {
        final View view;
        final boolean finishFlag;
        final JVerifyUIClickCallback callback;

        CustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            this.view = view;
            this.finishFlag = finishFlag;
            this.callback = callback;
        }
    }

    public static class Builder {
        private final JVerifyUIConfig config = new JVerifyUIConfig();

        public Builder setNavColor(int color) {
            config.navColor = color;
            return this;
        }

        public Builder setNavText(String text) {
            config.navText = text;
            return this;
        }

        public Builder setNavTextColor(int color) {
            config.navTextColor = color;
            return this;
        }

        public Builder setNavTransparent(boolean transparent) {
            config.navTransparent = transparent;
            return this;
        }

        public Builder setNavReturnImgPath(String path) {
            config.navReturnImgPath = path;
            return this;
        }

        public Builder setLogoWidth(int width) {
            config.logoWidth = width;
            return this;
        }

        public Builder setLogoHeight(int height) {
            config.logoHeight = height;
            return this;
        }

        public Builder setLogoImgPath(String path) {
            config.logoImgPath = path;
            return this;
        }

        public Builder setLogoOffsetY(int offsetY) {
            config.logoOffsetY = offsetY;
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            config.logoHidden = hidden;
            return this;
        }

        public Builder setNumberColor(int color) {
            config.numberColor = color;
            return this;
        }

        public Builder setNumberSize(int size) {
            config.numberSize = size;
            return this;
        }

        public Builder setNumFieldOffsetX(int offsetX) {
            config.numFieldOffsetX = offsetX;
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            config.numFieldOffsetY = offsetY;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            config.logBtnTextColor = color;
            return this;
        }

        public Builder setLogBtnImgPath(String path) {
            config.logBtnImgPath = path;
            return this;
        }

        public Builder setLogBtnWidth(int width) {
            config.logBtnWidth = width;
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            config.logBtnHeight = height;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            config.logBtnOffsetY = offsetY;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            config.appPrivacyOneName = name;
            config.appPrivacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            config.appPrivacyBaseColor = baseColor;
            config.appPrivacyLinkColor = linkColor;
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            config.privacyOffsetY = offsetY;
            return this;
        }

        public Builder setPrivacyText(String begin, String mid1, String mid2, String end) {
            config.privacyText = new String[]{begin, mid1, mid2, end};
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            config.privacyTextSize = size;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            config.privacyState = checked;
            return this;
        }

        public Builder setUncheckedImgPath(String path) {
            config.uncheckedImgPath = path;
            return this;
        }

        public Builder setCheckedImgPath(String path) {
            config.checkedImgPath = path;
            return this;
        }

        public Builder setSloganTextColor(int color) {
            config.sloganTextColor = color;
            return this;
        }

        public Builder setSloganBottomOffsetY(int offsetY) {
            config.sloganBottomOffsetY = offsetY;
            return this;
        }

        /**
         * Each call appends, so a view added twice is kept twice. Its finish flag and click
         * callback are only stored; nothing here calls the callback.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            config.customViews.add(new CustomView(view, finishFlag, callback));
            return this;
        }

        public JVerifyUIConfig build() {
            return config;
        }
    }
}
