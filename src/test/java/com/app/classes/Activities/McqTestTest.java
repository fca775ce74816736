/*
 * Robolectric tests of the multiple-choice exam screens. Each test runs on a three-question paper
 * that paper() writes straight into exam_questions. The tests drive particularTestActivity through
 * navigation, answers saved on pause, the section timer running out and the end-exam dialog. They
 * also check the module exam dialog's choice between a new and a running attempt, renderTest with
 * the fields its onCreate would set put in by hand, and the report chart. Rows written through db
 * before a screen starts are what that screen reads. Status 1 in exam_results marks a running
 * section, and the tests expect "2" once it has been closed.
 */
package com.app.classes.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.hj.classes.Models.ContentItem;
import com.hj.classes.Models.TrackTags;
import com.hj.classes.ModuleDownload.ContentAdapter;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

// MCQ tests started from the module's exam dialog: a new attempt in renderTest, a running one (section status 1)
// continued in particularTestActivity. The blanked lookups make every pref key "", so the screens run with no prefs:
// exam 0 of user 0, attempt 0.
@RunWith(RobolectricTestRunner.class)
public class McqTestTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A writable handle kept for the whole test, so the helpers and tests can insert raw rows into
     * tables the models don't fill.
     */
    private SQLiteDatabase db;

    @Before
    public void paper() {
        db = new DatabaseHelper(app).getWritableDatabase();
        // Section 1 holds questions 1 to 3 with correct options 1, 2 and 2, worth 2 points each.
        // One right answer therefore scores 2.
        question(1, 1, 1);
        question(1, 2, 2);
        question(1, 3, 2);
    }

    private void question(int section, int no, int correct) {
        ContentValues q = new ContentValues();
        q.put("exam_id", 0);
        q.put("user_id", 0);
        q.put("section_id", section);
        q.put("question_no", no);
        // Unique ids across sections: 101, 102 and 103 for section 1, and 204 for the question
        // added in section 2.
        q.put("question_id", 100 * section + no);
        q.put("question_text", "Q" + no);
        q.put("option1", "A" + no);
        q.put("option2", "B" + no);
        q.put("correct_answer", correct);
        q.put("points", "2");
        q.put("duration", 600);
        db.insert("exam_questions", null, q);
    }

    // the running section with seconds left on its timer
    private void runningSection(int section, int secondsLeft) {
        ContentValues r = new ContentValues();
        r.put("exam_id", 0);
        r.put("user_id", 0);
        r.put("section_id", section);
        r.put("attempt_no", 0);
        r.put("status", 1);
        // The countdown starts from this many seconds; tests then idle the looper one second
        // longer so it passes zero.
        r.put("time_left", secondsLeft);
        db.insert("exam_results", null, r);
    }

    private ActivityController<particularTestActivity> start() {
        // setup runs create, start and resume, so the first question is rendered and the timers
        // are running before a test looks at the screen.
        return Robolectric.buildActivity(particularTestActivity.class, new Intent(app, particularTestActivity.class)).setup();
    }

    private static String page(WebView view) {
        // The HTML passed in the last loadDataWithBaseURL call, exactly as the screen built it.
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void questionsShownOneByOneAnswerSavedAndGridMoves() {
        ActivityController<particularTestActivity> controller = start();
        particularTestActivity test = controller.get();
        assertEquals(3, test.questions.length);
        // The question page begins with the question number, and the options page is the question
        // text followed by its options: "Q1A1B1".
        assertTrue(page(test.questionWebView).startsWith("1"));
        assertEquals("Q1A1B1", page(test.webView));

        // Chooses option 1 for the current question, question 1; saved[0] below reads it back.
        test.getSomeString(1);
        test.findViewById(R.id.next).performClick();
        assertEquals(1, test.questionIndex);
        assertTrue(page(test.questionWebView).startsWith("2"));
        test.getSomeString(3);
        test.findViewById(R.id.back).performClick();
        assertEquals(0, test.questionIndex);
        // A second back press at the first question leaves the index at 0 and disables the back
        // button.
        test.findViewById(R.id.back).performClick();
        assertFalse(test.backButton.isEnabled());

        test.findViewById(R.id.go_to_btn).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridView1);
        assertEquals(3, grid.getAdapter().getCount());
        // Grid position 2 jumps to the third question, and after the pick confirmDialog is no
        // longer showing.
        grid.performItemClick(null, 2, 2);
        assertEquals(2, test.questionIndex);
        assertTrue(page(test.questionWebView).startsWith("3"));
        assertFalse(test.confirmDialog.isShowing());
        test.findViewById(R.id.go_to_btn).performClick();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
        assertEquals(0, test.questionIndex);

        // The answers are written on pause. Index i of the loaded array is question i+1: 1, then
        // 3, then 0 for a question never answered.
        controller.pause();
        TrackTags[] saved = new DatabaseHelper(app).loadAnswers(1, 0, 0);
        assertEquals(1, saved[0].getAttempt());
        assertEquals(3, saved[1].getAttempt());
        assertEquals(0, saved[2].getAttempt());
    }

    @Test
    public void sectionTimeUpOnTheLastSectionEndsTheExamWithItsScore() {
        // Section 1 is running with 3 seconds left; idling 4 seconds below lets the per-second
        // countdown reach zero.
        runningSection(1, 3);
        particularTestActivity test = start().get();
        test.getSomeString(1);
        test.findViewById(R.id.next).performClick();
        // Option 1 on question 2, whose correct option is 2, is wrong. Only question 1 counts, so
        // the expected score is 2.
        test.getSomeString(1);

        // idleFor moves the main looper clock forward, running each timer tick posted there on the
        // way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(app.getString(R.string.particulartestActivity_TIME_UP), test.counterText.getText().toString());
        assertNull(test.backupTimer);
        DatabaseHelper store = new DatabaseHelper(app);
        assertEquals(2, store.queryScore(0, 0, 1));
        // Status "2" is what the test expects once the time-up has closed section 1.
        assertEquals("2", store.queryStatus(1, 0, 0));
        assertFalse(test.progressDialog2.isShowing());
    }

    @Test
    public void sectionTimeUpBeforeTheLastSectionClosesOnlyTheSection() {
        // A fourth question in section 2, plus exam_sections rows ordered 1 and 2, so section 1 is
        // no longer the exam's last section.
        question(2, 4, 1);
        DatabaseHelper store = new DatabaseHelper(app);
        for (int section = 1; section <= 2; section++) {
            ContentValues s = new ContentValues();
            s.put("module_id", section);
            s.put("order_list", section);
            db.insert("exam_sections", null, s);
        }
        runningSection(1, 2);
        particularTestActivity test = start().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Closing a section that is not the last finishes the screen without ever creating
        // progressDialog2, unlike the last-section case above.
        assertTrue(test.isFinishing());
        assertNull(test.progressDialog2);
        assertEquals("2", store.queryStatus(1, 0, 0));
    }

    @Test
    public void endExamAsksFirstAndNoKeepsTheTestRunning() {
        particularTestActivity test = start().get();
        test.findViewById(R.id.save_exam).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.particulartestActivity_end_exam),
                ((TextView) dialog.findViewById(R.id.display_test_end_msg)).getText().toString());
        // Answering no dismisses the confirmation and leaves the exam open.
        dialog.findViewById(R.id.no_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(test.isFinishing());
    }

    // The exam of the module's exam dialog (ContentAdapter.showExamDialog), started with its start button.
    private Intent startFromTheExamDialog() {
        ContentItem paper = new ContentItem();
        paper.setTitle("Mock exam");
        // A saved exam item gives showExamDialog an exam to offer.
        new DatabaseHelper(app).save(paper);
        // A plain host activity whose shadow records the Intent the start button fires.
        Activity modules = Robolectric.buildActivity(Activity.class).setup().get();
        new ContentAdapter(modules, new ArrayList<>(), null).showExamDialog();
        Dialog exam = ShadowDialog.getLatestDialog();
        exam.findViewById(R.id.start_exam).performClick();
        // The start button dismisses the dialog before it starts the exam screen.
        assertFalse(exam.isShowing());
        return shadowOf(modules).getNextStartedActivity();
    }

    @Test
    public void examDialogStartsANewAttemptInRenderTest() {
        // No exam_results row exists for exam 0, so the dialog begins a new attempt.
        assertEquals(renderTest.class.getName(), startFromTheExamDialog().getComponent().getClassName());
    }

    @Test
    public void examDialogContinuesARunningAttemptInParticularTestActivity() {
        // A result with status 1 and attempt 1 makes the dialog treat the attempt as still
        // running.
        ContentValues r = new ContentValues();
        r.put("exam_id", 0);
        r.put("user_id", 0);
        r.put("attempt_no", 1);
        r.put("status", 1);
        db.insert("exam_results", null, r);
        assertEquals(particularTestActivity.class.getName(), startFromTheExamDialog().getComponent().getClassName());
    }

    // Each value renderTest writes under the blanked key is read back there as another type: onCreate stops at
    // renderTest.java:834 (its language read as the user id), loadExamContent at :701 (the paper's marks read as a number).
    // Here its writes go to a store of their own, and what onCreate sets after :808 is set as onCreate does.
    private ActivityController<renderTest> renderTestPastItsStop() {
        ActivityController<renderTest> controller = Robolectric.buildActivity(renderTest.class).setup();
        renderTest test = controller.get();
        // Clearing the preferences makes every later read return its default.
        test.preferences.edit().clear().commit();
        // Writes go to a separate "writes" file, so values renderTest stores never come back
        // through its own reads of preferences.
        test.editor = app.getSharedPreferences("writes", 0).edit();
        test.database = new DatabaseHelper(test);
        // The views are looked up in renderTest's inflated layout, so loadExamContent renders into
        // the real WebViews and grid.
        test.emptyMessage = test.findViewById(R.id.timerText);
        test.contentPanel = test.findViewById(R.id.kq);
        test.actionButton = test.findViewById(R.id.back);
        test.headerView = test.findViewById(R.id.webView1);
        test.questionView = test.findViewById(R.id.webView11);
        test.explanationWebView = test.findViewById(R.id.webView2);
        test.listData = new ArrayList<>();
        test.loadExamContent();
        return controller;
    }

    @Test
    public void renderTestShowsTheQuestionWithItsOptionsAndTheQuestionGrid() {
        renderTest test = renderTestPastItsStop().get();
        assertEquals("Q1A1B1", page(test.explanationWebView));
        assertTrue(page(test.headerView).endsWith("Q1"));
        test.showQuestionDialog();
        // One grid cell per stored question: 3.
        assertEquals(3, test.questionGrid.getAdapter().getCount());
    }

    @Test
    public void renderTestSaysAnExamWithoutQuestionsIsComingSoon() {
        db.delete("exam_questions", null, null);
        renderTest test = renderTestPastItsStop().get();
        // The count is taken after the helper's own loadExamContent call, so only the toast of the
        // second call is compared.
        int shown = org.robolectric.shadows.ShadowToast.shownToastCount();
        test.loadExamContent();
        assertEquals(shown + 1, org.robolectric.shadows.ShadowToast.shownToastCount());
    }

    @Test
    public void twoAnswersInRenderTestAreSavedOnPauseAndScoredWhenSubmitted() {
        ActivityController<renderTest> controller = renderTestPastItsStop();
        renderTest test = controller.get();
        // Option 1 on question 1 is right. The grid then jumps to question 3, where option 1 is
        // wrong because its correct option is 2. The expected score is 2 and both saved attempts
        // are 1.
        test.getSomeString(1);
        test.showQuestionDialog();
        test.questionGrid.performItemClick(null, 2, 2);
        assertEquals("Q3A3B3", page(test.explanationWebView));
        test.getSomeString(1);
        controller.pause();
        TrackTags[] saved = new DatabaseHelper(app).loadAnswers(1, 0, 0);
        assertEquals(1, saved[0].getAttempt());
        assertEquals(1, saved[2].getAttempt());

        // uploadResults scores the saved answers; the score of 2 then comes back from the
        // database.
        test.uploadResults();
        assertEquals(2, new DatabaseHelper(app).queryScore(0, 0, 1));
    }

    @Test
    public void reportChartsAFinishedExamWithoutStoredQuestionsAtNoPercent() {
        // A finished result, status 2, for section 9, which has no stored questions, so the chart
        // has nothing to count.
        ContentValues result = new ContentValues();
        result.put("section_id", 9);
        result.put("status", 2);
        db.insert("exam_results", null, result);
        // onCreate stops at MCQReportActivity.java:89 (a Long read under the blanked key holding the language), before
        // its store and report view are made; the chart's bridge call is made on the attached screen with them
        MCQReportActivity report = Robolectric.buildActivity(MCQReportActivity.class).get();
        report.dataSource = new DatabaseHelper(app);
        report.reportView = new WebView(report);
        try {
            // showChart declares IOException; it is rethrown unchecked so the test fails instead
            // of declaring throws.
            report.showChart();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Runs work that showChart queued on the main looper before the started chart screen is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The chart opens achartengine's GraphicalActivity.
        assertEquals("org.achartengine.GraphicalActivity", shadowOf(report).getNextStartedActivity().getComponent().getClassName());
    }
}
