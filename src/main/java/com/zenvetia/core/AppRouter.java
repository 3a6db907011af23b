/*
 * Static helpers that open screens by ARouter path and pass arguments as typed extras, whose keys
 * must match what the target activity reads. Most methods only build the route and call
 * navigation. backToUserPage also reads ActivityStackTracker's tag list so it does not open a
 * duplicate user page. openOnliveVideo turns a supplier name into an int code through
 * parseVideoSupplier, and openZenvetiaCoin records the source page in AccountUtils before
 * navigating.
 */
package com.zenvetia.core;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.AppUtils;

import java.util.LinkedList;

public class AppRouter {

    @Deprecated
    public static void openShareDialog(String url, String title) {
        // Goes through WebPageBuilder rather than a route; only the url and title are set before
        // open.
        WebPageBuilder builder = new WebPageBuilder();
        builder.setUrl(url);
        builder.setTitle(title);
        builder.open();
    }

    public static void openWechatApp(String wxUserName, String wxPath) {
        ARouter.getInstance().build("/bbs/LaunchWechatApp")
                .withString("wxUserName", wxUserName)
                .withString("wxPath", wxPath)
                .navigation();
    }

    public static void openZenvetiaLevel(int userId) {
        ARouter.getInstance().build("/app/sunlandlevelactivity").withInt("userId", userId).navigation();
    }

    /**
     * Chooses among three outcomes from the two newest activity tags, which for user pages take
     * the form "user=<id>". If the newest tag is this user's page, nothing happens. If the
     * second-newest is, the top activity is finished to uncover it. Otherwise a new user page
     * opens. Example: tags [..., "user=42", "post=7"] with currentUserId 42 finishes the post
     * screen.
     */
    public static void backToUserPage(int currentUserId) {
        // Works on a copy so the removeLast calls below leave the tracker's list untouched.
        LinkedList<String> currentActivityStack = new LinkedList<>(ActivityStackTracker.activityStack);
        // With no tracked activity there is nothing to return to, so a fresh page opens.
        if (currentActivityStack.size() < 1) {
            openBbsUser(currentUserId);
            return;
        }
        String top1 = currentActivityStack.removeLast();
        if (top1.startsWith("user=")) {
            String[] split = top1.split("=");
            // "user=42" splits to ["user", "42"]; "user=" splits to ["user"] alone, which the
            // length check rejects.
            if (split.length >= 2 && split[1].equals(String.valueOf(currentUserId))) return;
        }
        // Only one activity was tracked, and it was not this user's page.
        if (currentActivityStack.size() < 1) {
            openBbsUser(currentUserId);
            return;
        }

        String top2 = currentActivityStack.removeLast();
        if (top2.startsWith("user=")) {
            String[] split = top2.split("=");
            if (split.length >= 2 && split[1].equals(String.valueOf(currentUserId))) {
                // Uses the top activity that ActivityStackTracker records on resume, which is the
                // screen above the matching user page; if it is null, nothing is finished.
                Activity activity = AppUtils.getTopActivity();
                if (activity != null) activity.finish();
                return;
            }
        }

        // Neither of the two newest entries matched, including when they were user pages for a
        // different id.
        openBbsUser(currentUserId);
    }

    public static void openVideoCourse(int videoCourseId) {
        ARouter.getInstance()
                .build("/course/gotovideoactivity")
                .withInt("goto_video_course_id", videoCourseId)
                .navigation();

    }

    /**
     * Package-private, unlike the other openers.
     */
    static void openCourseList() {
        ARouter.getInstance()
                .build("/course/courselistactivity")
                .navigation();
    }

    @Deprecated
    public static void openWelfare() {
        ARouter.getInstance().build("/app/mywelfareactivity").navigation();
    }

    /**
     * The extra keys url, dontAppend, isShowShareBtn and title must match what the web activity
     * reads.
     */
    @Deprecated
    public static void openWebPage(String url,
                                   boolean dontAppend,
                                   String title,
                                   boolean isShowShareBtn) {
        ARouter.getInstance().build("/app/ZenvetiaWebActivity")
                .withString("url", url)
                .withBoolean("dontAppend", dontAppend)
                .withBoolean("isShowShareBtn", isShowShareBtn)
                .withString("title", title)
                .navigation();
    }

    public static void openNewSchedule() {
        ARouter.getInstance()
                .build("/course/newscheduleactivity")
                .navigation();
    }

    public static void openSignCard() {
        ARouter.getInstance().build("/app/signcardactivity")
                .navigation();
    }

    public static void openCommodityList() {
        ARouter.getInstance().build("/ko/KoCommodityListActivity").navigation();
    }

    public static void openQuizReport(int paperId) {
        ARouter.getInstance()
                .build("/app/quizreportactivity")
                .withInt("paperId", paperId)
                .navigation();
    }

    public static void openQuestionBank() {
        ARouter.getInstance().build("/course/NewQuestionBankHomepageActivity").navigation();
    }

    private static void openBbsUser(int otherUserId) {
        ARouter.getInstance().build("/bbs/user")
                .withInt("otherUserId", otherUserId)
                .navigation();
    }

    public static void openZenvetiaCoin(Context context) {
        // Stored before navigation so it is already set when the coin screen is created.
        AccountUtils.setFromPage(context, "zenvetia_coin_page");
        ARouter.getInstance()
                .build("/app/sunlandcoinactivity")
                .navigation();
    }

    /**
     * "talk-fun" and "rye-teach" share code 1. Any other value, null included, yields -1, because
     * equals is called on the literals.
     */
    private static int parseVideoSupplier(String newVideoSupplier) {
        int supplier;
        if ("baijia".equals(newVideoSupplier)) {
            supplier = 2;
        } else if ("gensee".equals(newVideoSupplier)) {
            supplier = 0;
        } else if ("talk-fun".equals(newVideoSupplier) || "rye-teach".equals(newVideoSupplier)) {
            supplier = 1;
        } else if ("melsanor".equals(newVideoSupplier)) {
            supplier = 3;
        } else {
            supplier = -1;
        }
        return supplier;
    }

    /**
     * 进入直播间
     */
    public static void openOnliveVideo(String courseId,
                                       String courseName,
                                       long teachUnitId,
                                       String newVideoQuizzesGroupId,
                                       boolean courseFreeTalkTrue,
                                       int courseisTraining,
                                       int courseStatus,
                                       int courseApplyStatus,
                                       String newVideoSubject,
                                       String newVideoStartTime,
                                       String newVideoStatus,
                                       boolean isMakeMissed,
                                       String newVideoSupplier,
                                       boolean isAttend){
        // Several extra keys differ from the parameter names (newVideoStartTime goes as
        // courseBeginTime, courseName as productionName, courseId as courseOnShowId), so renaming
        // either side must keep the key.
        ARouter.getInstance()
                .build("/course/NewVideoOnliveActivity")
                .withInt("courseStatus",courseStatus)
                .withInt("courseisTraining",courseisTraining)
                .withLong("teachUnitId",teachUnitId)
                .withInt("courseApplyStutas",courseApplyStatus)
                .withString("newVideoStatus",newVideoStatus)
                .withString("courseBeginTime",newVideoStartTime)
                .withString("courseSubjectsName",newVideoSubject)
                .withString("quizzesGroupId",newVideoQuizzesGroupId)
                .withString("productionName", courseName)
                .withString("courseOnShowId",courseId)
                .withBoolean("isMakeMissed",isMakeMissed)
                .withBoolean("courseFreeTalkTrue",courseFreeTalkTrue)
                .withBoolean("newVideoIsAttend",isAttend)
                .withInt("newVideoSupplier",parseVideoSupplier(newVideoSupplier))
                .navigation();
    }

    public static void openSchoolList() {
        ARouter.getInstance()
                .build("/app/schoollistactivity")
                .navigation();
    }

    public static void openOnliveTest(String videoScId,
                                      boolean isOnlivePlayBack,
                                      boolean trueLiveVideo,
                                      String onLpVideoScName){
        // Opens the same live activity as openOnliveVideo with fixed course extras and supplier
        // code 2, the code parseVideoSupplier gives "baijia". Only the id, name, playback flag and
        // status vary; trueLiveVideo picks "POINT" over "ONLIVE".
        ARouter.getInstance()
            .build("/course/NewVideoOnliveActivity")
            .withString("baijiaForTestTemp",videoScId)
            .withString("baijiaForTestName",onLpVideoScName)
            .withBoolean("baijiaForTestTrue",isOnlivePlayBack)
            .withInt("courseStatus",1)
            .withInt("courseisTraining",0)
            .withLong("teachUnitId",123123L)
            .withInt("courseApplyStutas",2)
            .withLong("courseLiveId",123123L)
            .withString("newVideoStatus",trueLiveVideo?"POINT":"ONLIVE")
            .withString("courseBeginTime","2222")
            .withString("courseSubjectsName","33333")
            .withString("quizzesGroupId","213123")
            .withString("productionName","百家云")
            .withString("courseOnShowId","123123")
            .withInt("newVideoSupplier", 2)
            .withBoolean("isMakeMissed",false)
            .withBoolean("courseFreeTalkTrue",false)
            .withBoolean("newVideoIsAttend",true)
            .navigation();

    }
}
