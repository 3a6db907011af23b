/*
 * Holds the result of a version check and drives the update flow. checkNewVersion posts app and
 * user info to the server, fromJson parses the reply, and isUpdateRequired lets only needUpdate 0
 * or 1 through. An event that passes goes to the given listener, or is posted sticky on EventBus
 * when none was given. showUpdateDialog keeps to one dialog at a time, and its update button
 * reports the update and then opens apkUrl.
 */
package com.zenvetia.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;

import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.JsonObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.AppInfo;
import com.zenvetia.core.utils.AppUtils;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class VersionUpdateEvent {
    /**
     * needUpdate :  0-强更
     * 1-建议更新
     */
    private int needUpdate;
    /**
     * Parsed from the reply but read by no getter here; it appears only in toString.
     */
    private int versionCode;
    private String apkUrl;
    private String versionDetail;
    private String versionName;

    public int getNeedUpdate() {
        return needUpdate;
    }

    public String getTitle() {
        return title;
    }

    private String title;

    public void setVersionDetail(String versionDetail) {
        this.versionDetail = versionDetail;
    }

    public String getVersionDetail() {
        return versionDetail;
    }

    public String getVersionName() {
        return versionName;
    }

    @Override
    public String toString() {
        return "VersionUpdateEvent{" +
            "needUpdate=" + needUpdate +
            ", versionCode=" + versionCode +
            ", apkUrl='" + apkUrl + '\'' +
            ", versionDetail='" + versionDetail + '\'' +
            ", versionName='" + versionName + '\'' +
            ", title='" + title + '\'' +
            ", updateBtnText='" + updateBtnText + '\'' +
            '}';
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    private String updateBtnText;

    public void setUpdateBtnText(String updateBtnText) {
        this.updateBtnText = updateBtnText;
    }

    public String getUpdateBtnText() {
        return updateBtnText;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setNeedUpdate(int needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * needUpdate defaults to 3 when absent, which isUpdateRequired rejects. Without "detail" the
     * version fields keep their defaults, so the dialog would have no content or URL. Title and
     * button text are always the fixed strings set below.
     */
    private static VersionUpdateEvent fromJson(JSONObject jsonObject){
        VersionUpdateEvent updateEvent = new VersionUpdateEvent();
        updateEvent.setNeedUpdate(jsonObject.optInt("needUpdate",3));
        JSONObject data = jsonObject.optJSONObject("detail");
        if (null != data){
            updateEvent.setVersionCode(data.optInt("versionCode"));
            updateEvent.setApkUrl(data.optString("apkUrl"));
            updateEvent.setVersionDetail(data.optString("versionDetail"));
            updateEvent.setVersionName(data.optString("versionName"));
        }
        updateEvent.setTitle("有新版本啦！");
        updateEvent.setUpdateBtnText("更新");
        return updateEvent;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public static void checkNewVersion(final Context context, final VersionCheckListener listener){
        JsonPostBuilder postBuilder = RequestBuilders.newJsonBuilder();
        postBuilder.setResolvedUrl("login/version/checkNewVersionV2");
        postBuilder.putObject("channelCode", "SHANG_DE");
        postBuilder.putObject("appCode", "MELSANOR_ZIKAOXINTIKU");
        postBuilder.putObject("sysType", "Android");
        postBuilder.putObject("userId", AccountUtils.getUserId(context));
        postBuilder.putObject("version", AppUtils.getAppVersion(context));
        postBuilder.putInt("sdkVersion", AppUtils.getSdkVersion());
        postBuilder.build().execute(new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                // A null or empty reply reaches neither the listener nor EventBus.
                if (null == jsonObject || jsonObject.length() == 0) return;
                VersionUpdateEvent event =  VersionUpdateEvent.fromJson(jsonObject);
                if (VersionUpdateEvent.isUpdateRequired(event)){
                    if (listener == null){
                        // Sticky posting keeps the event for a subscriber that registers after the
                        // reply arrives.
                        EventBus.getDefault().postSticky(event);
                    }else {
                        listener.onVersionChecked(event);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures go to the base callback only; the caller's listener is not told.
                super.onError(call, e, id);
            }
        });
    }

    /**
     * needUpdate 0 (forced) or 1 (suggested) returns true; the fromJson default of 3, or any other
     * value, returns false.
     */
    private static boolean isUpdateRequired(VersionUpdateEvent versionUpdateEvent){
        if (versionUpdateEvent == null) return false;
        if (versionUpdateEvent.getNeedUpdate() == 0
            || versionUpdateEvent.getNeedUpdate() == 1) return true;
        return false;
    }

    public interface VersionCheckListener{
        void onVersionChecked(VersionUpdateEvent event);
    }

    /**
     * Holds the last shown dialog, used only to block a second dialog while it is still showing.
     */
    private static BaseDialog currentDialog;
    public static void showUpdateDialog(final Context context, final VersionUpdateEvent event){
        // A dialog already on screen wins, and the new event is dropped rather than replacing it.
        if (currentDialog != null && currentDialog.isShowing()) return;
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.setTitle(event.getTitle());
        builder.setGravity(Gravity.CENTER_VERTICAL);
        builder.setContent(event.getVersionDetail());
        builder.setRightText(event.getUpdateBtnText());
        builder.setRightCallback(((baseDialog) -> reportAndOpenUrl(context, event.getApkUrl())));
        builder.setCanceledOnTouchOutside(false);
        // Touch-outside dismissal is already off for both kinds, so a forced dialog has neither a
        // cancel button nor back-key dismissal.
        if (event.getNeedUpdate() == 1){
            //非强更提示，支持取消
            builder.setLeftText("取消");
        }else if (event.getNeedUpdate() == 0){
            //强更时不支持点击返回取消
            builder.setCancelable(false);
        }
        currentDialog = builder.build();
        currentDialog.show();
    }

    /**
     * The report is sent before the URL check, so a press counts even when the URL is empty and
     * only a toast is shown; the report's reply is not handled here.
     */
    private static void reportAndOpenUrl(Context context, String url){
        JsonPostBuilder postBuilder = RequestBuilders.newJsonBuilder();
        postBuilder.setResolvedUrl("login/version/updatedNumberStatistics");
        postBuilder.putObject("channelCode", "SHANG_DE");
        postBuilder.putObject("appCode", "MELSANOR_LITE");
        postBuilder.putObject("sysType", "Android");
        postBuilder.putObject("userId", AccountUtils.getUserId(context));
        postBuilder.putInt("versionCode", AppInfo.getInstance().getVersionCode());
        postBuilder.putObject("versionName", AppInfo.getInstance().getVersionName());
        postBuilder.build().execute(null);
        if (TextUtils.isEmpty(url)){
            ToastUtils.showToast(context, "抱歉～ 获取更新地址异常，请下次重试");
            return;
        }
        Uri brandUri = Uri.parse(url);
        // ACTION_VIEW hands the URL to whichever installed app handles it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, brandUri));
    }
}
