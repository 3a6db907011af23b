/*
 * Static helpers that open forum screens through ARouter: each builds a route path, attaches typed
 * extras and navigates at once. No state is kept between calls. Three methods reach the same topic
 * detail path and differ only in which extras they pass. buildSendPostCard returns its Postcard
 * without navigating, so a caller can add extras or pick the context; openSendPost navigates with
 * it.
 */
package com.zenvetia.core;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class BbsRouter {

    public static void openSendPost(Context context) {
        // Navigating with the caller's context instead of the no-argument form, so the screen
        // starts from that context.
        buildSendPostCard().navigation(context);
    }

    public static void openPostDetail(int postMasterId) {
        // Delegates with needSwitchToPraise set to false, so both entry points share one route and
        // key set.
        openPostDetailWithPraise(postMasterId,false);
    }

    public static void openQuestionDetail(int questionId) {
        ARouter.getInstance().build("/bbs/questiondetailact")
                .withInt("questionId", questionId)
                .navigation();
    }

    public static void openTopicDetail(int topicId) {
        ARouter.getInstance().build("/bbs/topicdetail")
                .withInt("topicId", topicId)
                .withString("fromTopic", "")
                .navigation();
    }

    public static Postcard buildSendPostCard() {
        return ARouter.getInstance().build("/bbs/sendpost")
                .withBoolean("fromEntrance", true)
                .withTransition(AnimRes.slide_up_in, AnimRes.none);
    }

    public static void openNiceTopicList() {
        ARouter.getInstance().build("/bbs/nicetopiclistact").navigation();
    }

    public static void openSearchHistory(String searchKey) {
        Postcard p = ARouter.getInstance().build("/bbs/SearchHistoryActivity");
        // The key is added only for a non-null, non-empty value; otherwise the screen opens with
        // no searchKey extra at all.
        if (!TextUtils.isEmpty(searchKey))
            p.withString("searchKey", searchKey);
        p.navigation();
    }

    public static void openSection(int albumId, int childAlbumId) {
        ARouter.getInstance().build("/bbs/section")
                .withInt("albumId", albumId)
                .withInt("childAlbumId", childAlbumId)
                .navigation();
    }

    public static void openPostDetailWithPraise(int postMasterId, boolean needSwitchToPraise) {
        ARouter.getInstance().build("/bbs/postdetail")
                .withInt("postMasterId", postMasterId)
                .withBoolean("needSwitchToPraise", needSwitchToPraise)
                .navigation();
    }

    public static void openTopicDetailFrom(int topicId, String fromTopic) {
        ARouter.getInstance().build("/bbs/topicdetail")
                .withInt("topicId", topicId)
                .withString("fromTopic", fromTopic)
                .navigation();
    }

    public static void openTopicByTitle(String topicTitle, String fromTopic) {
        // Identifies the topic by title rather than id; no topicId extra is put on this card.
        ARouter.getInstance().build("/bbs/topicdetail")
                .withString("topicTitle", topicTitle)
                .withString("fromTopic", fromTopic)
                .navigation();
    }

    public static void openAnswerDetail(int answerId) {
        ARouter.getInstance().build("/bbs/answerdetailact")
                .withInt("answerId", answerId)
                .navigation();
    }
}
