/*
 * Robolectric tests of the older ZK onboarding against the fake backend from ScreenTestSupport.
 * ZKLaunchingActivity routes to the guide, the major chooser or the home depending on the saved
 * major and the major-chosen flag. The guide saves the education level and major, then opens login
 * or the home depending on sign-in. RecyclerLabelActivity and SelectLabelActivity send the chosen
 * identity tag and categories to the backend and read them back.
 */
package com.melsanor.zikao.xintiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.melsanor.usercenter.ui.main.HomeActivity;
import com.melsanor.usercenter.ui.major.ChooseMajorActivity;
import com.melsanor.zikao.xintiku.ui.launching.FreeLoginActivity;
import com.melsanor.zikao.xintiku.ui.launching.RecyclerLabelActivity;
import com.melsanor.zikao.xintiku.ui.launching.SelectLabelActivity;
import com.zenvetia.core.utils.AccountUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The older launch flow: ZK launch, the guide page, and the identity labels. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest extends ScreenTestSupport {

    /**
     * A saved major with id 301, BACHELOR type and a label field, used to get past the launch's
     * major check.
     */
    private static final String MAJOR = "{\"id\":301,\"name\":\"汉语言文学\",\"label\":\"教师,编辑\",\"type\":\"BACHELOR\"}";

    @Test
    public void zkLaunchWithoutBasicInfoPlaysTheAnimationsThenOpensTheGuide() throws Exception {
        // Permissions are granted before the launch rather than by answering its request.
        grantPermissions();
        int registrations = backend.state().callsTo("login/util/registeredDevice.action").size();
        ZKLaunchingActivity launch = start(ZKLaunchingActivity.class);
        LottieAnimationView cui = launch.findViewById(R.id.cui_lottie_view);
        // the "cui" animation plays after the launch animation; a tap counts once it has ended
        await(() -> cui.getVisibility() == View.VISIBLE && cui.getProgress() > 0f && !cui.isAnimating(), 20);
        cui.performClick();
        // The tap opens the guide and finishes the launch screen. Device registration has been
        // called at least once more by then.
        assertEquals(GuidePageActiviry.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(launch.isFinishing());
        assertTrue(backend.state().callsTo("login/util/registeredDevice.action").size() > registrations);
    }

    @Test
    public void zkLaunchOpensChooseMajorUntilAMajorIsConfirmedThenTheHome() throws Exception {
        grantPermissions();
        AccountUtils.saveMajorInfo(app(), MAJOR);
        start(ZKLaunchingActivity.class);
        // With a major saved but not confirmed, the launch opens the chooser. After
        // setMajorChosen(true), the same launch opens the usercenter HomeActivity.
        assertEquals(ChooseMajorActivity.class.getName(), nextScreen().getComponent().getClassName());
        AccountUtils.setMajorChosen(app(), true);
        start(ZKLaunchingActivity.class);
        assertEquals(HomeActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** Taps the education level, then the major, then "create my question bank". */
    private GuidePageActiviry answerTheGuide() throws Exception {
        // Each answer is tapped on the row holding its label, the label's parent, not on the label
        // itself.
        GuidePageActiviry guide = start(GuidePageActiviry.class);
        ((View) text(guide.findViewById(R.id.question1_list), "大专").getParent()).performClick();
        ((View) text(guide.findViewById(R.id.question2_list), "汉语言文学").getParent()).performClick();
        guide.findViewById(R.id.btn_create_question_bank).performClick();
        return guide;
    }

    @Test
    public void guideSavesTheEducationAndMajorThenAsksToLogIn() throws Exception {
        answerTheGuide();
        JSONObject major = new JSONObject(AccountUtils.getMajorInfo(app()));
        assertEquals(301, major.getInt("id"));
        assertEquals("BACHELOR", major.getString("type"));
        // The guide's 大专 answer is stored as major code 2, beside the major JSON with id 301 and
        // type BACHELOR.
        assertEquals(2, AccountUtils.getMajorCode(app()));
        // No user is signed in here, so the guide sends the learner to FreeLoginActivity.
        assertEquals(FreeLoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void guideOpensTheHomeForASignedInLearner() throws Exception {
        // A user id plus the login flag are enough for the guide to open the home instead of
        // login.
        AccountUtils.setUserId(app(), "10001");
        AccountUtils.setHasLogin(app(), true);
        answerTheGuide();
        assertEquals(HomeActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void identityLabelAndPrivateClassCategoriesAreKeptAndReadBack() throws Exception {
        AccountUtils.setUserId(app(), "10001");
        RecyclerLabelActivity labels = start(RecyclerLabelActivity.class);
        // the cards turn face up in a flip animation, which runs as the screen is drawn
        await(() -> ((RecyclerView) labels.findViewById(R.id.label_recycler)).getChildCount() == 3, 10);
        render(labels.findViewById(R.id.label_recycler), 2000);
        TextView student = text(labels.findViewById(R.id.label_recycler), "在校学生");
        pause();
        student.performClick();
        Intent select = nextScreen();
        assertEquals(SelectLabelActivity.class.getName(), select.getComponent().getClassName());
        // Tapping 在校学生 stores tag 2 for user 10001 and opens the category screen.
        assertEquals(Integer.valueOf(2), backend.state().studyCatalog().chosenTags().get("10001"));

        SelectLabelActivity categories = start(SelectLabelActivity.class, select);
        RecyclerView list = categories.findViewById(R.id.sub_label_recycler);
        for (String name : new String[]{"英语", "计算机"})
            ((View) text(list, name).getParent()).findViewById(R.id.selected_label).performClick();
        categories.findViewById(R.id.confirm).performClick();
        // Confirming opens the zikao HomeActivity, not the usercenter one of the same name.
        assertEquals(com.melsanor.zikao.xintiku.ui.main.HomeActivity.class.getName(), nextScreen().getComponent().getClassName());
        // The categories are stored in tap order: 英语 as 21, 计算机 as 23.
        assertEquals(Arrays.asList(21, 23), backend.state().studyCatalog().chosenCategories().get("10001"));

        // a later read shows the chosen categories selected
        SelectLabelActivity again = start(SelectLabelActivity.class, select);
        View english = (View) text(again.findViewById(R.id.sub_label_recycler), "英语").getParent();
        View math = (View) text(again.findViewById(R.id.sub_label_recycler), "数学").getParent();
        // On the re-read, the chosen 英语 row shows its mark, while 数学, which was never chosen,
        // keeps it hidden.
        assertEquals(View.VISIBLE, english.findViewById(R.id.selected_label_cow).getVisibility());
        assertEquals(View.GONE, math.findViewById(R.id.selected_label_cow).getVisibility());
    }
}
