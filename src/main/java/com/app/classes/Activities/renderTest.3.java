package com.app.classes.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.hj.classes.Models.ResumeContent;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class renderTest extends AppCompatActivity {
    int currentOption = 0;
    public Context context = this;
    int currentIndex = 0;
    CountDownTimer countDownTimer;
    Resources resources;
    TextView emptyMessage;
    Dialog confirmDialog;
    int answeredCount2 = 0;
    String questionText = null;
    com.hj.classes.database.DatabaseHelper database;
    Dialog loadingDialog;
    CountDownTimer examTimer;
    public com.hj.classes.Models.OrderDetails[] questions;
    public com.hj.classes.Models.Slot[] sections;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    public com.hj.classes.Models.TrackTags[] answers;
    int answeredCount = 0;
    long examId;
    float scorePercent = 0;
    public com.hj.classes.Models.ProfileRecord[] items;
    int errorCount = 0;
    int stepCount = 0;
    long courseId;


    /**
     * Saves the answered questions and the paper's progress when the activity is paused
     */
    @Override
    public void onPause() {
        super.onPause();

        try{
            sections = database.loadSections(courseId,examId);
            if(sections.length != 0){
                int currentStoredIndex = preferences.getInt(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decodeString(""),0);
                int status = database.queryIntColumn(courseId,examId,questions[0].getBufferSize(),currentStoredIndex);
                if (status != 8){
                    if (!preferences.getBoolean(ResumeContent.decodeString(""), false)) {
                        if (questions.length != 0) {
                            int count = 0;
                            for(int i = 0; i< questions.length; i++){
                                if(items[i].getDuration() > 0){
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
                                    database.insertRows(items, questions[0].getBufferSize(),courseId,examId);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            com.hj.classes.Models.ChapterInfo chapterInfoData = new com.hj.classes.Models.ChapterInfo();
                            chapterInfoData.setCourseId(courseId);
                            chapterInfoData.setExamId(examId);
                            chapterInfoData.setState(0);
                            chapterInfoData.setPosition(currentStoredIndex);
                            chapterInfoData.setMode(1);
                            chapterInfoData.setLevel(questions[0].getBufferSize());
                            database.updateIntFields(chapterInfoData);
                            if (examTimer != null)
                                examTimer.cancel();
                            if (countDownTimer != null)
                                countDownTimer.cancel();
                        }
                    }else{
                        if (questions.length != 0) {
                            int count = 0;
                            for(int i = 0; i< questions.length; i++){
                                if(items[i].getDuration() > 0){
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

                int status = database.queryInt4(courseId,examId,questions[0].getBufferSize());
                if (status != 8) {
                    if (questions.length != 0) {
                        for(int i = 0; i< questions.length; i++){
                            if(items[i].getDuration() > 0){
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
            e.printStackTrace();
        }
    }


    /**
     * When test is started, inner timer starts
     */
    private void startCountDown(int timmerCount) {
        try {
            countDownTimer = new SessionCountdown(this, timmerCount, 1000).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts the exam timer from the stored duration
     */
    public void refreshTimer() {
        try {
            emptyMessage.setVisibility(View.VISIBLE);

            long acceptId = preferences.getLong(ResumeContent.decodeString(""), 0);
            long attemptId = preferences.getLong(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decodeString(""), 0);

            int numericValue = database.getIntColumn(acceptId, attemptId, questions[0].getBufferSize());
            String stringData = "";
            if (numericValue == 0) {
                stringData = database.queryDuration(acceptId, attemptId);
            } else {
                stringData = String.valueOf(numericValue);
            }
            if (!stringData.equals("") && stringData.length() > 0) {
                int min = (int) (Float.parseFloat(stringData));
                int runOnceValue = min / 60;
                startSyncCountdown((int) TimeUnit.SECONDS.toMillis(min));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefixes values below ten
     */
    private String formatTime(long timeInterval) {
        if (timeInterval < 10) {
            return new StringBuilder().insert(0, ResumeContent.decodeString("")).append(timeInterval).toString();
        } else {
            return "" + timeInterval;
        }
    }

    /**
     * Starts the exam timer
     */
    private void startSyncCountdown(int timerCount) {

        try {
            examTimer = new RenderTestCountDownTimer(this, timerCount, 1000).start();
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
     * Saves the user's progress
     */
    public void saveProgress() {

        try {
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            long acceptId = preferences.getLong(ResumeContent.decodeString(""), 0);
            long attemptId = preferences.getLong(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decodeString(""), 0);
            com.hj.classes.database.DatabaseHelper databaseHelper = new com.hj.classes.database.DatabaseHelper(context);

            sections = database.loadSections(acceptId,attemptId);
            if(sections.length != 0){

                int currentStoredIndex = preferences.getInt(ResumeContent.decodeString(""), 0);
                int level = database.queryLevel(acceptId, attemptId, currentStoredIndex);
                if(level != 0){

                    for(int i = 0; i< questions.length; i++){
                        if(items[i].getDuration() > 0){
                            answeredCount2++;
                            //answer
                        }else{
                            //empty
                            items[i].setDuration(0);
                        }
                    }
                    if(answeredCount2 > 0){
                        //there are some answers, save them
                        databaseHelper.storeAnswers(items, questions[0].getBufferSize(),
                                acceptId,attemptId);

                        //score the saved answers
                        answers  = databaseHelper.queryTracks(questions[0].getBufferSize(), acceptId, attemptId);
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
                    String negInStr = null;
                    try {
                        negInStr = preferences.getString(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decodeString(""), null);
                        if (negInStr != null && !negInStr.isEmpty()) {
                            float negPoints = Float.parseFloat(negInStr);
                            String correctPointsString = database.queryString(acceptId,attemptId);
                            float posPoints = 0;
                            if (correctPointsString != null && !correctPointsString.isEmpty()) {
                                posPoints = Float.parseFloat(correctPointsString);
                            }
                            float finalDeduction = negPoints * posPoints;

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
                    int timeNotConsumed = wholeDuration - savedDuration;
                    long diffInMinutes = 0;
                    if (savedDuration != 0) {
                        long minutes = TimeUnit.SECONDS.toMinutes(savedDuration);
                        diffInMinutes = TimeUnit.SECONDS.toMinutes(wholeDuration) - minutes;
                    }

                    Date currentDate = new Date();
                    SimpleDateFormat formatter = new SimpleDateFormat(ResumeContent.decodeString(""), Locale.ENGLISH);
                    String dateString = formatter.format(currentDate);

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

                    if (examTimer != null)
                        examTimer.cancel();
                    if (countDownTimer != null)
                        countDownTimer.cancel();

                }else{

                    for(int i = 0; i< questions.length; i++){
                        if(items[i].getDuration() > 0){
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

                    int wholeDuration = databaseHelper.queryFirstInt(acceptId,attemptId);
                    int timeNotConsumed = wholeDuration - savedDuration;
                    long diffInMinutes = 0;
                    if (savedDuration != 0) {

                        long minutes = TimeUnit.SECONDS.toMinutes(savedDuration);
                        diffInMinutes = TimeUnit.SECONDS.toMinutes(wholeDuration) - minutes;

                    } else {
                        diffInMinutes = (long) wholeDuration;
                    }


                    String currentString = String.valueOf(answeredCount);
                    String questionText = currentString + com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decodeString("");

                    String scoreString = String.valueOf(scorePercent);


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

                    if (examTimer != null)
                        examTimer.cancel();
                }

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
            e.printStackTrace();
        }
    }

    /**
     * Checks if internet is available and if yes,
     * uploads the results
     */
    public void checkNetworkAndResume() {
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

}
