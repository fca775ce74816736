/*
 * Checks DatabaseHelper's queries against rows each test writes, either through the helper's own
 * insert methods or with raw SQL on its writable database. The assertions therefore fix which
 * tables and columns each query reads and how it combines them. Most expected numbers follow
 * directly from the inserted values, such as a sum of session numbers or of recorded times. The
 * last test runs the three column checks twice in a row and then selects each column they add; a
 * SELECT on a column that does not exist throws, so those queries are the check.
 */
package com.hj.classes.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hj.classes.Models.Book;
import com.hj.classes.Network.MediaItem2;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    /**
     * JUnit builds a new test class instance for every test method, so each test gets its own
     * helper.
     */
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void storedNotificationAndProductReadBack() {
        MediaItem2 n = new MediaItem2();
        n.setId("7");
        n.setSubject("Exam");
        n.setAuthor("Admin");
        db.insertTask(n);
        // The id "7" is read back as the int position 7, and the author as the title, so a change
        // to either column mapping breaks these assertions.
        MediaItem2 back = db.loadItems()[0];
        assertEquals(7, back.getPosition());
        assertEquals("Exam", back.getSubject());
        assertEquals("Admin", back.getTitle());
        // One stored notification gives a badge count of 1.
        assertEquals(1, db.getBadgeCount());

        Book b = new Book();
        b.setUserId(5);
        b.setProductCode(42);
        b.setSerialKey("K-1");
        db.insertBook(b);
        // The product has no valid_to and the email filter is null, yet the filtered query for
        // user 5 still returns it with its code and key.
        Book p = db.queryItemsFiltered(5, "2026-01-01", null).get(0);
        assertEquals(42, p.getProductCode());
        assertEquals("K-1", p.getSerialKey());
    }

    @Test
    public void viewLimitsComeFromStoredRows() {
        SQLiteDatabase w = db.getWritableDatabase();
        // Columns are user 1, content 2, product 3, licence 4, serial "S", view limit 10, item 9
        // and extra views 3.
        w.execSQL("INSERT INTO permitted_contents (user_id, content_id, product_id, license_id, serial_key, view_limit, item_id, extra_views)"
                + " VALUES (?,?,?,?,?,?,?,?)", new Object[]{1, 2, 3, 4, "S", 10, 9, 3});
        for (int used : new int[]{2, 5}) {
            w.execSQL("INSERT INTO usage_details (item_id, course_id, category_id, profile_id, user_id, session_number) VALUES (?,?,?,?,?,?)",
                    new Object[]{9, 2, 3, 4, 1, used});
        }
        // The limit lookup must match all five keys: serial "S" gives 10, while "other" finds no
        // row and gives 0.
        assertEquals(10, db.getAllowedViews(1, 2, 3, 4, "S"));
        assertEquals(0, db.getViewLimit(1, 2, 3, 4, "other"));
        assertEquals(3, db.getExtraViews(9, 2, 3, 4, 1));
        // The count is the sum of the two session numbers, 2 + 5 = 7, and user 99, who has no
        // usage rows, gives 0.
        assertEquals(7, db.getViewCount(9, 2, 3, 4, 1));
        assertEquals(0, db.getUsedViews(9, 2, 3, 4, 99));
    }

    @Test
    public void productListFiltersByUserDateAndEmail() {
        SQLiteDatabase w = db.getWritableDatabase();
        Object[][] rows = {{1, 1, "2030-01-01", "a@x"}, {2, 1, "2020-01-01", "a@x"}, {3, 1, "", "b@x"}, {4, 2, "2030-01-01", "a@x"}};
        for (Object[] r : rows) {
            w.execSQL("INSERT INTO products (product_id, user_id, valid_to, owner_email) VALUES (?,?,?,?)", r);
        }
        // For user 1 after 2025-06-01 with a@x, only product 1 (valid to 2030) remains; product 2
        // expired in 2020, product 3 is for b@x, product 4 is user 2's.
        assertEquals(1, db.queryItemsFiltered(1, "2025-06-01", "a@x").size());
        assertEquals(1, db.queryItemsFiltered(1, "2025-06-01", "a@x").get(0).getProductCode());
        // Moving the date back to 2019 lets product 2 through as well, giving 2.
        assertEquals(2, db.queryItemsFiltered(1, "2019-01-01", "a@x").size());
        // The first argument is a user id: 3 is only a product id here, so nothing matches.
        assertEquals(0, db.queryItemsFiltered(3, "2019-01-01", "a@x").size());
    }

    @Test
    public void eachImportedCourseIsReportedForCompletionOnce() throws Exception {
        JSONArray courses = new JSONArray("[{\"\":\"7\"},{\"\":\"7\"}]");
        db.importFromJson(courses);
        // the list is imported again on every visit of the home screen: it replaces the user's products
        db.importFromJson(courses);
        // Two courses imported twice give two rows, not four, since the second import replaces the
        // first.
        assertEquals(2, db.queryItems3(7, "", "7").size());
        assertEquals("7", db.queryItems3(7, "", "7").get(1).getSourceRef());
    }

    @Test
    public void finishedAttemptsUseUpTheAllowedOnesAndReportsShowTheLatestAnswers() {
        SQLiteDatabase w = db.getWritableDatabase();
        w.execSQL("INSERT INTO exam_questions (exam_id, user_id, section_id, question_no, attempts_allowed) VALUES (3, 4, 1, 1, 2)");
        // a section keeps one result row, which the second attempt took over
        w.execSQL("INSERT INTO exam_results (exam_id, user_id, section_id, attempt_no, status) VALUES (3, 4, 1, 2, 2)");
        for (int attempt = 1; attempt <= 2; attempt++) {
            w.execSQL("INSERT INTO exam_answers (exam_id, user_id, section_id, question_no, attempt_no, choice) VALUES (3, 4, 1, 1, ?, ?)",
                    new Object[]{attempt, attempt + 1});
        }
        // Two attempts are allowed and the section's result row stands at attempt 2, so both
        // lookups give 0.
        assertEquals(0, db.findIntByTwoColumns(3, 4));
        assertEquals(0, db.queryColumnValue(3, 4, 1));
        // Two answer rows for the same question give one question, whose selected option is 3, the
        // choice from attempt 2.
        assertEquals(1, db.getExamQuestions(1, 3, 4).length);
        assertEquals(3, db.getExamQuestions(1, 3, 4)[0].getSelectedOption());
    }

    @Test
    public void completionCountsTheRecordedTimeWhenItPassesTheLastPosition() {
        SQLiteDatabase w = db.getWritableDatabase();
        for (int spent : new int[]{30, 20}) {
            w.execSQL("INSERT INTO usage_totals (category_id, module_id, time_spent) VALUES (8, 9, ?)", new Object[]{spent});
        }
        // The two rows add up to 30 + 20 = 50, past the 10 passed as the second argument, and that
        // recorded sum is the result.
        assertEquals(50, db.computeCompletion(8, 10, 9), 0);
    }

    @Test
    public void startupMigrationRunsTwice() {
        for (int i = 0; i < 2; i++) {
            // A second round of calls must not fail on columns the first round already added.
            db.ensureFirstColumn();
            db.ensureColumnTwo();
            db.ensureColumn();
        }
        // Each SELECT names a column one of the calls adds, so the query throws if that column is
        // missing; usage_logs is empty, hence 0 rows.
        Cursor c = db.getReadableDatabase().rawQuery("SELECT device_key FROM usage_logs", null);
        assertEquals(0, c.getCount());
        c.close();
        c = db.getReadableDatabase().rawQuery("SELECT download_status FROM contents", null);
        c.close();
        db.getReadableDatabase().rawQuery("SELECT allowed_devices FROM products", null).close();
    }
}
