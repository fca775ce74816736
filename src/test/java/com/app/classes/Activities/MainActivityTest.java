/*
 * Robolectric tests of the home screen, each on a fresh MainActivity taken through setup. One test
 * checks the drawer and that the course list holds only the current user's products from the
 * database. Another passes a course-list answer through the response callback and checks that each
 * course becomes a card showing its expiry date. The last delivers a picked file as an activity
 * result and checks that the offline player is started.
 */
package com.app.classes.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.classes.Models.Book;
import com.hj.classes.OfflinePlayer.NewRioActivity_Local;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeOpensWithItsDrawerAndListsTheUsersProductsFromTheDatabase() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(home.findViewById(R.id.drawer_layout) instanceof DrawerLayout);

        DatabaseHelper store = new DatabaseHelper(home);
        // Two books for user 7 and one for user 8: a list of 2 for user 7 shows that
        // refreshCourses filters by user rather than listing all 3 rows.
        for (long user : new long[]{7, 7, 8}) {
            Book book = new Book();
            book.setUserId(user);
            store.insertBook(book);
        }
        // Set directly so refreshCourses queries for user 7 whatever id setup left behind.
        home.userId = 7;
        home.refreshCourses();
        RecyclerView list = home.findViewById(R.id.recyclerViewForCategories);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void courseListAnswerShowsEachCourseAsACardWithItsValidity() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the keys are blank: every field of a course carries the one value, and the email filter reads the blank key
        home.prefsEditor.putString("", "2030-12-31").commit();
        // The answer lists two courses, so two cards are expected.
        new MainActivityErrorCallback2(home).onResponse(null, Response.success("{\"\":[{\"\":\"2030-12-31\"},{\"\":\"2030-12-31\"}]}"));
        RecyclerView list = home.findViewById(R.id.recyclerViewForCategories);
        // A RecyclerView creates and binds its view holders only after measure and layout. Without
        // these two calls findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView validity = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.numberOfCourses);
        // The card's validity text is the expiry label with the date appended directly after it,
        // with no separator.
        assertEquals(home.getString(R.string.MainActivity_Expiry_Date) + "2030-12-31", validity.getText().toString());
    }

    @Test
    public void browseLocalOpensThePickedFileInItsOfflineScreen() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        File video = new File(home.getFilesDir(), "lecture.mp4");
        // createNewFile returns true only if the file did not exist yet, which confirms a clean
        // files directory.
        assertTrue(video.createNewFile());
        // Robolectric's MimeTypeMap has no mappings by default; this makes the mp4 extension
        // resolve to video/mp4.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        Intent chooser = new Intent(Intent.ACTION_GET_CONTENT);
        // The chooser is started with home.state as its request code, so receiveResult below
        // reaches onActivityResult with that same code.
        home.startActivityForResult(chooser, home.state);
        // Removes the chooser's own Intent, so the next getNextStartedActivity returns only what
        // the result handler starts.
        shadowOf(home).getNextStartedActivity();

        // A content URI for the file from the FileProvider with the app's authority, shaped like
        // the URI a picker returns.
        Intent picked = new Intent().setData(FileProvider.getUriForFile(home, "com.hj.classes", video));
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, picked);
        assertEquals(NewRioActivity_Local.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
