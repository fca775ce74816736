package com.app.classes.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hj.classes.Models.Account;
import com.hj.classes.Models.ChapterInfo;
import com.hj.classes.Models.OrderDetails;
import com.hj.classes.Models.ProfileRecord;
import com.hj.classes.Models.ResumeContent;
import com.hj.classes.Models.Slot;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;
import com.hj.classes.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@SuppressLint("SetJavaScriptEnabled")
public class renderTest extends AppCompatActivity {
    private static final String EMPTY = "";
    Button actionButton, nextButton, reviewButton, finishButton, nextButton2;
    TextView emptyMessage, sectionTimerText;
    Dialog dialog2;
    public int userAnswer;
    public ProfileRecord[] items;
    Context appContext;
    Resources resources;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    WebView questionView, answerWebView, explanationWebView, headerView;
    View contentPanel;
    ProgressBar progressBar;
    GridView questionGrid;
    public Slot[] choiceArray;
    public OrderDetails[] questions;
    public Slot[] sections;
    ArrayList<HashMap<String, String>> listData;
    ArrayList<HashMap<String, String>> historyList;
    CountDownTimer countDownTimer, examTimer;

    long userId, courseId, examElapsed = 0L, scoreValue = 0L;
    public int globalIndex = 0;
    String questionText = null;
    String currentAnswer;
    DatabaseHelper database;
    FirebaseCrashlytics crashReporter;
    int currentOption = 0, currentStep = 0, correctCount = 0, examMode = 0;
    ChapterInfo[] historyEntries;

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
            currentAnswer = preferences.getString(CollageBuilder.decodeKey(""), null);

            if (currentAnswer == null) {
                currentAnswer = "";

                setAppLocale("");
            }

            setAppLocale(currentAnswer);
            appContext = saveAndApplyLocale(this, currentAnswer);
            resources = appContext.getResources();
            setContentView(R.layout.rendertest);

            Date currentDate = new Date();

            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat(ResumeContent.decodeValue(""), Locale.ENGLISH);

            String dateString = dateFormat.format(currentDate);

            String userEmail = preferences.getString(CollageBuilder.decodeKey(""), null);
            String fullName = preferences.getString(ResumeContent.decodeValue(""), null);

            //get user id
            userId = preferences.getLong(CollageBuilder.decodeKey(""), 0);
            String userIdStr = String.valueOf(userId);

            //associate the user id with this report
            crashReporter = FirebaseCrashlytics.getInstance();
            crashReporter.setUserId(userIdStr);

            assert userEmail != null;
            crashReporter.setCustomKey(ResumeContent.decodeValue(""), userEmail);
            assert fullName != null;
            crashReporter.setCustomKey(CollageBuilder.decodeKey(""), fullName);
            crashReporter.setCustomKey("", true);

            crashReporter.setCustomKey(ResumeContent.decodeValue(""), dateString);

            emptyMessage = findViewById(R.id.timerText);
            sectionTimerText = findViewById(R.id.timerTextsectionq1q);
            progressBar = findViewById(R.id.progressBar);
            Circle doubleBounce1 = new Circle();
            progressBar.setIndeterminateDrawable(doubleBounce1);

            database = new DatabaseHelper(this);
            contentPanel = findViewById(R.id.kq);

            actionButton = findViewById(R.id.back);//previous btn
            nextButton = findViewById(R.id.save_exam);
            reviewButton = findViewById(R.id.save_section);
            finishButton = findViewById(R.id.go_to_btn);
            nextButton2 = findViewById(R.id.next);//question next btn
            headerView = findViewById(R.id.webView1);
            headerView.getSettings().setJavaScriptEnabled(true);
            headerView.addJavascriptInterface(this, CollageBuilder.decodeKey(""));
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
            historyList = new ArrayList<>();
            listData = new ArrayList<>();

            courseId = preferences.getLong(CollageBuilder.decodeKey(""), 0);

            //get user id
            userId = preferences.getLong(ResumeContent.decodeValue(""), 0);

            //get exam-mode from the database

            examMode = database.queryScore(courseId, userId);
            currentStep = preferences.getInt(CollageBuilder.decodeKey(""), 0);
            correctCount = preferences.getInt(ResumeContent.decodeValue(""), 0);

            if (correctCount == 2) {
                actionButton.setVisibility(View.GONE);
                finishButton.setVisibility(View.GONE);
            } else {
                actionButton.setVisibility(View.VISIBLE);
                finishButton.setVisibility(View.VISIBLE);
            }


            loadExamContent();

            nextButton.setOnClickListener(new RenderTestClickListener2(this));
            reviewButton.setOnClickListener(new SaveSectionListener(this));
            finishButton.setOnClickListener(new RenderTestClickListener4(this));
            nextButton2.setOnClickListener(new QuestionNextListener(this));
            actionButton.setOnClickListener(new PreviousQuestionClickListener2(this));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void startSectionTimer() {
        try {
            //show the question timer==============+++++++++++++++++++++
            sectionTimerText.setVisibility(View.VISIBLE);
            String timeLeftStr;
            timeLeftStr = preferences.getString(CollageBuilder.decodeKey(""), null);

            assert timeLeftStr != null;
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

    public void showQuestionDialog() {
        try {
            //dialog to show
            dialog2 = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog);
            dialog2.setCancelable(false);
            dialog2.setContentView(R.layout.for_questions_display);
            //initialize the views
            questionGrid = dialog2.findViewById(R.id.gridView1);
            this.populateList();
            questionGrid.setOnItemClickListener(new RenderTestItemClickListener(this));

            Button dismiss = dialog2.findViewById(R.id.cancel_my_dialog);
            dismiss.setOnClickListener(new RenderTestDismissListener4(this));
            dialog2.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    @Override
    public void onBackPressed() {
        try {

            sections = database.loadSections(courseId, userId);

            if (sections.length != 0) {
                if (!preferences.getBoolean(CollageBuilder.decodeKey(""), false)) {
                    int score = preferences.getInt(ResumeContent.decodeValue(""), 0);

                    if (questions.length != 0) {
                        int response = 0;

                        for (int i = 0; i < questions.length; i++) {
                            if (items[i].getDuration() > 0)
                                response++;
                            else items[i].setAnswer(0);
                        }

                        if (response > 0) {
                            try {
                                database.insertRows(items, questions[0].getBufferSize(), courseId, userId);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        ChapterInfo chapter = new ChapterInfo();
                        chapter.setCourseId(courseId);
                        chapter.setUserId(userId);
                        chapter.setStatus(0);
                        chapter.setScore(score);
                        chapter.setVersion(1);
                        chapter.setSourceId(questions[0].getBufferSize());

                        database.updateIntFields(chapter);

                        editor.remove(CollageBuilder.decodeKey(""));
                        editor.remove(ResumeContent.decodeValue(""));
                        editor.remove(CollageBuilder.decodeKey(""));
                        editor.apply();

                        finish();
                    }
                } else {
                    if (questions.length != 0) {
                        int count = 0;

                        for (int i = 0; i < questions.length; i++) {
                            if (items[i].getDuration() > 0)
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

                        Account rating = new Account();

                        rating.setCourseId((int) courseId);
                        rating.setUserId(userId);
                        rating.setState(1);
                        rating.setFlags(0);
                        rating.setSourceId(questions[0].getBufferSize());

                        database.updateRatingValue(rating);

                        editor.remove(ResumeContent.decodeValue(""));
                        editor.remove(CollageBuilder.decodeKey(""));
                        editor.remove(ResumeContent.decodeValue(""));
                        editor.apply();

                        finish();
                    }
                }
            } else {
                if (questions.length != 0) {
                    int count = 0;

                    for (int i = 0; i < questions.length; i++) {
                        if (items[i].getDuration() > 0)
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
            ex.printStackTrace();
        }
    }

    @JavascriptInterface
    public void getSomeString(int integer) {
        switch (integer) {
            case 1:
                userAnswer = 1;
                //attach the user answer and time taken for answering the question
                questions[globalIndex].setRetryDelay(1);
                items[globalIndex].setOption(questions[globalIndex].getMaxLines());
                items[globalIndex].setAnswer(userAnswer);
                items[globalIndex].setDuration(questions[globalIndex].getStartDate());
                questions[globalIndex].setElapsed(questions[globalIndex].getStartDate());
                break;
            case 2:
                userAnswer = 2;
                //attach the user answer and time taken for answering the question
                questions[globalIndex].setRetryDelay(2);
                items[globalIndex].setOption(questions[globalIndex].getMaxLines());
                items[globalIndex].setAnswer(userAnswer);
                items[globalIndex].setDuration(questions[globalIndex].getExpireAt());
                questions[globalIndex].setElapsed(questions[globalIndex].getExpireAt());

                break;
            case 3:
                userAnswer = 3;
                //attach the user answer and time taken for answering the question
                questions[globalIndex].setRetryDelay(3);
                items[globalIndex].setOption(questions[globalIndex].getMaxLines());
                items[globalIndex].setAnswer(userAnswer);
                items[globalIndex].setDuration(questions[globalIndex].getRemainingTime());
                questions[globalIndex].setElapsed(questions[globalIndex].getRemainingTime());

                break;

            case 4:
                userAnswer = 4;
                //attach the user answer and time taken for answering the question
                questions[globalIndex].setRetryDelay(4);
                items[globalIndex].setOption(questions[globalIndex].getMaxLines());
                items[globalIndex].setAnswer(userAnswer);
                items[globalIndex].setDuration(questions[globalIndex].getAmount());
                questions[globalIndex].setElapsed(questions[globalIndex].getAmount());

                break;
            case 5:
                userAnswer = 5;

                //attach the user answer and time taken for answering the question
                questions[globalIndex].setRetryDelay(5);
                items[globalIndex].setOption(questions[globalIndex].getMaxLines());
                items[globalIndex].setAnswer(userAnswer);
                items[globalIndex].setDuration(questions[globalIndex].getStartOffset());
                questions[globalIndex].setElapsed(questions[globalIndex].getStartOffset());

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (examTimer != null) {
                examTimer.cancel();
            }

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            examElapsed = 0L;
            scoreValue = 0L;

            DatabaseHelper db = new DatabaseHelper(this);
            long chapterIdMs = preferences.getLong(CollageBuilder.decodeKey(""), 0);
            long accountIdMs = preferences.getLong(ResumeContent.decodeValue(""), 0);
            int expiredPageIdx;

            if (questions.length != 0) {
                sections = db.loadSections(chapterIdMs, accountIdMs);

                if (sections.length != 0) {
                    expiredPageIdx = preferences.getInt(CollageBuilder.decodeKey(""), 0);

                    int lastVer = db.queryIntColumn(chapterIdMs, accountIdMs, expiredPageIdx);

                    if (lastVer == 0) {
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
            ex.printStackTrace();
        }
    }

}
