package com.melsanor.usercenter.questionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.usercenter.R;
import com.melsanor.zikao.xintiku.server.BackendServer;
import com.melsanor.zikao.xintiku.server.ExamBank;
import com.google.gson.JsonObject;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.PreferenceStore;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer().start(0);
        System.setProperty("zikao.api.base", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void signIn() throws Exception {
        // process-wide singletons: each test is a fresh process (ARouter keeps the Application it was started with)
        ReflectionHelpers.setStaticField(PreferenceStore.class, "instance", null);
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app());
        AccountUtils.setUserId(app(), "10001");
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, its clock moving with the wall clock, until the condition holds. */
    static void await(BooleanSupplier condition, long seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000;
        boolean met;
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("timed out", met);
    }

    static <T> T awaitValue(Supplier<T> value, long seconds) throws InterruptedException {
        Object[] box = new Object[1];
        await(() -> (box[0] = value.get()) != null, seconds);
        @SuppressWarnings("unchecked") T t = (T) box[0];
        return t;
    }

    /** The node screen as Android starts it; "go practise" hands on to the exam screen. */
    static ExamWorkActivity practise(int nodeId) throws InterruptedException {
        Intent start = new Intent(app(), NodeDetailActivity.class).putExtra("nodeId", nodeId);
        NodeDetailActivity node = Robolectric.buildActivity(NodeDetailActivity.class, start).setup().get();
        await(() -> node.<TextView>findViewById(R.id.questionTV).getText().length() > 0, 10);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the button ignores taps closer than 500 ms
        node.findViewById(R.id.tv_go_exercise).performClick();
        Intent exam = awaitValue(() -> shadowOf(app()).getNextStartedActivity(), 5);
        assertEquals(ExamWorkActivity.class.getName(), exam.getComponent().getClassName());
        ExamWorkActivity activity = Robolectric.buildActivity(ExamWorkActivity.class, exam).setup().get();
        await(() -> activity.findViewById(R.id.viewPager).getVisibility() == View.VISIBLE, 10);
        return activity;
    }

    /** The page of the question with that sequence, once it is shown. */
    static BaseWorkFragment page(ExamWorkActivity activity, int sequence) throws InterruptedException {
        return awaitValue(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (f instanceof BaseWorkFragment && ((BaseWorkFragment) f).isCurrentlyVisible()
                        && ((BaseWorkFragment) f).isEntityLoaded() && ((BaseWorkFragment) f).getEntity().sequence == sequence)
                    return (BaseWorkFragment) f;
            return null;
        }, 10);
    }

    /** The page of a sub-question of a page, once it is shown. */
    static BaseWorkFragment subPage(BaseWorkFragment parent, int sequence) throws InterruptedException {
        return awaitValue(() -> {
            for (Fragment f : parent.getChildFragmentManager().getFragments())
                if (f instanceof BaseWorkFragment && ((BaseWorkFragment) f).isCurrentlyVisible()
                        && ((BaseWorkFragment) f).isEntityLoaded() && ((BaseWorkFragment) f).getEntity().sequence == sequence)
                    return (BaseWorkFragment) f;
            return null;
        }, 10);
    }

    /** Taps the option with that title in the given list of the page. */
    static void choose(BaseWorkFragment page, int listId, String title) throws InterruptedException {
        RecyclerView list = page.requireView().findViewById(listId);
        View option = awaitValue(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (title.equals(((TextView) row.findViewById(R.id.optionTitle)).getText().toString())) return row;
            }
            return null;
        }, 5);
        option.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A node whose paper is the seeded node 101's questions of these types, in this order. */
    static int paperOf(int nodeId, String... types) {
        ExamBank bank = backend.state().examBank();
        ExamBank.Node node = new ExamBank.Node(nodeId, "练习", "<p>本节练习</p>", 102);
        for (String type : types)
            for (JsonObject q : bank.nodes().get(101).questions)
                if (q.get("questionType").getAsString().equals(type)) {
                    JsonObject copy = q.deepCopy();
                    copy.addProperty("sequence", node.questions.size() + 1);
                    node.questions.add(copy);
                }
        bank.nodes().put(nodeId, node);
        return nodeId;
    }

    static ExamBank.Record submit(ExamWorkActivity exam, int nodeId) throws InterruptedException {
        View submit = exam.findViewById(R.id.titleView);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        return awaitValue(() -> backend.state().examBank().records().values().stream()
                .filter(r -> r.nodeId == nodeId).findFirst().orElse(null), 10);
    }

    @Test
    public void aPaperOfEveryTypeAnsweredRightAndWrongGetsTheScoreOfTheRules() throws Exception {
        int nodeId = paperOf(901, "SINGLE_CHOICE", "MULTI_CHOICE", "JUDGE_CHOICE", "ORDER_FILL_BLANK", "DISORDER_FILL_BLANK",
                "ESSAY", "JUDGE_ESSAY", "READING_COMPREHENSION", "COMPREHENSIVE", "MANY_TO_MANY");
        ExamWorkActivity exam = practise(nodeId);
        // single choice, right (2 of 2): the page moves on by itself
        choose(page(exam, 1), R.id.optionRecyclerView, "B");
        // multiple choice, one of the two keys (1 of 2): submit, the analysis says half right, "next" leads on
        BaseWorkFragment multi = page(exam, 2);
        choose(multi, R.id.optionRecyclerView, "A");
        multi.requireView().findViewById(R.id.bottomButton).performClick();
        assertEquals("回答半对", this.<TextView>viewOf(multi, R.id.tv_exam_analysis_result_score).getText().toString());
        multi.requireView().findViewById(R.id.bottomButton).performClick();
        // judge, wrong (0 of 1): the analysis shows, "next" leads to the end
        BaseWorkFragment judge = page(exam, 3);
        choose(judge, R.id.rv_judge_content, "B");
        assertEquals("回答错误", this.<TextView>viewOf(judge, R.id.tv_exam_analysis_result_score).getText().toString());
        judge.requireView().findViewById(R.id.tv_submit).performClick();
        // blanks in order, one of two right (1 of 2): graded on the page, each blank shows its key
        BaseWorkFragment ordered = page(exam, 4);
        fill(ordered, "客观存在", "实践");
        ordered.requireView().findViewById(R.id.bottomButton).performClick();
        TextView key = this.<RecyclerView>viewOf(ordered, R.id.optionRecyclerView).getChildAt(1).findViewById(R.id.tv_blank_result);
        await(() -> key.getVisibility() == View.VISIBLE, 2);
        assertEquals("正确答案：真理", key.getText().toString());
        ordered.requireView().findViewById(R.id.bottomButton).performClick();
        // blanks in any order, both right (2 of 2): the page moves on by itself
        BaseWorkFragment anyOrder = page(exam, 5);
        fill(anyOrder, "发展", "联系");
        anyOrder.requireView().findViewById(R.id.bottomButton).performClick();
        // a written answer with one of its two score points (3 of 6), marked by the server
        BaseWorkFragment essay = page(exam, 6);
        this.<TextView>viewOf(essay, R.id.editText).setText("物质决定意识，这是唯物主义的基本观点");
        essay.requireView().findViewById(R.id.tv_submit).performClick();
        View next = viewOf(essay, R.id.tv_next);
        await(() -> next.getVisibility() == View.VISIBLE, 5);
        assertEquals("物质决定意识，这是唯物主义的基本观点", this.<TextView>viewOf(essay, R.id.tv_my_answer_content).getText().toString());
        next.performClick();
        // judgment and discussion: the right judgment and a reason with the score point (4 of 4)
        BaseWorkFragment discussion = page(exam, 7);
        choose(discussion, R.id.optionRecyclerView, "B");
        this.<TextView>viewOf(discussion, R.id.editText).setText("意识具有能动作用");
        discussion.requireView().findViewById(R.id.bottomButton).performClick();
        await(() -> viewOf(discussion, R.id.analysisView).getVisibility() == View.VISIBLE, 5);
        discussion.requireView().findViewById(R.id.bottomButton).performClick();
        // cloze: the first blank right moves on to the second, the second wrong (1 of 2)
        BaseWorkFragment cloze = page(exam, 8);
        choose(subPage(cloze, 1), R.id.optionRecyclerView, "A");
        BaseWorkFragment secondBlank = subPage(cloze, 2);
        choose(secondBlank, R.id.optionRecyclerView, "A");
        secondBlank.requireView().findViewById(R.id.next).performClick();
        // comprehensive: a choice right and a written part with its score point (3 of 3)
        BaseWorkFragment comprehensive = page(exam, 9);
        choose(subPage(comprehensive, 1), R.id.optionRecyclerView, "A");
        BaseWorkFragment written = subPage(comprehensive, 2);
        this.<TextView>viewOf(written, R.id.editText).setText("夸大了意识的作用");
        written.requireView().findViewById(R.id.tv_submit).performClick();
        View writtenNext = viewOf(written, R.id.tv_next);
        await(() -> writtenNext.getVisibility() == View.VISIBLE, 5);
        writtenNext.performClick();
        // many to many: one pairing right, one wrong (1 of 2), submitted together
        BaseWorkFragment matching = page(exam, 10);
        choose(subPage(matching, 1), R.id.rv_many_to_many_child_content, "B");
        choose(subPage(matching, 2), R.id.rv_many_to_many_child_content, "C");
        matching.requireView().findViewById(R.id.tv_submit).performClick();
        subPage(matching, 1).requireView().findViewById(R.id.tv_next).performClick();
        subPage(matching, 2).requireView().findViewById(R.id.tv_next).performClick();
        ExamBank.Record record = submit(exam, nodeId);
        assertEquals(18.0, record.score, 0.001);
        assertEquals(26.0, record.paperScore, 0.001);
        assertEquals("A", record.questions.get(1).get("studentAnswer").getAsString());
        assertEquals(ExamBank.HALF, record.questions.get(1).get("correct").getAsInt());
        assertEquals(ExamBank.WRONG, record.questions.get(2).get("correct").getAsInt());
    }

    @Test
    public void theAnswerCardShowsEachQuestionsStateAndLeadsToIt() throws Exception {
        ExamWorkActivity exam = practise(paperOf(902, "SINGLE_CHOICE", "MULTI_CHOICE", "JUDGE_CHOICE", "ORDER_FILL_BLANK"));
        choose(page(exam, 1), R.id.optionRecyclerView, "B");
        BaseWorkFragment multi = page(exam, 2);
        choose(multi, R.id.optionRecyclerView, "A");
        multi.requireView().findViewById(R.id.bottomButton).performClick();
        multi.requireView().findViewById(R.id.bottomButton).performClick();
        BaseWorkFragment judge = page(exam, 3);
        choose(judge, R.id.rv_judge_content, "B");
        judge.requireView().findViewById(R.id.tv_submit).performClick();
        page(exam, 4);
        exam.findViewById(R.id.iv_exam_card).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        RecyclerView groups = card.findViewById(R.id.rv_exam_card);
        await(() -> groups.getChildCount() == 4, 5);
        assertEquals("已答 3/4", ((TextView) card.findViewById(R.id.tv_card_count)).getText().toString());
        String[] names = {"单选题", "多选题", "判断题", "填空题"};
        int[] states = {R.drawable.exam_card_right_answer, R.drawable.exam_half_right_icon, R.drawable.exam_card_right_error,
                R.drawable.exam_answer_current_circle};
        for (int i = 0; i < 4; i++) {
            View group = groups.getChildAt(i);
            assertEquals(names[i], ((TextView) group.findViewById(R.id.tv_type)).getText().toString());
            View cell = ((RecyclerView) group.findViewById(R.id.rv_items)).getChildAt(0);
            assertEquals(((ColorDrawable) app().getDrawable(states[i])).getColor(),
                    ((ColorDrawable) cell.findViewById(R.id.rl_exam_card).getBackground()).getColor());
            assertEquals(i == 3 ? View.VISIBLE : View.INVISIBLE, cell.findViewById(R.id.iv_exam_card_up_icon).getVisibility());
        }
        ((RecyclerView) groups.getChildAt(1).findViewById(R.id.rv_items)).getChildAt(0).performClick();
        assertEquals(1, exam.<androidx.viewpager.widget.ViewPager>findViewById(R.id.viewPager).getCurrentItem());
        assertTrue(!card.isShowing());
    }

    /** Practises a multiple choice (wrong) and a written answer (one score point), submits, and opens the result screen. */
    static ExamWorkResultActivity practiseAndSubmit(int nodeId) throws InterruptedException {
        ExamWorkActivity exam = practise(paperOf(nodeId, "MULTI_CHOICE", "ESSAY"));
        BaseWorkFragment multi = page(exam, 1);
        choose(multi, R.id.optionRecyclerView, "B");
        multi.requireView().findViewById(R.id.bottomButton).performClick();
        multi.requireView().findViewById(R.id.bottomButton).performClick();
        BaseWorkFragment essay = page(exam, 2);
        ((TextView) essay.requireView().findViewById(R.id.editText)).setText("物质决定意识");
        essay.requireView().findViewById(R.id.tv_submit).performClick();
        View next = essay.requireView().findViewById(R.id.tv_next);
        await(() -> next.getVisibility() == View.VISIBLE, 5);
        next.performClick();
        exam.findViewById(R.id.titleView).performClick();
        Intent result = awaitValue(() -> shadowOf(exam).getNextStartedActivity(), 10);
        assertEquals(ExamWorkResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(exam.isFinishing());
        ExamWorkResultActivity screen = Robolectric.buildActivity(ExamWorkResultActivity.class, result).setup().get();
        await(() -> screen.findViewById(R.id.ll_tvs).getVisibility() == View.VISIBLE, 10);
        return screen;
    }

    @Test
    public void theResultScreenShowsTheScoreTheCardAndLeadsOn() throws Exception {
        ExamWorkResultActivity result = practiseAndSubmit(903);
        assertEquals("3", result.<TextView>findViewById(R.id.tv_score).getText().toString());
        assertEquals("总分8分", result.<TextView>findViewById(R.id.tv_tips).getText().toString());
        assertEquals("0%", result.<TextView>findViewById(R.id.tv_result_correct_count).getText().toString());
        assertEquals("再接再厉", result.<TextView>findViewById(R.id.tv_short_tip).getText().toString());
        RecyclerView groups = result.findViewById(R.id.rv_result_list);
        await(() -> groups.getChildCount() == 2, 5);
        assertEquals("多选题", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        assertEquals("文字题", ((TextView) groups.getChildAt(1).findViewById(R.id.tv_type)).getText().toString());
        View essayCell = ((RecyclerView) groups.getChildAt(1).findViewById(R.id.rv_items)).getChildAt(0);
        assertEquals(((ColorDrawable) app().getDrawable(R.drawable.exam_half_right_icon)).getColor(),
                ((ColorDrawable) essayCell.findViewById(R.id.rl_exam_card).getBackground()).getColor());
        // the next knowledge point opens its node screen; practising again starts a new paper on this node
        result.findViewById(R.id.tv_next_knowledge).performClick();
        Intent nextNode = shadowOf(result).getNextStartedActivity();
        assertEquals(NodeDetailActivity.class.getName(), nextNode.getComponent().getClassName());
        assertEquals(102, nextNode.getIntExtra("nodeId", 0));
        result.findViewById(R.id.tv_go_re_exercise).performClick();
        Intent practice = awaitValue(() -> shadowOf(app()).getNextStartedActivity(), 5);
        assertEquals(ExamWorkActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(903, practice.getIntExtra("nodeId", 0));
        assertEquals(1, practice.getIntExtra("retry", 0));
    }

    @Test
    public void theAnalysisOfACardShowsTheAnswerTheScorePointsAndTakesVotesAndReports() throws Exception {
        ExamWorkResultActivity result = practiseAndSubmit(905);
        RecyclerView groups = result.findViewById(R.id.rv_result_list);
        await(() -> groups.getChildCount() == 2, 5);
        ((RecyclerView) groups.getChildAt(1).findViewById(R.id.rv_items)).getChildAt(0).performClick();
        Intent open = awaitValue(() -> shadowOf(app()).getNextStartedActivity(), 5);
        ExamWorkActivity analysis = Robolectric.buildActivity(ExamWorkActivity.class, open).setup().get();
        BaseWorkFragment essay = page(analysis, 2);
        View panel = essay.requireView().findViewById(R.id.writing_analysis);
        await(() -> panel.getVisibility() == View.VISIBLE, 5);
        assertEquals("此题得3分", ((TextView) panel.findViewById(R.id.tv_exam_analysis_result_score)).getText().toString());
        assertEquals("物质决定意识，意识反作用于物质。", ((TextView) panel.findViewById(R.id.etv_reference_answer).findViewById(R.id.questionTV)).getText().toString());
        RecyclerView points = panel.findViewById(R.id.scorePointRecyclerView);
        await(() -> points.getChildCount() == 2, 5);
        assertEquals("3/3分", ((TextView) points.getChildAt(0).findViewById(R.id.tv_score_point_score)).getText().toString());
        assertEquals("0/3分", ((TextView) points.getChildAt(1).findViewById(R.id.tv_score_point_score)).getText().toString());
        assertEquals(View.GONE, analysis.findViewById(R.id.titleView).getVisibility());
        // useful / useless vote and an error report reach the server
        panel.findViewById(R.id.iv_analysis_useful).performClick();
        await(() -> panel.findViewById(R.id.iv_analysis_useful).isSelected(), 5);
        assertEquals(Integer.valueOf(1), backend.state().examBank().evaluations().get("10001:1006"));
        panel.findViewById(R.id.tv_analysis_error).performClick();
        android.app.AlertDialog report = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView kinds = (RecyclerView) shadowOf(report).getView();
        await(() -> kinds.getChildCount() == 4, 5);
        kinds.getChildAt(1).performClick();
        report.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> backend.state().examBank().errorReports().stream().anyMatch(r -> "ANSWER".equals(r.get("errorTypes"))
                && "1006".equals(String.valueOf(r.get("questionId")))), 5);
        // the other card's page shows the choice graded against the key
        analysis.<androidx.viewpager.widget.ViewPager>findViewById(R.id.viewPager).setCurrentItem(0, false);
        BaseWorkFragment multi = page(analysis, 1);
        View multiPanel = multi.requireView().findViewById(R.id.analysisView);
        await(() -> multiPanel.getVisibility() == View.VISIBLE, 5);
        assertEquals("回答错误，未得分", ((TextView) multiPanel.findViewById(R.id.tv_exam_analysis_result_score)).getText().toString());
        assertEquals("AC", ((TextView) multiPanel.findViewById(R.id.etv_correct_answer)).getText().toString());
        assertEquals("B", ((TextView) multiPanel.findViewById(R.id.etv_student_answer)).getText().toString());
    }

    /** Types the answers into the blanks of a fill-in page. */
    static void fill(BaseWorkFragment page, String... answers) throws InterruptedException {
        RecyclerView list = page.requireView().findViewById(R.id.optionRecyclerView);
        await(() -> list.getChildCount() == answers.length, 5);
        for (int i = 0; i < answers.length; i++)
            ((TextView) list.getChildAt(i).findViewById(R.id.et_blank_answer)).setText(answers[i]);
        ShadowLooper.idleMainLooper();
    }

    <T extends View> T viewOf(BaseWorkFragment page, int id) {
        return page.requireView().findViewById(id);
    }
}
