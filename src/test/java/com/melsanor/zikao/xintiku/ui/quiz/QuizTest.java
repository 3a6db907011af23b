/*
 * Builds the risk quiz page layout inside a bare FragmentActivity, binds one QuizViewModel to the
 * page and to its nested detail view, and loads the second quiz paper from backend state.
 * Answering clicks an option and waits until the backend has recorded the submission before
 * reading the page. The tests follow the question title, the chosen answer, the analysis, the risk
 * label and the background drawables as answers raise the level. A final test checks both close
 * paths of the pay-success screen.
 */
package com.melsanor.zikao.xintiku.ui.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.ResourceIds;
import com.melsanor.zikao.xintiku.databinding.ActivityQuizDetailBinding;
import com.melsanor.zikao.xintiku.databinding.ViewQuizDetailBinding;
import com.melsanor.zikao.xintiku.server.BackendState;
import com.melsanor.zikao.xintiku.ui.BackendTest;
import com.zenvetia.core.utils.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/** The risk quiz: its page layout held by a plain activity as the quiz screen would hold it, and the pay-success screen. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest extends BackendTest {
    /**
     * Route of the answer submission, counted to tell when a click has reached the server.
     */
    private static final String SUBMIT = "bit16/ko/sunland/app/userExaminationQuestionAdd";
    private FragmentActivity host;
    private ActivityQuizDetailBinding page;
    private ViewQuizDetailBinding detail;
    private QuizViewModel vm;

    @Before
    public void openQuiz() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = DataBindingUtil.setContentView(host, R.layout.activity_quiz_detail);
        // The AndroidViewModelFactory is given the application so it can build QuizViewModel, and
        // the model is scoped to the host activity.
        vm = new ViewModelProvider(host, ViewModelProvider.AndroidViewModelFactory.getInstance(app())).get(QuizViewModel.class);
        page.setLifecycleOwner(host);
        page.setVmodel(vm);
        // The detail view is a separate binding that needs the same view model as the page.
        page.detailView.setVmodel(vm);
        // The detail binding is found from the detail view's first child, which is the root of its
        // inflated layout.
        detail = DataBindingUtil.findBinding(page.detailView.getChildAt(0));
        // The backend's paper is turned into JSON and parsed into QuizPaperEntity, the same path a
        // server response would take; index 1 is the second paper.
        vm.setPaper(GsonUtils.fromJson2(new Gson().toJson(backend.state().quizPapers().get(1)), QuizPaperEntity.class));
        ShadowLooper.idleMainLooper();
    }

    /** Picks an option and waits for the stand-in's answer to reach the page. */
    private void answer(int option) throws InterruptedException {
        // Takes the call count before the click so the wait below sees only this answer's request.
        int calls = backend.state().callsTo(SUBMIT).size();
        detail.optionLayout.getChildAt(option).performClick();
        await(() -> backend.state().callsTo(SUBMIT).size() > calls, 10);
        // The request is recorded before its response is handled, so a short sleep lets the
        // response arrive before the looper runs its callbacks.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
    }

    private int createdFrom(View v) {
        // Returns the drawable resource id the view's background was inflated from, which shows
        // which colour state the view is in.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void riskAnswersRaiseTheLevelQuestionByQuestionUpToTheReport() throws Exception {
        BackendState.User user = login("13800000201");
        assertEquals("你会把学费交给陌生的“代报名”机构吗？", detail.titleText.getText().toString());
        assertEquals(2, detail.optionLayout.getChildCount());
        assertEquals("会", ((TextView) detail.optionLayout.getChildAt(0)).getText().toString());
        // Before any answer the level is low.
        assertEquals("风险评估：低", page.riskText.getText().toString());

        answer(0);
        // The first risky answer toasts a risk increase.
        assertEquals("⚡️风险值+20⚡️", toastText());
        assertEquals("你的选择：会", detail.yourChoiceText.getText().toString());
        assertEquals("请通过官方渠道报名和缴费，谨防诈骗。", detail.analysisText.getText().toString());
        assertEquals(View.GONE, detail.optionLayout.getVisibility());
        assertEquals("下一题", detail.nextButton.getText().toString());
        // One risky answer still leaves the level low; the second moves it to middle.
        assertEquals("风险评估：低", page.riskText.getText().toString());

        detail.nextButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("你会在非官方网站上填写准考证信息吗？", detail.titleText.getText().toString());
        assertEquals(View.VISIBLE, detail.optionLayout.getVisibility());
        assertEquals(View.GONE, detail.nextButton.getVisibility());
        answer(0);
        // The second risky answer raises the level to middle, and the page and button backgrounds
        // switch to their middle drawables.
        assertEquals("风险评估：中", page.riskText.getText().toString());
        assertEquals(R.drawable.activity_quiz_detail_drawable_orange, createdFrom(page.getRoot()));
        assertEquals(R.drawable.quiz_detail_button_bcg_middle, createdFrom(detail.nextButton));

        detail.nextButton.performClick();
        ShadowLooper.idleMainLooper();
        answer(0);
        assertEquals("风险评估：高", page.riskText.getText().toString());
        assertEquals(R.drawable.activity_quiz_detail_drawable_red, createdFrom(page.getRoot()));
        // On the last question the next button offers the report instead of another question.
        assertEquals("查看报告", detail.nextButton.getText().toString());
        // The backend keys answers by user id and paper, here user id plus "/1", and holds one
        // entry per answered question.
        assertEquals(3, backend.state().quizAnswers().get(user.userId + "/1").size());
    }

    /** The level follows the answers: a safe answer adds nothing and says nothing; a refused answer changes nothing. */
    @Test
    public void safeAnswersKeepTheLevelAndARefusedAnswerChangesNothing() throws Exception {
        answer(1); // nobody is logged in: the stand-in refuses
        // Without a login the answer is not accepted, so the options stay open for another try.
        assertFalse(vm.getAnswered().get());
        assertEquals(View.VISIBLE, detail.optionLayout.getVisibility());

        login("13800000202");
        answer(1);
        // A safe answer leaves the grade at 0 and shows no toast.
        assertEquals(0, vm.getGrade().get());
        assertEquals(null, toastText());
        assertEquals("你的选择：不会", detail.yourChoiceText.getText().toString());
        assertEquals("风险评估：低", page.riskText.getText().toString());
        // The options keep the low-level button background.
        assertEquals(R.drawable.quiz_detail_button_bcg_low, createdFrom(detail.optionLayout.getChildAt(0)));
    }

    @Test
    public void paySuccessScreenClosesEitherWay() {
        QuizPaySuccessActivity screen = Robolectric.buildActivity(QuizPaySuccessActivity.class,
                new Intent(app(), QuizPaySuccessActivity.class)).setup().get();
        ((Button) screen.findViewById(ResourceIds.btn_back_homepage)).performClick();
        assertTrue(screen.isFinishing());
        // A second screen is built because the first is already finishing after its back button.
        QuizPaySuccessActivity again = Robolectric.buildActivity(QuizPaySuccessActivity.class,
                new Intent(app(), QuizPaySuccessActivity.class)).setup().get();
        again.findViewById(ResourceIds.iv_close).performClick();
        assertTrue(again.isFinishing());
    }
}
