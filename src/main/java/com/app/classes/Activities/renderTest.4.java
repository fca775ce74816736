package com.app.classes.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import com.hj.classes.Models.ResumeContent;
import com.hj.classes.Models.Account;
import com.hj.classes.Models.ChapterInfo;
import com.hj.classes.Models.OrderDetails;
import com.hj.classes.Models.ProfileRecord;
import com.hj.classes.Models.SettingsRecord;
import com.hj.classes.Models.TrackTags;
import com.hj.classes.Network.ApiService;
import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;
import com.hj.classes.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class renderTest extends AppCompatActivity {
    public Context context = this;

    DatabaseHelper database;

    int currentIndex = 0;
    ProgressDialog progressDialog;

    public OrderDetails[] questions;
    public ProfileRecord[] items;
    int answeredCount = 0;
    public TrackTags[] answers;
    ProfileRecord[] answerRecords;
    ChapterInfo [] historyEntries;

    Dialog dialog;
    long examElapsed = 0, endTime = 0;
    int correctCount2 = 0;
    int answeredCount2 = 0;
    float scorePercent = 0;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public void uploadResults() {
        try {
            progressDialog = new ProgressDialog(renderTest.this);
            progressDialog.setMessage(ResumeContent.decode(""));
            progressDialog.setCancelable(false);
            progressDialog.show(); // Show ProgressDialog

            /* Insert Answers Into Data Base Start */

            long OrderId = preferences.getLong(CollageBuilder.decode(""), 0);
            long sub_id = preferences.getLong(ResumeContent.decode(""), 0);

            DatabaseHelper databaseHelper = new DatabaseHelper(context);

            for (int i = 0; i < questions.length; i++) {
                if (items[i].getChoice() > 0) {
                    answeredCount2++;
                } else {
                    items[i].setChoice(0);
                }
            }

            if (answeredCount2 > 0) {
                databaseHelper.insertRows(items, questions[0].getBufferSize(), OrderId, sub_id);
                answers = databaseHelper.loadAnswers(questions[0].getBufferSize(), OrderId, sub_id);
                for (int i = 0; i < answers.length; i++) {

                    ProfileRecord trackQuestion = new ProfileRecord();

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

            int TimeLeftSec = databaseHelper.getIntColumn(OrderId, sub_id, questions[0].getBufferSize());
            int OutputTime2 = databaseHelper.queryFirstInt(OrderId, sub_id);
            int TimeLeft2 = OutputTime2 - TimeLeftSec;


            long secondes = 0;
            long minutes = OutputTime2;
            if (TimeLeftSec != 0) {
                secondes = TimeUnit.SECONDS.toMinutes(TimeLeftSec);
                minutes = TimeUnit.SECONDS.toMinutes(OutputTime2) - secondes;
            }

            String outputAnswered = String.valueOf(answeredCount);
            String out_secondes = outputAnswered + CollageBuilder.decode("");

            String outputScore = String.valueOf(scorePercent);


            editor.putInt(ResumeContent.decode(""), (int) minutes);
            editor.putInt(CollageBuilder.decode(""), (int) secondes);
            editor.putString(ResumeContent.decode(""), outputScore);
            editor.putString(CollageBuilder.decode(""), out_secondes);
            editor.putInt(ResumeContent.decode(""), currentIndex);
            editor.putInt(CollageBuilder.decode(""), correctCount2);

            editor.apply();




            int getAttempt = databaseHelper.queryAttemptCount(OrderId, sub_id);
            int getAttemptStopped = databaseHelper.queryColumnInt(OrderId, sub_id );

            SettingsRecord settingsReocrd = new SettingsRecord();
            settingsReocrd.setOrderId(OrderId);
            settingsReocrd.setSubId(sub_id);
            settingsReocrd.setAttemptCount(getAttempt);
            settingsReocrd.setAttemptStopped(getAttemptStopped + 1);
            settingsReocrd.setExamOrder(questions[0].getBufferSize());
            databaseHelper.insertSettings(settingsReocrd);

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
            editor.remove(ResumeContent.decode(""));
            editor.remove(CollageBuilder.decode(""));
            editor.remove(ResumeContent.decode(""));
            editor.remove(CollageBuilder.decode(""));
            editor.remove(ResumeContent.decode(""));


            editor.apply();


            String resultExam = null;

            try{

                String tq = preferences.getString(CollageBuilder.decode(""), null);

                if(tq!= null && !tq.isEmpty()) {
                    float intNegPoint = Float.parseFloat(tq);
                    String negPoint = database.queryNegativePoint(OrderId, sub_id);

                    float intPointExam = 0;
                    if(negPoint!= null && !negPoint.isEmpty()) {
                        intPointExam= Float.parseFloat(negPoint);
                    }


                    float getPointFault = intPointExam*intNegPoint;
                    int getTimer = database.queryTimer(OrderId, sub_id, questions[0].getBufferSize());

                    int queryScoreValue = database.queryScore( OrderId, sub_id, questions[0].getBufferSize());
                    float getScore = queryScoreValue - (getPointFault*getTimer);

                    resultExam = String.valueOf(getScore);
                    // Get current date and time
                    Date dt = new Date();
                    SimpleDateFormat std = new SimpleDateFormat(ResumeContent.decode(""), Locale.ENGLISH);
                    String getTime = std.format(dt);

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
            String star_time = databaseHelper.queryStartTime(questions[0].getBufferSize(), OrderId, sub_id );

            // add answers to cloud
            answerRecords = databaseHelper.loadProfiles(questions[0].getBufferSize(), OrderId, sub_id);

            JSONArray answersArray = new JSONArray();
            for(int i=0; i < answerRecords.length; i++){

                int getQ_order= answerRecords[i].getOrder();
                int getQ_index= answerRecords[i].getIndex();
                int getQ_id = answerRecords[i].getQuestionId();
                int getQ_status = answerRecords[i].getStatus();
                long getQ_subId = answerRecords[i].getSubId();
                long getQ_begin_date = answerRecords[i].getBeginDate();
                long getQ_last_date = answerRecords[i].getLastDate();
                int getQ_groupid = answerRecords[i].getGroupId();
                String getQ_answer = answerRecords[i].getAnswer();

                JSONObject answerObj = new JSONObject();

                answerObj.put(ResumeContent.decode(""), getQ_index);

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

                if(getQ_subId == 0) {
                    answerObj.put(ResumeContent.decode(""), 2);
                    answerObj.put(CollageBuilder.decode(""), JSONObject.NULL);
                }else{
                    answerObj.put(ResumeContent.decode(""), 1);
                    answerObj.put(CollageBuilder.decode(""), getQ_subId);
                }

                if(getQ_answer == null || getQ_answer.isEmpty()) {
                    answerObj.put(ResumeContent.decode(""), JSONObject.NULL);
                }else if(getQ_answer.matches("")){
                    answerObj.put(ResumeContent.decode(""), JSONObject.NULL);
                } else{
                    answerObj.put(CollageBuilder.decode(""), getQ_answer);
                }
                answerObj.put(CollageBuilder.decode(""), JSONObject.NULL);
                answerObj.put(ResumeContent.decode(""), JSONObject.NULL);
                answerObj.put(CollageBuilder.decode(""), getQ_begin_date);
                answerObj.put(ResumeContent.decode(""), getQ_groupid);
                answerObj.put(CollageBuilder.decode(""), getQ_last_date);
                answersArray.put(answerObj);
            }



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

                long s_value_seconds  = TimeUnit.MINUTES.toSeconds(s_sec);

                // create JSON object for each entry
                JSONObject chapterItemObj = new JSONObject();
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

                if(s_devise!= null) {
                    chapterItemObj.put(ResumeContent.decode(""), JSONObject.NULL);
                }else {
                    chapterItemObj.put(CollageBuilder.decode(""), s_devise);
                }

                if (s_value != null) {
                    chapterItemObj.put(ResumeContent.decode(""), JSONObject.NULL);
                } else {
                    chapterItemObj.put(CollageBuilder.decode(""), s_value);
                }
                if(s_value_seconds == 0) {
                    chapterItemObj.put(ResumeContent.decode(""), JSONObject.NULL);
                }else{
                    chapterItemObj.put(CollageBuilder.decode(""), s_value_seconds);
                }

                if (s_operator != null) {
                    chapterItemObj.put(ResumeContent.decode(""), JSONObject.NULL);
                } else {
                    chapterItemObj.put(CollageBuilder.decode(""), s_operator);
                }

                chapterItemObj.put(ResumeContent.decode(""), 4);

                // add item object to array
                remainingChapters.put(chapterItemObj);

            }

            // Prepare Json Object To Send On Cloud

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(CollageBuilder.decode(""), sub_id);
            jsonObject.put(ResumeContent.decode(""), answersArray);

            if (remainingChapters.length() == 0) {
                jsonObject.put(CollageBuilder.decode(""), JSONObject.NULL);
            } else {
                jsonObject.put(ResumeContent.decode(""), remainingChapters);
            }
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

            if(secondes != 0) {
                jsonObject.put(ResumeContent.decode(""), TimeLeftSec);
            }else {
                jsonObject.put(CollageBuilder.decode(""), JSONObject.NULL);
            }

            // Prepare Final JSON Object to send to Cloud
            JSONObject finalJson = new JSONObject();
            finalJson.put(ResumeContent.decode(""), questions[0].getBufferSize());
            finalJson.put(CollageBuilder.decode(""), jsonObject);

            String token = preferences.getString(ResumeContent.decode(""), null);

            // 5 min timeouts for the connection
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(5, java.util.concurrent.TimeUnit.MINUTES);
            httpClient.readTimeout(5, java.util.concurrent.TimeUnit.MINUTES);

            OkHttpClient client = httpClient.build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create()) // Handles plain String
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();

            ApiService apiService = retrofit.create(ApiService.class);

            // Execute the call
            apiService.sendResults(finalJson.toString(), CollageBuilder.decode("") + token)
                    .enqueue(new TrackDialogClickListener(this));

        } catch (Exception e) {
            e.printStackTrace(); // See the actual error message and stack trace
        }


    }
}
