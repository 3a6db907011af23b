package com.zenvetia.core.device;

/** Relative paths of the legacy API, resolved against {@link ApiConfig#getBaseUrl()} by {@code UrlResolver}. */
public class ApiConstants {
    public static final String VISITOR_ID_URL = "login/visitor/getVisitorId.action";
    public static final String FEEDBACK_URL = "mobile_uc/feedback/addFeedback.action";
    public static final String URL_ANNOUNCEMENT_LIST = "mobile_uc/announcement/getAnnouncementList.action";
    public static final String RECORD_ACTIVE_USER_URL = "login/util/recordActiveUser.action";
    public static final String PUSH_REG_ID_URL = "login/util/uploadPushRegId.action";
}
