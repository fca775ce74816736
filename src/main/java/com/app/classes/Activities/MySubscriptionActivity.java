/*
 * Shows the signed-in user's subscriptions as a list, or an empty-state background when there are
 * none. onCreate inflates the layout and calls setupViews, which opens the preferences and the
 * DatabaseHelper, tags Crashlytics with the stored user id and profile values, fills the list
 * through refreshSubscriptions, and wires the buttons. refreshSubscriptions and loadSubscriptions
 * run the same pattern against different DatabaseHelper queries: they pass a user id, today's
 * formatted date and a stored string, and swap the RecyclerView adapter and the courseLayout
 * background. showFilterDialog opens a three-entry spinner dialog, and the back button returns to
 * MainActivity.
 */
package com.app.classes.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.SettingsRecord;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;
import com.hj.classes.callbacks.ContentFragment;
import com.hj.classes.callbacks.ProductAdapter2;
import com.hj.classes.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MySubscriptionActivity extends AppCompatActivity {

    private static final String EMPTY_TEXT = "";
    public static final String EMPTY_DEFAULT = EMPTY_TEXT;
    /**
     * Set to true in the static block and never changed, so the null checks in setupViews always
     * short-circuit and their AssertionError branches are not reached.
     */
    private static final boolean assertionsDisabled;
    private RecyclerView categoriesList;
    Dialog filterDialog;
    ArrayList<HashMap<String, String>> filterItems;
    Spinner courseSpinner;
    RelativeLayout courseLayout;
    Button filterButton;
    long userId;
    FirebaseCrashlytics crashlytics;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    DatabaseHelper subscriptionStore;
    String sessionKey;

    /**
     * Only resets fields. Views, preferences and the database are set up in onCreate, because an
     * Activity has no usable context or layout while it is being constructed.
     */
    public MySubscriptionActivity() {
        this.categoriesList = null;
        this.userId = 0;
        this.sessionKey = null;
    }

    public void showFilterDialog() {
        try {
            this.filterDialog = new Dialog(this);
            this.filterDialog.setCancelable(false);
            this.filterDialog.setContentView(R.layout.filter_video_dialog);
            this.courseSpinner = (Spinner) this.filterDialog.findViewById(R.id.course_spinner1);
            // A new list is made on each call, so reopening the dialog does not add to the rows
            // from an earlier one.
            this.filterItems = new ArrayList();
            HashMap<String, String> courseMap = new HashMap<>();
            List<String> courseIds = new ArrayList<>();
            courseIds.add(SettingsRecord.getRecordString(EMPTY_TEXT));
            courseIds.add(MeetingStrings.getMeetingString(EMPTY_TEXT));
            courseIds.add(SettingsRecord.getRecordString(EMPTY_TEXT));
            List<String> courseTitles = new ArrayList<>();
            courseTitles.add(MeetingStrings.getMeetingString(EMPTY_TEXT));
            courseTitles.add(SettingsRecord.getRecordString(EMPTY_TEXT));
            courseTitles.add(MeetingStrings.getMeetingString(EMPTY_TEXT));
            // Builds one map per index from the two parallel lists, so both lists must have the
            // same length, which is three here.
            for (int i = 0; i < courseIds.size(); i++) {
                courseMap.put(SettingsRecord.getRecordString(EMPTY_TEXT), (String) courseIds.get(i));
                courseMap.put(MeetingStrings.getMeetingString(EMPTY_TEXT), (String) courseTitles.get(i));
                this.filterItems.add(courseMap);
                // A fresh map is needed after each add. Reusing one map would leave all three list
                // entries pointing at the same object, and each would show the last values put in
                // it.
                courseMap = new HashMap<>();
            }
            ProductAdapter2 dropDownAdapter = new ProductAdapter2(this, this.filterItems);
            this.courseSpinner.setAdapter(dropDownAdapter);
            this.courseSpinner.setOnItemSelectedListener(new SubscriptionSpinnerListener(this));
            ((Button) this.filterDialog.findViewById(R.id.filter_btn11)).setOnClickListener(new SubscriptionButtonListener(this));
            ((Button) this.filterDialog.findViewById(R.id.btn_cancel1)).setOnClickListener(new SubscriptionFilterCancelListener(this));
            this.filterDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when there is an active network that is both connected and available. A
     * null NetworkInfo, such as in airplane mode, takes the false path and shows a long toast.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetwork = ((ConnectivityManager) getApplicationContext().getSystemService(MeetingStrings.getMeetingString(EMPTY_TEXT))).getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), SettingsRecord.getRecordString(EMPTY_TEXT), Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * The dialog is not cancelable, so back presses and outside taps do not close it. Only its
     * single negative button, handled by SubscriptionAlertCloseListener, reacts.
     */
    public void showErrorDialog(String str) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle((CharSequence) MeetingStrings.getMeetingString(EMPTY_TEXT)).setMessage((CharSequence) str).setCancelable(false).setNegativeButton(SettingsRecord.getRecordString(EMPTY_TEXT), new SubscriptionAlertCloseListener(this));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every field read by refreshSubscriptions (prefs, subscriptionStore, categoriesList,
     * courseLayout) is assigned before refreshSubscriptions is called, so this order must be kept.
     */
    private void setupViews() {
        try {
            // The editor and the reader point at the same preferences file, so values written
            // through prefsEditor show up in prefs.
            this.prefsEditor = getSharedPreferences(EMPTY_DEFAULT, 0).edit();
            this.prefs = getSharedPreferences(EMPTY_DEFAULT, 0);
            this.subscriptionStore = new DatabaseHelper(this);
            this.categoriesList = (RecyclerView) findViewById(R.id.recyclerViewForCategories);
            this.courseLayout = (RelativeLayout) findViewById(R.id.course_layout_r1);
            this.filterButton = (Button) findViewById(R.id.filter_btn);
            // Locale.ENGLISH keeps the date text the same whatever the device language is. That
            // matters because the same pattern is used for query arguments elsewhere in this
            // class.
            String formatString = new SimpleDateFormat(SettingsRecord.getRecordString(EMPTY_TEXT), Locale.ENGLISH).format(new Date());
            String phone = this.prefs.getString(MeetingStrings.getMeetingString(EMPTY_TEXT), null);
            String email = this.prefs.getString(SettingsRecord.getRecordString(EMPTY_TEXT), null);
            // Falls back to 0 when no id is stored. Crashlytics then receives the user id "0".
            this.userId = this.prefs.getLong(MeetingStrings.getMeetingString(EMPTY_TEXT), 0);
            String userIdString = String.valueOf(this.userId);
            this.crashlytics = FirebaseCrashlytics.getInstance();
            this.crashlytics.setUserId(userIdString);
            if (assertionsDisabled || phone != null) {
                this.crashlytics.setCustomKey(SettingsRecord.getRecordString(EMPTY_TEXT), phone);
                if (assertionsDisabled || email != null) {
                    this.crashlytics.setCustomKey(MeetingStrings.getMeetingString(EMPTY_TEXT), email);
                    this.crashlytics.setCustomKey(EMPTY_TEXT, true);
                    this.crashlytics.setCustomKey(SettingsRecord.getRecordString(EMPTY_TEXT), formatString);
                    // Runs before the button listeners are attached. refreshSubscriptions catches
                    // its own exceptions, so a failed query does not stop the buttons from being
                    // wired.
                    refreshSubscriptions();
                    ((Button) findViewById(R.id.home_btn1)).setOnClickListener(new SubscriptionHomeClickListener(this));
                    ((Button) findViewById(R.id.back_btn1)).setOnClickListener(new SubscriptionToMainListener(this));
                    this.filterButton.setOnClickListener(new SubscriptionClickListener(this));
                    return;
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike refreshSubscriptions, this uses a new DatabaseHelper and queryItemsFiltered, and it
     * keeps the cached userId instead of reading it again. It relies on prefs, categoriesList and
     * courseLayout from setupViews, and before those are set the NullPointerException is caught
     * and nothing changes.
     */
    public void loadSubscriptions() {
        try {
            String formatString = new SimpleDateFormat(SettingsRecord.getRecordString(EMPTY_TEXT), Locale.ENGLISH).format(new Date());
            String email = this.prefs.getString(MeetingStrings.getMeetingString(EMPTY_TEXT), null);
            DatabaseHelper queryStore = new DatabaseHelper(this);
            ArrayList<Book> bookList = queryStore.queryItemsFiltered(this.userId, formatString, email);
            // An empty result leaves whatever adapter the list already had and only switches the
            // background. For example, zero rows selects product_text, while three rows bind a new
            // ContentFragment and select product.
            if (bookList.size() != 0) {
                ContentFragment itemAdapter = new ContentFragment(this, bookList, this);
                this.categoriesList.setAdapter(itemAdapter);
                this.categoriesList.setLayoutManager(new LinearLayoutManager(this));
                // setBackground exists only from API 16, so older devices use the deprecated
                // setBackgroundDrawable. The same split is repeated in each branch.
                if (Build.VERSION.SDK_INT < 16) {
                    this.courseLayout.setBackgroundDrawable(ContextCompat.getDrawable((Context) this, R.drawable.product));
                } else {
                    this.courseLayout.setBackground(ContextCompat.getDrawable((Context) this, R.drawable.product));
                }
            } else if (Build.VERSION.SDK_INT < 16) {
                this.courseLayout.setBackgroundDrawable(ContextCompat.getDrawable((Context) this, R.drawable.product_text));
            } else {
                this.courseLayout.setBackground(ContextCompat.getDrawable((Context) this, R.drawable.product_text));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The layout must be set before setupViews, because setupViews looks up views with
            // findViewById.
            setContentView((int) R.layout.my_subscription);
            setupViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads userId from preferences again, so a changed login is picked up. It then queries
     * through the shared subscriptionStore with queryItems5 and the current date formatted in
     * English.
     */
    final void refreshSubscriptions() {
        try {
            String formatString = new SimpleDateFormat(MeetingStrings.getMeetingString(EMPTY_TEXT), Locale.ENGLISH).format(new Date());
            String email = this.prefs.getString(SettingsRecord.getRecordString(EMPTY_TEXT), null);
            this.userId = this.prefs.getLong(MeetingStrings.getMeetingString(EMPTY_TEXT), 0);
            ArrayList<Book> bookList = this.subscriptionStore.queryItems5(this.userId, formatString, email);
            if (bookList.size() != 0) {
                ContentFragment itemAdapter = new ContentFragment(this, bookList, this);
                this.categoriesList.setAdapter(itemAdapter);
                this.categoriesList.setLayoutManager(new LinearLayoutManager(this));
                if (Build.VERSION.SDK_INT < 16) {
                    this.courseLayout.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.product));
                } else {
                    this.courseLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.product));
                }
            } else if (Build.VERSION.SDK_INT < 16) {
                this.courseLayout.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.product_text));
            } else {
                this.courseLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.product_text));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super.onBackPressed runs first, then MainActivity is started with the given intent flags and
     * this activity is finished.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(67108864);
        startActivity(intent);
        finish();
    }

    static {
        assertionsDisabled = true;
    }
}
