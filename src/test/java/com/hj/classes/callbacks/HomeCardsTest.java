package com.hj.classes.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.classes.Activities.MainActivity;
import com.app.classes.Activities.MySubscriptionActivity;
import com.hj.classes.Models.Book;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {

    @Test
    public void productCardActionOpensTheLicenceSheet() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // automatic time on, as on a normally set up device
        Settings.Global.putInt(home.getContentResolver(), "", 1);
        ArrayList<Book> books = new ArrayList<>();
        books.add(new Book());
        ContentFragment adapter = new ContentFragment(home, books, home);
        // the click reads the holder's adapter position, so the holder is created and bound by a RecyclerView
        RecyclerView parent = new RecyclerView(home);
        parent.setLayoutManager(new LinearLayoutManager(home));
        parent.setAdapter(adapter);
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 1920);
        CourseViewHolder holder = (CourseViewHolder) parent.findViewHolderForAdapterPosition(0);
        holder.optionsButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        for (Object f : home.getSupportFragmentManager().getFragments()) {
            shown |= f instanceof LicenseDialogFragment;
        }
        assertTrue(shown);
    }

    @Test
    public void subscriptionsFilterNarrowsTheList() {
        DatabaseHelper store = new DatabaseHelper(RuntimeEnvironment.getApplication());
        for (long user : new long[]{0, 0, 0, 9}) {
            Book book = new Book();
            book.setUserId(user);
            store.insertBook(book);
        }
        MySubscriptionActivity subs = Robolectric.buildActivity(MySubscriptionActivity.class).setup().get();
        RecyclerView list = subs.findViewById(R.id.recyclerViewForCategories);
        assertEquals(3, list.getAdapter().getItemCount());
        // one product passes to another owner account
        store.getWritableDatabase().execSQL("UPDATE products SET owner_email=? WHERE rowid=(SELECT MIN(rowid) FROM products)",
                new Object[]{"other"});
        subs.findViewById(R.id.filter_btn).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        Spinner spinner = filter.findViewById(R.id.course_spinner1);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 0, 0);
        filter.findViewById(R.id.filter_btn11).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
