package com.app.classes.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.hj.classes.Models.TrackTags;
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

// A running MCQ attempt continued in particularTestActivity (started when the section's status is 1). The blanked
// lookups make every pref key "", so the screen runs with no prefs: exam 0 of user 0, attempt 0.
@RunWith(RobolectricTestRunner.class)
public class McqTestTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SQLiteDatabase db;

    @Before
    public void paper() {
        db = new DatabaseHelper(app).getWritableDatabase();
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
        q.put("question_id", 100 * section + no);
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
        r.put("time_left", secondsLeft);
        db.insert("exam_results", null, r);
    }

    private ActivityController<particularTestActivity> start() {
        return Robolectric.buildActivity(particularTestActivity.class, new Intent(app, particularTestActivity.class)).setup();
    }

    private static String page(WebView view) {
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void questionsShownOneByOneAnswerSavedAndGridMoves() {
        ActivityController<particularTestActivity> controller = start();
        particularTestActivity test = controller.get();
        assertEquals(3, test.questions.length);
        assertTrue(page(test.questionWebView).startsWith("1"));

        test.getSomeString(1);
        test.findViewById(R.id.next).performClick();
        assertEquals(1, test.questionIndex);
        assertTrue(page(test.questionWebView).startsWith("2"));
        test.getSomeString(3);
        test.findViewById(R.id.back).performClick();
        assertEquals(0, test.questionIndex);
        test.findViewById(R.id.back).performClick();
        assertFalse(test.backButton.isEnabled());

        test.findViewById(R.id.go_to_btn).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridView1);
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        assertEquals(2, test.questionIndex);
        assertTrue(page(test.questionWebView).startsWith("3"));
        assertFalse(test.confirmDialog.isShowing());

        controller.pause();
        TrackTags[] saved = new DatabaseHelper(app).loadAnswers(1, 0, 0);
        assertEquals(1, saved[0].getAttempt());
        assertEquals(3, saved[1].getAttempt());
        assertEquals(0, saved[2].getAttempt());
    }

    @Test
    public void sectionTimeUpOnTheLastSectionEndsTheExamWithItsScore() {
        runningSection(1, 3);
        particularTestActivity test = start().get();
        test.getSomeString(1);
        test.findViewById(R.id.next).performClick();
        test.getSomeString(1);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(app.getString(R.string.particulartestActivity_TIME_UP), test.counterText.getText().toString());
        assertNull(test.backupTimer);
        DatabaseHelper store = new DatabaseHelper(app);
        assertEquals(2, store.queryScore(0, 0, 1));
        assertEquals("2", store.queryStatus(1, 0, 0));
        assertTrue(test.progressDialog2.isShowing());
    }

    @Test
    public void sectionTimeUpBeforeTheLastSectionClosesOnlyTheSection() {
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
        dialog.findViewById(R.id.no_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(test.isFinishing());
    }
}
