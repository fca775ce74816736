/*
 * Shows an exam-information dialog built from locally stored download tasks, and handles two kinds
 * of server responses by writing their JSON arrays into the local database. showExamInstructions
 * reads three identifiers from shared preferences and loads the matching tasks and a count through
 * DatabaseHelper. It fills labelled rows in the dialog and wires a start and a cancel button.
 * handleResponse imports an array and then follows a block value kept in preferences, either
 * updating a schedule and loading questions or going to the exam. processResponse posts a
 * placeholder exam record when its array is empty, and otherwise inserts or updates one
 * ContentItem per element; activity, prefs and resources are read throughout and need to be set
 * before any of these run.
 */
package com.hj.classes.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hj.classes.Models.ContentItem;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Network.ApiService;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.AesCipher;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ModuleDownloadAdapter extends RecyclerView.Adapter<DownloadItemViewHolder> {
    /**
     * Holds the array parsed by processResponse; the local variable of the same name in that
     * method is what gets assigned here.
     */
    JSONArray jsonArray;
    Activity activity;
    Dialog dialog3;
    ArrayList<HashMap<String, String>> contentItems;
    EditText inputField;
    String currentTag = null;
    TextView dateView;
    TextView statusView;
    TextView titleView;
    TextView titleView2;
    TextView attemptsMcqView;
    TextView actionView;
    TextView negativeMarkingView;
    TextView examNavView;
    TextView dateView2;
    TextView startDateView;
    TextView endDateView2;
    TextView instructionsView;
    /**
     * Receives the attempt count of each task in turn while showExamInstructions loops, so after
     * the loop it holds the last task's value.
     */
    int attemptCount;
    /**
     * Holds the array parsed by handleResponse, assigned even when the response lacked it and the
     * value is null.
     */
    JSONArray examDataArray;
    TextView extraView;

    Resources resources;
    /**
     * Refers to the same array returned by getDownloadTasks and is used for the emptiness check
     * before the dialog is filled.
     */
    DownloadTask[] examModels;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * Builds the dialog, fills it from the database and shows it; any exception, including a date
     * that fails to parse, is printed and the dialog is then never shown.
     */
    public void showExamInstructions(){
        final DownloadTask[] downloadTasks;
        try {
            dialog3 = new Dialog(activity, R.style.Theme_AppCompat_Dialog);
            dialog3.setCancelable(false);
            dialog3.setContentView(R.layout.exam_info_display);

            // Missing preference values default to 0, and the three ids are passed to
            // getDownloadTasks in the order lecture, batch, category.
            long catId = prefs.getLong(AesCipher.decode(""), 0);
            long batchCode = prefs.getLong(ViewAnimator.decode(""), 0);
            long lectureCode = prefs.getLong(AesCipher.decode(""), 0);
            titleView = dialog3.findViewById(R.id.Exam_Name_);
            titleView2 = dialog3.findViewById(R.id.Total_Marks_exam);
            actionView = dialog3.findViewById(R.id.TotalDurationExam);
            startDateView = dialog3.findViewById(R.id.startdate_exam);
            endDateView2 = dialog3.findViewById(R.id.enddateexam);
            examNavView = dialog3.findViewById(R.id.exam_navigation);
            dateView2 = dialog3.findViewById(R.id.question_navigation);
            instructionsView = dialog3.findViewById(R.id.exam_instructions);
            dateView = dialog3.findViewById(R.id.total_no_of_sections);
            attemptsMcqView = dialog3.findViewById(R.id.noofattemptmcq);
            statusView = dialog3.findViewById(R.id.remainingmcqcount);
            negativeMarkingView = dialog3.findViewById(R.id.examnegativemarking);

            // These rows wrap the labelled values and are hidden or shown per task, so a section
            // disappears entirely when its value is absent.
            LinearLayout l29 = dialog3.findViewById(R.id.l29);
            LinearLayout l293 = dialog3.findViewById(R.id.l293);
            LinearLayout l298 = dialog3.findViewById(R.id.l298);

            LinearLayout l278 = dialog3.findViewById(R.id.l278d);
            LinearLayout l278v = dialog3.findViewById(R.id.l278v);
            LinearLayout l278N = dialog3.findViewById(R.id.l278dN);
            LinearLayout l222 = dialog3.findViewById(R.id.l222);
            LinearLayout l2 = dialog3.findViewById(R.id.l2);

            DatabaseHelper dbHelper = new DatabaseHelper(activity);
            downloadTasks = dbHelper.getDownloadTasks(lectureCode, batchCode, catId);
            // The count queried by batch and lecture code decides the l298 row below, where a
            // nonzero value is shown as text and zero hides the row.
            int race=dbHelper.queryFirstInt2(batchCode, lectureCode);
            examModels = downloadTasks;
            // With no tasks, a toast is shown and the method returns before dialog3.show(), so the
            // constructed dialog stays hidden.
            if(examModels.length == 0){
                FancyToast.makeText(activity,
                        resources.getString(R.string.Content_Adapter_Data_Not_Available),
                        FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                return;
            }

            // Every pass writes into the same views, so with several tasks the dialog ends up
            // showing the values of the final one.
            for (int i = 0; i < downloadTasks.length; i++) {
                currentTag = downloadTasks[i].getTitle();
                String examDescription = downloadTasks[i].getDescription();
                String marks = downloadTasks[i].getTotalMarks();
                String negmarks = downloadTasks[i].getNegativeMarking();
                int duration = downloadTasks[i].getDuration();
                String startDate = downloadTasks[i].getStartDate();
                String endDate = downloadTasks[i].getEndDate();
                int secVisNav = downloadTasks[i].getPrimaryMode();
                int questionNav = downloadTasks[i].getSecondaryMode();
                int attemptcount = downloadTasks[i].getAttemptCount();
                attemptCount = attemptcount;
                // Zero attempts hides both attempt rows, and any other count shows only l278 with
                // the number; l278v is hidden in both cases.
                if (attemptCount == 0) {
                    l278.setVisibility(View.GONE);
                    l278v.setVisibility(View.GONE);
                } else {
                    l278.setVisibility(View.VISIBLE);
                    l278v.setVisibility(View.GONE);
                    attemptsMcqView.setText(attemptCount + "");
                }

                // Mode 0 hides the row, and modes 1 and 2 show it with one of two fixed labels;
                // any other value leaves the row's visibility unchanged from before this pass.
                if (secVisNav == 0) {
                    l29.setVisibility(View.GONE);
                }
                if (secVisNav == 1) {
                    l29.setVisibility(View.VISIBLE);
                    examNavView.setText(ViewAnimator.decode(""));
                }
                if (secVisNav == 2) {
                    l29.setVisibility(View.VISIBLE);
                    examNavView.setText(AesCipher.decode(""));

                }
                // The question navigation row follows the same 0, 1, 2 rule as the section
                // navigation row above.
                if (questionNav == 0) {
                    l293.setVisibility(View.GONE);

                } if (questionNav == 1){
                    l293.setVisibility(View.VISIBLE);
                    dateView2.setText(ViewAnimator.decode(""));
                }
                if (questionNav == 2){
                    l293.setVisibility(View.VISIBLE);
                    dateView2.setText(AesCipher.decode(""));
                }
                if (race != 0){
                    l298.setVisibility(View.VISIBLE);
                    dateView.setText(race + "");
                } else {
                    l298.setVisibility(View.GONE);
                }
                titleView.setText(currentTag);
                titleView2.setText(marks);
                // Duration is taken as seconds and split into hours, minutes and seconds; for
                // example 3725 gives 3725/3600 = 1 hour, remainder 125, then 125/60 = 2 minutes
                // and 125%60 = 5 seconds. A zero duration gets a fixed text instead.
                if (duration != 0) {
                    int hours = duration / 3600;
                    int remainder = duration % 3600;
                    int minutes = remainder / 60;
                    int seconds = remainder % 60;
                    String formattedDuration = String.format(ViewAnimator.decode(""), hours, minutes, seconds);
                    actionView.setText(formattedDuration);
                } else actionView.setText(AesCipher.decode(""));
                // A non-empty start date has one substring replaced, is parsed with one pattern
                // and is reformatted with another, both in English locale; a ParseException skips
                // to the catch block at the end.
                if (startDate != null && !startDate.isEmpty()){
                    l222.setVisibility(View.VISIBLE);
                    l2.setVisibility(View.VISIBLE);
                    startDate = startDate.replace(ViewAnimator.decode(""), AesCipher.decode(""));
                    SimpleDateFormat inputFormat = new SimpleDateFormat(ViewAnimator.decode(""), Locale.ENGLISH);
                    java.util.Date date = inputFormat.parse(startDate);
                    SimpleDateFormat outputFormat = new SimpleDateFormat(AesCipher.decode(""), Locale.ENGLISH);
                    assert date != null;
                    String formattedDate = outputFormat.format(date.getTime());
                    startDateView.setText(formattedDate);

                } else {
                    l222.setVisibility(View.GONE);
                    l2.setVisibility(View.GONE);
                }
                // This branch sets the same l222 and l2 rows as the start-date branch, so the end
                // date's presence decides their final visibility.
                if (endDate != null && !endDate.isEmpty()){
                    l222.setVisibility(View.VISIBLE);
                    l2.setVisibility(View.VISIBLE);
                    endDate = endDate.replace(ViewAnimator.decode(""), AesCipher.decode(""));
                    SimpleDateFormat inputFormat = new SimpleDateFormat(ViewAnimator.decode(""), Locale.ENGLISH);
                    java.util.Date date = inputFormat.parse(endDate);

                    SimpleDateFormat outputFormat = new SimpleDateFormat(AesCipher.decode(""), Locale.ENGLISH);
                    assert date != null;

                    String formattedDate = outputFormat.format(date.getTime());
                    endDateView2.setText(formattedDate);

                } else {
                    l222.setVisibility(View.GONE);
                    l2.setVisibility(View.GONE);
                }
                // API 24 and above needs the flag argument to fromHtml, while older versions only
                // offer the single-argument form.
                if (Build.VERSION.SDK_INT >= 24) {
                    instructionsView.setText(Html.fromHtml(examDescription, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    instructionsView.setText(Html.fromHtml(examDescription));
                }
                // The negative marking row appears only for a non-null, non-empty string.
                if (negmarks != null && !negmarks.isEmpty()){
                    l278N.setVisibility(View.VISIBLE);
                    negativeMarkingView.setText(negmarks + "");
                } else {
                    l278N.setVisibility(View.GONE);
                }
            }
            // The start listener receives this adapter together with the same DatabaseHelper used
            // to load the tasks, and the cancel listener receives only the adapter.
            Button startTestButton = dialog3.findViewById(R.id.start_exam);
            startTestButton.setOnClickListener(new StartTestClickListener2(this, dbHelper));
            Button cancelButton = dialog3.findViewById(R.id.cancel_my_dialog);
            cancelButton.setOnClickListener(new CancelDialogListener(this));
            dialog3.show();

        } catch (Exception e){
            e.printStackTrace();

        }

    }

    /**
     * Parses a response, imports its array into the database, then uses the stored block value to
     * choose the next step; errors are printed and nothing further happens.
     */
    public void handleResponse(String responseBody) {
        try {
            DatabaseHelper databaseHelper = new DatabaseHelper(activity);
            // The progress bar is a static field on DownloadItemViewHolder, so this affects
            // whichever view last assigned it.
            DownloadItemViewHolder.progressBar.setVisibility(View.VISIBLE);

            JSONObject response = new JSONObject(responseBody);
            // optJSONArray gives null when the key is missing or not an array, and the import runs
            // only for a non-null result.
            JSONArray jsonArray = response.optJSONArray(ViewAnimator.decode(""));

            this.examDataArray = jsonArray;
            if (jsonArray != null){
                databaseHelper.importFromJson(jsonArray);
            }

            // ===== GET BLOCK TYPE FROM PREFS =====
            int block = prefs.getInt(AesCipher.decode(""), 0);

            // ===== GET DATA FROM PREFS =====
            if (block == 1) {
                long catId     = prefs.getLong(ViewAnimator.decode(""), 0);
                long lectureCode  = prefs.getLong(AesCipher.decode(""), 0);
                prefs.getInt(ViewAnimator.decode(""), 0);
                long examId = prefs.getLong(AesCipher.decode(""), 0);
                long cid    = prefs. getLong(ViewAnimator.decode(""), 0);

                // The four ids come from preferences, defaulting to 0, and the progress bar is
                // hidden only after this update completes.
                databaseHelper.updateSchedule(lectureCode, catId, examId, cid);

                DownloadItemViewHolder.progressBar.setVisibility(View.INVISIBLE);
                // Questions are loaded only when the network check passes; otherwise the method
                // ends after the schedule update.
                if (isNetworkAvailable()) {
                    loadQuestions();
                }
            }
            if(block == 2){
               // Block 2 moves straight on without hiding the progress bar that was made visible
               // above.
               proceedToExam();
               return;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Parses a response array and either reports an empty result to the server or saves each
     * element locally, then may continue to the exam.
     */
    public void processResponse(String body){
        try {
            DatabaseHelper databaseHelper = new DatabaseHelper(activity);

            // ===== PARSE RESPONSE =====
            JSONObject response = new JSONObject(body);
            JSONArray jsonArray  = response.optJSONArray(ViewAnimator.decode(""));

            this.jsonArray = jsonArray;
            assert jsonArray != null;
            // An empty array means there is nothing to store, so a placeholder exam record is sent
            // instead and the method returns without touching the database or the block check.
            if (jsonArray.length() == 0){
                long batchcode = prefs.getLong(AesCipher.decode(""), 0);
                long catid = prefs.getLong(ViewAnimator.decode(""), 0);

                // Only batch code and category id come from preferences; every other field is
                // filled with JSON null, 0 or false.
                JSONObject examEntity = new JSONObject();
                examEntity.put(AesCipher.decode(""),           batchcode);
                examEntity.put(ViewAnimator.decode(""),                 catid);
                examEntity.put(AesCipher.decode(""),               JSONObject.NULL);
                examEntity.put(ViewAnimator.decode(""),             0);
                examEntity.put(AesCipher.decode(""),            JSONObject.NULL);
                examEntity.put(ViewAnimator.decode(""),           0);
                examEntity.put(AesCipher.decode(""),              0);
                examEntity.put(ViewAnimator.decode(""),            JSONObject.NULL);
                examEntity.put(AesCipher.decode(""),               0);
                examEntity.put(ViewAnimator.decode(""),          JSONObject.NULL);
                examEntity.put(AesCipher.decode(""),         false);
                examEntity.put(ViewAnimator.decode(""),              0);
                examEntity.put(AesCipher.decode(""),        0);
                examEntity.put(ViewAnimator.decode(""),      false);
                examEntity.put(AesCipher.decode(""),            JSONObject.NULL);
                examEntity.put(ViewAnimator.decode(""),           JSONObject.NULL);
                examEntity.put(AesCipher.decode(""),       JSONObject.NULL);
                examEntity.put(ViewAnimator.decode(""),      JSONObject.NULL);
                examEntity.put(AesCipher.decode(""),          0);
                examEntity.put(ViewAnimator.decode(""),            0);
                examEntity.put(AesCipher.decode(""),            0);
                examEntity.put(ViewAnimator.decode(""),           0);


                // ---- Send exam entity ----
                String token = prefs.getString(AesCipher.decode(""), null);
                // Connect and read timeouts are both five minutes, and the client is built fresh
                // on each empty response.
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = httpClient.build();

                // Retrofit tries converter factories in the order they were added, so the scalars
                // converter handles String bodies before Gson is consulted.
                ApiService syncService = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build()
                        .create(ApiService.class);

                // The stored token is appended to a decoded prefix for the second argument, and
                // StatusCallback receives this adapter to handle the reply.
                syncService.addTheoryExam(
                        examEntity.toString(),
                        ViewAnimator.decode("") + token
                ).enqueue(new StatusCallback(this));
                return;
            }

            // ===== ITERATE AND SYNC =====
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);

                int    examId             = obj.optInt(AesCipher.decode(""));
                long   cid            = obj.optLong(ViewAnimator.decode(""));
                long   duration   = obj.optLong(AesCipher.decode(""));
                int    version        = obj.optInt(ViewAnimator.decode(""));
                String mode        = obj.optString(AesCipher.decode(""));
                String type       = obj.optString(ViewAnimator.decode(""));
                int    batchcode         = obj.optInt(AesCipher.decode(""));
                int    catid           = obj.optInt(ViewAnimator.decode(""));
                String title       = obj.optString(AesCipher.decode(""));
                long   datePublished     = obj.optLong(ViewAnimator.decode(""));
                int    isDark     = obj.optInt(AesCipher.decode(""));
                String categoryId       = obj.optString(ViewAnimator.decode(""));
                int    lectureCode           = obj.optInt(AesCipher.decode(""));
                String subtitle     = obj.optString(ViewAnimator.decode(""));
                String description  = obj.optString(AesCipher.decode(""));
                String thumbnail    = obj.optString(ViewAnimator.decode(""));
                int    totalMarks         = obj.optInt(AesCipher.decode(""));
                int    timerMode           = obj.optInt(ViewAnimator.decode(""));
                int    averageRating           = obj.optInt(AesCipher.decode(""));
                int    totalLikes      = obj.optInt(ViewAnimator.decode(""));
                long   startDate            = obj.optLong(AesCipher.decode(""));
                long   endDate         = obj.optLong(ViewAnimator.decode(""));

                // Each parsed value goes to the setter on its own line, and the index is always
                // set to 0 whatever the response contains.
                ContentItem entity = new ContentItem();
                entity.setLevel(examId);
                entity.setDuration(cid);
                entity.setStartTime(duration);
                entity.setVersion(version);
                entity.setCategory(mode);
                entity.setUrl(type);
                entity.setSize(batchcode);
                entity.setScore(catid);
                entity.setTitle(title);
                entity.setCreatedAt(datePublished);
                entity.setWeight(isDark);
                entity.setAuthor(categoryId);
                entity.setRank(lectureCode);
                entity.setSummary(subtitle);
                entity.setSubtitle(description);
                entity.setIcon(thumbnail);
                entity.setCount(totalMarks);
                entity.setPriority(timerMode);
                entity.setFlags(averageRating);
                entity.setType(totalLikes);
                entity.setIndex(0);
                entity.setOffset(startDate);
                entity.setTimestamp(endDate);

                // ---- Check existence and save/update ----
                int matchCount = databaseHelper.countMatches(examId, cid);
                if (matchCount == 0) {
                    databaseHelper.save(entity);
                } else {
                    databaseHelper.updateRecord2(entity);
                }
            }

            // ===== PROCEED IF BLOCK TYPE IS 2 =====
            if (jsonArray.length() != 0) {
                // Block 2 continues to the exam after saving; any other value ends the method once
                // the records are stored.
                int block = prefs.getInt(AesCipher.decode(""), 0);

                if (block == 2) {
                    proceedToExam();
                    return;
                }
            }
        }catch (Exception e){
            // Parsing, database and request-building failures all end here, printed but not
            // reported to the user.
            e.printStackTrace();
        }
    }
}
