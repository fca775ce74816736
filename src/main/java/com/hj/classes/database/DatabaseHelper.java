/*
 * SQLite store of the app: one database file at version 1 holding the 27 tables created from
 * SCHEMA, with public read and write methods used by many screens. The public methods build on a
 * small set of helpers. values turns name/value pairs into ContentValues, args turns bind values
 * into strings, rows maps each cursor row through a RowReader, and longFor, doubleFor and
 * stringFor read the first column of the first row. Many public methods are aliases that forward
 * to one query, or copy the same columns into different setters of the model classes. Upserts run
 * an update first and insert only when no row changed.
 */
package com.hj.classes.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hj.classes.Models.Account;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.Booking;
import com.hj.classes.Models.BookingItem;
import com.hj.classes.Models.CaptionEntry;
import com.hj.classes.Models.CaptionStat;
import com.hj.classes.Models.ChapterInfo;
import com.hj.classes.Models.ContentInfo;
import com.hj.classes.Models.ContentItem;
import com.hj.classes.Models.ContentModel;
import com.hj.classes.Models.DownloadItem;
import com.hj.classes.Models.DownloadRecord;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Models.InstanceRecord;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.LinkEntry;
import com.hj.classes.Models.MediaData;
import com.hj.classes.Models.MediaEntry;
import com.hj.classes.Models.MediaInfo;
import com.hj.classes.Models.MediaOption;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.MediaTrack;
import com.hj.classes.Models.Message2;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Models.OfflineRecord;
import com.hj.classes.Models.OrderDetails;
import com.hj.classes.Models.PlayData;
import com.hj.classes.Models.PlayLogRecord;
import com.hj.classes.Models.PlaybackMetrics;
import com.hj.classes.Models.PositionRecord;
import com.hj.classes.Models.ProfileRecord;
import com.hj.classes.Models.ProgressRecord;
import com.hj.classes.Models.QueryMessage;
import com.hj.classes.Models.RatingDao;
import com.hj.classes.Models.Record;
import com.hj.classes.Models.RegisteredDevice;
import com.hj.classes.Models.ReportEntry;
import com.hj.classes.Models.ResumeContent;
import com.hj.classes.Models.RioLiveSettings;
import com.hj.classes.Models.SearchEntry;
import com.hj.classes.Models.SegmentRecord;
import com.hj.classes.Models.SessionInfo;
import com.hj.classes.Models.SessionRecord;
import com.hj.classes.Models.SessionState;
import com.hj.classes.Models.SessionTotal;
import com.hj.classes.Models.SettingsRecord;
import com.hj.classes.Models.Slot;
import com.hj.classes.Models.SubscriptionPlan;
import com.hj.classes.Models.TimeRecord;
import com.hj.classes.Models.Timing;
import com.hj.classes.Models.TrackTags;
import com.hj.classes.Models.UsageStats;
import com.hj.classes.Models.UserProfile;
import com.hj.classes.Models.WatchEntry;
import com.hj.classes.Models.WatchStats;
import com.hj.classes.Models.WatchTimeData;
import com.hj.classes.ModuleDownload.DownloadStore2;
import com.hj.classes.Network.MediaItem2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * File name handed to SQLiteOpenHelper. Changing it makes the app open a new, empty database
     * instead of migrating the existing file, because nothing here copies rows between files.
     */
    static final String DATABASE_NAME = "learning_app.db";
    /**
     * Version 1. Any higher value makes SQLiteOpenHelper call onUpgrade on the next open, and
     * onUpgrade drops every table and recreates SCHEMA, which discards all stored rows.
     */
    static final int DATABASE_VERSION = 1;

    /**
     * Table names are spliced into SQL text throughout the class and listed again in TABLES and
     * SCHEMA. A new table must be added to both arrays, because onUpgrade drops only the tables
     * TABLES names and then re-runs every CREATE in SCHEMA.
     */
    static final String TABLE_USERS = "users";
    static final String TABLE_USER_RECORDS = "user_records";
    static final String TABLE_USER_ITEMS = "user_items";
    static final String TABLE_PRODUCTS = "products";
    static final String TABLE_DEVICE_SLOTS = "device_slots";
    static final String TABLE_PERMITTED_CONTENTS = "permitted_contents";
    static final String TABLE_MODULES = "modules";
    static final String TABLE_CONTENTS = "contents";
    static final String TABLE_SYNC_STATE = "sync_state";
    static final String TABLE_LIVE_SETTINGS = "live_settings";
    static final String TABLE_USAGE_DETAILS = "usage_details";
    static final String TABLE_USAGE_TOTALS = "usage_totals";
    static final String TABLE_USAGE_LOGS = "usage_logs";
    static final String TABLE_QUERIES = "content_queries";
    static final String TABLE_TAGS = "content_tags";
    static final String TABLE_RATINGS = "content_ratings";
    static final String TABLE_RESUME = "resume_points";
    static final String TABLE_NOTIFICATIONS = "notifications";
    static final String TABLE_LIVE_SESSIONS = "live_sessions";
    static final String TABLE_SESSION_INFO = "session_info";
    static final String TABLE_EXAMS = "exams";
    static final String TABLE_EXAM_SECTIONS = "exam_sections";
    static final String TABLE_QUESTIONS = "exam_questions";
    static final String TABLE_ANSWERS = "exam_answers";
    static final String TABLE_EXAM_RESULTS = "exam_results";
    static final String TABLE_EXAM_PAPERS = "exam_papers";
    static final String TABLE_THEORY_ATTEMPTS = "theory_attempts";

    public DatabaseHelper(Context context) {
        // No cursor factory is passed, and nothing is opened here. SQLiteOpenHelper opens or
        // creates the file, running onCreate or onUpgrade as needed, on the first
        // getReadableDatabase or getWritableDatabase call that one of the helpers below makes.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creates the tables in SCHEMA order. The statements have no IF NOT EXISTS, so this
        // succeeds only on a database with none of the tables. That holds when SQLiteOpenHelper
        // first creates the file, and again right after onUpgrade has dropped everything.
        for (String statement : SCHEMA) {
            db.execSQL(statement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops each table named in TABLES, skipping any that do not exist thanks to IF EXISTS,
        // then rebuilds from SCHEMA. A table that SCHEMA creates but TABLES leaves out would
        // survive the drop and make its CREATE fail, which aborts the upgrade.
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    // ----- shared helpers -----

    interface RowReader<T> {
        /**
         * Maps the row the cursor is currently on to one result. rows has already advanced the
         * cursor before calling, so an implementation reads columns by index and must not move the
         * cursor itself.
         */
        T read(Cursor c);
    }

    static String[] args(Object... values) {
        // Turns bind values into the String[] that rawQuery, update and delete take. A null
        // becomes the empty string, not SQL NULL, so it can match only columns holding ''.
        // Example: args(5L, null, "ab") gives {"5", "", "ab"}. A NUMERIC column compared with "5"
        // still matches a stored 5, because SQLite applies the column's affinity to the bound
        // text.
        String[] out = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = values[i] == null ? "" : String.valueOf(values[i]);
        }
        return out;
    }

    static ContentValues values(Object... pairs) {
        // Builds ContentValues from alternating column names and values. Double and Float are
        // stored as double, every other Number as long (int 3 and long 3 both become 3L), Boolean
        // as 1 or 0, null as SQL NULL, and any other object as its toString(). Keys must be
        // Strings, and the list must have even length: an odd count throws
        // ArrayIndexOutOfBoundsException when the missing value is read.
        ContentValues cv = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object v = pairs[i + 1];
            if (v == null) {
                cv.putNull(key);
            } else if (v instanceof Double || v instanceof Float) {
                cv.put(key, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                cv.put(key, ((Number) v).longValue());
            } else if (v instanceof Boolean) {
                cv.put(key, (Boolean) v ? 1 : 0);
            } else {
                cv.put(key, v.toString());
            }
        }
        return cv;
    }

    <T> ArrayList<T> rows(String sql, RowReader<T> reader, Object... params) {
        // Runs a read query with args(params) as bindings and returns one reader result per row,
        // in the order the cursor yields them. An empty result gives an empty list, never null.
        // The finally block closes the cursor even if the reader throws.
        ArrayList<T> list = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery(sql, args(params));
        try {
            while (c.moveToNext()) {
                list.add(reader.read(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    long longFor(String sql, Object... params) {
        // Reads column 0 of the first row as a long. An empty result and a NULL value both give 0,
        // so a caller cannot tell a stored 0 from a missing row. For example, SELECT
        // MAX(attempt_no) over no matching rows returns one NULL row, and that comes back as 0.
        // Rows beyond the first are ignored.
        Cursor c = getReadableDatabase().rawQuery(sql, args(params));
        try {
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    int intFor(String sql, Object... params) {
        // Plain narrowing cast of longFor's result, so the same 0 rules apply and large values
        // wrap instead of clamping: a stored 4294967297 becomes 1.
        return (int) longFor(sql, params);
    }

    double doubleFor(String sql, Object... params) {
        // Same rules as longFor, read as a double: no row or NULL gives 0.0. The SUM and CAST(...
        // AS REAL) queries below pass through here, so their COALESCE only matters when the caller
        // needs 0 inside the SQL itself.
        Cursor c = getReadableDatabase().rawQuery(sql, args(params));
        try {
            return c.moveToFirst() && !c.isNull(0) ? c.getDouble(0) : 0;
        } finally {
            c.close();
        }
    }

    String stringFor(String sql, Object... params) {
        // Unlike the numeric readers, this keeps NULL: a NULL column and an empty result both
        // return null. That is why several public wrappers replace null with "" before returning.
        // Numbers stored in the column come back as their text form.
        Cursor c = getReadableDatabase().rawQuery(sql, args(params));
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    long count(String table, String where, Object... params) {
        // The where text is concatenated into the statement, so it must be a complete condition.
        // Callers that want every row pass the always-true "1=1". COUNT(*) is never NULL, so an
        // empty table or no match gives 0.
        return longFor("SELECT COUNT(*) FROM " + table + " WHERE " + where, params);
    }

    long insert(String table, ContentValues cv) {
        // Returns the new row id. SQLiteDatabase.insert logs a failure and returns -1 instead of
        // throwing, so a constraint or schema error shows up only as that value.
        return getWritableDatabase().insert(table, null, cv);
    }

    int update(String table, ContentValues cv, String where, Object... params) {
        // Returns how many rows changed. markSync, saveResult, saveQuery,
        // saveSyncState(DownloadTask), savePlayerSummary and savePlayerTotals insert only when
        // this is 0. A null where updates every row of the table, as save(MediaInfo) does.
        return getWritableDatabase().update(table, cv, where, args(params));
    }

    int delete(String table, String where, Object... params) {
        // A null where deletes every row; clearTasks and clearNotifications use this to empty the
        // notifications table in one statement.
        return getWritableDatabase().delete(table, where, args(params));
    }

    void execute(String sql, Object... params) {
        // Passes params straight to execSQL's Object[] overload instead of through args. A null
        // here therefore binds SQL NULL, and numbers bind as numbers. It returns nothing, so the
        // caller cannot see how many rows changed.
        getWritableDatabase().execSQL(sql, params);
    }

    void ensureColumn(String table, String column, String type) {
        Cursor c = getReadableDatabase().rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (c.moveToNext()) {
                if (column.equals(c.getString(1))) {
                    return;
                }
            }
        } finally {
            c.close();
        }
        getWritableDatabase().execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " " + type);
    }

    // first value that is set (callers fill different fields of the same model)
    static Object any(Object... candidates) {
        // Returns the first candidate that isSet accepts, else the last candidate unchanged.
        // Examples: any(null, "", 7L) is 7L, any(0L, 5) is 5, any(0L, null) is null, any(0L, 0) is
        // the Integer 0. Because 0 counts as unset, a real zero in an earlier candidate is passed
        // over for a later non-zero one. Calling it with no arguments throws
        // ArrayIndexOutOfBoundsException.
        for (Object v : candidates) {
            if (isSet(v)) {
                return v;
            }
        }
        return candidates[candidates.length - 1];
    }

    static boolean isSet(Object v) {
        // Unset means null, equal to the String "", or a Number whose double value is exactly 0
        // (this covers 0, 0L, 0.0 and -0.0). Boolean false, the text "0" and NaN all count as set.
        return v != null && !"".equals(v) && !(v instanceof Number && ((Number) v).doubleValue() == 0);
    }

    // ----- start-up column migration (databases created by earlier builds) -----

    public void ensureFirstColumn() {
        ensureColumn(TABLE_USAGE_LOGS, "device_key", "TEXT");
    }

    public void ensureColumnTwo() {
        ensureColumn(TABLE_PRODUCTS, "allowed_devices", "TEXT");
    }

    public void ensureColumn() {
        ensureColumn(TABLE_CONTENTS, "download_status", "INTEGER DEFAULT 0");
    }

    // ----- users -----

    ContentValues userValues(MediaInfo u) {
        // Maps a MediaInfo to a users row. Several columns take the first set value among
        // alternative getters through any. For example, user_id is getUserId unless that is null
        // or 0, then getAccountId, then getBatchId, so a model filled through any of those getters
        // lands in the same column. The other columns copy one getter each, null included.
        return values("user_id", any(u.getUserId(), u.getAccountId(), u.getBatchId()),
                "name", any(u.getFullName(), u.getAccountName(), u.getName()),
                "user_name", u.getUserName(),
                "email", any(u.getEmail(), u.getAccountEmail(), u.getEmailId()),
                "mobile", any(u.getMobile(), u.getAccountPhone(), u.getMobileNo()),
                "status", u.getStatus(), "logged_in", u.getLoggedIn(),
                "created_at", any(u.getAccountCreation(), u.getCreatedOn()),
                "two_factor", u.getTwoFactorEnabled(), "email_confirmed", u.getEmailConfirmed(),
                "token", u.getToken(), "auth_key", u.getAuthKey(), "fcm_token", u.getFcmToken(),
                "device_token", u.getDeviceToken(), "secondary_id", u.getSecondaryId(),
                "updated_flag", u.getUpdatedFlag(), "device_flag", u.getDeviceFlag(),
                "location", u.getLocation(), "verified", u.getVerified(), "type_id", u.getTypeId(),
                "sub_id", u.getSubId(), "notify", u.getNotify(), "after_activation", u.getAfterActivation(),
                "profile_picture", u.getProfilePicture());
    }

    MediaInfo[] usersById(long userId) {
        // Reads back only user_id, name and email from the users rows with that user_id; every
        // other column that userValues writes stays unset on the returned objects. user_id is not
        // unique in the schema, so inserting the same user twice makes this return two entries. An
        // unknown id gives an empty array.
        return rows("SELECT user_id, name, email FROM " + TABLE_USERS + " WHERE user_id=?", c -> {
            MediaInfo u = new MediaInfo();
            u.setUserId(c.getLong(0));
            u.setName(c.getString(1));
            u.setEmail(c.getString(2));
            return u;
        }, userId).toArray(new MediaInfo[0]);
    }

    public long longForQueryById(long userId) {
        // Number of users rows carrying this user_id. A result of 0 means updateUser would match
        // nothing for that id. getUser, getUsersById and findMediaInfoById all return the same
        // three-column read.
        return count(TABLE_USERS, "user_id=?", userId);
    }

    public MediaInfo[] getUser(long accountId) {
        return usersById(accountId);
    }

    public MediaInfo[] getUsersById(long userId) {
        return usersById(userId);
    }

    public MediaInfo[] findMediaInfoById(long userId) {
        return usersById(userId);
    }

    public void insertUser(MediaInfo user) {
        // Plain insert with no existence check, the same as insertMediaInfo: a second call for the
        // same user adds a second row, and later reads return both.
        insert(TABLE_USERS, userValues(user));
    }

    public void insertMediaInfo(MediaInfo user) {
        insert(TABLE_USERS, userValues(user));
    }

    public void updateUser(MediaInfo user) {
        // Updates by the user_id that userValues resolved, which may come from getAccountId or
        // getBatchId when getUserId is 0, so the key and the written value agree. If user_id
        // resolved to null, getAsLong returns null, args binds it as "", and no row matches.
        // updateEntry(MediaInfo) forwards here.
        ContentValues cv = userValues(user);
        update(TABLE_USERS, cv, "user_id=?", cv.getAsLong("user_id"));
    }

    public void updateEntry(MediaInfo user) {
        updateUser(user);
    }

    // logout: the session end time of the signed-in user
    public void save(MediaInfo logout) {
        // The null where clause writes last_logout into every users row, not only one user's row.
        // The value is whatever getValue returns, stored as text or as a number according to its
        // type.
        update(TABLE_USERS, values("last_logout", logout.getValue()), null);
    }

    // ----- account and activation records -----

    public long insertRecord(Record r) {
        // Inserts one user_records row and returns its row id, or -1 on failure. status falls back
        // from getStatus to getStatusId, and type from getType to getTypeId, when the first is
        // null or 0; every other column copies one getter. findRecord and updateRecord locate the
        // row by course_id, update_time, user_id and start_time.
        return insert(TABLE_USER_RECORDS, values("course_id", r.getCourseId(), "user_id", r.getUserId(),
                "update_time", r.getUpdateTimeStamp(), "start_time", r.getStartTimeStamp(), "status", any(r.getStatus(), r.getStatusId()),
                "caption", r.getCaption(), "bookmark_page", r.getBookmarkPageNumber(), "bookmark_note", r.getBookmarkNote(),
                "two_factor", r.getTwoFactorEnabled(), "search_note", r.getSearchNote(), "search_id", r.getSearchId(),
                "search_text", r.getSearchText(), "finished", r.getFinished(), "search_key", r.getSearchKey(),
                "search_page", r.getSearchPageNumber(), "search_page_label", r.getSearchPageLabel(), "deleted", r.getDeleted(),
                "search_item", r.getSearchItem(), "search_number", r.getSearchNumber(), "search_number_label", r.getSearchNumberLabel(),
                "archived", r.getArchived(), "sentence_no", r.getSentenceNo(), "item_number", r.getItemNumber(),
                "item_text", r.getItemText(), "bookmarked", r.getBookmarked(),
                "secondary_id", r.getSecondaryId(), "record_time", r.getTime(), "email", r.getEmail(),
                "type", any(r.getType(), r.getTypeId()), "encrypted_data", r.getEncryptedData(), "flag", r.getFlag(),
                "device_details_id", r.getDeviceDetailsId(), "login_id", r.getLoginId(), "batch_id", r.getBatchId(),
                "library_id", r.getLibraryId(), "device_id", r.getDeviceId(), "device_details", r.getDeviceDetails()));
    }

    public long findRecord(int courseId, long updateTime, long userId, long startTime) {
        // Returns the _id of a row matching all four key values, or 0 when none matches, because
        // longFor maps an empty result to 0. AUTOINCREMENT ids start at 1, so 0 is never a real
        // id. If several rows match, the first row the cursor returns wins.
        return longFor("SELECT _id FROM " + TABLE_USER_RECORDS + " WHERE course_id=? AND update_time=? AND user_id=? AND start_time=?",
                courseId, updateTime, userId, startTime);
    }

    public void updateRecord(Record r) {
        // Rewrites the mutable columns of every row matching the four-part key that insertRecord
        // wrote. status here comes from getStatus alone. The key columns, the identity columns
        // (type, email, device, login, batch and library ids) and encrypted_data keep their stored
        // values.
        update(TABLE_USER_RECORDS, values("status", r.getStatus(), "caption", r.getCaption(),
                        "bookmark_page", r.getBookmarkPageNumber(), "bookmark_note", r.getBookmarkNote(), "two_factor", r.getTwoFactorEnabled(),
                        "search_note", r.getSearchNote(), "search_id", r.getSearchId(), "search_text", r.getSearchText(),
                        "finished", r.getFinished(), "search_key", r.getSearchKey(), "search_page", r.getSearchPageNumber(),
                        "search_page_label", r.getSearchPageLabel(), "deleted", r.getDeleted(), "search_item", r.getSearchItem(),
                        "search_number", r.getSearchNumber(), "search_number_label", r.getSearchNumberLabel(), "archived", r.getArchived(),
                        "sentence_no", r.getSentenceNo(), "item_number", r.getItemNumber(), "item_text", r.getItemText(),
                        "bookmarked", r.getBookmarked()),
                "course_id=? AND update_time=? AND user_id=? AND start_time=?",
                r.getCourseId(), r.getUpdateTimeStamp(), r.getUserId(), r.getStartTimeStamp());
    }

    // before a fresh import every record of the user is marked with the given status
    public void markRecords(Record r) {
        // One update over all of the user's rows, whatever their course or timestamps. Only the
        // status column changes; the other columns, and the rows of other users, stay as they are.
        update(TABLE_USER_RECORDS, values("status", r.getStatus()), "user_id=?", r.getUserId());
    }

    // ----- device / player items of the profile -----

    public long getItemCount(long contributorId, long playerTypeId, long sortOrder, long versionId, long subjectId) {
        // Counts user_items rows matching all five key columns. insertItem adds a row, and
        // updateItem rewrites every column of the rows with the same five values, so a count of 0
        // means updateItem would change nothing.
        return count(TABLE_USER_ITEMS, "contributor_id=? AND player_type_id=? AND sort_order=? AND version_id=? AND subject_id=?",
                contributorId, playerTypeId, sortOrder, versionId, subjectId);
    }

    ContentValues userItemValues(ItemMeta m) {
        // All thirteen columns of a user_items row, including the five key columns. updateItem
        // therefore rewrites the key too, with the same values it matched on.
        return values("course_id", m.getCourseId(), "subject_id", m.getSubjectId(), "version_id", m.getVersionId(),
                "contributor_id", m.getContributorId(), "player_type_id", m.getPlayerTypeId(), "sort_order", m.getSortOrder(),
                "topic_id", m.getTopicId(), "year", m.getYear(), "circuit_id", m.getCircuitId(), "latitude", m.getLatitude(),
                "device_details", m.getDeviceDetails(), "additional_info", m.getAdditionalInfo(), "item_name", m.getItemName());
    }

    public void insertItem(ItemMeta m) {
        insert(TABLE_USER_ITEMS, userItemValues(m));
    }

    public void updateItem(ItemMeta m) {
        update(TABLE_USER_ITEMS, userItemValues(m), "contributor_id=? AND player_type_id=? AND sort_order=? AND version_id=? AND subject_id=?",
                m.getContributorId(), m.getPlayerTypeId(), m.getSortOrder(), m.getVersionId(), m.getSubjectId());
    }

    // ----- notifications -----

    ContentValues notificationValues(MediaItem2 n) {
        // Maps a MediaItem2 onto a notifications row with some cross-named pairs: title takes
        // getAuthor, message takes getDate, file_count takes getCount and is_read takes getIndex.
        // loadItems later copies title into setTitle and setDetailText, and message into setNote
        // and setMessageText.
        return values("notification_id", n.getId(), "subject", n.getSubject(), "title", n.getAuthor(),
                "message", n.getDate(), "created_date", n.getCreatedDate(), "thumbnail", n.getThumbnail(),
                "category", n.getCategory(), "file_count", n.getCount(), "is_read", n.getIndex());
    }

    public void insertTask(MediaItem2 n) {
        // insertTask and insertNotification are identical. Neither checks for an existing
        // notification_id, so receiving the same notification twice stores two rows, and both show
        // up in loadItems and the counts.
        insert(TABLE_NOTIFICATIONS, notificationValues(n));
    }

    public void insertNotification(MediaItem2 n) {
        insert(TABLE_NOTIFICATIONS, notificationValues(n));
    }

    public long taskCount() {
        // Total number of notification rows, counted through the always-true where.
        // getNotificationCount and getCount run exactly the same count.
        return count(TABLE_NOTIFICATIONS, "1=1");
    }

    public long getNotificationCount() {
        return count(TABLE_NOTIFICATIONS, "1=1");
    }

    public void clearTasks() {
        // The null where deletes every notification row, read or not; clearNotifications runs the
        // same statement.
        delete(TABLE_NOTIFICATIONS, null);
    }

    public void clearNotifications() {
        delete(TABLE_NOTIFICATIONS, null);
    }

    public long queryCount() {
        // Counts rows whose is_read is 0; getBadgeCount is the same count. is_read holds whatever
        // getIndex returned at insert time. A NULL is_read is not counted, because NULL=0 is not
        // true.
        return count(TABLE_NOTIFICATIONS, "is_read=0");
    }

    public long getBadgeCount() {
        return count(TABLE_NOTIFICATIONS, "is_read=0");
    }

    // all stored notifications are marked with the read flag of the model
    public void saveItem(MediaItem2 n) {
        // Sets is_read to the model's index on every row whose is_read differs from it. Example:
        // with getIndex() equal to 1, every row at 0 becomes 1. Rows with a NULL is_read stay
        // unchanged, because NULL<>1 is not true.
        update(TABLE_NOTIFICATIONS, values("is_read", n.getIndex()), "is_read<>?", n.getIndex());
    }

    public MediaItem2[] loadItems() {
        // Rows come back by descending _id, so the newest insert is first. notification_id goes
        // into setPosition. Column 2 (category) fills both setCategory and setTeacherUrl, and
        // thumbnail fills setUrl. created_date is copied into setDuration.
        return rows("SELECT notification_id, subject, category, thumbnail, created_date, title, message, file_count FROM " + TABLE_NOTIFICATIONS
                + " ORDER BY _id DESC", c -> {
            MediaItem2 n = new MediaItem2();
            n.setPosition(c.getInt(0));
            n.setSubject(c.getString(1));
            n.setCategory(c.getString(2));
            n.setTeacherUrl(c.getString(2));
            n.setUrl(c.getString(3));
            n.setDuration(c.getString(4));
            n.setTitle(c.getString(5));
            n.setDetailText(c.getString(5));
            n.setNote(c.getString(6));
            n.setMessageText(c.getString(6));
            n.setCount(c.getInt(7));
            return n;
        }).toArray(new MediaItem2[0]);
    }

    // ids (from the stored list, or all when none is stored) of notifications not yet read
    public List<Integer> parseIdList(String ids) {
        // Starts from all unread notification ids. With no list (null or blank text) those are
        // returned as they are. Otherwise the text is split on runs of non-digits, and each piece
        // that is an unread id is kept, in the caller's order and with repeats. Example: "3, 7;3"
        // with unread {3, 9} gives [3, 3]. A piece beyond int range throws NumberFormatException.
        ArrayList<Integer> unread = rows("SELECT notification_id FROM " + TABLE_NOTIFICATIONS + " WHERE is_read=0",
                c -> c.getInt(0));
        if (ids == null || ids.trim().isEmpty()) {
            return unread;
        }
        ArrayList<Integer> out = new ArrayList<>();
        for (String part : ids.split("\\D+")) {
            if (!part.isEmpty() && unread.contains(Integer.valueOf(part))) {
                out.add(Integer.valueOf(part));
            }
        }
        return out;
    }

    // ----- content usage: one summary row per content and user (usage_details) -----

    public int countRows(long categoryId, long courseId, long userId, long profileId) {
        // Counts usage_details summary rows for one category, course, user and profile.
        // insertEntry(MetricsRecord) creates such a row, so 0 means that combination has no
        // summary yet.
        return (int) count(TABLE_USAGE_DETAILS, "category_id=? AND course_id=? AND user_id=? AND profile_id=?",
                categoryId, courseId, userId, profileId);
    }

    public void insertEntry(MetricsRecord r) {
        // Writes a full summary row with sync_status 0. That is the value the PENDING_DETAILS
        // readers select as waiting for upload, until clearAll sets it to 1.
        insert(TABLE_USAGE_DETAILS, values("title", r.getTitle(), "subtitle", r.getSubtitle(), "tag", r.getTag(),
                "elapsed", r.getElapsed(), "score", r.getScore(), "status", r.getStatus(), "notes", r.getNotes(),
                "course_id", r.getCourseId(), "profile_id", r.getProfileId(), "user_id", r.getUserId(),
                "device_id", r.getDeviceId(), "record_id", r.getRecordId(), "session_number", r.getSessionNumber(),
                "ratio", r.getRatio(), "time_spent", r.getTimeSpent(), "offset_value", r.getOffsetValue(),
                "note", r.getNote(), "created_at", r.getCreatedAt(), "session_id", r.getSessionId(),
                "version", r.getVersion(), "item_id", r.getItemId(), "updated", r.getUpdated(),
                "category_id", r.getCategoryId(), "started_at", r.getStartedAt(), "sync_status", 0));
    }

    public int getIntByNameKeys(long categoryId, long courseId, long userId, String deviceId) {
        // Returns session_number of the most recently inserted row (highest _id) for this
        // category, course, user and device text. It is 0 when no row exists, so adding 1 to the
        // result gives 1 for a first opening.
        return intFor("SELECT session_number FROM " + TABLE_USAGE_DETAILS
                + " WHERE category_id=? AND course_id=? AND user_id=? AND device_id=? ORDER BY _id DESC LIMIT 1",
                categoryId, courseId, userId, deviceId);
    }

    // a new opening of the content: next session number, pending upload again
    public void insertMetrics(MetricsRecord r) {
        // Only updates existing rows. It rewrites session_number, timestamp, record_id, item_id,
        // updated and device_id on the summary rows matching category, course, profile and the
        // model's getUpdatedBy as user_id. sync_status goes back to 0 so the row is uploaded
        // again. When no row matches, nothing is created.
        update(TABLE_USAGE_DETAILS, values("session_number", r.getSessionNumber(), "timestamp", r.getTimestamp(),
                        "record_id", r.getRecordId(), "item_id", r.getItemId(), "updated", r.getUpdated(),
                        "device_id", r.getDeviceId(), "sync_status", 0),
                "category_id=? AND course_id=? AND user_id=? AND profile_id=?",
                r.getCategoryId(), r.getCourseId(), r.getUpdatedBy(), r.getProfileId());
    }

    public MetricsRecord[] queryMetricsRecords(long profileId, String deviceId, long courseId, long categoryId, long userId) {
        // Returns each matching row's time_spent as a MetricsRecord duration, one element per row.
        // An empty array means no summary row exists for that profile, device text, course,
        // category and user.
        return rows("SELECT time_spent FROM " + TABLE_USAGE_DETAILS
                + " WHERE profile_id=? AND device_id=? AND course_id=? AND category_id=? AND user_id=?", c -> {
            MetricsRecord r = new MetricsRecord();
            r.setDuration(c.getLong(0));
            return r;
        }, profileId, deviceId, courseId, categoryId, userId).toArray(new MetricsRecord[0]);
    }

    // closing the content: the summary row gets its end time, the totals row its ratio
    public void saveMetricsAndItem(MetricsRecord r, ItemMeta m) {
        // Two independent updates with no transaction around them. First, the summary row
        // (category, course, user, profile) gets ratio, timestamp, record and item ids, end_time
        // and sync_status 0. Then the usage_totals row for module, profile and user gets the
        // ItemMeta's ratio and created_at. Either update may match no row, and then nothing is
        // written to that table.
        update(TABLE_USAGE_DETAILS, values("ratio", r.getRatio(), "timestamp", r.getTimestamp(), "record_id", r.getRecordId(),
                        "item_id", r.getItemId(), "end_time", r.getEndTime(), "sync_status", 0),
                "category_id=? AND course_id=? AND user_id=? AND profile_id=?",
                r.getCategoryId(), r.getCourseId(), r.getUserId(), r.getProfileId());
        update(TABLE_USAGE_TOTALS, values("ratio", m.getRatio(), "created_at", m.getCreatedAt()),
                "module_id=? AND profile_id=? AND user_id=?", m.getModuleId(), m.getProfileId(), m.getUserId());
    }

    // summary rows waiting for upload; the three upload screens read the same nine values under their own names
    static final String PENDING_DETAILS = "SELECT record_id, course_id, session_number, offset_value, ratio, time_spent, elapsed, "
            + "started_at, end_time FROM " + TABLE_USAGE_DETAILS + " WHERE user_id=? AND sync_status=0";

    public MetricsRecord[] loadMetrics(long userId) {
        // Reads PENDING_DETAILS's nine columns in order: record_id, course_id, session_number,
        // offset_value, ratio, time_spent, elapsed, started_at and end_time. Here course_id goes
        // to setStartedAt, session_number to setEndedAt, offset_value to setDurationMs, ratio to
        // setRate and time_spent to setPositionValue. The three pending readers index the same
        // list, so changing it shifts all three.
        return rows(PENDING_DETAILS, c -> {
            MetricsRecord r = new MetricsRecord();
            r.setRecordId(c.getLong(0));
            r.setStartedAt(c.getLong(1));
            r.setEndedAt(c.getLong(2));
            r.setDurationMs(c.getLong(3));
            r.setRate(c.getDouble(4));
            r.setPositionValue(c.getLong(5));
            r.setPageNumber(c.getLong(6));
            r.setStartDate(c.getString(7));
            r.setEndDate(c.getString(8));
            return r;
        }, userId).toArray(new MetricsRecord[0]);
    }

    public MetricsRecord[] queryMetricsRecords(long userId) {
        // The same nine pending columns mapped to another set of setters: course_id to
        // setStudentId, session_number to setExamId, offset_value to setTimestamp, ratio to
        // setScore, time_spent to setDurationMs and elapsed to setAttempts. started_at and
        // end_time are TEXT columns read here with getLong.
        return rows(PENDING_DETAILS, c -> {
            MetricsRecord r = new MetricsRecord();
            r.setRecordId(c.getLong(0));
            r.setStudentId(c.getLong(1));
            r.setExamId(c.getLong(2));
            r.setTimestamp(c.getLong(3));
            r.setScore(c.getDouble(4));
            r.setDurationMs(c.getLong(5));
            r.setAttempts(c.getLong(6));
            r.setStartedAt(c.getLong(7));
            r.setEndedAt(c.getLong(8));
            return r;
        }, userId).toArray(new MetricsRecord[0]);
    }

    public MetricsRecord[] getPendingMetrics(long userId) {
        // The third mapping of the same nine columns. record_id becomes the content id and
        // course_id the module id. session_number and offset_value become the start and end
        // values. ratio, time_spent and elapsed are read as doubles for progress, watched time and
        // total time, and the two dates stay text.
        return rows(PENDING_DETAILS, c -> {
            MetricsRecord r = new MetricsRecord();
            r.setContentId(c.getLong(0));
            r.setModuleId(c.getLong(1));
            r.setStartValue(c.getLong(2));
            r.setEndValue(c.getLong(3));
            r.setProgress(c.getDouble(4));
            r.setWatchedTime(c.getDouble(5));
            r.setTotalTime(c.getDouble(6));
            r.setStartDate(c.getString(7));
            r.setEndDate(c.getString(8));
            return r;
        }, userId).toArray(new MetricsRecord[0]);
    }

    // the server accepted the uploaded summaries
    public void clearAll() {
        // Marks every pending summary row (sync_status 0) as uploaded (1), for every user at once.
        // update() and reset() call this same method.
        update(TABLE_USAGE_DETAILS, values("sync_status", 1), "sync_status=0");
    }

    // ----- time spent per content (usage_totals) -----

    public int countRows2(long categoryId, long moduleId, long userId, long profileId) {
        // Counts usage_totals rows keyed by category, module, user and profile. insertItemMeta
        // creates such a row, and saveEntry(ItemMeta) updates it by the same four columns;
        // countItemMeta forwards here.
        return (int) count(TABLE_USAGE_TOTALS, "category_id=? AND module_id=? AND user_id=? AND profile_id=?",
                categoryId, moduleId, userId, profileId);
    }

    public void insertItemMeta(ItemMeta m) {
        // Creates the per-content totals row with its time_spent, version, ratio and created_at.
        // getTimings, getTimeSpent and sumDurations add up the time_spent of these rows.
        insert(TABLE_USAGE_TOTALS, values("module_id", m.getModuleId(), "profile_id", m.getProfileId(),
                "time_spent", m.getTimeSpent(), "user_id", m.getUserId(), "category_id", m.getCategoryId(),
                "version", m.getVersion(), "ratio", m.getRatio(), "created_at", m.getCreatedAt()));
    }

    public int queryIntWhere(long moduleId, long userId, long categoryId, long profileId) {
        // Returns version of the totals row for module, user, category and profile. It is 0 when
        // no row exists or the column is NULL.
        return intFor("SELECT version FROM " + TABLE_USAGE_TOTALS
                + " WHERE module_id=? AND user_id=? AND category_id=? AND profile_id=?", moduleId, userId, categoryId, profileId);
    }

    public void saveEntry(ItemMeta m) {
        // Overwrites version, time_spent and created_at, so time_spent is replaced, not added to.
        // updateSessionTimes is the method that adds seconds to the stored value instead.
        update(TABLE_USAGE_TOTALS, values("version", m.getVersion(), "time_spent", m.getTimeSpent(), "created_at", m.getCreatedAt()),
                "category_id=? AND module_id=? AND user_id=? AND profile_id=?",
                m.getCategoryId(), m.getModuleId(), m.getUserId(), m.getProfileId());
    }

    // ----- session log rows waiting for upload (usage_logs) -----

    ContentValues logValues(MediaRecord r) {
        // Maps a MediaRecord to a usage_logs row. rate takes the first set value of six getters:
        // getRate, getAmount, getTotalTime, getWatchedTime, getTotalSeconds and getSessionSeconds.
        // elapsed likewise takes getElapsed or getElapsedTime. A record filled through any one of
        // these timer fields therefore stores its time in the same column. start_time is copied,
        // and rows with start_time 0 are the ones the pending readers treat as not yet uploaded.
        return values("update_time", r.getUpdateTime(), "length", r.getLength(), "file_id", r.getFileId(),
                "size", r.getSize(), "flags", r.getFlags(), "created_at", r.getCreatedAt(), "tag", r.getTag(),
                "rate", any(r.getRate(), r.getAmount(), r.getTotalTime(), r.getWatchedTime(), r.getTotalSeconds(), r.getSessionSeconds()),
                "start_time", r.getStartTime(), "label", r.getLabel(), "total", r.getTotal(), "note", r.getNote(),
                "duration", r.getDuration(), "author", r.getAuthor(), "offset_value", r.getOffset(), "position", r.getPosition(),
                "timestamp", r.getTimestamp(), "description", r.getDescription(), "count", r.getCount(),
                "elapsed", any(r.getElapsed(), r.getElapsedTime()), "title", r.getTitle(), "end_time", r.getEndTime(),
                "track_id", r.getTrackId(), "item_order", r.getOrder(), "item_index", r.getIndex(), "end_date", r.getEndDate(),
                "url", r.getUrl(), "stored_user_id", r.getStoredUserId());
    }

    public long insertMediaRecord(MediaRecord r) {
        // Returns the new log row's id, or -1 on failure. saveMediaRecord, saveUsageRecord,
        // saveWatchRecord, insertSessionRecord, insertRecord(MediaRecord), insertSession and
        // insertMedia(MediaRecord) write exactly the same row.
        return insert(TABLE_USAGE_LOGS, logValues(r));
    }

    // the latest open session of the content gets its total time and end date
    public void insertMediaRecordAlt(MediaRecord r) {
        // Updates only the newest log row (highest _id) matching file, duration, size, timestamp,
        // count and description, setting rate, end_date and elapsed. end_date receives getTag's
        // value. If no row matches, the subquery yields NULL, _id=NULL is never true, and nothing
        // changes.
        update(TABLE_USAGE_LOGS, values("rate", r.getRate(), "end_date", r.getTag(), "elapsed", r.getElapsed()),
                "_id=(SELECT MAX(_id) FROM " + TABLE_USAGE_LOGS
                        + " WHERE file_id=? AND duration=? AND size=? AND timestamp=? AND count=? AND description=?)",
                r.getFileId(), r.getDuration(), r.getSize(), r.getTimestamp(), r.getCount(), r.getDescription());
    }

    public MediaRecord[] queryMediaRecords(long itemId, long syncId, long userId, long courseId, long categoryId, String deviceId) {
        // Binds its six arguments, in order, to timestamp, length, duration, file_id, count and
        // description. It returns each matching row's rate in insertion order, both truncated into
        // a long duration and as the exact double amount. Example: a rate of 12.7 gives duration
        // 12 and amount 12.7.
        return rows("SELECT rate FROM " + TABLE_USAGE_LOGS
                + " WHERE timestamp=? AND length=? AND duration=? AND file_id=? AND count=? AND description=? ORDER BY _id", c -> {
            MediaRecord r = new MediaRecord();
            r.setDuration(c.getLong(0));
            r.setAmount(c.getDouble(0));
            return r;
        }, itemId, syncId, userId, courseId, categoryId, deviceId).toArray(new MediaRecord[0]);
    }

    // empty sessions (no time recorded) of the content are dropped before the totals are saved
    public void deleteRecords(long courseId, long userId, long profileId, long syncId) {
        // Deletes the content's log rows for file, duration, size and length whose elapsed and
        // start_time are both exactly 0. A NULL in either column does not equal 0, so those rows
        // are kept. dropEmptyLogs is the variant that treats NULL rate and elapsed as 0.
        delete(TABLE_USAGE_LOGS, "file_id=? AND duration=? AND size=? AND length=? AND elapsed=0 AND start_time=0",
                courseId, userId, profileId, syncId);
    }

    /**
     * Thirteen columns that pendingLog reads by position 0 to 12; callers append their own WHERE.
     * pendingLog skips _id at position 0, and queryPendingViews reads positions 9 and 12 a second
     * time.
     */
    static final String PENDING_LOGS = "SELECT _id, update_time, length, file_id, track_id, tag, size, title, duration, rate, "
            + "count, end_time, item_order FROM " + TABLE_USAGE_LOGS;

    MediaRecord pendingLog(Cursor c) {
        // Copies positions 1 to 12 into the matching MediaRecord setters, with item_order going to
        // setOrder. It reads whatever row the cursor is on and is passed to rows as a method
        // reference, so it must not move the cursor.
        MediaRecord r = new MediaRecord();
        r.setUpdateTime(c.getLong(1));
        r.setLength(c.getLong(2));
        r.setFileId(c.getLong(3));
        r.setTrackId(c.getLong(4));
        r.setTag(c.getString(5));
        r.setSize(c.getLong(6));
        r.setTitle(c.getString(7));
        r.setDuration(c.getLong(8));
        r.setRate(c.getDouble(9));
        r.setCount(c.getLong(10));
        r.setEndTime(c.getLong(11));
        r.setOrder(c.getLong(12));
        return r;
    }

    public int countUnsynced(long userId, long courseId, long profileId, String deviceId) {
        // Counts log rows with start_time 0 and then binds, in order: userId to duration, courseId
        // to file_id, profileId to size and deviceId to description. countPendingSync counts the
        // same condition with its first two arguments given in the other order.
        return (int) count(TABLE_USAGE_LOGS, "start_time=0 AND duration=? AND file_id=? AND size=? AND description=?",
                userId, courseId, profileId, deviceId);
    }

    public MediaRecord[] loadMediaRecords(int syncState, long userId, long profileId, String deviceId, long courseId) {
        // Pending rows are those whose start_time equals the syncState passed in, so passing 0
        // gives the rows not yet acknowledged. userId binds to duration, profileId to size,
        // deviceId to description and courseId to file_id.
        return rows(PENDING_LOGS + " WHERE start_time=? AND duration=? AND size=? AND description=? AND file_id=?",
                this::pendingLog, syncState, userId, profileId, deviceId, courseId).toArray(new MediaRecord[0]);
    }

    public long countPendingSync(long courseId, long userId, long profileId, String deviceId) {
        // Same count as countUnsynced, with courseId bound to file_id and userId to duration.
        return count(TABLE_USAGE_LOGS, "start_time=0 AND file_id=? AND duration=? AND size=? AND description=?",
                courseId, userId, profileId, deviceId);
    }

    public MediaRecord[] queryMediaRecords(int syncState, long courseId, long profileId, String deviceId, long userId) {
        // The same pending rows as loadMediaRecords with the method parameters in another order.
        // The bind order is start_time, file_id, size, description, duration.
        return rows(PENDING_LOGS + " WHERE start_time=? AND file_id=? AND size=? AND description=? AND duration=?",
                this::pendingLog, syncState, courseId, profileId, deviceId, userId).toArray(new MediaRecord[0]);
    }

    // the server accepted the uploaded session logs
    public void insert(MediaRecord synced) {
        // Gives every log row still at start_time 0, whoever it belongs to, the model's
        // getStartTime. If that value is 0 the rows stay pending. save(MediaRecord) and
        // saveRecord(MediaRecord) call this method.
        update(TABLE_USAGE_LOGS, values("start_time", synced.getStartTime()), "start_time=0");
    }

    public void save(MediaRecord synced) {
        insert(synced);
    }

    // ----- upload marker of the running sync (sync_state) -----

    void markSync(Object syncId, Object status, Object when) {
        // Upsert of one sync_state row keyed by sync_id. status and updated_at are updated first,
        // and only when no row matched is a new row inserted with the id. sync_id is NUMERIC, so
        // an id given as numeric text is stored as a number.
        if (update(TABLE_SYNC_STATE, values("status", status, "updated_at", when), "sync_id=?", syncId) == 0) {
            insert(TABLE_SYNC_STATE, values("sync_id", syncId, "status", status, "updated_at", when));
        }
    }

    public void updateLinks(InstanceRecord r) {
        markSync(r.getTaskId(), r.getStatus(), r.getCreated());
    }

    public void updateLinks(DownloadTask t) {
        // Each markSync argument is the first set getter of its list. The id is getGroupId, else
        // getDownloadId, getQueueId, then getLastSync. The status is getStatus or getState. The
        // time is the first of five created or start getters.
        markSync(any(t.getGroupId(), t.getDownloadId(), t.getQueueId(), t.getLastSync()), any(t.getStatus(), t.getState()),
                any(t.getCreated(), t.getCreatedTime(), t.getSource(), t.getNote(), t.getStartedAt()));
    }

    // ----- products: one licence row per user, serial key and product -----

    static final String LICENCE_KEY = "user_id=? AND serial_key=? AND product_id=?";
    /**
     * The twenty columns that product() reads by position 0 to 19. Inserting or reordering a
     * column here shifts every mapping after it in product().
     */
    static final String PRODUCT_COLUMNS = "product_id, serial_key, device_id, device_model, display_title, valid_from, valid_to, "
            + "category, item_type, item_status, item_order, sync_count, total_duration, module_id, user_id, total_marks, "
            + "obtained_marks, progress, secondary_name, institute_id";

    // a product row under every name the product screens read it by
    Book product(Cursor c) {
        // Copies each column into every setter a product screen reads. product_id goes to
        // setProductId, setProductCode, setCreated, setBookId and setSize. serial_key goes to
        // setSerialKey, setIsbn, setCode and setFileName. obtained_marks lands in setPrice and
        // progress in setScore.
        Book b = new Book();
        b.setProductId(c.getLong(0));
        b.setProductCode(c.getLong(0));
        b.setCreated(c.getLong(0));
        b.setBookId(c.getLong(0));
        b.setSize(c.getLong(0));
        b.setSerialKey(c.getString(1));
        b.setIsbn(c.getString(1));
        b.setCode(c.getString(1));
        b.setDeviceId(c.getString(2));
        b.setFileName(c.getString(1));
        b.setDeviceKey(c.getString(2));
        b.setDeviceModel(c.getString(3));
        b.setAuthor(c.getString(3));
        b.setTitle(c.getString(4));
        b.setDisplayTitle(c.getString(4));
        b.setProductName(c.getString(4));
        b.setValidFrom(c.getString(5));
        b.setDescription(c.getString(5));
        b.setValidTo(c.getString(6));
        b.setFormat(c.getString(6));
        b.setCategory(c.getString(7));
        b.setItemType(c.getInt(8));
        b.setPartCount(c.getInt(8));
        b.setItemStatus(c.getInt(9));
        b.setFlagCount(c.getInt(9));
        b.setItemOrder(c.getInt(10));
        b.setSortIndex(c.getInt(10));
        b.setSyncCount(c.getInt(11));
        b.setBitmask(c.getInt(11));
        b.setTotalDuration(c.getString(12));
        b.setSourceRef(c.getString(12));
        b.setModuleId(c.getLong(13));
        b.setUserId(c.getLong(14));
        b.setTotalMarks(c.getDouble(15));
        b.setPrice(c.getDouble(16));
        b.setScore(c.getDouble(17));
        b.setSecondaryName(c.getString(18));
        b.setContentName(c.getString(18));
        b.setInstituteId(c.getLong(19));
        return b;
    }

    ArrayList<Book> products(String where, Object... params) {
        // Runs SELECT PRODUCT_COLUMNS with the caller's where text appended as given, so a where
        // may also carry ORDER BY, as queryItemsFiltered's does. Without one, row order is
        // whatever SQLite returns.
        return rows("SELECT " + PRODUCT_COLUMNS + " FROM " + TABLE_PRODUCTS + " WHERE " + where, this::product, params);
    }

    public void insertBook(Book b) {
        // Inserts a product row the caller builds itself, with product_id taken from
        // getProductCode. Only twelve columns are set, so licence columns such as key_status,
        // valid_to, license_id and allowed_devices stay NULL. importFromJson deletes and reinserts
        // the user's rows with those columns filled.
        insert(TABLE_PRODUCTS, values("serial_key", b.getSerialKey(), "product_id", b.getProductCode(),
                "institute_id", b.getInstituteId(), "user_id", b.getUserId(), "device_model", b.getDeviceModel(),
                "secondary_name", b.getSecondaryName(), "display_name", b.getDisplayName(), "device_id", b.getDeviceId(),
                "display_title", b.getDisplayTitle(), "item_type", b.getItemType(), "item_status", b.getItemStatus(),
                "item_order", b.getItemOrder()));
    }

    // number of device registrations the user may still change
    public void saveSyncState(Book b) {
        // Writes sync_count onto every product row of the user and institute, not onto one
        // product.
        update(TABLE_PRODUCTS, values("sync_count", b.getSyncCount()), "user_id=? AND institute_id=?",
                b.getUserId(), b.getInstituteId());
    }

    public void clearRegistration(Book b) {
        // Writes the model's device_id and device_model onto the rows with its serial key and with
        // getRegisteredUserId as user_id. Whether this clears or sets a registration depends only
        // on the values the caller put in the Book.
        update(TABLE_PRODUCTS, values("device_id", b.getDeviceId(), "device_model", b.getDeviceModel()),
                "serial_key=? AND user_id=?", b.getSerialKey(), b.getRegisteredUserId());
    }

    // the device was deregistered from the product (found by its serial key and id)
    public void updatePage(Book b) {
        // Sets device_id to the empty string and stores getAuthor as device_model, on rows found
        // by serial key (read from getFileName) and product id (from getCreated). product() fills
        // those same three getters from serial_key, device_model and product_id, so a Book read
        // through products() can be passed straight back.
        update(TABLE_PRODUCTS, values("device_model", b.getAuthor(), "device_id", ""),
                "serial_key=? AND product_id=?", b.getFileName(), b.getCreated());
    }

    public ArrayList<Book> loadBooks(long userId, long productId) {
        // The three list finders differ only in their where: user and product; product and serial
        // key; product, user and institute. None orders its result, and each gives an empty list
        // when nothing matches.
        return products("user_id=? AND product_id=?", userId, productId);
    }

    public ArrayList<Book> queryBooks(long productId, String serialKey) {
        return products("product_id=? AND serial_key=?", productId, serialKey);
    }

    public ArrayList<Book> queryBooks(long productId, long userId, long instituteId) {
        return products("product_id=? AND user_id=? AND institute_id=?", productId, userId, instituteId);
    }

    // products of the user still valid on the given date
    public ArrayList<Book> queryItemsFiltered(long userId, String date, String email) {
        // A product counts as valid when valid_to is NULL or empty, or when it is not earlier than
        // the given date by text comparison. Both sides must therefore use a format that sorts
        // like the date, such as year-month-day. A NULL owner_email passes for any caller, while a
        // null email is bound as "" and matches only rows whose owner_email is ''. queryItems5
        // runs the same query.
        return products("user_id=? AND (valid_to IS NULL OR valid_to='' OR valid_to>=?) AND (owner_email IS NULL OR owner_email=?)"
                + " ORDER BY item_order", userId, date, email == null ? "" : email);
    }

    public ArrayList<Book> queryItems5(long userId, String date, String email) {
        return queryItemsFiltered(userId, date, email);
    }

    // products whose completion is reported: valid on the date and with a known total duration
    public ArrayList<Book> queryItems3(long userId, String date, String lms) {
        // Same validity test as queryItemsFiltered, plus an lms match (a NULL lms always passes,
        // and a null argument binds as ""). The row also needs a non-NULL total_duration, though
        // an empty-string total_duration still passes. No ORDER BY is given. getProgressBooks runs
        // the same query.
        return products("user_id=? AND (valid_to IS NULL OR valid_to='' OR valid_to>=?) AND (lms IS NULL OR lms=?)"
                + " AND total_duration IS NOT NULL", userId, date, lms == null ? "" : lms);
    }

    public ArrayList<Book> getProgressBooks(long userId, String date, String lms) {
        return queryItems3(userId, date, lms);
    }

    // ----- licence state of a product -----

    static final String LICENCE_COLUMNS = "total_views, owner_id, license_id, access_type, expiry_hours, account_id, "
            + "key_status, allowed_devices, view_limit";

    public Book[] loadProgressItems(long userId, String serialKey, long productId) {
        // Reads the nine licence columns of the row for user, serial key and product, in this
        // order: total_views, owner_id, license_id, access_type, expiry_hours, account_id,
        // key_status, allowed_devices, view_limit. key_status is read with getInt, and view_limit
        // goes into setPlaybackCode.
        return rows("SELECT " + LICENCE_COLUMNS + " FROM " + TABLE_PRODUCTS + " WHERE " + LICENCE_KEY, c -> {
            Book b = new Book();
            b.setTotalViews(c.getLong(0));
            b.setOwnerId(c.getLong(1));
            b.setLicenseId(c.getLong(2));
            b.setAccessType(c.getLong(3));
            b.setExpiryHours(c.getLong(4));
            b.setAccountId(c.getLong(5));
            b.setAccessStatus(c.getInt(6));
            b.setAllowedDevices(c.getString(7));
            b.setPlaybackCode(c.getInt(8));
            return b;
        }, userId, serialKey, productId).toArray(new Book[0]);
    }

    public Book[] queryBooks(long userId, String serialKey, long productId) {
        // The same nine columns under another screen's setters. Position 6 (key_status) is read
        // twice, into setPageSize and setDuration, allowed_devices goes to setSlug, and license_id
        // to setCreated.
        return rows("SELECT " + LICENCE_COLUMNS + " FROM " + TABLE_PRODUCTS + " WHERE " + LICENCE_KEY, c -> {
            Book b = new Book();
            b.setSessionCount(c.getLong(0));
            b.setDeadline(c.getLong(1));
            b.setCreated(c.getLong(2));
            b.setPriorityLevel(c.getLong(3));
            b.setFirstOpen(c.getLong(4));
            b.setSize(c.getLong(5));
            b.setPageSize(c.getInt(6));
            b.setSlug(c.getString(7));
            b.setViewLimit(c.getInt(8));
            b.setDuration(c.getInt(6));
            return b;
        }, userId, serialKey, productId).toArray(new Book[0]);
    }

    // serial key state (created / open / disabled / expired) under the name each player reads
    public Book[] loadBooks(long userId, String serialKey, long productId) {
        // key_status copied into setPageTotal and setState. key_status is a TEXT column, so getInt
        // yields its numeric value, or 0 for text that is not a number or for NULL.
        return rows("SELECT key_status FROM " + TABLE_PRODUCTS + " WHERE " + LICENCE_KEY, c -> {
            Book b = new Book();
            b.setPageTotal(c.getInt(0));
            b.setState(c.getInt(0));
            return b;
        }, userId, serialKey, productId).toArray(new Book[0]);
    }

    public Book[] getBooks(long userId, String serialKey, long productId) {
        // The same single key_status column, copied into setPageNumber and setType.
        return rows("SELECT key_status FROM " + TABLE_PRODUCTS + " WHERE " + LICENCE_KEY, c -> {
            Book b = new Book();
            b.setPageNumber(c.getInt(0));
            b.setType(c.getInt(0));
            return b;
        }, userId, serialKey, productId).toArray(new Book[0]);
    }

    public int countFilteredRecords(long userId, String serialKey, long productId) {
        // Returns license_type of the licence row rather than a row count. It is 0 when no row
        // matches or the column is NULL. getLicenseState performs the same read.
        return intFor("SELECT license_type FROM " + TABLE_PRODUCTS + " WHERE " + LICENCE_KEY, userId, serialKey, productId);
    }

    public int getLicenseState(long userId, String serialKey, long productId) {
        return countFilteredRecords(userId, serialKey, productId);
    }

    String allowedDevices(long userId, String serialKey, long productId) {
        // allowed_devices text of the licence row, with NULL and a missing row both turned into
        // "". getAllowedDevices, fetchAllowedDevices, fetchDeviceList, queryDeviceList,
        // queryAllowedDevices and lookupValue all forward here.
        String devices = stringFor("SELECT allowed_devices FROM " + TABLE_PRODUCTS + " WHERE " + LICENCE_KEY, userId, serialKey, productId);
        return devices == null ? "" : devices;
    }

    public String getAllowedDevices(long userId, String serialKey, long productId) {
        return allowedDevices(userId, serialKey, productId);
    }

    public String fetchAllowedDevices(long userId, String serialKey, long productId) {
        return allowedDevices(userId, serialKey, productId);
    }

    public String fetchDeviceList(long userId, String serialKey, long productId) {
        return allowedDevices(userId, serialKey, productId);
    }

    public String queryDeviceList(long userId, String serialKey, long productId) {
        return allowedDevices(userId, serialKey, productId);
    }

    public String queryAllowedDevices(long productId, String serialKey, long userId) {
        // Takes product id first and user id last, then passes them to allowedDevices in its own
        // order.
        return allowedDevices(userId, serialKey, productId);
    }

    // ----- validity of the licensed content -----

    static final String VALIDITY_SQL = "SELECT valid_from, valid_to, max_views, speed_factor, content_type FROM " + TABLE_PRODUCTS
            + " WHERE " + LICENCE_KEY + " AND license_id=?";

    Book validity(Cursor c) {
        // Reads VALIDITY_SQL's five columns into two or three setters each: valid_from, valid_to,
        // max_views, speed_factor and content_type. The query adds license_id to the licence key,
        // so a row is found only when user, serial key, product and licence all match.
        Book b = new Book();
        b.setValidFrom(c.getString(0));
        b.setDescription(c.getString(0));
        b.setStartTime(c.getString(0));
        b.setValidTo(c.getString(1));
        b.setFormat(c.getString(1));
        b.setEndTime(c.getString(1));
        b.setMaxViews(c.getLong(2));
        b.setDownloadedAt(c.getLong(2));
        b.setSpeedText(c.getString(3));
        b.setDisplayAuthor(c.getString(3));
        b.setAccessLevel(c.getInt(4));
        b.setReadCount(c.getInt(4));
        return b;
    }

    public Book[] queryBooks(long userId, String serialKey, long productId, long licenseId) {
        // findBooks, queryValidBooks, loadProgressItemsFiltered, queryRecords(long, String, long,
        // long) and queryLicenses all return this same array of validity rows.
        return rows(VALIDITY_SQL, this::validity, userId, serialKey, productId, licenseId).toArray(new Book[0]);
    }

    public Book[] findBooks(long userId, String serialKey, long productId, long licenseId) {
        return queryBooks(userId, serialKey, productId, licenseId);
    }

    public Book[] queryValidBooks(long userId, String serialKey, long productId, long licenseId) {
        return queryBooks(userId, serialKey, productId, licenseId);
    }

    public Book[] loadProgressItemsFiltered(long userId, String serialKey, long productId, long licenseId) {
        return queryBooks(userId, serialKey, productId, licenseId);
    }

    public ContentModel[] queryBooksByFilter(long userId, String serialKey, long productId, long licenseId) {
        // The same validity row, keeping only valid_from and valid_to on a ContentModel.
        return rows(VALIDITY_SQL, c -> {
            ContentModel m = new ContentModel();
            m.setValidFrom(c.getString(0));
            m.setValidTo(c.getString(1));
            return m;
        }, userId, serialKey, productId, licenseId).toArray(new ContentModel[0]);
    }

    // ----- registered device and display settings of a product -----

    static final String PRODUCT_KEY = "user_id=? AND product_id=? AND package_id=?";

    // 0: only the built-in display may show the product's content
    public int queryIntValue(long userId, long productId, long packageId) {
        // Returns external_display of the row for user, product and package. It is also 0 when no
        // row matches, when the column is NULL, or when its text is not a number, so those cases
        // read the same as a stored 0.
        return intFor("SELECT external_display FROM " + TABLE_PRODUCTS + " WHERE " + PRODUCT_KEY, userId, productId, packageId);
    }

    public String findStringByThreeColumns(long userId, long productId, long packageId) {
        // device_id registered on the product, or "" when there is no row or the column is NULL.
        String deviceId = stringFor("SELECT device_id FROM " + TABLE_PRODUCTS + " WHERE " + PRODUCT_KEY, userId, productId, packageId);
        return deviceId == null ? "" : deviceId;
    }

    String registeredDeviceName(long userId, long productId, long packageId) {
        // device_model of the same row, returned as stored, which is null when the row or the
        // value is missing. getRegisteredDeviceName, findSecondaryString, getStatusLabel and
        // queryTitle forward here unchanged.
        return stringFor("SELECT device_model FROM " + TABLE_PRODUCTS + " WHERE " + PRODUCT_KEY, userId, productId, packageId);
    }

    public String getRegisteredDeviceName(long userId, long productId, long packageId) {
        return registeredDeviceName(userId, productId, packageId);
    }

    public String findSecondaryString(long userId, long productId, long packageId) {
        return registeredDeviceName(userId, productId, packageId);
    }

    public String getStatusLabel(long userId, long productId, long packageId) {
        return registeredDeviceName(userId, productId, packageId);
    }

    public String queryTitle(long userId, long productId, long packageId) {
        return registeredDeviceName(userId, productId, packageId);
    }

    // deregistration: the date of the last change of the user's registration
    public void updateBookmark(MediaInfo info) {
        // Stamps deregistered_at with the model's date on every product row of the user, whatever
        // the product.
        update(TABLE_PRODUCTS, values("deregistered_at", info.getDate()), "user_id=?", info.getUserId());
    }

    // ----- contents a restricted licence (type 2) opens -----

    public long queryLongValue(long contentId, long licenseId, long productId) {
        // Looks up content_id in permitted_contents for content, licence and product. It returns
        // the id itself when a row exists and 0 otherwise, so the result works as an existence
        // test. findContentId is the same read.
        return longFor("SELECT content_id FROM " + TABLE_PERMITTED_CONTENTS + " WHERE content_id=? AND license_id=? AND product_id=?",
                contentId, licenseId, productId);
    }

    public long findContentId(long contentId, long licenseId, long productId) {
        return queryLongValue(contentId, licenseId, productId);
    }

    public ArrayList<String> getContentIds(long userId, long productId, long licenseId) {
        // Every content id the licence opens for the user and product, returned as strings in
        // table order. An empty list means none is recorded.
        return rows("SELECT content_id FROM " + TABLE_PERMITTED_CONTENTS + " WHERE user_id=? AND product_id=? AND license_id=?",
                c -> c.getString(0), userId, productId, licenseId);
    }

    // ----- view limits -----

    static final String PERMIT_KEY = "user_id=? AND content_id=? AND product_id=? AND license_id=? AND serial_key=?";

    public long getViewLimit(long userId, long contentId, long productId, long licenseId, String serialKey) {
        // Returns the view_limit granted for the content under user, product, licence and serial
        // key, or 0 when it is unset or absent. getAllowedViews and queryValidityLimit perform the
        // same read.
        return longFor("SELECT view_limit FROM " + TABLE_PERMITTED_CONTENTS + " WHERE " + PERMIT_KEY,
                userId, contentId, productId, licenseId, serialKey);
    }

    public long getAllowedViews(long userId, long contentId, long productId, long licenseId, String serialKey) {
        return getViewLimit(userId, contentId, productId, licenseId, serialKey);
    }

    public long queryValidityLimit(long userId, long contentId, long productId, long licenseId, String serialKey) {
        return getViewLimit(userId, contentId, productId, licenseId, serialKey);
    }

    public long getExtraViews(long itemId, long contentId, long productId, long licenseId, long userId) {
        // Returns extra_views for item, content, product, licence and user. This key has item_id
        // where getViewLimit's has serial_key.
        return longFor("SELECT extra_views FROM " + TABLE_PERMITTED_CONTENTS
                + " WHERE item_id=? AND content_id=? AND product_id=? AND license_id=? AND user_id=?",
                itemId, contentId, productId, licenseId, userId);
    }

    // views used: openings recorded for the content
    public long getViewCount(long itemId, long contentId, long productId, long licenseId, long userId) {
        // Adds up session_number across the matching usage_details rows. content binds to
        // course_id, product to category_id and licence to profile_id, and COALESCE turns no rows
        // into 0. Example: two rows with session numbers 3 and 2 give 5. getUsedViews and
        // findLongByFiveColumns forward here.
        return longFor("SELECT COALESCE(SUM(session_number),0) FROM " + TABLE_USAGE_DETAILS
                + " WHERE item_id=? AND course_id=? AND category_id=? AND profile_id=? AND user_id=?",
                itemId, contentId, productId, licenseId, userId);
    }

    public long getUsedViews(long itemId, long contentId, long productId, long licenseId, long userId) {
        return getViewCount(itemId, contentId, productId, licenseId, userId);
    }

    public long findLongByFiveColumns(long itemId, long contentId, long productId, long licenseId, long userId) {
        return getViewCount(itemId, contentId, productId, licenseId, userId);
    }

    // ----- device slots of a licence (five devices per serial) -----

    static final String SLOT_KEY = "record_id=? AND user_id=? AND product_id=? AND serial_id=?";

    public long countDevice(int recordId, long productId, long userId, long serialId) {
        // Counts slot rows for record, product, user and serial. The condition covers the same
        // four columns as SLOT_KEY, in another order. countMatchingEntries forwards here.
        return count(TABLE_DEVICE_SLOTS, "record_id=? AND product_id=? AND user_id=? AND serial_id=?", recordId, productId, userId, serialId);
    }

    ContentValues deviceValues(RegisteredDevice d) {
        // One device_slots row holds up to five devices, each stored as id, type, name and active
        // flag in columns device1_* to device5_*. updateDevice rewrites all twenty of these
        // columns plus the key and sync_state.
        return values("record_id", d.getRecordId(), "user_id", d.getUserId(), "product_id", d.getProductId(),
                "serial_id", d.getSerialId(), "sync_state", d.getSyncState(),
                "device1_id", d.getFirstDeviceId(), "device1_type", d.getFirstDeviceType(), "device1_name", d.getFirstDeviceName(), "device1_active", d.getFirstActive(),
                "device2_id", d.getSecondDeviceId(), "device2_type", d.getSecondDeviceType(), "device2_name", d.getSecondDeviceName(), "device2_active", d.getSecondActive(),
                "device3_id", d.getThirdDeviceId(), "device3_type", d.getThirdDeviceType(), "device3_name", d.getThirdDeviceName(), "device3_active", d.getThirdActive(),
                "device4_id", d.getFourthDeviceId(), "device4_type", d.getFourthDeviceType(), "device4_name", d.getFourthDeviceName(), "device4_active", d.getFourthActive(),
                "device5_id", d.getFifthDeviceId(), "device5_type", d.getFifthDeviceType(), "device5_name", d.getFifthDeviceName(), "device5_active", d.getFifthActive());
    }

    public void insertDevice(RegisteredDevice d) {
        insert(TABLE_DEVICE_SLOTS, deviceValues(d));
    }

    public void updateDevice(RegisteredDevice d) {
        update(TABLE_DEVICE_SLOTS, deviceValues(d), SLOT_KEY, d.getRecordId(), d.getUserId(), d.getProductId(), d.getSerialId());
    }

    // before the list is refreshed every slot row of the user is marked stale
    public void clearDevices(RegisteredDevice d) {
        // Writes the model's sync_state on every slot row of the user. getDevices and findBetween
        // select only sync_state 1, so the value written here decides whether these rows still
        // appear in those lists.
        update(TABLE_DEVICE_SLOTS, values("sync_state", d.getSyncState()), "user_id=?", d.getUserId());
    }

    void releaseSlot(int slot, Object recordId, Object userId, Object productId, Object serialId, Object active) {
        // Builds the column name from the slot number, so slot 3 writes device3_active; only 1 to
        // 5 name real columns. The five releaseXDevice methods, and updateRecord3, updateFlagB,
        // updateCounter, updateFlagF and updateFlagC, each call it with a fixed slot.
        update(TABLE_DEVICE_SLOTS, values("device" + slot + "_active", active), SLOT_KEY, recordId, userId, productId, serialId);
    }

    public void releaseFirstDevice(RegisteredDevice d) {
        releaseSlot(1, d.getRecordId(), d.getUserId(), d.getProductId(), d.getSerialId(), d.getFirstActive());
    }

    public void releaseSecondDevice(RegisteredDevice d) {
        releaseSlot(2, d.getRecordId(), d.getUserId(), d.getProductId(), d.getSerialId(), d.getSecondActive());
    }

    public void releaseThirdDevice(RegisteredDevice d) {
        releaseSlot(3, d.getRecordId(), d.getUserId(), d.getProductId(), d.getSerialId(), d.getThirdActive());
    }

    public void releaseFourthDevice(RegisteredDevice d) {
        releaseSlot(4, d.getRecordId(), d.getUserId(), d.getProductId(), d.getSerialId(), d.getFourthActive());
    }

    public void releaseFifthDevice(RegisteredDevice d) {
        releaseSlot(5, d.getRecordId(), d.getUserId(), d.getProductId(), d.getSerialId(), d.getFifthActive());
    }

    /**
     * Fifteen columns read by position by getDevices and findBetween: five device ids, five active
     * flags, then device_limit, product_id, record_id, serial_id and user_id.
     */
    static final String SLOT_COLUMNS = "device1_id, device2_id, device3_id, device4_id, device5_id, device1_active, device2_active, "
            + "device3_active, device4_active, device5_active, device_limit, product_id, record_id, serial_id, user_id";

    public ArrayList<RegisteredDevice> getDevices(long userId, long productId) {
        // Lists only rows with sync_state 1, one RegisteredDevice per row. serial_id is a TEXT
        // column read with getLong, so numeric text gives its value.
        return rows("SELECT " + SLOT_COLUMNS + " FROM " + TABLE_DEVICE_SLOTS + " WHERE user_id=? AND product_id=? AND sync_state=1", c -> {
            RegisteredDevice d = new RegisteredDevice();
            d.setFirstDeviceId(c.getString(0));
            d.setSecondDeviceId(c.getString(1));
            d.setThirdDeviceId(c.getString(2));
            d.setFourthDeviceId(c.getString(3));
            d.setFifthDeviceId(c.getString(4));
            d.setFirstActive(c.getInt(5));
            d.setSecondActive(c.getInt(6));
            d.setThirdActive(c.getInt(7));
            d.setFourthActive(c.getInt(8));
            d.setFifthActive(c.getInt(9));
            d.setDeviceLimit(c.getInt(10));
            d.setProductId(c.getLong(11));
            d.setRecordId(c.getInt(12));
            d.setSerialId(c.getLong(13));
            d.setUserId(c.getLong(14));
            return d;
        }, userId, productId);
    }

    // the licence screen keeps the same slot rows in a Record
    public void updateStatus(Record r) {
        // The Record-based counterpart of clearDevices: getStatus becomes sync_state on all of the
        // user's slot rows.
        update(TABLE_DEVICE_SLOTS, values("sync_state", r.getStatus()), "user_id=?", r.getUserId());
    }

    public long countMatchingEntries(int recordId, long productId, long userId, long serialId) {
        return countDevice(recordId, productId, userId, serialId);
    }

    ContentValues slotValues(Record r) {
        // Maps Record fields onto the same slot columns as deviceValues. product_id comes from
        // getContentId and serial_id from getEndTime. Each device's id, type, name and active flag
        // come from four generic getters; slot 1 uses getName, getPriority, getDescription and
        // getEnabled. updateRecord4 keys its update on the same getters.
        return values("record_id", r.getRecordId(), "user_id", r.getUserId(), "product_id", r.getContentId(),
                "serial_id", r.getEndTime(), "sync_state", r.getStatus(),
                "device1_id", r.getName(), "device1_type", r.getPriority(), "device1_name", r.getDescription(), "device1_active", r.getEnabled(),
                "device2_id", r.getNote(), "device2_type", r.getLevel(), "device2_name", r.getTag(), "device2_active", r.getActive(),
                "device3_id", r.getCode(), "device3_type", r.getRank(), "device3_name", r.getLabel(), "device3_active", r.getFlag(),
                "device4_id", r.getUrl(), "device4_type", r.getScore(), "device4_name", r.getComment(), "device4_active", r.getVisible(),
                "device5_id", r.getTitle(), "device5_type", r.getOrder(), "device5_name", r.getAuthor(), "device5_active", r.getFavorite());
    }

    public void saveSettings(Record r) {
        // Inserts the Record's slot row with no existence check; countMatchingEntries reports
        // whether one is already stored.
        insert(TABLE_DEVICE_SLOTS, slotValues(r));
    }

    public void updateRecord4(Record r) {
        update(TABLE_DEVICE_SLOTS, slotValues(r), SLOT_KEY, r.getRecordId(), r.getUserId(), r.getContentId(), r.getEndTime());
    }

    public void updateRecord3(Record r) {
        // These five methods write one slot's active flag, using the Record getter that slotValues
        // uses for that slot: getEnabled, getActive, getFlag, getVisible and getFavorite for slots
        // 1 to 5.
        releaseSlot(1, r.getRecordId(), r.getUserId(), r.getContentId(), r.getEndTime(), r.getEnabled());
    }

    public void updateFlagB(Record r) {
        releaseSlot(2, r.getRecordId(), r.getUserId(), r.getContentId(), r.getEndTime(), r.getActive());
    }

    public void updateCounter(Record r) {
        releaseSlot(3, r.getRecordId(), r.getUserId(), r.getContentId(), r.getEndTime(), r.getFlag());
    }

    public void updateFlagF(Record r) {
        releaseSlot(4, r.getRecordId(), r.getUserId(), r.getContentId(), r.getEndTime(), r.getVisible());
    }

    public void updateFlagC(Record r) {
        releaseSlot(5, r.getRecordId(), r.getUserId(), r.getContentId(), r.getEndTime(), r.getFavorite());
    }

    public ArrayList<Record> findBetween(long userId, long productId) {
        // The same fifteen columns as getDevices, read into the Record's codeA to codeE and flagA
        // to flagE setters. device_limit goes to setMediaType, record_id to setRowCount and
        // serial_id to setTimeSpent.
        return rows("SELECT " + SLOT_COLUMNS + " FROM " + TABLE_DEVICE_SLOTS + " WHERE user_id=? AND product_id=? AND sync_state=1", c -> {
            Record r = new Record();
            r.setCodeA(c.getString(0));
            r.setCodeB(c.getString(1));
            r.setCodeC(c.getString(2));
            r.setCodeD(c.getString(3));
            r.setCodeE(c.getString(4));
            r.setFlagA(c.getInt(5));
            r.setFlagB(c.getInt(6));
            r.setFlagC(c.getInt(7));
            r.setFlagD(c.getInt(8));
            r.setFlagE(c.getInt(9));
            r.setMediaType(c.getInt(10));
            r.setContentId(c.getLong(11));
            r.setRowCount(c.getInt(12));
            r.setTimeSpent(c.getLong(13));
            return r;
        }, userId, productId);
    }

    // ----- content modules (tree of levels) -----

    static final String MODULE_COLUMNS = "db_id, content_id, author, category, description, level, level_id, created_date, created_by, school_id, school_id_broadcast_dt, school_id_broadcast, modified_date, modified_by, text8, text9, text10, int_value4, text11, long_value3, text12, int_value5, long_value4, int_value6, long_value5, server_id";

    public int countRows(int moduleId, long serverId) {
        // Counts module rows with this db_id on this server; insertContent and
        // updateEntry(ContentInfo) identify a module by the same pair.
        return (int) count(TABLE_MODULES, "db_id=? AND server_id=?", moduleId, serverId);
    }

    ContentValues moduleValues(ContentInfo m) {
        // All 26 MODULE_COLUMNS, in the order that modules() reads them back by position.
        return values("db_id", m.getDbId(), "content_id", m.getContentId(), "author", m.getAuthor(), "category", m.getCategory(),
                "description", m.getDescription(), "level", m.getLevel(), "level_id", m.getLevelId(), "created_date",
                m.getCreatedDate(), "created_by", m.getCreatedBy(), "school_id", m.getSchoolId(), "school_id_broadcast_dt",
                m.getSchoolIdBroadcastDt(), "school_id_broadcast", m.getSchoolIdBroadcast(), "modified_date", m.getModifiedDate(),
                "modified_by", m.getModifiedBy(), "text8", m.getText8(), "text9", m.getText9(), "text10", m.getText10(), "int_value4",
                m.getIntValue4(), "text11", m.getText11(), "long_value3", m.getLongValue3(), "text12", m.getText12(), "int_value5",
                m.getIntValue5(), "long_value4", m.getLongValue4(), "int_value6", m.getIntValue6(), "long_value5", m.getLongValue5(),
                "server_id", m.getServerId());
    }

    public void insertContent(ContentInfo m) {
        insert(TABLE_MODULES, moduleValues(m));
    }

    public void updateEntry(ContentInfo m) {
        update(TABLE_MODULES, moduleValues(m), "db_id=? AND server_id=?", m.getDbId(), m.getServerId());
    }

    public long countCachedContent(long serverId) {
        // Number of modules stored for the server, at any level.
        return count(TABLE_MODULES, "server_id=?", serverId);
    }

    public int getParentLevel(int moduleId, long serverId) {
        // level of the module row with this db_id on the server, or 0 when no row exists.
        return intFor("SELECT level FROM " + TABLE_MODULES + " WHERE db_id=? AND server_id=?", moduleId, serverId);
    }

    public String getLevelName(int moduleId, long serverId) {
        // Returns the category column, or null when the row is absent. modules() also copies
        // category into setName and setTitle, and queryValue forwards here.
        return stringFor("SELECT category FROM " + TABLE_MODULES + " WHERE db_id=? AND server_id=?", moduleId, serverId);
    }

    ArrayList<ContentInfo> modules(long parentLevel, long serverId) {
        // Children of a level: rows whose level equals parentLevel, ordered by db_id. After the
        // positional copy, category is also set as name and title, and description as subtitle.
        return rows("SELECT " + MODULE_COLUMNS + " FROM " + TABLE_MODULES + " WHERE level=? AND server_id=? ORDER BY db_id", c -> {
            ContentInfo m = new ContentInfo();
            m.setDbId(c.getInt(0)); m.setContentId(c.getString(1)); m.setAuthor(c.getString(2)); m.setCategory(c.getString(3));
            m.setDescription(c.getString(4)); m.setLevel(c.getInt(5)); m.setLevelId(c.getString(6));
            m.setCreatedDate(c.getLong(7)); m.setCreatedBy(c.getString(8)); m.setSchoolId(c.getInt(9));
            m.setSchoolIdBroadcastDt(c.getLong(10)); m.setSchoolIdBroadcast(c.getInt(11)); m.setModifiedDate(c.getLong(12));
            m.setModifiedBy(c.getString(13)); m.setText8(c.getString(14)); m.setText9(c.getString(15));
            m.setText10(c.getString(16)); m.setIntValue4(c.getInt(17)); m.setText11(c.getString(18));
            m.setLongValue3(c.getLong(19)); m.setText12(c.getString(20)); m.setIntValue5(c.getInt(21));
            m.setLongValue4(c.getLong(22)); m.setIntValue6(c.getInt(23)); m.setLongValue5(c.getLong(24));
            m.setServerId(c.getLong(25));
            m.setName(c.getString(3));
            m.setTitle(c.getString(3));
            m.setSubtitle(c.getString(4));
            return m;
        }, parentLevel, serverId);
    }

    /*
     * The module list screen calls this as a statement for (level, server) and reads the list from DownloadStore2;
     * the exam screen calls it for (exam, user) and uses the returned sections. Both are served.
     */
    public Slot[] loadModules(long parentOrExam, long serverOrUser) {
        // The store is filled before the sections query runs. Both queries run on every call, and
        // each call replaces the singleton's content list even when the caller only wants the
        // returned sections.
        DownloadStore2.getInstance().setContentList(modules(parentOrExam, serverOrUser));
        return sections(parentOrExam, serverOrUser);
    }

    // ----- contents of the modules -----

    static final String CONTENT_COLUMNS = "text38, text39, text40, long_value10, long_value11, long_value12, int_value18, int_value19, long_value1, text5, text6, int_value1, text7, int_value2, text8, long_value2, long_value3, long_value4, text9, text10, text11, text12, text13, text14, int_value3, text15, long_value5, long_value6, long_value7, text16, text17, text18, text19, text20, text21, flag3, text22, int_value4, int_value5, int_value6, status, module_id, last_sync_time, user_id, long_value9, int_value8, file_path, file_name, text23, text24, text25, text26, text27, text28, text29, text30, text31, text32, int_value9, int_value10, flag4, int_value11, int_value12, int_value13, int_value14, int_value15, text33, text34, text35, text36, text37, int_value16, int_value20, flag5, text42, text43, text44, text41, download_status, content_id, id_time_key, id_date_key, time_key, name, author, flag2, int_value17";

    ContentValues contentValues(DownloadTask t) {
        // Writes all the CONTENT_COLUMNS from same-named getters. content() reads the 87 columns
        // back at positions 0 to 86, so this list, CONTENT_COLUMNS and content() must change
        // together.
        return values("text38", t.getText38(), "text39", t.getText39(), "text40", t.getText40(), "long_value10", t.getLongValue10(),
                "long_value11", t.getLongValue11(), "long_value12", t.getLongValue12(), "int_value18", t.getIntValue18(),
                "int_value19", t.getIntValue19(), "long_value1", t.getLongValue1(), "text5", t.getText5(), "text6", t.getText6(),
                "int_value1", t.getIntValue1(), "text7", t.getText7(), "int_value2", t.getIntValue2(), "text8", t.getText8(),
                "long_value2", t.getLongValue2(), "long_value3", t.getLongValue3(), "long_value4", t.getLongValue4(),
                "text9", t.getText9(), "text10", t.getText10(), "text11", t.getText11(), "text12", t.getText12(),
                "text13", t.getText13(), "text14", t.getText14(), "int_value3", t.getIntValue3(), "text15", t.getText15(),
                "long_value5", t.getLongValue5(), "long_value6", t.getLongValue6(), "long_value7", t.getLongValue7(),
                "text16", t.getText16(), "text17", t.getText17(), "text18", t.getText18(), "text19", t.getText19(),
                "text20", t.getText20(), "text21", t.getText21(), "flag3", t.getFlag3(), "text22", t.getText22(),
                "int_value4", t.getIntValue4(), "int_value5", t.getIntValue5(), "int_value6", t.getIntValue6(),
                "status", t.getStatus(), "module_id", t.getModuleId(), "last_sync_time", t.getLastSyncTime(), "user_id", t.getUserId(),
                "long_value9", t.getLongValue9(), "int_value8", t.getIntValue8(), "file_path", t.getFilePath(),
                "file_name", t.getFileName(), "text23", t.getText23(), "text24", t.getText24(), "text25", t.getText25(),
                "text26", t.getText26(), "text27", t.getText27(), "text28", t.getText28(), "text29", t.getText29(),
                "text30", t.getText30(), "text31", t.getText31(), "text32", t.getText32(), "int_value9", t.getIntValue9(),
                "int_value10", t.getIntValue10(), "flag4", t.getFlag4(), "int_value11", t.getIntValue11(),
                "int_value12", t.getIntValue12(), "int_value13", t.getIntValue13(), "int_value14", t.getIntValue14(),
                "int_value15", t.getIntValue15(), "text33", t.getText33(), "text34", t.getText34(), "text35", t.getText35(),
                "text36", t.getText36(), "text37", t.getText37(), "int_value16", t.getIntValue16(), "int_value20", t.getIntValue20(),
                "flag5", t.getFlag5(), "text42", t.getText42(), "text43", t.getText43(), "text44", t.getText44(),
                "text41", t.getText41(), "download_status", t.getDownloadStatus(), "content_id", t.getContentId(),
                "id_time_key", t.getIdTimeKey(), "id_date_key", t.getIdDateKey(), "time_key", t.getTimeKey(), "name", t.getName(),
                "author", t.getAuthor(), "flag2", t.getFlag2(), "int_value17", t.getIntValue17());
    }

    DownloadTask content(Cursor c) {
        // Positional copy of one contents row. file_size is not in CONTENT_COLUMNS, so
        // queryItemsInRange appends it to its select and reads it separately.
        DownloadTask t = new DownloadTask();
        t.setText38(c.getString(0)); t.setText39(c.getString(1)); t.setText40(c.getString(2)); t.setLongValue10(c.getLong(3));
        t.setLongValue11(c.getLong(4)); t.setLongValue12(c.getLong(5)); t.setIntValue18(c.getInt(6));
        t.setIntValue19(c.getInt(7)); t.setLongValue1(c.getLong(8)); t.setText5(c.getString(9)); t.setText6(c.getString(10));
        t.setIntValue1(c.getInt(11)); t.setText7(c.getString(12)); t.setIntValue2(c.getInt(13)); t.setText8(c.getString(14));
        t.setLongValue2(c.getLong(15)); t.setLongValue3(c.getLong(16)); t.setLongValue4(c.getLong(17));
        t.setText9(c.getString(18)); t.setText10(c.getString(19)); t.setText11(c.getString(20)); t.setText12(c.getString(21));
        t.setText13(c.getString(22)); t.setText14(c.getString(23)); t.setIntValue3(c.getInt(24)); t.setText15(c.getString(25));
        t.setLongValue5(c.getLong(26)); t.setLongValue6(c.getLong(27)); t.setLongValue7(c.getLong(28));
        t.setText16(c.getString(29)); t.setText17(c.getString(30)); t.setText18(c.getString(31)); t.setText19(c.getString(32));
        t.setText20(c.getString(33)); t.setText21(c.getString(34)); t.setFlag3(c.getInt(35)); t.setText22(c.getString(36));
        t.setIntValue4(c.getInt(37)); t.setIntValue5(c.getInt(38)); t.setIntValue6(c.getInt(39)); t.setStatus(c.getInt(40));
        t.setModuleId(c.getLong(41)); t.setLastSyncTime(c.getLong(42)); t.setUserId(c.getLong(43));
        t.setLongValue9(c.getLong(44)); t.setIntValue8(c.getInt(45)); t.setFilePath(c.getString(46));
        t.setFileName(c.getString(47)); t.setText23(c.getString(48)); t.setText24(c.getString(49));
        t.setText25(c.getString(50)); t.setText26(c.getString(51)); t.setText27(c.getString(52)); t.setText28(c.getString(53));
        t.setText29(c.getString(54)); t.setText30(c.getString(55)); t.setText31(c.getString(56)); t.setText32(c.getString(57));
        t.setIntValue9(c.getInt(58)); t.setIntValue10(c.getInt(59)); t.setFlag4(c.getInt(60)); t.setIntValue11(c.getInt(61));
        t.setIntValue12(c.getInt(62)); t.setIntValue13(c.getInt(63)); t.setIntValue14(c.getInt(64));
        t.setIntValue15(c.getInt(65)); t.setText33(c.getString(66)); t.setText34(c.getString(67));
        t.setText35(c.getString(68)); t.setText36(c.getString(69)); t.setText37(c.getString(70));
        t.setIntValue16(c.getInt(71)); t.setIntValue20(c.getInt(72)); t.setFlag5(c.getInt(73)); t.setText42(c.getString(74));
        t.setText43(c.getString(75)); t.setText44(c.getString(76)); t.setText41(c.getString(77));
        t.setDownloadStatus(c.getInt(78)); t.setContentId(c.getString(79)); t.setIdTimeKey(c.getString(80));
        t.setIdDateKey(c.getString(81)); t.setTimeKey(c.getLong(82)); t.setName(c.getString(83)); t.setAuthor(c.getString(84));
        t.setFlag2(c.getInt(85)); t.setIntValue17(c.getInt(86));
        return t;
    }

    public long countExistence(long contentId, long userId, long moduleId) {
        // Counts content rows with this content id, user and module; updateDownload matches on the
        // same three columns.
        return count(TABLE_CONTENTS, "content_id=? AND user_id=? AND module_id=?", contentId, userId, moduleId);
    }

    public void insertDownload(DownloadTask t) {
        insert(TABLE_CONTENTS, contentValues(t));
    }

    // a refreshed content row keeps the local download state (path, bytes) of the device
    public void updateDownload(DownloadTask t) {
        // The three removed columns and the two that contentValues never writes (file_size,
        // downloaded_bytes) are the ones downloadState maintains. A server refresh run through
        // here therefore cannot reset a finished download.
        ContentValues cv = contentValues(t);
        cv.remove("file_path");
        cv.remove("file_name");
        cv.remove("download_status");
        update(TABLE_CONTENTS, cv, "content_id=? AND user_id=? AND module_id=?", t.getContentId(), t.getUserId(), t.getModuleId());
    }

    static String idPlaceholders(List<String> ids) {
        // One ? per id inside parentheses: three ids give "(?,?,?)", none gives "()". SQLite
        // accepts an empty IN list and matches nothing, so an empty id list yields no rows and a
        // count of 0.
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < ids.size(); i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.append(")").toString();
    }

    // the caller's id list (numbers in any separator) as bind values
    static ArrayList<String> idValues(String idList) {
        // Keeps every run of digits from the text, in order, as a string: "12, 7;x9" gives ["12",
        // "7", "9"]. null or digit-free text gives an empty list. The ids stay strings and are
        // compared with the TEXT content_id column.
        ArrayList<String> ids = new ArrayList<>();
        if (idList != null) {
            for (String part : idList.split("[^0-9]+")) {
                if (!part.isEmpty()) {
                    ids.add(part);
                }
            }
        }
        return ids;
    }

    public void loadDownloads(long userId, long syncTime, int moduleId) {
        // Nothing is returned: the user's content rows for this sync time and module, in insertion
        // order, replace the DownloadStore2 download list.
        DownloadStore2.getInstance().setDownloads(rows("SELECT " + CONTENT_COLUMNS + " FROM " + TABLE_CONTENTS
                + " WHERE user_id=? AND last_sync_time=? AND module_id=? ORDER BY _id", this::content, userId, syncTime, moduleId));
    }

    public void loadDownloadsForIds(long userId, long syncTime, String idList, int moduleId) {
        // Bind values must follow the placeholders, so params holds user, sync time and module
        // first, then one value per id for the IN list.
        ArrayList<String> ids = idValues(idList);
        ArrayList<Object> params = new ArrayList<>();
        params.add(userId);
        params.add(syncTime);
        params.add(moduleId);
        params.addAll(ids);
        DownloadStore2.getInstance().setDownloads(rows("SELECT " + CONTENT_COLUMNS + " FROM " + TABLE_CONTENTS
                + " WHERE user_id=? AND last_sync_time=? AND module_id=? AND content_id IN " + idPlaceholders(ids) + " ORDER BY _id",
                this::content, params.toArray()));
    }

    public long countContent(long syncTime, long userId) {
        return count(TABLE_CONTENTS, "last_sync_time=? AND user_id=?", syncTime, userId);
    }

    public long countContentForIds(long syncTime, long userId, String idList) {
        // Same id filtering as loadDownloadsForIds, with sync time and user bound before the ids.
        ArrayList<String> ids = idValues(idList);
        ArrayList<Object> params = new ArrayList<>();
        params.add(syncTime);
        params.add(userId);
        params.addAll(ids);
        return count(TABLE_CONTENTS, "last_sync_time=? AND user_id=? AND content_id IN " + idPlaceholders(ids), params.toArray());
    }

    public int getServerRecordsCount(long userId) {
        // All content rows of the user, for any module or sync time.
        return (int) count(TABLE_CONTENTS, "user_id=?", userId);
    }

    // time spent against the running time of every content of the list
    public ArrayList<Timing> getTimings(long syncTime, long userId) {
        // For each content of the user at this sync time, a correlated subquery sums
        // usage_totals.time_spent where module_id equals the content's content_id, giving 0
        // through COALESCE when none exists. The sum is paired with time_key read as an int.
        // Example: totals of 120 and 30 against time_key 600 give timeSpent 150.0 and duration
        // 600.
        return rows("SELECT (SELECT COALESCE(SUM(u.time_spent),0) FROM " + TABLE_USAGE_TOTALS
                + " u WHERE u.module_id=c.content_id AND u.user_id=c.user_id), c.time_key FROM " + TABLE_CONTENTS
                + " c WHERE c.last_sync_time=? AND c.user_id=?", c -> {
            Timing t = new Timing();
            t.setTimeSpent(c.getDouble(0));
            t.setDuration(c.getInt(1));
            return t;
        }, syncTime, userId);
    }

    // expected size of the content file, to check a finished download
    public long getLongByRange(long contentId, long moduleId) {
        // file_size of the content in the module, or 0 when unknown. Within this class,
        // downloadState is the only writer of file_size.
        return longFor("SELECT file_size FROM " + TABLE_CONTENTS + " WHERE content_id=? AND module_id=?", contentId, moduleId);
    }

    public void insertSyncHeader(DownloadTask t) {
        // Always inserts, unlike markSync's upsert; institute_id is taken from getLongValue1.
        insert(TABLE_SYNC_STATE, values("module_id", t.getModuleId(), "status", t.getStatus(), "user_id", t.getUserId(),
                "institute_id", t.getLongValue1()));
    }

    public void insertSyncLog(MediaInfo info) {
        // Stores the model's date as last_sync on the users rows of that user id.
        update(TABLE_USERS, values("last_sync", info.getDate()), "user_id=?", info.getUserId());
    }

    // ----- exam questions (downloaded paper) -----

    // JSON field names go through the app's string lookup like every other JSON read
    static String key(String name) {
        // Every JSON field name read by insertQuestions, importFromJson and importExamData passes
        // through this lookup before optXxx uses it.
        return MediaRecord.decode(name);
    }

    public void insertQuestions(JSONArray questions, long duration, int attemptsAllowed, String message, int contentType,
                                int examId, int userId, JSONArray syllabus, JSONArray wordMeanings) {
        // Inserts one exam_questions row per JSON object inside a single transaction, so a failure
        // part way leaves none of the batch stored. Entries that are not objects are skipped.
        // question_no is the array position plus one, so a skipped entry leaves a gap in the
        // numbering. Paper-wide values (duration, attempts, message, content type, syllabus and
        // word meanings) are repeated on every row.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < questions.length(); i++) {
                JSONObject q = questions.optJSONObject(i);
                if (q == null) {
                    continue;
                }
                // Missing fields fall back to 0 for optInt and optLong and to the empty string for
                // optString. String.valueOf writes "null" for a null syllabus or word-meaning
                // array.
                db.insert(TABLE_QUESTIONS, null, values("exam_id", examId, "user_id", userId,
                        "section_id", q.optInt(key("")), "question_no", i + 1, "question_id", q.optLong(key("")),
                        "question_text", q.optString(key("")), "option1", q.optString(key("")), "option2", q.optString(key("")),
                        "option3", q.optString(key("")), "option4", q.optString(key("")), "option5", q.optString(key("")),
                        "correct_answer", q.optInt(key("")), "points", q.optString(key("")),
                        "negative_points", q.optString(key("")), "question_type", q.optInt(key("")),
                        "explanation", q.optString(key("")), "duration", duration, "attempts_allowed", attemptsAllowed,
                        "message", message, "content_type", contentType, "syllabus", String.valueOf(syllabus),
                        "word_meanings", String.valueOf(wordMeanings)));
            }
            // Must stay the last step inside try: endTransaction in finally commits only when this
            // was called, and otherwise rolls back every insert of the loop.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void saveExamPapers(JSONArray questions, long duration, int attemptsAllowed, String message, int contentType,
                               int examId, int userId, JSONArray syllabus, JSONArray wordMeanings) {
        insertQuestions(questions, duration, attemptsAllowed, message, contentType, examId, userId, syllabus, wordMeanings);
    }

    // a fresh download replaces the paper and its download marker
    public void clearQuestions(long examId, long userId, long sectionId, long startTime) {
        // Deletes every question of the exam and user. It removes only the paper marker rows that
        // also match section and start time, so other markers of the exam stay.
        delete(TABLE_QUESTIONS, "exam_id=? AND user_id=?", examId, userId);
        delete(TABLE_EXAM_PAPERS, "exam_id=? AND user_id=? AND section_id=? AND start_time=?", examId, userId, sectionId, startTime);
    }

    // the paper is on the device: when and in which mode it was fetched
    public void saveTask(DownloadTask t) {
        // Marker row of a downloaded paper: exam_id from getPermissionCode, user_id from
        // getDeviceId and section_id from getTimeValue, plus the start time and content mode.
        // loadStartTime reads back the newest start_time among these rows.
        insert(TABLE_EXAM_PAPERS, values("exam_id", t.getPermissionCode(), "user_id", t.getDeviceId(),
                "section_id", t.getTimeValue(), "start_time", t.getExamStartTime(), "content_mode", t.getContentMode()));
    }

    public long longForQuery(long examId, long userId) {
        // Number of stored questions of the exam for the user; computeDelta returns the same
        // count.
        return count(TABLE_QUESTIONS, "exam_id=? AND user_id=?", examId, userId);
    }

    public long loadStartTime(long examId, long userId) {
        // start_time of the newest marker row (highest _id) for exam and user, or 0 when there is
        // none. loadLiveStartTime performs the same read.
        return longFor("SELECT start_time FROM " + TABLE_EXAM_PAPERS + " WHERE exam_id=? AND user_id=? ORDER BY _id DESC LIMIT 1",
                examId, userId);
    }

    public long loadLiveStartTime(long examId, long userId) {
        return loadStartTime(examId, userId);
    }

    /**
     * Twelve columns read by position in question(): 0 section_id, 1 question_text, 2 to 6 the
     * five options, 7 question_no, 8 correct_answer, 9 question_id, 10 points, 11 negative_points.
     */
    static final String QUESTION_COLUMNS = "section_id, question_text, option1, option2, option3, option4, option5, "
            + "question_no, correct_answer, question_id, points, negative_points";

    OrderDetails question(Cursor c) {
        OrderDetails q = new OrderDetails();
        // section_id becomes setBufferSize and question_no becomes setMaxLines. question_text also
        // fills setBrand and setRegion before the display setters below.
        q.setBufferSize(c.getInt(0));
        q.setBrand(c.getString(1));
        q.setRegion(c.getString(1));
        q.setMaxLines(c.getInt(7));
        // the question's place in the loaded list as the grids read it: from 0, and from 1 where renderQuestion2 steps back
        q.setRotation(c.getPosition());
        q.setQuestionId(c.getPosition() + 1);
        q.setAlias(c.getString(9));
        // the question text as each display mode reads it, its options and its id
        q.setText(c.getString(1));
        q.setTitle(c.getString(1));
        q.setDescription(c.getString(1));
        q.setContent(c.getString(1));
        q.setTagline(c.getString(2));
        q.setLocale(c.getString(3));
        q.setCode(c.getString(4));
        q.setBody(c.getString(5));
        q.setId(c.getString(9));
        return q;
    }

    public OrderDetails[] loadAllQuestions(long examId, long userId) {
        // Every question of the paper, across all sections, in question_no order.
        return rows("SELECT " + QUESTION_COLUMNS + " FROM " + TABLE_QUESTIONS + " WHERE exam_id=? AND user_id=? ORDER BY question_no",
                this::question, examId, userId).toArray(new OrderDetails[0]);
    }

    public OrderDetails[] loadLiveQuestions(long examId, long userId, int sectionId) {
        // Section 0 means all sections: the condition becomes section_id>=0 with the same bound 0,
        // so every non-negative section matches. Any other value selects that one section.
        String where = sectionId == 0 ? " WHERE exam_id=? AND user_id=? AND section_id>=?" : " WHERE exam_id=? AND user_id=? AND section_id=?";
        return rows("SELECT " + QUESTION_COLUMNS + " FROM " + TABLE_QUESTIONS + where + " ORDER BY question_no",
                this::question, examId, userId, sectionId).toArray(new OrderDetails[0]);
    }

    public OrderDetails[] loadProgressRecords(long examId, long userId, int sectionId) {
        // Exact section match only. Unlike loadLiveQuestions, section 0 here selects just the
        // questions stored with section_id 0.
        return rows("SELECT " + QUESTION_COLUMNS + " FROM " + TABLE_QUESTIONS
                + " WHERE exam_id=? AND user_id=? AND section_id=? ORDER BY question_no", this::question, examId, userId, sectionId)
                .toArray(new OrderDetails[0]);
    }

    // questions joined with the answers given in the exam
    static final String ANSWERED = "SELECT q.question_text, q.correct_answer, COALESCE(a.choice,0), q.option1, q.option2, q.option3, "
            + "q.option4, q.option5, q.question_id, q.points, a.result FROM " + TABLE_QUESTIONS + " q LEFT JOIN " + TABLE_ANSWERS
            + " a ON a.exam_id=q.exam_id AND a.user_id=q.user_id AND a.section_id=q.section_id AND a.question_no=q.question_no"
            + " AND a.attempt_no=(SELECT MAX(x.attempt_no) FROM " + TABLE_ANSWERS
            + " x WHERE x.exam_id=q.exam_id AND x.user_id=q.user_id AND x.section_id=q.section_id)";

    public TrackTags[] getExamQuestions(int sectionId, long examId, long userId) {
        // ANSWERED joins each question to the answer with the same exam, user, section and
        // question number, taken from the highest attempt_no recorded for that section, so answers
        // from earlier attempts are left out. An unanswered question still appears, with choice 0
        // from COALESCE and a NULL result.
        return rows(ANSWERED + " WHERE q.section_id=? AND q.exam_id=? AND q.user_id=? ORDER BY q.question_no", c -> {
            TrackTags t = new TrackTags();
            t.setQuestionText(c.getString(0));
            t.setCorrectOption(c.getInt(1));
            t.setSelectedOption(c.getInt(2));
            t.setOption1(c.getString(3));
            t.setOption2(c.getString(4));
            t.setOption3(c.getString(5));
            t.setOption4(c.getString(6));
            t.setOption5(c.getString(7));
            return t;
        }, sectionId, examId, userId).toArray(new TrackTags[0]);
    }

    // evaluation rows of a section (report and scoring screens read them under their own names)
    public TrackTags[] queryTracks(int sectionId, long examId, long userId) {
        // The same joined rows reduced to the correct and marked answers, each set under two
        // names, plus the points and the stored result text.
        return rows(ANSWERED + " WHERE q.section_id=? AND q.exam_id=? AND q.user_id=? ORDER BY q.question_no", c -> {
            TrackTags t = new TrackTags();
            t.setCorrectAnswer(c.getInt(1));
            t.setMarkedAnswer(c.getInt(2));
            t.setExpected(c.getInt(1));
            t.setKind(c.getInt(2));
            t.setPoints(c.getString(9));
            t.setValue(c.getString(10));
            return t;
        }, sectionId, examId, userId).toArray(new TrackTags[0]);
    }

    public TrackTags[] loadAnswers(int sectionId, long examId, long userId) {
        // Per question in order: the marked choice as the attempt, the correct answer, question_id
        // as the item id, and the points.
        return rows(ANSWERED + " WHERE q.section_id=? AND q.exam_id=? AND q.user_id=? ORDER BY q.question_no", c -> {
            TrackTags t = new TrackTags();
            t.setAttempt(c.getInt(2));
            t.setCorrectAnswer(c.getInt(1));
            t.setItemId(c.getLong(8));
            t.setPoints(c.getString(9));
            return t;
        }, sectionId, examId, userId).toArray(new TrackTags[0]);
    }

    public String queryString(long examId, long userId) {
        // points of one question row of the paper. LIMIT 1 without ORDER BY takes whichever row
        // SQLite returns first, so the value stands for the whole paper only when every question
        // carries the same points.
        return stringFor("SELECT points FROM " + TABLE_QUESTIONS + " WHERE exam_id=? AND user_id=? LIMIT 1", examId, userId);
    }

    public String queryNegativePoint(long examId, long userId) {
        // The same single-row read for negative_points.
        return stringFor("SELECT negative_points FROM " + TABLE_QUESTIONS + " WHERE exam_id=? AND user_id=? LIMIT 1", examId, userId);
    }

    // total marks of the paper, as text
    public String loadStatus(long examId, long userId) {
        // Sums points across the paper's questions after casting the TEXT to REAL, then formats
        // the double with String.valueOf. Example: questions worth "2" and "1.5" give "3.5". A
        // paper with no questions gives "0.0".
        return String.valueOf(doubleFor("SELECT COALESCE(SUM(CAST(points AS REAL)),0) FROM " + TABLE_QUESTIONS
                + " WHERE exam_id=? AND user_id=?", examId, userId));
    }

    // exam duration in seconds
    public int queryFirstInt(long examId, long userId) {
        // Returns the duration stored with the first question row. insertQuestions writes the same
        // duration on every row, so any row gives it. It is 0 when the paper is not stored, and
        // getIntByKeysAlt returns this same value.
        return intFor("SELECT duration FROM " + TABLE_QUESTIONS + " WHERE exam_id=? AND user_id=? LIMIT 1", examId, userId);
    }

    public String queryDuration(long examId, long userId) {
        // The same duration as text, or "" when the paper is absent.
        String d = stringFor("SELECT duration FROM " + TABLE_QUESTIONS + " WHERE exam_id=? AND user_id=? LIMIT 1", examId, userId);
        return d == null ? "" : d;
    }

    public int queryAttemptCount(long examId, long userId) {
        // attempts_allowed stored with the paper. It is 0 when the paper is absent, and the
        // next-attempt methods treat 0 as no limit.
        return intFor("SELECT attempts_allowed FROM " + TABLE_QUESTIONS + " WHERE exam_id=? AND user_id=? LIMIT 1", examId, userId);
    }

    // ----- sections of an exam -----

    static final String SECTION_COLUMNS = "module_id, kind_result, module_name, description, size, order_list, work, short_id, "
            + "offline_access, published, public_org, classes_by_hj, rio_published, publish_to_portal, moodle_ecom_content, "
            + "content_flag, user_org";

    Slot section(Cursor c) {
        // Positional copy of the seventeen SECTION_COLUMNS. module_id, module_name and size are
        // then set again as id, title and count, with size read as text.
        Slot s = new Slot();
        s.setModuleId(c.getInt(0));
        s.setKindResult(c.getInt(1));
        s.setModuleName(c.getString(2));
        s.setDescription(c.getString(3));
        s.setSize(c.getLong(4));
        s.setOrderList(c.getLong(5));
        s.setWork(c.getString(6));
        s.setShortId(c.getString(7));
        s.setOfflineAccess(c.getInt(8));
        s.setPublished(c.getInt(9));
        s.setPublicOrg(c.getInt(10));
        s.setClassesByHj(c.getString(11));
        s.setRioPublished(c.getInt(12));
        s.setPublishToPortal(c.getInt(13));
        s.setMoodleEcomContent(c.getInt(14));
        s.setContentFlag(c.getInt(15));
        s.setUserOrg(c.getLong(16));
        // as the section lists and their start buttons read them
        s.setId(c.getInt(0));
        s.setTitle(c.getString(2));
        s.setCount(c.getString(4));
        return s;
    }

    // sections that have questions in the downloaded paper
    Slot[] sections(long examId, long userId) {
        // Lists only section rows whose module_id appears as a section_id among the paper's stored
        // questions, ordered by order_list and then module_id. A section with no stored question
        // is left out. loadSections, loadGroups, loadModels, queryRange and queryContentRange
        // return this array.
        return rows("SELECT " + SECTION_COLUMNS + " FROM " + TABLE_EXAM_SECTIONS + " WHERE module_id IN (SELECT section_id FROM "
                + TABLE_QUESTIONS + " WHERE exam_id=? AND user_id=?) ORDER BY order_list, module_id", this::section, examId, userId)
                .toArray(new Slot[0]);
    }

    public Slot[] loadSections(long examId, long userId) {
        return sections(examId, userId);
    }

    public Slot[] loadGroups(long examId, long userId) {
        return sections(examId, userId);
    }

    public int queryFirstInt2(long examId, long userId) {
        // Counts the same section rows that sections() returns; countItems forwards here.
        return intFor("SELECT COUNT(*) FROM " + TABLE_EXAM_SECTIONS + " WHERE module_id IN (SELECT section_id FROM " + TABLE_QUESTIONS
                + " WHERE exam_id=? AND user_id=?)", examId, userId);
    }

    public int countSlots(int moduleId, long userOrg, int kind) {
        // Counts section rows by module id, organisation and kind; insertSlot and updateSlot use
        // the same three-column key.
        return (int) count(TABLE_EXAM_SECTIONS, "module_id=? AND user_org=? AND kind_result=?", moduleId, userOrg, kind);
    }

    ContentValues slotValues(Slot s) {
        return values("module_id", s.getModuleId(), "kind_result", s.getKindResult(), "module_name", s.getModuleName(),
                "description", s.getDescription(), "size", s.getSize(), "order_list", s.getOrderList(), "work", s.getWork(),
                "short_id", s.getShortId(), "offline_access", s.getOfflineAccess(), "published", s.getPublished(),
                "public_org", s.getPublicOrg(), "classes_by_hj", s.getClassesByHj(), "rio_published", s.getRioPublished(),
                "publish_to_portal", s.getPublishToPortal(), "moodle_ecom_content", s.getMoodleEcomContent(),
                "content_flag", s.getContentFlag(), "user_org", s.getUserOrg());
    }

    public void insertSlot(Slot s) {
        insert(TABLE_EXAM_SECTIONS, slotValues(s));
    }

    public void updateSlot(Slot s) {
        update(TABLE_EXAM_SECTIONS, slotValues(s), "module_id=? AND user_org=? AND kind_result=?",
                s.getModuleId(), s.getUserOrg(), s.getKindResult());
    }

    // ----- attempts and section states (exam_results) -----

    static final String RESULT_KEY = "exam_id=? AND user_id=? AND section_id=?";

    void saveResult(Object examId, Object userId, Object sectionId, Object... pairs) {
        // Upsert on exam_results keyed by exam, user and section. The pairs are applied to the
        // matching rows first, and only when none matched are the three key values added and a new
        // row inserted. The key has no attempt number, so a new attempt rewrites the section's
        // existing row instead of adding another.
        ContentValues cv = values(pairs);
        if (update(TABLE_EXAM_RESULTS, cv, RESULT_KEY, examId, userId, sectionId) == 0) {
            cv.putAll(values("exam_id", examId, "user_id", userId, "section_id", sectionId));
            insert(TABLE_EXAM_RESULTS, cv);
        }
    }

    int completedAttempts(long examId, long userId) {
        // Number of the exam's result rows with status 2 for the user.
        return (int) count(TABLE_EXAM_RESULTS, "exam_id=? AND user_id=? AND status=2", examId, userId);
    }

    // next attempt number of the exam, 0 when all allowed attempts are used
    public int findIntByTwoColumns(long examId, long userId) {
        // used is the highest attempt_no among finished rows, or 0 when none exists. Example with
        // allowed 3: used 2 gives 3, used 3 gives 0. With allowed 0 there is no cap, and the
        // result is always used + 1.
        int allowed = queryAttemptCount(examId, userId);
        int used = intFor("SELECT MAX(attempt_no) FROM " + TABLE_EXAM_RESULTS + " WHERE exam_id=? AND user_id=? AND status=2",
                examId, userId);
        return allowed != 0 && used >= allowed ? 0 : used + 1;
    }

    // 0 not started, 1 running, 2 finished
    public int queryIntByIds(long examId, long userId, int attemptNo) {
        // Status of the exam's rows for this attempt, lowest value first, so a not-started or
        // running section outranks a finished one. No row gives 0.
        return intFor("SELECT status FROM " + TABLE_EXAM_RESULTS + " WHERE exam_id=? AND user_id=? AND attempt_no=? ORDER BY status LIMIT 1",
                examId, userId, attemptNo);
    }

    public int getFirstIntByKey(long examId, long userId, int sectionId) {
        // Status of the section's row with the highest attempt_no, or 0 when the section has none;
        // checkAttempt forwards here.
        return intFor("SELECT status FROM " + TABLE_EXAM_RESULTS + " WHERE " + RESULT_KEY + " ORDER BY attempt_no DESC LIMIT 1",
                examId, userId, sectionId);
    }

    // next attempt of a section, 0 when the section has no attempt left
    public int queryColumnValue(long examId, long userId, int sectionId) {
        // Same cap rule as findIntByTwoColumns, counted on the section's finished rows only: with
        // 2 allowed and attempt 2 finished, the result is 0.
        int allowed = queryAttemptCount(examId, userId);
        int used = intFor("SELECT MAX(attempt_no) FROM " + TABLE_EXAM_RESULTS + " WHERE " + RESULT_KEY + " AND status=2",
                examId, userId, sectionId);
        return allowed != 0 && used >= allowed ? 0 : used + 1;
    }

    public int queryIntByRange2(long examId, long userId, int attemptNo, int sectionId) {
        // attemptNo is the method's third parameter but is bound last, after sectionId, to follow
        // RESULT_KEY plus attempt_no.
        return intFor("SELECT status FROM " + TABLE_EXAM_RESULTS + " WHERE " + RESULT_KEY + " AND attempt_no=?",
                examId, userId, sectionId, attemptNo);
    }

    // a section is running
    public int queryIntColumn(long examId, long userId, int sectionId) {
        // Counts the section's status 1 rows; the four-argument overload adds attempt_no to the
        // same condition.
        return (int) count(TABLE_EXAM_RESULTS, RESULT_KEY + " AND status=1", examId, userId, sectionId);
    }

    public int queryIntColumn(long examId, long userId, int sectionId, int attemptNo) {
        return (int) count(TABLE_EXAM_RESULTS, RESULT_KEY + " AND attempt_no=? AND status=1", examId, userId, sectionId, attemptNo);
    }

    public long queryLongForCount(long examId, long userId, int sectionId) {
        // start_time of the section's result row; saveAccount stores the device clock in
        // milliseconds there when a section starts.
        return longFor("SELECT start_time FROM " + TABLE_EXAM_RESULTS + " WHERE " + RESULT_KEY, examId, userId, sectionId);
    }

    public String loadOwnerId(long examId, long userId, int sectionId) {
        // Returns attempt_no as decimal text, or "0" when no row exists.
        return String.valueOf(longFor("SELECT attempt_no FROM " + TABLE_EXAM_RESULTS + " WHERE " + RESULT_KEY, examId, userId, sectionId));
    }

    // seconds already used in the running section
    public int getIntColumn(long examId, long userId, int sectionId) {
        // elapsed of the section row while it has status 1; a finished or absent row gives 0.
        return intFor("SELECT elapsed FROM " + TABLE_EXAM_RESULTS + " WHERE " + RESULT_KEY + " AND status=1", examId, userId, sectionId);
    }

    // seconds left on the section timer / on the exam timer
    public long count(long examId, long userId, int sectionId) {
        // remaining_time of the section row, whatever its status. This overload shares the name
        // count with the table counter, but its (long, long, int) parameters make Java pick it
        // only for three numeric ids.
        return longFor("SELECT remaining_time FROM " + TABLE_EXAM_RESULTS + " WHERE " + RESULT_KEY, examId, userId, sectionId);
    }

    public long getIntValue(long examId, long userId, int attemptNo, int sectionId) {
        // time_left of the section row for one attempt number. insert(ChapterInfo) writes
        // time_left on each countdown tick.
        return longFor("SELECT time_left FROM " + TABLE_EXAM_RESULTS + " WHERE " + RESULT_KEY + " AND attempt_no=?",
                examId, userId, sectionId, attemptNo);
    }

    public int getIntByKeys(long examId, long userId, int attemptNo, int sectionId) {
        return intFor("SELECT elapsed FROM " + TABLE_EXAM_RESULTS + " WHERE " + RESULT_KEY + " AND attempt_no=?",
                examId, userId, sectionId, attemptNo);
    }

    public int getIntByKeysAlt(long examId, long userId, int attemptNo, int sectionId) {
        // Returns the paper duration from queryFirstInt; attempt and section do not enter the
        // query.
        return queryFirstInt(examId, userId);
    }

    public int queryLevel(long examId, long userId, int attemptNo) {
        // Highest section id with a result row for this attempt, or 0 when there is none.
        return intFor("SELECT MAX(section_id) FROM " + TABLE_EXAM_RESULTS + " WHERE exam_id=? AND user_id=? AND attempt_no=?",
                examId, userId, attemptNo);
    }

    public int queryInt4(long examId, long userId, int sectionId) {
        // state column of the section row as an int, or 0 when absent.
        return intFor("SELECT state FROM " + TABLE_EXAM_RESULTS + " WHERE " + RESULT_KEY, examId, userId, sectionId);
    }

    // report mode of the exam
    public int queryScore(long examId, long userId) {
        // mode of the newest result row (highest _id) of the exam for the user.
        return intFor("SELECT mode FROM " + TABLE_EXAM_RESULTS + " WHERE exam_id=? AND user_id=? ORDER BY _id DESC LIMIT 1", examId, userId);
    }

    public int queryColumnInt(long examId, long userId) {
        // Highest attempt_stopped across the exam's rows, or 0 when none is set.
        return intFor("SELECT MAX(attempt_stopped) FROM " + TABLE_EXAM_RESULTS + " WHERE exam_id=? AND user_id=?", examId, userId);
    }

    public String queryStatus(int sectionId, long examId, long userId) {
        // status returned as text, or null when the section has no row. A finished section gives
        // "2", not the number 2.
        return stringFor("SELECT status FROM " + TABLE_EXAM_RESULTS + " WHERE section_id=? AND exam_id=? AND user_id=?",
                sectionId, examId, userId);
    }

    public String queryStartTime(int sectionId, long examId, long userId) {
        // Reads the date column, the value that saveAccount and updateLiveStatus write, or null
        // when absent.
        return stringFor("SELECT date FROM " + TABLE_EXAM_RESULTS + " WHERE section_id=? AND exam_id=? AND user_id=?",
                sectionId, examId, userId);
    }

    public int queryTimeSpent(long examId, long userId, int sectionId) {
        // Sum of elapsed over the section's rows, or 0 when there are none.
        return intFor("SELECT COALESCE(SUM(elapsed),0) FROM " + TABLE_EXAM_RESULTS + " WHERE " + RESULT_KEY, examId, userId, sectionId);
    }

    public int queryScore(long examId, long userId, int sectionId) {
        // Adds points_earned of the section's answers after casting the TEXT to REAL, then
        // truncates to int: 2.5 and 1.0 give 3. queryScoreValue returns this int as text.
        return (int) doubleFor("SELECT COALESCE(SUM(CAST(points_earned AS REAL)),0) FROM " + TABLE_ANSWERS + " WHERE " + RESULT_KEY,
                examId, userId, sectionId);
    }

    // answers right / wrong in the section
    static final String ANSWER_COUNT = "SELECT COUNT(*) FROM " + TABLE_ANSWERS + " a JOIN " + TABLE_QUESTIONS
            + " q ON q.exam_id=a.exam_id AND q.user_id=a.user_id AND q.section_id=a.section_id AND q.question_no=a.question_no"
            + " WHERE a.exam_id=? AND a.user_id=? AND a.choice>0 AND ";

    public int queryIntValue(long examId, long userId, int sectionId, int attemptNo) {
        // ANSWER_COUNT joins each answer to its question and keeps only answers with a choice
        // above 0, so a skipped question counts as neither right nor wrong. This variant counts
        // choices equal to correct_answer in one section and attempt.
        return intFor(ANSWER_COUNT + "a.choice=q.correct_answer AND a.section_id=? AND a.attempt_no=?", examId, userId, sectionId, attemptNo);
    }

    public int queryIntByRange(long examId, long userId, int sectionId, int attemptNo) {
        // Wrong answers: a choice above 0 that differs from correct_answer, in the same section
        // and attempt.
        return intFor(ANSWER_COUNT + "a.choice<>q.correct_answer AND a.section_id=? AND a.attempt_no=?", examId, userId, sectionId, attemptNo);
    }

    public int queryInt(long examId, long userId, int attemptNo) {
        // Right answers across all sections for one attempt number.
        return intFor(ANSWER_COUNT + "a.choice=q.correct_answer AND a.attempt_no=?", examId, userId, attemptNo);
    }

    public int queryTimer(long examId, long userId, int sectionId) {
        // Wrong answers in one section, across every stored attempt, because no attempt_no is
        // bound.
        return intFor(ANSWER_COUNT + "a.choice<>q.correct_answer AND a.section_id=?", examId, userId, sectionId);
    }


    // ----- answers of a section -----

    int currentAttempt(Object examId, Object userId, Object sectionId) {
        // attempt_no of the section's result row, raised to at least 1 so every answer row carries
        // an attempt. No row, NULL or 0 gives 1.
        return Math.max(1, intFor("SELECT attempt_no FROM " + TABLE_EXAM_RESULTS + " WHERE " + RESULT_KEY, examId, userId, sectionId));
    }

    public void insertRows(ProfileRecord[] answers, int sectionId, long examId, long userId) {
        // The attempt number is read before the transaction opens. The answers of that attempt are
        // then deleted and the array re-inserted inside one transaction, so saving the sheet again
        // replaces it rather than duplicating it. Null entries are skipped, and choice takes
        // getChoice unless that is 0, then getAnswer. storeAnswers forwards here.
        int attempt = currentAttempt(examId, userId, sectionId);
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // db.delete is called directly rather than through the delete helper, so the bind
            // values are converted here with args.
            db.delete(TABLE_ANSWERS, RESULT_KEY + " AND attempt_no=?", args(examId, userId, sectionId, attempt));
            for (ProfileRecord a : answers) {
                if (a == null) {
                    continue;
                }
                db.insert(TABLE_ANSWERS, null, values("exam_id", examId, "user_id", userId, "section_id", sectionId,
                        "attempt_no", attempt, "question_no", a.getMaxLines(), "correct_answer", a.getRotation(),
                        "question_ref", a.getAlias(), "choice", any(a.getChoice(), a.getAnswer()), "status", a.getStatus(),
                        "elapsed", a.getElapsedTime(), "duration", a.getDuration()));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void storeAnswers(ProfileRecord[] answers, int sectionId, long examId, long userId) {
        insertRows(answers, sectionId, examId, userId);
    }

    // marks earned for one question of the paper
    public void insertRecord(ProfileRecord p) {
        // Sets points_earned and attempt_no on the answer rows of exam (getOrderId), user
        // (getSubId) and section (getBufferSize) whose question_no belongs to the question with
        // getItemId as question_id. The three key values are bound twice, once for the answers and
        // once inside the subquery, which is why the argument list repeats them.
        update(TABLE_ANSWERS, values("points_earned", p.getPoint(), "attempt_no", p.getCurrentIndex()),
                RESULT_KEY + " AND question_no IN (SELECT question_no FROM " + TABLE_QUESTIONS + " WHERE question_id=? AND " + RESULT_KEY + ")",
                p.getOrderId(), p.getSubId(), p.getBufferSize(), p.getItemId(), p.getOrderId(), p.getSubId(), p.getBufferSize());
    }

    public void updateFilter(ProfileRecord p) {
        // Writes the result text and points_earned onto one question number's answer rows for the
        // exam, user and section. No attempt_no is bound, so every attempt is changed.
        update(TABLE_ANSWERS, values("result", p.getName(), "points_earned", p.getValue()),
                RESULT_KEY + " AND question_no=?", p.getCourseId(), p.getRefId(), p.getCategory(), p.getIndex());
    }

    public ProfileRecord[] loadProfiles(int sectionId, long examId, long userId) {
        // Each answer of the section is joined to its question (for question_id) and to the
        // section's result row (for start_time and end_date). end_date text becomes epoch
        // milliseconds through strftime('%s') times 1000. Text that strftime cannot parse gives
        // NULL, which getLong reads as 0. An answer with no result row still appears, with both
        // times 0.
        return rows("SELECT a.question_no, a.attempt_no, q.question_id, a.status, a.user_id, r.start_time, CAST(strftime('%s', r.end_date) AS INTEGER) * 1000, a.section_id, a.choice FROM "
                + TABLE_ANSWERS + " a LEFT JOIN " + TABLE_QUESTIONS + " q ON q.exam_id=a.exam_id AND q.user_id=a.user_id"
                + " AND q.section_id=a.section_id AND q.question_no=a.question_no LEFT JOIN " + TABLE_EXAM_RESULTS
                + " r ON r.exam_id=a.exam_id AND r.user_id=a.user_id AND r.section_id=a.section_id"
                + " WHERE a.section_id=? AND a.exam_id=? AND a.user_id=? ORDER BY a.question_no", c -> {
            ProfileRecord p = new ProfileRecord();
            p.setOrder(c.getInt(0));
            p.setIndex(c.getInt(1));
            p.setQuestionId(c.getInt(2));
            p.setStatus(c.getString(3));
            p.setSubId(c.getLong(4));
            p.setBeginDate(c.getLong(5));
            p.setLastDate(c.getLong(6));
            p.setGroupId(c.getInt(7));
            p.setAnswer(c.getInt(8));
            return p;
        }, sectionId, examId, userId).toArray(new ProfileRecord[0]);
    }

    public ChapterInfo[] loadChapters(int sectionId, long examId, long userId) {
        // Raw answer rows of the section across all attempts, by question number. elapsed goes to
        // setPeriodStart and duration to setSeconds, and correct_answer is read as text into
        // setOperator.
        return rows("SELECT question_no, attempt_no, choice, elapsed, duration, correct_answer, section_id, result, points_earned FROM "
                + TABLE_ANSWERS + " WHERE section_id=? AND exam_id=? AND user_id=? ORDER BY question_no", c -> {
            ChapterInfo ch = new ChapterInfo();
            ch.setIndex(c.getInt(0));
            ch.setOrder(c.getInt(1));
            ch.setCurrentPage(c.getInt(2));
            ch.setPeriodStart(c.getLong(3));
            ch.setSeconds(c.getInt(4));
            ch.setOperator(c.getString(5));
            ch.setSectionId(c.getInt(6));
            ch.setDescription(c.getString(7));
            ch.setValue(c.getString(8));
            return ch;
        }, sectionId, examId, userId).toArray(new ChapterInfo[0]);
    }

    // ----- section attempt state -----

    public void updateLiveStatus(ChapterInfo ch) {
        // Marks the section running (status 1) and stores its date. The ChapterInfo getters
        // getCategoryId, getTopicId and getBufferSize supply exam, user and section.
        saveResult(ch.getCategoryId(), ch.getTopicId(), ch.getBufferSize(), "status", 1, "date", ch.getDate());
    }

    public void saveSettingsRecord(SettingsRecord s) {
        // Stores getStatus as total_marks and getScore as score on the section row, creating the
        // row if it is missing.
        saveResult(s.getCategoryId(), s.getTopicId(), s.getBufferSize(), "total_marks", s.getStatus(), "score", s.getScore());
    }

    public void updateValue(ChapterInfo ch) {
        // Sets attempt_no and current_section. currentAttempt later reads attempt_no, which this
        // method, updateEntry(ChapterInfo) or insertSettingsLog may have written.
        saveResult(ch.getCategoryId(), ch.getTopicId(), ch.getBufferSize(), "attempt_no", ch.getOwnerId(), "current_section", ch.getCategory());
    }

    public void saveAccount(Account a) {
        // Starting a section writes status 1, start_time from the device clock in milliseconds,
        // and the model's date. Calling it again for the same section overwrites start_time.
        saveResult(a.getCategoryId(), a.getTopicId(), a.getBufferSize(), "status", 1, "start_time", System.currentTimeMillis(),
                "date", a.getDate());
    }

    public void updateIntFields(ChapterInfo ch) {
        // Key parts come from alternative getters through any: the user is getUserId or else
        // getExamId, and the section is getSourceId or else getLevel. A zero in the first getter
        // therefore selects the second.
        saveResult(ch.getCourseId(), any(ch.getUserId(), ch.getExamId()), any(ch.getSourceId(), ch.getLevel()),
                "state", any(ch.getStatus(), ch.getState()), "score", ch.getScore(), "mode", any(ch.getMode(), ch.getVersion()),
                "position", ch.getPosition());
    }

    public void updateRatingValue(Account a) {
        // state falls back from getState to getType, and flags from getFlags to getStatus, when
        // the first is 0 or null.
        saveResult(a.getCourseId(), any(a.getUserId(), a.getExamId()), any(a.getSourceId(), a.getGroupId()),
                "state", any(a.getState(), a.getType()), "flags", any(a.getFlags(), a.getStatus()));
    }

    // the section was submitted
    public void updateEntry(ChapterInfo ch) {
        // Submission writes status 2, the value that completedAttempts, the attempt caps and
        // queryReportEntries select. attempt_no is overwritten with getPosition.
        saveResult(ch.getCourseId(), ch.getExamId(), ch.getLevel(), "status", 2, "exam_status", ch.getType(), "end_date", ch.getDate(),
                "score", ch.getScore(), "remaining_time", ch.getRemaining(), "state", ch.getState(), "correct", ch.getCorrect(),
                "mode", ch.getMode(), "attempt_no", ch.getPosition(), "label", ch.getLabel());
    }

    public void insertSettings(SettingsRecord s) {
        // Attempt bookkeeping keyed by getOrderId, getSubId and getExamOrder: attempt_count and
        // attempt_stopped, the column that queryColumnInt reads as a maximum.
        saveResult(s.getOrderId(), s.getSubId(), s.getExamOrder(), "attempt_count", s.getAttemptCount(),
                "attempt_stopped", s.getAttemptStopped());
    }

    public void insertSettingsLog(SettingsRecord s, int attemptNo) {
        // Also marks the row finished (status 2) and records the given attempt number, along with
        // result, time left and the status and payment flags.
        saveResult(s.getOrderId(), s.getSubId(), s.getExamOrder(), "status", 2, "exam_status", s.getExamStatus(), "result", s.getResult(),
                "time_left", s.getTimeLeft(), "is_question", s.getIsQuestion(), "attempt_stopped", s.getAttemptStopped(),
                "status_flag", s.getStatusFlag(), "payment_status", s.getPaymentStatus(), "attempt_no", attemptNo);
    }

    public void insertAccount(Account a) {
        // Same key as insertSettingsLog but leaves status untouched; end_date receives the model's
        // date.
        saveResult(a.getOrderId(), a.getSubId(), a.getExamOrder(), "exam_status", a.getExamStatus(), "result", a.getResult(),
                "time_left", a.getTimeLeft(), "category", a.getCategory(), "is_question", a.getIsQuestion(),
                "remaining_time", a.getRemainingTime(), "end_date", a.getDate());
    }

    // countdown tick: seconds left on the running section
    public void save(SettingsRecord s) {
        // Updates remaining_time on every running row (status 1) of the exam and user, whatever
        // the section. The exam id comes from getElapsed and the user id from getScore.
        update(TABLE_EXAM_RESULTS, values("remaining_time", s.getKey()), "exam_id=? AND user_id=? AND status=1",
                s.getElapsed(), s.getScore());
    }

    public String queryScoreValue(long examId, long userId, int sectionId) {
        return String.valueOf(queryScore(examId, userId, sectionId));
    }

    public Account[] getAllAccounts() {
        // Finished result rows of every exam and user, newest first. Only section_id is copied, as
        // each Account's exam id.
        return rows("SELECT section_id, exam_id, result, date FROM " + TABLE_EXAM_RESULTS + " WHERE status=2 ORDER BY _id DESC", c -> {
            Account a = new Account();
            a.setExamId(c.getInt(0));
            return a;
        }).toArray(new Account[0]);
    }

    // status of a test item: 0 not attempted, 1 running, 2 result available
    public int findIntValue(long examId, long userId, long sectionId, long position) {
        // Highest status among rows with this position: 2 as soon as one row is finished, and 0
        // when no row exists.
        return intFor("SELECT MAX(status) FROM " + TABLE_EXAM_RESULTS + " WHERE exam_id=? AND user_id=? AND section_id=? AND position=?",
                examId, userId, sectionId, position);
    }

    // sections of an exam item, as listed in the section dialogs
    public Slot[] queryRange(long examId, long sectionId, long userId) {
        // Returns sections(examId, userId); sectionId takes no part in the query, and
        // queryContentRange behaves the same.
        return sections(examId, userId);
    }

    public UserProfile[] queryEntries(long licenseId, long contentId, long userId) {
        return loadUserProfiles(licenseId, contentId, userId);
    }

    public Slot[] queryContentRange(long examId, long sectionId, long userId) {
        return sections(examId, userId);
    }

    // ----- exam list (report screen import) -----

    ContentValues examValues(OrderDetails o) {
        // Every exams column from its OrderDetails getter. insert and update identify an exam by
        // mps, user_org and count, which countOrderDetails checks.
        return values("exam_id", o.getExamId(), "mps", o.getMps(), "title", o.getTitle(), "description", o.getDescription(),
                "mcq_start", o.getMcqStart(), "duration", o.getDuration(), "test_type", o.getTestType(),
                "mcq_negative", o.getMcqNegative(), "mcq_mark", o.getMcqMark(), "dcf", o.getDcf(),
                "mcq_toppers_count", o.getMcqToppersCount(), "mcq_status_changed", o.getMcqStatusChanged(),
                "theory_start_date", o.getTheoryStartDate(), "theory_end_date", o.getTheoryEndDate(),
                "theory_published", o.getTheoryPublished(), "show_result", o.getShowResult(), "count", o.getCount(),
                "message", o.getMessage(), "status", o.getStatus(), "org_id", o.getOrgId(), "user_org", o.getUserOrg(),
                "exam_type", o.getExamType(), "starred", o.getStarred(), "online_instructions", o.getOnlineInstructions(),
                "user_id", o.getUserId());
    }

    public int countOrderDetails(int mps, long userOrg, int count) {
        return (int) count(TABLE_EXAMS, "mps=? AND user_org=? AND count=?", mps, userOrg, count);
    }

    public void insertOrderDetails(OrderDetails o) {
        insert(TABLE_EXAMS, examValues(o));
    }

    public void updateOrderDetails(OrderDetails o) {
        update(TABLE_EXAMS, examValues(o), "mps=? AND user_org=? AND count=?", o.getMps(), o.getUserOrg(), o.getCount());
    }

    public Account[] getAccounts(long userId, long orgId, long userOrg) {
        // Exams of the user and organisation, ordered by mps. exam_id becomes the Account id,
        // title the name, mcq_mark the score and mcq_start the date.
        return rows("SELECT exam_id, title, mcq_mark, mcq_start FROM " + TABLE_EXAMS + " WHERE user_id=? AND org_id=? AND user_org=?"
                + " ORDER BY mps", c -> {
            Account a = new Account();
            a.setId(c.getString(0));
            a.setName(c.getString(1));
            a.setScore(c.getString(2));
            a.setDate(c.getString(3));
            return a;
        }, userId, orgId, userOrg).toArray(new Account[0]);
    }

    // number of report rows already downloaded
    public int getSyncCount(long actionId, long userOrg, long code, long userId) {
        // sync_status stored for this action, organisation, code and user, or 0 when no marker
        // exists yet.
        return intFor("SELECT sync_status FROM " + TABLE_SYNC_STATE + " WHERE sync_id=? AND user_org=? AND code=? AND user_id=?",
                actionId, userOrg, code, userId);
    }

    public void saveSyncState(DownloadTask t) {
        // Upsert on four columns: sync_id from getExamId, user_org from getOrgUser, code, and
        // user_id from getModuleId. When the update matches nothing, the same values are inserted.
        ContentValues cv = values("sync_id", t.getExamId(), "user_org", t.getOrgUser(), "code", t.getCode(),
                "user_id", t.getModuleId(), "sync_status", t.getSyncStatus());
        if (update(TABLE_SYNC_STATE, cv, "sync_id=? AND user_org=? AND code=? AND user_id=?",
                t.getExamId(), t.getOrgUser(), t.getCode(), t.getModuleId()) == 0) {
            insert(TABLE_SYNC_STATE, cv);
        }
    }

    public long countSessionInfo(long userOrg, int count) {
        // deleteSessionInfo removes exactly the rows this counts; insertSessionInfo always adds a
        // new row.
        return count(TABLE_SESSION_INFO, "user_org=? AND count=?", userOrg, count);
    }

    public void deleteSessionInfo(long userOrg, int count) {
        delete(TABLE_SESSION_INFO, "user_org=? AND count=?", userOrg, count);
    }

    public void insertSessionInfo(SessionInfo s) {
        insert(TABLE_SESSION_INFO, values("session_user", s.getSessionUser(), "session_instance", s.getSessionInstance(),
                "session_name", s.getSessionName(), "session_key", s.getSessionKey(), "user_org", s.getUserOrg(), "count", s.getCount()));
    }

    // ----- exam papers of a module (MCQ and theory) -----

    ContentValues paperValues(ContentItem p) {
        // Maps a ContentItem onto exam_papers. countMatches and updateRecord2 identify a paper by
        // its level and duration columns, into which they bind the exam and course ids.
        return values("level", p.getLevel(), "duration", p.getDuration(), "course_id", p.getCourseId(), "version", p.getVersion(),
                "category", p.getCategory(), "size", p.getSize(), "score", p.getScore(), "title", p.getTitle(),
                "created_at", p.getCreatedAt(), "weight", p.getWeight(), "author", p.getAuthor(), "rank", p.getRank(),
                "description", p.getDescription(), "subtitle", p.getSubtitle(), "summary", p.getSummary(), "icon", p.getIcon(),
                "count", p.getCount(), "status", p.getStatus(), "priority", p.getPriority(), "flags", p.getFlags(), "type", p.getType(),
                "item_index", p.getIndex(), "offset_value", p.getOffset(), "timestamp", p.getTimestamp(), "start_time", p.getStartTime());
    }

    public int countMatches(int examId, long courseId) {
        return (int) count(TABLE_EXAM_PAPERS, "level=? AND duration=?", examId, courseId);
    }

    public void save(ContentItem p) {
        insert(TABLE_EXAM_PAPERS, paperValues(p));
    }

    public void updateRecord2(ContentItem p) {
        update(TABLE_EXAM_PAPERS, paperValues(p), "level=? AND duration=?", p.getLevel(), p.getDuration());
    }

    public DownloadTask[] getDownloadTasks(long lectureCode, long batchCode, long categoryId) {
        // Papers filed under a lecture, batch and category, stored in the rank, size and score
        // columns by insertDownloadTask. category, type, priority and flags come back as the two
        // modes, attempt count and negative marking, and are then also copied into setPageCount,
        // setPath, setLimit and setSortKey.
        return rows("SELECT title, subtitle, count, flags, start_time, offset_value, timestamp, category, type, priority FROM "
                + TABLE_EXAM_PAPERS + " WHERE rank=? AND size=? AND score=?", c -> {
            DownloadTask t = new DownloadTask();
            t.setTitle(c.getString(0));
            t.setDescription(c.getString(1));
            t.setTotalMarks(c.getString(2));
            t.setNegativeMarking(c.getString(3));
            t.setDuration(c.getInt(4));
            t.setStartDate(c.getString(5));
            t.setEndDate(c.getString(6));
            t.setPrimaryMode(c.getInt(7));
            t.setSecondaryMode(c.getInt(8));
            t.setAttemptCount(c.getInt(9));
            // what the start button stores for the test screen: the two navigation modes, attempts, negative marking
            t.setPageCount(c.getInt(7));
            t.setPath(c.getString(8));
            t.setLimit(c.getInt(9));
            t.setSortKey(c.getString(3));
            return t;
        }, lectureCode, batchCode, categoryId).toArray(new DownloadTask[0]);
    }

    public DownloadTask[] getExamDetails(long paperId, long userId, long courseId) {
        // Paper details by level, duration and course id. version becomes the duration, type the
        // attempted count, and created_at the file name.
        return rows("SELECT title, score, description, version, type, created_at, timestamp FROM " + TABLE_EXAM_PAPERS
                + " WHERE level=? AND duration=? AND course_id=?", c -> {
            DownloadTask t = new DownloadTask();
            t.setTitle(c.getString(0));
            t.setTotalMarks(c.getString(1));
            t.setInstructions(c.getString(2));
            t.setDuration(c.getInt(3));
            t.setAttemptedCount(c.getInt(4));
            t.setFileName(c.getString(5));
            t.setEndDate(c.getString(6));
            return t;
        }, paperId, userId, courseId).toArray(new DownloadTask[0]);
    }

    // schedule of a downloaded paper (block 1): the exam window is taken from the server data
    public void updateSchedule(long lectureCode, long categoryId, long examId, long courseId) {
        // Sets exam_id, and user_id (from courseId), on every paper row of the lecture (rank) and
        // category (score).
        update(TABLE_EXAM_PAPERS, values("exam_id", examId, "user_id", courseId), "rank=? AND score=?", lectureCode, categoryId);
    }

    // a schedule row, or an exam (title, marks, modes, dates) under the lecture, batch and category getDownloadTasks selects
    public void insertDownloadTask(DownloadTask t) {
        // start_time takes getStartTime, or getDuration when that is 0 or null. Title, marks,
        // modes and dates go into generic columns (subtitle, count, flags, offset_value,
        // timestamp, category, type, priority). The chapter, series and subject ids go into rank,
        // size and score, the three columns getDownloadTasks filters on.
        insert(TABLE_EXAM_PAPERS, values("user_id", t.getUserId(), "level", t.getModuleId(),
                "start_time", any(t.getStartTime(), t.getDuration()), "end_time", t.getEndTime(), "status", t.getStatus(),
                "title", t.getTitle(), "subtitle", t.getDescription(), "count", t.getTotalMarks(), "flags", t.getNegativeMarking(),
                "offset_value", t.getStartDate(), "timestamp", t.getEndDate(), "category", t.getPrimaryMode(),
                "type", t.getSecondaryMode(), "priority", t.getAttemptCount(),
                "rank", t.getChapterId(), "size", t.getSeriesId(), "score", t.getSubjectId()));
    }

    // the exam window was re-read: last sync and creation times of the schedule row
    public void updateSyncState(long currentTime, long savedTime, long createdTime, long accountCreated) {
        // Sets synced_at on paper rows whose start_time, end_time and user_id equal the three
        // given values.
        update(TABLE_EXAM_PAPERS, values("synced_at", currentTime), "start_time=? AND end_time=? AND user_id=?",
                savedTime, createdTime, accountCreated);
    }

    public DownloadTask[] loadDownloadItems(long sectionId, long examId, long userId) {
        // Title and description of the papers with this level, duration and course id.
        return rows("SELECT title, description FROM " + TABLE_EXAM_PAPERS + " WHERE level=? AND duration=? AND course_id=?", c -> {
            DownloadTask t = new DownloadTask();
            t.setTitle(c.getString(0));
            t.setDescription(c.getString(1));
            return t;
        }, sectionId, examId, userId).toArray(new DownloadTask[0]);
    }

    // theory paper of the section, 0 when none
    public long findLongInRange(long examId, long sectionId) {
        // Returns the level of a paper with this duration and level, which is sectionId itself
        // when such a row exists and 0 otherwise, so the result works as an existence check.
        return longFor("SELECT level FROM " + TABLE_EXAM_PAPERS + " WHERE duration=? AND level=? LIMIT 1", examId, sectionId);
    }

    // ----- theory exam attempts and their evaluation -----

    public Integer countChapters(int classId, int chapterId, long examDate) {
        // theory_attempts holds four kinds of rows told apart by the kind text: 'chapter',
        // 'answer', 'schedule' and 'sheet'. Every query here filters on its kind. This one counts
        // chapter rows for class, chapter and exam date and returns the count boxed as an Integer.
        return (int) count(TABLE_THEORY_ATTEMPTS, "kind='chapter' AND class_id=? AND chapter_id=? AND exam_date=?", classId, chapterId, examDate);
    }

    ContentValues chapterValues(ChapterInfo ch) {
        // kind is fixed to 'chapter', so only the chapter queries find this row; record_id takes
        // getId.
        return values("kind", "chapter", "chapter_id", ch.getChapterId(), "record_id", ch.getId(), "chapter_name", ch.getChapterName(),
                "exam_date", ch.getExamDate(), "class_id", ch.getClassId(), "nom", ch.getNom(), "question_count", ch.getQuestionCount(),
                "notes_desc", ch.getNotesDesc(), "group_no", ch.getGroupNo(), "priority", ch.getPriority());
    }

    public void insertEntry(ChapterInfo ch) {
        insert(TABLE_THEORY_ATTEMPTS, chapterValues(ch));
    }

    public void updateChapter(ChapterInfo ch) {
        update(TABLE_THEORY_ATTEMPTS, chapterValues(ch), "kind='chapter' AND class_id=? AND chapter_id=? AND exam_date=?",
                ch.getClassId(), ch.getChapterId(), ch.getExamDate());
    }

    public int countRows2(int questionId, long examDate) {
        // Answer rows for this question and exam date; insertProfileRecord and
        // updateRecord(ProfileRecord) use the same pair.
        return (int) count(TABLE_THEORY_ATTEMPTS, "kind='answer' AND question_id=? AND exam_date=?", questionId, examDate);
    }

    ContentValues theoryAnswerValues(ProfileRecord p) {
        // Fixes kind to 'answer'. answered takes getAnsweredNotAnswered, and every other column
        // its same-named getter.
        return values("kind", "answer", "marks", p.getMarks(), "end_date", p.getEndDate(), "exam_date", p.getExamDate(),
                "question_id", p.getQuestionId(), "question_no", p.getQuestionNo(), "groups_id", p.getGroupsId(), "quinsec", p.getQuinsec(),
                "answered", p.getAnsweredNotAnswered(), "entry_by", p.getEntryBy(), "entry_date", p.getEntryDate(),
                "question_desc", p.getQuestionDesc(), "que_no", p.getQueNo(), "question_type", p.getQuestionType(),
                "sub_question", p.getSubQuestion(), "last_modified", p.getLastModified(), "checked_marks", p.getCheckedMarks(),
                "marks_obtained", p.getMarksObtained(), "final_marks", p.getFinalMarks(), "teacher_comment", p.getTeacherComment(),
                "examinee_id", p.getExamineeId(), "attempt_status", p.getAttemptStatus(), "obtained_marks", p.getObtainedMarks(),
                "total_marks", p.getTotalMarks(), "question_number", p.getQuestionNumber());
    }

    public void insertProfileRecord(ProfileRecord p) {
        insert(TABLE_THEORY_ATTEMPTS, theoryAnswerValues(p));
    }

    public void updateRecord(ProfileRecord p) {
        update(TABLE_THEORY_ATTEMPTS, theoryAnswerValues(p), "kind='answer' AND question_id=? AND exam_date=?",
                p.getQuestionId(), p.getExamDate());
    }

    public ProfileRecord[] getProfileRecords(long examineeId, int examId) {
        // Answer rows of an examinee for the exam id stored in groups_id, in question_no order.
        // Each row gives obtained marks from marks_obtained, the total from marks, the teacher's
        // comment, attempt status and the printed question number.
        return rows("SELECT marks_obtained, marks, teacher_comment, attempt_status, que_no FROM " + TABLE_THEORY_ATTEMPTS
                + " WHERE kind='answer' AND examinee_id=? AND groups_id=? ORDER BY question_no", c -> {
            ProfileRecord p = new ProfileRecord();
            p.setObtainedMarks(c.getString(0));
            p.setTotalMarks(c.getString(1));
            p.setComment(c.getString(2));
            p.setAttemptStatus(c.getInt(3));
            p.setQuestionNumber(c.getString(4));
            return p;
        }, examineeId, examId).toArray(new ProfileRecord[0]);
    }

    public int countRowsByIdAndTime(int examId, long examDate) {
        return (int) count(TABLE_THEORY_ATTEMPTS, "kind='schedule' AND exam_id=? AND exam_date=?", examId, examDate);
    }

    ContentValues scheduleValues(Account a) {
        // Fixes kind to 'schedule'. online_review, member_id, course_module_id, exam_type,
        // display_status and status are the columns that getCheckedPaperPath, getPaperStatus and
        // getFilteredItems read or filter on.
        return values("kind", "schedule", "online_review", a.getOnlineReview(), "status", a.getStatus(), "exam_id", a.getExamId(),
                "exam_date", a.getExamDate(), "end_date", a.getEndDate(), "auditor_id", a.getAuditorId(), "title", a.getTitle(),
                "description", a.getDescription(), "course_module_id", a.getCourseModuleId(), "member_id", a.getMemberId(),
                "grants", a.getGrants(), "exam_type", a.getExamType(), "question_status", a.getQuestionStatus(),
                "display_status", a.getDisplayStatus(), "exam_duration", a.getExamDuration(), "entry_by", a.getEntryBy(),
                "last_modified", a.getLastModifiedDate());
    }

    public void updateScheduleEntry(Account a) {
        // This method inserts; updateAccount is the one that updates, keyed by exam id and date,
        // and countRowsByIdAndTime checks that pair.
        insert(TABLE_THEORY_ATTEMPTS, scheduleValues(a));
    }

    public void updateAccount(Account a) {
        update(TABLE_THEORY_ATTEMPTS, scheduleValues(a), "kind='schedule' AND exam_id=? AND exam_date=?", a.getExamId(), a.getExamDate());
    }

    // attempts of a theory paper (from the attempts answer) and their uploaded answer sheets
    public DownloadTask[] getTheoryAttempts(long paperId, long userId, long courseId, long sectionId) {
        // Sheet rows matched on offset_value, level, duration and record_id, the four arguments
        // bound in that order, sorted by version ascending. label carries the answer sheet URL.
        return rows("SELECT record_id, version, marks_obtained, submitted_on, teacher_comment, attempt_status, total_marks, "
                + "evaluation_status, label FROM " + TABLE_THEORY_ATTEMPTS + " WHERE kind='sheet' AND offset_value=? AND level=?"
                + " AND duration=? AND record_id=? ORDER BY version", c -> {
            DownloadTask a = new DownloadTask();
            a.setAttemptId(c.getLong(0));
            a.setAttemptNumber(c.getInt(1));
            a.setObtainedMarks(c.getString(2));
            a.setSubmittedOn(c.getString(3));
            a.setRemarks(c.getString(4));
            a.setResultStatus(c.getString(5));
            a.setTotalMarks(c.getString(6));
            a.setEvaluationStatus(c.getString(7));
            a.setAnswerSheetUrl(c.getString(8));
            return a;
        }, paperId, userId, courseId, sectionId).toArray(new DownloadTask[0]);
    }

    public void storeRecord(ContentItem sheet) {
        // Fixes kind to 'sheet'. label is the sheet's label, or its URL when the label is empty.
        // Marks, submission date, comment, status, total and evaluation state come from generic
        // getters: getWeight, getAuthor, getSubtitle, getStatus, getScore and getCategory.
        insert(TABLE_THEORY_ATTEMPTS, values("kind", "sheet", "record_id", sheet.getRecordId(), "duration", sheet.getDuration(),
                "level", sheet.getLevel(), "offset_value", sheet.getOffset(), "timestamp", sheet.getTimestamp(),
                "version", sheet.getVersion(), "label", any(sheet.getLabel(), sheet.getUrl()), "file_name", sheet.getFileName(),
                "marks_obtained", sheet.getWeight(), "submitted_on", sheet.getAuthor(), "teacher_comment", sheet.getSubtitle(),
                "attempt_status", sheet.getStatus(), "total_marks", sheet.getScore(), "evaluation_status", sheet.getCategory()));
    }

    public void updateRecord(ContentItem sheet) {
        // Updates label, file name, version and offset of the sheet rows matching record,
        // duration, level and timestamp.
        update(TABLE_THEORY_ATTEMPTS, values("label", sheet.getLabel(), "file_name", sheet.getFileName(), "version", sheet.getVersion(),
                        "offset_value", sheet.getOffset()),
                "kind='sheet' AND record_id=? AND duration=? AND level=? AND timestamp=?",
                sheet.getRecordId(), sheet.getDuration(), sheet.getLevel(), sheet.getTimestamp());
    }

    // the page list of the answer sheet to upload ("" when nothing was stored)
    public String buildAnswerSheet(long sectionId, long courseId, int pages, long answerId, long studentId) {
        // Returns file_name of the highest version matching the ids, which bind in the order
        // record_id, level, timestamp, duration.
        String file = stringFor("SELECT file_name FROM " + TABLE_THEORY_ATTEMPTS + " WHERE kind='sheet' AND record_id=? AND level=?"
                + " AND timestamp=? AND duration=? ORDER BY version DESC LIMIT 1", sectionId, courseId, answerId, studentId);
        return file == null ? "" : file;
    }

    public int checkUploadStatus(long sectionId, long courseId, int version, long answerId, long studentId) {
        // Counts sheet rows of that exact version whose label is not NULL; an empty-string label
        // still counts.
        return (int) count(TABLE_THEORY_ATTEMPTS, "kind='sheet' AND record_id=? AND level=? AND version=? AND timestamp=? AND duration=?"
                + " AND label IS NOT NULL", sectionId, courseId, version, answerId, studentId);
    }

    public String buildPayload(long sectionId, long courseId, int version, long answerId, long studentId) {
        // label of the sheet at this version, or "" when absent.
        String label = stringFor("SELECT label FROM " + TABLE_THEORY_ATTEMPTS + " WHERE kind='sheet' AND record_id=? AND level=?"
                + " AND version=? AND timestamp=? AND duration=?", sectionId, courseId, version, answerId, studentId);
        return label == null ? "" : label;
    }

    // ----- questions asked about a content (content_queries) -----
    // key: query tag, content size/id, a reference id and the owner (expiry field of the model)

    static final String QUERY_KEY = "tag=? AND size=? AND ref_id=? AND expiry=?";

    ContentValues queryValues(Message2 m) {
        // ref_id, stamp, sender and extra each take the first set value among several getters.
        // Messages filled through different fields therefore still store one reference, stamp,
        // sender and extra text. The other columns copy one getter each.
        return values("body", m.getBody(), "tag", m.getTag(), "size", m.getSize(), "expiry", m.getExpiry(),
                "ref_id", any(m.getOffset(), m.getTimestamp(), m.getOwnerId(), m.getRecordId(), m.getMessageId()),
                "stamp", any(m.getStamp(), m.getStampTime()), "title", m.getTitle(), "subject", m.getSubject(),
                "sender", any(m.getSender(), m.getSenderName(), m.getOwner(), m.getSenderKey(), m.getSource(), m.getRecipient(), m.getReceiver()),
                "extra", any(m.getHeader(), m.getFooter(), m.getDisplayName()));
    }

    ContentValues queryValues(QueryMessage m) {
        // QueryMessage fills the same columns directly: ref_id from getOffset and extra from
        // getTimestampText.
        return values("body", m.getBody(), "tag", m.getTag(), "size", m.getSize(), "expiry", m.getExpiry(), "ref_id", m.getOffset(),
                "stamp", m.getStamp(), "title", m.getTitle(), "subject", m.getSubject(), "sender", m.getSender(),
                "extra", m.getTimestampText());
    }

    void saveQuery(ContentValues cv) {
        // Upsert by tag, size, ref_id and expiry, read back from the built values, so the key is
        // exactly what would be written. args binds those values as their string form.
        if (update(TABLE_QUERIES, cv, QUERY_KEY, cv.get("tag"), cv.get("size"), cv.get("ref_id"), cv.get("expiry")) == 0) {
            insert(TABLE_QUERIES, cv);
        }
    }

    public void insertQuery(Message2 m) {
        // insertQuery, insertMessage and insertQueryRecord always add a row. update(Message2) and
        // update(QueryMessage) go through saveQuery and keep one row per key.
        insert(TABLE_QUERIES, queryValues(m));
    }

    public void insertMessage(Message2 m) {
        insert(TABLE_QUERIES, queryValues(m));
    }

    public void insertQueryRecord(Message2 m) {
        insert(TABLE_QUERIES, queryValues(m));
    }

    public void insertMessage(QueryMessage m) {
        insert(TABLE_QUERIES, queryValues(m));
    }

    public void update(Message2 m) {
        saveQuery(queryValues(m));
    }

    public void update(QueryMessage m) {
        saveQuery(queryValues(m));
    }

    // the server accepted the upload started from the content list
    public void update() {
        // This no-argument update marks the usage_details summaries as sent and touches no query
        // row.
        clearAll();
    }

    int countQuery(String tag, long size, long refId, long owner) {
        // Existence check on the same four columns that saveQuery keys on. countQueries,
        // countQueryRecords, countExistingQueries, countMatchingQueries, countMatchingMessages,
        // checkExists and countRecordsForQuery all forward here.
        return (int) count(TABLE_QUERIES, QUERY_KEY, tag, size, refId, owner);
    }

    public int countQueries(String tag, long size, long refId, long owner) {
        return countQuery(tag, size, refId, owner);
    }

    public long countQueryRecords(String tag, long size, long refId, long owner) {
        return countQuery(tag, size, refId, owner);
    }

    public int countExistingQueries(String tag, long size, long refId, long owner) {
        return countQuery(tag, size, refId, owner);
    }

    public int countMatchingQueries(String tag, long size, long refId, long owner) {
        return countQuery(tag, size, refId, owner);
    }

    public int countMatchingMessages(String tag, long size, long refId, long owner) {
        return countQuery(tag, size, refId, owner);
    }

    public int checkExists(String tag, long size, long refId, long owner) {
        return countQuery(tag, size, refId, owner);
    }

    public long countRecordsForQuery(String tag, long size, long refId, long owner) {
        return countQuery(tag, size, refId, owner);
    }

    // the query a user left on a content, newest first
    static final String QUERY_LIST = "SELECT body, tag FROM " + TABLE_QUERIES + " WHERE size=? AND ref_id=? AND stamp=? AND expiry=? ORDER BY _id DESC";

    Message2 storedQuery(Cursor c) {
        // body goes to setBody and setBodyText; tag goes to setTag, setCode, setKey, setQueryKey
        // and setQueryId.
        Message2 m = new Message2();
        m.setBody(c.getString(0));
        m.setBodyText(c.getString(0));
        m.setTag(c.getString(1));
        m.setCode(c.getString(1));
        m.setKey(c.getString(1));
        m.setQueryKey(c.getString(1));
        m.setQueryId(c.getString(1));
        return m;
    }

    Message2[] storedQueries(long size, long refId, long stamp, long owner) {
        // QUERY_LIST matches size, ref_id, stamp and expiry and returns the rows newest first.
        // listQueryRecords, queryMessages, fetchQueries, getQueries, loadMessages and findOptions
        // return this array.
        return rows(QUERY_LIST, this::storedQuery, size, refId, stamp, owner).toArray(new Message2[0]);
    }

    public QueryMessage[] listMessages(long size, long refId, long stamp, long owner) {
        // The same rows as QueryMessage objects, with the tag as each message's id.
        return rows(QUERY_LIST, c -> {
            QueryMessage m = new QueryMessage();
            m.setBody(c.getString(0));
            m.setId(c.getString(1));
            return m;
        }, size, refId, stamp, owner).toArray(new QueryMessage[0]);
    }

    public Message2[] listQueryRecords(long size, long refId, long stamp, long owner) {
        return storedQueries(size, refId, stamp, owner);
    }

    public Message2[] queryMessages(long size, long refId, long stamp, long owner) {
        return storedQueries(size, refId, stamp, owner);
    }

    public Message2[] fetchQueries(long size, long refId, long stamp, long owner) {
        return storedQueries(size, refId, stamp, owner);
    }

    public Message2[] getQueries(long size, long refId, long stamp, long owner) {
        return storedQueries(size, refId, stamp, owner);
    }

    public Message2[] loadMessages(long size, long refId, long stamp, long owner) {
        return storedQueries(size, refId, stamp, owner);
    }

    public Message2[] findOptions(long size, long refId, long stamp, long owner) {
        return storedQueries(size, refId, stamp, owner);
    }

    // ----- bookmarks / tags set in the player -----

    public void insertTag(BookingItem b) {
        // Plain insert of a tag row. loadBookings and getTags read it back by booking_id and
        // start_time, ordered by record_id.
        insert(TABLE_TAGS, values("booking_id", b.getBookingId(), "slug", b.getSlug(), "expiry", b.getExpiry(),
                "start_time", b.getStartTime(), "end_time", b.getEndTime(), "title", b.getTitle(), "owner", b.getOwner(),
                "body", b.getBody(), "position_label", b.getPositionLabel(), "remark", b.getRemark(), "category", b.getCategory(),
                "record_id", b.getRecordId()));
    }

    public Booking[] loadBookings(long bookingId, long startTime) {
        // Columns map onto the Booking's meeting-style setters: position_label as time, slug as
        // date, title as summary, end_time as note date, body as notes and record_id as id.
        return rows("SELECT position_label, slug, title, end_time, body, record_id FROM " + TABLE_TAGS
                + " WHERE booking_id=? AND start_time=? ORDER BY record_id", c -> {
            Booking b = new Booking();
            b.setMeetingTime(c.getString(0));
            b.setMeetingDate(c.getString(1));
            b.setSummary(c.getString(2));
            b.setNoteDate(c.getString(3));
            b.setNotes(c.getString(4));
            b.setMeetingId(c.getLong(5));
            return b;
        }, bookingId, startTime).toArray(new Booking[0]);
    }

    public BookingItem[] getTags(long bookingId, long startTime) {
        return rows("SELECT body, record_id, position_label FROM " + TABLE_TAGS + " WHERE booking_id=? AND start_time=? ORDER BY record_id", c -> {
            BookingItem b = new BookingItem();
            b.setBody(c.getString(0));
            b.setRecordId(c.getLong(1));
            b.setPositionLabel(c.getString(2));
            return b;
        }, bookingId, startTime).toArray(new BookingItem[0]);
    }

    // ----- resume points of the players -----

    static final String RESUME_KEY = "user_id=? AND content_name=? AND category=? AND resume_id=?";

    ContentValues resumeValues(ResumeContent r) {
        // Seven columns take the first set value of two getters, such as position or page count,
        // and user id or weight. A ResumeContent filled through either getter of a pair therefore
        // stores the same column.
        return values("position", any(r.getPosition(), r.getPageCount()), "user_id", any(r.getUserId(), r.getWeight()),
                "content_id", r.getContentItemId(), "label", any(r.getLabel(), r.getVersion()),
                "position_text", any(r.getPositionText(), r.getSummary()), "start_time", r.getStartTime(),
                "content_name", any(r.getContentName(), r.getBody()), "bonus_time", r.getBonusTime(),
                "category", any(r.getCategory(), r.getUpdatedAt()), "resume_id", any(r.getResumeId(), r.getLastModified()),
                "created_at", r.getCreatedAt(), "title", r.getTitle(), "size", r.getSize());
    }

    public void saveResume(ResumeContent r) {
        // Always inserts. countResumeRows and getResumeCount report whether a matching row is
        // already stored.
        insert(TABLE_RESUME, resumeValues(r));
    }

    public void updateResume(ResumeContent r) {
        // Keys the update on user_id, content_name, category and resume_id read back from the
        // built values, so resumeValues' fallbacks apply to the key as well.
        ContentValues cv = resumeValues(r);
        update(TABLE_RESUME, cv, RESUME_KEY, cv.get("user_id"), cv.get("content_name"), cv.get("category"), cv.get("resume_id"));
    }

    public long countResumeRows(long userId, String contentName, long size, long createdAt, long resumeId) {
        // Existence check on user, content name, size, creation time and resume id.
        return count(TABLE_RESUME, "user_id=? AND content_name=? AND size=? AND created_at=? AND resume_id=?",
                userId, contentName, size, createdAt, resumeId);
    }

    public long getResumeCount(long userId, String contentName, long startTime, long contentId, long category) {
        // A second existence check on a different set of five columns: start time, content id and
        // category instead of size and creation time.
        return count(TABLE_RESUME, "user_id=? AND content_name=? AND start_time=? AND content_id=? AND category=?",
                userId, contentName, startTime, contentId, category);
    }

    // the licence is implied by the resume id of the content
    public long computeResumeOffset(long contentId, long category, long userId, long resumeId, long licenseId) {
        // position of the newest resume row (highest _id) for content, category, user and resume
        // id, or 0 when there is none.
        return longFor("SELECT position FROM " + TABLE_RESUME + " WHERE content_id=? AND category=? AND user_id=? AND resume_id=?"
                + " ORDER BY _id DESC LIMIT 1", contentId, category, userId, resumeId);
    }

    // ----- ratings of contents and exams -----

    ContentValues ratingValues(RatingDao r) {
        return values("comment", r.getComment(), "org_name", r.getOrgName(), "rating_id", r.getRatingId(), "org_id", r.getOrgId(),
                "rating", r.getRating(), "org_user", r.getOrgUser(), "id_no", r.getIdNo(), "user_id", r.getUserId(),
                "content_key", r.getContentKey(), "record_id", r.getRecordId(), "timestamp", r.getTimestamp(),
                "session_token", r.getSessionToken(), "document_id", r.getDocumentId());
    }

    public void insertRating(RatingDao r) {
        insert(TABLE_RATINGS, ratingValues(r));
    }

    public void updateRating(RatingDao r) {
        // Matches either of two identities: rating id, user and organisation, or content key,
        // document and record. Every row that satisfies either is rewritten, so one call can
        // change more than one row.
        update(TABLE_RATINGS, ratingValues(r), "(rating_id=? AND user_id=? AND org_id=?) OR (content_key=? AND document_id=? AND record_id=?)",
                r.getRatingId(), r.getUserId(), r.getOrgId(), r.getContentKey(), r.getDocumentId(), r.getRecordId());
    }

    public int countRatings(String ratingId, long userId, long orgId) {
        // This count and countRatingsByKey each check one half of updateRating's condition.
        return (int) count(TABLE_RATINGS, "rating_id=? AND user_id=? AND org_id=?", ratingId, userId, orgId);
    }

    public int countRatingsByKey(String contentKey, long documentId, long recordId) {
        return (int) count(TABLE_RATINGS, "content_key=? AND document_id=? AND record_id=?", contentKey, documentId, recordId);
    }

    public RatingDao[] getRatings(long userId, long orgId, long orgUser) {
        // Ratings of the user and organisation pair; content_key is returned as the content URL.
        return rows("SELECT comment, rating, rating_id, content_key FROM " + TABLE_RATINGS + " WHERE user_id=? AND org_id=? AND org_user=?",
                c -> {
                    RatingDao r = new RatingDao();
                    r.setComment(c.getString(0));
                    r.setRating(c.getInt(1));
                    r.setRatingId(c.getString(2));
                    r.setContentUrl(c.getString(3));
                    return r;
                }, userId, orgId, orgUser).toArray(new RatingDao[0]);
    }

    public RatingDao[] queryRatingsByIds(long documentId, long recordId, long timestamp) {
        return rows("SELECT content_key FROM " + TABLE_RATINGS + " WHERE document_id=? AND record_id=? AND timestamp=?", c -> {
            RatingDao r = new RatingDao();
            r.setContentKey(c.getString(0));
            return r;
        }, documentId, recordId, timestamp).toArray(new RatingDao[0]);
    }

    public ReportEntry[] queryReportEntries(long examId, long userId, long sectionId) {
        // Finished (status 2) result rows of the section, giving label, score, total marks and end
        // date, all read as text.
        return rows("SELECT label, score, total_marks, end_date FROM " + TABLE_EXAM_RESULTS + " WHERE " + RESULT_KEY + " AND status=2", c -> {
            ReportEntry e = new ReportEntry();
            e.setName(c.getString(0));
            e.setScore(c.getString(1));
            e.setTotal(c.getString(2));
            e.setDate(c.getString(3));
            return e;
        }, examId, userId, sectionId).toArray(new ReportEntry[0]);
    }

    // ----- live / storage settings of an institute -----

    static final String SETTINGS_COLUMNS = "web_url, bucket, endpoint, access_key, secret_key, region, forum_web_url";

    RioLiveSettings liveSetting(Cursor c) {
        // Reads the seven settings columns by position; bucket is copied into both setBucket and
        // setBucketName.
        RioLiveSettings s = new RioLiveSettings();
        s.setWebUrl(c.getString(0));
        s.setBucket(c.getString(1));
        s.setBucketName(c.getString(1));
        s.setEndpoint(c.getString(2));
        s.setAccessKey(c.getString(3));
        s.setSecretKey(c.getString(4));
        s.setRegion(c.getString(5));
        s.setForumWebUrl(c.getString(6));
        return s;
    }

    public RioLiveSettings[] getLiveSettings(long orgId, long userId, long serverId) {
        // Rows for organisation, user and server; querySettingsRange and queryTracksInRange return
        // the same array.
        return rows("SELECT " + SETTINGS_COLUMNS + " FROM " + TABLE_LIVE_SETTINGS + " WHERE org_id=? AND user_id=? AND server_id=?",
                this::liveSetting, orgId, userId, serverId).toArray(new RioLiveSettings[0]);
    }

    public RioLiveSettings[] querySettingsRange(long orgId, long userId, long serverId) {
        return getLiveSettings(orgId, userId, serverId);
    }

    public RioLiveSettings[] queryTracksInRange(long orgId, long userId, long serverId) {
        return getLiveSettings(orgId, userId, serverId);
    }

    // ===== players and viewers: the same three usage tables under the players' own model names =====

    // ----- session log rows (usage_logs) -----

    static final String LOG_KEY6 = "timestamp=? AND length=? AND duration=? AND file_id=? AND count=? AND description=?";

    ContentValues logValues(MediaData d) {
        // Viewer sessions store watched time in rate, and start_time is fixed at 0, which places
        // the row among those waiting for upload.
        return values("rate", d.getWatchedTime(), "tag", d.getTag(), "author", d.getAuthor(), "title", d.getTitle(),
                "item_index", d.getIndex(), "file_id", d.getFileId(), "client_id", d.getClientId(), "size", d.getSize(),
                "flags", d.getFlags(), "timestamp", d.getTimestamp(), "description", d.getDescription(), "device_key", d.getDeviceKey(),
                "start_time", 0);
    }

    ContentValues logValues(CaptionEntry e) {
        // The entry's start time goes to update_time and its device id to device_key. start_time
        // is fixed at 0, as for MediaData.
        return values("length", e.getLength(), "end_time", e.getEndTime(), "item_id", e.getItemId(), "update_time", e.getStartTime(),
                "offset_value", e.getOffset(), "file_ref", e.getFileRef(), "category", e.getCategory(), "rate", e.getRate(),
                "seek_time", e.getSeekTime(), "label", e.getLabel(), "file_id", e.getFileId(), "note", e.getNote(),
                "booking_ref", e.getBookingRef(), "tag", e.getTag(), "total", e.getTotal(), "count", e.getCount(),
                "timestamp", e.getTimestamp(), "device_key", e.getDeviceId(), "author", e.getAuthor(), "position", e.getPosition(),
                "start_time", 0);
    }

    ContentValues logValues(DownloadRecord r) {
        // start_time is copied from the record, not fixed at 0, so the caller decides whether the
        // row counts as pending.
        return values("update_time", r.getUpdateTime(), "length", r.getLength(), "file_id", r.getFileId(), "size", r.getSize(),
                "flags", r.getFlags(), "title", r.getTitle(), "tag", r.getTag(), "rate", r.getRate(), "start_time", r.getStartTime(),
                "label", r.getLabel(), "total", r.getTotal(), "note", r.getNote(), "duration", r.getDuration(), "author", r.getAuthor(),
                "offset_value", r.getOffset(), "position", r.getPosition(), "timestamp", r.getTimestamp(),
                "description", r.getDescription(), "count", r.getCount(), "item_index", r.getIndex());
    }

    ArrayList<Double> logTotals(long timestamp, long length, long duration, long fileId, long count, String description) {
        // rate of every log row matching the six LOG_KEY6 values, oldest first. The public readers
        // below wrap each value in a MediaRecord under the setter their screen reads.
        return rows("SELECT rate FROM " + TABLE_USAGE_LOGS + " WHERE " + LOG_KEY6 + " ORDER BY _id", c -> c.getDouble(0),
                timestamp, length, duration, fileId, count, description);
    }

    public void saveMediaRecord(MediaRecord r) {
        insert(TABLE_USAGE_LOGS, logValues(r));
    }

    public void saveUsageRecord(MediaRecord r) {
        insert(TABLE_USAGE_LOGS, logValues(r));
    }

    public void saveWatchRecord(MediaRecord r) {
        insert(TABLE_USAGE_LOGS, logValues(r));
    }

    public void insertSessionRecord(MediaRecord r) {
        insert(TABLE_USAGE_LOGS, logValues(r));
    }

    public void insertRecord(MediaRecord r) {
        insert(TABLE_USAGE_LOGS, logValues(r));
    }

    public long insertSession(MediaRecord r) {
        return insert(TABLE_USAGE_LOGS, logValues(r));
    }

    public Long insertMedia(MediaRecord r) {
        return insert(TABLE_USAGE_LOGS, logValues(r));
    }

    public Long insertMedia(CaptionEntry e) {
        return insert(TABLE_USAGE_LOGS, logValues(e));
    }

    public void saveViewRecord(MediaData d) {
        insert(TABLE_USAGE_LOGS, logValues(d));
    }

    // a new log row of the video player; its id is the sync marker of the session
    public Long updateSyncMarker(DownloadRecord r) {
        // Returns the new row id boxed as a Long, or -1 on failure.
        return insert(TABLE_USAGE_LOGS, logValues(r));
    }

    // the server accepted the uploaded logs of the screen
    public Long updateSyncMarker(MediaRecord synced) {
        // Returns, as a Long, the number of pending rows (start_time 0) that received the model's
        // start time, across every content and user.
        return (long) update(TABLE_USAGE_LOGS, values("start_time", synced.getStartTime()), "start_time=0");
    }

    public MediaRecord[] loadSessionRecords(long timestamp, long length, long duration, long fileId, long count, String description) {
        // One MediaRecord per matching log row, with rate set; queryUsageRecords and
        // loadMediaRecords (six arguments) forward here.
        ArrayList<MediaRecord> out = new ArrayList<>();
        for (double total : logTotals(timestamp, length, duration, fileId, count, description)) {
            MediaRecord r = new MediaRecord();
            r.setRate(total);
            out.add(r);
        }
        return out.toArray(new MediaRecord[0]);
    }

    public MediaRecord[] queryUsageRecords(long timestamp, Long length, long duration, long fileId, long count, String description) {
        // A null length is treated as 0 before binding.
        return loadSessionRecords(timestamp, length == null ? 0 : length, duration, fileId, count, description);
    }

    public MediaRecord[] loadMediaRecords(long timestamp, long length, long duration, long fileId, long count, String description) {
        return loadSessionRecords(timestamp, length, duration, fileId, count, description);
    }

    public MediaRecord[] getSessions(long timestamp, long length, long duration, long fileId, long count, String description) {
        // getSessions, getRecords, loadWatchRecords, queryViewHistory, loadViewHistory,
        // queryRecords, loadComments and amounts repeat this loop, each putting the rate into
        // different setters.
        ArrayList<MediaRecord> out = new ArrayList<>();
        for (double total : logTotals(timestamp, length, duration, fileId, count, description)) {
            MediaRecord r = new MediaRecord();
            r.setScore(total);
            out.add(r);
        }
        return out.toArray(new MediaRecord[0]);
    }

    public MediaRecord[] getRecords(long timestamp, long length, long duration, long fileId, long count, String description) {
        ArrayList<MediaRecord> out = new ArrayList<>();
        for (double total : logTotals(timestamp, length, duration, fileId, count, description)) {
            MediaRecord r = new MediaRecord();
            r.setTotalTime(total);
            out.add(r);
        }
        return out.toArray(new MediaRecord[0]);
    }

    public MediaRecord[] loadWatchRecords(long timestamp, long length, long duration, long fileId, long count, String description) {
        ArrayList<MediaRecord> out = new ArrayList<>();
        for (double total : logTotals(timestamp, length, duration, fileId, count, description)) {
            MediaRecord r = new MediaRecord();
            r.setSessionSeconds(total);
            out.add(r);
        }
        return out.toArray(new MediaRecord[0]);
    }

    public MediaRecord[] queryViewHistory(long timestamp, long length, long duration, long fileId, long count, String description) {
        ArrayList<MediaRecord> out = new ArrayList<>();
        for (double total : logTotals(timestamp, length, duration, fileId, count, description)) {
            MediaRecord r = new MediaRecord();
            r.setWatchedTime(total);
            r.setPendingTime(total);
            out.add(r);
        }
        return out.toArray(new MediaRecord[0]);
    }

    public MediaRecord[] loadViewHistory(long timestamp, long length, long duration, long fileId, long count, String description) {
        ArrayList<MediaRecord> out = new ArrayList<>();
        for (double total : logTotals(timestamp, length, duration, fileId, count, description)) {
            MediaRecord r = new MediaRecord();
            // The rate is truncated toward zero: 90.9 becomes 90.
            r.setDuration((long) total);
            out.add(r);
        }
        return out.toArray(new MediaRecord[0]);
    }

    public MediaRecord[] queryRecords(long timestamp, long length, long duration, long fileId, long count, String description) {
        ArrayList<MediaRecord> out = new ArrayList<>();
        for (double total : logTotals(timestamp, length, duration, fileId, count, description)) {
            MediaRecord r = new MediaRecord();
            r.setSeconds(total);
            r.setBufferedRatio(total);
            r.setValue(total);
            out.add(r);
        }
        return out.toArray(new MediaRecord[0]);
    }

    // session rows without recorded time are dropped when a viewer closes
    void dropEmptyLogs(long fileId, long duration, long size, Object length) {
        // Deletes the content's log rows whose rate and elapsed are both 0 or NULL, with COALESCE
        // counting NULL as 0; a row with rate 0 but elapsed 5 is kept. deleteOldUsage,
        // resetSessionCounts, updateSessionCounters, refreshCounters and deleteOldEntries call
        // this.
        delete(TABLE_USAGE_LOGS, "file_id=? AND duration=? AND size=? AND length=? AND COALESCE(rate,0)=0 AND COALESCE(elapsed,0)=0",
                fileId, duration, size, length);
    }

    public void deleteOldUsage(long fileId, long duration, long size, Long length) {
        // length arrives boxed. A null passes through as an Object, and args binds it as "", which
        // matches only rows whose length is ''.
        dropEmptyLogs(fileId, duration, size, length);
    }

    public void resetSessionCounts(long fileId, long duration, long size, long length) {
        dropEmptyLogs(fileId, duration, size, length);
    }

    public void updateSessionCounters(long fileId, long duration, long size, long length) {
        dropEmptyLogs(fileId, duration, size, length);
    }

    public void refreshCounters(long fileId, long duration, long size, long length) {
        dropEmptyLogs(fileId, duration, size, length);
    }

    public void deleteOldEntries(long fileId, long duration, long size, long length) {
        dropEmptyLogs(fileId, duration, size, length);
    }

    public long countMatchingRecords(long timestamp, long fileId, long size, String description) {
        return count(TABLE_USAGE_LOGS, "timestamp=? AND file_id=? AND size=? AND description=?", timestamp, fileId, size, description);
    }

    public MediaRecord[] queryPendingViews(int syncState, long fileId, long size, String description, long duration) {
        // pendingLog's fields, plus item_order again as priority and rate as watched time. Pending
        // means start_time equals the syncState passed in.
        return rows(PENDING_LOGS + " WHERE start_time=? AND file_id=? AND size=? AND description=? AND duration=?", c -> {
            MediaRecord r = pendingLog(c);
            r.setPriority(c.getLong(12));
            r.setWatchedTime(c.getDouble(9));
            return r;
        }, syncState, fileId, size, description, duration).toArray(new MediaRecord[0]);
    }

    public int countPendingAnalytics(long userId, long instituteId, long serverId, String serialKey) {
        // Counts pending rows, binding the user id to duration, the institute to size, the server
        // to count and the serial key to description.
        return (int) count(TABLE_USAGE_LOGS, "start_time=0 AND duration=? AND size=? AND count=? AND description=?",
                userId, instituteId, serverId, serialKey);
    }

    public MediaRecord[] getPendingAnalytics(long syncState, long userId, long serverId, String serialKey, long instituteId) {
        // Uses its own column list rather than PENDING_LOGS. _id becomes both the entry id text
        // and the record id, timestamp the content id, duration the user id, file_id the module
        // id, count the server id and size the institute id. rate is the progress and elapsed the
        // duration.
        return rows("SELECT _id, timestamp, duration, file_id, count, tag, size, end_date, rate, elapsed, flags FROM " + TABLE_USAGE_LOGS
                + " WHERE start_time=? AND duration=? AND count=? AND description=? AND size=?", c -> {
            MediaRecord r = new MediaRecord();
            r.setEntryId(c.getString(0));
            r.setRecordId(c.getLong(0));
            r.setContentId(c.getLong(1));
            r.setUserId(c.getLong(2));
            r.setModuleId(c.getLong(3));
            r.setServerId(c.getLong(4));
            r.setStartDate(c.getString(5));
            r.setInstituteId(c.getLong(6));
            r.setEndDate(c.getString(7));
            r.setProgress(c.getDouble(8));
            r.setDuration(c.getLong(9));
            r.setTopicId(c.getLong(10));
            return r;
        }, syncState, userId, serverId, serialKey, instituteId).toArray(new MediaRecord[0]);
    }

    // ----- summary rows (usage_details) read by user, device text, course, category and profile -----

    static final String DETAIL_KEY5 = "profile_id=? AND device_id=? AND course_id=? AND category_id=? AND user_id=?";

    ArrayList<double[]> details(long profileId, String deviceId, long courseId, long categoryId, long userId) {
        // Reads four numbers per summary row for profile, device text, course, category and user:
        // time_spent, ratio, session_number and offset_value at array indexes 0 to 3. NULL columns
        // read as 0.0.
        return rows("SELECT time_spent, ratio, session_number, offset_value FROM " + TABLE_USAGE_DETAILS + " WHERE " + DETAIL_KEY5,
                c -> new double[]{c.getDouble(0), c.getDouble(1), c.getDouble(2), c.getDouble(3)},
                profileId, deviceId, courseId, categoryId, userId);
    }

    public MetricsRecord[] loadReadingLogs(long profileId, String deviceId, long courseId, long categoryId, long userId) {
        // Each of these readers copies d[1], the ratio, into its own setter: setProgressValue
        // here, setRatio in loadMetrics, setProgress in getRecords, setScore in fetchHistory and
        // queryMetrics.
        ArrayList<MetricsRecord> out = new ArrayList<>();
        for (double[] d : details(profileId, deviceId, courseId, categoryId, userId)) {
            MetricsRecord r = new MetricsRecord();
            r.setProgressValue(d[1]);
            out.add(r);
        }
        return out.toArray(new MetricsRecord[0]);
    }

    public MetricsRecord[] loadMetrics(long profileId, String deviceId, long courseId, long categoryId, long userId) {
        ArrayList<MetricsRecord> out = new ArrayList<>();
        for (double[] d : details(profileId, deviceId, courseId, categoryId, userId)) {
            MetricsRecord r = new MetricsRecord();
            r.setRatio(d[1]);
            out.add(r);
        }
        return out.toArray(new MetricsRecord[0]);
    }

    public MetricsRecord[] getRecords(long profileId, String deviceId, long courseId, long categoryId, long userId) {
        ArrayList<MetricsRecord> out = new ArrayList<>();
        for (double[] d : details(profileId, deviceId, courseId, categoryId, userId)) {
            MetricsRecord r = new MetricsRecord();
            r.setProgress(d[1]);
            out.add(r);
        }
        return out.toArray(new MetricsRecord[0]);
    }

    public MetricsRecord[] fetchHistory(long profileId, String deviceId, long courseId, long categoryId, long userId) {
        ArrayList<MetricsRecord> out = new ArrayList<>();
        for (double[] d : details(profileId, deviceId, courseId, categoryId, userId)) {
            MetricsRecord r = new MetricsRecord();
            r.setScore(d[1]);
            out.add(r);
        }
        return out.toArray(new MetricsRecord[0]);
    }

    public MetricsRecord[] queryMetrics(long profileId, String deviceId, long courseId, long categoryId, long userId) {
        return fetchHistory(profileId, deviceId, courseId, categoryId, userId);
    }

    public MetricsRecord[] queryRecords(long profileId, String deviceId, long courseId, long categoryId, long userId) {
        // Time spent (d[0]) and the offset (d[3], truncated to a long) as amount and position;
        // loadMediaRecords (five arguments) returns the same.
        ArrayList<MetricsRecord> out = new ArrayList<>();
        for (double[] d : details(profileId, deviceId, courseId, categoryId, userId)) {
            MetricsRecord r = new MetricsRecord();
            r.setAmount(d[0]);
            r.setPosition((long) d[3]);
            out.add(r);
        }
        return out.toArray(new MetricsRecord[0]);
    }

    public MetricsRecord[] loadMetricsRecords(long profileId, String deviceId, long courseId, long categoryId, long userId) {
        ArrayList<MetricsRecord> out = new ArrayList<>();
        for (double[] d : details(profileId, deviceId, courseId, categoryId, userId)) {
            MetricsRecord r = new MetricsRecord();
            r.setWatchedSeconds(d[0]);
            out.add(r);
        }
        return out.toArray(new MetricsRecord[0]);
    }

    public MetricsRecord[] queryPlayLogs(long profileId, String deviceId, long courseId, long categoryId, long userId) {
        ArrayList<MetricsRecord> out = new ArrayList<>();
        for (double[] d : details(profileId, deviceId, courseId, categoryId, userId)) {
            MetricsRecord r = new MetricsRecord();
            r.setWatchedTime(d[0]);
            r.setWatchedSeconds(d[0]);
            out.add(r);
        }
        return out.toArray(new MetricsRecord[0]);
    }

    public MetricsRecord[] loadPlayLogs(long profileId, String deviceId, long courseId, long categoryId, long userId) {
        // Only the stored offset, truncated: an offset_value of 125.6 becomes position 125.
        ArrayList<MetricsRecord> out = new ArrayList<>();
        for (double[] d : details(profileId, deviceId, courseId, categoryId, userId)) {
            MetricsRecord r = new MetricsRecord();
            r.setPosition((long) d[3]);
            out.add(r);
        }
        return out.toArray(new MetricsRecord[0]);
    }

    public MediaEntry[] queryLongWhere(long profileId, String deviceId, long courseId, long categoryId, long userId) {
        // The offset as a MediaEntry position; queryProgressRecords, loadProgressRecords and
        // queryProgress forward here.
        ArrayList<MediaEntry> out = new ArrayList<>();
        for (double[] d : details(profileId, deviceId, courseId, categoryId, userId)) {
            MediaEntry e = new MediaEntry();
            e.setPosition((long) d[3]);
            out.add(e);
        }
        return out.toArray(new MediaEntry[0]);
    }

    public long countMatchingRecords(long userId, String deviceId, long profileId) {
        return count(TABLE_USAGE_DETAILS, "user_id=? AND device_id=? AND profile_id=?", userId, deviceId, profileId);
    }

    public String lookupValue(long userId, String serialKey, long productId) {
        return allowedDevices(userId, serialKey, productId);
    }

    // summary rows of the player screens waiting for upload
    public MetricsRecord[] querySessionLogs(long userId) {
        // Pending summary rows (sync_status 0) of the user, twelve columns each. category_id
        // becomes the plan id and device_id text is read as a long client id. ratio is narrowed to
        // a float speed, course_id becomes the group id and item_id the device key. title and
        // subtitle become device info and model.
        return rows("SELECT session_id, category_id, user_id, device_id, time_spent, session_number, updated, ratio, course_id, "
                + "item_id, title, subtitle FROM " + TABLE_USAGE_DETAILS + " WHERE user_id=? AND sync_status=0", c -> {
            MetricsRecord r = new MetricsRecord();
            r.setSessionId(c.getString(0));
            r.setPlanId(c.getLong(1));
            r.setAccountId(c.getLong(2));
            r.setClientId(c.getLong(3));
            r.setWatchedTime(c.getDouble(4));
            r.setSessionKey(c.getString(5));
            r.setDeviceTime(c.getString(6));
            r.setSpeed((float) c.getDouble(7));
            r.setGroupId(c.getLong(8));
            r.setDeviceKey(c.getLong(9));
            r.setDeviceInfo(c.getString(10));
            r.setDeviceModel(c.getString(11));
            return r;
        }, userId).toArray(new MetricsRecord[0]);
    }

    // ----- summary row writes of the players -----

    static final String PLAYER_KEY = "user_id=? AND item_id=? AND category_id=?";

    void savePlayerSummary(Object userId, Object contentId, Object planId, Object... pairs) {
        // Upsert on usage_details keyed by user_id, item_id and category_id. The pairs update any
        // matching row, and only when none exists are the three keys and sync_status 0 added and a
        // row inserted. The callers here also pass sync_status 0 in their pairs, so an update puts
        // the row back in the upload queue.
        ContentValues cv = values(pairs);
        if (update(TABLE_USAGE_DETAILS, cv, PLAYER_KEY, userId, contentId, planId) == 0) {
            cv.putAll(values("user_id", userId, "item_id", contentId, "category_id", planId, "sync_status", 0));
            insert(TABLE_USAGE_DETAILS, cv);
        }
    }

    public void insertEntry(WatchEntry e) {
        // Keyed by user, content and category. The name becomes the title and the sync count
        // becomes session_number.
        savePlayerSummary(e.getUserId(), e.getContentId(), e.getCategoryId(), "title", e.getName(), "device_id", e.getDeviceId(),
                "session_number", e.getSyncCount(), "ratio", e.getRatio(), "session_id", e.getSessionKey(), "tag", e.getTag(),
                "offset_value", e.getPosition(), "timestamp", e.getTimestamp(), "created_at", e.getDate(), "sync_status", 0);
    }

    public void updateTimestamp(WatchEntry e) {
        // Same key, with the category taken from getCategoryKey; updated takes getCategoryRef.
        savePlayerSummary(e.getUserId(), e.getContentId(), e.getCategoryKey(), "session_number", e.getSyncCount(),
                "device_id", e.getDeviceId(), "timestamp", e.getTimestamp(), "updated", e.getCategoryRef(), "sync_status", 0);
    }

    public void updateTimestamp(MetricsRecord r) {
        // Here the model's timestamp is the item id part of the key, and getCount is written as
        // session_number.
        savePlayerSummary(r.getUserId(), r.getTimestamp(), r.getCategoryId(), "session_number", r.getCount(),
                "device_id", r.getDeviceId(), "updated", r.getCurrentDate(), "title", r.getName(), "sync_status", 0);
    }

    public void insertEntry(MediaEntry e) {
        // Keyed by user, start offset (as item id) and course (as category). duration becomes
        // session_number, played-at the offset, and elapsed milliseconds time_spent.
        savePlayerSummary(e.getUserId(), e.getStartOffset(), e.getCourseId(), "device_id", e.getDeviceId(), "session_number", e.getDuration(),
                "ratio", e.getRatio(), "offset_value", e.getPlayedAt(), "time_spent", e.getElapsedMs(), "created_at", e.getCreatedAt(),
                "version", e.getVersion(), "session_id", e.getBookingId(), "title", e.getFilePath(), "sync_status", 0);
    }

    public void updateEvent(MediaEntry e) {
        savePlayerSummary(e.getUserId(), e.getStartOffset(), e.getCourseId(), "device_id", e.getDeviceId(), "session_number", e.getDuration(),
                "time_spent", e.getElapsedMs(), "updated", e.getCreatedAt(), "version", e.getVersion(), "sync_status", 0);
    }

    public void insertEntry(MediaTrack t) {
        // Keyed by user, content and start offset as category; the stream count becomes
        // session_number.
        savePlayerSummary(t.getUserId(), t.getContentId(), t.getStartOffset(), "device_id", t.getDeviceId(), "session_number", t.getStreamCount(),
                "ratio", t.getRate(), "offset_value", t.getPosition(), "time_spent", t.getElapsed(), "created_at", t.getCreatedAt(),
                "version", t.getVersion(), "session_id", t.getBookingId(), "title", t.getFileName(), "sync_status", 0);
    }

    public void updateEvent(MediaTrack t) {
        savePlayerSummary(t.getUserId(), t.getContentId(), t.getStartOffset(), "device_id", t.getDeviceId(), "version", t.getVersion(),
                "time_spent", t.getElapsed(), "updated", t.getUpdatedAt(), "sync_status", 0);
    }

    public void updateEvent(MetricsRecord r) {
        // The lesson id is the category part of the key, and the content path is stored as
        // device_id.
        savePlayerSummary(r.getUserId(), r.getContentId(), r.getLessonId(), "session_number", r.getIndexValue(),
                "updated", r.getLastUpdated(), "record_id", r.getRecordIndex(), "device_id", r.getContentPath(), "sync_status", 0);
    }

    public void updateMetrics(MetricsRecord r) {
        // The account id is the user part of the key and the group id the category. view count
        // becomes session_number and watched time time_spent.
        savePlayerSummary(r.getAccountId(), r.getContentId(), r.getGroupId(), "session_number", r.getViewCount(),
                "time_spent", r.getWatchedTime(), "updated", r.getModifiedDate(), "timestamp", r.getTimestamp(),
                "session_id", r.getSessionKey(), "device_id", r.getDeviceKey(), "sync_status", 0);
    }

    public void updateMetricsRecord(MetricsRecord r) {
        // The key comes from getEndTime (user), getParentId (item) and getSubjectId (category),
        // and status is written as session_number.
        savePlayerSummary(r.getEndTime(), r.getParentId(), r.getSubjectId(), "session_number", r.getStatus(), "updated", r.getDate(),
                "record_id", r.getRecordId(), "device_id", r.getDeviceId(), "title", r.getProductName(), "sync_status", 0);
    }

    public void addEntry(MetricsRecord r) {
        // Key from getSequence, getPending and getBranchId. The revision becomes session_number
        // and the owner id profile_id.
        savePlayerSummary(r.getSequence(), r.getPending(), r.getBranchId(), "session_number", r.getRevision(), "updated", r.getStarted(),
                "record_id", r.getRecordId(), "device_id", r.getDeviceName(), "profile_id", r.getOwnerId(), "sync_status", 0);
    }

    public void storeMetrics(MetricsRecord r) {
        // Key from getStartTime, getProductId and getAppId. level becomes session_number and the
        // device serial profile_id.
        savePlayerSummary(r.getStartTime(), r.getProductId(), r.getAppId(), "session_number", r.getLevel(), "updated", r.getCurrentDate(),
                "record_id", r.getRecordId(), "device_id", r.getDeviceId(), "profile_id", r.getDeviceSerial(), "sync_status", 0);
    }

    public void saveMetrics(MetricsRecord r) {
        // Key from getUserId, getEndOffset and getStartTime. getPath is stored as device_id and
        // getGroupId as profile_id.
        savePlayerSummary(r.getUserId(), r.getEndOffset(), r.getStartTime(), "session_number", r.getCount(), "updated", r.getRecordedAt(),
                "record_id", r.getParentId(), "device_id", r.getPath(), "profile_id", r.getGroupId(), "sync_status", 0);
    }

    public void saveMetrics(PlaybackMetrics m) {
        // Key from start time, duration in milliseconds and duration in seconds; apart from the
        // key, only the auth token is stored, as session_id.
        savePlayerSummary(m.getStartTime(), m.getDurationMs(), m.getDurationSeconds(), "session_id", m.getAuthToken(), "sync_status", 0);
    }

    // ----- progress rows of the players (usage_totals keyed by user, content, plan) -----

    static final String TOTALS_KEY = "user_id=? AND content_id=? AND plan_id=?";

    void savePlayerTotals(Object userId, Object contentId, Object planId, Object... pairs) {
        // Same upsert pattern as savePlayerSummary, on usage_totals keyed by user_id, content_id
        // and plan_id. No sync flag is added, because totals rows have no such column.
        ContentValues cv = values(pairs);
        if (update(TABLE_USAGE_TOTALS, cv, TOTALS_KEY, userId, contentId, planId) == 0) {
            cv.putAll(values("user_id", userId, "content_id", contentId, "plan_id", planId));
            insert(TABLE_USAGE_TOTALS, cv);
        }
    }

    public void insertStats(ItemMeta m) {
        // A model carrying a flow id or an external id is always inserted through
        // importedStatValues, a layout keyed by flow columns. Any other model is upserted by
        // account, content item and plan.
        if (isSet(m.getFlowId()) || isSet(m.getExternalId())) {
            insert(TABLE_USAGE_TOTALS, importedStatValues(m));
            return;
        }
        savePlayerTotals(m.getAccountId(), m.getContentItemId(), m.getPlanId(), "view_count", m.getCount(), "ratio", m.getRatio(),
                "session_key", m.getSessionKey(), "category_id", m.getCategoryId(), "updated", m.getUpdated());
    }

    public void insertStats(WatchStats s) {
        // getTotalViews supplies the user part of the key and getId the view count.
        savePlayerTotals(s.getTotalViews(), s.getContentId(), s.getPlanId(), "view_count", s.getId(), "ratio", s.getRatio(),
                "session_key", s.getSessionKey(), "category_id", s.getCategoryId(), "updated", s.getUpdated());
    }

    public void updateEntry(ItemMeta m) {
        // Only view_count and updated change; ratio and the other columns keep their stored
        // values.
        savePlayerTotals(m.getAccountId(), m.getContentItemId(), m.getPlanId(), "view_count", m.getCount(), "updated", m.getUpdated());
    }

    public void updateEntry(WatchStats s) {
        savePlayerTotals(s.getAccountId(), s.getContentId(), s.getPlanId(), "view_count", s.getId(), "updated", s.getUpdated());
    }

    public void insertStats(CaptionStat s) {
        // Key from start time, name and level. expires becomes view_count, description end_time,
        // and code last_view_date. saveEntry(CaptionStat) forwards here.
        savePlayerTotals(s.getStartTime(), s.getName(), s.getLevel(), "view_count", s.getExpires(), "ratio", s.getRatio(),
                "updated", s.getUpdated(), "end_time", s.getDescription(), "last_view_date", s.getCode());
    }

    public void saveEntry(CaptionStat s) {
        insertStats(s);
    }

    public void saveEntry(WatchEntry e) {
        // Key from getUpdated, getStartTime and getBookingId; updateEntry(WatchEntry) and
        // insertMetrics(MediaEntry, WatchEntry) reuse it.
        savePlayerTotals(e.getUpdated(), e.getStartTime(), e.getBookingId(), "view_count", e.getLevel(), "ratio", e.getRatio(),
                "end_time", e.getEndTime(), "last_view_date", e.getExpires(), "updated", e.getCreated());
    }

    public void updateEntry(WatchEntry e) {
        saveEntry(e);
    }

    public void updateItemMeta(ItemMeta m) {
        // Key from account, content id and saved group id. Stores view count, watched time, date,
        // device key and client id.
        savePlayerTotals(m.getAccountId(), m.getContentId(), m.getSavedGroupId(), "view_count", m.getViewCount(),
                "watched_time", m.getWatchedTime(), "updated", m.getDateTime(), "device_key", m.getDeviceKey(), "client_id", m.getClientId());
    }

    void saveTotalsOf(ItemMeta m) {
        // Each key part and value is the first set getter in its list; the user, for example, is
        // getUserId, else getAccountId, getDescription, then getLevel. watched_time falls back to
        // getRatio when every time getter before it is 0 or null.
        savePlayerTotals(any(m.getUserId(), m.getAccountId(), m.getDescription(), m.getLevel()),
                any(m.getContentItemId(), m.getContentId(), m.getItemId(), m.getEndTime(), m.getTimestamp()),
                any(m.getPlanId(), m.getCategory(), m.getCategoryId(), m.getBookingId(), m.getStartTime(), m.getMeetingId()),
                "watched_time", any(m.getWatchedSeconds(), m.getWatchedTime(), m.getTotal(), m.getRatio()),
                "ratio", m.getRatio(), "updated", any(m.getUpdatedAt(), m.getUpdated(), m.getDate(), m.getExpires()),
                "device_key", any(m.getDeviceKey(), m.getVideoId()), "client_id", m.getClientId());
    }

    void saveSummaryOf(MetricsRecord r) {
        // Same fallback scheme for the summary row. time_spent is the first set of eight time
        // getters, and updated the first set of four date getters.
        savePlayerSummary(any(r.getUserId(), r.getAccountId()), any(r.getContentItemId(), r.getContentId(), r.getRecordId(), r.getMeetingId()),
                any(r.getCategoryRef(), r.getPlanId(), r.getCategoryId(), r.getGroupId(), r.getBookingId()),
                "time_spent", any(r.getWatchedSeconds(), r.getTotalWatched(), r.getWatchedTime(), r.getElapsed(), r.getTotalTime(), r.getAmount(), r.getTotal(), r.getValue()),
                "updated", any(r.getUpdatedAt(), r.getDate(), r.getDateText(), r.getTimestampText()),
                "title", r.getContentName(), "device_id", any(r.getDeviceId(), r.getDeviceKey()),
                "session_id", any(r.getSessionKey(), r.getVideoId()), "sync_status", 0);
    }

    public void saveMetrics(MetricsRecord r, ItemMeta m) {
        // Summary row first, then totals row, as two separate upserts with no shared transaction.
        // saveSession, insertSessionPair, saveSessionPair, saveRecordWithMeta,
        // updateEventAndStats, saveProgress and savePlayRecord call this.
        saveSummaryOf(r);
        saveTotalsOf(m);
    }

    public void saveSession(MetricsRecord r, ItemMeta m) {
        saveMetrics(r, m);
    }

    public void insertSessionPair(MetricsRecord r, ItemMeta m) {
        saveMetrics(r, m);
    }

    public void saveSessionPair(MetricsRecord r, ItemMeta m) {
        saveMetrics(r, m);
    }

    public void saveRecordWithMeta(MetricsRecord r, ItemMeta m) {
        saveMetrics(r, m);
    }

    public void updateEventAndStats(MetricsRecord r, ItemMeta m) {
        saveMetrics(r, m);
    }

    public void saveSession(PlayData p, WatchTimeData t) {
        // Summary keyed by account, client and group; totals keyed by account, client, and the
        // device key as plan id.
        savePlayerSummary(p.getAccountId(), p.getClientId(), p.getGroupId(), "time_spent", p.getWatchedSeconds(), "updated", p.getDate(),
                "session_id", p.getSessionKey(), "device_id", p.getDeviceKey(), "sync_status", 0);
        savePlayerTotals(t.getAccountId(), t.getClientId(), t.getDeviceKey(), "watched_time", t.getTotal(), "updated", t.getDate());
    }

    public void insertMetrics(MediaEntry e, WatchEntry w) {
        // Summary upsert from the MediaEntry, with its title stored as updated, then the
        // WatchEntry's totals through saveEntry.
        savePlayerSummary(e.getUserId(), e.getStartOffset(), e.getCourseId(), "ratio", e.getRatio(), "time_spent", e.getElapsedMs(),
                "session_number", e.getCount(), "updated", e.getTitle(), "device_id", e.getDeviceId(), "sync_status", 0);
        saveEntry(w);
    }

    public void addItemMeta(ItemMeta m) {
        // Key from device key, record id and branch id; the version number becomes view_count.
        savePlayerTotals(m.getDeviceKey(), m.getRecordId(), m.getBranchId(), "view_count", m.getVersionNum(), "ratio", m.getRatio(),
                "updated", m.getUpdatedAt());
    }

    public int countItemMeta(long categoryId, long moduleId, long userId, long profileId) {
        return countRows2(categoryId, moduleId, userId, profileId);
    }

    public void saveItemMeta(ItemMeta m) {
        // Inserts a totals row from cross-mapped getters: product id as category, app id as
        // module, getCreated as user, account id as profile, record id as version and label as
        // created_at.
        insert(TABLE_USAGE_TOTALS, values("category_id", m.getProductId(), "module_id", m.getAppId(), "user_id", m.getCreated(),
                "profile_id", m.getAccountId(), "version", m.getRecordId(), "ratio", m.getRatio(), "created_at", m.getLabel()));
    }

    public void updateSessionTimes(long userId, long profileId, long moduleId, long seconds) {
        // Adds seconds to the stored time_spent instead of replacing it. COALESCE makes a NULL
        // total start from 0, so 0 + 45 gives 45. A call that matches no row changes and inserts
        // nothing.
        execute("UPDATE " + TABLE_USAGE_TOTALS + " SET time_spent=COALESCE(time_spent,0)+? WHERE user_id=? AND profile_id=? AND module_id=?",
                seconds, userId, profileId, moduleId);
    }

    // ----- progress reads -----

    static final String TOTALS_SQL = "SELECT view_count, ratio, updated, end_time, watched_time, last_view_date, extra_views, bonus_time, "
            + "bonus_ratio, extra_time FROM " + TABLE_USAGE_TOTALS + " WHERE user_id=? AND plan_id=? AND license_id IN (0,?) AND content_id=?";

    public ItemMeta[] queryRatings(long userId, long planId, long licenseId, long contentId) {
        // TOTALS_SQL accepts license_id 0 as well as the given licence, so rows stored under
        // licence 0 apply to every licence. Ten columns are read, among them view_count, end_time,
        // watched_time, last_view_date and the extra and bonus values. loadReadings returns the
        // same.
        return rows(TOTALS_SQL, c -> {
            ItemMeta m = new ItemMeta();
            m.setViewsCompleted(c.getLong(0));
            m.setViewCount(c.getLong(0));
            m.setEndTime(c.getLong(3));
            m.setWatchedTime(c.getDouble(4));
            m.setWatchedSeconds(c.getDouble(4));
            m.setLastViewDate(c.getString(5));
            m.setExtraViews(c.getLong(6));
            m.setBonusTime(c.getLong(7));
            m.setBonusRatio(c.getDouble(8));
            m.setExtraTime(c.getDouble(9));
            return m;
        }, userId, planId, licenseId, contentId).toArray(new ItemMeta[0]);
    }

    public ItemMeta[] loadReadings(long userId, long planId, long licenseId, long contentId) {
        return queryRatings(userId, planId, licenseId, contentId);
    }

    public ItemMeta[] readItemMetaList(long userId, long planId, long licenseId, long contentId) {
        // Only watched_time, truncated into a long position value.
        return rows(TOTALS_SQL, c -> {
            ItemMeta m = new ItemMeta();
            m.setPositionValue(c.getLong(4));
            return m;
        }, userId, planId, licenseId, contentId).toArray(new ItemMeta[0]);
    }

    public WatchEntry[] loadItemMeta(long userId, long planId, long licenseId, long contentId) {
        // view_count, ratio, updated and end_time, returned as a WatchEntry.
        return rows(TOTALS_SQL, c -> {
            WatchEntry w = new WatchEntry();
            w.setCount(c.getLong(0));
            w.setRatio(c.getDouble(1));
            w.setUpdated(c.getString(2));
            w.setEndTime(c.getLong(3));
            return w;
        }, userId, planId, licenseId, contentId).toArray(new WatchEntry[0]);
    }

    public CaptionStat[] loadCaptions(long userId, long planId, long licenseId, long contentId) {
        // end_time comes back as the start time, and last_view_date as the label.
        return rows(TOTALS_SQL, c -> {
            CaptionStat s = new CaptionStat();
            s.setCount(c.getLong(0));
            s.setRatio(c.getDouble(1));
            s.setStartTime(c.getLong(3));
            s.setLabel(c.getString(5));
            return s;
        }, userId, planId, licenseId, contentId).toArray(new CaptionStat[0]);
    }

    public MediaTrack[] loadMediaTracks(long userId, long planId, long licenseId, long contentId) {
        return rows(TOTALS_SQL, c -> {
            MediaTrack t = new MediaTrack();
            t.setCount(c.getLong(0));
            t.setDuration(c.getLong(4));
            return t;
        }, userId, planId, licenseId, contentId).toArray(new MediaTrack[0]);
    }

    public MediaEntry[] loadMetrics(long userId, long planId, long licenseId, long contentId) {
        return rows(TOTALS_SQL, c -> {
            MediaEntry e = new MediaEntry();
            e.setVersion(c.getLong(0));
            e.setDuration(c.getLong(4));
            return e;
        }, userId, planId, licenseId, contentId).toArray(new MediaEntry[0]);
    }

    public MediaOption[] loadOptions(long userId, long planId, long licenseId, long contentId) {
        // device_key of the matching totals rows, exposed as a media URL.
        return rows("SELECT device_key FROM " + TABLE_USAGE_TOTALS + " WHERE user_id=? AND plan_id=? AND license_id IN (0,?) AND content_id=?", c -> {
            MediaOption o = new MediaOption();
            o.setMediaUrl(c.getString(0));
            return o;
        }, userId, planId, licenseId, contentId).toArray(new MediaOption[0]);
    }

    double watched(long userId, long planId, long licenseId, long contentId) {
        // Sum of watched_time over the matching totals rows, or 0 when there are none. Fourteen
        // public methods return this sum under other names, from sumMetric to computeRatio.
        return doubleFor("SELECT COALESCE(SUM(watched_time),0) FROM " + TABLE_USAGE_TOTALS
                + " WHERE user_id=? AND plan_id=? AND license_id IN (0,?) AND content_id=?", userId, planId, licenseId, contentId);
    }

    public double sumMetric(long userId, long planId, long licenseId, long contentId) {
        return watched(userId, planId, licenseId, contentId);
    }

    public double sumMetrics(long userId, long planId, long licenseId, long contentId) {
        return watched(userId, planId, licenseId, contentId);
    }

    public double sumViewTime(long userId, long planId, long licenseId, long contentId) {
        return watched(userId, planId, licenseId, contentId);
    }

    public double getStoredTotal(long userId, long planId, long licenseId, long contentId) {
        return watched(userId, planId, licenseId, contentId);
    }

    // views and watch time of the online players, under the names each timer reads
    public ItemMeta[] getViewLogs(long userId, long planId, long licenseId, long contentId) {
        return rows(TOTALS_SQL, c -> {
            // end_time becomes the last seek time, watched_time the accumulated time, updated is
            // read as a long last-played value, and view_count becomes the sequence.
            ItemMeta m = new ItemMeta();
            m.setLastSeekTime(c.getLong(3));
            m.setAccumulatedTime(c.getDouble(4));
            m.setLastPlayed(c.getLong(2));
            m.setSequence(c.getLong(0));
            return m;
        }, userId, planId, licenseId, contentId).toArray(new ItemMeta[0]);
    }

    public MetricsRecord[] getSessionRecords(long userId, long planId, long licenseId, long contentId) {
        // end_time is returned as the record id here, next to view count and watched time.
        return rows(TOTALS_SQL, c -> {
            MetricsRecord r = new MetricsRecord();
            r.setViewCount(c.getLong(0));
            r.setRecordId(c.getLong(3));
            r.setWatchedTime(c.getDouble(4));
            return r;
        }, userId, planId, licenseId, contentId).toArray(new MetricsRecord[0]);
    }

    /**
     * Unlike TOTALS_SQL, there is no licence filter, but category_id is added and the plan id is
     * bound as text.
     */
    static final String PLAN_TOTALS = "SELECT view_count, ratio, updated, end_time, watched_time, last_view_date FROM " + TABLE_USAGE_TOTALS
            + " WHERE user_id=? AND content_id=? AND plan_id=? AND category_id=?";

    public ItemMeta[] queryWatchLogs(long userId, long contentId, String planId, long categoryId) {
        // watched_time becomes the position, ratio the note, end_time the start time and
        // last_view_date the label.
        return rows(PLAN_TOTALS, c -> {
            ItemMeta m = new ItemMeta();
            m.setPosition(c.getLong(4));
            m.setNote(c.getDouble(1));
            m.setStartTime(c.getLong(3));
            m.setLabel(c.getString(5));
            return m;
        }, userId, contentId, planId, categoryId).toArray(new ItemMeta[0]);
    }

    public MetricsRecord[] queryViewRecords(long userId, long contentId, String planId, long categoryId) {
        return rows(PLAN_TOTALS, c -> {
            MetricsRecord r = new MetricsRecord();
            r.setCount(c.getLong(0));
            r.setDuration(c.getLong(4));
            r.setPosition(c.getLong(3));
            return r;
        }, userId, contentId, planId, categoryId).toArray(new MetricsRecord[0]);
    }

    // ----- content limits of a licence (views, watch time, validity) -----

    static final String LIMIT_COLUMNS = "valid_from, valid_to, watch_limit, bonus_time, validity_text, view_limit, bonus_ratio, "
            + "extra_views, serial_key, updated_at, name, reference, rate, status";

    public UserProfile[] loadUserProfiles(long licenseId, long contentId, long userId) {
        // The licence limits of one content, read into unrelated UserProfile setters. valid_from
        // becomes the zip code and valid_to the country and display name. watch_limit is total
        // spent, bonus_time the bonus, view_limit the age, bonus_ratio the rating, extra_views the
        // balance and serial_key the email. queryEntries (three arguments) and
        // queryValidationItems forward here.
        return rows("SELECT " + LIMIT_COLUMNS + " FROM " + TABLE_PERMITTED_CONTENTS + " WHERE license_id=? AND content_id=? AND user_id=?", c -> {
            UserProfile p = new UserProfile();
            p.setZipCode(c.getString(0));
            p.setCountry(c.getString(1));
            p.setDisplayName(c.getString(1));
            p.setTotalSpent(c.getLong(2));
            p.setBonus(c.getLong(3));
            p.setCity(c.getString(4));
            p.setAge(c.getInt(5));
            p.setRating(c.getDouble(6));
            p.setBalance(c.getLong(7));
            p.setEmail(c.getString(8));
            p.setRegisteredAt(c.getLong(9));
            return p;
        }, licenseId, contentId, userId).toArray(new UserProfile[0]);
    }

    public UserProfile[] queryValidationItems(long licenseId, long contentId, long userId) {
        return loadUserProfiles(licenseId, contentId, userId);
    }

    public SubscriptionPlan[] loadSubItems(long licenseId, long contentId, long userId) {
        // The same fourteen columns read into SubscriptionPlan: name, reference, views, extra
        // views, rate, watch limit as duration, bonus time, valid_to as validity, bonus ratio and
        // status.
        return rows("SELECT " + LIMIT_COLUMNS + " FROM " + TABLE_PERMITTED_CONTENTS + " WHERE license_id=? AND content_id=? AND user_id=?", c -> {
            SubscriptionPlan p = new SubscriptionPlan();
            p.setName(c.getString(10));
            p.setReference(c.getString(11));
            p.setViews(c.getLong(5));
            p.setExtraViews(c.getLong(7));
            p.setRate(c.getDouble(12));
            p.setDuration(c.getLong(2));
            p.setBonusValue(c.getLong(3));
            p.setValidity(c.getString(1));
            p.setBonusRate(c.getDouble(6));
            p.setStatusValue(c.getInt(13));
            return p;
        }, licenseId, contentId, userId).toArray(new SubscriptionPlan[0]);
    }

    // permissions granted for a content of a licence
    UsageStats[] permissions(long contentId, long licenseId) {
        // Every permission row of the content and licence, for any user. serial key becomes the
        // label, view limit the bytes read, extra views the bytes written, and updated_at the
        // last-used time. Twelve public names return this array.
        return rows("SELECT serial_key, view_limit, extra_views, updated_at FROM " + TABLE_PERMITTED_CONTENTS
                + " WHERE content_id=? AND license_id=?", c -> {
            UsageStats s = new UsageStats();
            s.setLabel(c.getString(0));
            s.setBytesRead(c.getLong(1));
            s.setBytesWritten(c.getLong(2));
            s.setLastUsed(c.getLong(3));
            return s;
        }, contentId, licenseId).toArray(new UsageStats[0]);
    }

    public UsageStats[] loadPermissionItems(long contentId, long licenseId) {
        return permissions(contentId, licenseId);
    }

    public UsageStats[] queryPermissions(long contentId, long licenseId) {
        return permissions(contentId, licenseId);
    }

    public UsageStats[] fetchPermissions(long contentId, long licenseId) {
        return permissions(contentId, licenseId);
    }

    public UsageStats[] getPermissionItems(long contentId, long licenseId) {
        return permissions(contentId, licenseId);
    }

    public UsageStats[] loadUsageStats(long contentId, long licenseId) {
        return permissions(contentId, licenseId);
    }

    // a tag set in a player
    public void insert(BookingItem b) {
        // Each column takes the first set getter of its list; booking_id, for example, is getId,
        // else getChapterId, getSessionId, then getFileId. getPosition appears as a fallback both
        // for position_label and for record_id. save(BookingItem) and addBooking forward here.
        insert(TABLE_TAGS, values("booking_id", any(b.getId(), b.getChapterId(), b.getSessionId(), b.getFileId()),
                "category", any(b.getStatus(), b.getType(), b.getLessonId(), b.getCategory()),
                "body", any(b.getDescription(), b.getNotes(), b.getNote()),
                "title", any(b.getTitle(), b.getContentName(), b.getModuleName(), b.getFileName()),
                "position_label", any(b.getPositionLabel(), b.getVisualTime(), b.getPosition()),
                "record_id", any(b.getElapsed(), b.getRealTime(), b.getPosition()),
                "start_time", any(b.getStartTime(), b.getRealPlaybackTime(), b.getStartedAt()), "end_time", any(b.getEndTime(), b.getModifiedAt()),
                "remark", any(b.getLabel(), b.getRemark(), b.getSubject()), "slug", any(b.getDuration(), b.getDelay()),
                "owner", any(b.getUserName(), b.getDeviceName(), b.getNote())));
    }

    public void save(BookingItem b) {
        insert(b);
    }

    // a deleted download: the content row is back to "not downloaded"
    public void insert(DownloadTask t) {
        // Routes to downloadState with total bytes as the content id, then the file name, status,
        // path, and downloaded bytes as the size.
        downloadState(t.getTotalBytes(), t.getFileName(), t.getStatus(), t.getFilePath(), t.getDownloadedBytes());
    }

    // countdown tick of a test section: seconds left
    public void insert(ChapterInfo ch) {
        // Countdown write through saveResult. The chapter id is the exam, the playback position
        // the user and the section id the section. time_left and mode are stored, and the row is
        // inserted if the section has none.
        saveResult(ch.getChapterId(), ch.getPlaybackPosition(), ch.getSectionId(), "time_left", ch.getTimeValue(), "mode", ch.getInterval());
    }

    public void updateLinks(LinkEntry e) {
        // Both this method and insertDownload(DownloadItem) reuse markSync, with the created time
        // as sync id, a progress or size value as status, and the file path as updated_at.
        markSync(e.getCreatedTime(), e.getProgress(), e.getFilePath());
    }

    public void insertDownload(DownloadItem d) {
        markSync(d.getCreatedTime(), d.getSize(), d.getFilePath());
    }

    // ----- live class sessions -----

    public long insertSession(SessionState s) {
        // Inserts one live session row with its stream, playback and channel details and returns
        // the row id, or -1 on failure.
        return insert(TABLE_LIVE_SESSIONS, values("event_id", s.getEventId(), "session_id", s.getSessionId(),
                "source_url", s.getSourceUrl(), "user_id", s.getUserId(), "stream_url", s.getStreamUrl(), "channel_id", s.getChannelId(),
                "status", s.getStatus(), "playback_url", s.getPlaybackUrl(), "account_id", s.getAccountId(), "ref_id", s.getRefId(),
                "serial_no", s.getSerialNo(), "channel_name", s.getChannelName(), "leave_user", s.getLeaveUser(),
                "phone_no", s.getPhoneNo(), "fix_id", s.getFixId(), "channel_title", s.getChannelTitle()));
    }

    // ----- analytics list imported at sign-in -----

    ContentValues importedStatValues(ItemMeta m) {
        // Totals row for an imported entry, identified by flow_lod, created_on, user_id,
        // external_id and flow_id, the key that findItemMetaId and updateAllFields use. Playback
        // time is stored as watched_time.
        return values("course_id", m.getCourseId(), "flow_id", m.getFlowId(), "external_id", m.getExternalId(),
                "flow_lod", m.getFlowLod(), "created_on", m.getCreatedOn(), "user_id", m.getUserId(), "record_id", m.getId(),
                "front_time", m.getFrontTime(), "view_count", m.getViewCount(), "watched_time", m.getPlaybackTime(),
                "updated", m.getDate(), "name", m.getName(), "login_ref", m.getUniqueLoginRefId());
    }

    public int findItemMetaId(long flowLod, long createdOn, long userId, long externalId, long flowId) {
        return (int) count(TABLE_USAGE_TOTALS, "flow_lod=? AND created_on=? AND user_id=? AND external_id=? AND flow_id=?",
                flowLod, createdOn, userId, externalId, flowId);
    }

    public void updateAllFields(ItemMeta m) {
        update(TABLE_USAGE_TOTALS, importedStatValues(m), "flow_lod=? AND created_on=? AND user_id=? AND external_id=? AND flow_id=?",
                m.getFlowLod(), m.getCreatedOn(), m.getUserId(), m.getExternalId(), m.getFlowId());
    }

    // the course list (activations) of the signed-in user: it replaces the user's stored products
    public void importFromJson(JSONArray items) {
        // Two passes in one transaction: first every user id found in the array has all its
        // product rows deleted, then each object is inserted. With the deletes done in a separate
        // first pass, a later entry for the same user cannot wipe rows inserted for an earlier
        // one. Non-object entries are skipped in both passes.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < items.length(); i++) {
                JSONObject o = items.optJSONObject(i);
                if (o != null) {
                    // A missing user id field gives optLong's 0, so in that case the rows stored
                    // for user 0 are deleted.
                    db.delete(TABLE_PRODUCTS, "user_id=?", args(o.optLong(key(""))));
                }
            }
            for (int i = 0; i < items.length(); i++) {
                JSONObject o = items.optJSONObject(i);
                if (o == null) {
                    continue;
                }
                // Each column's field name comes from key. Absent numeric fields become 0 and
                // absent text fields "", and total_marks, obtained_marks and progress default to 0
                // explicitly.
                db.insert(TABLE_PRODUCTS, null, values("product_id", o.optLong(key("")), "serial_key", o.optString(key("")),
                        "user_id", o.optLong(key("")), "institute_id", o.optLong(key("")), "package_id", o.optLong(key("")),
                        "module_id", o.optLong(key("")), "display_title", o.optString(key("")), "secondary_name", o.optString(key("")),
                        "category", o.optString(key("")), "device_id", o.optString(key("")), "device_model", o.optString(key("")),
                        "valid_from", o.optString(key("")), "valid_to", o.optString(key("")), "key_status", o.optInt(key("")),
                        "allowed_devices", o.optString(key("")), "item_type", o.optInt(key("")), "item_status", o.optInt(key("")),
                        "item_order", o.optInt(key("")), "sync_count", o.optInt(key("")), "total_duration", o.optString(key("")),
                        "license_id", o.optLong(key("")), "license_type", o.optInt(key("")), "access_type", o.optLong(key("")),
                        "max_views", o.optLong(key("")), "view_limit", o.optInt(key("")), "total_views", o.optLong(key("")),
                        "expiry_hours", o.optLong(key("")), "speed_factor", o.optString(key("")), "content_type", o.optInt(key("")),
                        "external_display", o.optInt(key("")), "owner_id", o.optLong(key("")), "account_id", o.optLong(key("")),
                        "owner_email", o.optString(key("")), "lms", o.optString(key("")), "total_marks", o.optDouble(key(""), 0),
                        "obtained_marks", o.optDouble(key(""), 0), "progress", o.optDouble(key(""), 0)));
            }
            // Committing only here means a failure on any object also rolls back the deletes,
            // leaving the previous products in place.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // the exams of a module's paper (ModuleDownloadAdapter.handleResponse), each stored where the exam dialog reads it
    public void importExamData(JSONArray items) {
        // Builds a DownloadTask per JSON object and stores it through insertDownloadTask inside
        // one transaction. insertDownloadTask writes through getWritableDatabase, which returns
        // the same open database, so its inserts join the transaction.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < items.length(); i++) {
                JSONObject o = items.optJSONObject(i);
                if (o == null) {
                    continue;
                }
                DownloadTask t = new DownloadTask();
                // All field names go through key. The chapter, series and subject ids set last
                // become the rank, size and score that getDownloadTasks filters on.
                t.setTitle(o.optString(key("")));
                t.setDescription(o.optString(key("")));
                t.setTotalMarks(o.optString(key("")));
                t.setNegativeMarking(o.optString(key("")));
                t.setDuration(o.optInt(key("")));
                t.setStartDate(o.optString(key("")));
                t.setEndDate(o.optString(key("")));
                t.setPrimaryMode(o.optInt(key("")));
                t.setSecondaryMode(o.optInt(key("")));
                t.setAttemptCount(o.optInt(key("")));
                t.setChapterId(o.optLong(key("")));
                t.setSeriesId(o.optLong(key("")));
                t.setSubjectId(o.optLong(key("")));
                insertDownloadTask(t);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // ----- completion of a product: time spent on its modules -----

    public long getTimeSpent(long userId, long moduleId, long productId) {
        // Sum of time_spent over the user's totals rows for this module and product (as category),
        // or 0 when there are none.
        return longFor("SELECT COALESCE(SUM(time_spent),0) FROM " + TABLE_USAGE_TOTALS + " WHERE user_id=? AND module_id=? AND category_id=?",
                userId, moduleId, productId);
    }

    public long sumDurations(long userId, long productId, long created) {
        // A row counts when category_id is the product or module_id is the created value; a row
        // matching both is still added only once.
        return longFor("SELECT COALESCE(SUM(time_spent),0) FROM " + TABLE_USAGE_TOTALS + " WHERE user_id=? AND (category_id=? OR module_id=?)",
                userId, productId, created);
    }

    public double computeCompletion(long productId, long lastPosition, long created) {
        // The larger of lastPosition and the summed time_spent for product and module. The bound
        // text is cast to INTEGER first so that MAX compares numbers. Example: position 300
        // against a stored sum of 250 gives 300.0. With no rows the sum is 0, so the position is
        // returned.
        return doubleFor("SELECT MAX(CAST(? AS INTEGER), COALESCE(SUM(time_spent),0)) FROM " + TABLE_USAGE_TOTALS + " WHERE category_id=? AND module_id=?",
                lastPosition, productId, created);
    }

    // ----- download state of a content -----

    void downloadState(Object id, Object name, Object status, Object path, Object size) {
        // Sets download_status, file_path, and the same size in both file_size and
        // downloaded_bytes. It touches every content row whose content_id is the id, whose
        // non-empty file_name equals the name, or whose name equals it, so one call can change
        // several rows.
        update(TABLE_CONTENTS, values("download_status", status, "file_path", path, "file_size", size,
                        "downloaded_bytes", size),
                "content_id=? OR (file_name<>'' AND file_name=?) OR name=?", id, name, name);
        // When the status is 2 and a name is given, the name is also written as file_name on the
        // id's row if that row has none, so later calls can find the row by file name.
        if (name != null && !"".equals(name) && status instanceof Number && ((Number) status).intValue() == 2) {
            update(TABLE_CONTENTS, values("file_name", name), "content_id=? AND (file_name IS NULL OR file_name='')", id);
        }
    }

    public void updateCounters(DownloadTask t) {
        // The id is getId, else getSeriesId; the status is the first set of status, state and
        // type; the size is written as 0.
        downloadState(any(t.getId(), t.getSeriesId()), t.getFileName(), any(t.getStatus(), t.getState(), t.getType()), t.getFilePath(), 0);
    }

    public void resetDownload(DownloadTask t) {
        // resetDownload, markDownloaded and markCompleted pass the content's name rather than its
        // file name, so they can match rows through the name column.
        downloadState(any(t.getId(), t.getModuleId()), t.getName(), t.getStatus(), t.getFilePath(), t.getFileSize());
    }

    public void insertTask(DownloadTask t) {
        // Content id from getCreatedTime, status from getState and size from getSize.
        downloadState(t.getCreatedTime(), t.getFileName(), t.getState(), t.getFilePath(), t.getSize());
    }

    public void markDownloaded(DownloadTask t) {
        downloadState(t.getModuleId(), t.getName(), t.getStatus(), t.getFilePath(), t.getFileSize());
    }

    public void markCompleted(DownloadTask t) {
        downloadState(t.getId(), t.getName(), t.getStatus(), t.getFilePath(), t.getFileSize());
    }

    public void updateFull(DownloadTask t) {
        // Uses the task's URL as the content id value.
        downloadState(t.getUrl(), t.getFileName(), t.getStatus(), t.getFilePath(), t.getDownloadedBytes());
    }

    public void insertEntry(DownloadTask t) {
        downloadState(t.getId(), t.getFileName(), t.getStatus(), t.getFilePath(), t.getDownloadedBytes());
    }

    public void updateRecord(DownloadTask t) {
        downloadState(t.getId(), t.getFileName(), t.getStatus(), t.getFilePath(), t.getDownloadedBytes());
    }

    // chapters (contents) of the module playing in the online player. Next and Previous store the same chapter values
    // under their own getter names, so each pair reads one column: the chapter's name and content id, and the stream
    // address, S3 key, config key and three numbers that the content download stores first (text38-40, long_value10-12)
    public List<DownloadTask> queryItemsInRange(long moduleId, long userId) {
        // getColumnCount() - 1 picks the appended file_size, so file_size must stay the last
        // selected column. long_value12 is narrowed to an int for the duration.
        return rows("SELECT " + CONTENT_COLUMNS + ", file_size FROM " + TABLE_CONTENTS + " WHERE module_id=? AND user_id=? ORDER BY _id", c -> {
            DownloadTask t = content(c);
            t.setSize(c.getLong(c.getColumnCount() - 1));
            t.setRawUrl(t.getText38()); t.setS3KeyPath(t.getText39()); t.setConfigKey(t.getText40());
            t.setTitle(t.getName()); t.setChapterName(t.getName()); t.setKeyId(t.getContentId()); t.setVideoId(t.getContentId());
            t.setStartTime(t.getLongValue10()); t.setChapterId(t.getLongValue10()); t.setEndTime(t.getLongValue11());
            t.setSubjectId(t.getLongValue11()); t.setDuration((int) t.getLongValue12()); t.setCourseId(t.getLongValue12());
            return t;
        }, moduleId, userId);
    }

    // ----- content of the module list screens -----

    public int queryCount(int moduleId, long serverId) {
        // Counts modules whose level is the given id, that is its children, unlike countRows,
        // which matches db_id.
        return (int) count(TABLE_MODULES, "level=? AND server_id=?", moduleId, serverId);
    }

    public String queryValue(int moduleId, long serverId) {
        return getLevelName(moduleId, serverId);
    }

    public Book[] queryRecords(long userId, String serialKey, long productId, long licenseId) {
        return queryBooks(userId, serialKey, productId, licenseId);
    }

    public MetricsRecord[] queryRecords(long userId, long contentId, long lastModified) {
        // file_path of the user's content at this sync time, or null when the column is NULL.
        return rows("SELECT file_path FROM " + TABLE_CONTENTS + " WHERE user_id=? AND content_id=? AND last_sync_time=?", c -> {
            MetricsRecord r = new MetricsRecord();
            r.setFilePath(c.getString(0));
            return r;
        }, userId, contentId, lastModified).toArray(new MetricsRecord[0]);
    }

    public MetricsRecord[] loadMediaRecords(long profileId, String deviceId, long courseId, long categoryId, long userId) {
        return queryRecords(profileId, deviceId, courseId, categoryId, userId);
    }

    public Slot[] loadModels(long examId, long userId) {
        return sections(examId, userId);
    }

    // ----- attempts of the module's tests (module download screen) -----

    public int countContentRecords(long examId, long userId, long sectionId, long contentId, long ownerId) {
        // Attempt rows of one test item, identified by position and owner within the exam section.
        return (int) count(TABLE_EXAM_RESULTS, "exam_id=? AND user_id=? AND section_id=? AND position=? AND owner_id=?",
                examId, userId, sectionId, contentId, ownerId);
    }

    public long countOpenedRecords(long userId, long examId, long sectionId, long contentId) {
        // Rows with status 1 or 2, meaning started or finished attempts of the item.
        return count(TABLE_EXAM_RESULTS, "user_id=? AND exam_id=? AND section_id=? AND position=? AND status>=1",
                userId, examId, sectionId, contentId);
    }

    public long getPendingRequest(long userId, long examId) {
        // Running rows anywhere in the exam for the user.
        return count(TABLE_EXAM_RESULTS, "user_id=? AND exam_id=? AND status=1", userId, examId);
    }

    public int countAttempts(long sectionId, long examId, long userId, long contentId) {
        return (int) count(TABLE_EXAM_RESULTS, "section_id=? AND exam_id=? AND user_id=? AND position=?", sectionId, examId, userId, contentId);
    }

    public long countCompletedAttempts(long sectionId, long examId, long userId, long contentId) {
        // The same item as countAttempts, counting only finished (status 2) rows.
        return count(TABLE_EXAM_RESULTS, "section_id=? AND exam_id=? AND user_id=? AND position=? AND status=2",
                sectionId, examId, userId, contentId);
    }

    // a paper schedule row exists for the candidate
    public long getLongByFilters(long centerId, long paperId, long yearId, long stageId, long subjectId) {
        // _id of a paper row for centre (rank), paper (level), year (size), stage (score) and
        // subject (course_id), or 0 when none exists. computeStatus forwards here.
        return longFor("SELECT _id FROM " + TABLE_EXAM_PAPERS + " WHERE rank=? AND level=? AND size=? AND score=? AND course_id=? LIMIT 1",
                centerId, paperId, yearId, stageId, subjectId);
    }

    public int countRowsInRange(long examId, long from, long to, long userId) {
        // BETWEEN includes both ends, so a start_time equal to from or to counts.
        return (int) count(TABLE_EXAM_RESULTS, "exam_id=? AND start_time BETWEEN ? AND ? AND user_id=?", examId, from, to, userId);
    }

    // ----- verification state of the signed-in user (email / mobile confirmed) -----

    public int findAllStudentFlag(long userId) {
        // email_confirmed is TEXT read with getLong, so numeric text gives its value and other
        // text gives 0. lookupStatus and getStateA forward here.
        return intFor("SELECT email_confirmed FROM " + TABLE_USERS + " WHERE user_id=?", userId);
    }

    public int findIntByColumn(long userId) {
        // verified of the user's row, or 0 when absent; lookupState and getStateB forward here.
        return intFor("SELECT verified FROM " + TABLE_USERS + " WHERE user_id=?", userId);
    }

    public int lookupStatus(long userId) {
        return findAllStudentFlag(userId);
    }

    public int lookupState(long userId) {
        return findIntByColumn(userId);
    }

    public int getStateA(long userId) {
        return findAllStudentFlag(userId);
    }

    public int getStateB(long userId) {
        return findIntByColumn(userId);
    }

    // ----- upload acknowledgements of the home screen -----

    public void deleteUploadedRecords() {
        // Nothing is deleted. start_time is set to 1 on every pending log row, which takes the
        // rows out of the start_time=0 readers; refresh does the same.
        update(TABLE_USAGE_LOGS, values("start_time", 1), "start_time=0");
    }

    public void reset() {
        clearAll();
    }

    public long getCount() {
        return count(TABLE_NOTIFICATIONS, "1=1");
    }

    // ----- video player (NewRioActivity) helpers -----

    public Book[] queryLicenses(long userId, String serialKey, long productId, long licenseId) {
        return queryBooks(userId, serialKey, productId, licenseId);
    }

    public MediaEntry[] queryProgressRecords(long profileId, String deviceId, long courseId, long categoryId, long userId) {
        return queryLongWhere(profileId, deviceId, courseId, categoryId, userId);
    }

    public MediaEntry[] loadProgressRecords(long profileId, String deviceId, long courseId, long categoryId, long userId) {
        return queryLongWhere(profileId, deviceId, courseId, categoryId, userId);
    }

    public double getProgressRatio(long userId, long planId, long licenseId, long contentId) {
        return watched(userId, planId, licenseId, contentId);
    }

    public double loadRatio(long userId, long planId, long licenseId, long contentId) {
        return watched(userId, planId, licenseId, contentId);
    }

    public void saveProgress(MetricsRecord r, ItemMeta m) {
        saveMetrics(r, m);
    }

    public MediaRecord[] queryWatchRecords(long timestamp, long length, long duration, long fileId, long count, String description) {
        return loadViewHistory(timestamp, length, duration, fileId, count, description);
    }

    public MediaRecord[] loadRecords(long timestamp, long length, long duration, long fileId, long count, String description) {
        return loadViewHistory(timestamp, length, duration, fileId, count, description);
    }

    public UsageStats[] queryUsage(long contentId, long licenseId) {
        return permissions(contentId, licenseId);
    }

    public UsageStats[] queryMatches(long contentId, long licenseId) {
        return permissions(contentId, licenseId);
    }

    public UsageStats[] findRecords(long contentId, long licenseId) {
        return permissions(contentId, licenseId);
    }

    // ----- online video player (LiveVideoPlayerActivity) helpers -----

    public MetricsRecord[] getPlayRecords(long userId, String contentName, String videoId, long contentId, long categoryId) {
        // time_spent of the summary rows for user, title, session id, item and category, returned
        // as a position.
        return rows("SELECT time_spent FROM " + TABLE_USAGE_DETAILS + " WHERE user_id=? AND title=? AND session_id=? AND item_id=?"
                + " AND category_id=?", c -> {
            MetricsRecord r = new MetricsRecord();
            r.setPosition(c.getLong(0));
            return r;
        }, userId, contentName, videoId, contentId, categoryId).toArray(new MetricsRecord[0]);
    }

    public double getPlayPosition(String videoId, long planId, long userId, long contentId) {
        // Sum of watched_time for the video id stored as device_key, plan, user and content, with
        // no licence filter.
        return doubleFor("SELECT COALESCE(SUM(watched_time),0) FROM " + TABLE_USAGE_TOTALS
                + " WHERE device_key=? AND plan_id=? AND user_id=? AND content_id=?", videoId, planId, userId, contentId);
    }

    public void savePlayRecord(MetricsRecord r, ItemMeta m) {
        saveMetrics(r, m);
    }

    public MediaRecord[] getWatchRecords(long userId, long videoIndex, long categoryId, String videoId, long contentId, String contentName) {
        // rate of log rows matched by stored user, item index, category as duration, video id as
        // url, content id as count, and content name as description. Each rate is truncated into a
        // long duration.
        return rows("SELECT rate FROM " + TABLE_USAGE_LOGS + " WHERE stored_user_id=? AND item_index=? AND duration=? AND url=? AND count=?"
                + " AND description=?", c -> {
            MediaRecord r = new MediaRecord();
            r.setDuration(c.getLong(0));
            return r;
        }, userId, videoIndex, categoryId, videoId, contentId, contentName).toArray(new MediaRecord[0]);
    }

    // ===== further callers that keep a DatabaseHelper field (audio / offline players, test and content list screens) =====

    public MediaEntry[] queryProgress(long profileId, String deviceId, long courseId, long categoryId, long userId) {
        return queryLongWhere(profileId, deviceId, courseId, categoryId, userId);
    }

    public double computeTotal(long userId, long planId, long licenseId, long contentId) {
        return watched(userId, planId, licenseId, contentId);
    }

    public double computeDuration(long userId, long planId, long licenseId, long contentId) {
        return watched(userId, planId, licenseId, contentId);
    }

    public double computeElapsed(long userId, long planId, long licenseId, long contentId) {
        return watched(userId, planId, licenseId, contentId);
    }

    public double calculateAmount(long userId, long planId, long licenseId, long contentId) {
        return watched(userId, planId, licenseId, contentId);
    }

    public double calculateProgress(long userId, long planId, long licenseId, long contentId) {
        return watched(userId, planId, licenseId, contentId);
    }

    public double sumDuration(long userId, long planId, long licenseId, long contentId) {
        return watched(userId, planId, licenseId, contentId);
    }

    public double sumWatchTime(long userId, long planId, long licenseId, long contentId) {
        return watched(userId, planId, licenseId, contentId);
    }

    public void addBooking(BookingItem b) {
        insert(b);
    }

    public void recordMetrics(MetricsRecord r) {
        // recordMetrics and saveMetricsOnly write the summary row only, with no totals row.
        saveSummaryOf(r);
    }

    public void saveMetricsOnly(MetricsRecord r) {
        saveSummaryOf(r);
    }

    // the server accepted the resume / session upload
    public void refresh() {
        update(TABLE_USAGE_LOGS, values("start_time", 1), "start_time=0");
    }

    public void saveRecord(MediaRecord synced) {
        insert(synced);
    }

    public void saveRecord(PositionRecord p, ProgressRecord q) {
        // Summary keyed by user, content name as item, and category. Totals keyed by user, end
        // time as content, and start time as plan, with the ratio stored both as ratio and as
        // watched time.
        savePlayerSummary(p.getUserId(), p.getContentName(), p.getCategoryId(), "time_spent", p.getPosition(), "updated", p.getDate(),
                "title", p.getMediaTitle(), "session_id", p.getSessionId(), "sync_status", 0);
        savePlayerTotals(q.getUserId(), q.getEndTime(), q.getStartTime(), "ratio", q.getRatio(), "watched_time", q.getRatio(),
                "updated", q.getUpdated());
    }

    public void saveRecords(MetricsRecord r, PlayLogRecord p) {
        // Summary through the fallback mapping, then totals keyed by account, the created value
        // and the description, with the ratio again serving as watched time.
        saveSummaryOf(r);
        savePlayerTotals(p.getAccountId(), p.getCreated(), p.getDescription(), "watched_time", p.getRatio(), "ratio", p.getRatio(),
                "updated", p.getUpdated(), "device_key", p.getDeviceKey());
    }

    public void saveReport(SessionRecord r, SessionTotal t) {
        // Summary keyed by user, meeting and group; totals keyed by user, meeting and timestamp.
        // Each stores the total seconds.
        savePlayerSummary(r.getUserId(), r.getMeetingId(), r.getGroupId(), "time_spent", r.getTotalSeconds(), "updated", r.getFormattedDate(),
                "session_id", r.getToken(), "sync_status", 0);
        savePlayerTotals(t.getUserId(), t.getMeetingId(), t.getTimestamp(), "watched_time", t.getTotalSeconds(), "updated", t.getDateText());
    }

    public void saveSegment(SegmentRecord s) {
        // Inserts a pending log row (start_time 0) with the segment's amount as its rate.
        insert(TABLE_USAGE_LOGS, values("rate", s.getAmount(), "tag", s.getTag(), "author", s.getAuthor(), "count", s.getCount(),
                "description", s.getDescription(), "duration", s.getDuration(), "file_id", s.getFileId(), "flags", s.getFlags(),
                "item_index", s.getIndex(), "offset_value", s.getOffset(), "size", s.getSize(), "timestamp", s.getTimestamp(), "start_time", 0));
    }

    // ----- test screen (sections and questions of the running paper) -----

    public long countRemaining(long examId, long userId) {
        // Counts the paper's questions that have no answer with a choice above 0 in any section or
        // attempt. count receives the aliased table name, so its where can refer to q.
        return count(TABLE_QUESTIONS + " q", "q.exam_id=? AND q.user_id=? AND NOT EXISTS (SELECT 1 FROM " + TABLE_ANSWERS
                + " a WHERE a.exam_id=q.exam_id AND a.user_id=q.user_id AND a.question_no=q.question_no AND a.choice>0)", examId, userId);
    }

    public int countInSection(long examId, long userId, int sectionId) {
        return (int) count(TABLE_QUESTIONS, "exam_id=? AND user_id=? AND section_id=?", examId, userId, sectionId);
    }

    public int firstQuestion(long examId, long userId) {
        // Lowest question_no of the paper; MIN over no rows is NULL, so an unstored paper gives 0.
        return intFor("SELECT MIN(question_no) FROM " + TABLE_QUESTIONS + " WHERE exam_id=? AND user_id=?", examId, userId);
    }

    public int firstQuestionInSection(long examId, long userId, int sectionId) {
        return intFor("SELECT MIN(question_no) FROM " + TABLE_QUESTIONS + " WHERE exam_id=? AND user_id=? AND section_id=?",
                examId, userId, sectionId);
    }

    public int questionStatus(long examId, long userId, int questionNo) {
        // status of the newest-attempt answer to this question number, across sections; the
        // section variant below adds section_id.
        return intFor("SELECT status FROM " + TABLE_ANSWERS + " WHERE exam_id=? AND user_id=? AND question_no=? ORDER BY attempt_no DESC LIMIT 1",
                examId, userId, questionNo);
    }

    public int questionStatusInSection(long examId, long userId, int questionNo, int sectionId) {
        return intFor("SELECT status FROM " + TABLE_ANSWERS + " WHERE exam_id=? AND user_id=? AND question_no=? AND section_id=?"
                + " ORDER BY attempt_no DESC LIMIT 1", examId, userId, questionNo, sectionId);
    }

    public void saveRecord(SettingsRecord s) {
        // Writes remaining_time (getRemainingTime, else getKey) and elapsed on running rows, with
        // getQuestionId as the exam id and getDuration as the user id.
        update(TABLE_EXAM_RESULTS, values("remaining_time", any(s.getRemainingTime(), s.getKey()), "elapsed", s.getElapsed()),
                "exam_id=? AND user_id=? AND status=1", s.getQuestionId(), s.getDuration());
    }

    // ----- content list screen: sections of the module test -----

    public int countItems(long examId, long userId) {
        return queryFirstInt2(examId, userId);
    }

    // first section of the paper without a finished attempt
    public int findExamIndex(long examId, long userId) {
        // Lowest section id among the paper's questions without a finished result row, or 0 when
        // every section is finished or no question exists.
        return intFor("SELECT MIN(section_id) FROM " + TABLE_QUESTIONS + " q WHERE exam_id=? AND user_id=? AND NOT EXISTS (SELECT 1 FROM "
                + TABLE_EXAM_RESULTS + " r WHERE r.exam_id=q.exam_id AND r.user_id=q.user_id AND r.section_id=q.section_id AND r.status=2)",
                examId, userId);
    }

    public int checkAttempt(long examId, long userId, int sectionId) {
        return getFirstIntByKey(examId, userId, sectionId);
    }

    public long getAttemptId(long examId, long userId) {
        // Highest attempt_no of the exam for the user, or 0 when there is none.
        return longFor("SELECT MAX(attempt_no) FROM " + TABLE_EXAM_RESULTS + " WHERE exam_id=? AND user_id=?", examId, userId);
    }

    // ----- theory paper evaluation -----

    public String getCheckedPaperPath(long userId, int examId) {
        // online_review of the newest schedule row of the member and exam, or null when there is
        // none.
        return stringFor("SELECT online_review FROM " + TABLE_THEORY_ATTEMPTS + " WHERE kind='schedule' AND member_id=? AND exam_id=?"
                + " ORDER BY _id DESC LIMIT 1", userId, examId);
    }

    public int getPaperStatus(long examNo, long paperName, int status, long examId, long paperNo) {
        // display_status of the newest schedule row matching member, exam type, status, exam id
        // and course module. display_status is TEXT read as a number.
        return intFor("SELECT display_status FROM " + TABLE_THEORY_ATTEMPTS + " WHERE kind='schedule' AND member_id=? AND exam_type=?"
                + " AND status=? AND exam_id=? AND course_module_id=? ORDER BY _id DESC LIMIT 1", examNo, paperName, status, examId, paperNo);
    }

    // ----- audio player: session totals (items) and positions (segments) -----

    MediaRecord[] amounts(long timestamp, long length, long duration, long fileId, long count, String description) {
        // Rates as amounts; loadSegments (six arguments), loadItemRecords and findItems forward
        // here.
        ArrayList<MediaRecord> out = new ArrayList<>();
        for (double total : logTotals(timestamp, length, duration, fileId, count, description)) {
            MediaRecord r = new MediaRecord();
            r.setAmount(total);
            out.add(r);
        }
        return out.toArray(new MediaRecord[0]);
    }

    public MediaRecord[] loadSegments(long timestamp, long length, long duration, long fileId, long count, String description) {
        return amounts(timestamp, length, duration, fileId, count, description);
    }

    public MediaRecord[] loadItemRecords(long timestamp, long length, long duration, long fileId, long count, String description) {
        return amounts(timestamp, length, duration, fileId, count, description);
    }

    public MediaRecord[] findItems(long timestamp, long length, long duration, long fileId, long count, String description) {
        return amounts(timestamp, length, duration, fileId, count, description);
    }

    MetricsRecord[] positions(long profileId, String deviceId, long courseId, long categoryId, long userId) {
        // Offset and time spent, both truncated, as position and duration. loadSegments (five
        // arguments), findSegments, loadRecords (five arguments) and loadTracks forward here.
        ArrayList<MetricsRecord> out = new ArrayList<>();
        for (double[] d : details(profileId, deviceId, courseId, categoryId, userId)) {
            MetricsRecord r = new MetricsRecord();
            r.setPosition((long) d[3]);
            r.setDuration((long) d[0]);
            out.add(r);
        }
        return out.toArray(new MetricsRecord[0]);
    }

    public MetricsRecord[] loadSegments(long profileId, String deviceId, long courseId, long categoryId, long userId) {
        return positions(profileId, deviceId, courseId, categoryId, userId);
    }

    public MetricsRecord[] findSegments(long profileId, String deviceId, long courseId, long categoryId, long userId) {
        return positions(profileId, deviceId, courseId, categoryId, userId);
    }

    public MetricsRecord[] loadRecords(long profileId, String deviceId, long courseId, long categoryId, long userId) {
        return positions(profileId, deviceId, courseId, categoryId, userId);
    }

    // time recorded on a channel (content) of the user
    public MetricsRecord[] loadRecords(long userId, long contentId) {
        // Summary rows matched only on user and item id, across categories and devices; loadItems
        // returns the same.
        return rows("SELECT time_spent FROM " + TABLE_USAGE_DETAILS + " WHERE user_id=? AND item_id=?", c -> {
            MetricsRecord r = new MetricsRecord();
            r.setDuration(c.getLong(0));
            return r;
        }, userId, contentId).toArray(new MetricsRecord[0]);
    }

    public MetricsRecord[] loadItems(long userId, long contentId) {
        return loadRecords(userId, contentId);
    }

    // ----- content list screen: paper window checks (same flow as the module download screen) -----

    public long computeStatus(long centerId, long paperId, long yearId, long stageId, long subjectId) {
        return getLongByFilters(centerId, paperId, yearId, stageId, subjectId);
    }

    // finished attempts of the paper
    public int computeLimit(long examId, long userId, long fromSection, long toSection) {
        // The section range includes both ends: from 1 to 3 covers sections 1, 2 and 3.
        return (int) count(TABLE_EXAM_RESULTS, "exam_id=? AND user_id=? AND section_id BETWEEN ? AND ? AND status=2",
                examId, userId, fromSection, toSection);
    }

    public long computeDelta(long examId, long userId) {
        return longForQuery(examId, userId);
    }

    // theory papers scheduled for the member in a course module, by exam type
    public List<Account> getFilteredItems(long memberId, long courseModuleId, int examType) {
        // Schedule rows ordered by exam_date text, so the order is chronological only if dates are
        // stored in a sortable form.
        return rows("SELECT title, exam_id, description, exam_date FROM " + TABLE_THEORY_ATTEMPTS
                + " WHERE kind='schedule' AND member_id=? AND course_module_id=? AND exam_type=? ORDER BY exam_date", c -> {
            Account a = new Account();
            a.setTitle(c.getString(0));
            a.setExamId(c.getInt(1));
            a.setDescription(c.getString(2));
            a.setExamDate(c.getLong(3));
            return a;
        }, memberId, courseModuleId, examType);
    }

    // ----- offline players (NewRioActivity_Local / NewRioActivity_Audio_Local) -----

    public MetricsRecord[] queryEntries(long profileId, String deviceId, long courseId, long categoryId, long userId) {
        // Time spent as the value and the offset as the position.
        ArrayList<MetricsRecord> out = new ArrayList<>();
        for (double[] d : details(profileId, deviceId, courseId, categoryId, userId)) {
            MetricsRecord r = new MetricsRecord();
            r.setValue(d[0]);
            r.setPosition((long) d[3]);
            out.add(r);
        }
        return out.toArray(new MetricsRecord[0]);
    }

    public MetricsRecord[] loadTracks(long profileId, String deviceId, long courseId, long categoryId, long userId) {
        return positions(profileId, deviceId, courseId, categoryId, userId);
    }

    public MediaRecord[] loadComments(long timestamp, long length, long duration, long fileId, long count, String description) {
        ArrayList<MediaRecord> out = new ArrayList<>();
        for (double total : logTotals(timestamp, length, duration, fileId, count, description)) {
            MediaRecord r = new MediaRecord();
            r.setValue(total);
            out.add(r);
        }
        return out.toArray(new MediaRecord[0]);
    }

    public double computeRatio(long userId, long planId, long licenseId, long contentId) {
        return watched(userId, planId, licenseId, contentId);
    }

    public void saveRecords(PlaybackMetrics m, TimeRecord t) {
        // Summary keyed by user (or account), course and plan, with the position as offset; totals
        // keyed by account, session id and id.
        savePlayerSummary(any(m.getUserId(), m.getAccountId()), m.getCourseId(), m.getPlanId(), "time_spent", m.getTotalTime(),
                "updated", any(m.getFormattedDate(), m.getCurrentDate()), "session_id", m.getSessionId(), "offset_value", m.getPosition(),
                "sync_status", 0);
        savePlayerTotals(t.getAccountId(), t.getSessionId(), t.getId(), "watched_time", t.getElapsed(), "updated", t.getDate(),
                "end_time", t.getLastUpdated());
    }

    public UsageStats[] queryAccess(long contentId, long licenseId) {
        return permissions(contentId, licenseId);
    }

    public UsageStats[] queryAccessRights(long contentId, long licenseId) {
        return permissions(contentId, licenseId);
    }

    public UsageStats[] loadPermissions(long contentId, long licenseId) {
        return permissions(contentId, licenseId);
    }

    public UsageStats[] getPermissions(long contentId, long licenseId) {
        return permissions(contentId, licenseId);
    }

    public void saveMetrics(MetricsRecord r, OfflineRecord o) {
        saveSummaryOf(r);
        // Totals keyed by user, start time and the updated value; getElapsed is written as
        // end_time.
        savePlayerTotals(o.getUserId(), o.getStartTime(), o.getUpdated(), "ratio", o.getRatio(), "watched_time", o.getRatio(),
                "updated", o.getDateText(), "end_time", o.getElapsed());
    }

    public void saveRecord(SearchEntry e) {
        // Inserts a pending log row from a SearchEntry: key becomes timestamp, category length,
        // type duration, author file id, source count and id description.
        insert(TABLE_USAGE_LOGS, values("timestamp", e.getKey(), "length", e.getCategory(), "duration", e.getType(), "file_id", e.getAuthor(),
                "count", e.getSource(), "description", e.getId(), "rate", e.getValue(), "tag", e.getTag(), "label", e.getLabel(),
                "position", e.getPosition(), "elapsed", e.getCount(), "offset_value", e.getLocation(), "start_time", 0));
    }

    static final String[] TABLES = {TABLE_ANSWERS, TABLE_CONTENTS, TABLE_DEVICE_SLOTS, TABLE_EXAMS, TABLE_EXAM_PAPERS, TABLE_EXAM_RESULTS, TABLE_EXAM_SECTIONS, TABLE_LIVE_SESSIONS, TABLE_LIVE_SETTINGS, TABLE_MODULES, TABLE_NOTIFICATIONS, TABLE_PERMITTED_CONTENTS, TABLE_PRODUCTS, TABLE_QUERIES, TABLE_QUESTIONS, TABLE_RATINGS, TABLE_RESUME, TABLE_SESSION_INFO, TABLE_SYNC_STATE, TABLE_TAGS, TABLE_THEORY_ATTEMPTS, TABLE_USAGE_DETAILS, TABLE_USAGE_LOGS, TABLE_USAGE_TOTALS, TABLE_USERS, TABLE_USER_ITEMS, TABLE_USER_RECORDS};

    static final String[] SCHEMA = {
            "CREATE TABLE " + TABLE_ANSWERS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "attempt_no NUMERIC, choice NUMERIC, correct_answer NUMERIC, duration NUMERIC, elapsed NUMERIC, "
                    + "exam_id NUMERIC, points_earned TEXT, question_no NUMERIC, question_ref TEXT, result TEXT, section_id "
                    + "NUMERIC, status NUMERIC, user_id NUMERIC)",
            "CREATE TABLE " + TABLE_CONTENTS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "author TEXT, content_id TEXT, download_status NUMERIC, downloaded_bytes NUMERIC, file_name TEXT, "
                    + "file_path TEXT, file_size NUMERIC, flag2 NUMERIC, flag3 NUMERIC, flag4 NUMERIC, flag5 NUMERIC, "
                    + "id_date_key TEXT, id_time_key TEXT, int_value1 NUMERIC, int_value10 NUMERIC, int_value11 NUMERIC, "
                    + "int_value12 NUMERIC, int_value13 NUMERIC, int_value14 NUMERIC, int_value15 NUMERIC, int_value16 "
                    + "NUMERIC, int_value17 NUMERIC, int_value18 NUMERIC, int_value19 NUMERIC, int_value2 NUMERIC, "
                    + "int_value20 NUMERIC, int_value3 NUMERIC, int_value4 NUMERIC, int_value5 NUMERIC, int_value6 NUMERIC, "
                    + "int_value8 NUMERIC, int_value9 NUMERIC, last_sync_time TEXT, long_value1 NUMERIC, long_value10 "
                    + "NUMERIC, long_value11 NUMERIC, long_value12 NUMERIC, long_value2 NUMERIC, long_value3 NUMERIC, "
                    + "long_value4 NUMERIC, long_value5 NUMERIC, long_value6 NUMERIC, long_value7 NUMERIC, long_value9 "
                    + "NUMERIC, module_id NUMERIC, name TEXT, status NUMERIC, text10 TEXT, text11 TEXT, text12 TEXT, text13 "
                    + "TEXT, text14 TEXT, text15 TEXT, text16 TEXT, text17 TEXT, text18 TEXT, text19 TEXT, text20 TEXT, "
                    + "text21 TEXT, text22 TEXT, text23 TEXT, text24 TEXT, text25 TEXT, text26 TEXT, text27 TEXT, text28 "
                    + "TEXT, text29 TEXT, text30 TEXT, text31 TEXT, text32 TEXT, text33 TEXT, text34 TEXT, text35 TEXT, "
                    + "text36 TEXT, text37 TEXT, text38 TEXT, text39 TEXT, text40 TEXT, text41 TEXT, text42 TEXT, text43 "
                    + "TEXT, text44 TEXT, text5 TEXT, text6 TEXT, text7 TEXT, text8 TEXT, text9 TEXT, time_key TEXT, "
                    + "user_id NUMERIC)",
            "CREATE TABLE " + TABLE_DEVICE_SLOTS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "device1_active NUMERIC, device1_id NUMERIC, device1_name TEXT, device1_type NUMERIC, device2_active "
                    + "NUMERIC, device2_id NUMERIC, device2_name TEXT, device2_type NUMERIC, device3_active NUMERIC, "
                    + "device3_id NUMERIC, device3_name TEXT, device3_type NUMERIC, device4_active NUMERIC, device4_id "
                    + "NUMERIC, device4_name TEXT, device4_type NUMERIC, device5_active NUMERIC, device5_id NUMERIC, "
                    + "device5_name TEXT, device5_type NUMERIC, device_limit NUMERIC, product_id NUMERIC, record_id "
                    + "NUMERIC, serial_id TEXT, sync_state NUMERIC, user_id NUMERIC)",
            "CREATE TABLE " + TABLE_EXAMS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "count NUMERIC, dcf NUMERIC, description TEXT, duration NUMERIC, exam_id NUMERIC, exam_type NUMERIC, "
                    + "mcq_mark NUMERIC, mcq_negative NUMERIC, mcq_start TEXT, mcq_status_changed TEXT, mcq_toppers_count "
                    + "NUMERIC, message TEXT, mps NUMERIC, online_instructions TEXT, org_id NUMERIC, show_result TEXT, "
                    + "starred NUMERIC, status NUMERIC, test_type NUMERIC, theory_end_date TEXT, theory_published TEXT, "
                    + "theory_start_date TEXT, title TEXT, user_id NUMERIC, user_org NUMERIC)",
            "CREATE TABLE " + TABLE_EXAM_PAPERS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "author TEXT, category TEXT, content_mode NUMERIC, count NUMERIC, course_id NUMERIC, created_at TEXT, "
                    + "description TEXT, duration NUMERIC, end_time TEXT, exam_id NUMERIC, flags NUMERIC, icon TEXT, "
                    + "item_index NUMERIC, level NUMERIC, offset_value NUMERIC, priority NUMERIC, rank NUMERIC, score "
                    + "NUMERIC, section_id NUMERIC, size NUMERIC, start_time NUMERIC, status NUMERIC, subtitle TEXT, "
                    + "summary TEXT, synced_at NUMERIC, timestamp TEXT, title TEXT, type NUMERIC, user_id NUMERIC, version "
                    + "NUMERIC, weight TEXT)",
            "CREATE TABLE " + TABLE_EXAM_RESULTS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "attempt_count NUMERIC, attempt_no NUMERIC, attempt_stopped NUMERIC, category TEXT, correct NUMERIC, "
                    + "current_section NUMERIC, date TEXT, elapsed NUMERIC, end_date TEXT, exam_id NUMERIC, exam_status "
                    + "NUMERIC, flags NUMERIC, is_question NUMERIC, label TEXT, mode NUMERIC, owner_id TEXT, payment_status "
                    + "NUMERIC, position NUMERIC, remaining_time NUMERIC, result TEXT, score NUMERIC, section_id NUMERIC, "
                    + "start_time NUMERIC, state NUMERIC, status NUMERIC, status_flag NUMERIC, time_left NUMERIC, "
                    + "total_marks TEXT, type NUMERIC, user_id NUMERIC)",
            "CREATE TABLE " + TABLE_EXAM_SECTIONS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "classes_by_hj TEXT, content_flag NUMERIC, description TEXT, kind_result NUMERIC, module_id NUMERIC, "
                    + "module_name TEXT, moodle_ecom_content NUMERIC, offline_access NUMERIC, order_list NUMERIC, "
                    + "public_org NUMERIC, publish_to_portal NUMERIC, published NUMERIC, rio_published NUMERIC, short_id "
                    + "TEXT, size NUMERIC, user_org NUMERIC, work TEXT)",
            "CREATE TABLE " + TABLE_LIVE_SESSIONS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "account_id NUMERIC, channel_id TEXT, channel_name TEXT, channel_title TEXT, event_id NUMERIC, fix_id "
                    + "NUMERIC, leave_user NUMERIC, phone_no TEXT, playback_url TEXT, ref_id TEXT, serial_no TEXT, "
                    + "session_id TEXT, source_url TEXT, status NUMERIC, stream_url TEXT, user_id NUMERIC)",
            "CREATE TABLE " + TABLE_LIVE_SETTINGS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "access_key TEXT, bucket NUMERIC, endpoint NUMERIC, forum_web_url TEXT, org_id NUMERIC, region "
                    + "NUMERIC, secret_key TEXT, server_id NUMERIC, user_id NUMERIC, web_url TEXT)",
            "CREATE TABLE " + TABLE_MODULES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "author TEXT, category TEXT, content_id TEXT, created_by TEXT, created_date TEXT, db_id NUMERIC, "
                    + "description TEXT, int_value4 NUMERIC, int_value5 NUMERIC, int_value6 NUMERIC, level NUMERIC, "
                    + "level_id TEXT, long_value3 NUMERIC, long_value4 NUMERIC, long_value5 NUMERIC, modified_by TEXT, "
                    + "modified_date TEXT, school_id NUMERIC, school_id_broadcast NUMERIC, school_id_broadcast_dt NUMERIC, "
                    + "server_id NUMERIC, text10 TEXT, text11 TEXT, text12 TEXT, text8 TEXT, text9 TEXT)",
            "CREATE TABLE " + TABLE_NOTIFICATIONS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "category TEXT, created_date TEXT, file_count NUMERIC, is_read NUMERIC, message TEXT, notification_id "
                    + "NUMERIC, subject TEXT, thumbnail TEXT, title TEXT)",
            "CREATE TABLE " + TABLE_PERMITTED_CONTENTS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "bonus_ratio NUMERIC, bonus_time NUMERIC, content_id TEXT, extra_views NUMERIC, item_id NUMERIC, "
                    + "license_id NUMERIC, name TEXT, product_id NUMERIC, rate NUMERIC, reference TEXT, serial_key TEXT, "
                    + "status NUMERIC, updated_at TEXT, user_id NUMERIC, valid_from TEXT, valid_to TEXT, validity_text "
                    + "TEXT, view_limit NUMERIC, watch_limit NUMERIC)",
            "CREATE TABLE " + TABLE_PRODUCTS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "access_type NUMERIC, account_id NUMERIC, allowed_devices TEXT, category TEXT, content_type NUMERIC, "
                    + "deregistered_at TEXT, device_id TEXT, device_model TEXT, display_name TEXT, display_title TEXT, "
                    + "expiry_hours NUMERIC, external_display TEXT, institute_id NUMERIC, item_order NUMERIC, item_status "
                    + "NUMERIC, item_type NUMERIC, key_status TEXT, license_id NUMERIC, license_type NUMERIC, lms TEXT, "
                    + "max_views NUMERIC, module_id NUMERIC, obtained_marks TEXT, owner_email TEXT, owner_id TEXT, "
                    + "package_id NUMERIC, product_id NUMERIC, progress NUMERIC, secondary_name TEXT, serial_key TEXT, "
                    + "speed_factor TEXT, sync_count NUMERIC, total_duration TEXT, total_marks NUMERIC, total_views "
                    + "NUMERIC, user_id NUMERIC, valid_from TEXT, valid_to TEXT, view_limit NUMERIC)",
            "CREATE TABLE " + TABLE_QUERIES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "body TEXT, expiry NUMERIC, extra TEXT, ref_id TEXT, sender TEXT, size NUMERIC, stamp TEXT, subject "
                    + "TEXT, tag TEXT, title TEXT)",
            "CREATE TABLE " + TABLE_QUESTIONS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "attempts_allowed NUMERIC, content_type NUMERIC, correct_answer NUMERIC, duration NUMERIC, exam_id "
                    + "NUMERIC, explanation TEXT, message TEXT, negative_points TEXT, option1 TEXT, option2 TEXT, option3 "
                    + "TEXT, option4 TEXT, option5 TEXT, points TEXT, question_id NUMERIC, question_no NUMERIC, "
                    + "question_text TEXT, question_type NUMERIC, section_id NUMERIC, syllabus TEXT, user_id NUMERIC, "
                    + "word_meanings TEXT)",
            "CREATE TABLE " + TABLE_RATINGS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "comment TEXT, content_key TEXT, document_id NUMERIC, id_no TEXT, org_id NUMERIC, org_name TEXT, "
                    + "org_user NUMERIC, rating NUMERIC, rating_id TEXT, record_id NUMERIC, session_token TEXT, timestamp "
                    + "TEXT, user_id NUMERIC)",
            "CREATE TABLE " + TABLE_RESUME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "bonus_time NUMERIC, category TEXT, content_id TEXT, content_name TEXT, created_at TEXT, label TEXT, "
                    + "position NUMERIC, position_text TEXT, resume_id NUMERIC, size NUMERIC, start_time NUMERIC, title "
                    + "TEXT, user_id NUMERIC)",
            "CREATE TABLE " + TABLE_SESSION_INFO + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "count NUMERIC, session_instance NUMERIC, session_key TEXT, session_name TEXT, session_user NUMERIC, "
                    + "user_org NUMERIC)",
            "CREATE TABLE " + TABLE_SYNC_STATE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "code TEXT, institute_id NUMERIC, module_id NUMERIC, status NUMERIC, sync_id NUMERIC, sync_status "
                    + "NUMERIC, updated_at TEXT, user_id NUMERIC, user_org NUMERIC)",
            "CREATE TABLE " + TABLE_TAGS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "body TEXT, booking_id NUMERIC, category TEXT, end_time TEXT, expiry NUMERIC, owner TEXT, "
                    + "position_label TEXT, record_id NUMERIC, remark TEXT, slug TEXT, start_time NUMERIC, title TEXT)",
            "CREATE TABLE " + TABLE_THEORY_ATTEMPTS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "answered TEXT, attempt_status NUMERIC, auditor_id NUMERIC, chapter_id NUMERIC, chapter_name TEXT, "
                    + "checked_marks TEXT, class_id NUMERIC, course_module_id NUMERIC, description TEXT, display_status "
                    + "TEXT, duration NUMERIC, end_date TEXT, entry_by NUMERIC, entry_date TEXT, evaluation_status TEXT, "
                    + "exam_date TEXT, exam_duration NUMERIC, exam_id NUMERIC, exam_type NUMERIC, examinee_id NUMERIC, "
                    + "file_name TEXT, final_marks TEXT, grants TEXT, group_no NUMERIC, groups_id NUMERIC, kind TEXT, label "
                    + "TEXT, last_modified NUMERIC, level NUMERIC, marks TEXT, marks_obtained TEXT, member_id NUMERIC, nom "
                    + "NUMERIC, notes_desc TEXT, obtained_marks TEXT, offset_value NUMERIC, online_review TEXT, priority "
                    + "NUMERIC, que_no TEXT, question_count NUMERIC, question_desc TEXT, question_id NUMERIC, question_no "
                    + "NUMERIC, question_number TEXT, question_status NUMERIC, question_type NUMERIC, quinsec NUMERIC, "
                    + "record_id NUMERIC, status NUMERIC, sub_question NUMERIC, submitted_on TEXT, teacher_comment TEXT, "
                    + "timestamp TEXT, title TEXT, total_marks NUMERIC, version NUMERIC)",
            "CREATE TABLE " + TABLE_USAGE_DETAILS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "category_id NUMERIC, course_id NUMERIC, created_at TEXT, device_id TEXT, elapsed NUMERIC, end_date "
                    + "TEXT, end_time TEXT, item_id NUMERIC, note TEXT, notes TEXT, offset_value NUMERIC, profile_id "
                    + "NUMERIC, ratio NUMERIC, record_id NUMERIC, score NUMERIC, session_id TEXT, session_number NUMERIC, "
                    + "started_at TEXT, status NUMERIC, subtitle TEXT, sync_status NUMERIC, tag TEXT, time_spent NUMERIC, "
                    + "timestamp TEXT, title TEXT, updated TEXT, user_id NUMERIC, version NUMERIC)",
            "CREATE TABLE " + TABLE_USAGE_LOGS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "author TEXT, booking_ref TEXT, category TEXT, client_id TEXT, count NUMERIC, created_at TEXT, "
                    + "description TEXT, device_key TEXT, duration NUMERIC, elapsed NUMERIC, end_date TEXT, end_time TEXT, "
                    + "file_id NUMERIC, file_ref TEXT, flags NUMERIC, item_id NUMERIC, item_index NUMERIC, item_order "
                    + "NUMERIC, label TEXT, length NUMERIC, note TEXT, offset_value NUMERIC, position NUMERIC, rate "
                    + "NUMERIC, seek_time NUMERIC, size NUMERIC, start_time NUMERIC, stored_user_id NUMERIC, tag TEXT, "
                    + "timestamp TEXT, title TEXT, total NUMERIC, track_id NUMERIC, update_time NUMERIC, url TEXT)",
            "CREATE TABLE " + TABLE_USAGE_TOTALS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "bonus_ratio NUMERIC, bonus_time NUMERIC, category_id NUMERIC, client_id TEXT, content_id TEXT, "
                    + "course_id NUMERIC, created_at TEXT, created_on NUMERIC, device_key TEXT, end_time TEXT, external_id "
                    + "NUMERIC, extra_time TEXT, extra_views NUMERIC, flow_id NUMERIC, flow_lod NUMERIC, front_time "
                    + "NUMERIC, last_view_date TEXT, license_id NUMERIC, login_ref TEXT, module_id NUMERIC, name TEXT, "
                    + "plan_id NUMERIC, profile_id NUMERIC, ratio NUMERIC, record_id NUMERIC, session_key TEXT, time_spent "
                    + "NUMERIC, updated TEXT, user_id NUMERIC, version NUMERIC, view_count NUMERIC, watched_time NUMERIC)",
            "CREATE TABLE " + TABLE_USERS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "after_activation TEXT, auth_key TEXT, created_at TEXT, device_flag NUMERIC, device_token TEXT, email "
                    + "TEXT, email_confirmed TEXT, fcm_token TEXT, last_logout TEXT, last_sync TEXT, location TEXT, "
                    + "logged_in NUMERIC, mobile TEXT, name TEXT, notify NUMERIC, profile_picture TEXT, secondary_id "
                    + "NUMERIC, status NUMERIC, sub_id TEXT, token TEXT, two_factor NUMERIC, type_id TEXT, updated_flag "
                    + "TEXT, user_id NUMERIC, user_name TEXT, verified NUMERIC)",
            "CREATE TABLE " + TABLE_USER_ITEMS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "additional_info TEXT, circuit_id NUMERIC, contributor_id NUMERIC, course_id NUMERIC, device_details "
                    + "TEXT, item_name TEXT, latitude NUMERIC, player_type_id TEXT, sort_order NUMERIC, subject_id TEXT, "
                    + "topic_id NUMERIC, version_id NUMERIC, year NUMERIC)",
            "CREATE TABLE " + TABLE_USER_RECORDS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "archived NUMERIC, batch_id NUMERIC, bookmark_note TEXT, bookmark_page NUMERIC, bookmarked NUMERIC, "
                    + "caption TEXT, course_id NUMERIC, deleted NUMERIC, device_details TEXT, device_details_id TEXT, "
                    + "device_id TEXT, email TEXT, encrypted_data TEXT, finished NUMERIC, flag NUMERIC, item_number "
                    + "NUMERIC, item_text TEXT, library_id NUMERIC, login_id NUMERIC, record_time NUMERIC, search_id TEXT, "
                    + "search_item TEXT, search_key TEXT, search_note TEXT, search_number TEXT, search_number_label TEXT, "
                    + "search_page TEXT, search_page_label TEXT, search_text TEXT, secondary_id NUMERIC, sentence_no TEXT, "
                    + "start_time NUMERIC, status NUMERIC, two_factor NUMERIC, type NUMERIC, update_time NUMERIC, user_id "
                    + "NUMERIC)"
    };
}
