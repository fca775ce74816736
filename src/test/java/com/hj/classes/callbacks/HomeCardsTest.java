package com.hj.classes.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.classes.Activities.MainActivity;
import com.app.classes.Activities.MySubscriptionActivity;
import com.hj.classes.Models.Book;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {

    @Test
    public void productCardActionOpensTheLicenceSheet() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // automatic time on, as on a normally set up device
        Settings.Global.putInt(home.getContentResolver(), "", 1);
        ArrayList<Book> books = new ArrayList<>();
        books.add(new Book());
        bindFirstCard(home, new ContentFragment(home, books, home)).optionsButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        for (Object f : home.getSupportFragmentManager().getFragments()) {
            shown |= f instanceof LicenseDialogFragment;
        }
        assertTrue(shown);
    }

    @Test
    public void cardRegistersThisDeviceOnTheImportedCourse() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settings.Global.putInt(home.getContentResolver(), "", 1);
        Settings.Secure.putString(home.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
        DatabaseHelper store = new DatabaseHelper(home);
        store.importFromJson(new JSONArray("[{\"\":\"Allowed Devices for 1\"}]"));
        // user 7 signed in, product 42
        store.getWritableDatabase().execSQL("UPDATE products SET user_id=?, product_id=?", new Object[]{7, 42});
        ArrayList<Book> books = store.loadBooks(7, 42);
        ContentFragment cards = new ContentFragment(home, books, home);
        CourseViewHolder card = bindFirstCard(home, cards);
        // the blanked keys are one key, which can't hold the user id (a long) beside the device id the card has read as
        // a String: the user id is stored once the card is bound
        home.getSharedPreferences("", Context.MODE_PRIVATE).edit().putLong("", 7).commit();
        card.registerButton.performClick();
        // the course's allowed devices are read for the product and user; splitting them on the blank separator then refuses (RegisterClickListener2:61)
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.text_msg);
        assertEquals(home.getString(R.string.NewRioActivity_product_is_not_allowed), message.getText().toString());
        // the server's answer to the registration
        new ResultCallback(cards, books.get(0)).onResponse(null, Response.success("{\"\":{\"\":true}}"));
        assertEquals("dev-1", store.loadBooks(7, 42).get(0).getDeviceId());
    }

    @Test
    public void registeredCourseShowsItsSerialKeyAndRegistersAgainAfterDeregistering() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settings.Global.putInt(home.getContentResolver(), "", 1);
        Settings.Secure.putString(home.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
        DatabaseHelper store = new DatabaseHelper(home);
        store.importFromJson(new JSONArray("[{\"\":\"K-1\"}]"));
        ArrayList<Book> books = store.loadBooks(0, 0);
        // the licence sheet finds the product by its serial key (DeregisterClickListener2)
        assertEquals(1, store.queryBooks(books.get(0).getProductId(), books.get(0).getCode()).size());
        ContentFragment cards = new ContentFragment(home, books, home);
        bindFirstCard(home, cards);
        new ResultCallback(cards, books.get(0)).onResponse(null, Response.success("{\"\":{\"\":true}}"));
        // the home screen restarts with the course registered on this device. Its licence sheet stops in onCreateView on
        // the blanked keys (LicenseDialogFragment:147, the language stored under the key is read back as an int) before it
        // loads the product (:152) and binds its actions; past that stop, "view serial key" shows the course's key
        books = store.loadBooks(0, 0);
        cards = new ContentFragment(home, books, home);
        bindFirstCard(home, cards);
        LicenseDialogFragment sheet = new LicenseDialogFragment();
        sheet.show(home.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        sheet.items = store.queryBooks(0, 0, 0);
        new ConfirmClickListener(sheet).onClick(null);
        assertEquals("K-1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_msg)).getText().toString());
        // the deregistration's answer reads the user id (ContentFragment:456) under the blanked key that the registration
        // stored the device id at (:423); past that stop:
        home.getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
        cards.showProductInfo(0);
        // the device list names this device for the product, then the server answers the deregistration
        cards.openItem("{\"\":[{\"\":\"dev-1\"}]}", books.get(0), 0);
        cards.handleResponse("{\"\":{\"\":true}}");
        Book after = store.loadBooks(0, 0).get(0);
        assertEquals("K-1", after.getTitle());
        assertEquals("", after.getDeviceId());
        // registering again finds the course's allowed devices (then stops at the blank separator, RegisterClickListener2:61)
        bindFirstCard(home, new ContentFragment(home, store.loadBooks(0, 0), home)).registerButton.performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.text_msg);
        assertEquals(home.getString(R.string.NewRioActivity_product_is_not_allowed), message.getText().toString());
    }

    // the clicks read the holder's adapter position, so the card is created and bound by a RecyclerView
    static CourseViewHolder bindFirstCard(MainActivity home, ContentFragment cards) {
        RecyclerView parent = new RecyclerView(home);
        parent.setLayoutManager(new LinearLayoutManager(home));
        parent.setAdapter(cards);
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 1920);
        return (CourseViewHolder) parent.findViewHolderForAdapterPosition(0);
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
