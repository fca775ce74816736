/*
 * Robolectric tests of the exam list screen, each on a fresh NewContentListActivity taken through
 * setup. They check that exams stored in the database are listed at start and that exams in a list
 * answer given to the callback are listed. They also check that a refresh with no network shows a
 * toast instead of fetching. The last test fills exam, section and question rows, opens the exam
 * info dialog and its sections dialog, and presses a section's start button to reach renderTest.
 */
package com.app.classes.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.hj.classes.Models.ContentItem;
import com.hj.classes.Models.OrderDetails;
import com.hj.classes.Models.Slot;
import com.hj.classes.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class NewContentListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void opensWithTheStoredExamsListed() {
        DatabaseHelper db = new DatabaseHelper(app);
        // Both exams are stored before the screen is built, so onCreate lists them in insertion
        // order; item 1 is the second title.
        for (String title : new String[]{"Unit test 1", "Unit test 2"}) {
            OrderDetails exam = new OrderDetails();
            exam.setTitle(title);
            db.insertOrderDetails(exam);
        }
        NewContentListActivity screen = Robolectric.buildActivity(NewContentListActivity.class).setup().get();
        assertEquals(2, screen.listView.getAdapter().getCount());
        assertEquals("Unit test 2", screen.listView.getAdapter().getItem(1));
        // With the list filled from the database the progress bar is left invisible.
        assertEquals(View.INVISIBLE, screen.progressBar.getVisibility());
    }

    @Test
    public void examsOfTheListAnswerAreListed() {
        NewContentListActivity screen = Robolectric.buildActivity(NewContentListActivity.class).setup().get();
        // the answer's keys are the code's blanked strings, so each exam is one text under the empty key
        new NewContentListCallback2(screen).onResponse(null, Response.success("{\"\": [{\"\": \"Unit 1\"}, {\"\": \"Unit 2\"}]}"));
        // Two exams in the answer give two list items, in the answer's order.
        assertEquals(2, screen.listView.getAdapter().getCount());
        assertEquals("Unit 2", screen.listView.getAdapter().getItem(1));
    }

    @Test
    public void refreshWithoutNetworkSaysSoAndFetchesNothing() {
        NewContentListActivity screen = Robolectric.buildActivity(NewContentListActivity.class).setup().get();
        // A null active network means no connection; pressing refresh must then show the toast and
        // leave the progress bar hidden.
        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        screen.findViewById(com.hj.classes.R.id.refreshView).performClick();
        assertEquals(app.getString(com.hj.classes.R.string.MainActivity_connect_internet_first), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, screen.progressBar.getVisibility());
    }

    @Test
    public void anExamsSectionsAreListedWithTheirCountAndASectionsStartOpensItsTest() {
        DatabaseHelper store = new DatabaseHelper(app);
        // One exam item, so the info dialog has an exam to describe.
        store.save(new ContentItem());
        for (int section = 1; section <= 2; section++) {
            Slot s = new Slot();
            s.setModuleId(section);
            s.setModuleName("Part " + section);
            // Sizes 2 for section 1 and 1 for section 2, so each row's count can be told apart.
            s.setSize(3 - section);
            store.insertSlot(s);
            ContentValues q = new ContentValues();
            q.put("section_id", section);
            // One question per section, each stored for exam 0 of user 0.
            q.put("question_no", section);
            q.put("exam_id", 0);
            q.put("user_id", 0);
            store.getWritableDatabase().insert("exam_questions", null, q);
        }
        NewContentListActivity screen = Robolectric.buildActivity(NewContentListActivity.class).setup().get();
        // the section rows ask for their inflater under the blanked name (ExamSectionsAdapter.java:233); the host answers it
        Shadow.<ShadowContextImpl>extract(screen.getBaseContext()).setSystemService("", LayoutInflater.from(screen));
        // The info dialog's start button opens the sections dialog, which then becomes the latest
        // dialog.
        screen.showExamInfoDialog();
        ShadowDialog.getLatestDialog().findViewById(com.hj.classes.R.id.start_exam).performClick();

        ListView sections = ShadowDialog.getLatestDialog().findViewById(com.hj.classes.R.id.sublist);
        // One row per stored section: 2.
        assertEquals(2, sections.getAdapter().getCount());
        assertEquals("Part 1", screen.sections[0].getTitle());
        // each row's entries go under the one blanked key, so the row keeps the last: the section's count
        assertEquals("2", NewContentListActivity.itemMaps.get(0).get(""));
        // the exam's texts were stored under the blanked key the start button reads as numbers (TestItemClickListener.java:23)
        app.getSharedPreferences("", 0).edit().clear().commit();
        // Row 0 is built straight from the adapter, without laying out the list, so its start
        // button can be clicked.
        sections.getAdapter().getView(0, null, sections).findViewById(com.hj.classes.R.id.start_exam_sections).performClick();
        assertEquals(renderTest.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
