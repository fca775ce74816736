/*
 * Runs one timed multiple-choice paper inside a single activity. onCreate applies the stored
 * language, binds four WebViews that expose this object to page JavaScript, reads the exam mode
 * and button flag, then calls loadExamContent, which loads the question array from DatabaseHelper
 * by ids kept in SharedPreferences, records the attempt, starts the countdowns and renders the
 * first question as HTML. Page scripts report a chosen option through getSomeString, which writes
 * into the parallel arrays questions and items; onPause, onBackPressed and saveProgress persist
 * items through the database, and uploadResults scores them, builds a JSON report and posts it
 * with Retrofit. Both arrays must be filled by loadExamContent before any other method indexes
 * them, and examMode decides which builder fills questionText before it is shown.
 */
package com.app.classes.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hj.classes.Models.ResumeContent;
import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.WindowManager;
import com.github.ybq.android.spinkit.style.Circle;
import com.hj.classes.Models.Account;
import com.hj.classes.Models.ChapterInfo;
import com.hj.classes.Models.ProfileRecord;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;
import java.util.concurrent.TimeUnit;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.hj.classes.TheoryPapers.PDFCreater.SeparatorText;
import com.hj.classes.TheoryPapers.PDFCreater.uiUtil;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import com.hj.classes.Models.SettingsRecord;
import com.hj.classes.Models.TrackTags;
import com.hj.classes.Network.ApiService;
import okhttp3.OkHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import android.webkit.JavascriptInterface;
import com.hj.classes.TheoryPapers.PDFCreater.StringCipher;

public class renderTest extends AppCompatActivity {

    /**
     * Constant compared with the timer strings in onResume and startSectionTimer, and handed to
     * the decode helpers in setAppLocale, saveAndApplyLocale and populateList.
     */
    private static final String EMPTY = "";

    /**
     * Passed to SeparatorText.separatorA and ResumeContent.separatorB by buildText for every
     * separator it places between question parts.
     */
    public static final String EMPTY2 = "";

    Button actionButton2;

    /**
     * Resources taken from the locale context built in onCreate, so toast texts follow the stored
     * language rather than the device default.
     */
    Resources resources;

    /**
     * Pane that shows questionText, the joined question parts, after whichever builder examMode
     * selects has run.
     */
    WebView explanationWebView;

    /**
     * Bound to the save_section view in onCreate; its clicks are handled by SaveSectionListener,
     * which receives this activity.
     */
    Button reviewButton;

    /**
     * Indeterminate bar whose drawable onCreate replaces with a SpinKit Circle animation.
     */
    ProgressBar progressBar;

    TextView statusText;

    public boolean timerEnabled;

    /**
     * Created and shown by uploadResults and dismissed by checkSessionState once the server result
     * is checked; checkSessionState expects it to be set already.
     */
    ProgressDialog progressDialog;

    /**
     * Context carrying the chosen locale, as returned by saveAndApplyLocale; resources and
     * appResources are taken from it.
     */
    Context appContext;

    /**
     * Simple message dialog rebuilt by showMessageDialog on each call.
     */
    Dialog dialog;

    public ProgressDialog waitDialog;

    /**
     * Holds the end-exam or end-section confirmation; checkNetworkAndResume and saveProgress
     * dismiss it first if it is still showing.
     */
    Dialog confirmDialog;

    public String selectedOption;

    /**
     * One answer record per question, same length and order as questions; getSomeString fills
     * choice, option and duration at globalIndex, and every save path treats a choice above zero
     * as answered.
     */
    public com.hj.classes.Models.ProfileRecord[] items;

    ArrayList<HashMap<String, String>> questionList;

    /**
     * Preferences file holding ids, language, timers and scores; read throughout, written only
     * through editor.
     */
    SharedPreferences preferences;

    com.hj.classes.Models.ChapterInfo[] chapterRecords;

    CountDownTimer examTimer2;

    /**
     * Grid inside the question-list dialog; populateList sets its adapter, so showQuestionDialog
     * must find it before calling populateList.
     */
    GridView questionGrid;

    /**
     * Crashlytics instance tagged in onCreate with the user id and custom keys for this session,
     * so crashes from this screen carry them.
     */
    FirebaseCrashlytics crashReporter;

    int currentPage;

    /**
     * Panel around questionView, shown and hidden together with it depending on whether the
     * question has extra content.
     */
    View contentPanel;

    long totalSeconds;

    int questionCount;

    public Locale currentLocale;

    public int TotalCount;

    /**
     * Shows the question's extra HTML, taken from the brand field in loadExamContent and the
     * extra-content field in renderQuestion2, only when that field is non-empty.
     */
    WebView questionView;

    public ProgressDialog submitDialog;

    public com.hj.classes.Models.SettingsRecord[] settingsRecords;

    public com.hj.classes.Models.ExamRecord[] examRecords;

    public ProgressDialog saveDialog;

    /**
     * Previous-question button; hidden on the live and plain routes of loadExamContent and
     * whenever the correctCount preference equals 2.
     */
    Button actionButton;

    com.hj.classes.Models.ProfileRecord[] pendingAnswers;

    String examTitle;

    long elapsedSeconds;

    public com.hj.classes.Models.SettingsRecord[] entries;

    public ProgressDialog progressDialog2;

    /**
     * Top WebView showing the question header, built from startTime and the question's region or
     * content field.
     */
    WebView headerView;

    Dialog resultView;

    View rootView;

    /**
     * Section rows for the current id pair; a non-empty array switches loadExamContent, onResume,
     * onBackPressed, onPause and saveProgress to their section-aware branches.
     */
    public com.hj.classes.Models.Slot[] sections;

    /**
     * Stored language code, falling back to an empty code when the preference is missing.
     */
    public String currentAnswer;

    /**
     * Answer records read back by uploadResults and turned into the answers JSON array.
     */
    com.hj.classes.Models.ProfileRecord[] answerRecords;

    /**
     * Questions of the running paper; entry 0 also supplies getBufferSize, the value every
     * database call in this activity uses as a key for the paper.
     */
    public com.hj.classes.Models.OrderDetails[] questions;

    int attemptCount;

    ArrayList<HashMap<String, String>> answerList;

    /**
     * Bound to save_exam and handled by RenderTestClickListener2.
     */
    Button nextButton;

    /**
     * Bound to go_to_btn; hidden together with the previous button when correctCount is 2.
     */
    Button finishButton;

    Dialog progressView;

    /**
     * Value read from the database in loadExamContent and written into the header HTML of every
     * rendered question.
     */
    long startTime;

    /**
     * Third WebView, set up like the others with JavaScript on and this object exposed to its
     * scripts.
     */
    WebView answerWebView;

    /**
     * Bound to the next view and handled by QuestionNextListener.
     */
    Button nextButton2;

    /**
     * Editor on the same preferences file as preferences; every write here ends with apply, which
     * stores changes asynchronously.
     */
    SharedPreferences.Editor editor;

    /**
     * Helper created in onCreate; onResume, saveProgress and uploadResults create extra helpers of
     * their own as well.
     */
    com.hj.classes.database.DatabaseHelper database;

    /**
     * Last option number passed to getSomeString, from 1 to 5.
     */
    public int userAnswer;

    LinearLayout contentLayout;

    public com.hj.classes.Models.Slot[] choiceArray;

    float progressValue = 0.0F;

    /**
     * Value placed into the answered-count text that saveProgress and uploadResults store in
     * preferences.
     */
    int answeredCount = 0;

    boolean reviewMode = false;

    /**
     * This activity itself, used to construct the extra DatabaseHelper instances in saveProgress
     * and uploadResults.
     */
    public Context context = this;

    /**
     * Zero-based position of the shown question for buildQuestionText, renderQuestion and
     * buildText; buildQuestionHtml and renderCurrentQuestion read the entry at questionIndex - 1
     * instead.
     */
    public int questionIndex = 0;

    /**
     * Index getSomeString writes the chosen option to; renderQuestion2 moves it together with
     * questionIndex so answers land on the question now shown.
     */
    public int globalIndex = 0;

    /**
     * Output of whichever builder examMode selects; loadExamContent and renderQuestion2 wrap it
     * into the explanation WebView.
     */
    String questionText = null;

    /**
     * Shared count of answered items; the loops in onPause, saveProgress and uploadResults add to
     * it, and each of them stores answers only while it is above zero.
     */
    int answeredCount2 = 0;

    Intent launchIntent = null;

    int errorCount = 0;

    int wrongCount = 0;

    int markedCount = 0;

    int unansweredCount = 0;

    int currentSection = 0;

    int sectionIndex = 0;

    int pageIndex = 0;

    // Loads the questions of the selected exam, records the attempt and renders the first question.
    public  void loadExamContent() {
        // Reads the two paper ids, then takes one of three routes: the live route when a stored
        // flag is set, a section route that also reads the stored section index, or the plain
        // route when no sections exist. Each route loads questions, writes attempt rows keyed by
        // questions[0].getBufferSize(), starts timers, builds questionText for the first question
        // and fills items. Any exception, such as a non-numeric status string, is caught at the
        // end and leaves the screen partly loaded.
        try {
            // Both ids default to 0 when their keys are missing; the same pair is passed to every
            // database call that follows.
            long getCategoryId = preferences.getLong(CollageBuilder.decodeString(""), 0L);
            long getTopicId = preferences.getLong(ResumeContent.decodeString(""), 0L);


            // The length of this array, not its contents, decides between the live and section
            // routes and the plain route further down.
            sections = database.loadSections(getCategoryId, getTopicId);

            if (sections.length != 0) {

                Date dateObject = new Date();

                // Locale.ENGLISH keeps digits and month names in the stored date independent of
                // the language applied in onCreate.
                SimpleDateFormat dateFormatter = new SimpleDateFormat(CollageBuilder.decodeString(""),Locale.ENGLISH);

                final String currentDate = dateFormatter.format(dateObject);

                // This stored flag selects the live route, which loads questions through
                // loadLiveQuestions and ignores the section index.
                if(preferences.getBoolean(ResumeContent.decodeString(""), false)){

                    // The previous button is removed on this route, so navigation starts forward
                    // only.
                    actionButton.setVisibility(android.view.View.GONE);

                    startTime = database.loadLiveStartTime(getCategoryId, getTopicId);

                    // The third argument is fixed at 0 here, whereas the section routes pass the
                    // stored section index.
                    questions = database.loadLiveQuestions(getCategoryId, getTopicId, 0);

                    // Returning here, before anything reads questions[0], also skips the
                    // saveAccount step that follows all routes.
                    if (questions.length == 0) {
                        FancyToast.makeText(getApplicationContext(), resources.getString(com.hj.classes.R.string.particulartestActivity_Coming_Soon), 1, FancyToast.DEFAULT, true).show();
                        return;
                    }

                    // Marks the attempt as live for today's date; the first question's buffer size
                    // identifies the paper in this row, as in every other record written by this
                    // activity.
                    com.hj.classes.Models.ChapterInfo chapterInfo = new com.hj.classes.Models.ChapterInfo();
                    chapterInfo.setCategoryId((int)getCategoryId);
                    chapterInfo.setTopicId(getTopicId);
                    chapterInfo.setDate(currentDate);
                    chapterInfo.setBufferSize(questions[0].getBufferSize());
                    database.updateLiveStatus(chapterInfo);

                    // A zero result means no stored value yet: the status is then loaded, kept in
                    // preferences and copied into a settings row; otherwise the stored number
                    // itself goes to preferences. refreshTimer runs in both cases.
                    int getStatus = database.getIntColumn(getCategoryId, getTopicId, questions[0].getBufferSize());


                    if(getStatus == 0){

                        String status = database.loadStatus(getCategoryId, getTopicId);

                        // The status string is stored exactly as loaded, while scoreValue below
                        // keeps only its truncated number.
                        editor.putString(CollageBuilder.decodeString(""), status);
                        editor.apply();
                        // The status goes through float and then a long cast, so 90.5 becomes 90;
                        // a non-numeric string throws and the outer catch stops the whole load.
                        scoreValue = (long) Float.valueOf(status).floatValue();


                        // Score preference read as long and narrowed to int for the settings row.
                        long getScore = preferences.getLong(ResumeContent.decodeString(""), 0L);

                        com.hj.classes.Models.SettingsRecord settingsRecord = new com.hj.classes.Models.SettingsRecord();
                        // The row gets the truncated status and the preference score, tied to the
                        // paper by the first question's buffer size.
                        settingsRecord.setStatus((int) Float.valueOf(status).floatValue());
                        settingsRecord.setCategoryId(getCategoryId);
                        settingsRecord.setTopicId(getTopicId);
                        settingsRecord.setScore((int) getScore);
                        settingsRecord.setBufferSize(questions[0].getBufferSize());
                        database.saveSettingsRecord(settingsRecord);

                        // refreshTimer repeats the getIntColumn lookup with ids from preferences
                        // and starts examTimer from its result.
                        refreshTimer();
                    }else{

                        editor.putString(CollageBuilder.decodeString(""), String.valueOf(getStatus));
                        editor.apply();

                        refreshTimer();
                    }


                    if (questions.length > 0) {

                        // Sized like questions so that items[i] always answers questions[i], the
                        // pairing getSomeString and the save paths rely on.
                        items = new com.hj.classes.Models.ProfileRecord[questions.length];

                        // examMode 0 and 2 use buildQuestionText, 1 uses renderQuestion and 3 uses
                        // buildText; any other value leaves questionText as it was, which on the
                        // first load is still null.
                        if (examMode == 0) {
                            buildQuestionText();

                        }
                        if (examMode == 1) {
                            renderQuestion();
                        }
                        if (examMode == 2) {
                            buildQuestionText();

                        }
                        if (examMode == 3) {
                            buildText();
                        }


                        // Only a non-null, non-empty brand field shows the extra WebView;
                        // otherwise it and its panel are removed from the layout.
                        if (questions[0].getBrand() != null && !questions[0].getBrand().isEmpty()) {

                            // View and panel are switched together so they never disagree about
                            // visibility.
                            questionView.setVisibility(android.view.View.VISIBLE);
                            contentPanel.setVisibility(android.view.View.VISIBLE);


                            String content1 = ResumeContent.decodeString("");

                            String imgTags = "";

                            // The brand text is placed between two fixed markup pieces from the
                            // helper classes before loading.
                            imgTags += CollageBuilder.decodeString("")+questions[0].getBrand().toString()+ResumeContent.decodeString("");

                            String content2 = CollageBuilder.decodeString("");


                            // The markup is loaded from a string with a base URL and a null
                            // history URL, so the page itself needs no network fetch.
                            questionView.loadDataWithBaseURL(ResumeContent.decodeString(""), content1+imgTags+content2, CollageBuilder.decodeString(""), "", null);

                        }else{

                            // GONE rather than INVISIBLE, so the space collapses when the question
                            // has no extra content.
                            contentPanel.setVisibility(android.view.View.GONE);
                            questionView.setVisibility(android.view.View.GONE);
                        }


                        String content1 = ResumeContent.decodeString("");

                        // Header markup combines startTime with the first question's region field.
                        String questionHtml = CollageBuilder.decodeString("")+startTime+ResumeContent.decodeString("")+questions[0].getRegion()+CollageBuilder.decodeString("");

                        String content2 = ResumeContent.decodeString("");

                        headerView.loadDataWithBaseURL(CollageBuilder.decodeString(""), content1+questionHtml+content2, ResumeContent.decodeString(""), "", null);

                        String content4 = CollageBuilder.decodeString("");

                        // questionText must already be built by the mode dispatch above, otherwise
                        // this wraps stale or null text.
                        String answerHtml = ResumeContent.decodeString("")+questionText+CollageBuilder.decodeString("");

                        String content5 = ResumeContent.decodeString("");

                        explanationWebView.loadDataWithBaseURL(CollageBuilder.decodeString(""), content4+answerHtml+content5,  ResumeContent.decodeString(""),"", null);




                        // Every item starts with status 0 and elapsed time 0 and copies the
                        // question number, rotation and alias from the matching question; the
                        // choice is left for getSomeString to set.
                        for (int i = 0; i < questions.length; i++) {
                            com.hj.classes.Models.ProfileRecord profileRecord = new com.hj.classes.Models.ProfileRecord();
                            profileRecord.setStatus(String.valueOf(0));
                            profileRecord.setMaxLines(questions[i].getMaxLines());
                            profileRecord.setElapsedTime(0);
                            profileRecord.setRotation(questions[i].getRotation());
                            profileRecord.setAlias(questions[i].getAlias());
                            items[i] = profileRecord;
                        }

                    } else {

                        FancyToast.makeText(getApplicationContext(), resources.getString(com.hj.classes.R.string.particulartestActivity_Coming_Soon), 1, FancyToast.DEFAULT, true).show();

                    }


                }
                else{

                    // Stored section index, used as the third key for the section queries on this
                    // route.
                    int currentCategory = preferences.getInt(CollageBuilder.decodeString(""), 0);

                    // A non-zero result selects the route that also records the owner id and
                    // starts the section countdown; zero takes the route without those two steps.
                    if( database.queryIntColumn(getCategoryId, getTopicId, currentCategory) != 0){

                        startTime = database.queryLongForCount(getCategoryId, getTopicId, currentCategory);



                        // Questions for this section; an empty result closes the activity instead
                        // of showing an empty paper.
                        questions = database.loadProgressRecords(getCategoryId, getTopicId, currentCategory);

                        if (questions.length == 0) {
                            FancyToast.makeText(getApplicationContext(), resources.getString(com.hj.classes.R.string.particulartestActivity_Exam_Has_No_Questions), 1, FancyToast.DEFAULT, true).show();
                            // Both status views are hidden before finish so nothing stale is drawn
                            // while the activity closes.
                            emptyMessage.setVisibility(android.view.View.GONE);
                            statusText.setVisibility(android.view.View.GONE);
                            finish();
                            return;
                        }


                        com.hj.classes.Models.ChapterInfo chapterInfo = new com.hj.classes.Models.ChapterInfo();
                        chapterInfo.setCategoryId((int)getCategoryId);
                        chapterInfo.setTopicId(getTopicId);
                        chapterInfo.setDate(currentDate);
                        chapterInfo.setBufferSize(questions[0].getBufferSize());
                        database.updateLiveStatus(chapterInfo);

                        // The owner id is kept both in preferences and, parsed via float, in
                        // courseId; e.g. 12.0 becomes 12, which later onBackPressed and onPause
                        // calls then use as their key.
                        String ownerId = database.loadOwnerId(getCategoryId, getTopicId, currentCategory);

                        editor.putString(ResumeContent.decodeString(""), ownerId);
                        editor.apply();
                        courseId = (long) Float.parseFloat(ownerId);



                        // The progress row carries owner id, section index and both ids, and is
                        // written before the section countdown starts.
                        com.hj.classes.Models.ChapterInfo progressRecord = new com.hj.classes.Models.ChapterInfo();
                        progressRecord.setOwnerId(ownerId);
                        progressRecord.setCategory(currentCategory);
                        progressRecord.setTopicId(getTopicId);
                        progressRecord.setCategoryId((int)getCategoryId);
                        progressRecord.setBufferSize(questions[0].getBufferSize());
                        database.updateValue(progressRecord);
                        // startSectionTimer reads the remaining section time from preferences and
                        // runs countDownTimer alongside the paper-wide examTimer.
                        startSectionTimer();



                        // Same zero-or-stored status handling as the live route, now applied to
                        // the section paper.
                        int getStatus = database.getIntColumn(getCategoryId, getTopicId, questions[0].getBufferSize());


                        if(getStatus == 0){

                            String status = database.loadStatus(getCategoryId, getTopicId);

                            editor.putString(CollageBuilder.decodeString(""), status);
                            editor.apply();
                            // Float.parseFloat here and Float.valueOf elsewhere both truncate
                            // through the long cast, e.g. 45.9 gives 45.
                            scoreValue = (long) Float.parseFloat(status);


                            long getScore = preferences.getLong(ResumeContent.decodeString(""), 0L);

                            com.hj.classes.Models.SettingsRecord settingsRecord = new com.hj.classes.Models.SettingsRecord();
                            settingsRecord.setStatus((int) Float.valueOf(status).floatValue());
                            settingsRecord.setCategoryId(getCategoryId);
                            settingsRecord.setTopicId(getTopicId);
                            settingsRecord.setScore((int) getScore);
                            settingsRecord.setBufferSize(questions[0].getBufferSize());
                            database.saveSettingsRecord(settingsRecord);

                            refreshTimer();
                        }else{

                            editor.putString(CollageBuilder.decodeString(""), String.valueOf(getStatus));
                            editor.apply();

                            refreshTimer();
                        }


                        if (questions.length > 0) {

                            // Rebuilt on every load, so answers held in an earlier items array are
                            // not carried over.
                            items = new com.hj.classes.Models.ProfileRecord[questions.length];

                            // Same mode dispatch as the live route; the chosen builder reads
                            // questions at questionIndex.
                            if (examMode == 0) {
                                buildQuestionText();

                            }
                            if (examMode == 1) {
                                renderQuestion();
                            }
                            if (examMode == 2) {
                                buildQuestionText();

                            }
                            if (examMode == 3) {
                                buildText();
                            }


                            // Extra-content handling matches the live route.
                            if (questions[0].getBrand() != null && !questions[0].getBrand().isEmpty()) {

                                questionView.setVisibility(android.view.View.VISIBLE);
                                contentPanel.setVisibility(android.view.View.VISIBLE);


                                String content1 = ResumeContent.decodeString("");

                                String imgTags = "";

                                imgTags += CollageBuilder.decodeString("")+questions[0].getBrand().toString()+ResumeContent.decodeString("");

                                String content2 = CollageBuilder.decodeString("");


                                questionView.loadDataWithBaseURL(ResumeContent.decodeString(""), content1+imgTags+content2, CollageBuilder.decodeString(""), "", null);

                            }else{

                                contentPanel.setVisibility(android.view.View.GONE);
                                questionView.setVisibility(android.view.View.GONE);
                            }


                            String content1 = ResumeContent.decodeString("");

                            // Header again uses startTime and the first question's region.
                            String questionHtml = CollageBuilder.decodeString("")+startTime+ResumeContent.decodeString("")+questions[0].getRegion()+CollageBuilder.decodeString("");

                            String content2 = ResumeContent.decodeString("");

                            headerView.loadDataWithBaseURL(CollageBuilder.decodeString(""), content1+questionHtml+content2, ResumeContent.decodeString(""), "", null);

                            String content4 = CollageBuilder.decodeString("");

                            String answerHtml = ResumeContent.decodeString("")+questionText+CollageBuilder.decodeString("");

                            String content5 = ResumeContent.decodeString("");

                            explanationWebView.loadDataWithBaseURL(CollageBuilder.decodeString(""), content4+answerHtml+content5,  ResumeContent.decodeString(""),"", null);




                            // Same item initialisation as the live route.
                            for (int i = 0; i < questions.length; i++) {
                                com.hj.classes.Models.ProfileRecord profileRecord = new com.hj.classes.Models.ProfileRecord();
                                profileRecord.setStatus(String.valueOf(0));
                                profileRecord.setMaxLines(questions[i].getMaxLines());
                                profileRecord.setElapsedTime(0);
                                profileRecord.setRotation(questions[i].getRotation());
                                profileRecord.setAlias(questions[i].getAlias());
                                items[i] = profileRecord;
                            }

                        } else {

                            // Closes the activity the same way as the empty-result check above.
                            FancyToast.makeText(getApplicationContext(), resources.getString(com.hj.classes.R.string.particulartestActivity_Exam_Has_No_Questions), 1, FancyToast.DEFAULT, true).show();
                            emptyMessage.setVisibility(android.view.View.GONE);
                            statusText.setVisibility(android.view.View.GONE);
                            finish();

                        }
                    }
                    else{

                        // Route for a section whose status query returned zero: no owner id and no
                        // section countdown, otherwise the same steps as the route above.
                        startTime = database.queryLongForCount(getCategoryId, getTopicId, currentCategory);

                        questions = database.loadProgressRecords(getCategoryId, getTopicId, currentCategory);

                        if (questions.length == 0) {
                            FancyToast.makeText(getApplicationContext(), resources.getString(com.hj.classes.R.string.particulartestActivity_Exam_Has_No_Questions), 1, FancyToast.DEFAULT, true).show();
                            emptyMessage.setVisibility(android.view.View.GONE);
                            statusText.setVisibility(android.view.View.GONE);
                            finish();
                            return;
                        }

                        // The live status row is written on this route as well.
                        com.hj.classes.Models.ChapterInfo chapterInfo = new com.hj.classes.Models.ChapterInfo();
                        chapterInfo.setCategoryId((int)getCategoryId);
                        chapterInfo.setTopicId(getTopicId);
                        chapterInfo.setDate(currentDate);
                        chapterInfo.setBufferSize(questions[0].getBufferSize());
                        database.updateLiveStatus(chapterInfo);

                        // Status handling mirrors the other routes.
                        int getStatus = database.getIntColumn(getCategoryId, getTopicId, questions[0].getBufferSize());


                        if(getStatus == 0){

                            String status = database.loadStatus(getCategoryId, getTopicId);

                            editor.putString(CollageBuilder.decodeString(""), status);
                            editor.apply();
                            scoreValue = (long) Float.valueOf(status).floatValue();


                            long getScore = preferences.getLong(ResumeContent.decodeString(""), 0L);

                            com.hj.classes.Models.SettingsRecord settingsRecord = new com.hj.classes.Models.SettingsRecord();
                            settingsRecord.setStatus((int) Float.valueOf(status).floatValue());
                            settingsRecord.setCategoryId(getCategoryId);
                            settingsRecord.setTopicId(getTopicId);
                            settingsRecord.setScore((int) getScore);
                            settingsRecord.setBufferSize(questions[0].getBufferSize());
                            database.saveSettingsRecord(settingsRecord);

                            refreshTimer();
                        }else{

                            editor.putString(CollageBuilder.decodeString(""), String.valueOf(getStatus));
                            editor.apply();

                            refreshTimer();
                        }


                        if (questions.length > 0) {

                            // items sized to match questions.
                            items = new com.hj.classes.Models.ProfileRecord[questions.length];

                            if (examMode == 0) {
                                buildQuestionText();

                            }
                            if (examMode == 1) {
                                renderQuestion();
                            }
                            if (examMode == 2) {
                                buildQuestionText();

                            }
                            if (examMode == 3) {
                                buildText();
                            }


                            // Extra content is shown only when present.
                            if (questions[0].getBrand() != null && !questions[0].getBrand().isEmpty()) {

                                questionView.setVisibility(android.view.View.VISIBLE);
                                contentPanel.setVisibility(android.view.View.VISIBLE);


                                String content1 = ResumeContent.decodeString("");

                                String imgTags = "";

                                imgTags += CollageBuilder.decodeString("")+questions[0].getBrand().toString()+ResumeContent.decodeString("");

                                String content2 = CollageBuilder.decodeString("");


                                questionView.loadDataWithBaseURL(ResumeContent.decodeString(""), content1+imgTags+content2, CollageBuilder.decodeString(""), "", null);

                            }else{

                                contentPanel.setVisibility(android.view.View.GONE);
                                questionView.setVisibility(android.view.View.GONE);
                            }


                            String content1 = ResumeContent.decodeString("");

                            // Header markup for the first question.
                            String questionHtml = CollageBuilder.decodeString("")+startTime+ResumeContent.decodeString("")+questions[0].getRegion()+CollageBuilder.decodeString("");

                            String content2 = ResumeContent.decodeString("");

                            headerView.loadDataWithBaseURL(CollageBuilder.decodeString(""), content1+questionHtml+content2, ResumeContent.decodeString(""), "", null);

                            String content4 = CollageBuilder.decodeString("");

                            String answerHtml = ResumeContent.decodeString("")+questionText+CollageBuilder.decodeString("");

                            String content5 = ResumeContent.decodeString("");

                            explanationWebView.loadDataWithBaseURL(CollageBuilder.decodeString(""), content4+answerHtml+content5,  ResumeContent.decodeString(""),"", null);




                            // Item initialisation for this route.
                            for (int i = 0; i < questions.length; i++) {
                                com.hj.classes.Models.ProfileRecord profileRecord = new com.hj.classes.Models.ProfileRecord();
                                profileRecord.setStatus(String.valueOf(0));
                                profileRecord.setMaxLines(questions[i].getMaxLines());
                                profileRecord.setElapsedTime(0);
                                profileRecord.setRotation(questions[i].getRotation());
                                profileRecord.setAlias(questions[i].getAlias());
                                items[i] = profileRecord;
                            }

                        } else {

                            FancyToast.makeText(getApplicationContext(), resources.getString(com.hj.classes.R.string.particulartestActivity_Exam_Has_No_Questions), 1, FancyToast.DEFAULT, true).show();
                            emptyMessage.setVisibility(android.view.View.GONE);
                            statusText.setVisibility(android.view.View.GONE);
                            finish();

                        }

                    }
                }

                // Reached after the live route or either section route; the account row stores
                // today's date together with the paper's buffer size.
                com.hj.classes.Models.Account account = new com.hj.classes.Models.Account();
                account.setCategoryId((int)getCategoryId);
                account.setTopicId( getTopicId);
                account.setDate(currentDate);
                account.setBufferSize(questions[0].getBufferSize());
                database.saveAccount(account);

            } else {
                // Plain route: with no sections the previous button is hidden and all questions
                // are loaded at once.
                actionButton.setVisibility(android.view.View.GONE);
                startTime = database.loadStartTime(getCategoryId, getTopicId);

                questions = database.loadAllQuestions(getCategoryId, getTopicId);

                // An empty paper shows a coming-soon toast and returns without saving an account
                // row.
                if (questions.length == 0) {
                    FancyToast.makeText(getApplicationContext(), resources.getString(com.hj.classes.R.string.particulartestActivity_Coming_Soon), 1, FancyToast.DEFAULT, true).show();
                    return;
                }


                Date dateObject2 = new Date();

                // A separate formatter for this route, again pinned to Locale.ENGLISH.
                SimpleDateFormat dateFormatter2 = new SimpleDateFormat(CollageBuilder.decodeString(""),Locale.ENGLISH);

                String currentDate2 = dateFormatter2.format(dateObject2);


                // Unlike the other routes, the account row is saved before the status and timer
                // steps.
                com.hj.classes.Models.Account account = new  com.hj.classes.Models.Account();
                account.setCategoryId((int) getCategoryId);
                account.setTopicId(getTopicId);
                account.setDate(currentDate2);
                account.setBufferSize(questions[0].getBufferSize());
                database.saveAccount(account);

                // The status is always loaded on this route, with no getIntColumn check first.
                String status = database.loadStatus(getCategoryId, getTopicId);

                editor.putString(ResumeContent.decodeString(""), status);
                editor.apply();
                // Truncated like the other routes; a non-numeric status throws and aborts the rest
                // of the load.
                scoreValue = (long) Float.parseFloat(status);



               // The score key on this route comes from CollageBuilder, where the other routes use
               // ResumeContent.
               long getScore = preferences.getLong(CollageBuilder.decodeString(""), 0L);

                com.hj.classes.Models.SettingsRecord settingsRecord = new com.hj.classes.Models.SettingsRecord();
                settingsRecord.setStatus((int) Float.valueOf(status).floatValue());
                settingsRecord.setCategoryId(getCategoryId);
                settingsRecord.setTopicId(getTopicId);
                settingsRecord.setScore((int) getScore);
                settingsRecord.setBufferSize(questions[0].getBufferSize());
                database.saveSettingsRecord(settingsRecord);
                // Starts examTimer from the stored or queried duration.
                refreshTimer();


                 if (questions.length > 0) {
                     // items sized to questions, followed by the same mode dispatch as the other
                     // routes.
                     items = new com.hj.classes.Models.ProfileRecord[questions.length];
                     if (examMode == 0) {
                         buildQuestionText();

                     }
                     if (examMode == 1) {
                         renderQuestion();
                     }
                     if (examMode == 2) {
                         buildQuestionText();

                     }
                     if (examMode == 3) {
                         buildText();
                     }

                     // Extra content handling as above.
                     if (questions[0].getBrand() != null && !questions[0].getBrand().isEmpty()) {

                         questionView.setVisibility(android.view.View.VISIBLE);
                         contentPanel.setVisibility(android.view.View.VISIBLE);


                         String content1 = ResumeContent.decodeString("");

                         String imgTags = "";

                         imgTags += CollageBuilder.decodeString("")+questions[0].getBrand().toString()+ResumeContent.decodeString("");

                         String content2 = CollageBuilder.decodeString("");


                         questionView.loadDataWithBaseURL(ResumeContent.decodeString(""), content1+imgTags+content2, CollageBuilder.decodeString(""), "", null);

                     }else{

                         contentPanel.setVisibility(android.view.View.GONE);
                         questionView.setVisibility(android.view.View.GONE);
                     }

                     String content1 = ResumeContent.decodeString("");

                     // Header markup for the first question.
                     String questionHtml = CollageBuilder.decodeString("")+startTime+ResumeContent.decodeString("")+questions[0].getRegion()+CollageBuilder.decodeString("");

                     String content2 = ResumeContent.decodeString("");

                     headerView.loadDataWithBaseURL(CollageBuilder.decodeString(""), content1+questionHtml+content2, ResumeContent.decodeString(""), "", null);

                     String content4 = CollageBuilder.decodeString("");

                     String answerHtml = ResumeContent.decodeString("")+questionText+CollageBuilder.decodeString("");

                     String content5 = ResumeContent.decodeString("");

                     explanationWebView.loadDataWithBaseURL(CollageBuilder.decodeString(""), content4+answerHtml+content5,  ResumeContent.decodeString(""),"", null);




                     // Item initialisation for the plain route.
                     for (int i = 0; i < questions.length; i++) {
                         com.hj.classes.Models.ProfileRecord profileRecord = new  com.hj.classes.Models.ProfileRecord();
                         profileRecord.setStatus(String.valueOf(0));
                         profileRecord.setMaxLines(questions[i].getMaxLines());
                         profileRecord.setElapsedTime(0);
                         profileRecord.setRotation(questions[i].getRotation());
                         profileRecord.setAlias(questions[i].getAlias());
                         items[i] = profileRecord;
                     }
                 } else {

                     FancyToast.makeText(getApplicationContext(), resources.getString(com.hj.classes.R.string.particulartestActivity_Coming_Soon), 1, FancyToast.DEFAULT, true).show();

                 }
            }

        }catch (Exception exception){
            // Errors are only printed; questions and items may be left null or partly filled for
            // the methods that run afterwards.
            exception.printStackTrace();
        }



    }


    /**
     * Window flags are added before super.onCreate and setContentView. The language is applied
     * before the layout is inflated, ids and flags are read, views and WebViews are bound, then
     * loadExamContent runs and the button listeners are attached last; the listeners are attached
     * even when loading returned early.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // keep the screen on and disable screenshot taking
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            super.onCreate(savedInstanceState);

            //get editor
            editor = getSharedPreferences("", MODE_PRIVATE).edit();

            //get current language
            preferences = getSharedPreferences("", MODE_PRIVATE);
            // Language code stored under a key from CollageBuilder.decodeKey; null means no
            // language has been chosen yet.
            currentAnswer = preferences.getString(CollageBuilder.decodeKey(""), null);

            // With no stored code an empty one is used and applied here, and setAppLocale then
            // runs once more below with the same value.
            if (currentAnswer == null) {
                currentAnswer = "";

                setAppLocale("");
            }

            setAppLocale(currentAnswer);
            // saveAndApplyLocale also stores the code and returns a context whose resources use
            // it; toast and dialog texts come from that context.
            appContext = saveAndApplyLocale(this, currentAnswer);
            resources = appContext.getResources();
            // appResources is the same object, read by the dialog methods for their messages.
            appResources = resources;
            setContentView(R.layout.rendertest);

            Date currentDate = new Date();

            // Date for the crash report, formatted in English whatever the app language.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat(ResumeContent.decodeValue(""), Locale.ENGLISH);

            String dateString = dateFormat.format(currentDate);

            String userEmail = preferences.getString(CollageBuilder.decodeKey(""), null);
            String fullName = preferences.getString(ResumeContent.decodeValue(""), null);

            //get user id
            userId = preferences.getLong(CollageBuilder.decodeKey(""), 0);
            // Crashlytics takes the user id as a string.
            String userIdStr = String.valueOf(userId);

            //associate the user id with this report
            crashReporter = FirebaseCrashlytics.getInstance();
            crashReporter.setUserId(userIdStr);

            assert userEmail != null;
            // Email and full name become custom keys on crash reports from this session.
            crashReporter.setCustomKey(ResumeContent.decodeValue(""), userEmail);
            assert fullName != null;
            crashReporter.setCustomKey(CollageBuilder.decodeKey(""), fullName);
            // A constant flag attached to every report from this screen.
            crashReporter.setCustomKey("", true);

            crashReporter.setCustomKey(ResumeContent.decodeValue(""), dateString);

            // timerText is made visible by refreshTimer; the section label is made visible by
            // startSectionTimer.
            emptyMessage = findViewById(R.id.timerText);
            sectionTimerText = findViewById(R.id.timerTextsectionq1q);
            progressBar = findViewById(R.id.progressBar);
            // A SpinKit Circle animates the indeterminate bar.
            Circle doubleBounce1 = new Circle();
            progressBar.setIndeterminateDrawable(doubleBounce1);

            database = new DatabaseHelper(this);
            contentPanel = findViewById(R.id.kq);

            // Buttons are bound by id; their click handlers are separate listener classes that
            // receive this activity.
            actionButton = findViewById(R.id.back);//previous btn
            nextButton = findViewById(R.id.save_exam);
            reviewButton = findViewById(R.id.save_section);
            finishButton = findViewById(R.id.go_to_btn);
            nextButton2 = findViewById(R.id.next);//question next btn
            headerView = findViewById(R.id.webView1);
            // Each of the four WebViews runs JavaScript and gets this activity as a bridge, so
            // page scripts can call getSomeString, the only method here marked
            // @JavascriptInterface.
            headerView.getSettings().setJavaScriptEnabled(true);
            headerView.addJavascriptInterface(this, CollageBuilder.decodeKey(""));
            // A default font size of 20 in each view keeps question text the same size across the
            // four panes.
            headerView.getSettings().setDefaultFontSize(20);
            questionView = findViewById(R.id.webView11);
            questionView.getSettings().setJavaScriptEnabled(true);
            questionView.addJavascriptInterface(this, ResumeContent.decodeValue(""));
            questionView.getSettings().setDefaultFontSize(20);
            answerWebView = findViewById(R.id.webView12);
            answerWebView.getSettings().setJavaScriptEnabled(true);
            answerWebView.addJavascriptInterface(this, CollageBuilder.decodeKey(""));
            answerWebView.getSettings().setDefaultFontSize(20);
            explanationWebView = findViewById(R.id.webView2);
            explanationWebView.getSettings().setJavaScriptEnabled(true);
            explanationWebView.addJavascriptInterface(this, ResumeContent.decodeValue(""));
            explanationWebView.getSettings().setDefaultFontSize(20);
            // Both lists exist before populateList can be called from the question dialog.
            historyList = new ArrayList<>();
            listData = new ArrayList<>();

            // courseId starts from preferences and may be replaced in loadExamContent by a parsed
            // owner id; the chained assignment that follows sets examId and overwrites userId with
            // a second preference, after Crashlytics already received the first value, and
            // examMode is then queried with both.
            courseId = preferences.getLong(CollageBuilder.decodeKey(""), 0);

            //get user id
            examId = userId = preferences.getLong(ResumeContent.decodeValue(""), 0);

            //get exam-mode from the database

            examMode = database.queryScore(courseId, userId);
            // examMode, queried just above, chooses the text builder in loadExamContent and
            // renderQuestion2; currentStep and correctCount come straight from preferences.
            currentStep = preferences.getInt(CollageBuilder.decodeKey(""), 0);
            correctCount = preferences.getInt(ResumeContent.decodeValue(""), 0);

            // A stored value of 2 hides the previous and go-to buttons; any other value shows
            // them.
            if (correctCount == 2) {
                actionButton.setVisibility(View.GONE);
                finishButton.setVisibility(View.GONE);
            } else {
                actionButton.setVisibility(View.VISIBLE);
                finishButton.setVisibility(View.VISIBLE);
            }


            // Runs after views, preferences and database are ready, since it touches all three.
            loadExamContent();

            // Each listener receives this activity and calls back into it.
            nextButton.setOnClickListener(new RenderTestClickListener2(this));
            reviewButton.setOnClickListener(new SaveSectionListener(this));
            finishButton.setOnClickListener(new RenderTestClickListener4(this));
            nextButton2.setOnClickListener(new QuestionNextListener(this));
            actionButton.setOnClickListener(new PreviousQuestionClickListener2(this));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both countdowns are cancelled and restarted from values stored in the database, so the timer
     * started during onCreate is replaced by one based on the stored state whenever the screen
     * becomes visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Cancelling first prevents two timers of the same kind from ticking at once.
            if (examTimer != null) {
                examTimer.cancel();
            }

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            // Cleared so a zero result below leaves no value from an earlier resume behind.
            examElapsed = 0L;
            scoreValue = 0L;

            DatabaseHelper db = new DatabaseHelper(this);
            // Same id pair that loadExamContent reads.
            long chapterIdMs = preferences.getLong(CollageBuilder.decodeKey(""), 0);
            long accountIdMs = preferences.getLong(ResumeContent.decodeValue(""), 0);
            int expiredPageIdx;

            // Needs questions set by loadExamContent; an empty paper starts no timers.
            if (questions.length != 0) {
                sections = db.loadSections(chapterIdMs, accountIdMs);

                if (sections.length != 0) {
                    // The stored section index picks which section row is read.
                    expiredPageIdx = preferences.getInt(CollageBuilder.decodeKey(""), 0);

                    // Zero here means the section has no stored timing, so only the paper-wide
                    // countdown is restarted.
                    int lastVer = db.queryIntColumn(chapterIdMs, accountIdMs, expiredPageIdx);

                    if (lastVer == 0) {
                        // The value is treated as seconds left; e.g. 300 gives 300000 ms for
                        // startSyncCountdown, and the int cast holds up to about 2147483 seconds.
                        scoreValue = database.count(chapterIdMs, accountIdMs, questions[0].getBufferSize());

                        if (scoreValue != 0L) {
                            String str = String.valueOf(scoreValue);

                            if (!str.equals(EMPTY) && str.length() > 0) {
                                long secondsLeft = Long.parseLong(str);

                                long totalTimeMillis = TimeUnit.SECONDS.toMillis(secondsLeft);

                                //continue starting the timer again when the app resumed
                                startSyncCountdown((int) totalTimeMillis);
                            }
                        }
                    } else {
                        // Remaining section time, restarted through startExamCountdown on
                        // countDownTimer.
                        examElapsed = db.getIntValue(chapterIdMs, accountIdMs, expiredPageIdx, questions[0].getBufferSize());

                        if (examElapsed != 0L) {
                            String str = String.valueOf(examElapsed);

                            if (!str.equals(EMPTY) && str.length() > 0) {
                                long secondsLeft = Long.parseLong(str);

                                long totalTimeMillis = TimeUnit.SECONDS.toMillis(secondsLeft);

                                //continue starting the timer again when the app resumed
                                startExamCountdown((int) totalTimeMillis);
                            }
                        }

                        //check last timer duration
                        scoreValue = database.count(chapterIdMs, accountIdMs, questions[0].getBufferSize());

                        // After the section countdown the paper-wide countdown is restarted too,
                        // so both run while a timed section is open.
                        if (scoreValue != 0L) {
                            String str = String.valueOf(scoreValue);

                            if (!str.equals(EMPTY) && str.length() > 0) {
                                long secondsLeft = Long.parseLong(str);

                                long totalTimeMillis = TimeUnit.SECONDS.toMillis(secondsLeft);

                                //continue starting the timer again when the app resumed
                                startSyncCountdown((int) totalTimeMillis);
                            }
                        }
                    }

                } else {
                    //check last timer duration
                    scoreValue = database.count(chapterIdMs, accountIdMs, questions[0].getBufferSize());

                    // Without sections only the paper-wide countdown resumes; a zero value means
                    // no time is stored and no timer starts.
                    if (scoreValue != 0L) {
                        String str = String.valueOf(scoreValue);

                        if (!str.equals(EMPTY) && str.length() > 0) {
                            long secondsLeft = Long.parseLong(str);

                            long totalTimeMillis = TimeUnit.SECONDS.toMillis(secondsLeft);

                            //continue starting the timer again when the app resumed
                            startSyncCountdown((int) totalTimeMillis);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Errors are printed and the screen continues without timers.
            ex.printStackTrace();
        }
    }



    /**
     * Saves answered items and the paper state, clears three preference keys and finishes.
     * super.onBackPressed is never called, so the activity only closes through the finish calls
     * below, and back does nothing while questions is empty.
     */
    @Override
    public void onBackPressed() {
        try {

            // Uses the courseId and userId fields; courseId may have come from the owner id parsed
            // in loadExamContent.
            sections = database.loadSections(courseId, userId);

            if (sections.length != 0) {
                // The same stored flag that picks the live route decides here between a
                // ChapterInfo update and an Account rating update.
                if (!preferences.getBoolean(CollageBuilder.decodeKey(""), false)) {
                    // Score preference copied into the section row below.
                    int score = preferences.getInt(ResumeContent.decodeValue(""), 0);

                    if (questions.length != 0) {
                        int response = 0;

                        // Counts answered items; unanswered ones get answer 0 before insertRows
                        // stores the whole array.
                        for (int i = 0; i < questions.length; i++) {
                            if (items[i].getChoice() > 0)
                                response++;
                            else items[i].setAnswer(0);
                        }

                        // With no answered item nothing is inserted, but the state row is still
                        // updated.
                        if (response > 0) {
                            try {
                                // Its own try block lets a failed insert still reach the state
                                // update and finish.
                                database.insertRows(items, questions[0].getBufferSize(), courseId, userId);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        // Section state row: status 0, version 1, keyed by the paper's buffer
                        // size.
                        ChapterInfo chapter = new ChapterInfo();
                        chapter.setCourseId(courseId);
                        chapter.setUserId(userId);
                        chapter.setStatus(0);
                        chapter.setScore(score);
                        chapter.setVersion(1);
                        chapter.setSourceId(questions[0].getBufferSize());

                        database.updateIntFields(chapter);

                        // Removals are applied before finish so the next screen no longer sees
                        // these keys.
                        editor.remove(CollageBuilder.decodeKey(""));
                        editor.remove(ResumeContent.decodeValue(""));
                        editor.remove(CollageBuilder.decodeKey(""));
                        editor.apply();

                        finish();
                    }
                } else {
                    // Live route on back: the same counting and insert.
                    if (questions.length != 0) {
                        int count = 0;

                        for (int i = 0; i < questions.length; i++) {
                            if (items[i].getChoice() > 0)
                                count++;
                            else items[i].setAnswer(0);
                        }

                        if (count > 0) {
                            try {
                                database.insertRows(items, questions[0].getBufferSize(), courseId, userId);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        // Account row with state 1 and flags 0 for the paper being left.
                        Account rating = new Account();

                        rating.setCourseId((int) courseId);
                        rating.setUserId(userId);
                        rating.setState(1);
                        rating.setFlags(0);
                        rating.setSourceId(questions[0].getBufferSize());

                        database.updateRatingValue(rating);

                        // Same cleanup before finish.
                        editor.remove(ResumeContent.decodeValue(""));
                        editor.remove(CollageBuilder.decodeKey(""));
                        editor.remove(ResumeContent.decodeValue(""));
                        editor.apply();

                        finish();
                    }
                }
            } else {
                // Without sections the steps match the live route.
                if (questions.length != 0) {
                    int count = 0;

                    for (int i = 0; i < questions.length; i++) {
                        if (items[i].getChoice() > 0)
                            count++;
                        else items[i].setAnswer(0);
                    }

                    if (count > 0) {
                        try {
                            database.insertRows(items, questions[0].getBufferSize(), courseId, userId);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    // Same rating row as the live route.
                    Account rating = new Account();

                    rating.setCourseId((int) courseId);
                    rating.setUserId(userId);
                    rating.setState(1);
                    rating.setFlags(0);
                    rating.setSourceId(questions[0].getBufferSize());

                    database.updateRatingValue(rating);

                    editor.remove(CollageBuilder.decodeKey(""));
                    editor.remove(ResumeContent.decodeValue(""));
                    editor.remove(CollageBuilder.decodeKey(""));
                    editor.apply();

                    finish();
                }
            }
        } catch (Exception ex) {
            // On failure the activity stays open.
            ex.printStackTrace();
        }
    }


    /**
     * Saves the answered questions and the paper's progress when the activity is paused
     */
    @Override
    public void onPause() {
        // Nothing is saved once the paper carries status 8, the value saveProgress and
        // uploadResults write when closing a paper; otherwise the answered items and a
        // paused-state row are stored and both timers are cancelled, so onResume can restart them
        // from the stored values.
        super.onPause();

        try{
            // Uses examId where onBackPressed uses userId; both come from the same preference in
            // onCreate.
            sections = database.loadSections(courseId,examId);
            if(sections.length != 0){
                int currentStoredIndex = preferences.getInt(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decodeString(""),0);
                // The status check keys on the section index and buffer size; status 8 skips every
                // save below.
                int status = database.queryIntColumn(courseId,examId,questions[0].getBufferSize(),currentStoredIndex);
                if (status != 8){
                    // Flag false takes the section route, which updates a ChapterInfo row; true
                    // takes the live route, which updates an Account row.
                    if (!preferences.getBoolean(ResumeContent.decodeString(""), false)) {
                        if (questions.length != 0) {
                            int count = 0;
                            for(int i = 0; i< questions.length; i++){
                                // Answered items keep their duration; the others get duration 0 so
                                // no stale time is stored.
                                if(items[i].getChoice() > 0){
                                    count++;
                                    //answer
                                }else{
                                    //empty
                                    items[i].setDuration(0);
                                }
                            }
                            // Inserting only when something was answered avoids writing an
                            // all-empty set.
                            if(count > 0){
                                try{
                                    //there are some answers, save them
                                    database.insertRows(items, questions[0].getBufferSize(),courseId,examId);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            // State 0, mode 1 and the stored section position mark the section as
                            // paused.
                            com.hj.classes.Models.ChapterInfo chapterInfoData = new com.hj.classes.Models.ChapterInfo();
                            chapterInfoData.setCourseId(courseId);
                            chapterInfoData.setExamId(examId);
                            chapterInfoData.setState(0);
                            chapterInfoData.setPosition(currentStoredIndex);
                            chapterInfoData.setMode(1);
                            chapterInfoData.setLevel(questions[0].getBufferSize());
                            database.updateIntFields(chapterInfoData);
                            // Both timers stop while the screen is paused; onResume rebuilds them.
                            if (examTimer != null)
                                examTimer.cancel();
                            if (countDownTimer != null)
                                countDownTimer.cancel();
                        }
                    }else{
                        // The live route repeats the same counting.
                        if (questions.length != 0) {
                            int count = 0;
                            for(int i = 0; i< questions.length; i++){
                                if(items[i].getChoice() > 0){
                                    count++;
                                    //answer
                                }else{
                                    //empty
                                    items[i].setDuration(0);
                                }
                            }
                            if(count > 0){
                                try{
                                    //there are some answers, save them
                                    database.insertRows(items, questions[0].getBufferSize(), courseId,examId);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            // Account row of type 1 with status 0 for the paused live paper.
                            com.hj.classes.Models.Account accountData = new com.hj.classes.Models.Account();
                            accountData.setCourseId((int)courseId);
                            accountData.setExamId(examId);
                            accountData.setType(1);
                            accountData.setStatus(0);
                            accountData.setGroupId(questions[0].getBufferSize());
                            database.updateRatingValue(accountData);

                            if (examTimer != null)
                                examTimer.cancel();
                            if (countDownTimer != null)
                                countDownTimer.cancel();
                        }
                    }
                }

            }else{

                // Without sections the status is read by a different query that has no section
                // index.
                int status = database.queryInt4(courseId,examId,questions[0].getBufferSize());
                if (status != 8) {
                    if (questions.length != 0) {
                        for(int i = 0; i< questions.length; i++){
                            // This route counts into the shared field answeredCount2 rather than a
                            // local counter.
                            if(items[i].getChoice() > 0){
                                answeredCount2++;
                                //answer
                            }else{
                                //empty
                                items[i].setDuration(0);
                            }
                        }
                        if(answeredCount2 > 0){
                            try{
                                //there are some answers, save them
                                database.insertRows(items, questions[0].getBufferSize(), courseId,examId);

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        // Same paused-paper account row as the live route.
                        com.hj.classes.Models.Account accountData = new com.hj.classes.Models.Account();
                        accountData.setCourseId((int)courseId);
                        accountData.setExamId(examId);
                        accountData.setType(1);
                        accountData.setStatus(0);
                        accountData.setGroupId(questions[0].getBufferSize());
                        database.updateRatingValue(accountData);

                        if (examTimer != null)
                            examTimer.cancel();
                        if (countDownTimer != null)
                            countDownTimer.cancel();
                    }
                }
            }
        }catch (Exception e){
            // Failures are printed; the pause continues either way because super.onPause already
            // ran.
            e.printStackTrace();
        }
    }

    // Joins the non-null parts of the current question; the flag picks the separators.
    public void buildQuestionHtml() {
        // Reads the entry before questionIndex, so questionIndex must be at least 1. Four tiers
        // test which optional parts are null: without locale, code and body only title and tagline
        // are joined, and each further tier adds locale, then code, then body. Within a tier the
        // flag count chooses whether the divider or the spacer opens the text, after which they
        // alternate; counts without a case leave questionText unchanged.
        try {
            // The first tier also requires locale to be null.
            if (questions[questionIndex - 1].getLocale() == null && questions[questionIndex - 1].getCode() == null
                    && questions[questionIndex - 1].getBody() == null) {
                // Flags 0 and 1 start with the divider; flag 2 starts with the spacer, which swaps
                // every separator after it.
                switch (questions[questionIndex - 1].getFlagCount()) {
                    case 0:
                        questionText = uiUtil.getDivider("") + questions[questionIndex - 1].getTitle() + ResumeContent.getSpacer("") +
                                questions[questionIndex - 1].getTagline() + uiUtil.getDivider("");
                        break;
                    case 1:
                        questionText = uiUtil.getDivider("") + questions[questionIndex - 1].getTitle() + ResumeContent.getSpacer("") +
                                questions[questionIndex - 1].getTagline() + uiUtil.getDivider("");
                        break;
                    case 2:
                        questionText = ResumeContent.getSpacer("") + questions[questionIndex - 1].getTitle() + uiUtil.getDivider("") +
                                questions[questionIndex - 1].getTagline() + ResumeContent.getSpacer("");
                        break;
                }
                // Returns so the later, wider tiers do not overwrite the result.
                return;
            }

            // Locale is set here, because the first tier already took the all-null case.
            if (questions[questionIndex - 1].getCode() == null && questions[questionIndex - 1].getBody() == null) {
                switch (questions[questionIndex - 1].getFlagCount()) {
                    case 0:
                        questionText = ResumeContent.getSpacer("") + questions[questionIndex - 1].getTitle() + uiUtil.getDivider("")
                                + questions[questionIndex - 1].getTagline() + ResumeContent.getSpacer("") + questions[questionIndex - 1].getLocale() +
                                uiUtil.getDivider("");
                        break;
                    case 1:
                        questionText = ResumeContent.getSpacer("") + questions[questionIndex - 1].getTitle() + uiUtil.getDivider("")
                                + questions[questionIndex - 1].getTagline() + ResumeContent.getSpacer("") + questions[questionIndex - 1].getLocale() +
                                uiUtil.getDivider("");
                        break;
                    case 2:
                        questionText = ResumeContent.getSpacer("") + questions[questionIndex - 1].getTitle() + uiUtil.getDivider("")
                                + questions[questionIndex - 1].getTagline() + ResumeContent.getSpacer("") + questions[questionIndex - 1].getLocale() +
                                uiUtil.getDivider("");
                        break;
                    case 3:
                        questionText = ResumeContent.getSpacer("") + questions[questionIndex - 1].getTitle() + uiUtil.getDivider("")
                                + questions[questionIndex - 1].getTagline() + ResumeContent.getSpacer("") + questions[questionIndex - 1].getLocale() +
                                uiUtil.getDivider("");
                        break;
                }
                return;
            }

            // Body is null while code and locale are present, so four parts are joined.
            if (questions[questionIndex - 1].getBody() == null) {
                switch (questions[questionIndex - 1].getFlagCount()) {
                    case 0:
                        questionText = ResumeContent.getSpacer("") + questions[questionIndex - 1].getTitle() + uiUtil.getDivider("")
                                + questions[questionIndex - 1].getTagline() + ResumeContent.getSpacer("") + questions[questionIndex - 1].getLocale() +
                                uiUtil.getDivider("") + questions[questionIndex - 1].getCode() + ResumeContent.getSpacer("");
                        break;
                    case 1:
                        questionText = ResumeContent.getSpacer("") + questions[questionIndex - 1].getTitle() + uiUtil.getDivider("")
                                + questions[questionIndex - 1].getTagline() + ResumeContent.getSpacer("") + questions[questionIndex - 1].getLocale() +
                                uiUtil.getDivider("") + questions[questionIndex - 1].getCode() + ResumeContent.getSpacer("");
                        break;
                    case 2:
                        // Flags 2 and 4 use the divider-first order; 0, 1 and 3 use the
                        // spacer-first order.
                        questionText = uiUtil.getDivider("") + questions[questionIndex - 1].getTitle() + ResumeContent.getSpacer("")
                                + questions[questionIndex - 1].getTagline() + uiUtil.getDivider("") + questions[questionIndex - 1].getLocale() +
                                ResumeContent.getSpacer("") + questions[questionIndex - 1].getCode() + uiUtil.getDivider("");
                        break;
                    case 3:
                        questionText = ResumeContent.getSpacer("") + questions[questionIndex - 1].getTitle() + uiUtil.getDivider("")
                                + questions[questionIndex - 1].getTagline() + ResumeContent.getSpacer("") + questions[questionIndex - 1].getLocale() +
                                uiUtil.getDivider("") + questions[questionIndex - 1].getCode() + ResumeContent.getSpacer("");
                        break;
                    case 4:
                        questionText = uiUtil.getDivider("") + questions[questionIndex - 1].getTitle() + ResumeContent.getSpacer("")
                                + questions[questionIndex - 1].getTagline() + uiUtil.getDivider("") + questions[questionIndex - 1].getLocale() +
                                ResumeContent.getSpacer("") + questions[questionIndex - 1].getCode() + uiUtil.getDivider("");
                        break;
                }
                return;
            }

            // All parts present: every listed flag count from 0 to 5 uses the same divider-first
            // order.
            switch (questions[questionIndex - 1].getFlagCount()) {
                case 0:
                    questionText = uiUtil.getDivider("") + questions[questionIndex - 1].getTitle() + ResumeContent.getSpacer("")
                            + questions[questionIndex - 1].getTagline() + uiUtil.getDivider("") + questions[questionIndex - 1].getLocale() +
                            ResumeContent.getSpacer("") + questions[questionIndex - 1].getCode() + uiUtil.getDivider("") +
                            questions[questionIndex - 1].getBody() + ResumeContent.getSpacer("");
                    break;
                case 1:
                    questionText = uiUtil.getDivider("") + questions[questionIndex - 1].getTitle() + ResumeContent.getSpacer("")
                            + questions[questionIndex - 1].getTagline() + uiUtil.getDivider("") + questions[questionIndex - 1].getLocale() +
                            ResumeContent.getSpacer("") + questions[questionIndex - 1].getCode() + uiUtil.getDivider("") +
                            questions[questionIndex - 1].getBody() + ResumeContent.getSpacer("");
                    break;
                case 2:
                    questionText = uiUtil.getDivider("") + questions[questionIndex - 1].getTitle() + ResumeContent.getSpacer("")
                            + questions[questionIndex - 1].getTagline() + uiUtil.getDivider("") + questions[questionIndex - 1].getLocale() +
                            ResumeContent.getSpacer("") + questions[questionIndex - 1].getCode() + uiUtil.getDivider("") +
                            questions[questionIndex - 1].getBody() + ResumeContent.getSpacer("");
                    break;
                case 3:
                    questionText = uiUtil.getDivider("") + questions[questionIndex - 1].getTitle() + ResumeContent.getSpacer("")
                            + questions[questionIndex - 1].getTagline() + uiUtil.getDivider("") + questions[questionIndex - 1].getLocale() +
                            ResumeContent.getSpacer("") + questions[questionIndex - 1].getCode() + uiUtil.getDivider("") +
                            questions[questionIndex - 1].getBody() + ResumeContent.getSpacer("");
                    break;
                case 4:
                    questionText = uiUtil.getDivider("") + questions[questionIndex - 1].getTitle() + ResumeContent.getSpacer("")
                            + questions[questionIndex - 1].getTagline() + uiUtil.getDivider("") + questions[questionIndex - 1].getLocale() +
                            ResumeContent.getSpacer("") + questions[questionIndex - 1].getCode() + uiUtil.getDivider("") +
                            questions[questionIndex - 1].getBody() + ResumeContent.getSpacer("");
                    break;
                case 5:
                    questionText = uiUtil.getDivider("") + questions[questionIndex - 1].getTitle() + ResumeContent.getSpacer("")
                            + questions[questionIndex - 1].getTagline() + uiUtil.getDivider("") + questions[questionIndex - 1].getLocale() +
                            ResumeContent.getSpacer("") + questions[questionIndex - 1].getCode() + uiUtil.getDivider("") +
                            questions[questionIndex - 1].getBody() + ResumeContent.getSpacer("");
                    break;
            }
        }catch (Exception e){e.printStackTrace();}
    }
    // The layout of the text depends on which optional parts are set and on the flag count
    public void buildQuestionText (){
        // Same four tiers for the current question at questionIndex, reading getText for the first
        // part and joining with CollageBuilder.decode and ResumeContent.decode. A StringBuilder
        // with insert at position 0 on an empty builder behaves like an append, so each result
        // reads separator, text, separator, tagline and so on. Flag counts outside a tier's cases
        // hit default and leave questionText unchanged.
        try {
            // The tiers test locale, then code, then body, so a question with all three set
            // reaches the last branch.
            if(questions[questionIndex].getLocale()== null&&questions[questionIndex].getCode()== null&&questions[questionIndex].getBody()== null){
                // Flag 2 puts the ResumeContent separator first; flags 0 and 1 put the
                // CollageBuilder one first.
                switch (questions[questionIndex].getFlagCount()){
                    default:
                        break;
                    case 0:
                        questionText=new StringBuilder().insert(0, CollageBuilder.decode("")).append(questions[questionIndex].getText()).append(ResumeContent.decode("")).append(questions[questionIndex].getTagline()).append(CollageBuilder.decode("")).toString();
                        break;
                    case 1:
                        questionText=new StringBuilder().insert(0, CollageBuilder.decode("")).append(questions[questionIndex].getText()).append(ResumeContent.decode("")).append(questions[questionIndex].getTagline()).append(CollageBuilder.decode("")).toString();
                        break;
                    case 2:
                        questionText=new StringBuilder().insert(0, ResumeContent.decode("")).append(questions[questionIndex].getText()).append(CollageBuilder.decode("")).append(questions[questionIndex].getTagline()).append(ResumeContent.decode("")).toString();
                        break;
                }
            }
            else if(questions[questionIndex].getCode() == null &&questions[questionIndex].getBody() == null){
                // Tier with locale present; flags 0 to 3 all produce the same order.
                switch (questions[questionIndex].getFlagCount()){
                    default:
                        break;
                    case 0:
                        questionText=new StringBuilder().insert(0, ResumeContent.decode("")).append(questions[questionIndex].getText()).append(CollageBuilder.decode("")).append(questions[questionIndex].getTagline()).append(ResumeContent.decode("")).append(questions[questionIndex].getLocale()).append(CollageBuilder.decode("")).toString();
                        break;
                    case 1:
                        questionText=new StringBuilder().insert(0, ResumeContent.decode("")).append(questions[questionIndex].getText()).append(CollageBuilder.decode("")).append(questions[questionIndex].getTagline()).append(ResumeContent.decode("")).append(questions[questionIndex].getLocale()).append(CollageBuilder.decode("")).toString();
                        break;
                    case 2:
                        questionText=new StringBuilder().insert(0, ResumeContent.decode("")).append(questions[questionIndex].getText()).append(CollageBuilder.decode("")).append(questions[questionIndex].getTagline()).append(ResumeContent.decode("")).append(questions[questionIndex].getLocale()).append(CollageBuilder.decode("")).toString();
                        break;
                    case 3:
                        questionText=new StringBuilder().insert(0, ResumeContent.decode("")).append(questions[questionIndex].getText()).append(CollageBuilder.decode("")).append(questions[questionIndex].getTagline()).append(ResumeContent.decode("")).append(questions[questionIndex].getLocale()).append(CollageBuilder.decode("")).toString();
                        break;
                }
            }
            else if(questions[questionIndex].getBody() == null){
                // Locale and code present; flags 2 and 4 start with the CollageBuilder separator,
                // the rest with ResumeContent.
                switch (questions[questionIndex].getFlagCount()){
                    default:
                        break;
                    case 0:
                        questionText=new StringBuilder().insert(0, ResumeContent.decode("")).append(questions[questionIndex].getText()).append(CollageBuilder.decode("")).append(questions[questionIndex].getTagline()).append(ResumeContent.decode("")).append(questions[questionIndex].getLocale()).append(CollageBuilder.decode("")).append(questions[questionIndex].getCode()).append(ResumeContent.decode("")).toString();
                        break;
                    case 1:
                        questionText=new StringBuilder().insert(0, ResumeContent.decode("")).append(questions[questionIndex].getText()).append(CollageBuilder.decode("")).append(questions[questionIndex].getTagline()).append(ResumeContent.decode("")).append(questions[questionIndex].getLocale()).append(CollageBuilder.decode("")).append(questions[questionIndex].getCode()).append(ResumeContent.decode("")).toString();
                        break;
                    case 2:
                        questionText=new StringBuilder().insert(0, CollageBuilder.decode("")).append(questions[questionIndex].getText()).append(ResumeContent.decode("")).append(questions[questionIndex].getTagline()).append(CollageBuilder.decode("")).append(questions[questionIndex].getLocale()).append(ResumeContent.decode("")).append(questions[questionIndex].getCode()).append(CollageBuilder.decode("")).toString();
                        break;
                    case 3:
                        questionText=new StringBuilder().insert(0, ResumeContent.decode("")).append(questions[questionIndex].getText()).append(CollageBuilder.decode("")).append(questions[questionIndex].getTagline()).append(ResumeContent.decode("")).append(questions[questionIndex].getLocale()).append(CollageBuilder.decode("")).append(questions[questionIndex].getCode()).append(ResumeContent.decode("")).toString();
                        break;
                    case 4:
                        questionText=new StringBuilder().insert(0, CollageBuilder.decode("")).append(questions[questionIndex].getText()).append(ResumeContent.decode("")).append(questions[questionIndex].getTagline()).append(CollageBuilder.decode("")).append(questions[questionIndex].getLocale()).append(ResumeContent.decode("")).append(questions[questionIndex].getCode()).append(CollageBuilder.decode("")).toString();
                        break;
                }
            }
            else{
                // All parts present; flags 0 to 5 share one order.
                switch (questions[questionIndex].getFlagCount()){
                    default:
                        break;
                    case 0:
                        questionText=new StringBuilder().insert(0, CollageBuilder.decode("")).append(questions[questionIndex].getText()).append(ResumeContent.decode("")).append(questions[questionIndex].getTagline()).append(CollageBuilder.decode("")).append(questions[questionIndex].getLocale()).append(ResumeContent.decode("")).append(questions[questionIndex].getCode()).append(CollageBuilder.decode("")).append(questions[questionIndex].getBody()).append(ResumeContent.decode("")).toString();
                        break;
                    case 1:
                        questionText=new StringBuilder().insert(0, CollageBuilder.decode("")).append(questions[questionIndex].getText()).append(ResumeContent.decode("")).append(questions[questionIndex].getTagline()).append(CollageBuilder.decode("")).append(questions[questionIndex].getLocale()).append(ResumeContent.decode("")).append(questions[questionIndex].getCode()).append(CollageBuilder.decode("")).append(questions[questionIndex].getBody()).append(ResumeContent.decode("")).toString();
                        break;
                    case 2:
                        questionText=new StringBuilder().insert(0, CollageBuilder.decode("")).append(questions[questionIndex].getText()).append(ResumeContent.decode("")).append(questions[questionIndex].getTagline()).append(CollageBuilder.decode("")).append(questions[questionIndex].getLocale()).append(ResumeContent.decode("")).append(questions[questionIndex].getCode()).append(CollageBuilder.decode("")).append(questions[questionIndex].getBody()).append(ResumeContent.decode("")).toString();
                        break;
                    case 3:
                        questionText=new StringBuilder().insert(0, CollageBuilder.decode("")).append(questions[questionIndex].getText()).append(ResumeContent.decode("")).append(questions[questionIndex].getTagline()).append(CollageBuilder.decode("")).append(questions[questionIndex].getLocale()).append(ResumeContent.decode("")).append(questions[questionIndex].getCode()).append(CollageBuilder.decode("")).append(questions[questionIndex].getBody()).append(ResumeContent.decode("")).toString();
                        break;
                    case 4:
                        questionText=new StringBuilder().insert(0, CollageBuilder.decode("")).append(questions[questionIndex].getText()).append(ResumeContent.decode("")).append(questions[questionIndex].getTagline()).append(CollageBuilder.decode("")).append(questions[questionIndex].getLocale()).append(ResumeContent.decode("")).append(questions[questionIndex].getCode()).append(CollageBuilder.decode("")).append(questions[questionIndex].getBody()).append(ResumeContent.decode("")).toString();
                        break;
                    case 5:
                        questionText=new StringBuilder().insert(0, CollageBuilder.decode("")).append(questions[questionIndex].getText()).append(ResumeContent.decode("")).append(questions[questionIndex].getTagline()).append(CollageBuilder.decode("")).append(questions[questionIndex].getLocale()).append(ResumeContent.decode("")).append(questions[questionIndex].getCode()).append(CollageBuilder.decode("")).append(questions[questionIndex].getBody()).append(ResumeContent.decode("")).toString();
                        break;
                }
            }
        }
        catch (Exception e){
            // An empty questions array or an index past the end lands here and leaves questionText
            // as before.
            e.printStackTrace();
        }
    }

    // Builds the text of the current question; which fields are joined, and with which
    // separators, depends on the fields that are set and on the flag count.
    public void buildText(){

        // Description builder used when examMode is 3: the same tiers as buildQuestionText, but
        // the first part is getDescription and the separators come from SeparatorText.separatorA
        // and ResumeContent.separatorB, each given EMPTY2. Flag counts without a branch leave
        // questionText unchanged; resetSection calls this with questionIndex stepped back by one.
        try{
            if(questions[questionIndex].getLocale()==null &&
                    questions[questionIndex].getCode()==null &&
                    questions[questionIndex].getBody()==null) {

                // Flags 0 and 1 lead with separatorA; flag 2 leads with separatorB.
                int i = questions[questionIndex].getFlagCount();
                if (i == 0) {
                    questionText = new StringBuilder().insert(0, SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getTagline()).append(SeparatorText.separatorA(EMPTY2)).toString();
                    } else if (i == 1) {
                        questionText = new StringBuilder().insert(0, SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getDescription())
                                .append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getTagline()).append(SeparatorText.separatorA(EMPTY2)).toString();

                    } else if (i == 2) {
                        questionText = new StringBuilder().insert(0, ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getDescription())
                                .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getTagline()).append(ResumeContent.separatorB(EMPTY2)).toString();
                    }

            }else if(questions[questionIndex].getCode()==null && questions[questionIndex].getBody()==null){

                // Locale present; flags 0 to 3 all lead with separatorB.
                int i = questions[questionIndex].getFlagCount();
                if (i == 0) {
                    questionText = new StringBuilder().insert(0,ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getTagline()).append(ResumeContent.separatorB(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(SeparatorText.separatorA(EMPTY2)).toString();
                } else if (i == 1) {
                    questionText = new StringBuilder().insert(0,ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getTagline()).append(ResumeContent.separatorB(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(SeparatorText.separatorA(EMPTY2)).toString();
                } else if (i == 2) {
                    questionText = new StringBuilder().insert(0, ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getTagline()).append(ResumeContent.separatorB(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(SeparatorText.separatorA(EMPTY2)).toString();
                } else if (i == 3) {
                    questionText = new StringBuilder().insert(0,ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getTagline()).append(ResumeContent.separatorB(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(SeparatorText.separatorA(EMPTY2)).toString();
                }

            }else if(questions[questionIndex].getBody()==null){

                // Code present; flags 2 and 4 lead with separatorA, the others with separatorB.
                int i = questions[questionIndex].getFlagCount();
                if (i == 0) {
                    questionText = new StringBuilder().insert(0,ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getTagline()).append(ResumeContent.separatorB(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getCode())
                            .append(ResumeContent.separatorB(EMPTY2)).toString();
                } else if (i == 1) {
                    questionText = new StringBuilder().insert(0, ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getTagline()).append(ResumeContent.separatorB(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getCode())
                            .append(ResumeContent.separatorB(EMPTY2)).toString();
                } else if (i == 2) {
                    questionText = new StringBuilder().insert(0, SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getTagline()).append(SeparatorText.separatorA(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getCode())
                            .append(SeparatorText.separatorA(EMPTY2)).toString();
                } else if (i == 3) {
                    questionText = new StringBuilder().insert(0, ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getTagline()).append(ResumeContent.separatorB(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getCode())
                            .append(ResumeContent.separatorB(EMPTY2)).toString();
                } else if (i == 4) {
                    questionText = new StringBuilder().insert(0, SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getTagline()).append(SeparatorText.separatorA(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getCode())
                            .append(SeparatorText.separatorA(EMPTY2)).toString();
                }

            }else{

                // Body present; flags 0 to 5 share the separatorA-first order, e.g. flag 3 gives
                // A, description, B, tagline, A, locale, B, code, A, body, B.
                int i = questions[questionIndex].getFlagCount();
                if(i == 0){
                    questionText = new StringBuilder().insert(0,SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getTagline()).append(SeparatorText.separatorA(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getCode())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getBody()).append(ResumeContent.separatorB(EMPTY2)).toString();
                }else if(i == 1){
                    questionText = new StringBuilder().insert(0,SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getTagline()).append(SeparatorText.separatorA(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getCode())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getBody()).append(ResumeContent.separatorB(EMPTY2)).toString();
                }else if(i == 2){
                    questionText = new StringBuilder().insert(0,SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getTagline()).append(SeparatorText.separatorA(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getCode())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getBody()).append(ResumeContent.separatorB(EMPTY2)).toString();
                }else if(i == 3){
                    questionText = new StringBuilder().insert(0,SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getTagline()).append(SeparatorText.separatorA(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getCode())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getBody()).append(ResumeContent.separatorB(EMPTY2)).toString();
                }else if(i == 4){
                    questionText = new StringBuilder().insert(0,SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getTagline()).append(SeparatorText.separatorA(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getCode())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getBody()).append(ResumeContent.separatorB(EMPTY2)).toString();
                }else if(i == 5){
                    questionText = new StringBuilder().insert(0,SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getTagline()).append(SeparatorText.separatorA(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getCode())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getBody()).append(ResumeContent.separatorB(EMPTY2)).toString();
                }

            }


        }catch(Exception e){

            // Index errors land here, including the one resetSection can cause at the first
            // question.
            e.printStackTrace();

        }

    }

    /**
     * Checks if internet is available and if yes,
     * uploads the results
     */
    public void checkNetworkAndResume() {
        // Closes the confirmation dialog and stops examTimer before trying to upload; when
        // isNetworkAvailable returns false its toast is the only visible result and the timer
        // stays stopped. countDownTimer is left running here.
        try {
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            if (examTimer != null)
                examTimer.cancel();
            if(isNetworkAvailable()){
                //server call
                uploadResults();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks if Internet Is Available
     *
     * @return true if a network connection is available, otherwise shows a warning and returns false
     */
    public boolean isNetworkAvailable() {
        // The service name comes from ResumeContent.decodeString and the result is cast to
        // ConnectivityManager. A null active network, or one that is not connected or not
        // available, counts as offline; the warning toast is shown every time false is returned,
        // so callers such as canResume need no message of their own.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(ResumeContent.decodeString(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        } else {
            FancyToast.makeText(getApplicationContext(), resources.getString(com.hj.classes.R.string.MainActivity_No_Internet_connection), 1, FancyToast.WARNING, true).show();
            return false;
        }
    }

    /**
     * Restarts the exam timer from the stored duration
     */
    public void refreshTimer() {
        // Shows the timer text, takes the remaining seconds from getIntColumn or, when that is
        // zero, from queryDuration, and starts examTimer through startSyncCountdown. The string is
        // parsed as float and truncated, so 90.7 becomes 90 seconds, i.e. 90000 ms.
        try {
            emptyMessage.setVisibility(View.VISIBLE);

            long acceptId = preferences.getLong(ResumeContent.decodeString(""), 0);
            long attemptId = preferences.getLong(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decodeString(""), 0);

            int numericValue = database.getIntColumn(acceptId, attemptId, questions[0].getBufferSize());
            String stringData = "";
            // Zero from the stored column means no saved time, so the paper's full duration is
            // queried instead.
            if (numericValue == 0) {
                stringData = database.queryDuration(acceptId, attemptId);
            } else {
                stringData = String.valueOf(numericValue);
            }
            // Only a non-empty value starts a timer; otherwise examTimer is left as it was.
            if (!stringData.equals("") && stringData.length() > 0) {
                int min = (int) (Float.parseFloat(stringData));
                int runOnceValue = min / 60;
                startSyncCountdown((int) TimeUnit.SECONDS.toMillis(min));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Builds the text of the current question from its non-null parts; the flag count picks the decoration order.
    public void  renderCurrentQuestion(){

        // Builds questionText from the question before questionIndex, so questionIndex must be at
        // least 1. It follows the same tiers as buildQuestionHtml but uses CollageBuilder.wrapText
        // and ResumeContent.decorate as the alternating separators; flag counts without a branch
        // leave questionText unchanged.
        try {
            if(questions[questionIndex - 1].getLocale() == null && questions[questionIndex - 1].getCode() == null && questions[questionIndex - 1].getBody() == null) {

                // Flags 0 and 1 open with wrapText; flag 2 opens with decorate.
                int flagCount = questions[questionIndex - 1].getFlagCount();
                if(flagCount == 0){
                    questionText =
                            CollageBuilder.wrapText("") +
                                    questions[questionIndex - 1].getTitle() + ResumeContent.decorate("") + questions[questionIndex - 1].getTagline() + CollageBuilder.wrapText("");



                }else if(flagCount == 1){

                    questionText =
                            CollageBuilder.wrapText("") +
                                    questions[questionIndex - 1].getTitle() + ResumeContent.decorate("") + questions[questionIndex - 1].getTagline() + CollageBuilder.wrapText("");





                }else if(flagCount == 2){

                    questionText =
                            ResumeContent.decorate("") +
                                    questions[questionIndex - 1].getTitle() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getTagline() + ResumeContent.decorate("");






                }



            }else if(questions[questionIndex - 1].getCode() == null && questions[questionIndex - 1].getBody() == null){


                // Locale present; flags 0 to 3 all open with decorate.
                int flagCount = questions[questionIndex - 1].getFlagCount();
                if(flagCount == 0){
                    questionText =
                            ResumeContent.decorate("") +
                                    questions[questionIndex - 1].getTitle() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getTagline() + ResumeContent.decorate("") + questions[questionIndex - 1].getLocale() + CollageBuilder.wrapText("");

                }else if(flagCount == 1){
                    questionText =
                            ResumeContent.decorate("") +
                                    questions[questionIndex - 1].getTitle() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getTagline() + ResumeContent.decorate("") + questions[questionIndex - 1].getLocale() + CollageBuilder.wrapText("");

                }else if(flagCount == 2){
                    questionText =
                            ResumeContent.decorate("") +
                                    questions[questionIndex - 1].getTitle() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getTagline() + ResumeContent.decorate("") + questions[questionIndex - 1].getLocale() + CollageBuilder.wrapText("");

                }else if(flagCount == 3){
                    questionText =
                            ResumeContent.decorate("") +
                                    questions[questionIndex - 1].getTitle() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getTagline() + ResumeContent.decorate("") + questions[questionIndex - 1].getLocale() + CollageBuilder.wrapText("");

                }

            }else if(questions[questionIndex - 1].getBody() == null){
                // Code present; flags 2 and 4 open with wrapText, the others with decorate.
                int flagCount = questions[questionIndex - 1].getFlagCount();
                if(flagCount == 0) {
                    questionText =
                            ResumeContent.decorate("") +
                                    questions[questionIndex - 1].getTitle() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getTagline() + ResumeContent.decorate("") + questions[questionIndex - 1].getLocale() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getCode() + ResumeContent.decorate("");

                }else if(flagCount == 1){
                    questionText =
                            ResumeContent.decorate("") +
                                    questions[questionIndex - 1].getTitle() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getTagline() + ResumeContent.decorate("") + questions[questionIndex - 1].getLocale() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getCode() + ResumeContent.decorate("");

                }else if(flagCount == 2){
                    questionText =
                            CollageBuilder.wrapText("") +
                                    questions[questionIndex - 1].getTitle() + ResumeContent.decorate("") + questions[questionIndex - 1].getTagline() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getLocale() + ResumeContent.decorate("") + questions[questionIndex - 1].getCode() + CollageBuilder.wrapText("") ;

                }else if(flagCount == 3){
                    questionText =
                            ResumeContent.decorate("") +
                                    questions[questionIndex - 1].getTitle() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getTagline() + ResumeContent.decorate("") + questions[questionIndex - 1].getLocale() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getCode() + ResumeContent.decorate("");

                }else if(flagCount == 4){
                    questionText =
                            CollageBuilder.wrapText("") +
                                    questions[questionIndex - 1].getTitle() + ResumeContent.decorate("") + questions[questionIndex - 1].getTagline() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getLocale() + ResumeContent.decorate("") + questions[questionIndex - 1].getCode() + CollageBuilder.wrapText("") ;

                }
            }else{

                // Body present; flags 0 to 5 share the wrapText-first order.
                int flagCount = questions[questionIndex - 1].getFlagCount();
                if(flagCount == 0){
                    questionText =
                            CollageBuilder.wrapText("") +
                                    questions[questionIndex - 1].getTitle() + ResumeContent.decorate("") + questions[questionIndex - 1].getTagline() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getLocale() + ResumeContent.decorate("") + questions[questionIndex - 1].getCode() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getBody() + ResumeContent.decorate("");
                }else if(flagCount == 1){
                    questionText =
                            CollageBuilder.wrapText("") +
                                    questions[questionIndex - 1].getTitle() + ResumeContent.decorate("") + questions[questionIndex - 1].getTagline() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getLocale() + ResumeContent.decorate("") + questions[questionIndex - 1].getCode() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getBody() + ResumeContent.decorate("");

                }else if(flagCount == 2){
                    questionText =
                            CollageBuilder.wrapText("") +
                                    questions[questionIndex - 1].getTitle() + ResumeContent.decorate("") + questions[questionIndex - 1].getTagline() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getLocale() + ResumeContent.decorate("") + questions[questionIndex - 1].getCode() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getBody() + ResumeContent.decorate("");

                }else if(flagCount == 3){
                    questionText =
                            CollageBuilder.wrapText("") +
                                    questions[questionIndex - 1].getTitle() + ResumeContent.decorate("") + questions[questionIndex - 1].getTagline() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getLocale() + ResumeContent.decorate("") + questions[questionIndex - 1].getCode() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getBody() + ResumeContent.decorate("");

                }else if(flagCount == 4){
                    questionText =
                            CollageBuilder.wrapText("") +
                                    questions[questionIndex - 1].getTitle() + ResumeContent.decorate("") + questions[questionIndex - 1].getTagline() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getLocale() + ResumeContent.decorate("") + questions[questionIndex - 1].getCode() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getBody() + ResumeContent.decorate("");

                }else if(flagCount == 5){
                    questionText =
                            CollageBuilder.wrapText("") +
                                    questions[questionIndex - 1].getTitle() + ResumeContent.decorate("") + questions[questionIndex - 1].getTagline() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getLocale() + ResumeContent.decorate("") + questions[questionIndex - 1].getCode() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getBody() + ResumeContent.decorate("");

                }


            }



        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    // Joins the question's parts into questionText; the flag count picks the separator order.
    public void renderQuestion()
    {
        // Builder for examMode 1: joins the current question's title and tagline, then locale,
        // code and body when present, using CollageBuilder.decode and ResumeContent.decode as
        // alternating separators. Switch cases not listed leave questionText unchanged.
        try {
            if(questions[questionIndex].getLocale() == null && questions[questionIndex].getCode() == null && questions[questionIndex].getBody() == null)
            {

                // Flag 2 swaps which helper opens the text.
                switch (questions[questionIndex].getFlagCount())
                {

                    case 0: questionText = CollageBuilder.decode("") + questions[questionIndex].getTitle() + ResumeContent.decode("") + questions[questionIndex].getTagline() + CollageBuilder.decode(""); break;
                    case 1: questionText = CollageBuilder.decode("") + questions[questionIndex].getTitle() + ResumeContent.decode("") + questions[questionIndex].getTagline() + CollageBuilder.decode("");break;
                    case 2:  questionText = ResumeContent.decode("") + questions[questionIndex].getTitle() + CollageBuilder.decode("") + questions[questionIndex].getTagline() + ResumeContent.decode("");break;

                }
            }

            else if (questions[questionIndex].getCode() == null && questions[questionIndex].getBody() == null)
            {
                // Flags 0 to 3 share one order in this tier.
                switch (questions[questionIndex].getFlagCount())
                {
                    case 0: questionText = ResumeContent.decode("") + questions[questionIndex].getTitle() + CollageBuilder.decode("") + questions[questionIndex].getTagline() + ResumeContent.decode("")+ questions[questionIndex].getLocale() + CollageBuilder.decode(""); break;
                    case 1: questionText = ResumeContent.decode("") + questions[questionIndex].getTitle() + CollageBuilder.decode("") + questions[questionIndex].getTagline() + ResumeContent.decode("")+ questions[questionIndex].getLocale() + CollageBuilder.decode(""); break;
                    case 2: questionText = ResumeContent.decode("") + questions[questionIndex].getTitle() + CollageBuilder.decode("") + questions[questionIndex].getTagline() + ResumeContent.decode("")+ questions[questionIndex].getLocale() + CollageBuilder.decode(""); break;
                    case 3: questionText = ResumeContent.decode("") + questions[questionIndex].getTitle() + CollageBuilder.decode("") + questions[questionIndex].getTagline() + ResumeContent.decode("")+ questions[questionIndex].getLocale() + CollageBuilder.decode(""); break;

                }
            }

            else if (questions[questionIndex].getBody() == null)
            {
                // Flags 2 and 4 open with the CollageBuilder helper, the others with
                // ResumeContent.
                switch (questions[questionIndex].getFlagCount())
                {

                    case 0: questionText = ResumeContent.decode("") + questions[questionIndex].getTitle() + CollageBuilder.decode("") + questions[questionIndex].getTagline() + ResumeContent.decode("")+ questions[questionIndex].getLocale() + CollageBuilder.decode("")+ questions[questionIndex].getCode() + ResumeContent.decode(""); break;
                    case 1: questionText = ResumeContent.decode("") + questions[questionIndex].getTitle() + CollageBuilder.decode("") + questions[questionIndex].getTagline() + ResumeContent.decode("")+ questions[questionIndex].getLocale() + CollageBuilder.decode("")+ questions[questionIndex].getCode() + ResumeContent.decode(""); break;
                    case 2: questionText = CollageBuilder.decode("") + questions[questionIndex].getTitle() + ResumeContent.decode("") + questions[questionIndex].getTagline() + CollageBuilder.decode("")+ questions[questionIndex].getLocale() + ResumeContent.decode("")+ questions[questionIndex].getCode() + CollageBuilder.decode(""); break;
                    case 3: questionText = ResumeContent.decode("") + questions[questionIndex].getTitle() + CollageBuilder.decode("") + questions[questionIndex].getTagline() + ResumeContent.decode("")+ questions[questionIndex].getLocale() + CollageBuilder.decode("")+ questions[questionIndex].getCode() + ResumeContent.decode(""); break;
                    case 4: questionText = CollageBuilder.decode("") + questions[questionIndex].getTitle() + ResumeContent.decode("") + questions[questionIndex].getTagline() + CollageBuilder.decode("")+ questions[questionIndex].getLocale() + ResumeContent.decode("")+ questions[questionIndex].getCode() + CollageBuilder.decode(""); break;

                }
            }

            else
            {
                // All five parts present; flags 0 to 5 share one order.
                switch (questions[questionIndex].getFlagCount()) {
                    case 0:
                        questionText = CollageBuilder.decode("") + questions[questionIndex].getTitle() + ResumeContent.decode("") + questions[questionIndex].getTagline() + CollageBuilder.decode("") + questions[questionIndex].getLocale() + ResumeContent.decode("") + questions[questionIndex].getCode() + CollageBuilder.decode("") + questions[questionIndex].getBody() + ResumeContent.decode("");
                        break;
                    case 1:
                        questionText = CollageBuilder.decode("") + questions[questionIndex].getTitle() + ResumeContent.decode("") + questions[questionIndex].getTagline() + CollageBuilder.decode("") + questions[questionIndex].getLocale() + ResumeContent.decode("") + questions[questionIndex].getCode() + CollageBuilder.decode("") + questions[questionIndex].getBody() + ResumeContent.decode("");
                        break;
                    case 2:
                        questionText = CollageBuilder.decode("") + questions[questionIndex].getTitle() + ResumeContent.decode("") + questions[questionIndex].getTagline() + CollageBuilder.decode("") + questions[questionIndex].getLocale() + ResumeContent.decode("") + questions[questionIndex].getCode() + CollageBuilder.decode("") + questions[questionIndex].getBody() + ResumeContent.decode("");
                        break;
                    case 3:
                        questionText = CollageBuilder.decode("") + questions[questionIndex].getTitle() + ResumeContent.decode("") + questions[questionIndex].getTagline() + CollageBuilder.decode("") + questions[questionIndex].getLocale() + ResumeContent.decode("") + questions[questionIndex].getCode() + CollageBuilder.decode("") + questions[questionIndex].getBody() + ResumeContent.decode("");
                        break;
                    case 4:
                        questionText = CollageBuilder.decode("") + questions[questionIndex].getTitle() + ResumeContent.decode("") + questions[questionIndex].getTagline() + CollageBuilder.decode("") + questions[questionIndex].getLocale() + ResumeContent.decode("") + questions[questionIndex].getCode() + CollageBuilder.decode("") + questions[questionIndex].getBody() + ResumeContent.decode("");
                        break;
                    case 5:
                        questionText = CollageBuilder.decode("") + questions[questionIndex].getTitle() + ResumeContent.decode("") + questions[questionIndex].getTagline() + CollageBuilder.decode("") + questions[questionIndex].getLocale() + ResumeContent.decode("") + questions[questionIndex].getCode() + CollageBuilder.decode("") + questions[questionIndex].getBody() + ResumeContent.decode("");
                        break;

                }

            }
        }
        catch (Exception e) { e.printStackTrace(); }



    }

    /**
     * Steps back to the previous question and redraws all three panes, then rebuilds items from
     * the questions array. questionIndex must be at least 1, because both indexes are decremented
     * before any array access.
     */
    public void renderQuestion2() {
        try {
            if (questions.length < 0) {
                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.particulartestActivity_Coming_Soon),
                        FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                return;
            }

            // globalIndex moves with questionIndex so a later getSomeString call records the
            // answer on the question now shown.
            questionIndex--;
            globalIndex--;

            // items is rebuilt here; earlier answers survive only through the fields copied from
            // questions below.
            items = new ProfileRecord[questions.length];

            if (examMode == 0) {
                buildQuestionText();
            }
            if (examMode == 1) {
                renderQuestion();
            }
            if (examMode == 2) {
                buildQuestionText();
            }
            if (examMode == 3) {
                buildText();
            }

            // One-based number shown in the header; e.g. questionIndex 4 shows 5.
            int currentQuestionNumber = questionIndex + 1;

            // Uses getExtraContent where loadExamContent uses the brand field.
            if (questions[questionIndex].getExtraContent() != null && !questions[questionIndex].getExtraContent().isEmpty()) {
                questionView.setVisibility(View.VISIBLE);
                contentPanel.setVisibility(View.VISIBLE);

                String questionContent = ResumeContent.decode("")
                        + CollageBuilder.decode("")
                        + questions[questionIndex].getExtraContent().toString()
                        + ResumeContent.decode("")
                        + CollageBuilder.decode("");

                questionView.loadDataWithBaseURL(
                        ResumeContent.decode(""),
                        questionContent,
                        CollageBuilder.decode(""),
                        "",
                        null
                );
            } else {
                contentPanel.setVisibility(View.GONE);
                questionView.setVisibility(View.GONE);
            }

            // The header combines question number, startTime and the question's content field.
            String headerContent = ResumeContent.decode("")
                    + CollageBuilder.decode("")
                    + currentQuestionNumber
                    + ResumeContent.decode("")
                    + startTime
                    + CollageBuilder.decode("")
                    + questions[questionIndex].getContent()
                    + ResumeContent.decode("")
                    + CollageBuilder.decode("");

            headerView.loadDataWithBaseURL(
                    ResumeContent.decode(""),
                    headerContent,
                    CollageBuilder.decode(""),
                    "",
                    null
            );

            // The explanation pane wraps the questionText built just above.
            String explanationContent = ResumeContent.decode("")
                    + CollageBuilder.decode("")
                    + questionText
                    + ResumeContent.decode("")
                    + CollageBuilder.decode("");

            explanationWebView.loadDataWithBaseURL(
                    ResumeContent.decode(""),
                    explanationContent,
                    CollageBuilder.decode(""),
                    "",
                    null
            );

            // Each record copies id, key, answer, marks and status from its question.
            for (int i = 0; i < questions.length; i++) {
                ProfileRecord record = new ProfileRecord();
                record.setId(questions[i].getId());
                record.setKey(questions[i].getKey());
                record.setAnswer(questions[i].getAnswer());
                record.setMarks(questions[i].getMarks());
                record.setStatus(String.valueOf(questions[i].getStatus()));
                // question number and given answer (kept on the question by getSomeString), as insertRows stores them
                record.setMaxLines(questions[i].getMaxLines());
                // retryDelay holds the option getSomeString stored, so a previous choice becomes
                // this record's choice again.
                record.setChoice(questions[i].getRetryDelay());
                items[i] = record;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the user's progress
     */
    public void saveProgress() {

        // Closes the confirmation dialog, then, only when sections exist, stores answered items,
        // scores them, applies negative marking, writes a status-8 row and clears preference keys.
        // Finally, if the stored paper index is the last row of DownloadAdapter.downloadRows it
        // uploads through checkNetworkAndResume, otherwise it finishes. When no sections exist
        // nothing is saved and the activity stays open.
        try {
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            long acceptId = preferences.getLong(ResumeContent.decodeString(""), 0);
            long attemptId = preferences.getLong(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decodeString(""), 0);
            // Extra helper on the context field, used for writes; reads such as queryLevel still
            // go through database.
            com.hj.classes.database.DatabaseHelper databaseHelper = new com.hj.classes.database.DatabaseHelper(context);

            sections = database.loadSections(acceptId,attemptId);
            if(sections.length != 0){

                int currentStoredIndex = preferences.getInt(ResumeContent.decodeString(""), 0);
                // A non-zero level takes the route with plain duration math; zero takes the route
                // that also stores score, minutes and indexes in preferences.
                int level = database.queryLevel(acceptId, attemptId, currentStoredIndex);
                if(level != 0){

                    // Counts into answeredCount2; unanswered items get duration 0 before storing.
                    for(int i = 0; i< questions.length; i++){
                        if(items[i].getChoice() > 0){
                            answeredCount2++;
                            //answer
                        }else{
                            //empty
                            items[i].setDuration(0);
                        }
                    }
                    // Stores and scores only when at least one item counts as answered.
                    if(answeredCount2 > 0){
                        //there are some answers, save them
                        databaseHelper.storeAnswers(items, questions[0].getBufferSize(),
                                acceptId,attemptId);

                        //score the saved answers
                        answers  = databaseHelper.queryTracks(questions[0].getBufferSize(), acceptId, attemptId);
                        // Each track compares kind, the option picked, with expected: 0 means
                        // unanswered, equal means correct and adds its value to scorePercent,
                        // anything else means wrong. Example: values 2, 2 and 1 with the first and
                        // third correct add 3.
                        for (int i = 0; i < answers.length; i++) {
                            com.hj.classes.Models.ProfileRecord pointsData = new com.hj.classes.Models.ProfileRecord();
                            int option = answers[i].getKind();
                            int correctOption = answers[i].getExpected();
                            if (option == 0) {
                                //there was no choice selected
                                pointsData.setName(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decodeString(""));
                                pointsData.setValue(answers[i].getPoints());
                                pointsData.setRefId(attemptId);
                                pointsData.setCourseId(acceptId);
                                pointsData.setIndex(currentIndex);
                                pointsData.setCategory(questions[0].getBufferSize());
                                databaseHelper.updateFilter(pointsData);
                            } else if (correctOption == option) {
                                try {
                                    pointsData.setName(answers[i].getValue());
                                    // scorePercent is a field and is not reset here, so the sum
                                    // starts from its current value.
                                    scorePercent = Float.parseFloat(answers[i].getValue()) + scorePercent;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                pointsData.setValue(answers[i].getPoints());
                                pointsData.setRefId(attemptId);
                                pointsData.setCourseId(acceptId);
                                pointsData.setIndex(currentIndex);
                                pointsData.setCategory(questions[0].getBufferSize());
                                databaseHelper.updateFilter(pointsData);
                            } else {
                                pointsData.setName(ResumeContent.decodeString(""));
                                pointsData.setValue(answers[i].getPoints());
                                pointsData.setRefId(attemptId);
                                pointsData.setCourseId(acceptId);
                                pointsData.setIndex(currentIndex);
                                pointsData.setCategory(questions[0].getBufferSize());
                                databaseHelper.updateFilter(pointsData);
                            }
                        }

                    }
                    // When a negative-mark factor is stored, the score is recomputed as correct
                    // minus factor times points times incorrect, replacing the sum above. Example:
                    // factor 0.25, points 4, 10 correct and 4 incorrect give 10 - 1.0 * 4 = 6.
                    String negInStr = null;
                    try {
                        negInStr = preferences.getString(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decodeString(""), null);
                        if (negInStr != null && !negInStr.isEmpty()) {
                            float negPoints = Float.parseFloat(negInStr);
                            String correctPointsString = database.queryString(acceptId,attemptId);
                            // Points default to 0 when the query returns nothing, which makes the
                            // deduction zero.
                            float posPoints = 0;
                            if (correctPointsString != null && !correctPointsString.isEmpty()) {
                                posPoints = Float.parseFloat(correctPointsString);
                            }
                            float finalDeduction = negPoints * posPoints;

                            // Both counts come from the database for this section, so they include
                            // answers stored before this call.
                            int incorrectCount = database.queryIntByRange(acceptId,attemptId,questions[0].getBufferSize(),currentStoredIndex);
                            int correctCount = database.queryIntValue(acceptId,attemptId,questions[0].getBufferSize(),currentStoredIndex);
                            scorePercent =( correctCount - (finalDeduction * incorrectCount));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //Let's get how much duration was left?
                    int savedDuration = databaseHelper.getIntByKeys(acceptId,attemptId,currentStoredIndex,questions[0].getBufferSize());

                    int wholeDuration = databaseHelper.getIntByKeysAlt(acceptId,attemptId,currentStoredIndex,questions[0].getBufferSize());
                    // Time not consumed is the whole duration minus the saved value; e.g. 3600 and
                    // 1200 give 2400, in whatever unit both queries return.
                    int timeNotConsumed = wholeDuration - savedDuration;
                    long diffInMinutes = 0;
                    // With a saved value both are converted to whole minutes first: 3600 and 1200
                    // seconds give 60 - 20 = 40.
                    if (savedDuration != 0) {
                        long minutes = TimeUnit.SECONDS.toMinutes(savedDuration);
                        diffInMinutes = TimeUnit.SECONDS.toMinutes(wholeDuration) - minutes;
                    }

                    Date currentDate = new Date();
                    SimpleDateFormat formatter = new SimpleDateFormat(ResumeContent.decodeString(""), Locale.ENGLISH);
                    String dateString = formatter.format(currentDate);

                    // Type 8 marks the section closed; onPause skips its saves once it reads this
                    // value back.
                    com.hj.classes.Models.ChapterInfo chapterInfo = new com.hj.classes.Models.ChapterInfo();
                    chapterInfo.setType( 8);
                    chapterInfo.setCourseId(acceptId);
                    chapterInfo.setDate(dateString);
                    chapterInfo.setExamId(attemptId);
                    chapterInfo.setScore(String.valueOf(scorePercent));
                    chapterInfo.setRemaining(timeNotConsumed);
                    chapterInfo.setState(0);
                    // The correct count comes from a separate query at the stored section
                    // position.
                    chapterInfo.setCorrect(databaseHelper.queryInt(acceptId,attemptId,currentStoredIndex));
                    chapterInfo.setMode(2);
                    chapterInfo.setPosition(currentStoredIndex);
                    chapterInfo.setLevel(questions[0].getBufferSize());
                    chapterInfo.setLabel(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decodeString(""));

                    databaseHelper.updateEntry(chapterInfo);

                    //Remove commonly used shared data
                    editor.remove(ResumeContent.decodeString(""));
                    editor.remove(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decodeString(""));
                    editor.remove(ResumeContent.decodeString(""));
                    editor.remove(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decodeString(""));
                    editor.remove(ResumeContent.decodeString(""));
                    editor.remove(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decodeString(""));
                    editor.apply();

                    // Both timers stop because the section is over.
                    if (examTimer != null)
                        examTimer.cancel();
                    if (countDownTimer != null)
                        countDownTimer.cancel();

                }else{

                    // Level-zero route: the same counting into answeredCount2.
                    for(int i = 0; i< questions.length; i++){
                        if(items[i].getChoice() > 0){
                            answeredCount2++;
                            //answer
                        }else{
                            //empty
                            items[i].setDuration(0);
                        }
                    }
                    if(answeredCount2 > 0){
                        //there are some answers, save them
                        databaseHelper.storeAnswers(items, questions[0].getBufferSize(), acceptId,attemptId);

                        //score the saved answers
                        answers  = databaseHelper.queryTracks(questions[0].getBufferSize(), acceptId, attemptId);
                        // Same correct, wrong and unanswered scoring as the other route.
                        for (int i = 0; i < answers.length; i++) {
                            com.hj.classes.Models.ProfileRecord pointsData = new com.hj.classes.Models.ProfileRecord();
                            int option = answers[i].getKind();
                            int correctOption = answers[i].getExpected();
                            if (option == 0) {
                                //there was no choice selected
                                pointsData.setName(ResumeContent.decodeString(""));
                                pointsData.setValue(answers[i].getPoints());
                                pointsData.setRefId(attemptId);
                                pointsData.setCourseId(acceptId);
                                pointsData.setIndex(currentIndex);
                                pointsData.setCategory(questions[0].getBufferSize());
                                databaseHelper.updateFilter(pointsData);
                            } else if (correctOption == option) {
                                try {
                                    pointsData.setName(answers[i].getValue());
                                    scorePercent = Float.parseFloat(answers[i].getValue()) + scorePercent;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                pointsData.setValue(answers[i].getPoints());
                                pointsData.setRefId(attemptId);
                                pointsData.setCourseId(acceptId);
                                pointsData.setIndex(currentIndex);
                                pointsData.setCategory(questions[0].getBufferSize());
                                databaseHelper.updateFilter(pointsData);
                            } else {
                                pointsData.setName(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decodeString(""));
                                pointsData.setValue(answers[i].getPoints());
                                pointsData.setRefId(attemptId);
                                pointsData.setCourseId(acceptId);
                                pointsData.setIndex(currentIndex);
                                pointsData.setCategory(questions[0].getBufferSize());
                                databaseHelper.updateFilter(pointsData);
                            }
                        }

                    }
                    // Same negative-marking formula as the other route.
                    String negInStr=null;
                    try {
                        negInStr = preferences.getString(ResumeContent.decodeString(""), null);
                        if (negInStr != null && !negInStr.isEmpty()) {
                            float negPoints = Float.parseFloat(negInStr);
                            String correctPointsString = database.queryString(acceptId,attemptId);
                            float posPoints = 0;
                            if (correctPointsString != null && !correctPointsString.isEmpty()) {
                                posPoints = Float.parseFloat(correctPointsString);
                            }
                            float finalDeduction = negPoints * posPoints;

                            int incorrectCount = database.queryIntByRange(acceptId,attemptId,questions[0].getBufferSize(), currentStoredIndex);
                            int correctCount = database.queryIntValue(acceptId, attemptId, questions[0].getBufferSize(), currentStoredIndex);
                            scorePercent = (correctCount - (finalDeduction * incorrectCount));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //Let's get how much duration was left?
                    int savedDuration = databaseHelper.getIntColumn(acceptId, attemptId, questions[0].getBufferSize());

                    // Whole duration here comes from queryFirstInt rather than the keyed lookup.
                    int wholeDuration = databaseHelper.queryFirstInt(acceptId,attemptId);
                    int timeNotConsumed = wholeDuration - savedDuration;
                    long diffInMinutes = 0;
                    // With nothing saved, the whole duration is used as is instead of being
                    // converted to minutes.
                    if (savedDuration != 0) {

                        long minutes = TimeUnit.SECONDS.toMinutes(savedDuration);
                        diffInMinutes = TimeUnit.SECONDS.toMinutes(wholeDuration) - minutes;

                    } else {
                        diffInMinutes = (long) wholeDuration;
                    }


                    // The local questionText shadows the field; it is just the answered count
                    // followed by a fixed suffix.
                    String currentString = String.valueOf(answeredCount);
                    String questionText = currentString + com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decodeString("");

                    String scoreString = String.valueOf(scorePercent);


                    // Minutes, score, answered text, paper index and current option are stored
                    // before the status row is written.
                    editor.putInt(ResumeContent.decodeString(""), (int) diffInMinutes);
                    editor.putString(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decodeString(""), scoreString);
                    editor.putString(ResumeContent.decodeString(""), questionText);
                    editor.putInt(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decodeString(""), currentIndex);
                    editor.putInt(ResumeContent.decodeString(""), currentOption);
                    editor.apply();


                    Date currentDate = new Date();
                    SimpleDateFormat formatter = new SimpleDateFormat(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decodeString(""),
                            Locale.ENGLISH);
                    String dateString = formatter.format(currentDate);

                    // Same closed-section row as the other route.
                    com.hj.classes.Models.ChapterInfo chapterInfo = new com.hj.classes.Models.ChapterInfo();
                    chapterInfo.setType( 8);
                    chapterInfo.setCourseId(acceptId);
                    chapterInfo.setDate(dateString);
                    chapterInfo.setExamId(attemptId);
                    chapterInfo.setScore(String.valueOf(scorePercent));
                    chapterInfo.setRemaining(timeNotConsumed);
                    chapterInfo.setState(0);
                    chapterInfo.setCorrect(databaseHelper.queryInt(acceptId,attemptId,currentStoredIndex));
                    chapterInfo.setMode(2);
                    chapterInfo.setPosition(currentStoredIndex);
                    chapterInfo.setLevel(questions[0].getBufferSize());
                    chapterInfo.setLabel(ResumeContent.decodeString(""));

                    databaseHelper.updateEntry(chapterInfo);

                    //Remove commonly used shared data
                    editor.remove(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decodeString(""));
                    editor.remove(ResumeContent.decodeString(""));
                    editor.remove(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decodeString(""));
                    editor.remove(ResumeContent.decodeString(""));
                    editor.remove(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decodeString(""));
                    editor.remove(ResumeContent.decodeString(""));
                    editor.apply();

                    // Only examTimer is stopped on this route.
                    if (examTimer != null)
                        examTimer.cancel();
                }

                // The local currentIndex shadows the field; the stored paper index is compared
                // with the last position of downloadRows, e.g. index 3 of 4 rows uploads, while an
                // empty list gives -1 and always finishes.
                int currentIndex = preferences.getInt(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decodeString(""), 0);
                if (currentIndex == com.hj.classes.ModuleDownload.DownloadAdapter.downloadRows.size() - 1) {
                    //last paper: upload the results
                    checkNetworkAndResume();

                } else {
                    //close current paper
                    finish();
                }
            }
        } catch (Exception e) {
            // Failure leaves the activity open.
            e.printStackTrace();
        }
    }

    /**
     * Stores the code and pushes a configuration with the new locale into the base context's
     * resources; the local resources variable shadows the field of the same name.
     */
    public void setAppLocale(String localeCode) {
        try {
            Resources resources = getResources();
            // currentLocale keeps the Locale object on the activity.
            currentLocale = new Locale(localeCode);
            editor.putString(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decode(EMPTY), localeCode);
            editor.apply();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(currentLocale);
            // updateConfiguration changes the base context in place, so resources fetched
            // afterwards follow the new language.
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces confirmDialog with a new, non-cancelable dialog whose yes button is handled by
     * RenderTestTimerClickListener and no button by RenderTestDismissListener2; the transparent
     * window background lets the layout draw its own shape. Only those two buttons close it.
     */
    public void showEndExamDialog(){
        try{
            confirmDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            confirmDialog.setCancelable(false);
            confirmDialog.setContentView(R.layout.for_comment_entered1);
            confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            Button at = (Button) confirmDialog.findViewById(R.id.yes_btn);
            Button af = (Button) confirmDialog.findViewById(R.id.no_btn);
            TextView alertMsg = confirmDialog.findViewById(R.id.display_test_end_msg);
            // The message comes from appResources, the locale-specific resources.
            alertMsg.setText(appResources.getString(R.string.particulartestActivity_end_exam));
            at.setOnClickListener(new RenderTestTimerClickListener(this));
            af.setOnClickListener(new RenderTestDismissListener2(this));
            confirmDialog.show();
        }catch (Exception exc){
            exc.printStackTrace();
        }
    }

    /**
     * Opens the question grid dialog in dialog2; populateList runs only after the grid view is
     * found, because it sets the adapter on that view.
     */
    public void showQuestionDialog() {
        try {
            //dialog to show
            dialog2 = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog);
            dialog2.setCancelable(false);
            dialog2.setContentView(R.layout.for_questions_display);
            //initialize the views
            questionGrid = dialog2.findViewById(R.id.gridView1);
            this.populateList();
            // Tapping a grid cell is handled by RenderTestItemClickListener.
            questionGrid.setOnItemClickListener(new RenderTestItemClickListener(this));

            Button dismiss = dialog2.findViewById(R.id.cancel_my_dialog);
            dismiss.setOnClickListener(new RenderTestDismissListener4(this));
            dialog2.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Reads the remaining section time from preferences as a string, truncates it through float,
     * and starts countDownTimer through startExamCountdown; e.g. 120.0 gives 120 seconds, i.e.
     * 120000 ms.
     */
    public void startSectionTimer() {
        try {
            //show the question timer==============+++++++++++++++++++++
            sectionTimerText.setVisibility(View.VISIBLE);
            String timeLeftStr;
            timeLeftStr = preferences.getString(CollageBuilder.decodeKey(""), null);

            assert timeLeftStr != null;
            // An empty value starts no timer.
            if (!timeLeftStr.equals(EMPTY) && timeLeftStr.length() > 0) {
                int timeLeftSec = (int) Float.parseFloat(timeLeftStr);
                int timeLeftMin = timeLeftSec / 60;

                long totalTimeMillis = TimeUnit.SECONDS.toMillis(timeLeftSec);

                startExamCountdown((int) totalTimeMillis);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * examTimer is the paper-wide RenderTestCountDownTimer from startSyncCountdown; countDownTimer
     * is the section SessionCountdown from startExamCountdown. onResume cancels both before
     * restarting, and onPause stops both.
     */
    CountDownTimer countDownTimer, examTimer;
    /**
     * Question grid dialog built by showQuestionDialog.
     */
    Dialog dialog2;

    /**
     * Row maps for the question grid, rebuilt from items by populateList.
     */
    ArrayList<HashMap<String, String>> listData;
    /**
     * Paper position written into score records and preferences; saveProgress reads the stored
     * value into a local of the same name instead.
     */
    int currentIndex = 0;
    /**
     * Running score: uploadResults resets it to 0 before summing, while saveProgress adds to its
     * current value or replaces it when negative marking applies.
     */
    float scorePercent = 0;

    /**
     * userId and courseId key the back and pause saves; examElapsed and scoreValue hold the
     * remaining times read in onResume and loadExamContent.
     */
    long userId, courseId, examElapsed = 0L, scoreValue = 0L;

    /**
     * Stores the code, then on API 24 and later returns a new configuration context, and on older
     * versions updates the given context's resources in place and returns that same context.
     */
    public Context saveAndApplyLocale(Context context, String languageCode) {
        // Store the selected language in SharedPreferences
        editor.putString(ResumeContent.decode(EMPTY), languageCode);
        editor.apply();

        // Apply the new locale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, languageCode);
        } else {
            return updateLocaleLegacy(context, languageCode);
        }
    }
    /**
     * Scored answer tracks returned by queryTracks or loadAnswers and walked by the scoring loops.
     */
    public com.hj.classes.Models.TrackTags[] answers;

    /**
     * Starts the exam timer
     */
    private void startSyncCountdown(int timerCount) {

        // Ticks every 1000 ms for timerCount milliseconds; the new timer replaces the examTimer
        // reference without cancelling an earlier one, so callers cancel first where needed.
        try {
            examTimer = new RenderTestCountDownTimer(this, timerCount, 1000).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * examMode picks the text builder, correctCount is the button flag read in onCreate, and
     * currentOption is stored by saveProgress.
     */
    int currentOption = 0, currentStep = 0, correctCount = 0, examMode = 0;
    /**
     * Created in onCreate next to listData.
     */
    ArrayList<HashMap<String, String>> historyList;
    /**
     * emptyMessage is the main timer label and sectionTimerText the section timer label.
     */
    TextView emptyMessage, sectionTimerText;

    /**
     * Stores the answered items, scores them, writes settings, log and account rows with status 8,
     * clears preference keys, then builds a JSON body from stored answer and chapter records and
     * posts it asynchronously. The progress dialog shown first stays up until checkSessionState
     * dismisses it.
     */
    public void uploadResults() {
        try {
            progressDialog = new ProgressDialog(renderTest.this);
            progressDialog.setMessage(ResumeContent.decode(""));
            progressDialog.setCancelable(false);
            progressDialog.show(); // Show ProgressDialog

            /* Insert Answers Into Data Base Start */

            long OrderId = preferences.getLong(CollageBuilder.decode(""), 0);
            // Same id pair as the other save paths, read here as order and sub ids.
            long sub_id = preferences.getLong(ResumeContent.decode(""), 0);

            DatabaseHelper databaseHelper = new DatabaseHelper(context);

            // Unanswered items get choice 0 so the stored rows mark them as empty.
            for (int i = 0; i < questions.length; i++) {
                if (items[i].getChoice() > 0) {
                    answeredCount2++;
                } else {
                    items[i].setChoice(0);
                }
            }

            if (answeredCount2 > 0) {
                // Answers are inserted, then read back and scored from the database copy.
                databaseHelper.insertRows(items, questions[0].getBufferSize(), OrderId, sub_id);
                answers = databaseHelper.loadAnswers(questions[0].getBufferSize(), OrderId, sub_id);
                // Reset so the sum covers only this paper's answers.
                scorePercent = 0;
                for (int i = 0; i < answers.length; i++) {

                    ProfileRecord trackQuestion = new ProfileRecord();

                    // Attempt 0 means unanswered; an attempt equal to the correct answer adds its
                    // points, e.g. points 2 add 2.0; any other attempt is marked wrong.
                    int q_attempt = answers[i].getAttempt();
                    int p_question = answers[i].getCorrectAnswer();

                    if (q_attempt == 0) {
                        trackQuestion.setPoint(CollageBuilder.decode(""));
                        trackQuestion.setItemId(answers[i].getItemId());
                        trackQuestion.setSubId(sub_id);
                        trackQuestion.setOrderId(OrderId);
                        trackQuestion.setCurrentIndex(currentIndex);
                        trackQuestion.setBufferSize(questions[0].getBufferSize());
                        databaseHelper.insertRecord(trackQuestion);
                    } else {
                        if (p_question == q_attempt) {
                            try {
                                // A non-numeric points value throws, is printed, and that answer
                                // adds nothing, but its row is still inserted below.
                                trackQuestion.setPoint(answers[i].getPoints());
                                scorePercent += Float.parseFloat(answers[i].getPoints());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            trackQuestion.setPoint(ResumeContent.decode(""));
                        }

                        trackQuestion.setItemId(answers[i].getItemId());
                        trackQuestion.setSubId(sub_id);
                        trackQuestion.setOrderId(OrderId);
                        trackQuestion.setCurrentIndex(currentIndex);
                        trackQuestion.setBufferSize(questions[0].getBufferSize());
                        databaseHelper.insertRecord(trackQuestion);

                    }
                }
            }

            // TimeLeftSec is the stored value, OutputTime2 the paper's whole duration, and
            // TimeLeft2 their difference.
            int TimeLeftSec = databaseHelper.getIntColumn(OrderId, sub_id, questions[0].getBufferSize());
            int OutputTime2 = databaseHelper.queryFirstInt(OrderId, sub_id);
            int TimeLeft2 = OutputTime2 - TimeLeftSec;


            // Example: whole 3600 and stored 900 give secondes 15, minutes 60 - 15 = 45 and
            // TimeLeft2 2700. With nothing stored, minutes is the raw whole duration and secondes
            // stays 0.
            long secondes = 0;
            long minutes = OutputTime2;
            if (TimeLeftSec != 0) {
                secondes = TimeUnit.SECONDS.toMinutes(TimeLeftSec);
                minutes = TimeUnit.SECONDS.toMinutes(OutputTime2) - secondes;
            }

            String outputAnswered = String.valueOf(answeredCount);
            String out_secondes = outputAnswered + CollageBuilder.decode("");

            String outputScore = String.valueOf(scorePercent);


            // Minutes, secondes, score, answered text, index and correctCount2 go into preferences
            // with a single apply.
            editor.putInt(ResumeContent.decode(""), (int) minutes);
            editor.putInt(CollageBuilder.decode(""), (int) secondes);
            editor.putString(ResumeContent.decode(""), outputScore);
            editor.putString(CollageBuilder.decode(""), out_secondes);
            editor.putInt(ResumeContent.decode(""), currentIndex);
            editor.putInt(CollageBuilder.decode(""), correctCount2);

            editor.apply();




            // Attempt counts are read before the settings row, which records one more stopped
            // attempt.
            int getAttempt = databaseHelper.queryAttemptCount(OrderId, sub_id);
            int getAttemptStopped = databaseHelper.queryColumnInt(OrderId, sub_id );

            SettingsRecord settingsReocrd = new SettingsRecord();
            settingsReocrd.setOrderId(OrderId);
            settingsReocrd.setSubId(sub_id);
            settingsReocrd.setAttemptCount(getAttempt);
            settingsReocrd.setAttemptStopped(getAttemptStopped + 1);
            settingsReocrd.setExamOrder(questions[0].getBufferSize());
            databaseHelper.insertSettings(settingsReocrd);

            // The log row with status 8 marks the paper closed, the same value onPause checks.
            SettingsRecord settingsReocrdLog = new SettingsRecord();
            settingsReocrdLog.setExamStatus(8);
            settingsReocrdLog.setOrderId(OrderId);
            settingsReocrdLog.setSubId(sub_id);
            settingsReocrdLog.setResult(outputScore);
            settingsReocrdLog.setTimeLeft(TimeLeft2);
            settingsReocrdLog.setIsQuestion(0);
            settingsReocrdLog.setAttemptStopped(databaseHelper.queryColumnInt(OrderId, sub_id));
            settingsReocrdLog.setStatusFlag(1);
            settingsReocrdLog.setPaymentStatus(ResumeContent.decode(""));
            settingsReocrdLog.setExamOrder(questions[0].getBufferSize());
            databaseHelper.insertSettingsLog(settingsReocrdLog, currentIndex);



            // reset
            editor.remove(CollageBuilder.decode(""));
            // These removals are applied before the JSON is built.
            editor.remove(ResumeContent.decode(""));
            editor.remove(CollageBuilder.decode(""));
            editor.remove(ResumeContent.decode(""));
            editor.remove(CollageBuilder.decode(""));
            editor.remove(ResumeContent.decode(""));


            editor.apply();


            // Stays null if the block below throws, and is then sent as JSON null.
            String resultExam = null;

            try{

                // Negative-mark factor from preferences; when it is missing or empty the plain
                // score query is used instead.
                String tq = preferences.getString(CollageBuilder.decode(""), null);

                if(tq!= null && !tq.isEmpty()) {
                    float intNegPoint = Float.parseFloat(tq);
                    String negPoint = database.queryNegativePoint(OrderId, sub_id);

                    float intPointExam = 0;
                    if(negPoint!= null && !negPoint.isEmpty()) {
                        intPointExam= Float.parseFloat(negPoint);
                    }


                    // The deduction per wrong answer is points times factor, and the result is the
                    // queried score minus deduction times the queryTimer count. Example: points 2,
                    // factor 0.5, score 8 and count 3 give 8 - 1.0 * 3 = 5.0.
                    float getPointFault = intPointExam*intNegPoint;
                    int getTimer = database.queryTimer(OrderId, sub_id, questions[0].getBufferSize());

                    int queryScoreValue = database.queryScore( OrderId, sub_id, questions[0].getBufferSize());
                    float getScore = queryScoreValue - (getPointFault*getTimer);

                    resultExam = String.valueOf(getScore);
                    // Get current date and time
                    Date dt = new Date();
                    SimpleDateFormat std = new SimpleDateFormat(ResumeContent.decode(""), Locale.ENGLISH);
                    String getTime = std.format(dt);

                    // Account row with status 8 and category 2 records the final result and time
                    // left.
                    Account getAcc = new Account();
                    getAcc.setExamStatus(8);
                    getAcc.setOrderId((int) OrderId);
                    getAcc.setSubId(sub_id);
                    getAcc.setResult(resultExam);
                    getAcc.setTimeLeft(TimeLeft2);
                    getAcc.setCategory(2);
                    getAcc.setIsQuestion(0);
                    getAcc.setRemainingTime(TimeLeft2);
                    getAcc.setDate(getTime);
                    getAcc.setExamOrder(questions[0].getBufferSize());
                    databaseHelper.insertAccount(getAcc);


                }else{

                    // Without negative marking the stored score value becomes the result directly.
                    resultExam = String.valueOf(database.queryScoreValue(OrderId, sub_id, questions[0].getBufferSize()));

                    // Get current date and time
                    Date dt = new Date();
                    SimpleDateFormat std = new SimpleDateFormat(CollageBuilder.decode(""), Locale.ENGLISH);
                    String getTime = std.format(dt);

                    Account getAcc = new Account();
                    getAcc.setExamStatus(8);
                    getAcc.setOrderId((int) OrderId);
                    getAcc.setSubId(sub_id);
                    getAcc.setResult(resultExam);
                    getAcc.setTimeLeft(TimeLeft2);
                    getAcc.setCategory(2);
                    getAcc.setIsQuestion(0);
                    getAcc.setDate(getTime);
                    getAcc.setRemainingTime(TimeLeft2);
                    getAcc.setExamOrder(questions[0].getBufferSize());
                    databaseHelper.insertAccount(getAcc);
                }

            }catch(Exception e) {
                e.printStackTrace();
            }

            /* Insert Answers Into Data Base Finished */




            /* Send Answers On Cloud Start */

            String pstatus = databaseHelper.queryStatus(questions[0].getBufferSize(), OrderId, sub_id );
            // Status and start time of the paper, each sent as JSON null when missing.
            String star_time = databaseHelper.queryStartTime(questions[0].getBufferSize(), OrderId, sub_id );

            // add answers to cloud
            answerRecords = databaseHelper.loadProfiles(questions[0].getBufferSize(), OrderId, sub_id);

            // One JSON object per stored answer record.
            JSONArray answersArray = new JSONArray();
            for(int i=0; i < answerRecords.length; i++){

                int getQ_order= answerRecords[i].getOrder();
                int getQ_index= answerRecords[i].getIndex();
                int getQ_id = answerRecords[i].getQuestionId();
                // Status is stored as text and parsed as int; a non-numeric value throws and stops
                // the upload.
                int getQ_status = Integer.parseInt(answerRecords[i].getStatus());
                long getQ_subId = answerRecords[i].getSubId();
                long getQ_begin_date = answerRecords[i].getBeginDate();
                long getQ_last_date = answerRecords[i].getLastDate();
                int getQ_groupid = answerRecords[i].getGroupId();
                String getQ_answer = answerRecords[i].getAnswer();

                JSONObject answerObj = new JSONObject();

                answerObj.put(ResumeContent.decode(""), getQ_index);

                // A zero order or id is treated as absent and sent as JSON null.
                if(getQ_order != 0) {
                    answerObj.put(CollageBuilder.decode(""), getQ_order);
                }else {
                    answerObj.put(ResumeContent.decode(""), JSONObject.NULL);
                }

                if(getQ_id != 0) {
                    answerObj.put(CollageBuilder.decode(""), getQ_id);
                }else {
                    answerObj.put(ResumeContent.decode(""), JSONObject.NULL);
                }

                answerObj.put(CollageBuilder.decode(""), getQ_status);

                // A zero sub id is sent as type 2 with null, any other as type 1 with the id.
                if(getQ_subId == 0) {
                    answerObj.put(ResumeContent.decode(""), 2);
                    answerObj.put(CollageBuilder.decode(""), JSONObject.NULL);
                }else{
                    answerObj.put(ResumeContent.decode(""), 1);
                    answerObj.put(CollageBuilder.decode(""), getQ_subId);
                }

                // A null or empty answer, or one matching the given pattern, is sent as null.
                if(getQ_answer == null || getQ_answer.isEmpty()) {
                    answerObj.put(ResumeContent.decode(""), JSONObject.NULL);
                }else if(getQ_answer.matches("")){
                    answerObj.put(ResumeContent.decode(""), JSONObject.NULL);
                } else{
                    answerObj.put(CollageBuilder.decode(""), getQ_answer);
                }
                // Two fields are always null; begin date, group id and last date follow.
                answerObj.put(CollageBuilder.decode(""), JSONObject.NULL);
                answerObj.put(ResumeContent.decode(""), JSONObject.NULL);
                answerObj.put(CollageBuilder.decode(""), getQ_begin_date);
                answerObj.put(ResumeContent.decode(""), getQ_groupid);
                answerObj.put(CollageBuilder.decode(""), getQ_last_date);
                answersArray.put(answerObj);
            }



            // Chapter records supply the remaining-time entries.
            historyEntries = databaseHelper.loadChapters(questions[0].getBufferSize(), OrderId, sub_id);
            JSONArray remainingChapters = new JSONArray();
            for (int sp = 0; sp < historyEntries.length; sp++) {
                int s_index = historyEntries[sp].getIndex();
                int s_order =  historyEntries[sp].getOrder();
                int s_current_page =  historyEntries[sp].getCurrentPage();
                long s_period_start =  historyEntries[sp].getPeriodStart();
                int s_sec =  historyEntries[sp].getSeconds();
                String s_operator =  historyEntries[sp].getOperator();
                historyEntries[sp].getSectionId();
                String s_devise =  historyEntries[sp].getDescription();
                String s_value =  historyEntries[sp].getValue();

                // Stored minutes become seconds, e.g. 5 gives 300; zero is sent as null further
                // down.
                long s_value_seconds  = TimeUnit.MINUTES.toSeconds(s_sec);

                // create JSON object for each entry
                JSONObject chapterItemObj = new JSONObject();
                // A zero index and a zero page count as absent.
                if(s_index == 0) {
                    chapterItemObj.put(ResumeContent.decode(""), JSONObject.NULL);
                }else {
                    chapterItemObj.put(CollageBuilder.decode(""), s_index);
                }
                chapterItemObj.put(ResumeContent.decode(""), s_order);

                if(s_current_page == 0) {
                    chapterItemObj.put(CollageBuilder.decode(""), JSONObject.NULL);
                }else{
                    chapterItemObj.put(ResumeContent.decode(""), s_current_page);
                }
                chapterItemObj.put(CollageBuilder.decode(""), s_period_start);

                if(s_devise== null) {
                    chapterItemObj.put(ResumeContent.decode(""), JSONObject.NULL);
                }else {
                    chapterItemObj.put(CollageBuilder.decode(""), s_devise);
                }

                if (s_value == null) {
                    chapterItemObj.put(ResumeContent.decode(""), JSONObject.NULL);
                } else {
                    chapterItemObj.put(CollageBuilder.decode(""), s_value);
                }
                if(s_value_seconds == 0) {
                    chapterItemObj.put(ResumeContent.decode(""), JSONObject.NULL);
                }else{
                    chapterItemObj.put(CollageBuilder.decode(""), s_value_seconds);
                }

                if (s_operator == null) {
                    chapterItemObj.put(ResumeContent.decode(""), JSONObject.NULL);
                } else {
                    chapterItemObj.put(CollageBuilder.decode(""), s_operator);
                }

                // Every chapter entry carries the constant 4.
                chapterItemObj.put(ResumeContent.decode(""), 4);

                // add item object to array
                remainingChapters.put(chapterItemObj);

            }

            // Prepare Json Object To Send On Cloud

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(CollageBuilder.decode(""), sub_id);
            jsonObject.put(ResumeContent.decode(""), answersArray);

            // An empty chapter list is sent as null rather than as an empty array.
            if (remainingChapters.length() == 0) {
                jsonObject.put(CollageBuilder.decode(""), JSONObject.NULL);
            } else {
                jsonObject.put(ResumeContent.decode(""), remainingChapters);
            }
            // Status 8 marks the upload as a closed paper.
            jsonObject.put(CollageBuilder.decode(""), 8);
            if(pstatus!= null) {
                jsonObject.put(ResumeContent.decode(""), pstatus);
            }else {
                jsonObject.put(CollageBuilder.decode(""), JSONObject.NULL);
            }
            if(star_time != null) {
                jsonObject.put(ResumeContent.decode(""), star_time);
            }else{
                jsonObject.put(CollageBuilder.decode(""), JSONObject.NULL);
            }

            // Zero time left is sent as null.
            if(TimeLeft2 != 0) {
                jsonObject.put(ResumeContent.decode(""), TimeLeft2);
            }else {
                jsonObject.put(CollageBuilder.decode(""), JSONObject.NULL);
            }

            if(resultExam!= null ) {
                jsonObject.put(ResumeContent.decode(""), resultExam);
            }else {
                jsonObject.put(CollageBuilder.decode(""), JSONObject.NULL);
            }

            // Stored seconds are sent only when their minute value is non-zero, so anything under
            // 60 seconds gives null.
            if(secondes != 0) {
                jsonObject.put(ResumeContent.decode(""), TimeLeftSec);
            }else {
                jsonObject.put(CollageBuilder.decode(""), JSONObject.NULL);
            }

            // Prepare Final JSON Object to send to Cloud
            JSONObject finalJson = new JSONObject();
            // The outer object pairs the paper's buffer size with the result object.
            finalJson.put(ResumeContent.decode(""), questions[0].getBufferSize());
            finalJson.put(CollageBuilder.decode(""), jsonObject);

            // Token from preferences, sent with a fixed prefix as the second argument of
            // sendResults.
            String token = preferences.getString(ResumeContent.decode(""), null);

            // 5 min timeouts for the connection
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(5, java.util.concurrent.TimeUnit.MINUTES);
            httpClient.readTimeout(5, java.util.concurrent.TimeUnit.MINUTES);

            OkHttpClient client = httpClient.build();

            // The scalars converter is added before Gson, so Retrofit uses it for the String body
            // and sends the JSON text unchanged.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create()) // Handles plain String
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();

            // sendResults is enqueued and runs off the main thread; RenderTestResponseCallback
            // receives this activity to handle the response.
            ApiService apiService = retrofit.create(ApiService.class);

            // Execute the call
            apiService.sendResults(finalJson.toString(), CollageBuilder.decode("") + token)
                    .enqueue(new RenderTestResponseCallback(this));

        } catch (Exception e) {
            // Any exception above is printed and ends the method before the request is sent.
            e.printStackTrace(); // See the actual error message and stack trace
        }


    }
    /**
     * Exam id read in onCreate; onPause uses it where onBackPressed uses userId.
     */
    long examId;
    /**
     * Locale-specific resources read by the dialog methods.
     */
    Resources appResources;

    /**
     * Written to preferences by uploadResults.
     */
    int correctCount2 = 0;
    /**
     * For API 24 and later: sets the process default locale, sets the locale and layout direction
     * on the context's configuration so right-to-left languages mirror the layout, and returns a
     * new context built from that configuration.
     */
    public Context createLocaleContext(Context context, String languageCode) {
        // Create a new locale based on the language code
        Locale locale = new Locale(languageCode);
        // Locale.setDefault changes formatting defaults for the whole process, not only this
        // screen.
        Locale.setDefault(locale);

        // Get the existing configuration and update it with the new locale
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);

        // Handle layout direction for RTL languages
        configuration.setLayoutDirection(locale);

        // Create a new context with the updated configuration
        return context.createConfigurationContext(configuration);
    }
    /**
     * Chapter records loaded by uploadResults for the JSON body.
     */
    ChapterInfo[] historyEntries;

    /**
     * Pre-API-24 path: sets the default locale, writes it to the configuration's locale field,
     * sets the layout direction only where that call exists, and updates the resources in place,
     * returning the same context.
     */
    public Context updateLocaleLegacy(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        // setLayoutDirection exists from API 17, so older versions keep the previous direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        // Resources of the passed context change in place, which is why the same context can be
        // returned.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }



    /**
     * When test is started, inner timer starts
     */
    private void startExamCountdown(int timmerCount) {
        // Starts the section SessionCountdown with 1000 ms ticks and keeps it in countDownTimer,
        // replacing any earlier reference.
        try {
            countDownTimer = new SessionCountdown(this, timmerCount, 1000).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears and refills the row maps from items: each row takes the question number twice, the
     * status and the choice, all as text, and a new QuestionGridAdapter is set on questionGrid.
     * items and questionGrid must both be set, as after loadExamContent and inside
     * showQuestionDialog.
     */
    public void populateList() {
        try {
            if (listData.size() > 0) {
                listData.clear();
            }

            for (int i = 0; i < items.length; i++) {
                HashMap<String, String> storageHash = new HashMap<String, String>();
                // Values are concatenated with an empty string so ints and nulls become text for
                // the adapter.
                storageHash.put(ResumeContent.decode(EMPTY), items[i].getMaxLines() + "");
                storageHash.put(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decode(EMPTY), items[i].getMaxLines() + "");
                storageHash.put(ResumeContent.decode(EMPTY), items[i].getStatus() + "");
                storageHash.put(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decode(EMPTY), items[i].getChoice() + "");
                listData.add(storageHash);
            }

            QuestionGridAdapter adapter = new QuestionGridAdapter(this, listData);
            questionGrid.setAdapter(adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Called from page JavaScript in any of the four WebViews; WebView runs such calls on its own
     * background thread, and this method only touches arrays, not views. Options 1 to 5 store the
     * choice on items[globalIndex], the question number as option and a per-option time from the
     * question; the option also goes into the question's retryDelay so renderQuestion2 can restore
     * it. Any other number is ignored.
     */
    @JavascriptInterface
    public void getSomeString(int integer) {
        // Each case reads a different time field: start date, expiry, remaining time, amount or
        // start offset.
        switch (integer) {
            case 1:
                userAnswer = 1;
                //attach the user answer and time taken for answering the question
                questions[globalIndex].setRetryDelay(1);
                // items must already be allocated; a globalIndex past the end throws out of this
                // bridge call.
                items[globalIndex].setOption(questions[globalIndex].getMaxLines());
                items[globalIndex].setChoice(userAnswer);
                items[globalIndex].setDuration(questions[globalIndex].getStartDate());
                questions[globalIndex].setElapsed(questions[globalIndex].getStartDate());
                break;
            case 2:
                userAnswer = 2;
                //attach the user answer and time taken for answering the question
                questions[globalIndex].setRetryDelay(2);
                items[globalIndex].setOption(questions[globalIndex].getMaxLines());
                items[globalIndex].setChoice(userAnswer);
                items[globalIndex].setDuration(questions[globalIndex].getExpireAt());
                questions[globalIndex].setElapsed(questions[globalIndex].getExpireAt());

                break;
            case 3:
                userAnswer = 3;
                //attach the user answer and time taken for answering the question
                questions[globalIndex].setRetryDelay(3);
                items[globalIndex].setOption(questions[globalIndex].getMaxLines());
                items[globalIndex].setChoice(userAnswer);
                items[globalIndex].setDuration(questions[globalIndex].getRemainingTime());
                questions[globalIndex].setElapsed(questions[globalIndex].getRemainingTime());

                break;

            case 4:
                userAnswer = 4;
                //attach the user answer and time taken for answering the question
                questions[globalIndex].setRetryDelay(4);
                items[globalIndex].setOption(questions[globalIndex].getMaxLines());
                items[globalIndex].setChoice(userAnswer);
                items[globalIndex].setDuration(questions[globalIndex].getAmount());
                questions[globalIndex].setElapsed(questions[globalIndex].getAmount());

                break;
            case 5:
                userAnswer = 5;

                //attach the user answer and time taken for answering the question
                questions[globalIndex].setRetryDelay(5);
                items[globalIndex].setOption(questions[globalIndex].getMaxLines());
                items[globalIndex].setChoice(userAnswer);
                items[globalIndex].setDuration(questions[globalIndex].getStartOffset());
                questions[globalIndex].setElapsed(questions[globalIndex].getStartOffset());

                break;
        }
    }

    Dialog loadingDialog;
    int stepCount = 0;

    /**
     * Prefixes values below ten
     */
    private String formatTime(long timeInterval) {
        // Values under ten, including negatives, get a prefix from ResumeContent.decodeString in
        // front; e.g. 7 gives that prefix followed by 7, while 12 gives just 12.
        if (timeInterval < 10) {
            return new StringBuilder().insert(0, ResumeContent.decodeString("")).append(timeInterval).toString();
        } else {
            return "" + timeInterval;
        }
    }
    long endTime = 0;
    /**
     * Passed to findIntValue by checkSessionState together with the stored ids.
     */
    long sessionId;
    /**
     * Queries a state value for the stored ids: 0 and 1 both store the paper's buffer size, two
     * ids and currentIndex in preferences, open MCQExamDetailReport and finish; 2 only finishes;
     * any other value does nothing and leaves the dialog up. progressDialog must already exist, as
     * after uploadResults.
     */
    public void checkSessionState() {

        try {
        long exeIdFromSession = preferences.getLong(ResumeContent.decryptString(""), 0);
        long userId = preferences.getLong(StringCipher.decryptString(""), 0);
        long editIdFromSession = preferences.getLong(ResumeContent.decryptString(""), 0);
        int checkVal = database.findIntValue(editIdFromSession, sessionId, exeIdFromSession, userId);
        if (checkVal == 0) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            long testIdFromSession = preferences.getLong(StringCipher.decryptString(""), 0);
            long userIdFromSession = preferences.getLong(ResumeContent.decryptString(""), 0);
            // Preferences are applied before startActivity so the report screen can read them on
            // start.
            editor.putInt(StringCipher.decryptString(""), questions[0].getBufferSize());
            editor.putLong(ResumeContent.decryptString(""), testIdFromSession);
            editor.putLong(StringCipher.decryptString(""), userIdFromSession);
            editor.putInt(ResumeContent.decryptString(""), currentIndex);
            editor.apply();
            Intent intent = new Intent(getApplicationContext(), MCQExamDetailReport.class);
            // CLEAR_TOP removes activities above an existing report instance instead of stacking
            // another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        if (checkVal == 1) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            long testIdFromSession = preferences.getLong(StringCipher.decryptString(""), 0);
            long userIdFromSession = preferences.getLong(ResumeContent.decryptString(""), 0);
            editor.putInt(StringCipher.decryptString(""), questions[0].getBufferSize());
            editor.putLong(ResumeContent.decryptString(""), testIdFromSession);
            editor.putLong(StringCipher.decryptString(""), userIdFromSession);
            editor.putInt(ResumeContent.decryptString(""), currentIndex);
            editor.apply();
            Intent intent = new Intent(getApplicationContext(), MCQExamDetailReport.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        // State 2 closes this screen without opening the report.
        if (checkVal == 2) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            finish();
        }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    int renderCount = 0;
    Button actionButton1;
    WebView questionWebView;
    int bestScore = 0;

    /**
     * Shows msg in a non-cancelable dialog kept in dialog; RenderTestDismissListener handles its
     * only button.
     */
    public void showMessageDialog(String msg){
        try{
            dialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.message_dialog_for_all);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            TextView alertMsg = dialog.findViewById(R.id.text_msg);
            alertMsg.setText(msg);
            Button cancelBtn = (Button) dialog.findViewById(R.id.resend_ok_btn);
            cancelBtn.setOnClickListener(new RenderTestDismissListener(this));
            dialog.show();
        }catch (Exception exc){
            exc.printStackTrace();
        }
    }

    // text of the previous question in the description mode
    public void resetSection() {
        // Steps questionIndex back, runs buildText for the previous question, then restores it;
        // buildText catches its own errors, so the restore always runs, even at the first question
        // where the lookup at -1 fails.
        questionIndex--;
        buildText();
        questionIndex++;
    }

    // the results reached the server
    public void refreshContent() {
        // Delegates to checkSessionState, which needs progressDialog from uploadResults.
        checkSessionState();
    }

    /**
     * Same result as isNetworkAvailable, including its warning toast when offline.
     */
    public boolean canResume() {
        return isNetworkAvailable();
    }

    /**
     * Same dialog layout as showEndExamDialog with the end-section message; yes goes to
     * RenderTestClickListener and no to RenderTestDismissListener3.
     */
    public void showEndSectionDialog(){
        try{
            confirmDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            confirmDialog.setCancelable(false);
            confirmDialog.setContentView(R.layout.for_comment_entered1);
            confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            Button at = (Button) confirmDialog.findViewById(R.id.yes_btn);
            Button af = (Button) confirmDialog.findViewById(R.id.no_btn);
            TextView alertMsg = confirmDialog.findViewById(R.id.display_test_end_msg);
            // The message comes from appResources so it follows the stored language.
            alertMsg.setText(appResources.getString(R.string.particulartestActivity_end_section));
            at.setOnClickListener(new RenderTestClickListener(this));
            af.setOnClickListener(new RenderTestDismissListener3(this));
            confirmDialog.show();
        }catch (Exception exc){
            exc.printStackTrace();
        }
    }
}
