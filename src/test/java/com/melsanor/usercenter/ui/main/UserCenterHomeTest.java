/*
 * Robolectric tests that drive the usercenter screens against the in-process backend that
 * `ScreenTestSupport` exposes as `backend`. A test seeds the account through `AccountUtils` on
 * `app()`, usually with `signIn`, and starts a screen. It then taps views found by their text and
 * checks three things: the next started intent from `nextScreen()`, the sticky `ChooseMajorEvent`
 * on the default `EventBus`, and the calls the backend recorded through `callsTo`. Asynchronous
 * work is waited on with `await` and `awaitValue`, which poll a condition up to a limit rather
 * than assuming it is already done.
 */
package com.melsanor.usercenter.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.melsanor.usercenter.R;
import com.melsanor.usercenter.questionbank.NodeDetailActivity;
import com.melsanor.usercenter.ui.launching.LaunchingActivity;
import com.melsanor.usercenter.ui.location.ChooseLocationActivity;
import com.melsanor.usercenter.ui.main.bottomtab.HomeControlTabLayout;
import com.melsanor.usercenter.ui.main.studyDialog.StudyTimeDialogFragment;
import com.melsanor.usercenter.ui.major.ChooseMajorActivity;
import com.melsanor.usercenter.ui.major.ChooseMajorEvent;
import com.melsanor.usercenter.ui.web.ZenvetiaWebBackActivity;
import com.melsanor.zikao.xintiku.ScreenTestSupport;
import com.melsanor.zikao.xintiku.ZKChooseMajorActivity;
import com.melsanor.zikao.xintiku.server.BackendState;
import com.melsanor.zikao.xintiku.ui.launching.FreeLoginActivity;
import com.zenvetia.core.greendao.entity.AddressListEntity;
import com.zenvetia.core.greendao.entity.ProvinceListEntity;
import com.zenvetia.core.utils.AccountUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** The usercenter launch, choose major and location, and the home with its learn and mine tabs. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterHomeTest extends ScreenTestSupport {

    /** A learner signed in whose guide answers (education "大专", major 汉语言文学) are saved. */
    private BackendState.User signIn() {
        // The account fields written here are the ones the home screens read, so a test that calls
        // this starts signed in with major 301 and major code 2; the learn-tab test later expects
        // exactly these two values to reach the backend.
        BackendState.User user = backend.state().createUser("13800000002");
        AccountUtils.setUserId(app(), String.valueOf(user.userId));
        AccountUtils.setNickName(app(), user.nickName);
        AccountUtils.setHasLogin(app(), true);
        // The major is stored as a JSON string; its id 301 and name are what the learn tab shows
        // as "汉语言文学/本科" and reports as majorId.
        AccountUtils.saveMajorInfo(app(), "{\"id\":301,\"name\":\"汉语言文学\",\"type\":\"BACHELOR\"}");
        AccountUtils.setMajorCodeId(app(), 2);
        return user;
    }

    /** Taps the "mine" tab once its button is bound. */
    private static void tapMineTab(HomeActivity home) throws InterruptedException {
        // The mine tab is reached through the custom tab layout's binding root, which is the view
        // that carries the click listener.
        View mine = ((HomeControlTabLayout) home.findViewById(R.id.layoutControlBar)).getMineTab().getBinding().getRoot();
        // The listener is attached asynchronously, and `performClick` on a view with no listener
        // does nothing, so the test waits until one is set.
        await(mine::hasOnClickListeners, 5);
        mine.performClick();
    }

    @Test
    public void launchAsksForPermissionsThenRegistersTheDeviceAndOpensChooseMajor() throws Exception {
        // The registrations made before this launch are counted first, so the final check measures
        // only the calls this launch adds.
        int registrations = backend.state().callsTo("login/util/registeredDevice.action").size();
        LaunchingActivity launch = start(LaunchingActivity.class);
        // The test waits until the activity has requested permissions and keeps the exact array it
        // asked for, so the result below answers that request.
        String[] asked = awaitValue(() -> shadowOf(launch).getLastRequestedPermission(), 10).requestedPermissions;
        grantPermissions();
        // `new int[asked.length]` is all zeros, and 0 is `PackageManager.PERMISSION_GRANTED`, so
        // every requested permission is reported as granted under request code 1.
        launch.onRequestPermissionsResult(1, asked, new int[asked.length]);
        assertEquals(ChooseMajorActivity.class.getName(), nextScreen().getComponent().getClassName());
        await(() -> AccountUtils.getDeviceUuid(app()) > 0, 10);
        // Launching is expected to register the device at least twice beyond the baseline, once
        // before and once after the device uuid is stored.
        await(() -> backend.state().callsTo("login/util/registeredDevice.action").size() >= registrations + 2, 10);
    }

    @Test
    public void choosingAMajorConfirmsItAndOpensTheHome() throws Exception {
        signIn();
        // -1 is passed in the slot where the next test passes the current major id 302.
        ChooseMajorActivity choose = start(ChooseMajorActivity.class, ChooseMajorActivity.createIntent(app(), -1));
        ((View) text(choose.findViewById(R.id.recyclerView), "计算机科学与技术").getParent()).performClick();
        // Tapping the row above only selects the major; this button confirms it, saves it locally
        // and publishes the event.
        choose.findViewById(R.id.btn_start_learn).performClick();
        assertTrue(AccountUtils.hasMajor(app()));
        // The choice is posted as a sticky event, so it can still be read after the picker has
        // moved on; 302 is the id the backend catalog gives 计算机科学与技术.
        ChooseMajorEvent event = EventBus.getDefault().getStickyEvent(ChooseMajorEvent.class);
        assertEquals(302, event.getId());
        assertEquals("计算机科学与技术", event.getName());
        assertEquals(HomeActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void changingTheMajorFromTheLearnTabKeepsTheCurrentOneSelectedAndReturnsWithoutANewHome() throws Exception {
        signIn();
        ChooseMajorActivity choose = start(ChooseMajorActivity.class, ChooseMajorActivity.createIntent(app(), 302));
        View computing = (View) text(choose.findViewById(R.id.recyclerView), "计算机科学与技术").getParent();
        View chinese = (View) text(choose.findViewById(R.id.recyclerView), "汉语言文学").getParent();
        // The selected icon follows the id passed to `createIntent` (302), not the major 301 that
        // `signIn` saved.
        assertEquals(R.drawable.major_selected_icon, selectedIcon(computing));
        assertEquals(R.drawable.major_normal_icon, selectedIcon(chinese));
        choose.onBackPressed();
        assertTrue(choose.isFinishing());
        assertEquals(302, EventBus.getDefault().getStickyEvent(ChooseMajorEvent.class).getId());
        // A null next activity shows that the back press only finished the picker and did not
        // start a new home.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    private static int selectedIcon(View row) {
        // Robolectric records the resource a drawable was created from, which lets the test tell
        // the selected and normal icons apart.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void chooseLocationReturnsTheTappedProvince() throws Exception {
        // Two letter groups with one province each; the ids 1 and 19 are what the result intent
        // must carry back.
        ArrayList<ProvinceListEntity> provinces = new ArrayList<>(Arrays.asList(
                new ProvinceListEntity("B", new ArrayList<>(Arrays.asList(new AddressListEntity(1, "北京")))),
                new ProvinceListEntity("G", new ArrayList<>(Arrays.asList(new AddressListEntity(19, "广东"))))));
        // "北京" is passed as the current province, so the header must show it.
        ChooseLocationActivity location = start(ChooseLocationActivity.class, ChooseLocationActivity.Companion.createIntent(app(), "北京", provinces));
        View page = location.getWindow().getDecorView();
        // Finding the title text checks that the page rendered before the list is inspected.
        text(page, "选择地域（业务开展地区）");
        TextView current = awaitValue(() -> location.findViewById(R.id.tv_current_location), 5);
        assertEquals("北京", current.getText().toString());
        // The "G" group header must be listed before its province row is tapped.
        text(location.findViewById(R.id.rv_location), "G");
        ((View) text(location.findViewById(R.id.rv_location), "广东").getParent()).performClick();
        assertTrue(location.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(location).getResultCode());
        assertEquals("广东", shadowOf(location).getResultIntent().getStringExtra("currentProvinceName"));
        assertEquals(19, shadowOf(location).getResultIntent().getIntExtra("currentProvinceId", 0));
    }

    @Test
    public void homeReportsTheLearnerAndSwitchesBetweenLearnAndMine() throws Exception {
        BackendState.User user = signIn();
        // `isTeacher` is set on the backend user before home loads, so the later local `isTeacher`
        // flag can only come from the fetch made by the mine tab.
        user.isTeacher = 1;
        HomeActivity home = start(HomeActivity.class);
        ViewPager pager = home.findViewById(R.id.homeViewPager);
        assertEquals(0, pager.getCurrentItem());
        tapMineTab(home);
        await(() -> pager.getCurrentItem() == 1, 5);
        text(pager, user.nickName);
        await(() -> AccountUtils.isTeacher(app()), 10);
        // Opening the mine tab must request both the user's packages and the zero-order check.
        await(() -> !backend.state().callsTo("mobile_uc/my_lesson/getUserPackages.action").isEmpty()
                && !backend.state().callsTo("login/util/checkZeroOrder").isEmpty(), 10);
        // The `goto_home_index` extra delivered to a running home switches the pager; it is the
        // same extra the sign-out flow sends.
        home.onNewIntent(new Intent(app(), HomeActivity.class).putExtra("goto_home_index", 0));
        await(() -> pager.getCurrentItem() == 0, 5);
    }

    @Test
    public void learnTabShowsTheMajorsSubjectsAndOpensAKnowledgePoint() throws Exception {
        BackendState.User user = signIn();
        HomeActivity home = start(HomeActivity.class);
        View learn = home.findViewById(R.id.homeViewPager);
        // The label joins the saved major name with its level, followed by the region and the
        // subjects of that major.
        text(learn, "汉语言文学/本科");
        text(learn, "北京");
        text(learn, "马克思主义基本原理概论");
        text(learn, "英语（二）");
        // the saved major was reported: a later read of the learner's choice returns it
        Map<String, Object> choice = backend.state().studyCatalog().choices().get(String.valueOf(user.userId));
        assertEquals(301, choice.get("majorId"));
        assertEquals(2, choice.get("majorCodeId"));
        ((View) text(learn, "物质与意识").getParent()).performClick();
        // Tapping the knowledge point 物质与意识 must open the node screen with its id, 101.
        Intent node = nextScreen();
        assertEquals(NodeDetailActivity.class.getName(), node.getComponent().getClassName());
        assertEquals(101, node.getIntExtra("nodeId", 0));
    }

    @Test
    public void changingTheMajorOnTheLearnTabReportsTheNewOne() throws Exception {
        BackendState.User user = signIn();
        HomeActivity home = start(HomeActivity.class);
        // Tapping the major label opens the picker from the other module.
        text(home.findViewById(R.id.homeViewPager), "汉语言文学/本科").performClick();
        Intent picker = nextScreen();
        assertEquals(ZKChooseMajorActivity.class.getName(), picker.getComponent().getClassName());
        // Robolectric only records the started intent, so the test launches the picker itself with
        // that same intent.
        ZKChooseMajorActivity choose = start(ZKChooseMajorActivity.class, picker);
        text(choose.findViewById(com.melsanor.zikao.xintiku.R.id.rv_education), "高中/中专").performClick();
        // Choosing an education level and then a major is enough to finish the picker; no confirm
        // button is involved.
        text(choose.findViewById(com.melsanor.zikao.xintiku.R.id.rv_major), "会计").performClick();
        assertTrue(choose.isFinishing());
        // The running home must refresh its label to the new major without being restarted.
        text(home.findViewById(R.id.homeViewPager), "会计/专科");
        await(() -> Integer.valueOf(202).equals(backend.state().studyCatalog().choices().get(String.valueOf(user.userId)).get("majorId")), 10);
        // Choosing the 专科 level changes the locally stored major code from 2 to 1.
        assertEquals(1, AccountUtils.getMajorCode(app()));
    }

    @Test
    public void withNoMajorYetTheLearnTabsPromptOpensTheMajorPicker() throws Exception {
        // Only a user id is set, with no login flag and no saved major, which is the state in
        // which the learn tab shows its 请选择专业 prompt.
        AccountUtils.setUserId(app(), String.valueOf(backend.state().createUser("13800000003").userId));
        HomeActivity home = start(HomeActivity.class);
        text(home.findViewById(R.id.homeViewPager), "请选择专业").performClick();
        assertEquals(ZKChooseMajorActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void mineTabOpensLoginWhenSignedOutAndSignsOutBackToTheFirstTab() throws Exception {
        signIn();
        HomeActivity home = start(HomeActivity.class);
        tapMineTab(home);
        // The sign-out button exists only after the mine page has been built, so the test waits
        // for it and then for it to become visible.
        View mine = awaitValue(() -> home.findViewById(R.id.btn_sign_out), 5);
        await(() -> mine.getVisibility() == View.VISIBLE, 5);
        mine.performClick();
        // The login flag is cleared synchronously inside the click handler.
        assertFalse(AccountUtils.hasLogin(app()));
        Intent back = nextScreen();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        // Signing out restarts home at index 0; -1 as the default makes a missing extra fail the
        // check.
        assertEquals(0, back.getIntExtra("goto_home_index", -1));

        // After sign-out, tapping the user name must send the user to login.
        home.<TextView>findViewById(R.id.user_name).performClick();
        assertEquals(FreeLoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void adviceButtonOpensTheWebPageThatClosesOnBack() throws Exception {
        signIn();
        HomeActivity home = start(HomeActivity.class);
        View advise = awaitValue(() -> home.findViewById(R.id.fl_advise), 5);
        advise.performClick();
        Intent advice = nextScreen();
        assertEquals(ZenvetiaWebBackActivity.class.getName(), advice.getComponent().getClassName());
        // The url comes from the `advise_url` string resource, so the test compares it with the
        // resource rather than a literal.
        assertEquals(home.getString(R.string.advise_url), advice.getStringExtra("url"));
        ZenvetiaWebBackActivity web = start(ZenvetiaWebBackActivity.class, advice);
        web.onBackPressed();
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        // Backing out of the page finishes it with `RESULT_OK` and an `isLoadFinished` extra.
        assertTrue(shadowOf(web).getResultIntent().hasExtra("isLoadFinished"));
    }

    @Test
    public void studyTimeDialogListsTheTimeOfEachCourse() throws Exception {
        BackendState.User user = signIn();
        // One course is seeded with 7500 s of live time (2 h 5 min) and 1800 s of replay time (30
        // min).
        backend.state().studyCatalog().studyTimes().put(String.valueOf(user.userId), new ArrayList<>(Arrays.asList(
                backendRow("马克思主义基本原理概论", 2 * 3600 + 5 * 60, 30 * 60))));
        // A bare `FragmentActivity` is enough to host the dialog fragment.
        FragmentActivity host = start(FragmentActivity.class);
        StudyTimeDialogFragment dialog = new StudyTimeDialogFragment();
        Bundle args = new Bundle();
        // The total is given in milliseconds: (10800 + 1200) s × 1000 = 12,000,000 ms, which the
        // dialog shows as 3小时20分钟.
        args.putLong("totalTime", (3 * 3600 + 20 * 60) * 1000L);
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "studyTime");
        View root = awaitValue(dialog::getView, 5);
        text(root, "累计学习 3小时20分钟");
        text(root, "马克思主义基本原理概论");
        // 7500 s is shown as 2小时5分钟; the replay line shows 0小时 because the hours are kept even
        // when they are zero.
        text(root, "直播 2小时5分钟");
        text(root, "重播 0小时30分钟");
    }

    private static Map<String, Object> backendRow(String name, long liveSeconds, long replaySeconds) {
        // A `LinkedHashMap` keeps the keys in insertion order, matching the order of a backend
        // row.
        Map<String, Object> row = new java.util.LinkedHashMap<>();
        row.put("name", name);
        // `lessonType0` holds the live seconds and `lessonType1` the replay seconds, as the
        // dialog's 直播 and 重播 lines show.
        row.put("lessonType0", liveSeconds);
        row.put("lessonType1", replaySeconds);
        return row;
    }
}
