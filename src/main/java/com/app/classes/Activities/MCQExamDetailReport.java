/*
 * Builds the result screen for a finished MCQ exam from stored preferences and the local database.
 * onCreate first applies the saved language to this activity's resources, then reads the exam id
 * and the start and end times from the same preferences file and asks DatabaseHelper for time
 * spent, score and the per-question tracks. It counts attempted and correct answers from those
 * tracks, fills the text views and draws a three-slice pie chart of correct, wrong and unattempted
 * questions. Every step in onCreate runs inside one try block, so a failure part way leaves the
 * remaining views unfilled. The locale helpers below share the editor field, which must be set
 * before they run.
 */
package com.app.classes.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.common.text.ConfigText;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/*
Shows the report of an MCQ exam: counts, score, time taken and a pie chart of the answers.
 */
public class MCQExamDetailReport extends AppCompatActivity {
    /**
     * Shared constant used as the preferences file name, a Crashlytics key, the chart data set
     * label, each x label and the prefix that turns counts into text.
     */
    public static final String EMPTY_TITLE = "";
    private static final String EMPTY_KEY = "";
    /**
     * Held true, so the two null checks in onCreate never throw and a null email or organization
     * id reaches setCustomKey as it is.
     */
    private static final boolean assertionsDisabled = true;
    com.hj.classes.database.DatabaseHelper calculator;
    public int timeTakenSeconds = 0;
    public String language;
    public Locale locale;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String currentLanguage;
    private Context baseContext;
    FirebaseCrashlytics crashlytics;
    Resources resources;
    public com.hj.classes.Models.ChapterInfo[] answers;
    public com.hj.classes.Models.Slot[] questions;
    public com.hj.classes.Models.TrackTags[] results;
    int examId;
    // section whose questions the detailed report lists
    int reportData;
    float score;
    int attemptedCount = 0, correctCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            super.onCreate(savedInstanceState);
            // The editor must exist before updateLocale and wrapContextLocale run, because both
            // write the language through it.
            editor = getSharedPreferences(EMPTY_TITLE, MODE_PRIVATE).edit();
            prefs = getSharedPreferences(EMPTY_TITLE, MODE_PRIVATE);
            currentLanguage = prefs.getString(ConfigText.decode(""), null);
            // With no saved language the value falls back to the constant and updateLocale saves
            // it, so later launches find a stored entry.
            if (currentLanguage == null) {
                currentLanguage = "";
                updateLocale(currentLanguage);
            }
            updateLocale(currentLanguage);

            // The wrapped context only supplies the resources field; setContentView below inflates
            // with the activity itself, whose resources updateLocale has already changed.
            this.baseContext = wrapContextLocale(this, currentLanguage);
            this.resources = baseContext.getResources();
            setContentView(R.layout.redirect_report);
            Date presentDateTime = new Date();
            SimpleDateFormat format = new SimpleDateFormat(ConfigText.decode(""), Locale.ENGLISH);
            String phoneDateTime = format.format(presentDateTime);

            String userEmail = prefs.getString(ConfigText.decode(""), null);
            String organizationId = prefs.getString(ConfigText.decode(""), null);
            // The profile id defaults to 0, so the Crashlytics user id becomes "0" when none is
            // stored.
            String strProfileId = String.valueOf(prefs.getLong(ConfigText.decode(""), 0));
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(strProfileId);
            if (!assertionsDisabled && userEmail == null) {
                throw new AssertionError();
            }
            crashlytics.setCustomKey(ConfigText.decode(""), userEmail);
            if (!assertionsDisabled && organizationId == null) {
                throw new AssertionError();
            }
            crashlytics.setCustomKey(ConfigText.decode(""), organizationId);
            crashlytics.setCustomKey(EMPTY_TITLE, true);
            crashlytics.setCustomKey(ConfigText.decode(""), phoneDateTime);
            calculator = new com.hj.classes.database.DatabaseHelper(getApplicationContext());
            // Exam id and both times default to 0 when missing; the same three values feed every
            // database query below.
            examId = prefs.getInt(ConfigText.decode(""), 0);
            reportData = examId;

            long startTime = prefs.getLong(ConfigText.decode(""), 0);
            long endTime = prefs.getLong(ConfigText.decode(""), 0);
            timeTakenSeconds = calculator.queryTimeSpent(startTime, endTime, examId);
            score = calculator.queryScore(startTime, endTime, examId);
            TextView ansNoOfQuestions = (TextView) findViewById(R.id.ansNoOfQuestions);
            TextView total_marks_obtained = (TextView) findViewById(R.id.total_marks_obtained);
            TextView ansRightAns = (TextView) findViewById(R.id.ansRightAns);
            TextView anstotalQuestions = (TextView) findViewById(R.id.anstotalQuestions);
            TextView ansTimeTaken = (TextView) findViewById(R.id.ansTimeTaken);
            TextView ansWrongAns = (TextView) findViewById(R.id.ansWrongAns);
            TextView ansScore = (TextView) findViewById(R.id.ansScore);
            Button home_button = (Button) findViewById(R.id.homeButtonSMN);
            Button backButton = (Button) findViewById(R.id.backButtonSMN);
            home_button.setOnClickListener(new ReportBackClickListener(this));
            backButton.setOnClickListener(new ReportFinishListener(this));

            try {
                results = calculator.queryTracks(examId, startTime, endTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A track counts as attempted when its marked answer is positive, and as correct only
            // when its correct answer is nonzero and equals the mark, so a marked track whose
            // correct answer is 0 counts as wrong. For 10 tracks with 7 marked and 5 of those
            // matching: attempted 7, correct 5, wrong 2, not attempted 3.
            for (int i = 0; i < results.length; i++) {
                if (results[i].getMarkedAnswer() > 0) {
                    attemptedCount += 1;
                }
                int correctAns = results[i].getCorrectAnswer();
                int markedAns = results[i].getMarkedAnswer();

                if (correctAns != 0) {
                    if (markedAns == correctAns) {
                        correctCount += 1;
                    }
                }
            }
            int notAttempted = results.length - attemptedCount;
            int incorrectAns = attemptedCount - correctCount;
            ansNoOfQuestions.setText(EMPTY_TITLE + attemptedCount);
            ansRightAns.setText(EMPTY_TITLE + correctCount);
            ansWrongAns.setText(EMPTY_TITLE + incorrectAns);
            // The percentage is correct answers over all tracks, not over attempted ones,
            // truncated by the int cast: 5 of 10 shows 50, 2 of 3 shows 66. With no tracks the
            // float division gives NaN, which casts to 0.
            ansScore.setText((int) (correctCount * 100.0f / results.length) + ConfigText.decode(""));
            anstotalQuestions.setText(EMPTY_TITLE + results.length);
            long hours = 0, minutes = 0, seconds = 0;

            // When no time was recorded the view keeps its layout text. Otherwise seconds become
            // milliseconds and are split back: 3725 seconds gives 3,725,000 ms, so 1 hour, 2
            // minutes and 5 seconds; hours wrap at 24 because of the modulo.
            if (timeTakenSeconds != 0) {
                int mlSeconds = (int) TimeUnit.SECONDS.toMillis(timeTakenSeconds);
                NumberFormat numberFormat = new DecimalFormat(ConfigText.decode(""));
                hours = (mlSeconds / (1000 * 60 * 60)) % 24;
                minutes = (mlSeconds / (1000 * 60)) % 60;
                seconds = (mlSeconds / 1000) % 60;
                ansTimeTaken.setText(numberFormat.format(hours) + ConfigText.decode("") + numberFormat.format(minutes) + ConfigText.decode("") + numberFormat.format(seconds) + ConfigText.decode(""));
            }
            total_marks_obtained.setText(EMPTY_TITLE + score);
            PieChart mChart = (PieChart) findViewById(R.id.chart);

            ArrayList<Entry> yVals1 = new ArrayList<Entry>();
            // The second argument is the x index; it pairs each value with the label at the same
            // position in xVals and the color at the same position in colors, so correct is
            // magenta, wrong is blue and unattempted is red.
            yVals1.add(new Entry(correctCount, 0));
            yVals1.add(new Entry(incorrectAns, 1));
            yVals1.add(new Entry(notAttempted, 2));
            int[] colors = new int[]{Color.rgb(255, 0, 255), Color.rgb(0, 0, 255), Color.rgb(255, 0, 0)};

            ArrayList<Integer> colorsList = new ArrayList<Integer>();
            for (int color : colors) {
                colorsList.add(color);
            }

            PieDataSet dataSet = new PieDataSet(yVals1, EMPTY_TITLE);
            ArrayList<String> xVals = new ArrayList<String>();
            xVals.add(EMPTY_TITLE);
            xVals.add(EMPTY_TITLE);
            xVals.add(EMPTY_TITLE);

            PieData data = new PieData(xVals, dataSet);
            DecimalFormat decimalFormat = new DecimalFormat(ConfigText.decode(""));
            // Slice values are shown through PercentValueFormatter using the decimal pattern built
            // on the line above.
            data.setValueFormatter(new PercentValueFormatter(this, decimalFormat));
            dataSet.setColors(colorsList);
            dataSet.setValueTextSize(27);
            mChart.setDescription(EMPTY_KEY);
            mChart.getLegend().setEnabled(false);
            mChart.setData(data);
            mChart.animateY(5000);
            Button btn_details = (Button) findViewById(R.id.btn_details);
            btn_details.setOnClickListener(new ReportProgressClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Skips the superclass call and simply finishes, closing this screen.
     */
    @Override
    public void onBackPressed() {

        Log.e(ConfigText.decode(""), ConfigText.decode(""));
        finish();
    }


    /**
     * Changes the activity's own base resources in place and saves the language code, unlike
     * wrapContextLocale, which may return a separate context; any exception is printed and
     * ignored.
     */
    public void updateLocale(String appLanguage) {
        try {
            Resources resources = getResources();
            locale = new Locale(appLanguage);
            editor.putString(ConfigText.decode(""), appLanguage);
            editor.apply();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used below API 24: sets the JVM default locale, rewrites the Resources configuration in
     * place and returns the very same context. The layout direction is set only from API 17.
     */
    public Context updateLocaleLegacy(Context originalContext, String desiredLocale) {
        Locale locale = new Locale(desiredLocale);
        Locale.setDefault(locale);
        Resources originalResources = originalContext.getResources();
        Configuration configuration = originalResources.getConfiguration();
        configuration.locale = locale;
        if (Build.VERSION.SDK_INT >= 17) {
            configuration.setLayoutDirection(locale);
        }
        originalResources.updateConfiguration(configuration, originalResources.getDisplayMetrics());
        return originalContext;
    }


    /**
     * Used from API 24: sets the process default locale, changes the configuration obtained from
     * the context's resources and returns a new context created from that configuration.
     */
    public Context createConfigContext(Context context, String locale) {
        Locale language = new Locale(locale);
        Locale.setDefault(language);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(language);
        configuration.setLayoutDirection(language);
        Context configurationContext = context.createConfigurationContext(configuration);
        return configurationContext;
    }

    /**
     * Saves the language, then picks the API 24+ path or the legacy path by SDK level; callers
     * should use the returned context, which on newer devices is not the one passed in.
     */
    public Context wrapContextLocale(Context context, String language) {
        editor.putString(ConfigText.decode(""), language);
        editor.apply();
        if (Build.VERSION.SDK_INT >= 24) {

            return createConfigContext(context, language);
        } else {
            return updateLocaleLegacy(context, language);
        }

    }
}
