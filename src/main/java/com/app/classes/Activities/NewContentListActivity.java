/*
 * Keeps screen state in two places: private SharedPreferences hold the user, product, exam and
 * selection ids that every query and request reads, and fields hold the loaded rows and open
 * dialogs. onCreate binds both lists and the buttons to listener objects, then fills the first
 * list from the database. Remote work goes through Retrofit: fetchContentList and fetchContent
 * post JSON bodies built from stored ids with an authorization header, and parseContentJson and
 * parseResponse turn the answers into database rows. Several methods copy fields into preferences
 * and apply them before starting a ServerDateCheckTask, so the writes always come first.
 */
package com.app.classes.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hj.classes.Models.Account;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Models.OrderDetails;
import com.hj.classes.Models.Slot;
import com.hj.classes.Network.ApiService;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.AesCipher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

// Lists a product's exams and the filtered contents of the selected one, and walks an exam from its info
// dialog to its sections and the test screens.
public class NewContentListActivity extends AppCompatActivity {
    /**
     * Static, so one list is shared by every instance of the activity; showExamSectionList
     * replaces it with a new list on each call instead of clearing it.
     */
    public static ArrayList<HashMap<String, String>> itemMaps = new ArrayList<>();
    DatabaseHelper database;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    ProgressBar progressBar;
    ProgressDialog loadingDialog;
    Dialog confirmDialog;
    Dialog alertDialog;
    Dialog dialog;
    ListView listView;
    ListView contentList2;
    View divider1;
    TextView statusText;
    TextView moduleNameView;
    Button actionButton;
    Button backButton1;
    Button backButton2;
    /**
     * Exams shown in the first list, in row order, so row i displays loadedItems.get(i).
     */
    List<Account> loadedItems = new ArrayList<>();
    /**
     * Filters shown in the second list by loadContents, in row order.
     */
    List<Account> items = new ArrayList<>();
    /**
     * Rows that loadSavedList shows; resetContentState empties it.
     */
    List<Account> courseFilter = new ArrayList<>();
    ArrayList<HashMap<String, String>> rows = new ArrayList<>();
    DownloadTask[] contentItems;
    DownloadTask[] exams;
    /**
     * Must be non-null before showExamSectionList runs, because that method loops over it
     * directly.
     */
    Slot[] sections;
    int filterMode;
    /**
     * Used as an id: zero sends loadContents straight to the date check, any other value is the
     * third key passed to getAccounts, and loadSelectedContent saves it.
     */
    int failureCount;
    String currentState;
    String statusText2;
    String cacheKey;
    String keyName;
    String examTitle;
    String pendingResponse;
    String contentUrl2;
    String topicKey;
    String dateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The editor is created once and reused by every writer below; each one ends with apply,
        // which updates the in-memory values at once.
        prefs = getSharedPreferences("", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        setContentView(R.layout.new_content_list11);
        database = new DatabaseHelper(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        listView = (ListView) findViewById(R.id.subject_list);
        contentList2 = (ListView) findViewById(R.id.sublist);
        divider1 = findViewById(R.id.below113);
        statusText = (TextView) findViewById(R.id.filterResultTitle);
        moduleNameView = (TextView) findViewById(R.id.module_name);
        actionButton = (Button) findViewById(R.id.btnAction);
        backButton1 = (Button) findViewById(R.id.backButton1);
        backButton2 = (Button) findViewById(R.id.backButton2);
        // Each listener holds this activity and acts through its fields and methods.
        listView.setOnItemClickListener(new ContentListItemClickListener2(this));
        contentList2.setOnItemClickListener(new ContentItemClickListener2(this));
        backButton1.setOnClickListener(new ResetContentClickListener(this));
        backButton2.setOnClickListener(new ContentListClickListener3(this));
        actionButton.setOnClickListener(new ContentListClickListener4(this));
        findViewById(R.id.refreshView).setOnClickListener(new RefreshListClickListener(this));
        // Runs last because it needs listView, divider1 and progressBar to be found first.
        showStoredItems();
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, which counts as offline
     * here, shows the toast and returns false.
     */
    public boolean isNetworkAvailableOrToast() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), getString(R.string.MainActivity_connect_internet_first), Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * Both ends are inclusive: a date equal to start or end gives true, and one millisecond after
     * end gives false.
     */
    public boolean isDateInRange(Date date, Date start, Date end) {
        return !date.before(start) && !date.after(end);
    }

    public void showNoNetworkMessage() {
        showErrorMessage(getString(R.string.MainActivity_connect_internet_first));
    }

    /**
     * The four dialog helpers differ only in the listener attached to OK, so what follows a
     * dismissal depends on that listener.
     */
    public void showErrorMessage(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, new DialogDismissListener(this)).show();
    }

    public void showError(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, new NewContentListDismissListener(this)).show();
    }

    public void showMessage(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, new NewContentListDismissListener2(this)).show();
    }

    public void showErrorDialog(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, new DismissDialogListener2(this)).show();
    }

    // The exams of the current product, kept in the local database.
    public void showStoredItems() {
        // A missing id reads as 0, which is then passed to the query like any other id.
        long userId = prefs.getLong(AesCipher.decode(""), 0L);
        long productId = prefs.getLong(AesCipher.decode(""), 0L);
        long serverId = prefs.getLong(AesCipher.decode(""), 0L);
        // Arrays.asList is wrapped in an ArrayList so the list can be modified; names are added in
        // the same order, keeping row positions aligned.
        loadedItems = new ArrayList<>(Arrays.asList(database.getAccounts(userId, productId, serverId)));
        ArrayList<String> names = new ArrayList<>();
        for (Account exam : loadedItems) {
            names.add(exam.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setVisibility(View.VISIBLE);
        divider1.setVisibility(View.VISIBLE);
        // The bar made visible by a fetch is hidden here, because each parse ends by calling this
        // method.
        progressBar.setVisibility(View.INVISIBLE);
    }

    public void showList() {
        contentList2.setVisibility(View.VISIBLE);
        loadSavedList();
    }

    /**
     * Touches only selection state; the lists keep what they show until reloaded.
     */
    public void resetContentState() {
        filterMode = 0;
        cacheKey = null;
        courseFilter.clear();
    }

    /**
     * examTitle takes keyName, so the info and section dialogs use this name until
     * showExamInfoDialog overwrites it.
     */
    public void loadSelectedContent() {
        examTitle = keyName;
        prefsEditor.putString(AesCipher.decode(""), keyName);
        prefsEditor.putInt(AesCipher.decode(""), failureCount);
        prefsEditor.apply();
    }

    // An exam with no sections to choose from opens straight away; otherwise its filters are listed first.
    public void loadContents() {
        // For example, failureCount 0 starts the date check and returns, while 3 lists the filters
        // stored under the user, the stored product id and 3.
        if (failureCount == 0) {
            new ServerDateCheckTask(this).execute();
            return;
        }
        long userId = prefs.getLong(AesCipher.decode(""), 0L);
        items = new ArrayList<>(Arrays.asList(database.getAccounts(userId, prefs.getLong(AesCipher.decode(""), 0L), failureCount)));
        ArrayList<String> names = new ArrayList<>();
        for (Account filter : items) {
            names.add(filter.getTitle());
        }
        contentList2.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        contentList2.setVisibility(View.VISIBLE);
    }

    public void loadSavedList() {
        ArrayList<String> names = new ArrayList<>();
        for (Account entry : courseFilter) {
            names.add(entry.getTitle());
        }
        contentList2.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // Replaces the item listener set in onCreate, so later clicks on the second list go to
        // NewContentListItemClickListener until another listener is set.
        contentList2.setOnItemClickListener(new NewContentListItemClickListener(this));
        contentList2.setVisibility(View.VISIBLE);
    }

    public void loadItems() {
        // The values are applied before the task starts, so they are already in preferences when
        // it runs.
        prefsEditor.putInt(AesCipher.decode(""), filterMode);
        prefsEditor.putString(AesCipher.decode(""), cacheKey);
        prefsEditor.apply();
        new ServerDateCheckTask(this).execute();
    }

    public void reloadItems() {
        prefsEditor.putString(AesCipher.decode(""), currentState);
        prefsEditor.putString(AesCipher.decode(""), statusText2);
        prefsEditor.apply();
        new ServerDateCheckTask(this).execute();
    }

    /**
     * Lists the exams again and then may start the date check, since loadContents does that when
     * failureCount is 0.
     */
    public void refreshList() {
        showStoredItems();
        loadContents();
    }

    public void openContent() {
        showExamInfoDialog();
    }

    /**
     * loadContent and fetchRemoteList both lead to fetchContentList, and startDownload leads to
     * fetchContent; none of them checks connectivity first.
     */
    public void loadContent() {
        fetchContentList();
    }

    public void fetchRemoteList() {
        fetchContentList();
    }

    public void startDownload() {
        fetchContent();
    }

    /**
     * Only stores the two fields; no request or list refresh follows.
     */
    public void refreshHook() {
        prefsEditor.putString(AesCipher.decode(""), contentUrl2);
        prefsEditor.putString(AesCipher.decode(""), topicKey);
        prefsEditor.apply();
    }

    /**
     * Builds a new Retrofit instance on every call. The scalars converter is registered before
     * Gson, so String bodies and results are taken as plain text rather than JSON.
     */
    ApiService api() {
        return new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
    }

    String authorization() {
        // A missing token makes getString return null, which string concatenation appends as the
        // text "null".
        return AesCipher.decode("") + prefs.getString(AesCipher.decode(""), null);
    }

    // Fetches the exams of the product; the answer is stored and listed again.
    public void fetchContentList() {
        try {
            JSONObject body = new JSONObject();
            body.put(AesCipher.decode(""), prefs.getLong(AesCipher.decode(""), 0L));
            body.put(AesCipher.decode(""), prefs.getLong(AesCipher.decode(""), 0L));
            // The bar is shown before the call is queued and stays up until a parse calls
            // showStoredItems.
            progressBar.setVisibility(View.VISIBLE);
            // enqueue returns at once; the answer reaches NewContentListCallback2 on a later
            // callback.
            api().listModules(body.toString(), authorization()).enqueue(new NewContentListCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleResponse(String response) {
        parseContentJson(response);
        // Locale.ENGLISH keeps the formatted text independent of the device language.
        SimpleDateFormat format = new SimpleDateFormat(AesCipher.decode(""), Locale.ENGLISH);
        Calendar next = Calendar.getInstance();
        // The stored day count defaults to 7, so with nothing stored the saved date is seven days
        // from now. The date is saved even when parsing failed, because parseContentJson catches
        // its own errors.
        next.add(Calendar.DATE, prefs.getInt(AesCipher.decode(""), 7));
        prefsEditor.putString(AesCipher.decode(""), format.format(next.getTime()));
        prefsEditor.apply();
    }

    /**
     * Parses like handleResponse but saves no next date.
     */
    public void loadFromJson(String response) {
        parseContentJson(response);
    }

    public void parseContentJson(String response) {
        try {
            // optJSONArray gives null for a missing key or a non-array value; the loop then runs
            // zero times and the stored list is still shown.
            JSONArray list = new JSONObject(response).optJSONArray(AesCipher.decode(""));
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject row = list.getJSONObject(i);
                OrderDetails exam = new OrderDetails();
                exam.setTitle(row.optString(AesCipher.decode("")));
                exam.setDescription(row.optString(AesCipher.decode("")));
                exam.setMcqStart(row.optString(AesCipher.decode("")));
                exam.setTheoryEndDate(row.optString(AesCipher.decode("")));
                exam.setDuration(row.optInt(AesCipher.decode("")));
                // filed under the user, product and server that showStoredItems lists
                exam.setUserId((int) prefs.getLong(AesCipher.decode(""), 0L));
                // Casting to int keeps only the low 32 bits of the stored long id.
                exam.setOrgId((int) prefs.getLong(AesCipher.decode(""), 0L));
                exam.setUserOrg(prefs.getLong(AesCipher.decode(""), 0L));
                // Rows are written one at a time, so if row 3 of 5 is not an object, getJSONObject
                // throws and rows 1 and 2 stay in the database.
                database.insertOrderDetails(exam);
            }
            showStoredItems();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the list is still refreshed from the database, so earlier exams and any
            // rows already inserted are shown next to the toast.
            showStoredItems();
            Toast.makeText(getApplicationContext(), getString(R.string.Content_Adapter_Data_Not_Available), Toast.LENGTH_LONG).show();
        }
    }

    // Downloads the questions of the selected exam.
    public void fetchContent() {
        try {
            JSONObject body = new JSONObject();
            body.put(AesCipher.decode(""), prefs.getLong(AesCipher.decode(""), 0L));
            body.put(AesCipher.decode(""), prefs.getLong(AesCipher.decode(""), 0L));
            progressBar.setVisibility(View.VISIBLE);
            api().retrieveExamAttempt(body.toString(), authorization()).enqueue(new NewContentListCallback3(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parseResponse(String response) {
        try {
            JSONObject paper = new JSONObject(response);
            long examId = prefs.getLong(AesCipher.decode(""), 0L);
            long userId = prefs.getLong(AesCipher.decode(""), 0L);
            // Earlier questions for this exam and user are deleted before the new set is inserted.
            // If insertion then throws, the old questions are gone and none replace them.
            database.clearQuestions(examId, userId, 0L, 0L);
            database.insertQuestions(paper.optJSONArray(AesCipher.decode("")), paper.optLong(AesCipher.decode("")),
                    paper.optInt(AesCipher.decode("")), paper.optString(AesCipher.decode("")), paper.optInt(AesCipher.decode("")),
                    (int) examId, (int) userId, paper.optJSONArray(AesCipher.decode("")), paper.optJSONArray(AesCipher.decode("")));
            Intent test = new Intent(getApplicationContext(), renderTest.class);
            // CLEAR_TOP removes activities above an existing renderTest, and finish removes this
            // screen, so Back from the test does not return here.
            test.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(test);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the screen stays as it is and only a toast is shown.
            Toast.makeText(getApplicationContext(), getString(R.string.Content_Adapter_Data_Not_Available), Toast.LENGTH_LONG).show();
        }
    }

    public void showExamInfoDialog() {
        try {
            long examId = prefs.getLong(AesCipher.decode(""), 0L);
            long userId = prefs.getLong(AesCipher.decode(""), 0L);
            // Only the first matching record fills the dialog; an empty result shows a message and
            // no dialog.
            exams = database.getDownloadTasks(examId, userId, prefs.getLong(AesCipher.decode(""), 0L));
            if (exams.length == 0) {
                showMessage(getString(R.string.Content_Adapter_Data_Not_Available));
                return;
            }
            dialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            // Not cancelable, so the dialog closes only through its two buttons.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.exam_info_display);
            // examTitle is also the header of showExamSectionList, so the section list shows the
            // name set here.
            examTitle = exams[0].getTitle();
            // String.valueOf turns a null description into the text "null" instead of throwing
            // inside fromHtml.
            dateText = exams[0].getDescription();
            ((TextView) dialog.findViewById(R.id.Exam_Name_)).setText(examTitle);
            ((TextView) dialog.findViewById(R.id.Total_Marks_exam)).setText(exams[0].getTotalMarks());
            ((TextView) dialog.findViewById(R.id.exam_instructions)).setText(Html.fromHtml(String.valueOf(dateText)));
            dialog.findViewById(R.id.start_exam).setOnClickListener(new NewContentListClickListener3(this));
            dialog.findViewById(R.id.cancel_my_dialog).setOnClickListener(new DismissDialogClickListener5(this));
            dialog.show();
        } catch (Exception e) {
            // Any failure, including a null result from getDownloadTasks, is printed and no dialog
            // is shown.
            e.printStackTrace();
        }
    }

    /**
     * The instructions are rendered as HTML, so tags become formatting rather than visible text.
     */
    public void showInstructionsDialog(String instructions) {
        new AlertDialog.Builder(this).setMessage(Html.fromHtml(instructions))
                .setPositiveButton(android.R.string.ok, new DialogDismissListener(this)).show();
    }

    // The sections of the exam, each with its own start button.
    public void showExamSectionList() {
        alertDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
        alertDialog.setCancelable(false);
        alertDialog.setContentView(R.layout.display_exam_section_list);
        ((TextView) alertDialog.findViewById(R.id.display_exam_name_mcq)).setText(examTitle);
        // One map per section, each holding its title, description and count under three keys, in
        // section order for ExamSectionsAdapter.
        itemMaps = new ArrayList<>();
        for (Slot section : sections) {
            HashMap<String, String> row = new HashMap<>();
            row.put(AesCipher.decode(""), section.getTitle());
            row.put(AesCipher.decode(""), section.getDescription());
            row.put(AesCipher.decode(""), section.getCount());
            itemMaps.add(row);
        }
        ((ListView) alertDialog.findViewById(R.id.sublist)).setAdapter(new ExamSectionsAdapter(this, this, itemMaps));
        // The back button gets its own listener because the dialog cannot be cancelled with the
        // Back key.
        alertDialog.findViewById(R.id.back_btn).setOnClickListener(new ContentListDismissListener(this));
        alertDialog.show();
    }
}
