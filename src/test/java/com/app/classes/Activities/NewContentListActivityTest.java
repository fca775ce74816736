package com.app.classes.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.hj.classes.Models.OrderDetails;
import com.hj.classes.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class NewContentListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void opensWithTheStoredExamsListed() {
        DatabaseHelper db = new DatabaseHelper(app);
        for (String title : new String[]{"Unit test 1", "Unit test 2"}) {
            OrderDetails exam = new OrderDetails();
            exam.setTitle(title);
            db.insertOrderDetails(exam);
        }
        NewContentListActivity screen = Robolectric.buildActivity(NewContentListActivity.class).setup().get();
        assertEquals(2, screen.listView.getAdapter().getCount());
        assertEquals("Unit test 2", screen.listView.getAdapter().getItem(1));
        assertEquals(View.INVISIBLE, screen.progressBar.getVisibility());
    }

    @Test
    public void examsOfTheListAnswerAreListed() {
        NewContentListActivity screen = Robolectric.buildActivity(NewContentListActivity.class).setup().get();
        // the answer's keys are the code's blanked strings, so each exam is one text under the empty key
        new NewContentListCallback2(screen).onResponse(null, Response.success("{\"\": [{\"\": \"Unit 1\"}, {\"\": \"Unit 2\"}]}"));
        assertEquals(2, screen.listView.getAdapter().getCount());
        assertEquals("Unit 2", screen.listView.getAdapter().getItem(1));
    }

    @Test
    public void refreshWithoutNetworkSaysSoAndFetchesNothing() {
        NewContentListActivity screen = Robolectric.buildActivity(NewContentListActivity.class).setup().get();
        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        screen.findViewById(com.hj.classes.R.id.refreshView).performClick();
        assertEquals(app.getString(com.hj.classes.R.string.MainActivity_connect_internet_first), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, screen.progressBar.getVisibility());
    }
}
