package com.hj.classes.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hj.classes.Models.ContentItem;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Network.ApiService;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;
import com.hj.classes.callbacks.ExamAttemptsAdapter;
import com.hj.classes.storage.AesCipher;
import com.hj.classes.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

// Adapter for module downloads; also shows the theory exam instruction dialog,
// switches the app language and stores theory attempts received from the server.
public class ModuleDownloadAdapter extends RecyclerView.Adapter<DownloadViewHolder> {
    public static ArrayList<HashMap<String, String>> downloadRows = null;
    int mode;
    TextView titleView;
    TextView endDateView;
    ArrayList<HashMap<String, String>> contentItems;
    TextView attemptedView;
    TextView dateView;
    EditText inputField;
    TextView authorView;
    TextView countView;
    String currentName;
    DownloadTask[] examModels;
    int licenseState;
    SharedPreferences.Editor prefsEditor;
    TextView endDateView2;
    JSONArray jsonArray;
    TextView descriptionView;
    SharedPreferences prefs;
    public Locale locale;
    Dialog dialog3;
    ContentItem[] theoryPapers;
    TextView sourceView;
    RatingBar ratingBar;
    TextView extraView;
    int pageCount;
    String html2 = null;
    String contentUrl = null;
    List<DownloadTask> items;
    Activity activity;
    Resources resources;
    String currentUrl = null;

    public void showExamInstructions() {
        try {
            this.dialog3 = new Dialog(this.activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            this.dialog3.setCancelable(false);
            this.dialog3.setContentView(R.layout.theory_exam_instructions);
            this.descriptionView = (TextView) this.dialog3.findViewById(R.id.Exam_Name_);
            this.sourceView = (TextView) this.dialog3.findViewById(R.id.Total_Marks_exam);
            this.authorView = (TextView) this.dialog3.findViewById(R.id.TotalDurationExam);
            this.extraView = (TextView) this.dialog3.findViewById(R.id.startdate_exam);
            this.endDateView = (TextView) this.dialog3.findViewById(R.id.enddateexam);
            this.countView = (TextView) this.dialog3.findViewById(R.id.exam_instructions);
            this.attemptedView = (TextView) this.dialog3.findViewById(R.id.ExamAttemptedno);
            ListView listView = (ListView) this.dialog3.findViewById(R.id.sublist);
            DatabaseHelper databaseHelper = new DatabaseHelper(this.activity);
            long user_id = this.prefs.getLong(ViewAnimator.decode(""), 0);
            long paper_id = this.prefs.getLong(AesCipher.decode(""), 0);
            int courseIndex = this.prefs.getInt(ViewAnimator.decode(""), 0);
            long course_id = this.prefs.getLong(AesCipher.decode(""), 0);
            this.examModels = databaseHelper.getExamDetails(paper_id, user_id, course_id);
            if (this.examModels.length == 0) {
                FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Data_Not_Available), 1, FancyToast.DEFAULT, true).show();
                return;
            }
            String formattedDate = null;
            String formatString = null;
            for (int i = 0; i < this.examModels.length; i++) {
                String examName = this.examModels[i].getTitle();
                String totalMarks = this.examModels[i].getTotalMarks();
                this.html2 = this.examModels[i].getInstructions();
                int totalDuration = this.examModels[i].getDuration();
                int attemptedCount = this.examModels[i].getAttemptedCount();
                formatString = this.examModels[i].getFileName();
                formattedDate = this.examModels[i].getEndDate();
                SimpleDateFormat sdf = new SimpleDateFormat(ViewAnimator.decode(""), Locale.ENGLISH);
                if (formatString != null && !formatString.isEmpty()) {
                    String strStartDate = formatString.replace(AesCipher.decode(""), ViewAnimator.decode(""));
                    Date startDate = sdf.parse(strStartDate);
                    assert startDate != null;
                    // Shift by 5 hours 30 minutes
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(startDate);
                    calendar.add(Calendar.HOUR, 5);
                    calendar.add(Calendar.MINUTE, 30);
                    Date adjustedStart = calendar.getTime();
                    formatString = sdf.format(adjustedStart);
                }
                if (formattedDate != null && !formattedDate.isEmpty()) {
                    String strEndDate = formattedDate.replace(AesCipher.decode(""), ViewAnimator.decode(""));
                    Date endDate = sdf.parse(strEndDate);
                    assert endDate != null;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(endDate);
                    calendar.add(Calendar.HOUR, 5);
                    calendar.add(Calendar.MINUTE, 30);
                    Date adjustedEnd = calendar.getTime();
                    formattedDate = sdf.format(adjustedEnd);
                }
                this.descriptionView.setText(examName);
                this.sourceView.setText(totalMarks);
                this.extraView.setText(formatString);
                this.endDateView.setText(formattedDate);
                this.attemptedView.setText("" + attemptedCount);
                if (Build.VERSION.SDK_INT >= 24) {
                    this.countView.setText(Html.fromHtml(this.html2, 63));
                } else {
                    this.countView.setText(Html.fromHtml(this.html2));
                }
                if (totalDuration != 0) {
                    int hours = totalDuration / 3600;
                    int minutes = (totalDuration % 3600) / 60;
                    int seconds = totalDuration % 60;
                    String durationFormatted = String.format(AesCipher.decode(""), hours, minutes, seconds);
                    this.authorView.setText(durationFormatted);
                } else {
                    this.authorView.setText(ViewAnimator.decode(""));
                }
                this.prefsEditor.putString(AesCipher.decode(""), examName);
                this.prefsEditor.apply();
            }
            this.theoryPapers = databaseHelper.getTheoryAttempts(paper_id, user_id, this.prefs.getLong(ViewAnimator.decode(""), 0), this.prefs.getLong(AesCipher.decode(""), 0));
            if (this.theoryPapers.length == 0) {
                FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Data_Not_Available), 1, FancyToast.DEFAULT, true).show();
                return;
            }
            this.contentItems = new ArrayList<>();
            if (this.contentItems.size() > 0) {
                this.contentItems.clear();
            }
            for (int j = 0; j < theoryPapers.length; j++) {
                HashMap<String, String> map = new HashMap<>();
                map.put(ViewAnimator.decode(""), "" + (j + 1));
                map.put(AesCipher.decode(""), "" + theoryPapers[j].getAttemptId());
                map.put(ViewAnimator.decode(""), "" + theoryPapers[j].getAttemptNumber());
                map.put(AesCipher.decode(""), "" + theoryPapers[j].getObtainedMarks());
                map.put(ViewAnimator.decode(""), theoryPapers[j].getSubmittedOn());
                map.put(AesCipher.decode(""), theoryPapers[j].getRemarks());
                map.put(ViewAnimator.decode(""), "" + theoryPapers[j].getResultStatus());
                map.put(AesCipher.decode(""), "" + theoryPapers[j].getTotalMarks());
                map.put(ViewAnimator.decode(""), "" + theoryPapers[j].getEvaluationStatus());
                map.put(AesCipher.decode(""), formatString);
                map.put(ViewAnimator.decode(""), formattedDate);
                map.put(AesCipher.decode(""), "" + courseIndex);
                map.put(ViewAnimator.decode(""), "" + paper_id);
                map.put(AesCipher.decode(""), "" + course_id);
                map.put(ViewAnimator.decode(""), theoryPapers[j].getAnswerSheetUrl());
                this.contentItems.add(map);
            }
            listView.setAdapter(new ExamAttemptsAdapter(this.activity, this.contentItems));
            listView.setOnItemClickListener(new SpinnerItemSelectListener(this));
            Button DownloadInstructionsButton = (Button) this.dialog3.findViewById(R.id.Instructions_button);
            DownloadInstructionsButton.setOnClickListener(new InstructionsClickListener(this));
            Button OpenFileButton = (Button) this.dialog3.findViewById(R.id.question_paper_file);
            OpenFileButton.setOnClickListener(new OpenFileClickListener2(this));
            Button OpenModelfile = (Button) this.dialog3.findViewById(R.id.model_ans_paper);
            OpenModelfile.setOnClickListener(new OpenUrlClickListener(this));
            Button OpenAnswerFile = (Button) this.dialog3.findViewById(R.id.cancel1_btnc);
            OpenAnswerFile.setOnClickListener(new DismissDialogClickListener4(this));
            this.dialog3.show();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public Context applyLanguage(Context context, String languageCode) {
        prefsEditor.putString(AesCipher.decode(""), languageCode);
        prefsEditor.apply();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return updateLocaleNougat(context, languageCode);
        } else {
            return updateLocaleLegacy(context, languageCode);
        }
    }

    public void processResponse(String serverResponse) {
        try {
            DatabaseHelper databaseHelper = new DatabaseHelper(activity);
            JSONObject rootJson = new JSONObject(serverResponse);
            jsonArray = rootJson.optJSONArray(ViewAnimator.decode(""));
            if (jsonArray == null) {
                showMessage(resources.getString(R.string.Content_Adapter_Theory));
                return;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemObj = jsonArray.getJSONObject(i);
                int level = itemObj.optInt(AesCipher.decode(""));
                long duration = itemObj.optLong(ViewAnimator.decode(""));
                long courseId = itemObj.optLong(AesCipher.decode(""));
                int version = itemObj.optInt(ViewAnimator.decode(""));
                String category = itemObj.optString(AesCipher.decode(""));
                String url = itemObj.optString(ViewAnimator.decode(""));
                int size = itemObj.optInt(AesCipher.decode(""));
                int score = itemObj.optInt(ViewAnimator.decode(""));
                String title = itemObj.optString(AesCipher.decode(""));
                long createdAt = itemObj.optLong(ViewAnimator.decode(""));
                int weight = itemObj.optInt(AesCipher.decode(""));
                String author = itemObj.optString(ViewAnimator.decode(""));
                int rank = itemObj.optInt(AesCipher.decode(""));
                String description = itemObj.optString(ViewAnimator.decode(""));
                String subtitle = itemObj.optString(AesCipher.decode(""));
                String icon = itemObj.optString(ViewAnimator.decode(""));
                int status = itemObj.optInt(AesCipher.decode(""));
                int priority = itemObj.optInt(ViewAnimator.decode(""));
                int flags = itemObj.optInt(AesCipher.decode(""));
                int type = itemObj.optInt(ViewAnimator.decode(""));
                long index = itemObj.optLong(AesCipher.decode(""));
                long timestamp = itemObj.optLong(ViewAnimator.decode(""));
                ContentItem item = new ContentItem();
                item.setLevel(level);
                item.setDuration(duration);
                item.setCourseId(courseId);
                item.setVersion(version);
                item.setCategory(category);
                item.setUrl(url);
                item.setSize(size);
                item.setScore(score);
                item.setTitle(title);
                item.setCreatedAt(createdAt);
                item.setWeight(weight);
                item.setAuthor(author);
                item.setRank(rank);
                item.setDescription(description);
                item.setSubtitle(subtitle);
                item.setIcon(icon);
                item.setStatus(status);
                item.setPriority(priority);
                item.setFlags(flags);
                item.setType(type);
                item.setIndex(0);
                item.setOffset(index);
                item.setTimestamp(timestamp);
                // Insert new records, update existing ones
                int isDataTableAvailable = databaseHelper.countMatches(level, duration);
                if (isDataTableAvailable == 0) {
                    databaseHelper.save(item);
                } else {
                    databaseHelper.updateRecord2(item);
                }
            }
            if (prefs.getInt(AesCipher.decode(""), 0) == 2) {
                this.showExamInstructions();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setLanguage(String sessionId) {
        try {
            Resources resources = activity.getResources();
            locale = new Locale(sessionId);
            prefsEditor.putString(ViewAnimator.decode(""), sessionId);
            prefsEditor.apply();
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void fetchPapers() {
        try {
            long exam_index = prefs.getLong(AesCipher.decode(""), 0);
            long courseId = prefs.getLong(ViewAnimator.decode(""), 0);
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put(AesCipher.decode(""), exam_index);
            jsonObject2.put(ViewAnimator.decode(""), courseId);
            jsonObject.put(AesCipher.decode(""), 100000);
            jsonObject.put(ViewAnimator.decode(""), 2);
            jsonObject.put(AesCipher.decode(""), jsonObject2);
            String cookies = prefs.getString(ViewAnimator.decode(""), null);
            OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder();
            okClientBuilder.connectTimeout(5, TimeUnit.MINUTES);
            okClientBuilder.readTimeout(5, TimeUnit.MINUTES);
            OkHttpClient okHttpClient = okClientBuilder.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
            String tokenValue = AesCipher.decode("") + cookies;

            ApiService apiService = retrofit.create(ApiService.class);
            Call<String> callbackObject = apiService.listExamAttempts(jsonObject.toString(), tokenValue);
            callbackObject.enqueue(new ServiceResponseCallback3(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public Context updateLocaleNougat(Context context, String locale) {
        java.util.Locale myLocale = new java.util.Locale(locale);
        java.util.Locale.setDefault(myLocale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(myLocale);
        config.setLayoutDirection(myLocale);
        return (context.createConfigurationContext(config));
    }

    public Context updateLocaleLegacy(Context context, String locale) {
        java.util.Locale myLocale = new java.util.Locale(locale);
        java.util.Locale.setDefault(myLocale);
        android.content.res.Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = myLocale;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(myLocale);
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context;
    }

    public void showInstructionsDialog(String instructions) {
        try {
            Dialog dialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.theory_exam_instructions_dialog);
            TextView description = (TextView) dialog.findViewById(R.id.exam_instructions);
            if (Build.VERSION.SDK_INT >= 24) {
                description.setText(Html.fromHtml(instructions, 63));
            } else {
                description.setText(Html.fromHtml(instructions));
            }
            Button OpenModel = (Button) dialog.findViewById(R.id.cancel_button);
            OpenModel.setOnClickListener(new DialogDismissListener3(this, dialog));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
