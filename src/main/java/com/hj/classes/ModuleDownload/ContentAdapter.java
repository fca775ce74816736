/*
 * Adapter for the download list: each row shows a stored item with a delete icon, or an item not
 * yet stored with a download area. Clicks go to listener objects that are given this adapter and
 * call back into its methods. Ids, the exam title and the token are passed through
 * SharedPreferences. File paths and section rows are shared through static fields. Exam data moves
 * from the server into DatabaseHelper and then into dialogs: uploadData and handleResponse lead to
 * parseAndStore and then showExamDialog, and loadQuestions leads to handleDownloadedFile and then
 * showExamDialog. Downloads go through a Downloader whose listener sits on the holder.
 */
package com.hj.classes.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.app.classes.Activities.VaultHttpServer;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Models.RatingDao;
import com.hj.classes.Models.Slot;
import com.hj.classes.Network.ApiService;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.AesCipher;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

// Rows of a module's contents: download with progress, open by type after the licence, validity, clock and
// display checks (ContentOpenListener), delete, rate, and an exam item's info, sections and questions.
public class ContentAdapter extends RecyclerView.Adapter<ContentHolder> {
    /**
     * Static, so the section rows built last by any instance are seen by all. showSectionDialog
     * replaces the list rather than appending to it.
     */
    public static ArrayList<HashMap<String, String>> downloadRows = new ArrayList<>();
    /**
     * Static path read by openHtmlSession. isHtmlReady copies htmlFilePath into it just before
     * opening the session.
     */
    public static String currentFilePath;
    public static String htmlFilePath;
    public static boolean htmlSessionOpen;
    public static boolean htmlSessionActive;
    Activity activity;
    List<DownloadTask> items;
    RecyclerView recyclerView;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Resources resources;
    File downloadDir;
    /**
     * Two fields whose names differ only in case. They are separate ints, and setting one leaves
     * the other unchanged.
     */
    int LicenseState;
    int licenseState;
    /**
     * handleResponse parses a reply only when this equals 200. Nothing in this class assigns it.
     */
    int loadCount;
    int sessionPort;
    VaultHttpServer htmlServer;
    /**
     * Created in loadQuestions. handleDownloadedFile and openDownloadedFile call isShowing on it,
     * so loadQuestions must run before either of them.
     */
    ProgressDialog progressDialog;
    ProgressDialog progressDialog2;
    Dialog loadingDialog2;
    Dialog optionsDialog;
    Dialog sectionDialog;
    Dialog ratingDialog;
    RatingBar ratingBar;
    DownloadTask[] exams;
    /**
     * Exam sections that showSectionDialog turns into rows. It must be set before that call,
     * because iterating a null array throws.
     */
    Slot[] modules;
    String currentExamName;
    String searchQuery;
    /**
     * Holds the chosen rating as text. isRatingValid, submitRating and handleResult parse or send
     * it, so it must hold a number before they run.
     */
    String currentUrl2;

    public ContentAdapter(Activity activity, List<DownloadTask> items, RecyclerView recyclerView) {
        this.activity = activity;
        this.items = items;
        this.recyclerView = recyclerView;
        prefs = activity.getSharedPreferences("", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        resources = activity.getResources();
        // getExternalFilesDir gives the app's own Downloads folder. updateItemView uses it as the
        // destination of every download.
        downloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.module_download_list_vrow_new1, parent, false));
    }

    @Override
    public void onBindViewHolder(ContentHolder holder, int position) {
        // Stored means the item has a path and the file exists on disk. If the path is null or the
        // file is gone, the row shows the download area instead of delete.
        DownloadTask item = items.get(position);
        holder.titleText.setText(item.getName());
        boolean stored = item.getFilePath() != null && new File(item.getFilePath()).exists();
        holder.deleteImage.setVisibility(stored ? View.VISIBLE : View.GONE);
        holder.downloadLayout.setVisibility(stored ? View.GONE : View.VISIBLE);
        // Holders are recycled, so progress views left visible by an earlier row are hidden again
        // on every bind.
        holder.roundProgressBar.setVisibility(View.GONE);
        holder.percentText.setVisibility(View.GONE);
        holder.sizeText.setVisibility(View.GONE);
        holder.cancelButton.setVisibility(View.GONE);
        holder.loadingBar.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new ContentOpenListener(this, position, holder, item));
        holder.image.setOnClickListener(new SettingsCheckStartClickListener(this, item, holder, position));
        holder.optionsView.setOnClickListener(new SettingsCheckClickListener(this, holder, item));
        holder.deleteImage.setOnClickListener(new DeleteClickListener(this, position, holder, item));
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as unavailable.
        return info != null && info.isConnected();
    }

    public boolean canDownload() {
        if (isNetworkAvailable()) {
            return true;
        }
        // Shows the message itself before returning false, so callers only need to stop.
        showMessage(resources.getString(R.string.MainActivity_connect_internet_first));
        return false;
    }

    public boolean canProceed() {
        return canDownload();
    }

    public boolean isExamAvailable() {
        return canDownload();
    }

    public boolean canRetry() {
        return canDownload();
    }

    public boolean isWithinRange(Date date, Date start, Date end) {
        // Inclusive at both ends: a date equal to start or to end counts as inside. Only a date
        // before start or after end returns false.
        return !(date.compareTo(start) < 0 || date.compareTo(end) > 0);
    }

    public boolean isDateInRange(Date date, Date start, Date end) {
        return isWithinRange(date, start, end);
    }

    // Progress is drawn only on rows that are on screen.
    public boolean isValidPosition(int position) {
        // Expects a LinearLayoutManager, because the cast throws for any other kind. With no
        // manager the position counts as not visible.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return manager != null && position >= manager.findFirstVisibleItemPosition() && position <= manager.findLastVisibleItemPosition();
    }

    Dialog messageDialog(int layout, String message) {
        Dialog dialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        // Not cancelable: the dialog closes only through its button.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ((TextView) dialog.findViewById(R.id.text_msg)).setText(message);
        return dialog;
    }

    public void showMessage(String message) {
        Dialog dialog = messageDialog(R.layout.message_dialog_for_all, message);
        dialog.findViewById(R.id.resend_ok_btn).setOnClickListener(new CancelDialogClickListener2(this, dialog));
        dialog.show();
    }

    // Refusal with a way to the settings that have to change first.
    void showSettingsDialog(int layout, String message) {
        Dialog dialog = messageDialog(layout, message);
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new CancelDialogClickListener2(this, dialog));
        dialog.findViewById(R.id.yes_btn).setOnClickListener(new OpenActionClickListener(this, dialog));
        dialog.show();
    }

    public void showConfirmDialog(String message) {
        showSettingsDialog(R.layout.auto_date_time_setting_dialog, message);
    }

    public void showAutoDateTimeDialog(String message) {
        showConfirmDialog(message);
    }

    public void showDeveloperDialog(String message) {
        showSettingsDialog(R.layout.message_developer_option, message);
    }

    public void showDeveloperOptionDialog(String message) {
        showDeveloperDialog(message);
    }

    public void showScreenCastDialog() {
        Dialog dialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.screen_cast_dialog);
        dialog.findViewById(R.id.cancel_).setOnClickListener(new CancelDialogClickListener2(this, dialog));
        dialog.show();
    }

    public void showCastDialog() {
        showScreenCastDialog();
    }

    // HTML content is served from its vault by a local server on a random four-digit port.
    public boolean openHtmlSession() {
        try {
            SecureRandom random = new SecureRandom();
            sessionPort = 0;
            for (int i = 0; i < 4; i++) {
                // Each digit is 1 to 9, since nextInt(9) gives 0 to 8 and 1 is added, so the port
                // always lies between 1111 and 9999. For example, draws of 2, 0, 8, 4 give 3195.
                sessionPort = sessionPort * 10 + random.nextInt(9) + 1;
            }
            // The path is copied into ModuleDownloadAdapter's static field before the server
            // starts.
            ModuleDownloadAdapter.currentFilePath = currentFilePath;
            htmlServer = new VaultHttpServer(sessionPort);
            htmlServer.start();
            // Saves the port in the preferences after the server starts, so only a session that
            // started is recorded.
            prefsEditor.putInt(AesCipher.decode(""), sessionPort);
            prefsEditor.apply();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, from building or starting the server, gives false. By then
            // sessionPort already holds the new number.
            return false;
        }
    }

    public boolean isHtmlReady() {
        currentFilePath = htmlFilePath;
        return openHtmlSession();
    }

    public String getHtmlSessionKey() {
        // Gives "0" until openHtmlSession has picked a port.
        return String.valueOf(sessionPort);
    }

    public String createHtmlSessionKey() {
        return getHtmlSessionKey();
    }

    public void closeHtmlSession() {
        // Repeated calls do nothing once the server is cleared, and a session that was never
        // opened is skipped.
        if (htmlServer != null) {
            htmlServer.stop();
            htmlServer = null;
        }
    }

    public Downloader updateItemView(ContentHolder holder, DownloadTask task) {
        // Reads holder.downloadListener, so startDownload must set the listener before calling
        // here. Only the file name is kept under downloadDir.
        return Downloader.getInstance(activity).setListener(holder.downloadListener).setUrl(task.getUri())
                .setToken(task.getToken()).setKeptAllDownload(false).setDestinationDir(downloadDir.toString(), task.getFileName())
                .setNotificationTitle(task.getFileName());
    }

    public void startDownload(ContentHolder holder, DownloadTask item) {
        // If the item is not in items, indexOf gives -1 and the listener gets that position.
        holder.downloadListener = new ExternalDisplayRunnable(this, items.indexOf(item), item, holder);
        holder.downloadLayout.setVisibility(View.GONE);
        // Swaps the download area for the loading bar before the transfer begins, so the row
        // cannot be tapped to start twice while it waits.
        holder.loadingBar.setVisibility(View.VISIBLE);
        updateItemView(holder, item).start();
    }

    ActionListener createActionListener(ContentHolder holder, RoundCornerProgressBar bar, DownloadTask item, int position) {
        // The position argument is not passed on.
        return new ContentDeleteSuccessListener(this, item, holder, bar);
    }

    ActionListener createDeleteListener(ContentHolder holder, RoundCornerProgressBar bar, DownloadTask item, int position) {
        return createActionListener(holder, bar, item, position);
    }

    // The download icon: an exam item checks the exam window first, anything else is fetched.
    public void bindItem2(DownloadTask item, ContentHolder holder, int position) {
        // Content type 10 saves the title in the preferences and starts ModuleInfoFetchTask
        // without a network check here. Any other type downloads only if canDownload passes.
        if (item.getContentType() == 10) {
            prefsEditor.putString(AesCipher.decode(""), item.getTitle());
            prefsEditor.apply();
            new ModuleInfoFetchTask(this).execute();
        } else if (canDownload()) {
            startDownload(holder, item);
        }
    }

    public void popupMenu1(ContentHolder holder, DownloadTask item) {
        // Saves the item's id before showing the dialog, so the rating flow that follows can send
        // it.
        prefsEditor.putString(AesCipher.decode(""), item.getId());
        prefsEditor.apply();
        loadingDialog2 = new Dialog(activity);
        loadingDialog2.setContentView(R.layout.display_info_content);
        ((TextView) loadingDialog2.findViewById(R.id.short_decs_)).setText(item.getName());
        ((TextView) loadingDialog2.findViewById(R.id.long_desc)).setText(item.getDescription());
        loadingDialog2.findViewById(R.id.rate_content_).setOnClickListener(new CloseClickListener(this));
        loadingDialog2.findViewById(R.id.cancel1_btnc).setOnClickListener(new DismissClickListener3(this));
        loadingDialog2.show();
    }

    public void showRatingDialog() {
        ratingDialog = new Dialog(activity);
        ratingDialog.setCancelable(false);
        ratingDialog.setContentView(R.layout.rating_for_booking);
        ratingBar = (RatingBar) ratingDialog.findViewById(R.id.ratingBar1);
        ratingDialog.findViewById(R.id.ratingconfirm).setOnClickListener(new RatingSubmitListener(this));
        ratingDialog.findViewById(R.id.ratingcancel).setOnClickListener(new CancelDialogClickListener2(this, ratingDialog));
        ratingDialog.show();
    }

    public boolean isRatingValid() {
        // Float.parseFloat throws on null or non-numeric text. A value of 0 or below, such as "0",
        // shows the message, while "0.5" passes to the network check.
        if (Float.parseFloat(currentUrl2) <= 0f) {
            showMessage(resources.getString(R.string.Content_Adapter_Content_Rating));
            return false;
        }
        return canDownload();
    }

    ApiService api() {
        // A new Retrofit is built on every call. The scalars converter comes before Gson, so
        // String bodies and replies go through as plain text.
        return new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
    }

    String authorization() {
        // A prefix joined to the stored token. If no token is stored, Java adds the text "null".
        return AesCipher.decode("") + prefs.getString(AesCipher.decode(""), null);
    }

    public void submitRating() {
        try {
            JSONObject body = new JSONObject();
            body.put(AesCipher.decode(""), prefs.getString(AesCipher.decode(""), null));
            body.put(AesCipher.decode(""), prefs.getLong(AesCipher.decode(""), 0L));
            body.put(AesCipher.decode(""), currentUrl2);
            // A static field of ContentHolder, so this shows one shared progress bar, not a bar in
            // a particular row.
            ContentHolder.progressBar.setVisibility(View.VISIBLE);
            api().createContentRating(body.toString(), authorization()).enqueue(new ResponseCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleResult(String response) {
        RatingDao rating = new RatingDao();
        rating.setContentKey(prefs.getString(AesCipher.decode(""), null));
        rating.setUserId(prefs.getLong(AesCipher.decode(""), 0L));
        // The saved rating is cut to an int: "3.5" is stored as 3 and "4.9" as 4.
        rating.setRating((int) Float.parseFloat(currentUrl2));
        new DatabaseHelper(activity).insertRating(rating);
        showMessage(resources.getString(R.string.Content_Adapter_Rating_Submitted));
    }

    // Asks the server for the exams of the content; the answer is stored and the exam shown.
    public void uploadData() {
        try {
            JSONObject body = new JSONObject();
            body.put(AesCipher.decode(""), prefs.getLong(AesCipher.decode(""), 0L));
            body.put(AesCipher.decode(""), prefs.getLong(AesCipher.decode(""), 0L));
            api().listExamAttempts(body.toString(), authorization()).enqueue(new ServiceResponseCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleResponse(String response) {
        // Any other value of loadCount drops the reply with no message to the user.
        if (loadCount == 200) {
            parseAndStore(response);
        }
    }

    public void parseAndStore(String response) {
        try {
            JSONArray list = new JSONObject(response).optJSONArray(AesCipher.decode(""));
            DatabaseHelper database = new DatabaseHelper(activity);
            // A reply without the array leaves list null, so no rows are stored. showExamDialog
            // still runs and reports no data if the database holds no tasks.
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject row = list.getJSONObject(i);
                DownloadTask exam = new DownloadTask();
                // opt getters never throw on missing keys: a missing text field becomes "" and a
                // missing duration becomes 0.
                exam.setTitle(row.optString(AesCipher.decode("")));
                exam.setDescription(row.optString(AesCipher.decode("")));
                exam.setStartDate(row.optString(AesCipher.decode("")));
                exam.setEndDate(row.optString(AesCipher.decode("")));
                exam.setDuration(row.optInt(AesCipher.decode("")));
                database.insertDownloadTask(exam);
            }
            showExamDialog();
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(resources.getString(R.string.Content_Adapter_Data_Not_Available));
        }
    }

    public void showExamDialog() {
        DatabaseHelper database = new DatabaseHelper(activity);
        exams = database.getDownloadTasks(prefs.getLong(AesCipher.decode(""), 0L), prefs.getLong(AesCipher.decode(""), 0L),
                prefs.getLong(AesCipher.decode(""), 0L));
        // An empty result stops here, so exams[0] below always exists.
        if (exams.length == 0) {
            showMessage(resources.getString(R.string.Content_Adapter_Data_Not_Available));
            return;
        }
        // Only the first task fills the dialog. Any others are kept in exams but not shown.
        currentExamName = exams[0].getTitle();
        optionsDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        optionsDialog.setCancelable(false);
        optionsDialog.setContentView(R.layout.exam_info_display);
        ((TextView) optionsDialog.findViewById(R.id.Exam_Name_)).setText(currentExamName);
        ((TextView) optionsDialog.findViewById(R.id.Total_Marks_exam)).setText(exams[0].getTotalMarks());
        ((TextView) optionsDialog.findViewById(R.id.exam_instructions)).setText(Html.fromHtml(String.valueOf(exams[0].getDescription())));
        optionsDialog.findViewById(R.id.start_exam).setOnClickListener(new StartTestClickListener(this, database));
        optionsDialog.findViewById(R.id.cancel_my_dialog).setOnClickListener(new CloseDialogClickListener2(this));
        optionsDialog.show();
    }

    public void showSectionDialog() {
        sectionDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
        sectionDialog.setCancelable(false);
        sectionDialog.setContentView(R.layout.display_exam_section_list);
        ((TextView) sectionDialog.findViewById(R.id.display_exam_name_mcq)).setText(currentExamName);
        // Replaces the shared static list so that rows from an earlier exam are not carried over.
        downloadRows = new ArrayList<>();
        for (Slot section : modules) {
            HashMap<String, String> row = new HashMap<>();
            row.put(AesCipher.decode(""), section.getTitle());
            row.put(AesCipher.decode(""), section.getDescription());
            row.put(AesCipher.decode(""), section.getCount());
            downloadRows.add(row);
        }
        ((ListView) sectionDialog.findViewById(R.id.sublist)).setAdapter(new ExamSectionAdapter(this, activity, downloadRows));
        sectionDialog.findViewById(R.id.back_btn).setOnClickListener(new CloseScreenClickListener(this));
        sectionDialog.show();
    }

    // Downloads the question paper of the exam named in the preferences.
    public void loadQuestions() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(resources.getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The reply is handled by FileDownloadCallback, which leaves progressDialog showing until
        // handleDownloadedFile or openDownloadedFile dismisses it.
        api().fetchJson(prefs.getString(AesCipher.decode(""), null)).enqueue(new FileDownloadCallback(this));
    }

    public void handleDownloadedFile(File file) {
        try {
            JSONObject paper = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            long examId = prefs.getLong(AesCipher.decode(""), 0L);
            long userId = prefs.getLong(AesCipher.decode(""), 0L);
            DatabaseHelper database = new DatabaseHelper(activity);
            // Clears the exam's stored questions for this user before inserting, so a second
            // download replaces the questions instead of adding copies.
            database.clearQuestions(examId, userId, 0L, 0L);
            database.insertQuestions(paper.optJSONArray(AesCipher.decode("")), paper.optLong(AesCipher.decode("")),
                    paper.optInt(AesCipher.decode("")), paper.optString(AesCipher.decode("")), paper.optInt(AesCipher.decode("")),
                    (int) examId, (int) userId, paper.optJSONArray(AesCipher.decode("")), paper.optJSONArray(AesCipher.decode("")));
            // The dialog is dismissed on success and, below, on failure, so the wait screen never
            // stays after the file is handled.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            showExamDialog();
        } catch (Exception e) {
            e.printStackTrace();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            showMessage(resources.getString(R.string.Content_Adapter_Data_Not_Available));
        }
    }

    public void openDownloadedFile(String path) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The path is added after the stored prefix to build the URI, and the second value is used
        // as the type that chooses the viewer.
        intent.setDataAndType(Uri.parse(AesCipher.decode("") + path), AesCipher.decode(""));
        activity.startActivity(intent);
    }
}
