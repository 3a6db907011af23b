/*
 * Exercises the personal centre and the screens it opens: about with its licences, the two
 * feedback screens and profile settings. Each screen is built with Robolectric against the backend
 * from BackendTest, and a fresh user is logged in before every test. Navigation is checked by
 * reading the intents Robolectric captured instead of starting them, and a screen the test needs
 * next is built from that intent. Backend effects are compared with counts taken before the action
 * or with the last recorded feedback entry, because earlier tests may have left calls and entries
 * behind.
 */
package com.melsanor.zikao.xintiku.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.server.BackendState;
import com.melsanor.zikao.xintiku.ui.BackendTest;
import com.melsanor.zikao.xintiku.ui.main.profileSetting.ProfileSettingActivity;
import com.melsanor.zikao.xintiku.ui.setting.AboutUsActivity;
import com.melsanor.zikao.xintiku.ui.setting.FeedBackActivity;
import com.melsanor.zikao.xintiku.ui.setting.LicenseActivity;
import com.zenvetia.core.utils.AccountUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The personal centre the home's avatar opens, and what it leads to: about and licences, the two feedback screens. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest extends BackendTest {
    private BackendState.User user;

    @Before
    public void logIn() throws Exception {
        // The number is 136 followed by the current user count padded to eight digits, so 5 users
        // gives 13600000005. It therefore changes whenever the count has grown.
        user = login(String.format("136%08d", backend.state().users().size()));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next captured start off Robolectric's queue and returns null when none is waiting.
     */
    private static String nextStarted() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Update details as the home passes them on. The about screen reads versionName for its label
     * and versionUrl for the download it opens.
     */
    private static Bundle updateBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("versionUrl", "https://download.example/zkxtk-2.0.0.apk");
        bundle.putString("versionName", "2.0.0");
        return bundle;
    }

    @Test
    public void personalCenterShowsTheUserAndLeadsToItsScreens() throws Exception {
        // Counting first means that get(refreshes) below is the first extendUserAuth call this
        // screen made.
        int refreshes = backend.state().callsTo("login/userManage/extendUserAuth.action").size();
        Intent fromHome = new Intent().setClassName(app(), PersonalCenterActivity.class.getName()).putExtra("updateBundle", updateBundle());
        PersonalCenterActivity screen = Robolectric.buildActivity(PersonalCenterActivity.class, fromHome).setup().get();
        assertEquals(user.nickName, text(screen, R.id.user_name));
        // The call is asynchronous, so it is awaited before checking that it sent the stored
        // userAuth.
        await(() -> backend.state().callsTo("login/userManage/extendUserAuth.action").size() > refreshes, 10);
        assertEquals(AccountUtils.getUserAuth(app()),
                backend.state().callsTo("login/userManage/extendUserAuth.action").get(refreshes).params.get("userAuth"));

        screen.findViewById(R.id.item_about).performClick();
        Intent about = shadowOf(app()).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        // The update bundle reaches the about screen unchanged.
        assertEquals("2.0.0", about.getBundleExtra("updateBundle").getString("versionName"));
        screen.findViewById(R.id.item_feedback).performClick();
        assertEquals(FeedbackSuggestActivity.class.getName(), nextStarted());
        screen.findViewById(R.id.header_image).performClick();
        assertEquals(ProfileSettingActivity.class.getName(), nextStarted());

        // ARouter keeps the Application it was first initialised with; under test each test has its own
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app());
        // Sign-out clears the login flag at once. The home is started later, which is why the
        // await below is needed.
        screen.findViewById(R.id.btn_sign_out).performClick();
        assertFalse(AccountUtils.hasLogin(app()));
        Intent[] home = new Intent[1];
        // The array lets the lambda keep the intent it took, since getNextStartedActivity removes
        // it from the queue.
        await(() -> (home[0] = shadowOf(app()).getNextStartedActivity()) != null, 10);
        assertEquals(XtkHomeActivity.class.getName(), home[0].getComponent().getClassName());
    }

    @Test
    public void aboutOffersTheUpdateAndShowsTheLicences() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
                new Intent(app(), AboutUsActivity.class).putExtra("updateBundle", updateBundle())).setup().get();
        // With an update bundle, the screen labels the new version and hides the up-to-date view.
        assertEquals("发现新版本 2.0.0", text(about, R.id.tv_about_us_new_version));
        assertEquals(View.GONE, about.findViewById(R.id.un_upgrade_view).getVisibility());
        about.findViewById(R.id.btn_about_us_update).performClick();
        // The update button opens the download URL as the intent's data.
        assertEquals("https://download.example/zkxtk-2.0.0.apk", shadowOf(app()).getNextStartedActivity().getDataString());

        about.findViewById(R.id.tv_net_culture).performClick();
        Intent licence = shadowOf(app()).getNextStartedActivity();
        // The licence screen is built from the very intent the about screen started, so that
        // intent's extras decide the title.
        LicenseActivity shown = Robolectric.buildActivity(LicenseActivity.class, licence).setup().get();
        assertEquals("网络文化经营许可证", ((TextView) shown.findViewById(R.id.actionbarTitle)).getText().toString());

        // Without an update bundle, the screen shows only the current version.
        AboutUsActivity current = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("当前版本 1.0.0", text(current, R.id.tv_about_us_now_version));
    }

    @Test
    public void suggestionIsSentAndTheScreenCloses() throws Exception {
        FeedbackSuggestActivity screen = Robolectric.buildActivity(FeedbackSuggestActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.editText)).setText("希望多一些真题");
        // The counter shows characters typed out of 200; this text has 7.
        assertEquals("7/200", text(screen, R.id.currentLengthTv));
        screen.findViewById(R.id.submit).performClick();
        // The screen finishes once the backend answers, and only then is the success toast read.
        await(screen::isFinishing, 10);
        assertEquals("提交成功，感谢您的反馈", toastText());
        // The last feedback entry is the one just sent, and it carries the logged-in user's id.
        assertEquals("希望多一些真题", backend.state().feedback().get(backend.state().feedback().size() - 1).get("content"));
        assertEquals(user.userId, backend.state().feedback().get(backend.state().feedback().size() - 1).get("userId"));
    }

    @Test
    public void feedbackIsSentAndThanked() throws Exception {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_feed_back)).setText("做题页面字体太小");
        // This screen counts down instead: 8 characters typed leaves 492.
        assertEquals("还可以输入492字", text(screen, R.id.tv_limit_length));
        screen.findViewById(R.id.headerRightText).performClick();
        // On success this screen does not close. It hides the form, shows a thank-you view and
        // changes its title.
        await(() -> screen.findViewById(R.id.ll_feed_back_success).getVisibility() == View.VISIBLE, 10);
        assertEquals("感谢您的反馈", text(screen, R.id.actionbarTitle));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_feed_back).getVisibility());
        assertEquals("做题页面字体太小", backend.state().feedback().get(backend.state().feedback().size() - 1).get("content"));
    }

    // ---------------------------------------------------------------- the rules

    @Test
    public void suggestionMustHaveOneTo200Characters() {
        FeedbackSuggestActivity screen = Robolectric.buildActivity(FeedbackSuggestActivity.class).setup().get();
        int calls = backend.state().callsTo("bit16/ko/sunland/app/feedbackAdd").size();
        ((EditText) screen.findViewById(R.id.editText)).setText("   ");
        screen.findViewById(R.id.submit).performClick();
        assertEquals("内容太少了", toastText());
        // The char array starts as 201 zero chars, and replace turns them into 201 copies of one
        // character.
        String tooLong = new String(new char[201]).replace('\0', '题');
        ((EditText) screen.findViewById(R.id.editText)).setText(tooLong);
        // The field takes more than 200 characters and shows 201/200. The limit is only enforced
        // on submit.
        assertEquals("201/200", text(screen, R.id.currentLengthTv));
        screen.findViewById(R.id.submit).performClick();
        assertEquals("字数超过限制", toastText());
        // Neither refusal made a feedbackAdd call, and the screen stays open.
        assertEquals(calls, backend.state().callsTo("bit16/ko/sunland/app/feedbackAdd").size());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void feedbackWithEmojiIsRefused() {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        int calls = backend.state().callsTo("mobile_uc/feedback/addFeedback.action").size();
        ((EditText) screen.findViewById(R.id.et_feed_back)).setText("很好用\uD83D\uDE00");
        screen.findViewById(R.id.headerRightText).performClick();
        assertEquals("输入的内容不能包含表情~", toastText());
        assertEquals(calls, backend.state().callsTo("mobile_uc/feedback/addFeedback.action").size());
    }
}
