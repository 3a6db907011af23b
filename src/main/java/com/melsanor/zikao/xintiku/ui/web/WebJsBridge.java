/*
 * Connects a page shown in the WebView to native code: JavaScript calls gotoNative to open native
 * screens, doAction for actions such as sharing, encryption, payment, analytics and window
 * control, getData to read user, device and location JSON, and notifyIsHomeH5 to report a
 * home-page flag. Results go back to the page by loading "javascript:" URLs that call the function
 * names the page supplied in its callback JSON under succeedCallback and failedCallback.
 * JavascriptInterface methods run on a WebView background thread, so UI work is moved over with
 * runOnUiThread or WebView.post. Payment is a loop through the activity-scoped
 * RedEnvelopeViewModel: paybyordernumber feeds it an order id, and the observer registered in the
 * constructor pays the checkout data it publishes.
 */
package com.melsanor.zikao.xintiku.ui.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.zenvetia.core.AppRouter;
import com.zenvetia.core.BbsRouter;
import com.zenvetia.core.OrderRouter;
import com.zenvetia.core.PageRouter;
import com.zenvetia.core.WechatConfig;
import com.zenvetia.core.net.security.AesCipher;
import com.zenvetia.core.ui.WechatShareDialog;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.AppUtils;
import com.zenvetia.core.utils.Analytics;
import com.zenvetia.core.utils.CollectionUtils;
import com.zenvetia.core.utils.ImageLoadUtils;
import com.zenvetia.core.utils.JsonUtils;
import com.zenvetia.core.utils.NoopTracker;
import com.zenvetia.core.utils.PrefKeys;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.cache.MemoryCache;
import com.zenvetia.core.utils.pay.PayBankEntity;
import com.zenvetia.core.utils.pay.PayHelper;
import com.zenvetia.core.utils.pay.PayReqParam;
import com.zenvetia.core.utils.pay.RedEnvelopeViewModel;
import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.ui.launching.H5HomePageChangeEvent;
import com.melsanor.zikao.xintiku.util.qastatistics.NumberUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WebJsBridge {

    private Context context;
    private WebView webView;
    /**
     * Same object as context, cast in the constructor; callers must pass a ZenvetiaWebActivity or
     * construction throws ClassCastException.
     */
    private ZenvetiaWebActivity activity;
    /**
     * Scoped to the activity through ViewModelProviders, so any other code that asks that activity
     * for RedEnvelopeViewModel shares this instance and its order id.
     */
    private RedEnvelopeViewModel redEnvelopeViewModel;

    /**
     * Package-private, so only code in this package builds the bridge; the observer is attached
     * here, once per bridge, and lives as long as the activity's lifecycle.
     */
    WebJsBridge(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
        this.activity = (ZenvetiaWebActivity) context;
        redEnvelopeViewModel =
                ViewModelProviders.of(activity).get(RedEnvelopeViewModel.class);
        observeRedEnvelope();
    }

    /**
     * Reacts to each checkout value by starting a payment for every bank entry whose method code
     * is FM_WEIXIN; a null checkout or an empty bank list does nothing.
     */
    private void observeRedEnvelope() {
        redEnvelopeViewModel.getCheckoutLiveData().observe(activity, checkoutEntity -> {
            if (checkoutEntity == null || CollectionUtils.isEmpty(checkoutEntity.getPayBankList())) {
                return;
            }
            for (PayBankEntity payBankEntity : checkoutEntity.getPayBankList()) {
                if ("FM_WEIXIN".equals(payBankEntity.getPayMethodCode())) {
                    PayReqParam reqParam = PayReqParam.Companion.createPayParam(activity, "FM_WEIXIN");
                    reqParam.setOrderNumber(checkoutEntity.getOrderNumber());
                    Double waitPaid = checkoutEntity.getWaitPaidAmount();
                    // The return leaves the whole observer call, not just this entry, so a
                    // remaining amount of 0.0 or anything under 0.000001 stops payment outright,
                    // while 12.5 goes on to be formatted and paid.
                    if (waitPaid == null || waitPaid.compareTo(1e-6) < 0) {
                        //剩余应付金额应该大于0
                        return;
                    }
                    reqParam.setPayAmountInput(NumberUtil.format2(waitPaid));

                    // The order id passed here is whatever paybyordernumber last stored with
                    // setOrderId, which is the page's succeedCallback name.
                    new PayHelper().pay(activity, reqParam, null, redEnvelopeViewModel.getOrderId());
                }
            }
        });
    }

    /**
     * Single-argument form for pages that send no parameter; actions that need one return without
     * doing anything, while gotoFeedSearch falls back to an empty search.
     */
    @JavascriptInterface
    public void gotoNative(String action) {
        gotoNative(action, null);
    }

    /**
     * Dispatches on the action string; param is JSON text parsed by JsonUtils, and each open
     * helper also ignores a null parse result.
     */
    @JavascriptInterface
    public void gotoNative(String action, String param) {
        if (action == null) {
            return;
        }
        switch (action) {
            case "gotoFeedDetail":
                if (param == null) {
                    return;
                }
                JSONObject postData = JsonUtils.parseJsonObject(param);
                openPostDetail(postData);
                break;
            case "gotoSectionDetail":
                if (param == null) {
                    return;
                }
                JSONObject sectionData = JsonUtils.parseJsonObject(param);
                openSectionDetail(sectionData);
                break;
            case "gotoFeedSearch":
                if (param == null) {
                    openEmptyFeedSearch();
                } else {
                    JSONObject webData = JsonUtils.parseJsonObject(param);
                    openFeedSearch(webData);
                }
                break;
            // The braces give the data variable its own scope inside the switch.
            case "gotoLogin": {
                JSONObject data = param == null ? null : JsonUtils.parseJsonObject(param);
                if (data != null) {
                    // Stores the page's success callback name on the activity before the login
                    // screen opens, so the activity can call back into the page after login.
                    activity.jsCallbackName = data.optString("succeedCallback");
                }
                openLogin();
                break;
            }
            case "gotoSignin":
                openLogin();
                break;
            case "goToOrder":
                if (param == null) {
                    return;
                }
                JSONObject orderData = JsonUtils.parseJsonObject(param);
                openPayOrder(orderData);
                break;
            case "goToPay":
                if (param == null) {
                    return;
                }
                JSONObject payData = JsonUtils.parseJsonObject(param);
                gotoOrderDetail(payData);
                break;
            case "goFreeCourse":   //免费课
                // The web activity is closed first, then the free course list is opened, so going
                // back from that list does not return to this page.
                if (activity != null) {
                    activity.finish();
                }
                openFreeCourse();
                break;
            case "gotoExamReport":
                if (param == null) {
                    return;
                }
                JSONObject objData = JsonUtils.parseJsonObject(param);
                if (objData != null) {
                    AppRouter.openQuizReport(objData.optInt("paperId"));
                }
                break;
            // Any action this build does not know shows a toast asking the user to update the app,
            // rather than failing silently.
            default: {
                showUpgradeTip();
                break;
            }
        }
    }

    /**
     * Generic action entry point: callback and data are JSON text, parsed up front into
     * callbackData and params, either of which stays null when its string is null.
     */
    @JavascriptInterface
    public void doAction(String action, String callback, String data) {
        if (action == null) {
            return;
        }
        JSONObject params = null;
        JSONObject callbackData = null;
        if (callback != null) {
            callbackData = JsonUtils.parseJsonObject(callback);
        }
        if (data != null) {
            params = JsonUtils.parseJsonObject(data);
        }
        switch (action) {
            case "actionShare":
                if (params == null || callbackData == null) {
                    return;
                }
                // Copied into new locals because the lambda below can only capture effectively
                // final variables, and params is reassigned above.
                JSONObject shareParams = params;
                JSONObject shareCallback = callbackData;
                activity.runOnUiThread(() -> shareContent(shareParams, shareCallback));
                break;

            case "courseJumpToMiniProgram":
                if (params == null || callbackData == null) {
                    return;
                }
                String image = params.optString("imgUrl", "");

                ImageLoadUtils.loadImage(image, new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(@Nullable Bitmap bitmap) {

                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

                    }
                });
                break;
            // The activity-null checks in later cases do not apply here; setActionTitle uses the
            // activity directly.
            case "actionSetTitle":
                setActionTitle(params);
                break;
            case "closeWindow":
                if (activity != null) {
                    activity.finish();
                }
                break;
            case "showShareButton":
                if (activity != null) {
                    activity.hideShareButton(false);
                }
                break;
            case "hideShareButton":
                if (activity != null) {
                    activity.hideShareButton(true);
                }
                break;
            case "setAlertContent":     //设置错误提示栏的内容
                if (params == null || callbackData == null) {
                    return;
                }
                String title = params.optString("title");
                String content = params.optString("content");
                activity.setReloadState(true, title, content);
                break;
            // These actions are accepted and ignored, which keeps them out of the default branch
            // and its update toast.
            case "delCloseBtn":     //删除关闭按钮
            case "permitSwipe":
                break;
            case "speedClose":
                if (activity != null) {
                    activity.finish();
                }
                break;
            case "setShareContent":
                if (params == null || callbackData == null) {
                    return;
                }
                if (activity != null) {
                    JSONObject shareContentParams = params;
                    JSONObject shareContentCallback = callbackData;
                    activity.runOnUiThread(() -> activity.setShareContent(shareContentParams, shareContentCallback));
                }
                break;
            case "encrypt":
                if (callbackData == null) {
                    return;
                }
                // An empty data string takes the failure path; otherwise the result is passed to
                // succeedCallback as one single-quoted string argument.
                if (TextUtils.isEmpty(data)) {
                    callFailedCallback(callbackData);
                } else {
                    try {
                        // Encrypts the raw data string, not the parsed params, with the same
                        // APP_CODE_KEY that deEncrypt below decrypts with.
                        String encryptData = AesCipher.encrypt(data, AesCipher.APP_CODE_KEY);
                        String succeedCallback = callbackData.optString("succeedCallback");
                        String jsCode = "javascript:" + succeedCallback + "('" + encryptData + "')";
                        // loadUrl must run on the WebView's thread, so it is posted instead of
                        // called from this JavaScript thread.
                        webView.post(() -> webView.loadUrl(jsCode));
                    } catch (Exception e) {
                        callFailedCallback(callbackData);
                    }
                }
                break;
            case "deEncrypt":
                if (callbackData == null) {
                    return;
                }
                if (TextUtils.isEmpty(data)) {
                    callFailedCallback(callbackData);
                } else {
                    try {
                        String deEncryptData = AesCipher.decrypt(data, AesCipher.APP_CODE_KEY);
                        String succeedCallback = callbackData.optString("succeedCallback");
                        String jsCode = "javascript:" + succeedCallback + "('" + deEncryptData + "')";
                        webView.post(() -> webView.loadUrl(jsCode));
                    } catch (Exception e) {
                        callFailedCallback(callbackData);
                    }
                }
                break;
            // Reports a page event to Analytics with the action name, screen class name and object
            // id taken from params; missing fields arrive as empty strings.
            case "uploaduseraction":
                if (params == null || callbackData == null) {
                    return;
                }
                String actionName = params.optString("action");
                String objectId = params.optString("objectId");
                String uiClassName = params.optString("uiClassName");
                Analytics.trackEvent(context, actionName, uiClassName, objectId);
                break;
            // Needs both params and callbackData even though only params is used; the order screen
            // is opened on the UI thread.
            case "gotoOrderNew":
                if (params == null || callbackData == null) {
                    return;
                }
                JSONObject orderParams = params;
                activity.runOnUiThread(() -> openPrivateClassOrder(orderParams));
                break;
            case "doOpenMiniProgram":
                if (params != null) {
                    String miniProgramOriginalId = params.optString("miniProgramOriginalId");
                    String miniProgramPath = params.optString("miniProgramPath");
                    PageRouter.start(context.getApplicationContext(), 5, "jumpMiniProgram", 0, "", miniProgramPath, miniProgramOriginalId);
                }
                break;
            // data is decrypted into the order id; any exception, including a decrypt failure, is
            // only printed, and neither callback is called.
            case "paybyordernumber":
                try {
                    String orderId = AesCipher.decrypt(data, AesCipher.APP_CODE_KEY);
                    // Stored before the order id is posted, so the pay call in observeRedEnvelope
                    // reads this value; postValue is used because this runs off the main thread.
                    redEnvelopeViewModel.setOrderId(callbackData.optString("succeedCallback"));
                    redEnvelopeViewModel.getOrderIdLiveData().postValue(orderId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "saveResumeToPhotos":
                if (params == null || callbackData == null) {
                    return;
                }
                // picBase64 holds the image as Base64 text; it is decoded and saved to the device
                // photos through AppUtils.
                String imageBase64 = params.optString("picBase64");
                AppUtils.saveImageToPhotos(context, AppUtils.decodeBase64(imageBase64));
                break;
            case "wxAuthenticate":
                if (callbackData == null) {
                    return;
                }
                // An empty or missing succeedCallback ends the action before anything is cached.
                String succeedCallbackStr = callbackData.optString("succeedCallback");
                if (TextUtils.isEmpty(succeedCallbackStr)) {
                    return;
                }
                // The callback name is parked in the shared memory cache under a fixed key, so
                // other code can read it once an authorization result arrives.
                MemoryCache.getDefault().put("wx_auth_call_back_success", succeedCallbackStr);
                NoopTracker.trackEvent(context, false, context.getString(R.string.wx_app_not_installed_tips));
                break;
            default:
                showUpgradeTip();
                break;
        }
    }

    /**
     * The flag is true only for the exact string "true"; "TRUE" or "1" post false, and listeners
     * on the default EventBus receive the event.
     */
    @JavascriptInterface
    public void notifyIsHomeH5(String isHomeH5) {
        EventBus.getDefault().post(new H5HomePageChangeEvent(isHomeH5.equals("true")));
    }

    /**
     * Missing title or content fall back to a default label, and missing url or imgUrl become
     * empty strings; the dialog is shown after the image load ends, whatever its outcome.
     */
    private void shareContent(JSONObject params, JSONObject callback) {
        String title = params.optString("title", "示例学堂");
        String content = params.optString("content", "示例学堂");
        String shareUrl = params.optString("url", "");
        String imgUrl = params.optString("imgUrl", "");

        ImageLoadUtils.loadImage(imgUrl, new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                // the pipeline recycles its bitmap when this returns
                showShareDialog(title, content, shareUrl, bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false), callback);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                showShareDialog(title, content, shareUrl, null, callback);
            }

            // Cancellation is handled like failure, so a cancelled image load still opens the
            // dialog, just without an icon.
            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                showShareDialog(title, content, shareUrl, null, callback);
            }
        });
    }

    /**
     * May be called from an image-pipeline thread, hence runOnUiThread; each of the two dialog
     * buttons maps to a WeChat scene and reuses the page's callback JSON.
     */
    private void showShareDialog(String title, String content, String shareUrl, Bitmap icon, JSONObject callback) {
        activity.runOnUiThread(() -> new WechatShareDialog(activity, title, content, shareUrl, icon,
                new WechatShareDialog.CourseShareDialogOnClickLister() {
                    @Override
                    public void onShareSession(String title, String desc, String url, Bitmap icon) {
                        shareToWechat(SendMessageToWX.Req.WXSceneSession, title, desc, url, icon, callback);
                    }

                    @Override
                    public void onShareTimeline(String title, String desc, String url, Bitmap icon) {
                        shareToWechat(SendMessageToWX.Req.WXSceneTimeline, title, desc, url, icon, callback);
                    }
                }).show());
    }

    /** Hands the page to WeChat; when WeChat does not take it (not installed), the page's failedCallback runs. */
    private void shareToWechat(int scene, String title, String desc, String url, Bitmap icon, JSONObject callback) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = desc;
        if (icon != null) {
            message.setThumbImage(icon);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "webpage" plus the current millisecond clock, which tells one
        // request apart from another sent in a different millisecond.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        if (!WXAPIFactory.createWXAPI(context, WechatConfig.wechatAppId).sendReq(req)) {
            callFailedCallback(callback);
        }
    }

    @JavascriptInterface
    public String getData() {
        return getData(null);
    }

    @JavascriptInterface
    public String getData(String key) {
        return getData(key, null);
    }

    /**
     * Returns JSON text or an empty string; the one- and zero-argument overloads pass nulls down
     * to this method, and params is never read.
     */
    @JavascriptInterface
    public String getData(String key, String params) {
        // Stays an empty string when encryption throws, so logged-in output still carries the
        // encryptedUserId field.
        String encryptedUserId = "";
        try {
            encryptedUserId = AesCipher.encrypt(AccountUtils.getUserId(context), AesCipher.APP_CODE_KEY);
        } catch (Exception e) {
        }

        // For a guest, this block returns guest JSON whatever key was asked for, because the
        // return sits inside the try; the login checks further down therefore apply to logged-in
        // users.
        if (!AccountUtils.hasLogin(context)) {
            JSONObject user = new JSONObject();
            JSONObject objData = new JSONObject();
            String visitId = AccountUtils.getVisitId(context);
            // only a negative visit id is passed on, anything else becomes "-1"
            try {
                // Examples: a visit id "-37" parses to -37 and is kept; "12" becomes "-1"; a
                // non-number such as "abc" throws and becomes "-1".
                int visitIdValue = Integer.parseInt(AccountUtils.getVisitId(context));
                if (visitIdValue >= 0) {
                    visitId = "-1";
                }
            } catch (Exception e) {
                visitId = "-1";
            }
            try {
                user.put("userId", visitId);
                objData.put("userInfo", user);
                JSONObject deviceInfo = new JSONObject();

                try {
                    deviceInfo.put("osVersion", "android-" + Build.VERSION.SDK_INT);
                    deviceInfo.put("appVersion", AppUtils.getAppVersion(context));
                    deviceInfo.put("app", "zikaoxintikuapp");
                    objData.put("deviceInfo", deviceInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Guest output has a userInfo object holding only userId, plus the same deviceInfo
                // fields as the logged-in full object.
                return objData.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // With no key, a logged-in user gets one object holding userInfo, deviceInfo and token,
        // the same data the separate keys return.
        if (key == null) {
            if (!AccountUtils.hasLogin(context)) {
                return "";
            }
            JSONObject objData = new JSONObject();
            JSONObject user = new JSONObject();
            try {
                user.put("userName", AccountUtils.getUserName(context));
                user.put("userId", AccountUtils.getUserId(context));
                user.put("encryptedUserId", encryptedUserId);
                user.put("FEMALE", AccountUtils.getSex(context));
                user.put("nickName", AccountUtils.getNickName(context));
                user.put(PrefKeys.isTeacherKey, AccountUtils.isTeacher(context));
                user.put("address", AccountUtils.getAddress(context));
                user.put("birthday", AccountUtils.getBirthday(context));
                user.put("district", AccountUtils.getDistrict(context));
                user.put(PrefKeys.isVipKey, AccountUtils.isVip(context));
                user.put("isWifi", AppUtils.isWifi(context));
                user.put("userAuth", AccountUtils.getUserAuth(context));
                objData.put("userInfo", user);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject deviceInfo = new JSONObject();
            try {
                deviceInfo.put("osVersion", "android-" + Build.VERSION.SDK_INT);
                deviceInfo.put("appVersion", AppUtils.getAppVersion(context));
                deviceInfo.put("app", "zikaoxintikuapp");
                objData.put("deviceInfo", deviceInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String phoneNum = AccountUtils.getPhoneNum(context);
            try {
                // The token is the phone number encrypted with KEY_PRIMARY, not APP_CODE_KEY; if
                // encryption throws, the token field is left out and the rest is still returned.
                objData.put("token", AesCipher.encrypt(phoneNum, AesCipher.KEY_PRIMARY));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return objData.toString();
        }
        // Shared by the userInfo, deviceInfo and location cases; each case fills it and returns
        // its text, while token returns a bare string.
        JSONObject data = new JSONObject();
        String ret;
        switch (key) {
            case "userInfo":
                if (!AccountUtils.hasLogin(context)) {
                    return "";
                }

                try {
                    data.put("userName", AccountUtils.getUserName(context));
                    data.put("userId", AccountUtils.getUserId(context));
                    data.put("encryptedUserId", encryptedUserId);
                    data.put("FEMALE", AccountUtils.getSex(context));
                    data.put("nickName", AccountUtils.getNickName(context));
                    data.put(PrefKeys.isTeacherKey, AccountUtils.isTeacher(context));
                    data.put("address", AccountUtils.getAddress(context));
                    data.put("birthday", AccountUtils.getBirthday(context));
                    data.put("district", AccountUtils.getDistrict(context));
                    data.put(PrefKeys.isVipKey, AccountUtils.isVip(context));
                    data.put("isWifi", AppUtils.isWifi(context));
                    data.put("userAuth", AccountUtils.getUserAuth(context));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ret = data.toString();
                break;
            case "token":
                if (!AccountUtils.hasLogin(context)) {
                    return "";
                }
                String phoneNum = AccountUtils.getPhoneNum(context);
                try {
                    ret = AesCipher.encrypt(phoneNum, AesCipher.KEY_PRIMARY);
                } catch (Exception e) {
                    ret = "";
                    e.printStackTrace();
                }
                break;

            case "deviceInfo":
                if (!AccountUtils.hasLogin(context)) {
                    return "";
                }
                try {
                    data.put("osVersion", "android-" + Build.VERSION.SDK_INT);
                    data.put("appVersion", AppUtils.getAppVersion(context));
                    data.put("app", "liteapp");
                } catch (JSONException e) {
                }
                ret = data.toString();

                break;
            case "location":
                // Stored as longitude and latitude joined by a semicolon: "116.4;39.9" gives
                // longitude "116.4" and latitude "39.9", while a value with no semicolon yields
                // "{}".
                String[] latLng = AccountUtils.getLatLng(context).split(";");
                if (latLng.length > 1) {
                    try {
                        data.put("longitude", latLng[0]);
                        data.put("latitude", latLng[1]);
                    } catch (JSONException e) {
                    }
                }
                ret = data.toString();
                break;
            // Unknown keys return an empty string; logged-in users also see the update toast,
            // guests do not.
            default:
                if (!AccountUtils.hasLogin(context)) {
                    return "";
                }
                showUpgradeTip();
                ret = "";
                break;
        }
        return ret;
    }

    /**
     * Missing fields become defaults: an empty string for text, 0.00 for itemPrice and 0 for
     * regionId, and all of them are handed to the order confirmation screen.
     */
    private void openPayOrder(JSONObject data) {
        if (data == null) {
            return;
        }
        String itemNo = data.optString("itemNo");
        String itemName = data.optString("itemName");
        double itemPrice = data.optDouble("itemPrice", 0.00);
        int regionId = data.optInt("regionId", 0);
        String regionName = data.optString("regionName");
        OrderRouter.navigateToOrderConfirm(context, itemNo, itemName, itemPrice, regionId, regionName);
    }

    /**
     * The teacher name comes from the nested koTeacher object and is an empty string when that
     * object is missing; the fields are sent by ARouter to the private-class order screen.
     */
    private void openPrivateClassOrder(JSONObject data) {
        if (data == null) {
            return;
        }
        String itemPage = data.optString("thumbnail");
        double itemPrice = data.optDouble("promotePrice", 0);
        JSONObject teacherObject = data.optJSONObject("koTeacher");
        String teacherName = teacherObject != null ? teacherObject.optString("name") : "";
        String itemName = data.optString("title");
        String itemNoStr = data.optString("itemNo");
        String itemTag = data.optString("subTitle");
        ARouter.getInstance().build("/mall/OrderConfirmPrivateClassActivity").withString("itemNo", itemNoStr)
                .withString("itemName", itemName)
                .withDouble("itemPrice", itemPrice)
                .withString("itemPage", itemPage)
                .withString("teacher", teacherName)
                .withString("itemTag", itemTag)
                .navigation(context);
    }


    /**
     * A missing postMasterId becomes 0 through optInt.
     */
    private void openPostDetail(JSONObject data) {
        if (data == null) {
            return;
        }
        int postId = data.optInt("postMasterId");
        BbsRouter.openPostDetail(postId);
    }

    private void openFeedSearch(JSONObject data) {
        if (data == null) {
            return;
        }
        String keyword = data.optString("keyword", "");
        BbsRouter.openSearchHistory(keyword);
    }

    private void openEmptyFeedSearch() {
        BbsRouter.openSearchHistory("");
    }

    /**
     * albumId and childAlbumId map to the section and video ids, each 0 when absent.
     */
    private void openSectionDetail(JSONObject data) {
        if (data == null) {
            return;
        }
        int sectionId = data.optInt("albumId", 0);
        int videoId = data.optInt("childAlbumId", 0);
        BbsRouter.openSection(sectionId, videoId);
    }

    /**
     * The default title applies only when the key is missing; a title sent as an empty string is
     * ignored, and the current title stays.
     */
    private void setActionTitle(JSONObject data) {
        if (data == null) {
            return;
        }
        String title = data.optString("title", "示例学堂");
        if (TextUtils.isEmpty(title)) {
            return;
        }
        activity.runOnUiThread(() -> activity.setTitleText(title));
    }

    /**
     * The one-click login screen is used when AccountUtils says fast login is possible, otherwise
     * the regular login screen; both get beforeLoginIsTourist set to true.
     */
    private void openLogin() {
        String freeLoginPath = "/app/freeloginactivity";
        String oneLoginPath = "/app/OneClickLoginActivity";
        String path = AccountUtils.isCanLoginFast(context) ? oneLoginPath : freeLoginPath;
        ARouter.getInstance().build(path).withBoolean("beforeLoginIsTourist", true).navigation();
    }

    //打开免费试听
    private void openFreeCourse() {
        AppRouter.openCommodityList();
    }

    /**
     * ordDetailId is the id handed to the pay screen; when it is absent, an empty string is
     * passed.
     */
    private void gotoOrderDetail(JSONObject data) {
        if (data == null) {
            return;
        }
        String orderId = data.optString("ordDetailId");
        OrderRouter.navigateToPay(context, orderId);
    }

    private void showUpgradeTip() {
        ToastUtils.showToast(context, "请更新至最新版本app");
    }

    /**
     * Calls the page's failedCallback with no arguments; the WebView post keeps loadUrl on the
     * WebView's thread.
     */
    private void callFailedCallback(JSONObject callback) {
        String failedCallback = callback.optString("failedCallback");
        String jsCode = "javascript:" + failedCallback + "()";
        webView.post(() -> webView.loadUrl(jsCode));
    }

    /**
     * Public static helper for other classes: method "onShare" with param "ok" loads
     * "javascript:onShare('ok')", and a null or empty param loads "javascript:onShare()".
     */
    public static void callJavascript(WebView webView, String method, String param) {
        String jsCode = "javascript:" + method;
        if (TextUtils.isEmpty(param)) {
            jsCode += "()";
        } else {
            jsCode += "('" + param + "')";
        }
        String finalJsCode = jsCode;
        webView.post(() -> webView.loadUrl(finalJsCode));
    }
}
