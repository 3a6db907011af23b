/*
 * Stores and reads the current user's profile, flags and settings as keyed values in
 * PreferenceStore, and runs login and logout. loginFromJson parses a User and hands it to
 * saveUserInfo. If the incoming id differs from the stored one, saveUserInfo first wipes the
 * per-user preferences and the cached database tables, then writes the new fields and sets
 * has_login. Logout clears has_login, publishing -1 to the shared live login state, cancels
 * notifications and calls each entry in the static listeners list. The auth token is cached in a
 * static field under the class lock, and a static session timestamp is appended to the user page
 * URLs built here.
 */
package com.zenvetia.core.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.LiveStateHolder;
import com.zenvetia.core.device.ApiConfig;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.entity.User;
import com.zenvetia.core.push.PushManager;
import com.zenvetia.core.service.ServiceConfig;
import com.melsanor.zikao.xintiku.DaoSession;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/***
 * 账户相关的数据
 */
public class AccountUtils {

    /**
     * Token kept after the first read or write so getUserAuth reads preferences only once; null
     * means not loaded yet.
     */
    private static String cachedUserAuth = null;

    /**
     * Static and shared across the process; doLogout calls the entries in list order.
     */
    private static List<LogoutListener> listeners = new ArrayList<>();
    /**
     * Set when the class loads and replaced by resetSessionTime; URLs built between two resets
     * carry the same value.
     */
    private static Long sessionTime = System.currentTimeMillis();

    /***
     * 切换到其他用户时，清除所有用户数据
     */
    private static void clearAllUserData(Context context) {
        // has_login is removed first, which also publishes -1 to the live state before the other
        // keys go. Keys not in this list survive a user switch, such as user_auth, visitId,
        // device_uuid, wx_code, the push registration id, the major choice and the exam settings.
        clearHasLogin(context);
        clearUserId(context);
        clearUserImId(context);
        clearPhoneNum(context);
        clearAddress(context);
        clearDistrict(context);
        clearBirthday(context);
        clearSex(context);
        clearNickName(context);
        clearUserName(context);
        clearAddress(context);
        clearBirthday(context);
        clearUserMark(context);
        clearCollege(context);
        clearShowCollege(context);
        clearConstellation(context);
        clearHobby(context);
        clearDistrict(context);
        clearImageUrl(context);
        clearIsVip(context);
        clearIsNewUser(context);
        clearIsPayUser(context);
        clearRemindTime(context);
        clearTrafficForPhone(context);
        clearComplaintTemp(context);
        clearCourseTip(context);
        clearLastRequestTime(context);
        clearWatchedVideo(context);
        clearHasPackage(context);
        clearIsTeacher(context);
        clearIdentity(context);
        clearWatchedAdvisors(context);
        clearPlayVideoOnBack(context);
        clearIndicator(context);
        clearCalendarCache(context);
        clearWatchedVideoFlag(context);
        clearOldQuestionTag(context);
        clearClassNameList(context);
        clearOrderSum(context);
        clearAppSelectLabel(context);
        clearFreeLessonFlag(context);
    }

    public static void clearFreeLessonFlag(Context context) {
        PreferenceStore.getInstance(context).remove("stu_send_free_lesson");
    }

    public static void clearAppSelectLabel(Context context) {
        PreferenceStore.getInstance(context).remove("app_select_label");
    }

    public static void clearOrderSum(Context context) {
        PreferenceStore.getInstance(context).remove("orderSum");
    }

    private static void clearIsTeacher(Context context) {
        PreferenceStore.getInstance(context).remove(PrefKeys.isTeacherKey);
    }

    private static void clearIdentity(Context context) {
        PreferenceStore.getInstance(context).remove("identity");
    }

    private static void clearHasPackage(Context context) {
        PreferenceStore.getInstance(context).remove(PrefKeys.hasPackageKey);
    }

    public static void clearLastRequestTime(Context context) {
        PreferenceStore.getInstance(context).remove(PrefKeys.lastRequestTimeKey);
    }

    public static void clearWatchedVideo(Context context) {
        PreferenceStore.getInstance(context).remove("watchedVideo");
    }

    public static void clearWatchedVideoFlag(Context context) {
        getPrefs(context).remove("watchedVideo");

    }

    public static void clearWatchedAdvisors(Context context) {
        PreferenceStore.getInstance(context).remove(PrefKeys.watchedAdvisorsKey);
    }

    public static void clearPlayVideoOnBack(Context context) {
        PreferenceStore.getInstance(context).remove("palyVideoOnBack");
    }

    /**
     * The cached calendar date and its cache time are removed together, so neither is left without
     * the other.
     */
    private static void clearCalendarCache(Context context) {
        getPrefs(context).remove("calendar_date");
        getPrefs(context).remove("calendar_cache_time");
    }

    private static void clearClassNameList (Context context) {
        getPrefs(context).remove("classNameList");
    }

    public static void clearIsPayUser(Context context) {
        getPrefs(context).remove("isPayUser");
    }

    public static void setIsPayUser(Context context, boolean isPayUser) {
        getPrefs(context).put("isPayUser", isPayUser);
    }

    public static void clearAddress(Context context) {
        getPrefs(context).remove("address");
    }

    public static void setAddress(Context context, String address) {
        getPrefs(context).put("address", address);
    }

    public static void clearDistrict(Context context) {
        getPrefs(context).remove("district");
    }

    public static void clearSex(Context context) {
        getPrefs(context).remove("sex");
    }

    /**
     * Besides removing the stored flag, this publishes -1 to the shared live login state so
     * observers see the logout.
     */
    public static void clearHasLogin(Context context) {
        getPrefs(context).remove("has_login");
        // at once on the main thread: a login that switches users sets 1 right after, which a posted -1 would undo
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LiveStateHolder.INSTANCE.getLiveState().setValue(-1);
        } else {
            LiveStateHolder.INSTANCE.getLiveState().postValue(-1);
        }
    }

    public static void clearPhoneNum(Context context) {
        getPrefs(context).remove("phone_num");
    }

    public static void clearUserId(Context context) {
        getPrefs(context).remove("userId");
    }

    public static void clearUserImId(Context context) {
        getPrefs(context).remove("userIMId");
    }

    public static void clearBirthday(Context context) {
        getPrefs(context).remove("birthday");
    }

    public static void clearNickName(Context context) {
        getPrefs(context).remove("nickName");
    }

    public static void clearUserName(Context context) {
        getPrefs(context).remove("userName");
    }

    public static void clearUserMark(Context context) {
        getPrefs(context).remove("userMark");
    }

    public static void clearCollege(Context context) {
        getPrefs(context).remove("college");
    }

    public static void clearShowCollege(Context context) {
        getPrefs(context).remove("show_college");
    }

    public static void clearConstellation(Context context) {
        getPrefs(context).remove("constellation");
    }

    public static void clearHobby(Context context) {
        getPrefs(context).remove("hobby");
    }

    public static void clearImageUrl(Context context) {
        getPrefs(context).remove("imageUrl");
    }

    public static void clearIsVip(Context context) {
        getPrefs(context).remove(PrefKeys.isVipKey);
    }

    public static void clearIsNewUser(Context context) {
        getPrefs(context).remove(PrefKeys.isNewUserKey);
    }

    public static void clearRemindTime(Context context) {
        getPrefs(context).remove("remindTime");
    }

    public static void clearTrafficForPhone(Context context) {
        getPrefs(context).remove("trafficForPhone");
    }

    private static void clearComplaintTemp(Context context) {
        getPrefs(context).remove("complaint_temp");
    }

    public static void clearOldQuestionTag(Context context) {
        getPrefs(context).remove("show_old_question_tag");
    }

    public static void clearCourseTip(Context context) {
        getPrefs(context).remove("courseTip");
    }

    public static void clearCoursePackageUpdateTime(Context context) {
        getPrefs(context).remove("course_package_update_time");
    }

    public static void clearCoursePackageModulesUpdateTime(Context context) {
        getPrefs(context).remove("course_package_modules_update_time");
    }

    public static void clearIndicator(Context context) {
        // The key includes the current version code, so only this version's flag is removed. For
        // example, with version code 42 it removes "indicator_42", and keys written under other
        // versions stay.
        getPrefs(context).remove("indicator_" + AppInfo.getInstance().getVersionCode());
    }

    /**
     * Callback that doLogout runs after the login flag is cleared and notifications are cancelled.
     */
    public interface LogoutListener {
        void onLogout();
    }

    private static PreferenceStore getPrefs(Context context) {
        return PreferenceStore.getInstance(context);
    }

    public static void setHasLogin(Context context, boolean hasLogin) {
        getPrefs(context).put("has_login", hasLogin);
    }

    public static void setUserId(Context context, String userId) {
        getPrefs(context).put("userId", userId);
    }

    public static void setVisitId(Context context, String visitId) {
        getPrefs(context).put("visitId", visitId);
    }

    public static String getLatLng(Context context) {
        return getPrefs(context).getString("latlng", "");
    }

    public static void setLatLng(Context context, String latLng) {
        getPrefs(context).put("latlng", latLng);
    }

    public static void setAddressInfo(Context context, String info) {
        getPrefs(context).put("addressInfo", info);
    }

    public static void setProvinceName(Context context, String provinceName) {
        getPrefs(context).put("provinceName", provinceName);
    }

    public static void setCityName(Context context, String cityName) {
        getPrefs(context).put("cityName", cityName);
    }

    public static void setDistrict(Context context, String district) {
        getPrefs(context).put("district", district);
    }

    public static void setPhoneNum(Context context, String phone) {
        getPrefs(context).put("phone_num", phone);
    }

    public static void setBirthdayValue(Context context, String birthday) {
        getPrefs(context).put("birthday", birthday);
    }

    public static void setSex(Context context, String sex) {
        getPrefs(context).put("sex", sex);
    }

    public static void setNickName(Context context, String nickName) {
        getPrefs(context).put("nickName", nickName);
    }

    public static void setUserName(Context context, String userName) {
        getPrefs(context).put("userName", userName);
    }

    public static void setUserImId(Context context, String userImId) {
        getPrefs(context).put("userIMId", userImId);
    }

    public static void setImageUrl(Context context, String imageUrl) {
        getPrefs(context).put("imageUrl", imageUrl);
    }

    public static void setIsVip(Context context, boolean isVip) {
        getPrefs(context).put(PrefKeys.isVipKey, isVip);
    }

    public static void setIsNewUser(Context context, boolean isNewUser) {
        getPrefs(context).put(PrefKeys.isNewUserKey, isNewUser);
    }

    public static void setHasPackage(Context context, boolean hasPackage) {
        getPrefs(context).put(PrefKeys.hasPackageKey, hasPackage);
        // Besides saving the flag, this posts a ServiceConfig carrying the same value on the
        // default EventBus, so subscribers learn the new package state.
        EventBus.getDefault().post(new ServiceConfig(hasPackage));
    }

    public static void setIsTeacher(Context context, boolean isTeacher) {
        getPrefs(context).put(PrefKeys.isTeacherKey, isTeacher);
    }

    public static void setIdentity(Context context, int iden) {
        getPrefs(context).put("identity", iden);
    }

    public static void setWxCode(Context context, String code) {
        getPrefs(context).put("wx_code", code);
    }

    public static void setCanLoginFast(Context context, boolean canLoginFast) {
        getPrefs(context).put("isCanLoginFast", canLoginFast);
        // Also records an analytics event under the fastLoginPage label: preLoginSuccess when
        // true, preLoginFailed when false.
        Analytics.trackEvent(context, (canLoginFast) ? "preLoginSuccess" : "preLoginFailed", "fastLoginPage");
    }

    public static void setSignature(Context context, String signature) {
        getPrefs(context).put("signature", signature);
    }

    public static void setFromPage(Context context, String page) {
        getPrefs(context).put("from_page", page);
    }

    public static String getFromPage(Context context) {
        return getPrefs(context).getString("from_page", "");
    }

    public static void setAppFirstValidImei(Context context, boolean isFirstValidImei) {
        getPrefs(context).put("app_first_valid_imei", isFirstValidImei);
    }

    public static void setAppSelectLabel(Context context, boolean isSelectLabel) {
        getPrefs(context).put("app_select_label", isSelectLabel);
    }

    public static void setShowCollege(Context context, boolean showCollege) {
        getPrefs(context).put("show_college", showCollege);
    }

    public static boolean isShowCollege(Context context) {
        // Defaults to true, so the college shows until it is set to false; clearing the key brings
        // back showing.
        return getPrefs(context).getBoolean("show_college", true);
    }

    private static void setClassNameList(Context context, List<String> classNameList) {
        // The list is turned into JSON text with GsonUtils.toJson2 and stored as a single string.
        String classList = GsonUtils.toJson2(classNameList);
        getPrefs(context).put("classNameList", classList);
    }

    public static void handleKickedOut(Context context, String message) {
        // Nothing happens unless a user is logged in, so repeated kick-out calls lead to one
        // logout and one navigation at most.
        if (!hasLogin(context)) {
            return;
        }
        // Passes false, so a forced logout skips unbinding the push registration, unlike logout().
        doLogout(context, false);
        // Opens the home route as a fresh task that clears the back stack, passing the short-video
        // class page on the web host as the url extra.
        ARouter.getInstance().build("/app/XtkHomeActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withString("url", ApiConfig.getWebHost() + "/h5/short-video-class/")
                .navigation();
    }

    /**
     * Same guard and navigation as handleKickedOut, but it goes through logout(), which also
     * unbinds push.
     */
    public static void logoutAndGoHome(Context context) {
        if (!hasLogin(context)) {
            return;
        }
        logout(context);
        ARouter.getInstance().build("/app/XtkHomeActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withString("url", ApiConfig.getWebHost() + "/h5/short-video-class/")
                .navigation();
    }

    public static void logout(Context context) {
        doLogout(context, true);
    }

    /**
     * Steps in order: report the quit event, optionally unbind push with the stored registration
     * id and numeric user id, clear the login flag, cancel notifications, then notify listeners.
     * Only has_login is removed here. The user id and profile keys stay until saveUserInfo sees a
     * different user.
     */
    private static void doLogout(Context context, boolean logoutPush) {
        StatService.trackCustomEvent(context, "configure-quit");
        if (logoutPush) {
            PushManager.INSTANCE.unbindUser(context, getPushRegId(context), getUserIdInt(context), null);
        }
        clearHasLogin(context);
        cancelNotifications(context);
        for (LogoutListener listener : listeners) {
            listener.onLogout();
        }
    }

    private static void cancelNotifications(Context context) {
        // cancelAll removes every notification this app currently shows.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    /**
     * Falls back to visitId when no userId is stored, so the result is empty only when neither is
     * set. saveUserInfo compares against this value.
     */
    public static String getUserId(Context context) {
        String userId = getPrefs(context).getString("userId", "");

        if (!TextUtils.isEmpty(userId))
            return userId;
        return getVisitId(context);
    }

    /**
     * Parses the stored userId, with "0" as the default. If that gives 0, it tries the visitId
     * instead and keeps 0 when the visitId is not a number; for example, an empty visitId throws
     * NumberFormatException and 0 is returned.
     */
    public static int getUserIdInt(Context context) {
        Integer userId = Integer.valueOf(getPrefs(context).getString("userId", "0"));
        if (userId == 0) {
            try {
                userId = Integer.valueOf(getVisitId(context));
            } catch (NumberFormatException e) {
                return userId;
            }
        }
        return userId;
    }

    public static String getAddress(Context context) {
        return getPrefs(context).getString("address", "");
    }

    public static String getAddressInfo(Context context) {
        return getPrefs(context).getString("addressInfo", "");
    }

    public static String getProvinceName(Context context) {
        return getPrefs(context).getString("provinceName", "");
    }

    public static String getCityName(Context context) {
        return getPrefs(context).getString("cityName", "");
    }

    public static String getDistrict(Context context) {
        // Unlike the other getters, this defaults to a fixed city name rather than to an empty
        // string.
        return getPrefs(context).getString("district", "北京市");
    }

    public static String getPhoneNum(Context context) {
        return getPrefs(context).getString("phone_num", "");
    }

    public static String getBirthday(Context context) {
        return getPrefs(context).getString("birthday", "");
    }

    public static String getSex(Context context) {
        return getPrefs(context).getString("sex", "");
    }

    public static String getNickName(Context context) {
        return getPrefs(context).getString("nickName", "");
    }

    public static String getUserName(Context context) {
        return getPrefs(context).getString("userName", "");
    }

    public static String getCollege(Context context) {
        return getPrefs(context).getString("college", "");
    }

    public static boolean isVip(Context context) {
        return getPrefs(context).getBoolean(PrefKeys.isVipKey, false);
    }

    public static boolean isNewUserFlag(Context context) {
        return getPrefs(context).getBoolean(PrefKeys.isNewUserKey, false);
    }

    public static String getUserMark(Context context) {
        return getPrefs(context).getString("userMark", "");
    }

    public static String getVisitId(Context context) {
        return getPrefs(context).getString("visitId", "");
    }

    public static long getDeviceUuid(Context context) {
        // Returns -1 when no device UUID has been stored.
        return getPrefs(context).getLong("device_uuid", -1);
    }

    public static void setDeviceUuid(Context context, long uuid) {
        PreferenceStore.getInstance(context).put("device_uuid", uuid);
    }

    public static boolean isTeacher(Context context) {
        return getPrefs(context).getBoolean(PrefKeys.isTeacherKey, false);
    }

    public static String getWxCode(Context context) {
        return getPrefs(context).getString("wx_code", "");
    }

    public static String getPushRegId(Context context) {
        // Empty when not set; doLogout passes this to PushManager when unbinding.
        return getPrefs(context).getString("xiaomi_push_regid", "");
    }

    public static void setPushRegId(Context context, String regId) {
        getPrefs(context).put("xiaomi_push_regid", regId);
    }

    public static String getPageKey(Context context) {
        return getPrefs(context).getString("page_key", "");
    }

    public static boolean isFirstValidImei(Context context) {
        // Defaults to true until setAppFirstValidImei stores false.
        return getPrefs(context).getBoolean("app_first_valid_imei", true);
    }

    public static boolean isEncryptEnabled(Context context) {
        // Defaults to true when the key was never written; the question flag below does the same.
        return getPrefs(context).getBoolean("encryptStatus", true);
    }

    public static boolean isQuestionEncrypted(Context context) {
        return getPrefs(context).getBoolean("questionencryptStatus", true);
    }

    public static boolean isQaStatisticsEnabled(Context context) {
        // Defaults to false when the key was never written.
        return getPrefs(context).getBoolean("qa_statistics_status", false);
    }

    public static boolean isCanLoginFast(Context context) {
        return getPrefs(context).getBoolean("isCanLoginFast", false);
    }

    public static boolean hasLogin(Context context) {
        // True only after a true value is written, as saveUserInfo does. It guards handleKickedOut
        // and logoutAndGoHome.
        return getPrefs(context).getBoolean("has_login", false);
    }

    /**
     * The cache and the stored value change under the class lock, so a concurrent getUserAuth
     * never sees one updated without the other.
     */
    public static synchronized void setUserAuth(Context context, String userAuth) {
        cachedUserAuth = userAuth;
        getPrefs(context).put("user_auth", userAuth);
    }

    public static synchronized String getUserAuth(Context context) {
        // Loads once. When nothing is stored, the fixed default string is cached and kept until
        // setUserAuth replaces it. Writes to "user_auth" made outside setUserAuth are not seen
        // after the first read.
        if (cachedUserAuth == null) {
            cachedUserAuth = getPrefs(context).getString("user_auth", "SP_userAuthDefaultValue");
        }
        return cachedUserAuth;
    }

    public static String getSignature(Context context) {
        return getPrefs(context).getString("signature", "");
    }

    public static void loginFromJson(Context context, JSONObject json, String phoneNumber) {

        User user = User.parseFromJson(json, phoneNumber);
        // The profile is stored first. The token below is replaced only when the response has a
        // non-empty userAuth; otherwise the earlier token stays.
        saveUserInfo(context, user);
        // the session token the server gave with the login; launches refresh it (extendUserAuth)
        if (!TextUtils.isEmpty(json.optString("userAuth"))) {
            setUserAuth(context, json.optString("userAuth"));
        }
    }

    private static void saveUserInfo(Context context, User user) {
        // Any mismatch with getUserId, including an empty stored id, wipes the per-user
        // preferences and database tables before the new values are written. Because getUserId
        // falls back to visitId, a stored visitor id takes part in the comparison.
        if (!user.getUserID().equals(getUserId(context))) {
            clearAllUserData(context);
            clearRelatedDatabases(context);
        }
        // Written after the wipe, because clearAllUserData removes has_login; setting it earlier
        // would be undone.
        setHasLogin(context, true);
        setUserId(context, user.getUserID());
        setUserImId(context, user.getUserIMID());
        setPhoneNum(context, user.getPhoneNumber());
        setAddress(context, user.getAddress());
        setDistrict(context, user.getAddress());
        setBirthdayValue(context, user.getBirthday());
        setSex(context, user.getSex());
        setNickName(context, user.getNickName());
        setUserName(context, user.getUserName());
        setSignature(context, user.getSignature());
        setImageUrl(context, user.getAvatar());
        setIsVip(context, user.isVip());
        setIsNewUser(context, user.isNewUser());
        setClassNameList(context, user.getClassNameList());
        setOrderSum(context, user.getOrderSum());
    }

    private static void clearRelatedDatabases(Context context) {
        // The deletions run in the order listed. A SQLiteException stops the remaining ones and is
        // logged and reported to Bugly rather than thrown.
        try {
            DaoSession daoSession = DaoUtil.getDaoSession(context);
            // A null session skips all table deletions without an error.
            if (daoSession != null) {
                daoSession.getUserCourseDao().deleteAll();
                daoSession.getExamPaperDao().deleteAll();
                daoSession.getMockExamDao().deleteAll();
                daoSession.getExamRecordDao().deleteAll();
                daoSession.getKnowledgePointDao().deleteAll();
                daoSession.getNoteDao().deleteAll();
                daoSession.getQuestionAnswerDao().deleteAll();
                daoSession.getVideoRecordDao().deleteAll();
                daoSession.getPracticeRecordDao().deleteAll();
                daoSession.getAnswerRecordDao().deleteAll();
                daoSession.getSubjectDao().deleteAll();
                daoSession.getChapterDao().deleteAll();
                daoSession.getCollectionDao().deleteAll();
                daoSession.getWrongQuestionDao().deleteAll();
                daoSession.getQuestionDao().deleteAll();
            }
        } catch (SQLiteException e) {
            Log.e("AccountUtils", "clearRelatedDatabases error");
            CrashReport.postCatchedException(e);
        }

        // Runs whether or not the deletions succeeded, so the course package update times are
        // always cleared on a user switch.
        clearCoursePackageUpdateTime(context);
        clearCoursePackageModulesUpdateTime(context);
    }

    /**
     * URLs built after this call carry the new time.
     */
    public static void resetSessionTime() {
        sessionTime = System.currentTimeMillis();
    }

    public static String buildUrlWithUserId(String userId) {
        // The timestamp is appended as a bare query item. For example, userId "123" with
        // sessionTime 5000 gives the user page URL followed by "?userId=123&5000".
        return ApiConfig.getUserPageUrl() + "?" + "userId" + "=" + userId + "&" + sessionTime;
    }

    public static String buildUrlWithUserIdInt(int userId) {
        // The int is turned into text by concatenation, for example 42 becomes "42".
        return buildUrlWithUserId(userId + "");
    }

    public static void setOrderSum(Context context, int orderSum) {
        getPrefs(context).put("orderSum", orderSum);
    }

    public static int getOrderSum(Context context) {
        // Returns 0 when no order count has been stored.
        return getPrefs(context).getInt("orderSum", 0);
    }

    /**
     * 已选专业（JSON {id,name,type}）
     */
    public static String getMajorInfo(Context context) {
        // Returns the raw text saved by saveMajorInfo, or an empty string when none was saved.
        return getPrefs(context).getString("majorInfo", "");
    }

    public static void saveMajorInfo(Context context, String majorInfo) {
        getPrefs(context).put("majorInfo", majorInfo);
    }

    /**
     * 已在选择专业页确认过专业（可进入首页）
     */
    public static boolean hasMajor(Context context) {
        // False until setMajorChosen stores true.
        return getPrefs(context).getBoolean("majorChosen", false);
    }

    public static void setMajorChosen(Context context, boolean chosen) {
        getPrefs(context).put("majorChosen", chosen);
    }

    /**
     * 引导页选择的学历层次（majorCodeId）
     */
    public static int getMajorCode(Context context) {
        // Returns 0 when no level has been chosen.
        return getPrefs(context).getInt("majorCodeId", 0);
    }

    public static void setMajorCodeId(Context context, int majorCodeId) {
        getPrefs(context).put("majorCodeId", majorCodeId);
    }

    /**
     * 题库夜间模式
     */
    public static boolean isNightMode(Context context) {
        // Defaults to off.
        return getPrefs(context).getBoolean("examNightMode", false);
    }

    public static void setNightMode(Context context, boolean nightMode) {
        getPrefs(context).put("examNightMode", nightMode);
    }

    /**
     * 题库：答对后自动跳到下一题
     */
    public static boolean isAutoNext(Context context) {
        // Defaults to on, unlike the night mode flag.
        return getPrefs(context).getBoolean("examAutoNext", true);
    }

    public static void setAutoNext(Context context, boolean autoNext) {
        getPrefs(context).put("examAutoNext", autoNext);
    }
}
