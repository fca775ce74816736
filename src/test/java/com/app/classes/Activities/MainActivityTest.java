package com.app.classes.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.classes.Models.Book;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeOpensWithItsDrawerAndListsTheUsersProductsFromTheDatabase() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(home.findViewById(R.id.drawer_layout) instanceof DrawerLayout);

        DatabaseHelper store = new DatabaseHelper(home);
        for (long user : new long[]{7, 7, 8}) {
            Book book = new Book();
            book.setUserId(user);
            store.insertBook(book);
        }
        home.userId = 7;
        home.refreshCourses();
        RecyclerView list = home.findViewById(R.id.recyclerViewForCategories);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
