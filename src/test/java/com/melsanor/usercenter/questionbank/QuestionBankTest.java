/*
 * Drives the question-bank screens end to end under Robolectric, against the in-process backend
 * inherited from BackendTest, and also checks the grading helpers directly. Each scenario first
 * seeds a practice node with paperOf, which copies seeded questions into a new paper. It then
 * opens the node screen and follows the intent it starts into the exam screen, where it answers
 * pages through choose, fill, discuss and typed text, and finally reads the stored record or the
 * views that follow. Because screens load and grade asynchronously, every lookup goes through
 * await or awaitValue, which keep pumping the main looper until the expected view or record
 * appears. The tests share the backend's exam bank, so each test uses its own node id.
 */
package com.melsanor.usercenter.questionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.usercenter.R;
import com.melsanor.zikao.xintiku.ui.BackendTest;
import com.melsanor.zikao.xintiku.server.ExamBank;
import com.google.gson.JsonObject;
import com.zenvetia.core.utils.AccountUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Robolectric supplies the Android framework, so activities are built and driven on the JVM.
 * Started activities are only recorded, never launched, which is why each test builds the next
 * screen itself from the captured intent.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest extends BackendTest {

    /**
     * Runs before every test so the screens act for one fixed user. The analysis test reads this
     * same id back as the prefix of the evaluation key "10001:1006".
     */
    @Before
    public void signIn() throws Exception {
        // Must be set before any activity is built, since the screens read the user when they
        // start.
        AccountUtils.setUserId(app(), "10001");
    }

    /** Runs the main looper, its clock moving with the wall clock, until the condition holds. */
    protected static void await(BooleanSupplier condition, long seconds) throws InterruptedException {
        // The deadline is in wall-clock milliseconds. For example, seconds = 5 gives a limit 5000
        // ms from now.
        long end = System.currentTimeMillis() + seconds * 1000;
        // Kept outside the loop so the final assert sees the last evaluation. A condition that
        // already holds on entry passes without idling the looper at all.
        boolean met;
        // The condition is checked before each idle step, so the loop stops as soon as it becomes
        // true. It also stops once the deadline passes, whichever comes first.
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            // Advances the looper's clock by 100 ms and runs whatever falls due. Delayed posts,
            // such as an automatic move to the next page, only fire after enough of these steps.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The short real sleep gives work on other threads, such as backend replies, time to
            // post back to the main looper.
            Thread.sleep(10);
        }
        // Fails the test with "timed out" when the deadline passed before the condition held.
        assertTrue("timed out", met);
    }

    /**
     * Polls a supplier until it returns non-null and hands back that value, so null means "not
     * ready yet". A supplier that could legitimately return null would simply time out.
     */
    static <T> T awaitValue(Supplier<T> value, long seconds) throws InterruptedException {
        // A one-slot array lets the lambda keep the value it saw, because a lambda cannot assign
        // to a local variable.
        Object[] box = new Object[1];
        // The value checked and the value returned come from the same call, so a supplier that
        // changes between calls cannot return anything other than what passed the check.
        await(() -> (box[0] = value.get()) != null, seconds);
        // Unchecked cast back to the caller's type. The supplier was typed as T, so the cast
        // holds.
        @SuppressWarnings("unchecked") T t = (T) box[0];
        return t;
    }

    /** The node screen as Android starts it; "go practise" hands on to the exam screen. */
    static ExamWorkActivity practise(int nodeId) throws InterruptedException {
        // Starts the node screen the way a launch with a "nodeId" extra would.
        Intent start = new Intent(app(), NodeDetailActivity.class).putExtra("nodeId", nodeId);
        // setup() takes the activity through create, start and resume, so its views exist and its
        // load begins.
        NodeDetailActivity node = Robolectric.buildActivity(NodeDetailActivity.class, start).setup().get();
        // Non-empty question text is the sign that the node's content has arrived from the
        // backend.
        await(() -> node.<TextView>findViewById(R.id.questionTV).getText().length() > 0, 10);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the button ignores taps closer than 500 ms
        // This click only records an intent for the exam screen; nothing is launched.
        node.findViewById(R.id.tv_go_exercise).performClick();
        // getNextStartedActivity consumes the recorded intent, so a later call will not see it
        // again.
        Intent exam = awaitValue(() -> shadowOf(app()).getNextStartedActivity(), 5);
        // Guards against the button leading somewhere other than the exam screen.
        assertEquals(ExamWorkActivity.class.getName(), exam.getComponent().getClassName());
        // The exam screen is built from the exact intent the node screen produced, so it receives
        // the same extras.
        ExamWorkActivity activity = Robolectric.buildActivity(ExamWorkActivity.class, exam).setup().get();
        // The pager is shown only once the paper has loaded, so page lookups after this point have
        // questions to find.
        await(() -> activity.findViewById(R.id.viewPager).getVisibility() == View.VISIBLE, 10);
        return activity;
    }

    /** The page of the question with that sequence, once it is shown. */
    static BaseWorkFragment page(ExamWorkActivity activity, int sequence) throws InterruptedException {
        // A fragment counts only when it is visible, has its entity loaded and carries the
        // requested sequence. Waiting for this also waits for the pager to reach that question,
        // for example after an automatic move to the next page.
        return awaitValue(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (f instanceof BaseWorkFragment && ((BaseWorkFragment) f).isCurrentlyVisible()
                        && ((BaseWorkFragment) f).isEntityLoaded() && ((BaseWorkFragment) f).getEntity().sequence == sequence)
                    return (BaseWorkFragment) f;
            // Returning null tells awaitValue to keep polling.
            return null;
        }, 10);
    }

    /** The page of a sub-question of a page, once it is shown. */
    static BaseWorkFragment subPage(BaseWorkFragment parent, int sequence) throws InterruptedException {
        // Same matching rules as page, but it searches the parent page's child fragments.
        // Composite questions such as cloze, comprehensive and many-to-many host their parts
        // there.
        return awaitValue(() -> {
            for (Fragment f : parent.getChildFragmentManager().getFragments())
                if (f instanceof BaseWorkFragment && ((BaseWorkFragment) f).isCurrentlyVisible()
                        && ((BaseWorkFragment) f).isEntityLoaded() && ((BaseWorkFragment) f).getEntity().sequence == sequence)
                    return (BaseWorkFragment) f;
            // Null keeps the poll going until the part is shown.
            return null;
        }, 10);
    }

    /** Taps the option with that title in the given list of the page. */
    static void choose(BaseWorkFragment page, int listId, String title) throws InterruptedException {
        // listId varies because option lists have different ids per question type, for example
        // rv_judge_content for judgment questions.
        RecyclerView list = page.requireView().findViewById(listId);
        // Waits until a row with that exact title is bound, since the list fills in
        // asynchronously. Only rows currently attached to the RecyclerView are searched.
        View option = awaitValue(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // Titles are compared exactly, such as "A" or "B".
                if (title.equals(((TextView) row.findViewById(R.id.optionTitle)).getText().toString())) return row;
            }
            return null;
        }, 5);
        // This click drives the page's own handling, such as grading and any automatic move to the
        // next page.
        option.performClick();
        // Runs work posted by the click without advancing the clock, so delayed moves still need
        // await or an explicit idle.
        ShadowLooper.idleMainLooper();
    }

    /** A node whose paper is the seeded node 101's questions of these types, in this order. */
    static int paperOf(int nodeId, String... types) {
        // Alters the shared backend state directly, so the screens see the new node on their next
        // request.
        ExamBank bank = backend.state().examBank();
        // The last argument, 102, is what the result screen's next-knowledge link later opens, as
        // the result-screen test asserts.
        ExamBank.Node node = new ExamBank.Node(nodeId, "练习", "<p>本节练习</p>", 102);
        for (String type : types)
            for (JsonObject q : bank.nodes().get(101).questions)
                if (q.get("questionType").getAsString().equals(type)) {
                    // The copy keeps node 101's seeded questions unchanged while the sequence is
                    // rewritten below.
                    JsonObject copy = q.deepCopy();
                    // Sequences run from 1 upward in the order the questions are added. For
                    // example, paperOf(909, "SINGLE_CHOICE", "JUDGE_CHOICE") gives sequences 1 and
                    // 2 when each type matches once.
                    copy.addProperty("sequence", node.questions.size() + 1);
                    node.questions.add(copy);
                }
        // put replaces any node already stored under that id, so reusing an id rewrites its paper.
        bank.nodes().put(nodeId, node);
        // Returns the id it was given, so calls can nest as practise(paperOf(...)).
        return nodeId;
    }

    /**
     * Submits the paper through the title view and returns the record the backend stores for that
     * node.
     */
    static ExamBank.Record submit(ExamWorkActivity exam, int nodeId) throws InterruptedException {
        // On the exam screen the title view acts as the submit control.
        View submit = exam.findViewById(R.id.titleView);
        // In review mode this view is hidden, as the analysis test shows, so the check makes sure
        // this is a paper being practised.
        assertEquals(View.VISIBLE, submit.getVisibility());
        // The record is created on the server asynchronously.
        submit.performClick();
        // Takes the first record stored for the node. Since each test uses its own node id, that
        // is this test's submission.
        return awaitValue(() -> backend.state().examBank().records().values().stream()
                .filter(r -> r.nodeId == nodeId).findFirst().orElse(null), 10);
    }

    /**
     * Works one question of every type through the page flow. The expected total adds the marks in
     * the step comments: 2+1+0+1+2+3+4+1+3+1 = 18 out of 2+2+1+2+2+6+4+2+3+2 = 26.
     */
    @Test
    public void aPaperOfEveryTypeAnsweredRightAndWrongGetsTheScoreOfTheRules() throws Exception {
        // The ten types are given in this order, so page sequences 1 to 10 match the steps below,
        // provided node 101 holds one question of each type.
        int nodeId = paperOf(901, "SINGLE_CHOICE", "MULTI_CHOICE", "JUDGE_CHOICE", "ORDER_FILL_BLANK", "DISORDER_FILL_BLANK",
                "ESSAY", "JUDGE_ESSAY", "READING_COMPREHENSION", "COMPREHENSIVE", "MANY_TO_MANY");
        // Opens the exam screen through the node screen, as a user would.
        ExamWorkActivity exam = practise(nodeId);
        // single choice, right (2 of 2): the page moves on by itself
        choose(page(exam, 1), R.id.optionRecyclerView, "B");
        // multiple choice, one of the two keys (1 of 2): submit, the analysis says half right, "next" leads on
        BaseWorkFragment multi = page(exam, 2);
        // Choosing alone does not grade a multiple choice; the bottom button submits it.
        choose(multi, R.id.optionRecyclerView, "A");
        // The first press grades the page and shows its analysis.
        multi.requireView().findViewById(R.id.bottomButton).performClick();
        // The result text reflects one of two keys chosen.
        assertEquals("回答半对", this.<TextView>viewOf(multi, R.id.tv_exam_analysis_result_score).getText().toString());
        // The second press of the same button leads on to the next page.
        multi.requireView().findViewById(R.id.bottomButton).performClick();
        // judge, wrong (0 of 1): the analysis shows, "next" leads to the end
        BaseWorkFragment judge = page(exam, 3);
        // A judgment question is graded as soon as it is chosen, so its analysis text can be
        // asserted straight away.
        choose(judge, R.id.rv_judge_content, "B");
        // B is the wrong choice here, which is why the wrong-answer text appears.
        assertEquals("回答错误", this.<TextView>viewOf(judge, R.id.tv_exam_analysis_result_score).getText().toString());
        // tv_submit is the control that moves on from the judgment page.
        judge.requireView().findViewById(R.id.tv_submit).performClick();
        // blanks in order, one of two right (1 of 2): graded on the page, each blank shows its key
        BaseWorkFragment ordered = page(exam, 4);
        // Types the two blanks in order. Only the first matches its key, as the next checks show.
        fill(ordered, "客观存在", "实践");
        // Grades the blanks on the page itself.
        ordered.requireView().findViewById(R.id.bottomButton).performClick();
        // Row index 1 is the second blank, the one answered wrongly.
        TextView key = this.<RecyclerView>viewOf(ordered, R.id.optionRecyclerView).getChildAt(1).findViewById(R.id.tv_blank_result);
        // The key text appears only after grading, so the test waits for it to show.
        await(() -> key.getVisibility() == View.VISIBLE, 2);
        // The wrong blank shows its key.
        assertEquals("正确答案：真理", key.getText().toString());
        // A second press of the bottom button moves on.
        ordered.requireView().findViewById(R.id.bottomButton).performClick();
        // blanks in any order, both right (2 of 2): the page moves on by itself
        BaseWorkFragment anyOrder = page(exam, 5);
        // The answers are given in the reverse of the key order, yet both count, because this type
        // grades blanks in any order.
        fill(anyOrder, "发展", "联系");
        // With both blanks right, the page moves on by itself, so page 6 is found next.
        anyOrder.requireView().findViewById(R.id.bottomButton).performClick();
        // a written answer with one of its two score points (3 of 6), marked by the server
        BaseWorkFragment essay = page(exam, 6);
        // Sets the text directly on the field; the page reads it when the answer is submitted.
        this.<TextView>viewOf(essay, R.id.editText).setText("物质决定意识，这是唯物主义的基本观点");
        // Sends the answer to the server for marking.
        essay.requireView().findViewById(R.id.tv_submit).performClick();
        // The next control is hidden until the server's marking returns, so its appearance shows
        // the marking is done.
        View next = viewOf(essay, R.id.tv_next);
        await(() -> next.getVisibility() == View.VISIBLE, 5);
        // The answer view repeats exactly what was typed.
        assertEquals("物质决定意识，这是唯物主义的基本观点", this.<TextView>viewOf(essay, R.id.tv_my_answer_content).getText().toString());
        // Moves on to page 7 once marking is done.
        next.performClick();
        // judgment and discussion: the right judgment and a reason with the score point (4 of 4)
        discuss(page(exam, 7), R.id.editText);
        // cloze: the first blank right moves on to the second, the second wrong (1 of 2)
        BaseWorkFragment cloze = page(exam, 8);
        // A right first blank moves on to the second part by itself, so the second part is found
        // next.
        choose(subPage(cloze, 1), R.id.optionRecyclerView, "A");
        BaseWorkFragment secondBlank = subPage(cloze, 2);
        // A is the wrong choice for the second blank.
        choose(secondBlank, R.id.optionRecyclerView, "A");
        // A wrong part does not move on by itself, so next is pressed.
        secondBlank.requireView().findViewById(R.id.next).performClick();
        // comprehensive: a choice right and a written part with its score point (3 of 3)
        BaseWorkFragment comprehensive = page(exam, 9);
        // Its first part is a choice, answered right.
        choose(subPage(comprehensive, 1), R.id.optionRecyclerView, "A");
        // The written part only shows once the choice part has moved on.
        BaseWorkFragment written = subPage(comprehensive, 2);
        this.<TextView>viewOf(written, R.id.editText).setText("夸大了意识的作用");
        // The written part goes through the same server marking as an essay.
        written.requireView().findViewById(R.id.tv_submit).performClick();
        View writtenNext = viewOf(written, R.id.tv_next);
        // Waits for marking to finish before moving on.
        await(() -> writtenNext.getVisibility() == View.VISIBLE, 5);
        writtenNext.performClick();
        // many to many: one pairing right, one wrong (1 of 2), submitted together
        BaseWorkFragment matching = page(exam, 10);
        // In a many-to-many question each part has its own option list,
        // rv_many_to_many_child_content.
        choose(subPage(matching, 1), R.id.rv_many_to_many_child_content, "B");
        choose(subPage(matching, 2), R.id.rv_many_to_many_child_content, "C");
        // A single submit on the parent grades both pairings together.
        matching.requireView().findViewById(R.id.tv_submit).performClick();
        // Each part then shows its own next control, and both are pressed in order.
        subPage(matching, 1).requireView().findViewById(R.id.tv_next).performClick();
        subPage(matching, 2).requireView().findViewById(R.id.tv_next).performClick();
        // The title view is visible again now that every question has been worked.
        ExamBank.Record record = submit(exam, nodeId);
        // Matches the sum traced in the method comment.
        assertEquals(18.0, record.score, 0.001);
        // paperScore is the paper's full mark, unlike score, which is the marks gained.
        assertEquals(26.0, record.paperScore, 0.001);
        // Index 1 is the multiple choice at sequence 2, stored with only the one key chosen.
        assertEquals("A", record.questions.get(1).get("studentAnswer").getAsString());
        // HALF because one of its two keys was chosen.
        assertEquals(ExamBank.HALF, record.questions.get(1).get("correct").getAsInt());
        // Index 2 is the judgment question answered with B.
        assertEquals(ExamBank.WRONG, record.questions.get(2).get("correct").getAsInt());
    }

    /**
     * Answers three of four questions and checks that the answer card shows each state, marks the
     * current question, and jumps to a question when one is tapped.
     */
    @Test
    public void theAnswerCardShowsEachQuestionsStateAndLeadsToIt() throws Exception {
        // Four types give four groups on the card, one question each.
        ExamWorkActivity exam = practise(paperOf(902, "SINGLE_CHOICE", "MULTI_CHOICE", "JUDGE_CHOICE", "ORDER_FILL_BLANK"));
        // B is right, so the page moves on by itself.
        choose(page(exam, 1), R.id.optionRecyclerView, "B");
        BaseWorkFragment multi = page(exam, 2);
        choose(multi, R.id.optionRecyclerView, "A");
        // The first press grades the page, which is half right with one key.
        multi.requireView().findViewById(R.id.bottomButton).performClick();
        // The second press leads on.
        multi.requireView().findViewById(R.id.bottomButton).performClick();
        BaseWorkFragment judge = page(exam, 3);
        // B is wrong for the judgment question.
        choose(judge, R.id.rv_judge_content, "B");
        judge.requireView().findViewById(R.id.tv_submit).performClick();
        // Waits until the pager stands on the fourth question, which stays unanswered and current.
        page(exam, 4);
        // Opens the answer card as a dialog.
        exam.findViewById(R.id.iv_exam_card).performClick();
        // Robolectric records the most recent dialog, which is how the test reaches the card.
        Dialog card = ShadowDialog.getLatestDialog();
        RecyclerView groups = card.findViewById(R.id.rv_exam_card);
        // One group is bound per question type.
        await(() -> groups.getChildCount() == 4, 5);
        // The count shows answered questions out of all questions: 3 of 4.
        assertEquals("已答 3/4", ((TextView) card.findViewById(R.id.tv_card_count)).getText().toString());
        String[] names = {"单选题", "多选题", "判断题", "填空题"};
        // Expected backgrounds in group order: right, half right, wrong, and current for the
        // unanswered fourth question.
        int[] states = {R.drawable.exam_card_right_answer, R.drawable.exam_half_right_icon, R.drawable.exam_card_right_error,
                R.drawable.exam_answer_current_circle};
        // The state drawables are plain colours, so their colours can be compared with those of
        // the cells.
        for (int i = 0; i < 4; i++) {
            View group = groups.getChildAt(i);
            assertEquals(names[i], ((TextView) group.findViewById(R.id.tv_type)).getText().toString());
            View cell = ((RecyclerView) group.findViewById(R.id.rv_items)).getChildAt(0);
            // Compares colours, since drawable instances would differ even for the same resource.
            assertEquals(((ColorDrawable) app().getDrawable(states[i])).getColor(),
                    ((ColorDrawable) cell.findViewById(R.id.rl_exam_card).getBackground()).getColor());
            // The up icon marks the current question, which is only the last one here.
            assertEquals(i == 3 ? View.VISIBLE : View.INVISIBLE, cell.findViewById(R.id.iv_exam_card_up_icon).getVisibility());
        }
        ((RecyclerView) groups.getChildAt(1).findViewById(R.id.rv_items)).getChildAt(0).performClick();
        // Tapping the multiple-choice cell moves the pager to index 1, which is zero-based and
        // holds sequence 2.
        assertEquals(1, exam.<androidx.viewpager.widget.ViewPager>findViewById(R.id.viewPager).getCurrentItem());
        // The card closes after the jump.
        assertTrue(!card.isShowing());
    }

    /** Practises a multiple choice (wrong) and a written answer (one score point), submits, and opens the result screen. */
    static ExamWorkResultActivity practiseAndSubmit(int nodeId) throws InterruptedException {
        // The paper has two questions: a multiple choice worth 2 and an essay worth 6, which is 8
        // in total.
        ExamWorkActivity exam = practise(paperOf(nodeId, "MULTI_CHOICE", "ESSAY"));
        BaseWorkFragment multi = page(exam, 1);
        // B alone is wrong for this multiple choice, so it scores 0.
        choose(multi, R.id.optionRecyclerView, "B");
        // The first press grades the page.
        multi.requireView().findViewById(R.id.bottomButton).performClick();
        // The second press leads on.
        multi.requireView().findViewById(R.id.bottomButton).performClick();
        BaseWorkFragment essay = page(exam, 2);
        ((TextView) essay.requireView().findViewById(R.id.editText)).setText("物质决定意识");
        essay.requireView().findViewById(R.id.tv_submit).performClick();
        View next = essay.requireView().findViewById(R.id.tv_next);
        // Waits until the server marking returns.
        await(() -> next.getVisibility() == View.VISIBLE, 5);
        next.performClick();
        // Submitting from the title view leads to the result screen.
        exam.findViewById(R.id.titleView).performClick();
        // The exam screen itself records the start here, so the intent is read from the activity's
        // own shadow.
        Intent result = awaitValue(() -> shadowOf(exam).getNextStartedActivity(), 10);
        assertEquals(ExamWorkResultActivity.class.getName(), result.getComponent().getClassName());
        // The exam screen finishes when it hands over to the result screen.
        assertTrue(exam.isFinishing());
        ExamWorkResultActivity screen = Robolectric.buildActivity(ExamWorkResultActivity.class, result).setup().get();
        // The result area shows only once the record has loaded.
        await(() -> screen.findViewById(R.id.ll_tvs).getVisibility() == View.VISIBLE, 10);
        return screen;
    }

    /**
     * Checks the result screen's figures, its card, and its two ways on. The score is 0 + 3 = 3 of
     * 8, and the correct count is 0% because neither question was fully right.
     */
    @Test
    public void theResultScreenShowsTheScoreTheCardAndLeadsOn() throws Exception {
        ExamWorkResultActivity result = practiseAndSubmit(903);
        // The score shows as a whole number without decimals.
        assertEquals("3", result.<TextView>findViewById(R.id.tv_score).getText().toString());
        assertEquals("总分8分", result.<TextView>findViewById(R.id.tv_tips).getText().toString());
        // The essay's partial marks do not count it as correct.
        assertEquals("0%", result.<TextView>findViewById(R.id.tv_result_correct_count).getText().toString());
        assertEquals("再接再厉", result.<TextView>findViewById(R.id.tv_short_tip).getText().toString());
        RecyclerView groups = result.findViewById(R.id.rv_result_list);
        // Two groups are shown: multiple choice and written.
        await(() -> groups.getChildCount() == 2, 5);
        assertEquals("多选题", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        assertEquals("文字题", ((TextView) groups.getChildAt(1).findViewById(R.id.tv_type)).getText().toString());
        View essayCell = ((RecyclerView) groups.getChildAt(1).findViewById(R.id.rv_items)).getChildAt(0);
        // With 3 of 6 marks, the essay's cell shows the half-right colour.
        assertEquals(((ColorDrawable) app().getDrawable(R.drawable.exam_half_right_icon)).getColor(),
                ((ColorDrawable) essayCell.findViewById(R.id.rl_exam_card).getBackground()).getColor());
        // the next knowledge point opens its node screen; practising again starts a new paper on this node
        result.findViewById(R.id.tv_next_knowledge).performClick();
        // Starting from the result activity, the intent is read from that activity's own shadow.
        Intent nextNode = shadowOf(result).getNextStartedActivity();
        assertEquals(NodeDetailActivity.class.getName(), nextNode.getComponent().getClassName());
        // 102 is the value paperOf passed when it built the node.
        assertEquals(102, nextNode.getIntExtra("nodeId", 0));
        result.findViewById(R.id.tv_go_re_exercise).performClick();
        // Practising again goes through the application, so the intent is read from the app's
        // shadow.
        Intent practice = awaitValue(() -> shadowOf(app()).getNextStartedActivity(), 5);
        assertEquals(ExamWorkActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(903, practice.getIntExtra("nodeId", 0));
        // The "retry" extra set to 1 marks this as a fresh attempt at the same node.
        assertEquals(1, practice.getIntExtra("retry", 0));
    }

    /**
     * Opens the analysis from the result card and checks the essay's marking, the useful vote, an
     * error report, and the multiple-choice grading.
     */
    @Test
    public void theAnalysisOfACardShowsTheAnswerTheScorePointsAndTakesVotesAndReports() throws Exception {
        ExamWorkResultActivity result = practiseAndSubmit(905);
        RecyclerView groups = result.findViewById(R.id.rv_result_list);
        await(() -> groups.getChildCount() == 2, 5);
        ((RecyclerView) groups.getChildAt(1).findViewById(R.id.rv_items)).getChildAt(0).performClick();
        Intent open = awaitValue(() -> shadowOf(app()).getNextStartedActivity(), 5);
        // The analysis reuses ExamWorkActivity in review mode.
        ExamWorkActivity analysis = Robolectric.buildActivity(ExamWorkActivity.class, open).setup().get();
        // Tapping the essay opens the pager on sequence 2.
        BaseWorkFragment essay = page(analysis, 2);
        View panel = essay.requireView().findViewById(R.id.writing_analysis);
        await(() -> panel.getVisibility() == View.VISIBLE, 5);
        // The essay's marks are the 3 gained from the one score point.
        assertEquals("此题得3分", ((TextView) panel.findViewById(R.id.tv_exam_analysis_result_score)).getText().toString());
        assertEquals("物质决定意识，意识反作用于物质。", ((TextView) panel.findViewById(R.id.etv_reference_answer).findViewById(R.id.questionTV)).getText().toString());
        RecyclerView points = panel.findViewById(R.id.scorePointRecyclerView);
        // The essay has two score points of 3 marks each. Only the first was hit, so the points
        // show 3/3 and 0/3.
        await(() -> points.getChildCount() == 2, 5);
        assertEquals("3/3分", ((TextView) points.getChildAt(0).findViewById(R.id.tv_score_point_score)).getText().toString());
        assertEquals("0/3分", ((TextView) points.getChildAt(1).findViewById(R.id.tv_score_point_score)).getText().toString());
        // Review mode hides the submit control.
        assertEquals(View.GONE, analysis.findViewById(R.id.titleView).getVisibility());
        // useful / useless vote and an error report reach the server
        panel.findViewById(R.id.iv_analysis_useful).performClick();
        // The icon turns selected only after the server accepts the vote.
        await(() -> panel.findViewById(R.id.iv_analysis_useful).isSelected(), 5);
        // Votes are stored under the user id and the question id, with 1 for the useful vote.
        assertEquals(Integer.valueOf(1), backend.state().examBank().evaluations().get("10001:1006"));
        panel.findViewById(R.id.tv_analysis_error).performClick();
        // The report choices are shown as a RecyclerView set as the dialog's view.
        android.app.AlertDialog report = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView kinds = (RecyclerView) shadowOf(report).getView();
        // Four kinds of error are offered.
        await(() -> kinds.getChildCount() == 4, 5);
        // Chooses the second kind; the check below expects it to reach the server as "ANSWER".
        kinds.getChildAt(1).performClick();
        // The positive button sends the report.
        report.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // questionId is compared as a string, so a number and a string value both match.
        await(() -> backend.state().examBank().errorReports().stream().anyMatch(r -> "ANSWER".equals(r.get("errorTypes"))
                && "1006".equals(String.valueOf(r.get("questionId")))), 5);
        // the other card's page shows the choice graded against the key
        analysis.<androidx.viewpager.widget.ViewPager>findViewById(R.id.viewPager).setCurrentItem(0, false);
        // Jumping without animation lets page 1 become the visible fragment straight away.
        BaseWorkFragment multi = page(analysis, 1);
        View multiPanel = multi.requireView().findViewById(R.id.analysisView);
        await(() -> multiPanel.getVisibility() == View.VISIBLE, 5);
        // B alone, against the keys A and C, scores nothing.
        assertEquals("回答错误，未得分", ((TextView) multiPanel.findViewById(R.id.tv_exam_analysis_result_score)).getText().toString());
        assertEquals("AC", ((TextView) multiPanel.findViewById(R.id.etv_correct_answer)).getText().toString());
        assertEquals("B", ((TextView) multiPanel.findViewById(R.id.etv_student_answer)).getText().toString());
    }

    // ---------------------------------------------------------------- the rules the jobs rest on

    @Test
    public void examModeKeepsTheAnswersUngradedUntilTheSubmit() throws Exception {
        // Starts the exam screen without the node screen. The assertions that follow show the mode
        // this gives: answers stay ungraded and the card shows the exam legend.
        com.zenvetia.core.LiveRoomLauncher.INSTANCE.start(paperOf(906, "SINGLE_CHOICE", "MULTI_CHOICE", "JUDGE_CHOICE"), 0, "MATRIX_QUESTION", false);
        // The launcher records its start on the application.
        Intent start = awaitValue(() -> shadowOf(app()).getNextStartedActivity(), 5);
        ExamWorkActivity exam = Robolectric.buildActivity(ExamWorkActivity.class, start).setup().get();
        BaseWorkFragment single = page(exam, 1);
        choose(single, R.id.optionRecyclerView, "A");
        // In this mode a chosen answer is stored as 5, marking it as answered but not yet graded.
        assertEquals(5, single.getEntity().correct);
        // No analysis is shown before the paper is submitted.
        assertEquals(View.GONE, viewOf(single, R.id.analysisView).getVisibility());
        BaseWorkFragment multi = page(exam, 2);
        choose(multi, R.id.optionRecyclerView, "A");
        assertEquals(5, multi.getEntity().correct);
        // Moves on without grading.
        multi.requireView().findViewById(R.id.bottomButton).performClick();
        page(exam, 3);
        exam.findViewById(R.id.iv_exam_card).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        // The card shows the exam legend in place of the practice one.
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_card_legend_exam).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ll_card_legend_practice).getVisibility());
        RecyclerView groups = card.findViewById(R.id.rv_exam_card);
        await(() -> groups.getChildCount() == 3, 5);
        // The first two cells share the answered colour, regardless of whether their answers are
        // right.
        for (int i = 0; i < 2; i++) {
            View cell = ((RecyclerView) groups.getChildAt(i).findViewById(R.id.rv_items)).getChildAt(0);
            assertEquals(((ColorDrawable) app().getDrawable(R.drawable.exam_card_has_answer)).getColor(),
                    ((ColorDrawable) cell.findViewById(R.id.rl_exam_card).getBackground()).getColor());
        }
        // The card's own submit sends the paper.
        card.findViewById(R.id.tv_card_submit).performClick();
        ExamBank.Record record = awaitValue(() -> backend.state().examBank().records().values().stream()
                .filter(r -> r.nodeId == 906).findFirst().orElse(null), 10);
        // Grading happens only at submit: the single choice A is wrong (0), the multiple choice A
        // is half right (1), and the judgment is unanswered, for 1 in total.
        assertEquals(1.0, record.score, 0.001);
        assertEquals(ExamBank.WRONG, record.questions.get(0).get("correct").getAsInt());
        assertEquals(ExamBank.HALF, record.questions.get(1).get("correct").getAsInt());
        // The judgment question was never answered, so it is stored as UNANSWERED.
        assertEquals(ExamBank.UNANSWERED, record.questions.get(2).get("correct").getAsInt());
    }

    /**
     * After one submission, the node screen's practice button opens a review of that record, and
     * the review's restart begins a new attempt.
     */
    @Test
    public void theNodeScreenReviewsTheLastRecordAndTheReviewCanPractiseAgain() throws Exception {
        practiseAndSubmit(907);
        // Reads the record id the backend assigned, to check it against the review intent.
        int recordId = backend.state().examBank().records().values().stream().filter(r -> r.nodeId == 907).findFirst().get().recordId;
        Intent start = new Intent(app(), NodeDetailActivity.class).putExtra("nodeId", 907);
        NodeDetailActivity node = Robolectric.buildActivity(NodeDetailActivity.class, start).setup().get();
        await(() -> node.<TextView>findViewById(R.id.questionTV).getText().length() > 0, 10);
        // Lets the node screen's tap guard pass before pressing the button.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        node.findViewById(R.id.tv_go_exercise).performClick();
        Intent review = awaitValue(() -> shadowOf(app()).getNextStartedActivity(), 5);
        // With a record on file, the button carries that record's id in place of a fresh paper.
        assertEquals(recordId, review.getIntExtra("recordId", 0));
        ExamWorkActivity exam = Robolectric.buildActivity(ExamWorkActivity.class, review).setup().get();
        BaseWorkFragment multi = page(exam, 1);
        View panel = viewOf(multi, R.id.analysisView);
        await(() -> panel.getVisibility() == View.VISIBLE, 5);
        // The review shows the answer stored in the record.
        assertEquals("B", ((TextView) panel.findViewById(R.id.etv_student_answer)).getText().toString());
        exam.findViewById(R.id.iv_exam_card).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        // Review mode hides the card's submit control.
        assertEquals(View.GONE, card.findViewById(R.id.tv_card_submit).getVisibility());
        card.findViewById(R.id.ll_restart).performClick();
        Intent again = awaitValue(() -> shadowOf(app()).getNextStartedActivity(), 5);
        // Restarting starts with "retry" set to 1 and no record id, which is a fresh paper.
        assertEquals(1, again.getIntExtra("retry", 0));
        assertEquals(0, again.getIntExtra("recordId", 0));
        // The review screen finishes when the new attempt starts.
        assertTrue(exam.isFinishing());
    }

    /**
     * With the backend unreachable, the essay is still accepted and counted as fully right.
     */
    @Test
    public void aWrittenAnswerThatCannotBeMarkedGetsFullMarks() throws Exception {
        ExamWorkActivity exam = practise(paperOf(908, "ESSAY"));
        BaseWorkFragment essay = page(exam, 1);
        this.<TextView>viewOf(essay, R.id.editText).setText("答案里没有得分点");
        // Saves the port so the backend comes back where the app expects it.
        int port = backend.port();
        backend.stop();
        try {
            // Submits while the server is down, so the marking request fails.
            essay.requireView().findViewById(R.id.tv_submit).performClick();
            await(() -> viewOf(essay, R.id.tv_next).getVisibility() == View.VISIBLE, 10);
        } finally {
            // Runs in finally so that later tests find the backend running even if the wait fails.
            backend.start(port);
        }
        // The code 1 means right, as the calculator test's codes show.
        assertEquals(1, essay.getEntity().correct);
        // judgeScore receives the full 6 marks.
        assertEquals(6f, essay.getEntity().judgeScore, 0.001f);
        essay.requireView().findViewById(R.id.tv_next).performClick();
        // The stored record keeps the full marks once the server is back.
        assertEquals(6.0, submit(exam, 908).score, 0.001);
    }

    @Test
    public void theSettingsSwitchNightModeAndTheMoveOnAfterARightAnswer() throws Exception {
        // A single choice is followed by a judgment question, so the automatic move would have
        // somewhere to go.
        ExamWorkActivity exam = practise(paperOf(909, "SINGLE_CHOICE", "JUDGE_CHOICE"));
        BaseWorkFragment single = page(exam, 1);
        exam.findViewById(R.id.iv_exam_setting).performClick();
        // The settings list is an AlertDialog, reached through Robolectric's shadow.
        org.robolectric.shadows.ShadowAlertDialog settings = shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
        // Runs posted work so the list shows its current choices before it is tapped.
        ShadowLooper.idleMainLooper(); // the list shows the current choices
        // As the assertions below show, the first item turns night mode on and the second turns
        // the automatic move off.
        settings.clickOnItem(0);
        settings.clickOnItem(1);
        // Applies the settings' effects before checking them.
        ShadowLooper.idleMainLooper();
        assertTrue(AccountUtils.isNightMode(app()));
        assertTrue(!AccountUtils.isAutoNext(app()));
        View toolbar = ((android.view.ViewGroup) exam.findViewById(R.id.exam_tool_bar)).getChildAt(0);
        // The toolbar's first child takes the night background colour.
        assertEquals(app().getColor(R.color.color_value_2e303b), ((ColorDrawable) toolbar.getBackground()).getColor());
        choose(single, R.id.optionRecyclerView, "B");
        // Three seconds is more than any automatic move waits for, yet the pager stays on index 0.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, exam.<androidx.viewpager.widget.ViewPager>findViewById(R.id.viewPager).getCurrentItem());
        // With the automatic move off, next has to be pressed.
        single.requireView().findViewById(R.id.next).performClick();
        page(exam, 2);
    }

    @Test
    public void aDiscussionTypedAtNightIsTheAnswerThatIsGraded() throws Exception {
        // Night mode is set before the screen opens, so the page uses its night field.
        AccountUtils.setNightMode(app(), true);
        ExamWorkActivity exam = practise(paperOf(910, "JUDGE_ESSAY"));
        // editTextNight is the field shown in night mode.
        discuss(page(exam, 1), R.id.editTextNight);
        // The typed reason is graded, giving 4 of 4.
        assertEquals(4.0, submit(exam, 910).score, 0.001);
    }

    @Test
    public void seeingTheAnswerOfADiscussionChecksTheRightJudgment() throws Exception {
        BaseWorkFragment page = page(practise(paperOf(911, "JUDGE_ESSAY")), 1);
        // Seeing the answer checks the correct options.
        page.requireView().findViewById(R.id.seeAnswerNow).performClick();
        // Each option must be checked exactly when it is correct (correct == 1). The option title
        // labels any failure.
        for (com.melsanor.usercenter.questionbank.examentity.ExamOptionEntity option : page.getEntity().subQuestion.get(0).optionList)
            assertEquals(option.optionTitle, option.correct == 1, option.isChecked());
    }

    @Test
    public void fillInBlanksAreGradedOnThePageInOrderOrInAnyOrder() {
        // The fragment is never attached; only its grading methods are called.
        com.melsanor.usercenter.questionbank.questionfragments.FillBlanksWorkFragment page =
                new com.melsanor.usercenter.questionbank.questionfragments.FillBlanksWorkFragment();
        // Keys are 联系 and 发展, and both answers are 联系.
        page.setEntity(blanks("联系", "发展", "联系", "联系"));
        page.gradeUnorderedBlanks();
        // Unordered grading uses each key for one answer only, so the second 联系 fails and the code
        // is 3, half right.
        assertEquals("a key matches one answer only", 3, page.getEntity().correct);
        // Answers 发展 and 联系 are the keys in reverse order.
        page.setEntity(blanks("联系", "发展", "发展", "联系"));
        // In any order both answers count, giving 1 for right.
        page.gradeUnorderedBlanks();
        assertEquals(1, page.getEntity().correct);
        // Grades the same entity again, this time in order.
        page.gradeOrderedBlanks();
        // Compared position by position, both answers miss, giving 2 for wrong.
        assertEquals("in order, the same answers are both wrong", 2, page.getEntity().correct);
    }

    /**
     * Builds a question with two blanks from a key and an answer for each.
     */
    private static com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity blanks(String key1, String key2, String answer1, String answer2) {
        com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity q = new com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity();
        q.blankList = new java.util.ArrayList<>();
        // Each pair is a key and the student answer for one blank, in blank order.
        String[][] pairs = {{key1, answer1}, {key2, answer2}};
        for (String[] pair : pairs) {
            com.melsanor.usercenter.questionbank.examentity.ExamBlankEntity blank = new com.melsanor.usercenter.questionbank.examentity.ExamBlankEntity();
            blank.answer = pair[0];
            blank.studentAnswer = pair[1];
            q.blankList.add(blank);
        }
        return q;
    }

    /**
     * Checks how a composite's state follows from its parts, and how the card groups types.
     */
    @Test
    public void compositeQuestionsTakeTheirStateFromTheirPartsAndTheCardGroupsByType() {
        com.melsanor.usercenter.exam.ScoreCalculator calc = com.melsanor.usercenter.exam.ScoreCalculator.INSTANCE;
        // Codes as these assertions fix them: 0 is unanswered, 1 right, 2 wrong, 3 half. Any
        // unanswered part leaves the whole at 0.
        assertEquals("a part unanswered", 0, calc.calculateNormal(parts(1, 0)));
        assertEquals(1, calc.calculateNormal(parts(1, 1)));
        assertEquals(2, calc.calculateNormal(parts(2, 2)));
        // A mix of right and wrong parts gives 3, half.
        assertEquals(3, calc.calculateNormal(parts(1, 2)));
        // In review, all parts at 5 (answered in exam mode) give 5.
        assertEquals("exam mode: all parts answered", 5, calc.calculateReview(parts(5, 5)));
        // One part not at 5 gives 0.
        assertEquals(0, calc.calculateReview(parts(5, 4)));
        // The two fill-in types share one group, and groups appear in the order their first
        // question appears.
        java.util.List<GroupEntity> groups = calc.group(java.util.Arrays.asList(new ExamCardEntity(1, 1, 1, "ORDER_FILL_BLANK"),
                new ExamCardEntity(2, 2, 0, "SINGLE_CHOICE"), new ExamCardEntity(3, 3, 2, "DISORDER_FILL_BLANK")));
        // Three cards give two groups because the two fill-in types merge.
        assertEquals(2, groups.size());
        assertEquals("填空题", groups.get(0).getQuestionType());
        // The first group holds both fill-in cards, even though a single choice comes between
        // them.
        assertEquals(2, groups.get(0).getGroupList().size());
        assertEquals("单选题", groups.get(1).getQuestionType());
    }

    /**
     * Builds a composite question with one part per state code, in the given order; with no codes
     * the list is empty.
     */
    private static com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity parts(int... states) {
        com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity q = new com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity();
        q.subQuestion = new java.util.ArrayList<>();
        for (int state : states) {
            com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity part = new com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity();
            part.correct = state;
            q.subQuestion.add(part);
        }
        return q;
    }

    @Test
    public void thePagerMovesOnOnlyOnceTheQuestionIsAnswered() {
        // Only canSwipe is checked, so the pager needs no parent view.
        ExamControlViewPager pager = new ExamControlViewPager(app());
        com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity single = parts();
        // A null part list makes it a single question, graded by its own code.
        single.subQuestion = null;
        pager.setQuestions(java.util.Collections.singletonList(single), false);
        // An unanswered question (0) keeps the swipe locked.
        assertTrue(!pager.canSwipe());
        single.correct = 2;
        // The check reads the entity when called, so a later change to correct takes effect. Here
        // 2, a wrong answer, unlocks it.
        assertTrue(pager.canSwipe());
        single.correct = 5;
        assertTrue("exam mode answers do not unlock the swipe", !pager.canSwipe());
        // A composite with one part unanswered stays locked.
        pager.setQuestions(java.util.Collections.singletonList(parts(1, 0)), false);
        assertTrue(!pager.canSwipe());
        // Right and wrong parts (half) unlock it.
        pager.setQuestions(java.util.Collections.singletonList(parts(1, 2)), false);
        assertTrue(pager.canSwipe());
        // The second argument true marks a submitted paper, which swipes freely even with nothing
        // answered.
        pager.setQuestions(java.util.Collections.singletonList(parts(0, 0)), true);
        assertTrue("a submitted paper swipes freely", pager.canSwipe());
    }

    /** Answers a judgment-and-discussion page right (B, with the score point typed into that field) and leads on. */
    static void discuss(BaseWorkFragment page, int fieldId) throws InterruptedException {
        // B is the right judgment.
        choose(page, R.id.optionRecyclerView, "B");
        ((TextView) page.requireView().findViewById(fieldId)).setText("意识具有能动作用");
        // The first press grades the judgment and the typed reason.
        page.requireView().findViewById(R.id.bottomButton).performClick();
        // The analysis appears once grading returns.
        await(() -> page.requireView().findViewById(R.id.analysisView).getVisibility() == View.VISIBLE, 5);
        // The second press leads on.
        page.requireView().findViewById(R.id.bottomButton).performClick();
    }

    /** Types the answers into the blanks of a fill-in page. */
    static void fill(BaseWorkFragment page, String... answers) throws InterruptedException {
        // Each blank is a row of this list.
        RecyclerView list = page.requireView().findViewById(R.id.optionRecyclerView);
        // Waits until there is one row per answer, so every index below exists.
        await(() -> list.getChildCount() == answers.length, 5);
        for (int i = 0; i < answers.length; i++)
            ((TextView) list.getChildAt(i).findViewById(R.id.et_blank_answer)).setText(answers[i]);
        // Runs posted work from the text changes before the caller presses grade.
        ShadowLooper.idleMainLooper();
    }

    <T extends View> T viewOf(BaseWorkFragment page, int id) {
        // The result is cast to whatever view type the caller expects, so a wrong type fails only
        // where it is used.
        return page.requireView().findViewById(id);
    }
}
