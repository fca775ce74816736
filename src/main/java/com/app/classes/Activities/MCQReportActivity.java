/*
 * Shows the result of one exam session as an HTML page in a WebView. onCreate applies the saved
 * language, reads the session and user ids from shared preferences, loads the exam's questions
 * through DatabaseHelper, and then picks one of three render methods from the value queryScore
 * returns. Each render method walks the questions once, appends to three HTML strings (full
 * report, correct only, wrong only) and loads the full report. Page script can call back through
 * the JavaScript bridge into showChart, which draws per-exam percentage bars for the first five
 * accounts, and into getQuestions, which reloads the question array. Most markup, keys and labels
 * come from the decode helpers on ErrorJsonKeys and TrackList rather than being written inline.
 */
package com.app.classes.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hj.classes.R;
import com.hj.classes.Models.Account;
import com.hj.classes.Models.TrackList;
import com.hj.classes.Models.TrackTags;
import com.hj.classes.ZoomRio.json.ErrorJsonKeys;
import com.hj.classes.database.DatabaseHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * The fields below are shared by onCreate, the render methods and the bridge methods. The HTML
 * strings and counters only ever grow, since nothing in this class resets them.
 */
public class MCQReportActivity extends AppCompatActivity
{
    /**
     * These are the three filter buttons. Each render method colours allButton red and the other
     * two white to mark the full list as the active view.
     */
    Button allButton, rightButton, wrongButton;
    /**
     * Each render method sets this heading label after its HTML has been built.
     */
    TextView statusText;
    /**
     * This WebView shows reportHtml and hosts the JavaScript bridge back into this activity.
     */
    WebView reportView;
    /**
     * reportHtml holds every question, correctHtml only questions whose selected option equals the
     * correct one, and wrongHtml all the others. They start empty and each render call appends to
     * them, so a second render call would add a second copy of the whole report.
     */
    String reportHtml = "", correctHtml = "", wrongHtml = "";
    /**
     * answeredCount counts questions with getPitch() above zero. correctCount counts questions
     * whose selected and correct options are equal. Both totals carry over across render calls.
     */
    int answeredCount = 0, correctCount = 0;
    /**
     * This is the activity itself, passed to the DatabaseHelper instances created in onCreate and
     * getQuestions.
     */
    Context context = this;
    /**
     * This helper is created in onCreate and replaced by getQuestions. showChart reads it, so it
     * must be set before page script calls showChart.
     */
    DatabaseHelper dataSource = null;
    /**
     * Exam id from the launching intent. It is static, so every instance of this activity shares
     * it, and getQuestions reads it too.
     */
    static int examId;
    /**
     * Public constant used as the preferences file name, as one Crashlytics key, and as the
     * untouched value of the option marker slots in the render methods.
     */
    public static final String emptyText = "";
    /**
     * Scratch array for showChart, overwritten once for each account it charts. Like examId, it is
     * static.
     */
    static TrackTags[] currentQuestions;
    /**
     * Holds the session and user ids from preferences, the queryScore value that chose the
     * renderer, and the question array every render method walks.
     */
    long sessionId, userId; int reportMode = 0; TrackTags[] questions; 

    /**
     * Argument passed to every decode call in this class.
     */
    private static final String emptyValue = "";

    /**
     * Language code read from preferences and passed to updateLocale and applyLocale.
     */
    String languageCode;
    /**
     * Context returned by applyLocale. Its resources feed the resources field below.
     */
    private Context localizedContext;
    /**
     * updateLocale sets this field to the Locale it last applied.
     */
    public Locale locale;
    String languageTag;

    /**
     * Resources of localizedContext. renderAllQuestions and renderAllQuestionsAlt read their
     * heading string from here, so the heading follows the chosen language.
     */
    Resources resources;

    /**
     * prefs and prefsEditor come from the same preferences file, so values put through the editor
     * are read back through prefs. apply() updates memory at once and writes to disk later.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * Crash reporter instance, tagged in onCreate with the user id and the exam details.
     */
    FirebaseCrashlytics crashlytics;
    
    /**
     * The order of steps matters. The locale is applied first, so that setContentView and the
     * localized resources use the chosen language. Preferences, views and the bridge come next.
     * Questions are loaded and rendered only after the views exist, because the render methods
     * write to statusText, the buttons and reportView.
     */
    @Override
    protected void onCreate(Bundle reportModes)
    {
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
        super.onCreate(reportModes);

        prefsEditor = getSharedPreferences(emptyText, Context.MODE_PRIVATE).edit();
        prefs = getSharedPreferences(emptyText, Context.MODE_PRIVATE);
        // Reads the stored language code. A null result means no language has been saved yet.
        languageCode = prefs.getString(ErrorJsonKeys.decode(emptyValue), null);
        // With no saved language, the fallback value is applied here and again on the next call,
        // so updateLocale runs twice with the same argument.
        if(languageCode == null) {
            languageCode =emptyValue;
            updateLocale(emptyValue);
        }
        // updateLocale changes the activity's own resources, which setContentView inflates from.
        // applyLocale then builds the separate context used for localized strings.
        updateLocale(languageCode);
        localizedContext = applyLocale(this, languageCode);
        resources = localizedContext.getResources();
        setContentView(R.layout.new_report);

        Date currentTime = new Date();
        // The date is formatted with Locale.ENGLISH, so the Locale.setDefault calls in the locale
        // methods do not change the value sent to Crashlytics.
        SimpleDateFormat sdf = new SimpleDateFormat(TrackList.decode(emptyValue), Locale.ENGLISH);
        String date = sdf.format(currentTime);
        String examName = prefs.getString(ErrorJsonKeys.decode(emptyValue), null);
        String instructorName = prefs.getString(TrackList.decode(emptyValue), null);
        // This first user id only goes to Crashlytics. The user id is read again further down
        // under a different key, and that later value is the one the database queries use.
        userId = prefs.getLong(ErrorJsonKeys.decode(emptyValue), 0);
        String uId = String.valueOf(userId);
        // Tags later crash reports with this user, the exam and instructor names, a flag and the
        // formatted date.
        crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setUserId(uId);
        assert examName != null;
        crashlytics.setCustomKey(TrackList.decode(emptyValue), examName);
        assert instructorName != null;
        crashlytics.setCustomKey(ErrorJsonKeys.decode(emptyValue), instructorName);
        crashlytics.setCustomKey(emptyText, true);
        crashlytics.setCustomKey(TrackList.decode(emptyValue), date);

        //initialize variables
        sessionId = prefs.getLong(ErrorJsonKeys.decode(emptyValue), 0);
        // Overwrites the user id that was read for Crashlytics. getExamQuestions, queryScore and
        // showChart all use this value.
        userId = prefs.getLong(TrackList.decode(emptyValue), 0);
        // Every view must be looked up here before rendering, because each render method writes to
        // statusText, the three filter buttons and reportView.
        statusText = findViewById(R.id.disapl);
        allButton = findViewById(R.id.all);
        rightButton = findViewById(R.id.right);
        wrongButton = findViewById(R.id.wrong);
        Button reviewButton =  findViewById (R.id.testReview);

        reportView =  findViewById(R.id.webViewReport);
        // JavaScript must be enabled, or the page cannot call the bridge methods showChart and
        // getQuestions.
        reportView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to page script under a decoded name. Only methods marked
        // @JavascriptInterface are reachable from script.
        reportView.addJavascriptInterface(this, ErrorJsonKeys.decode(emptyValue));
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        //fetch quiz data to instance variable
        examId = (Integer) bundle.get(TrackList.decode(emptyValue));
        dataSource = new DatabaseHelper(context);
        // Loads the question array for this exam, session and user. Each render method reads it
        // through the questions field.
        questions = dataSource.getExamQuestions(examId, sessionId, userId);
        // queryScore picks the renderer: 0 and 2 both use renderReport, 1 uses
        // renderAllQuestionsAlt and 3 uses renderAllQuestions. Any other value leaves the WebView
        // empty, although the button listeners below are still attached.
        reportMode = dataSource.queryScore(sessionId, userId);
        if(reportMode == 0)
            renderReport();
        if(reportMode == 1)
            renderAllQuestionsAlt();
        if(reportMode == 2)
            renderReport();
        if(reportMode == 3)
            renderAllQuestions();


        // Right Button click
        rightButton.setOnClickListener(new RightQuestionsClickListener(this));

        // Wrong Button click
        wrongButton.setOnClickListener(new MCQReportClickListener(this));

        //Render all questions
        allButton.setOnClickListener(new MCQAllQuestionsListener(this));

        //Review button for full quiz
        reviewButton.setOnClickListener(new TestReviewClickListener(this));

        // HOME Button click
        Button homebutton = findViewById(R.id.homeButtonSMN);
        // Like the listeners above, the home and back listeners are each built with this activity
        // as their only argument.
        homebutton.setOnClickListener(new McqReportHomeListener(this));

        // BACK Button click
        Button backbutton = findViewById(R.id.backButtonSMN);
        backbutton.setOnClickListener(new ReportRestartClickListener(this));
    }
    
    /**
     * Page script calls this through the bridge, so it runs on a WebView thread rather than the
     * main thread. It gathers the numbers from the database and builds the chart model on that
     * thread, then hands drawing to BarChartRunnable on the UI thread. It depends on dataSource
     * and on the session and user ids set in onCreate.
     */
    @JavascriptInterface
    public void showChart() throws IOException
    {
        // A separate DatabaseHelper on the application context fetches the accounts. The per-exam
        // questions below come through dataSource instead.
        Account[] accounts = new DatabaseHelper(getApplicationContext()).getAllAccounts();
        // The chart always has five bars. Accounts past the fifth are ignored, and with fewer than
        // five accounts the remaining percentages stay 0.
        int [] answers = new int[5] ;
        int [] percentage = new int[5];
        // Declared outside the loop, so after the loop this holds the last percentage computed, or
        // 0 when there are no accounts. The Y-axis text label below is placed at that value.
        int percentCorrect = 0;
        //create bar graph
        for (int i = 0; i < accounts.length; i++)
        {
            if(i < 5)
            {
                answers[i] =  accounts[i].getExamId();
                currentQuestions = dataSource.getExamQuestions( accounts[i].getExamId(), sessionId, userId );
                int correctCount = 0;
                for (int j = currentQuestions.length - 1; j >= 0; j--) {
                    // A question counts as right only when an option was selected (a value above
                    // 0) and that option equals the correct one.
                    if (currentQuestions[j].getSelectedOption() > 0 && currentQuestions[j].getCorrectOption() == currentQuestions[j].getSelectedOption())
                        correctCount +=1;
                }
                // The division is done in float and then truncated. For example, 7 right out of 9
                // gives 700 / 9 = 77.7, stored as 77. An exam with no questions gives 0 / 0 = NaN,
                // which the int cast turns into 0.
                percentCorrect = (int) (correctCount * 100f / currentQuestions.length);
                percentage[i] = percentCorrect;
            }
        }

        // One value is added per bar, in account order. The series is then converted to an XY
        // series for the dataset.
        CategorySeries series = new CategorySeries(ErrorJsonKeys.decode(emptyValue));
        for (int i = 0; i < 5; i++)
        {
             // Each bar's name is a decoded prefix followed by the bar number, 1 to 5.
             series.add(new StringBuilder().insert(emptyValue.length(), TrackList.decode(emptyValue)).append(i + 1).toString(), percentage[i]);
        }

        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(series.toXYSeries());


        // A single red series renderer that draws each bar's value on the chart.
        XYSeriesRenderer renderer = new XYSeriesRenderer();
        renderer.setColor(Color.RED);
        renderer.setDisplayChartValues(true);
        renderer.setChartValuesSpacing(5.5f);
        renderer.setLineWidth(15.5f);


        XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
        multiRenderer.addSeriesRenderer(renderer);
        multiRenderer.setChartTitle(ErrorJsonKeys.decode(emptyValue));
        multiRenderer.setYTitle(TrackList.decode(emptyValue));
        multiRenderer.setShowLegend(true);
        multiRenderer.setShowGridX(true);
        multiRenderer.setShowGridY(true);
        multiRenderer.setBarSpacing(0.4);
        // The axes are fixed. x runs from 0 to 5 to fit five bars, and y runs from 0 to 100
        // because the values are percentages. Panning is turned off below so the view stays on
        // this range.
        multiRenderer.setXAxisMin(0.0);
        multiRenderer.setYAxisMin(0.0);
        multiRenderer.setXAxisMax(5.0);
        multiRenderer.setYAxisMax(100.0);
        multiRenderer.addYTextLabel(percentCorrect, ErrorJsonKeys.decode(emptyValue));
        // Text labels sit at x positions 1 to 5, one under each bar.
        multiRenderer.addXTextLabel(1, TrackList.decode(emptyValue));
        multiRenderer.addXTextLabel(2, ErrorJsonKeys.decode(emptyValue));
        multiRenderer.addXTextLabel(3, TrackList.decode(emptyValue));
        multiRenderer.addXTextLabel(4, ErrorJsonKeys.decode(emptyValue));
        multiRenderer.addXTextLabel(5, TrackList.decode(emptyValue));
        multiRenderer.setPanEnabled(false, false);

        // Chart views must be created and attached on the UI thread, so the dataset and renderer
        // are passed to BarChartRunnable through runOnUiThread.
        this.runOnUiThread(new BarChartRunnable(this, dataset, multiRenderer));

    }

    /**
     * Used when queryScore returns 0 or 2. It makes one pass over questions, appending each
     * question to reportHtml and to exactly one of correctHtml or wrongHtml. It then sets the
     * heading from a decoded string and loads reportHtml into the WebView.
     */
    public void renderReport()
    {
        try
        {
            // Opening markup for the three strings. Their closing markup is appended after the
            // loop.
            reportHtml += ErrorJsonKeys.decode(emptyValue);
            wrongHtml+= TrackList.decode(emptyValue);
            correctHtml+= ErrorJsonKeys.decode(emptyValue);

            for(int i = 0; i < questions.length; i++)
            {
                // Counts answered questions by getPitch(), which is separate from the selected
                // option used for scoring below.
                if(questions[i].getPitch() > 0)
                    answeredCount+=1;
                // Questions are numbered from 1, in array order.
                reportHtml += TrackList.decode(emptyValue) + (i + 1) + ErrorJsonKeys.decode(emptyValue) + questions[i].getQuestionText() + TrackList.decode(emptyValue);
                reportHtml += ErrorJsonKeys.decode(emptyValue);

                // One marker slot per option. A slot that still equals emptyText, tested by
                // reference with == below, is an option that is neither correct nor the user's
                // wrong pick.
                String usr1 = emptyText, usr2 = emptyText, usr3 = emptyText, usr4 = emptyText, usr5 = emptyText;
                // Marks the correct option's slot. If the correct option is outside 1 to 5, no
                // slot is marked.
                if(questions[i].getCorrectOption() == 1)
                {
                    usr1 = new StringBuilder().insert(emptyText.length(), emptyText).append(TrackList.decode(emptyValue)).toString();
                }
                else if(questions[i].getCorrectOption() == 2)
                {
                    usr2 = new StringBuilder().insert(emptyText.length(), emptyText).append(ErrorJsonKeys.decode(emptyValue)).toString();
                }
                else if(questions[i].getCorrectOption() == 3)
                {
                    usr3 = new StringBuilder().insert(emptyText.length(), emptyText).append(TrackList.decode(emptyValue)).toString();
                }
                else if(questions[i].getCorrectOption() == 4)
                {
                    usr4 = new StringBuilder().insert(emptyText.length(), emptyText).append(ErrorJsonKeys.decode(emptyValue)).toString();
                }
                else if(questions[i].getCorrectOption() == 5)
                {
                    usr5 = new StringBuilder().insert(emptyText.length(), emptyText).append(TrackList.decode(emptyValue)).toString();
                }

                // The selected option's slot gets the wrong-pick marker only when the selection
                // differs from the correct option. A selection of 0, or any value outside 1 to 5,
                // matches no case, so an unanswered question shows only the correct marker. For
                // example, correct 3 and selected 1 marks slot 3 as correct and slot 1 as the
                // wrong pick.
                if(questions[i].getSelectedOption() != questions[i].getCorrectOption())
                {
                    switch (questions[i].getSelectedOption())
                    {
                        case 1:
                            // Replaces the slot's string with the wrong-pick marker.
                            usr1 = new StringBuilder().insert(usr1.length(), ErrorJsonKeys.decode(emptyValue)).toString();
                            break;
                        case 2:
                            usr2 = new StringBuilder().insert(usr2.length(), TrackList.decode(emptyValue)).toString();
                            break;
                        case 3:
                            usr3 = new StringBuilder().insert(usr3.length(), ErrorJsonKeys.decode(emptyValue)).toString();
                            break;
                        case 4:
                            usr4 = new StringBuilder().insert(usr4.length(), TrackList.decode(emptyValue)).toString();
                            break;
                        case 5:
                            usr5 = new StringBuilder().insert(usr5.length(), ErrorJsonKeys.decode(emptyValue)).toString();
                            break;
                    }
                }

                // Each slot that is still unmarked gets a default marker before its option text is
                // written.
                if(usr1 == emptyText)
                    usr1 = TrackList.decode(emptyValue);
                reportHtml += usr1 + ErrorJsonKeys.decode(emptyValue) + questions[i].getOption1()+ TrackList.decode(emptyValue);

                if(usr2 == emptyText)
                    usr2 = ErrorJsonKeys.decode(emptyValue);
                reportHtml += usr2 + TrackList.decode(emptyValue) + questions[i].getOption2()+ ErrorJsonKeys.decode(emptyValue);

                // Options 3 to 5 are optional and are left out when null. Options 1 and 2 are
                // always written.
                if(questions[i].getOption3() != null)
                {
                    if(usr3 == emptyText)
                        usr3 = TrackList.decode(emptyValue);
                    reportHtml += usr3+ ErrorJsonKeys.decode(emptyValue)+ questions[i].getOption3()+ TrackList.decode(emptyValue);
                }
                if(questions[i].getOption4() != null)
                {
                    if(usr4 == emptyText)
                        usr4 = ErrorJsonKeys.decode(emptyValue);
                    reportHtml += usr4 + TrackList.decode(emptyValue)+ questions[i].getOption4()+ ErrorJsonKeys.decode(emptyValue);
                }
				if(questions[i].getOption5() != null)
                {
                    if(usr5 == emptyText)
                        usr5 = TrackList.decode(emptyValue);
                    reportHtml += usr5+ ErrorJsonKeys.decode(emptyValue)+ questions[i].getOption5()+ TrackList.decode(emptyValue);
                }

                // The if and the else-if test opposite conditions, so each question lands in
                // exactly one of correctHtml or wrongHtml. For example, correct 2 and selected 2
                // goes to correctHtml and raises correctCount by 1. A question with no selection
                // (0) and a correct option from 1 to 5 goes to wrongHtml.
                if(questions[i].getCorrectOption() == questions[i].getSelectedOption())
                {
                    correctCount+=1;
                    correctHtml += ErrorJsonKeys.decode(emptyValue) + (i + 1) + TrackList.decode(emptyValue) + questions[i].getQuestionText() + ErrorJsonKeys.decode(emptyValue);
                    correctHtml += TrackList.decode(emptyValue);
                    // These checks see the slot values left by the full-report block, so a slot
                    // that got a default there keeps it here. Both strings therefore show the same
                    // markers.
                    if(usr1 == emptyText)
                        usr1 = ErrorJsonKeys.decode(emptyValue);
                    correctHtml += usr1+ TrackList.decode(emptyValue) + questions[i].getOption1()+ ErrorJsonKeys.decode(emptyValue);
                    if(usr2 == emptyText)
                        usr2 = TrackList.decode(emptyValue);
                    correctHtml += usr2 + ErrorJsonKeys.decode(emptyValue) + questions[i].getOption2() + TrackList.decode(emptyValue);

                    if(questions[i].getOption3() != null)
                    {
                        if(usr3 == emptyText)
                            usr3 = ErrorJsonKeys.decode(emptyValue);
                        correctHtml += usr3+ TrackList.decode(emptyValue) + questions[i].getOption3() + ErrorJsonKeys.decode(emptyValue);
                    }
                    if(questions[i].getOption4() != null)
                    {
                        if(usr4 == emptyText)
                            usr4 = TrackList.decode(emptyValue);
                        correctHtml += usr4 + ErrorJsonKeys.decode(emptyValue) + questions[i].getOption4() + TrackList.decode(emptyValue);
                    }
					if(questions[i].getOption5() != null)
                    {
                        if(usr5 == emptyText)
                            usr5 = ErrorJsonKeys.decode(emptyValue);
                        correctHtml += usr5+ TrackList.decode(emptyValue) + questions[i].getOption5() + ErrorJsonKeys.decode(emptyValue);
                    }
                    correctHtml += TrackList.decode(emptyValue);
                    // The explanation follows the options, in the same way as in the full report.
                    correctHtml += ErrorJsonKeys.decode(emptyValue)  +                      questions[i].getExplanation()  +  TrackList.decode(emptyValue);
                }
                else if(questions[i].getCorrectOption() != questions[i].getSelectedOption())
                {
                    // Same layout as the correct branch, but written to wrongHtml.
                    wrongHtml += ErrorJsonKeys.decode(emptyValue) + (i + 1) + TrackList.decode(emptyValue) + questions[i].getQuestionText() + ErrorJsonKeys.decode(emptyValue);
                    wrongHtml += TrackList.decode(emptyValue);
                    if(usr1 == emptyText)
                        usr1 = ErrorJsonKeys.decode(emptyValue);
                    wrongHtml += usr1 + TrackList.decode(emptyValue) + questions[i].getOption1() + ErrorJsonKeys.decode(emptyValue);
                    if(usr2 == emptyText)
                        usr2 = TrackList.decode(emptyValue);
                    wrongHtml += usr2 + ErrorJsonKeys.decode(emptyValue) + questions[i].getOption2() + TrackList.decode(emptyValue);
                    if(questions[i].getOption3() != null)
                    {
                        if(usr3 == emptyText)
                            usr3 = ErrorJsonKeys.decode(emptyValue);
                        wrongHtml += usr3 + TrackList.decode(emptyValue) + questions[i].getOption3() + ErrorJsonKeys.decode(emptyValue);
                    }
                    if(questions[i].getOption4() != null)
                    {
                        if(usr4 == emptyText)
                            usr4 = TrackList.decode(emptyValue);
                        wrongHtml += usr4 + ErrorJsonKeys.decode(emptyValue) + questions[i].getOption4() + TrackList.decode(emptyValue);
                    }
					if(questions[i].getOption5() != null)
                    {
                        if(usr5 == emptyText)
                            usr5 = ErrorJsonKeys.decode(emptyValue);
                        wrongHtml += usr5 + TrackList.decode(emptyValue) + questions[i].getOption5() + ErrorJsonKeys.decode(emptyValue);
                    }
                    wrongHtml += TrackList.decode(emptyValue);
                    wrongHtml += ErrorJsonKeys.decode(emptyValue) + questions[i].getExplanation()+ TrackList.decode(emptyValue);
                }

                // Closes this question's block in the full report and appends its explanation.
                reportHtml += ErrorJsonKeys.decode(emptyValue);
                reportHtml +=TrackList.decode(emptyValue) + questions[i].getExplanation()+ ErrorJsonKeys.decode(emptyValue);
            }

            // Closing markup for all three strings, appended after the last question.
            reportHtml +=TrackList.decode(emptyValue);
            correctHtml += ErrorJsonKeys.decode(emptyValue);
            wrongHtml+= TrackList.decode(emptyValue);
            // Only reportHtml is shown here. correctHtml and wrongHtml stay in their fields after
            // this method returns.
            statusText.setText(ErrorJsonKeys.decode(emptyValue));
            // Marks the All button as the active filter.
            allButton.setTextColor(getApplication().getResources().getColor(R.color.red));
            rightButton.setTextColor(getApplication().getResources().getColor(R.color.white));
            wrongButton.setTextColor(getApplication().getResources().getColor(R.color.white));
            // Loads the built page with a decoded base URL and MIME type, an empty encoding and no
            // history URL.
            reportView.loadDataWithBaseURL(TrackList.decode(emptyValue), reportHtml, ErrorJsonKeys.decode(emptyValue), "", null);
        }
        catch (Exception e)
        {
            // Any exception, for example from a null question array, ends the build before the
            // WebView is loaded. The strings and counters keep whatever was appended before the
            // failure.
            e.printStackTrace();
        }
    }
    /**
     * Replaces the default back action. It clears the WebView's history and cache, then opens
     * MCQExamDetailReport. FLAG_ACTIVITY_CLEAR_TOP removes any activities above that screen if it
     * is already in the task, and finish() removes this one.
     */
    @Override
    public void onBackPressed()
    {
        Log.e(ErrorJsonKeys.decode(emptyValue), TrackList.decode(emptyValue));
        reportView.clearHistory();
        reportView.clearCache(true);
        Intent intent = new Intent(this, MCQExamDetailReport.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    /**
     * Page script calls this through the bridge. It creates a fresh DatabaseHelper, reloads the
     * questions for the current exam, session and user, and stores them in the questions field
     * before returning them. Render methods that run later therefore see the reloaded array.
     */
    @JavascriptInterface
    public Object getQuestions()
    {
        try
        {
            // If construction throws, the error is printed and the query below runs on the
            // previous dataSource.
            dataSource = new DatabaseHelper(context);
        }catch (Exception e){
            e.printStackTrace();
        }
        questions = dataSource.getExamQuestions(examId, sessionId, userId);

        return questions;
    }

    /**
     * Used when queryScore returns 3. It follows the same steps as renderReport: it builds all
     * three strings in one pass and loads reportHtml. Different decode helpers supply the markup
     * pieces, and the heading comes from a string resource in the chosen language.
     */
    public void renderAllQuestions()
    {
        try
        {
            reportHtml += TrackList.decode(emptyValue);
            wrongHtml+= ErrorJsonKeys.decode(emptyValue);
            correctHtml+= TrackList.decode(emptyValue);

            // Each pass sets the marker slots, writes the full-report entry, then writes exactly
            // one of the correctHtml or wrongHtml entries.
            for(int i = 0; i < questions.length; i++)
            {
                if(questions[i].getPitch() > 0)
                    answeredCount+=1;
                reportHtml += ErrorJsonKeys.decode(emptyValue) + (i + 1) + TrackList.decode(emptyValue) + questions[i].getQuestionText() + ErrorJsonKeys.decode(emptyValue);
                reportHtml +=TrackList.decode(emptyValue);

                // Slots that still equal emptyText by reference are the unmarked options.
                String usr1 = emptyText, usr2 = emptyText, usr3 = emptyText, usr4 = emptyText, usr5 = emptyText;
                if(questions[i].getCorrectOption() == 1)
                {
                    usr1 = new StringBuilder().insert(emptyText.length(), emptyText).append(ErrorJsonKeys.decode(emptyValue)).toString();
                }
                else if(questions[i].getCorrectOption() == 2)
                {
                    usr2 = new StringBuilder().insert(emptyText.length(), emptyText).append(TrackList.decode(emptyValue)).toString();
                }
                else if(questions[i].getCorrectOption() == 3)
                {
                    usr3 = new StringBuilder().insert(emptyText.length(), emptyText).append(ErrorJsonKeys.decode(emptyValue)).toString();
                }
                else if(questions[i].getCorrectOption() == 4)
                {
                    usr4 = new StringBuilder().insert(emptyText.length(), emptyText).append(TrackList.decode(emptyValue)).toString();
                }
                else if(questions[i].getCorrectOption() == 5)
                {
                    usr5 = new StringBuilder().insert(emptyText.length(), emptyText).append(ErrorJsonKeys.decode(emptyValue)).toString();
                }

                // The user's pick gets the wrong-pick marker only when it differs from the correct
                // option. Selections outside 1 to 5 mark nothing.
                if(questions[i].getSelectedOption() != questions[i].getCorrectOption())
                {
                    switch (questions[i].getSelectedOption())
                    {
                        case 1:
                            usr1 = new StringBuilder().insert(usr1.length(), TrackList.decode(emptyValue)).toString();
                            break;
                        case 2:
                            usr2 = new StringBuilder().insert(usr2.length(), ErrorJsonKeys.decode(emptyValue)).toString();
                            break;
                        case 3:
                            usr3 = new StringBuilder().insert(usr3.length(), TrackList.decode(emptyValue)).toString();
                            break;
                        case 4:
                            usr4 = new StringBuilder().insert(usr4.length(), ErrorJsonKeys.decode(emptyValue)).toString();
                            break;
                        case 5:
                            usr5 = new StringBuilder().insert(usr5.length(), TrackList.decode(emptyValue)).toString();
                            break;
                    }
                }

                if(usr1 == emptyText)
                    usr1 = ErrorJsonKeys.decode(emptyValue);
                reportHtml += usr1+ TrackList.decode(emptyValue) + questions[i].getOption1()+ ErrorJsonKeys.decode(emptyValue);

                if(usr2 == emptyText)
                    usr2 = TrackList.decode(emptyValue);
                reportHtml += usr2+ ErrorJsonKeys.decode(emptyValue) + questions[i].getOption2()+ TrackList.decode(emptyValue);

                // Null options 3 to 5 are left out of the page, and the same rule applies in the
                // filtered strings below.
                if(questions[i].getOption3() != null)
                {
                    if(usr3 == emptyText)
                        usr3 = ErrorJsonKeys.decode(emptyValue);
                    reportHtml += usr3+ TrackList.decode(emptyValue) + questions[i].getOption3()+ ErrorJsonKeys.decode(emptyValue);
                }
                if(questions[i].getOption4() != null)
                {
                    if(usr4 == emptyText)
                        usr4 = TrackList.decode(emptyValue);
                    reportHtml += usr4 + ErrorJsonKeys.decode(emptyValue)+ questions[i].getOption4()+ TrackList.decode(emptyValue);
                }
				if(questions[i].getOption5() != null)
                {
                    if(usr5 == emptyText)
                        usr5 = ErrorJsonKeys.decode(emptyValue);
                    reportHtml += usr5+ TrackList.decode(emptyValue) + questions[i].getOption5()+ ErrorJsonKeys.decode(emptyValue);
                }

                // The two conditions are opposites, so each question adds to exactly one of the
                // filtered strings, and only matches raise correctCount.
                if(questions[i].getCorrectOption() == questions[i].getSelectedOption())
                {
                    correctCount+=1;
                    correctHtml += TrackList.decode(emptyValue) + (i + 1) + ErrorJsonKeys.decode(emptyValue) + questions[i].getQuestionText() + TrackList.decode(emptyValue);
                    correctHtml += ErrorJsonKeys.decode(emptyValue);
                    // Slots given a default in the full-report block keep it here, so markers
                    // match between the strings.
                    if(usr1 == emptyText)
                        usr1 = TrackList.decode(emptyValue);
                    correctHtml += usr1 + ErrorJsonKeys.decode(emptyValue) + questions[i].getOption1()+ TrackList.decode(emptyValue);
                    if(usr2 == emptyText)
                        usr2 = ErrorJsonKeys.decode(emptyValue);
                    correctHtml += usr2 + TrackList.decode(emptyValue) + questions[i].getOption2() + ErrorJsonKeys.decode(emptyValue);

                    if(questions[i].getOption3() != null)
                    {
                        if(usr3 == emptyText)
                            usr3 = TrackList.decode(emptyValue);
                        correctHtml += usr3+ ErrorJsonKeys.decode(emptyValue) + questions[i].getOption3() + TrackList.decode(emptyValue);
                    }
                    if(questions[i].getOption4() != null)
                    {
                        if(usr4 == emptyText)
                            usr4 = ErrorJsonKeys.decode(emptyValue);
                        correctHtml += usr4 + TrackList.decode(emptyValue) + questions[i].getOption4() + ErrorJsonKeys.decode(emptyValue);
                    }
                    if(questions[i].getOption5() != null)
                    {
                        if(usr5 == emptyText)
                            usr5 = TrackList.decode(emptyValue);
                        correctHtml += usr5 + ErrorJsonKeys.decode(emptyValue) + questions[i].getOption5() + TrackList.decode(emptyValue);
                    }
                    correctHtml += ErrorJsonKeys.decode(emptyValue);
                    correctHtml +=TrackList.decode(emptyValue) + questions[i].getExplanation()+ ErrorJsonKeys.decode(emptyValue);
                }
                else if(questions[i].getCorrectOption() != questions[i].getSelectedOption())
                {
                    wrongHtml +=TrackList.decode(emptyValue) + (i + 1) + ErrorJsonKeys.decode(emptyValue) + questions[i].getQuestionText() + TrackList.decode(emptyValue);
                    wrongHtml +=ErrorJsonKeys.decode(emptyValue);
                    if(usr1 == emptyText)
                        usr1 = TrackList.decode(emptyValue);
                    wrongHtml +=usr1 + ErrorJsonKeys.decode(emptyValue) + questions[i].getOption1() + TrackList.decode(emptyValue);
                    if(usr2 == emptyText)
                        usr2 = ErrorJsonKeys.decode(emptyValue);
                    wrongHtml +=usr2 + TrackList.decode(emptyValue) + questions[i].getOption2() + ErrorJsonKeys.decode(emptyValue);
                    if(questions[i].getOption3() != null)
                    {
                        if(usr3 == emptyText)
                            usr3 = TrackList.decode(emptyValue);
                        wrongHtml +=usr3 + ErrorJsonKeys.decode(emptyValue) + questions[i].getOption3() + TrackList.decode(emptyValue);
                    }
                    if(questions[i].getOption4() != null)
                    {
                        if(usr4 == emptyText)
                            usr4 =ErrorJsonKeys.decode(emptyValue);
                        wrongHtml +=usr4 + TrackList.decode(emptyValue) + questions[i].getOption4() + ErrorJsonKeys.decode(emptyValue);
                    }
                    if(questions[i].getOption5() != null)
                    {
                        if(usr5 == emptyText)
                            usr5 =TrackList.decode(emptyValue);
                        wrongHtml +=usr5 + ErrorJsonKeys.decode(emptyValue) + questions[i].getOption5() + TrackList.decode(emptyValue);
                    }
                    wrongHtml +=ErrorJsonKeys.decode(emptyValue);
                    wrongHtml +=TrackList.decode(emptyValue) + questions[i].getExplanation()+ ErrorJsonKeys.decode(emptyValue);
                }

                reportHtml += TrackList.decode(emptyValue);
                reportHtml +=ErrorJsonKeys.decode(emptyValue) + questions[i].getExplanation()  + TrackList.decode(emptyValue);
            }

            reportHtml +=  ErrorJsonKeys.decode(emptyValue);
            correctHtml +=TrackList.decode(emptyValue);
            wrongHtml+=  ErrorJsonKeys.decode(emptyValue);
            // The heading is read from resources, which come from the localized context, so it
            // follows the language applied in onCreate.
            statusText.setText(resources.getString(R.string.MCQReportActivity_All_Questions));
            allButton.setTextColor(getApplication().getResources().getColor(R.color.red));
            rightButton.setTextColor(getApplication().getResources().getColor(R.color.white));
            wrongButton.setTextColor(getApplication().getResources().getColor(R.color.white));
            // Loads only the full report. The filtered strings stay in their fields.
            reportView.loadDataWithBaseURL(TrackList.decode(emptyValue), reportHtml, ErrorJsonKeys.decode(emptyValue), "", null);
        }
        catch (Exception e)
        {
            // An exception stops the build without loading the page. Partial strings and counts
            // remain.
            e.printStackTrace();
        }
    }

    /**
     * Used when queryScore returns 1. It follows the same steps as renderAllQuestions, including
     * the localized heading, and leaves correctHtml and wrongHtml in their fields after loading
     * reportHtml.
     */
    public void renderAllQuestionsAlt()
    {
        try
        {
            reportHtml += TrackList.decode(emptyValue);
            wrongHtml+= ErrorJsonKeys.decode(emptyValue);
            correctHtml+= TrackList.decode(emptyValue);

            // One pass per question, appending to reportHtml and to one of the two filtered
            // strings.
            for(int i = 0; i < questions.length; i++)
            {
                if(questions[i].getPitch() > 0)
                    answeredCount+=1;
                reportHtml += ErrorJsonKeys.decode(emptyValue) + (i + 1) + TrackList.decode(emptyValue) + questions[i].getQuestionText() + ErrorJsonKeys.decode(emptyValue);
                reportHtml += TrackList.decode(emptyValue);

                // A slot left equal to emptyText by reference marks an option with no correct or
                // wrong-pick marker.
                String usr1 = emptyText, usr2 = emptyText, usr3 = emptyText, usr4 = emptyText, usr5 = emptyText;
                if(questions[i].getCorrectOption() == 1)
                {
                    usr1 = new StringBuilder().insert(emptyText.length(), emptyText).append(ErrorJsonKeys.decode(emptyValue)).toString();
                }
                else if(questions[i].getCorrectOption() == 2)
                {
                    usr2 = new StringBuilder().insert(emptyText.length(), emptyText).append(TrackList.decode(emptyValue)).toString();
                }
                else if(questions[i].getCorrectOption() == 3)
                {
                    usr3 = new StringBuilder().insert(emptyText.length(), emptyText).append(ErrorJsonKeys.decode(emptyValue)).toString();
                }
                else if(questions[i].getCorrectOption() == 4)
                {
                    usr4 = new StringBuilder().insert(emptyText.length(), emptyText).append(TrackList.decode(emptyValue)).toString();
                }
                else if(questions[i].getCorrectOption() == 5)
                {
                    usr5 = new StringBuilder().insert(emptyText.length(), emptyText).append(ErrorJsonKeys.decode(emptyValue)).toString();
                }

                // The wrong-pick marker is set only for a selection in 1 to 5 that differs from
                // the correct option.
                if(questions[i].getSelectedOption() != questions[i].getCorrectOption())
                {
                    switch (questions[i].getSelectedOption())
                    {
                        case 1:
                            usr1 = new StringBuilder().insert(usr1.length(), TrackList.decode(emptyValue)).toString();
                            break;
                        case 2:
                            usr2 = new StringBuilder().insert(usr2.length(), ErrorJsonKeys.decode(emptyValue)).toString();
                            break;
                        case 3:
                            usr3 = new StringBuilder().insert(usr3.length(), TrackList.decode(emptyValue)).toString();
                            break;
                        case 4:
                            usr4 = new StringBuilder().insert(usr4.length(), ErrorJsonKeys.decode(emptyValue)).toString();
                            break;
                        case 5:
                            usr5 = new StringBuilder().insert(usr5.length(), TrackList.decode(emptyValue)).toString();
                            break;
                    }
                }

                if(usr1 == emptyText)
                    usr1 = ErrorJsonKeys.decode(emptyValue);
                reportHtml += usr1+ TrackList.decode(emptyValue) + questions[i].getOption1()+ ErrorJsonKeys.decode(emptyValue);

                if(usr2 == emptyText)
                    usr2 = TrackList.decode(emptyValue);
                reportHtml += usr2+ ErrorJsonKeys.decode(emptyValue) + questions[i].getOption2()+ TrackList.decode(emptyValue);

                // Options 3 to 5 are written only when not null.
                if(questions[i].getOption3() != null)
                {
                    if(usr3 == emptyText)
                        usr3 = ErrorJsonKeys.decode(emptyValue);
                    reportHtml += usr3+ TrackList.decode(emptyValue) + questions[i].getOption3()+ ErrorJsonKeys.decode(emptyValue);
                }
                if(questions[i].getOption4() != null)
                {
                    if(usr4 == emptyText)
                        usr4 = TrackList.decode(emptyValue);
                    reportHtml += usr4 + ErrorJsonKeys.decode(emptyValue)+ questions[i].getOption4()+ TrackList.decode(emptyValue);
                }
                if(questions[i].getOption5() != null)
                {
                    if(usr5 == emptyText)
                        usr5 = ErrorJsonKeys.decode(emptyValue);
                    reportHtml += usr5+ TrackList.decode(emptyValue) + questions[i].getOption5()+ ErrorJsonKeys.decode(emptyValue);
                }

                // Matches go to correctHtml and raise correctCount. Every other question goes to
                // wrongHtml.
                if(questions[i].getCorrectOption() == questions[i].getSelectedOption())
                {
                    correctCount+=1;
                    correctHtml += TrackList.decode(emptyValue) + (i + 1) + ErrorJsonKeys.decode(emptyValue) + questions[i].getQuestionText() + TrackList.decode(emptyValue);
                    correctHtml += ErrorJsonKeys.decode(emptyValue);
                    // Slots already given a default in the full-report block keep that value here.
                    if(usr1 == emptyText)
                        usr1 = TrackList.decode(emptyValue);
                    correctHtml += usr1+ ErrorJsonKeys.decode(emptyValue) + questions[i].getOption1()+ TrackList.decode(emptyValue);
                    if(usr2 == emptyText)
                        usr2 = ErrorJsonKeys.decode(emptyValue);
                    correctHtml += usr2+ TrackList.decode(emptyValue) + questions[i].getOption2()+ ErrorJsonKeys.decode(emptyValue);

                    if(questions[i].getOption3() != null)
                    {
                        if(usr3 == emptyText)
                            usr3 = TrackList.decode(emptyValue);
                        correctHtml += usr3+ ErrorJsonKeys.decode(emptyValue) + questions[i].getOption3()+ TrackList.decode(emptyValue);
                    }
                    if(questions[i].getOption4() != null)
                    {
                        if(usr4 == emptyText)
                            usr4 = ErrorJsonKeys.decode(emptyValue);
                        correctHtml += usr4+ TrackList.decode(emptyValue) + questions[i].getOption4()+ ErrorJsonKeys.decode(emptyValue);
                    }
                    if(questions[i].getOption5() != null)
                    {
                        if(usr5 == emptyText)
                            usr5 = TrackList.decode(emptyValue);
                        correctHtml += usr5+ ErrorJsonKeys.decode(emptyValue) + questions[i].getOption5()+ TrackList.decode(emptyValue);
                    }
                    correctHtml += ErrorJsonKeys.decode(emptyValue);
                    correctHtml +=  TrackList.decode(emptyValue) + questions[i].getExplanation() + ErrorJsonKeys.decode(emptyValue);
                }
                else if(questions[i].getCorrectOption() != questions[i].getSelectedOption())
                {
                    wrongHtml +=  TrackList.decode(emptyValue) + (i + 1) + ErrorJsonKeys.decode(emptyValue) + questions[i].getQuestionText() + TrackList.decode(emptyValue);
                    wrongHtml += ErrorJsonKeys.decode(emptyValue);
                    if(usr1 == emptyText)
                        usr1 = TrackList.decode(emptyValue);
                    wrongHtml += usr1+ ErrorJsonKeys.decode(emptyValue) + questions[i].getOption1() + TrackList.decode(emptyValue);
                    if(usr2 == emptyText)
                        usr2 = ErrorJsonKeys.decode(emptyValue);
                    wrongHtml += usr2 + TrackList.decode(emptyValue) + questions[i].getOption2() + ErrorJsonKeys.decode(emptyValue);
                    if(questions[i].getOption3() != null)
                    {
                        if(usr3 == emptyText)
                            usr3 = TrackList.decode(emptyValue);
                        wrongHtml += usr3+ ErrorJsonKeys.decode(emptyValue) + questions[i].getOption3() + TrackList.decode(emptyValue);
                    }
                    if(questions[i].getOption4() != null)
                    {
                        if(usr4 == emptyText)
                            usr4 = ErrorJsonKeys.decode(emptyValue);
                        wrongHtml += usr4 + TrackList.decode(emptyValue) + questions[i].getOption4() + ErrorJsonKeys.decode(emptyValue);
                    }
                    if(questions[i].getOption5() != null)
                    {
                        if(usr5 == emptyText)
                            usr5 = TrackList.decode(emptyValue);
                        wrongHtml += usr5+ ErrorJsonKeys.decode(emptyValue) + questions[i].getOption5() + TrackList.decode(emptyValue);
                    }
                    wrongHtml += ErrorJsonKeys.decode(emptyValue);
                    wrongHtml +=  TrackList.decode(emptyValue) + questions[i].getExplanation() + ErrorJsonKeys.decode(emptyValue);
                }

                reportHtml += TrackList.decode(emptyValue);
                reportHtml += ErrorJsonKeys.decode(emptyValue) +                        questions[i].getExplanation() +
                        TrackList.decode(emptyValue);
            }

            reportHtml += ErrorJsonKeys.decode(emptyValue);
            correctHtml +=TrackList.decode(emptyValue);
            wrongHtml+=  ErrorJsonKeys.decode(emptyValue);
            // Heading from the localized resources set up in onCreate.
            statusText.setText(resources.getString(R.string.MCQReportActivity_All_Questions));
            allButton.setTextColor(getApplication().getResources().getColor(R.color.red));
            rightButton.setTextColor(getApplication().getResources().getColor(R.color.white));
            wrongButton.setTextColor(getApplication().getResources().getColor(R.color.white));
            reportView.loadDataWithBaseURL(TrackList.decode(emptyValue), reportHtml, ErrorJsonKeys.decode(emptyValue), "", null);
        }
        catch (Exception e)
        {
            // An exception stops rendering before the WebView is loaded. Anything appended so far
            // stays in the fields.
            e.printStackTrace();
        }
    }

    /**
     * Saves the language through the shared editor and returns a context whose resources use that
     * language. From Android N it returns a new configuration context. Before N it returns the
     * same context with its resources changed in place. onCreate reads its localized strings from
     * the returned context.
     */
    public Context applyLocale(Context localContext, String language) {
        prefsEditor.putString(ErrorJsonKeys.decode(emptyValue), language);
        prefsEditor.apply();
        // From API 24 the new-context path is used. Older releases take the in-place
        // updateConfiguration path.
        if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return createLocaleContext(localContext, language);
        }
        else {
            return applyLocaleLegacy(localContext, language);
        }
    }
    /**
     * Applies the language to this activity's resources in place, so layouts inflated afterwards,
     * such as the one set in onCreate, use it. It also saves the language and keeps the Locale in
     * the locale field. Errors are printed, and the call returns without throwing.
     */
    public void updateLocale(String language) {
        try{
            Resources _Resource = getResources();
            // new Locale does not validate the code. A code with no matching resources falls back
            // to the default resources.
            locale = new Locale(language);
            prefsEditor.putString(TrackList.decode(emptyValue), language);
            prefsEditor.apply();
            Configuration config = _Resource.getConfiguration();
            config.setLocale(locale);
            // Pushes the changed configuration into the base context's resources, using their
            // current display metrics.
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }catch (Exception er){
            er.printStackTrace();
        }
    }
    /**
     * Pre-N path: it sets the process default locale, writes the locale into the context's
     * configuration and pushes that to its resources. It then returns the same context.
     */
    public Context applyLocaleLegacy(Context localContext, String language) {
        Locale locale = new Locale(language);
        // Locale.setDefault changes the default for the whole process, which affects later
        // formatting that does not name a locale.
        Locale.setDefault(locale);
        Resources res = localContext.getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale;
        // Layout direction is set only from API 17, where that call exists.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
        return localContext;
    }
    /**
     * N and later: sets the default locale, then builds a new context from a configuration
     * carrying that locale and its layout direction.
     */
    public Context createLocaleContext(Context localContext, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = localContext.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        // createConfigurationContext returns a new context, so callers must use the returned
        // value, as onCreate does with localizedContext.
        return localContext.createConfigurationContext(config);
    }

}
