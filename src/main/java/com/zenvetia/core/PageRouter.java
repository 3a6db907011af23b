/*
 * Opens an in-app page chosen by a numeric route type and a page name. start stores every argument
 * in static fields, and dispatchRoute then reads them. Types 1 and 2 look the name up in one of
 * two groups of pages. Type 3 opens a web page whose URL is derived from the name, and type 5
 * opens WeChat. Any other type, or a name that a group does not know, shows a prompt asking the
 * user to update the app. The state is static and shared, so each routing step uses whatever the
 * most recent start call stored.
 */
package com.zenvetia.core;

import android.content.Context;
import android.text.TextUtils;

import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.AppUtils;

public class PageRouter {
    /**
     * Written only by start and read by the private routing methods; nothing resets these fields
     * after routing.
     */
    private static Context appContext;
    private static int routeType;
    private static String pageName = "";
    private static int pageId;
    private static String extraTitle;
    private static String extraContent;
    private static String extraUrl;

    /**
     * 展示版本更新界面
     */
    private static void showUpdateDialog(){
        // The dialog appears only inside the callback, once checkNewVersion hands back an updater;
        // the title tells the user the app version is too low to view this page.
        VersionUpdateEvent.checkNewVersion(appContext, new VersionUpdateEvent.VersionCheckListener() {
            @Override
            public void onVersionChecked(VersionUpdateEvent updater) {
                updater.setTitle("您的APP版本过低，请更新版本后查看");
                updater.setUpdateBtnText("立即更新");
                VersionUpdateEvent.showUpdateDialog(appContext, updater);
            }
        });
    }

    /**
     * Route type 1 covers content pages addressed by pageId.
     */
    private static void routeFirstGroup(){
        switch (pageName){
            case "replayspage":
            case "livepage":
                AppRouter.openVideoCourse(pageId);
                break;
            // A section home passes the id in the first slot and 0 in the second; a child section
            // does the reverse.
            case "bbs_section_homepage":
                BbsRouter.openSection(pageId, 0);
                break;
            case "bbs_section_childpage":
                BbsRouter.openSection(0, pageId);
                break;
            case "bbs_postdetail":
                BbsRouter.openPostDetail(pageId);
                break;
            case "topicdetailpage":
                BbsRouter.openTopicDetail(pageId);
                break;
            case "personal_homepage":
                // An id of 0 stands for the current user, so it is replaced with the logged-in
                // user's id; the static field keeps that replaced value.
                if (pageId == 0){
                    pageId = AccountUtils.getUserIdInt(appContext);
                }
                AppRouter.backToUserPage(pageId);
                break;
            // Unrecognised names show the update prompt instead of doing nothing.
            default:
                showUpdateDialog();
                break;
        }
    }

    /**
     * Route type 2 covers fixed pages that mostly ignore pageId; personal_homepage is the
     * exception and behaves as in the first group.
     */
    private static void routeSecondGroup() {
        switch (pageName) {
            case "onlineteacherlist_page":
                break;
            case "vipclasspage":
                AppRouter.openCourseList();
                break;
            case "tiku_homepage":
                AppRouter.openQuestionBank();
                break;
            case "postpage":
                BbsRouter.openSendPost(appContext);
                break;
            case "topiclistpage":
                BbsRouter.openNiceTopicList();
                break;
            case "signinpage":
                AppRouter.openSignCard();
                break;
            case "mypage_amount":
                AccountUtils.setFromPage(appContext, "zenvetia_coin_page");
                AppRouter.openZenvetiaCoin(appContext);
                break;
            case "my_level":
                // Uses the logged-in user's id, not pageId.
                AppRouter.openZenvetiaLevel(AccountUtils.getUserIdInt(appContext));
                break;
            case "Welfarepage":
                AppRouter.openWelfare();
                break;
            case "schoolhomepage":
                AppRouter.openSchoolList();
                break;
            case "personal_homepage":
                if (pageId == 0){
                    pageId = AccountUtils.getUserIdInt(appContext);
                }
                AppRouter.backToUserPage(pageId);
                break;
            case "anniversary_activity":
                AppRouter.openCommodityList();
                break;
            default:
                showUpdateDialog();
                break;
        }
    }

    private static void dispatchRoute(){
        // TextUtils.isEmpty treats null and "" alike, so a missing name ends routing with no
        // update prompt, whatever the route type.
        if (TextUtils.isEmpty(pageName)) return;
        // Type 4, and any value not listed, falls to the default update prompt.
        switch (routeType){
            case 1: routeFirstGroup();
                break;
            case 2: routeSecondGroup();
                break;
            case 3:
                // For type 3, pageName is a key that getWebUrl turns into a URL, and extraTitle
                // becomes the page title.
                String url = AppUtils.getWebUrl(appContext, pageName);
                AppRouter.openWebPage(url, true, extraTitle, true);
                break;
            case 5:
                // Type 5 uses pageName only for the empty check above; the WeChat target comes
                // from extraUrl and extraContent.
                AppRouter.openWechatApp(extraUrl, extraContent);
                break;
            default: showUpdateDialog();
                break;
        }
    }

    /**
     * 开始执行路由
     * @param context 上下文实例
     * @param pageType 跳转类型
     * @param pageName 页面名称
     * @param id 页面 id
     * @param title 标题
     * @param content 内容
     * @param url 参数
     */
    public static void start(Context context, int pageType, String pageName, int id, String title, String content, String url){
        // The routing helpers read the static fields, not parameters, so every field is set before
        // dispatch; start(ctx, 1, "bbs_postdetail", 42, null, null, null) opens post detail 42.
        appContext = context;
        routeType = pageType;
        PageRouter.pageName = pageName;
        pageId = id;
        extraTitle = title;
        extraContent = content;
        extraUrl = url;
        dispatchRoute();
    }
}
