// Stand-in for the app's API server: the in-memory state it answers from.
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

    /** An account; fields are the ones userLoginNew returns (the app's AccountUtils.loginFromJson reads them). */
    public static final class User {
        public final int userId;
        public final String mobile;
        public volatile String nickName, userName, imUserId, password = "", address = "", birthday = "",
                sex = "", imageUrl = "", signature = "", wechatCode;
        public volatile int isVip, isPayUser, isTeacher, identity, orderSum, hasNicknameLog, showAcademy;
        public final List<String> classNameList = new CopyOnWriteArrayList<>();
        /** Course packages; non-empty means getUserPackages answers isHavedCourse "1". */
        public final List<Map<String, Object>> packages = new CopyOnWriteArrayList<>();
        /** Redeemed welfare (MyWelfareEntity fields), course gifts (MyGiftEntity fields), coin ledger (oldest first). */
        public final List<Map<String, Object>> welfare = new CopyOnWriteArrayList<>(), gifts = new CopyOnWriteArrayList<>(),
                coinRecords = new CopyOnWriteArrayList<>();
        /** Study-protocol orders (ProtocolOrderEntity fields) still to sign and signed; the exam periods signed for. */
        public final List<Map<String, Object>> signOrders = new CopyOnWriteArrayList<>(), completeOrders = new CopyOnWriteArrayList<>();
        public final List<String> examPeriods = new CopyOnWriteArrayList<>();
        /** The default shipping address and the data given when signing (stuProtocolDTO); empty until saved. */
        public final Map<String, Object> goodsAddress = new ConcurrentHashMap<>(), protocolInfo = new ConcurrentHashMap<>();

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

    /** A trade order that the H5 pay flow checks out (the checkout of the JS bridge's pay by order number); the pay stand-in never pays it. */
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
    private final Map<String, Integer> pushBindings = new ConcurrentHashMap<>(); // push regId -> userId (0: nobody)
    private final List<com.google.gson.JsonObject> qaSamples = new CopyOnWriteArrayList<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private volatile Map<String, Object> latestVersion;
    // welfare, coins, protocols
    private final Map<String, Map<String, Object>> welfareCodes = new ConcurrentHashMap<>(); // unused code -> its activity
    private final List<Map<String, Object>> announcements = new CopyOnWriteArrayList<>();   // WelfareInfoEntity fields
    private final List<Map<String, Object>> scoreRules = new CopyOnWriteArrayList<>();      // ScoreRuleEntity fields
    private final List<Map<String, Object>> certTypes = new CopyOnWriteArrayList<>();
    private final List<String> openExamPeriods = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextRecordId = new AtomicInteger(1);
    private final ExamBank examBank = new ExamBank();                           // question bank
    private final StudyCatalog studyCatalog = new StudyCatalog();               // majors, learn tab, labels
    // risk quiz and live room
    private final Map<Integer, Map<String, Object>> quizPapers = new ConcurrentHashMap<>();      // paperId -> QuizPaperEntity fields
    private final Map<String, Map<Integer, Integer>> quizAnswers = new ConcurrentHashMap<>();     // "userId/paperId" -> questionId -> grade added
    private final List<Map<String, Object>> liveRooms = new CopyOnWriteArrayList<>();           // VLiveRoomListEntitiy fields
    private final List<Map<String, Object>> liveDurations = new CopyOnWriteArrayList<>();       // stays reported by the live room
    // profile, avatar, feedback
    private final Map<String, byte[]> avatarUploads = new ConcurrentHashMap<>();           // upload id -> bytes PUT (empty until then)
    private final List<Map<String, Object>> feedback = new CopyOnWriteArrayList<>();        // {userId, content}

    public BackendState() {
        settings.put("visitor_mode_switch", Boolean.FALSE);
        info.put("zkxtkImgQrcode", "static/zkxtk_qrcode.png"); // relative values are served by this server
        info.put("zkxtkImgGift", "static/zkxtk_gift.png");
        info.put("zkxtkSiteid", "ZKXTK_ANDROID");
        scoreRules.add(BackendServer.obj("id", 1, "ruleCode", "SIGN_DAY", "ruleName", "每日签到", "isOperation", "NO", "maxCount", 1,
                "zenvetiaAmount", 5, "zenvetiaAmountRemark", "每天签到一次"));
        scoreRules.add(BackendServer.obj("id", 2, "ruleCode", "TIKU_QUESTION", "ruleName", "做题", "isOperation", "NO", "maxCount", 10,
                "zenvetiaAmount", 1, "zenvetiaAmountRemark", "每做一道题"));
        scoreRules.add(BackendServer.obj("id", 3, "ruleCode", "PORTAL_UPLOAD_HEADIMG", "ruleName", "上传头像", "isOperation", "NO", "maxCount", 1,
                "zenvetiaAmount", 10, "zenvetiaAmountRemark", "首次上传头像"));
        certTypes.add(BackendServer.obj("certType", "ID_CARD", "certTypeValue", "身份证"));
        certTypes.add(BackendServer.obj("certType", "PASSPORT", "certTypeValue", "护照"));
        openExamPeriods.add("2025年4月");
        openExamPeriods.add("2025年10月");
        addQuizPaper(1, new String[][]{
                {"你会把学费交给陌生的“代报名”机构吗？", "会", "不会"},
                {"你会在非官方网站上填写准考证信息吗？", "会", "不会"},
                {"有人承诺“包过”并收取费用，你会付款吗？", "会", "不会"}}, 20);
        addLiveRoom("2001", "自考政治串讲", "2025-04-01 19:00:00", 1);
        addLiveRoom("2002", "英语二词汇课", "2025-04-01 20:30:00", 0);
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
    public Map<String, Integer> pushBindings() { return pushBindings; }
    public List<com.google.gson.JsonObject> qaSamples() { return qaSamples; }
    public Map<String, Order> orders() { return orders; }
    public Map<String, Object> latestVersion() { return latestVersion; }
    public Map<String, Map<String, Object>> welfareCodes() { return welfareCodes; }
    public List<Map<String, Object>> announcements() { return announcements; }
    public List<Map<String, Object>> scoreRules() { return scoreRules; }
    public List<Map<String, Object>> certTypes() { return certTypes; }
    public List<String> openExamPeriods() { return openExamPeriods; }
    public ExamBank examBank() { return examBank; }
    public StudyCatalog studyCatalog() { return studyCatalog; }
    public Map<Integer, Map<String, Object>> quizPapers() { return quizPapers; }
    public Map<String, Map<Integer, Integer>> quizAnswers() { return quizAnswers; }
    public List<Map<String, Object>> liveRooms() { return liveRooms; }
    public List<Map<String, Object>> liveDurations() { return liveDurations; }
    public Map<String, byte[]> avatarUploads() { return avatarUploads; }
    public List<Map<String, Object>> feedback() { return feedback; }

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

    // ---- welfare, gifts, coins, protocols ----
    /** A welfare code that grants one activity once; typeCode FREE_LESSON opens course relId, others a post. */
    public void addWelfareCode(String code, String name, String typeCode, int relId) {
        welfareCodes.put(code, BackendServer.obj("id", nextRecordId.getAndIncrement(), "activities_name", name,
                "activities_description", name, "state", 1, "activities_type_code", typeCode, "activities_rel_id", relId,
                "activities_begin_date", "2025-01-01", "activities_end_date", "2099-12-31"));
    }

    /** A course gift waiting for its address (status unconfirmed); its id is the ordDetailId. */
    public Map<String, Object> addGift(User u, String giftName, String packageName) {
        Map<String, Object> g = BackendServer.obj("id", nextRecordId.getAndIncrement(), "giftName", giftName, "status", "unconfirmed",
                "statusName", "待确认", "packageName", packageName, "serialNo", "ZK" + (20250000 + u.gifts.size()), "fullAddress", "",
                "sendDeliveryCompany", "", "sendDeliveryNumber", "");
        u.gifts.add(g);
        return g;
    }

    /** One ledger line: coins earned (or spent, if negative) under a rule. */
    public void addCoinRecord(User u, String ruleCode, String ruleName, int amount) {
        int id = nextRecordId.getAndIncrement();
        u.coinRecords.add(BackendServer.obj("id", id, "relId", id, "ruleCode", ruleCode, "ruleName", ruleName, "ruleType", amount < 0 ? "OUT" : "IN",
                "experience", Math.max(amount, 0), "zenvetiaAmount", amount, "channelSource", "CS_APP_ANDROID",
                "createTime", String.format("2025-03-%02dT10:00:00", 1 + u.coinRecords.size() % 28)));
    }

    /** A paid course order whose study protocol the user still has to sign. */
    public Map<String, Object> addProtocolOrder(User u, String packageName) {
        int id = nextRecordId.getAndIncrement();
        Map<String, Object> o = BackendServer.obj("orderDetailId", id, "serialNo", "ORD" + id, "packageId", 500 + id, "packageName", packageName,
                "orderTime", "2025-03-01 10:00:00", "courseAgreement", "课程协议", "isInsurance", 0, "insuranceAgreement", "",
                "insuranceMsg", "", "stuProtocolId", 700 + id);
        u.signOrders.add(o);
        return o;
    }

    // ---- risk quiz and live room ----
    /** A quiz paper: per question {text, risk option, safe option}; choosing the risk option adds riskGrade. */
    public Map<String, Object> addQuizPaper(int paperId, String[][] questions, int riskGrade) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] q : questions) {
            int id = nextRecordId.getAndIncrement();
            List<Map<String, Object>> options = new ArrayList<>();
            for (int i = 1; i < q.length; i++) options.add(BackendServer.obj("id", id * 10 + i, "seq", i, "content", q[i]));
            list.add(BackendServer.obj("id", id, "index", list.size() + 1, "content", q[0], "optionList", options, "riskOptionId", id * 10 + 1,
                    "questionGrade", riskGrade, "analysisContent", "请通过官方渠道报名和缴费，谨防诈骗。"));
        }
        Map<String, Object> paper = BackendServer.obj("paperId", paperId, "grade", 0, "riskLevel", "low", "questionList", list);
        quizPapers.put(paperId, paper);
        return paper;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> quizQuestion(int paperId, int questionId) {
        Map<String, Object> paper = quizPapers.get(paperId);
        if (paper != null) for (Map<String, Object> q : (List<Map<String, Object>>) paper.get("questionList")) if (q.get("id").equals(questionId)) return q;
        return null;
    }

    /** A live room; status 0 = not started yet. */
    public void addLiveRoom(String id, String title, String startTime, int status) {
        liveRooms.add(BackendServer.obj("id", id, "title", title, "startTime", startTime, "tencentRoomUrl", "https://live.example/" + id, "status", status));
    }
}
