// Stand-in for the app's API server (see the project's server notes, SERVER.md): the in-memory state it answers from.
package com.melsanor.zikao.xintiku.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/** Everything the backend stand-in remembers. Tests may read and change it directly. */
public final class BackendState {
    public static final long SESSION_MILLIS = 30L * 24 * 3600 * 1000;

    /** A registered device; key = imei if valid, else androidId, else oaid. */
    public static final class Device {
        public final String key;
        public final long uuid;
        public volatile Map<String, Object> params;
        public final AtomicInteger registrations = new AtomicInteger();
        Device(String key, long uuid) { this.key = key; this.uuid = uuid; }
        public int registrations() { return registrations.get(); }
    }

    /** An account; fields are the ones userLoginNew returns (SERVER.md §2.2). */
    public static final class User {
        public final int userId;
        public final String mobile;
        public volatile String nickName, userName, imUserId, password = "", address = "", birthday = "",
                sex = "", imageUrl = "", signature = "", wechatCode;
        public volatile int isVip, isPayUser, isTeacher, identity, orderSum, hasNicknameLog;
        public final List<String> classNameList = new CopyOnWriteArrayList<>();
        /** Course packages; non-empty means getUserPackages answers isHavedCourse "1". */
        public final List<Map<String, Object>> packages = new CopyOnWriteArrayList<>();

        User(int userId, String mobile) {
            this.userId = userId; this.mobile = mobile;
            this.nickName = "学员" + (mobile.length() >= 4 ? mobile.substring(mobile.length() - 4) : mobile);
            this.userName = "zk" + userId;
            this.imUserId = String.valueOf(900000 + userId);
        }

        public Map<String, Object> toJson(boolean isNewUser, String userAuth) {
            return BackendServer.obj("userId", userId, "mobile", mobile, "imUserId", imUserId, "password", password,
                    "address", address, "birthday", birthday, "nickName", nickName, "userName", userName, "sex", sex,
                    "imageUrl", imageUrl, "signature", signature, "hasNicknameLog", hasNicknameLog, "isVip", isVip,
                    "isNewUser", isNewUser, "classNameList", new ArrayList<>(classNameList), "orderSum", orderSum, "userAuth", userAuth);
        }
    }

    /** A login session: the userAuth token and its expiry. */
    public static final class Session {
        public final String userAuth;
        public final int userId;
        public volatile long expiresAt;
        public volatile String deviceUUID;
        Session(String userAuth, int userId, long expiresAt) { this.userAuth = userAuth; this.userId = userId; this.expiresAt = expiresAt; }
        public boolean valid() { return System.currentTimeMillis() < expiresAt; }
    }

    /** A trade order that the H5 pay flow checks out (SERVER.md C1); the pay stand-in never pays it. */
    public static final class Order {
        public final String orderNumber, itemTitle;
        public final double totalAmount;
        public volatile double paidAmount;
        public Order(String orderNumber, String itemTitle, double totalAmount) { this.orderNumber = orderNumber; this.itemTitle = itemTitle; this.totalAmount = totalAmount; }
    }

    /** One logged request. */
    public static final class Call {
        public final String method, path, route;
        public final Map<String, Object> params;
        public Call(String m, String p, String r, Map<String, Object> params) { method = m; path = p; route = r; this.params = params; }
    }

    private final Random random = new Random();
    private final AtomicLong nextDeviceUuid = new AtomicLong(100001);
    private final AtomicInteger nextUserId = new AtomicInteger(10001);
    private final AtomicInteger nextVisitorId = new AtomicInteger(-100001);
    final AtomicInteger failNextRegistrations = new AtomicInteger();

    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final Map<Integer, User> users = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();      // mobile -> unused code
    private final Map<String, String> lastSmsCodes = new ConcurrentHashMap<>();  // mobile -> last code sent
    private final Map<String, String> smsTokens = new ConcurrentHashMap<>();     // smsToken -> mobile
    private final Map<String, String> oneKeyTokens = new ConcurrentHashMap<>();  // JVerification token -> mobile
    private final List<Integer> visitorIds = new CopyOnWriteArrayList<>();
    private final Map<String, Object> settings = new ConcurrentHashMap<>();      // /bit16/ko/config/get keys
    private final Map<String, String> info = new ConcurrentHashMap<>();          // /login/util/getInfo "info"
    private final List<Map<String, Object>> deviceInfoUploads = new CopyOnWriteArrayList<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private volatile Map<String, Object> latestVersion;

    public BackendState() {
        settings.put("visitor_mode_switch", Boolean.FALSE);
        info.put("zkxtkImgQrcode", "static/zkxtk_qrcode.png"); // relative values are served by this server
        info.put("zkxtkImgGift", "static/zkxtk_gift.png");
        info.put("zkxtkSiteid", "ZKXTK_ANDROID");
    }

    public Map<String, Device> devices() { return devices; }
    public Map<Integer, User> users() { return users; }
    public Map<String, Session> sessions() { return sessions; }
    public Map<String, String> smsCodes() { return smsCodes; }
    public Map<String, String> smsTokens() { return smsTokens; }
    public Map<String, String> oneKeyTokens() { return oneKeyTokens; }
    public List<Integer> visitorIds() { return visitorIds; }
    public Map<String, Object> settings() { return settings; }
    public Map<String, String> info() { return info; }
    public List<Map<String, Object>> deviceInfoUploads() { return deviceInfoUploads; }
    public List<Call> calls() { return calls; }
    public Map<String, Order> orders() { return orders; }
    public Map<String, Object> latestVersion() { return latestVersion; }

    /** Calls that were routed to the given route suffix (e.g. "login/util/sendSMS.action"). */
    public List<Call> callsTo(String route) {
        String key = BackendServer.normalize(route).substring(1);
        List<Call> out = new ArrayList<>();
        for (Call c : calls) if (key.equals(c.route)) out.add(c);
        return out;
    }

    // ---- devices ----
    public int registrationCount(String deviceKey) { Device d = devices.get(deviceKey); return d == null ? 0 : d.registrations(); }

    Device registerDevice(String key, Map<String, Object> params) {
        Device d = devices.computeIfAbsent(key, k -> new Device(k, nextDeviceUuid.getAndIncrement()));
        d.params = params; d.registrations.incrementAndGet();
        return d;
    }

    // ---- SMS ----
    public String lastSmsCode(String mobile) { return lastSmsCodes.get(mobile); }

    String newSmsCode(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile, code);
        lastSmsCodes.put(mobile, code);
        return code;
    }

    /** Checks and consumes the code; returns a one-time smsToken or null. */
    String checkSmsCode(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) return null;
        smsCodes.remove(mobile);
        String token = UUID.randomUUID().toString().replace("-", "");
        smsTokens.put(token, mobile);
        return token;
    }

    /** Consumes an smsToken issued for this mobile. */
    boolean useSmsToken(String mobile, String token) {
        return token != null && mobile != null && smsTokens.remove(token, mobile);
    }

    // ---- users and sessions ----
    public User findUser(Predicate<User> p) {
        for (User u : users.values()) if (p.test(u)) return u;
        return null;
    }

    public User userByMobile(String mobile) { return findUser(u -> u.mobile.equals(mobile)); }

    public User createUser(String mobile) {
        User u = new User(nextUserId.getAndIncrement(), mobile);
        users.put(u.userId, u);
        return u;
    }

    /** Issues a new userAuth for the user (30 days). */
    public String issueUserAuth(int userId) {
        String token = "UA" + UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(token, userId, System.currentTimeMillis() + SESSION_MILLIS));
        return token;
    }

    // ---- visitors ----
    int newVisitorId() { int id = nextVisitorId.getAndDecrement(); visitorIds.add(id); return id; }

    // ---- version ----
    public void setLatestVersion(int versionCode, String versionName, String apkUrl, String versionDetail, boolean forced) {
        latestVersion = BackendServer.obj("versionCode", versionCode, "versionName", versionName, "apkUrl", apkUrl,
                "versionDetail", versionDetail, "forced", forced);
    }

    public void clearLatestVersion() { latestVersion = null; }
}
