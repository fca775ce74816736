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

public class renderTest extends AppCompatActivity {

    private static final String EMPTY = "";

    public static final String EMPTY2 = "";

    Button actionButton2;

    Resources resources;

    WebView explanationWebView;

    Button reviewButton;

    ProgressBar progressBar;

    TextView statusText;

    public boolean timerEnabled;

    ProgressDialog progressDialog;

    Context appContext;

    Dialog dialog;

    public ProgressDialog waitDialog;

    CountDownTimer examTimer;

    Dialog confirmDialog;

    public String selectedOption;

    public com.hj.classes.Models.ProfileRecord[] items;

    ArrayList<HashMap<String, String>> questionList;

    TextView emptyMessage;

    SharedPreferences preferences;

    com.hj.classes.Models.ChapterInfo[] chapterRecords;

    CountDownTimer examTimer2;

    GridView questionGrid;

    FirebaseCrashlytics crashReporter;

    int currentPage;

    View contentPanel;

    long totalSeconds;

    int questionCount;

    public Locale currentLocale;

    public int TotalCount;

    WebView questionView;

    public ProgressDialog submitDialog;

    public com.hj.classes.Models.SettingsRecord[] settingsRecords;

    public com.hj.classes.Models.ExamRecord[] examRecords;

    public ProgressDialog saveDialog;

    Button actionButton;

    com.hj.classes.Models.ProfileRecord[] pendingAnswers;

    String examTitle;

    long elapsedSeconds;

    public com.hj.classes.Models.SettingsRecord[] entries;

    public ProgressDialog progressDialog2;

    WebView headerView;

    Dialog resultView;

    View rootView;

    public com.hj.classes.Models.Slot[] sections;

    public String currentAnswer;

    com.hj.classes.Models.ProfileRecord[] answerRecords;

    public com.hj.classes.Models.OrderDetails[] questions;

    int attemptCount;

    ArrayList<HashMap<String, String>> answerList;

    Button nextButton;

    Button finishButton;

    Dialog progressView;

    long startTime;

    WebView answerWebView;

    Button nextButton2;

    SharedPreferences.Editor editor;

    com.hj.classes.database.DatabaseHelper database;

    public int userAnswer;

    int correctCount;

    LinearLayout contentLayout;

    public com.hj.classes.Models.Slot[] choiceArray;

    float progressValue = 0.0F;

    int answeredCount = 0;

    boolean reviewMode = false;

    public Context context = this;

    public int questionIndex = 0;

    public int globalIndex = 0;

    String questionText = null;

    int answeredCount2 = 0;

    Intent launchIntent = null;

    long scoreValue = 0L;

    long courseId = 0L;

    int errorCount = 0;

    int wrongCount = 0;

    long examElapsed = 0L;

    int markedCount = 0;

    int unansweredCount = 0;

    int currentSection = 0;

    int sectionIndex = 0;

    int pageIndex = 0;

    int examMode = 0;

    // Loads the questions of the selected exam, records the attempt and renders the first question.
    public  void loadExamContent() {
        try {
            long getCategoryId = preferences.getLong(CollageBuilder.decodeString(""), 0L);
            long getTopicId = preferences.getLong(ResumeContent.decodeString(""), 0L);


            sections = database.loadSections(getCategoryId, getTopicId);

            if (sections.length != 0) {

                Date dateObject = new Date();

                SimpleDateFormat dateFormatter = new SimpleDateFormat(CollageBuilder.decodeString(""),Locale.ENGLISH);

                final String currentDate = dateFormatter.format(dateObject);

                if(preferences.getBoolean(ResumeContent.decodeString(""), false)){

                    actionButton.setVisibility(android.view.View.GONE);

                    startTime = database.loadLiveStartTime(getCategoryId, getTopicId);

                    questions = database.loadLiveQuestions(getCategoryId, getTopicId, 0);

                    com.hj.classes.Models.ChapterInfo chapterInfo = new com.hj.classes.Models.ChapterInfo();
                    chapterInfo.setCategoryId((int)getCategoryId);
                    chapterInfo.setTopicId(getTopicId);
                    chapterInfo.setDate(currentDate);
                    chapterInfo.setBufferSize(questions[0].getBufferSize());
                    database.updateLiveStatus(chapterInfo);

                    int getStatus = database.getIntColumn(getCategoryId, getTopicId, questions[0].getBufferSize());


                    if(getStatus == 0){

                        String status = database.loadStatus(getCategoryId, getTopicId);

                        editor.putString(CollageBuilder.decodeString(""), status);
                        editor.apply();
                        scoreValue = (long) Float.valueOf(status).floatValue();


                        long getScore = preferences.getLong(ResumeContent.decodeString(""), 0L);

                        com.hj.classes.Models.SettingsRecord settingsRecord = new com.hj.classes.Models.SettingsRecord();
                        settingsRecord.setStatus(status);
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

                        String questionHtml = CollageBuilder.decodeString("")+startTime+ResumeContent.decodeString("")+questions[0].getRegion()+CollageBuilder.decodeString("");

                        String content2 = ResumeContent.decodeString("");

                        headerView.loadDataWithBaseURL(CollageBuilder.decodeString(""), content1+questionHtml+content2, ResumeContent.decodeString(""), "", null);

                        String content4 = CollageBuilder.decodeString("");

                        String answerHtml = ResumeContent.decodeString("")+questionText+CollageBuilder.decodeString("");

                        String content5 = ResumeContent.decodeString("");

                        explanationWebView.loadDataWithBaseURL(CollageBuilder.decodeString(""), content4+answerHtml+content5,  ResumeContent.decodeString(""),"", null);




                        for (int i = 0; i < questions.length; i++) {
                            com.hj.classes.Models.ProfileRecord profileRecord = new com.hj.classes.Models.ProfileRecord();
                            profileRecord.setStatus(0);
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

                    int currentCategory = preferences.getInt(CollageBuilder.decodeString(""), 0);

                    if( database.queryIntColumn(getCategoryId, getTopicId, currentCategory) != 0){

                        startTime = database.queryLongForCount(getCategoryId, getTopicId, currentCategory);



                        questions = database.loadProgressRecords(getCategoryId, getTopicId, currentCategory);


                        com.hj.classes.Models.ChapterInfo chapterInfo = new com.hj.classes.Models.ChapterInfo();
                        chapterInfo.setCategoryId((int)getCategoryId);
                        chapterInfo.setTopicId(getTopicId);
                        chapterInfo.setDate(currentDate);
                        chapterInfo.setBufferSize(questions[0].getBufferSize());
                        database.updateLiveStatus(chapterInfo);

                        String ownerId = database.loadOwnerId(getCategoryId, getTopicId, currentCategory);

                        editor.putString(ResumeContent.decodeString(""), ownerId);
                        editor.apply();
                        courseId = (long) Float.parseFloat(ownerId);



                        com.hj.classes.Models.ChapterInfo progressRecord = new com.hj.classes.Models.ChapterInfo();
                        progressRecord.setOwnerId(ownerId);
                        progressRecord.setCategory(currentCategory);
                        progressRecord.setTopicId(getTopicId);
                        progressRecord.setCategoryId((int)getCategoryId);
                        progressRecord.setBufferSize(questions[0].getBufferSize());
                        database.updateValue(progressRecord);
                        startSectionTimer();



                        int getStatus = database.getIntColumn(getCategoryId, getTopicId, questions[0].getBufferSize());


                        if(getStatus == 0){

                            String status = database.loadStatus(getCategoryId, getTopicId);

                            editor.putString(CollageBuilder.decodeString(""), status);
                            editor.apply();
                            scoreValue = (long) Float.parseFloat(status);


                            long getScore = preferences.getLong(ResumeContent.decodeString(""), 0L);

                            com.hj.classes.Models.SettingsRecord settingsRecord = new com.hj.classes.Models.SettingsRecord();
                            settingsRecord.setStatus(status);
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

                            String questionHtml = CollageBuilder.decodeString("")+startTime+ResumeContent.decodeString("")+questions[0].getRegion()+CollageBuilder.decodeString("");

                            String content2 = ResumeContent.decodeString("");

                            headerView.loadDataWithBaseURL(CollageBuilder.decodeString(""), content1+questionHtml+content2, ResumeContent.decodeString(""), "", null);

                            String content4 = CollageBuilder.decodeString("");

                            String answerHtml = ResumeContent.decodeString("")+questionText+CollageBuilder.decodeString("");

                            String content5 = ResumeContent.decodeString("");

                            explanationWebView.loadDataWithBaseURL(CollageBuilder.decodeString(""), content4+answerHtml+content5,  ResumeContent.decodeString(""),"", null);




                            for (int i = 0; i < questions.length; i++) {
                                com.hj.classes.Models.ProfileRecord profileRecord = new com.hj.classes.Models.ProfileRecord();
                                profileRecord.setStatus(0);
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
                    else{

                        startTime = database.queryLongForCount(getCategoryId, getTopicId, currentCategory);

                        questions = database.loadProgressRecords(getCategoryId, getTopicId, currentCategory);

                        com.hj.classes.Models.ChapterInfo chapterInfo = new com.hj.classes.Models.ChapterInfo();
                        chapterInfo.setCategoryId((int)getCategoryId);
                        chapterInfo.setTopicId(getTopicId);
                        chapterInfo.setDate(currentDate);
                        chapterInfo.setBufferSize(questions[0].getBufferSize());
                        database.updateLiveStatus(chapterInfo);

                        int getStatus = database.getIntColumn(getCategoryId, getTopicId, questions[0].getBufferSize());


                        if(getStatus == 0){

                            String status = database.loadStatus(getCategoryId, getTopicId);

                            editor.putString(CollageBuilder.decodeString(""), status);
                            editor.apply();
                            scoreValue = (long) Float.valueOf(status).floatValue();


                            long getScore = preferences.getLong(ResumeContent.decodeString(""), 0L);

                            com.hj.classes.Models.SettingsRecord settingsRecord = new com.hj.classes.Models.SettingsRecord();
                            settingsRecord.setStatus(status);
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

                            String questionHtml = CollageBuilder.decodeString("")+startTime+ResumeContent.decodeString("")+questions[0].getRegion()+CollageBuilder.decodeString("");

                            String content2 = ResumeContent.decodeString("");

                            headerView.loadDataWithBaseURL(CollageBuilder.decodeString(""), content1+questionHtml+content2, ResumeContent.decodeString(""), "", null);

                            String content4 = CollageBuilder.decodeString("");

                            String answerHtml = ResumeContent.decodeString("")+questionText+CollageBuilder.decodeString("");

                            String content5 = ResumeContent.decodeString("");

                            explanationWebView.loadDataWithBaseURL(CollageBuilder.decodeString(""), content4+answerHtml+content5,  ResumeContent.decodeString(""),"", null);




                            for (int i = 0; i < questions.length; i++) {
                                com.hj.classes.Models.ProfileRecord profileRecord = new com.hj.classes.Models.ProfileRecord();
                                profileRecord.setStatus(0);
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

                com.hj.classes.Models.Account account = new com.hj.classes.Models.Account();
                account.setCategoryId((int)getCategoryId);
                account.setTopicId( getTopicId);
                account.setDate(currentDate);
                account.setBufferSize(questions[0].getBufferSize());
                database.saveAccount(account);

            } else {
                actionButton.setVisibility(android.view.View.GONE);
                startTime = database.loadStartTime(getCategoryId, getTopicId);

                questions = database.loadAllQuestions(getCategoryId, getTopicId);


                Date dateObject2 = new Date();

                SimpleDateFormat dateFormatter2 = new SimpleDateFormat(CollageBuilder.decodeString(""),Locale.ENGLISH);

                String currentDate2 = dateFormatter2.format(dateObject2);


                com.hj.classes.Models.Account account = new  com.hj.classes.Models.Account();
                account.setCategoryId((int) getCategoryId);
                account.setTopicId(getTopicId);
                account.setDate(currentDate2);
                account.setBufferSize(questions[0].getBufferSize());
                database.saveAccount(account);

                String status = database.loadStatus(getCategoryId, getTopicId);

                editor.putString(ResumeContent.decodeString(""), status);
                editor.apply();
                scoreValue = (long) Float.parseFloat(status);



               long getScore = preferences.getLong(CollageBuilder.decodeString(""), 0L);

                com.hj.classes.Models.SettingsRecord settingsRecord = new com.hj.classes.Models.SettingsRecord();
                settingsRecord.setStatus(status);
                settingsRecord.setCategoryId(getCategoryId);
                settingsRecord.setTopicId(getTopicId);
                settingsRecord.setScore((int) getScore);
                settingsRecord.setBufferSize(questions[0].getBufferSize());
                database.saveSettingsRecord(settingsRecord);
                refreshTimer();


                 if (questions.length > 0) {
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

                     String questionHtml = CollageBuilder.decodeString("")+startTime+ResumeContent.decodeString("")+questions[0].getRegion()+CollageBuilder.decodeString("");

                     String content2 = ResumeContent.decodeString("");

                     headerView.loadDataWithBaseURL(CollageBuilder.decodeString(""), content1+questionHtml+content2, ResumeContent.decodeString(""), "", null);

                     String content4 = CollageBuilder.decodeString("");

                     String answerHtml = ResumeContent.decodeString("")+questionText+CollageBuilder.decodeString("");

                     String content5 = ResumeContent.decodeString("");

                     explanationWebView.loadDataWithBaseURL(CollageBuilder.decodeString(""), content4+answerHtml+content5,  ResumeContent.decodeString(""),"", null);




                     for (int i = 0; i < questions.length; i++) {
                         com.hj.classes.Models.ProfileRecord profileRecord = new  com.hj.classes.Models.ProfileRecord();
                         profileRecord.setStatus(0);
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
            exception.printStackTrace();
        }



    }
}
