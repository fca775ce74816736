/*
 * Loads the questions in onCreate from the local database for the stored exam, user and section,
 * and gives each one a ProfileRecord in items that holds its saved answer. The page's JavaScript
 * reports each chosen option through getSomeString. onResume restarts both count-down timers from
 * values read from the database, and onPause cancels them and writes items back. saveSession
 * stores the section and finishes, or hands over to closeTest on the last section. closeTest
 * scores the answers and posts the results through Retrofit, and onSubmitSuccess then opens the
 * report.
 */
package com.app.classes.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hj.classes.Models.ChapterInfo;
import com.hj.classes.Models.OrderDetails;
import com.hj.classes.Models.ProfileRecord;
import com.hj.classes.Models.SessionInfo;
import com.hj.classes.Models.Slot;
import com.hj.classes.Models.TrackList;
import com.hj.classes.Models.TrackTags;
import com.hj.classes.ModuleDownload.DownloadStore2;
import com.hj.classes.Network.ApiService;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/*
Continues a running MCQ attempt: the section's questions from the local database, exam and section count-down timers,
question grid, answers saved, end of section and of the exam with the results sent, then the report.
 */
public class particularTestActivity extends AppCompatActivity {

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Resources resources;
    DatabaseHelper dataStore;
    OrderDetails[] questions;
    ProfileRecord[] items;
    /**
     * getSomeString writes to the item at globalIndexPart, while the pages show questionIndex.
     * displayMode comes from queryScore and selects the text shown: 0 or 2 the text, 1 the title,
     * 3 the description; any other value leaves answerText as it was.
     */
    int questionIndex = 0, globalIndexPart = 0, pageCount = 0, displayMode = 0, attemptNo = 0;
    /**
     * duration is the exam count-down in seconds, read in onResume and stored with the section's
     * result; elapsedSeconds seeds backupTimer, also in seconds.
     */
    long examId, userId, questionId, duration = 0L, elapsedSeconds = 0L;
    String answerText;
    CountDownTimer countDownTimer, backupTimer;
    TextView resultLabel, counterText;
    Button backButton, nextButton;
    WebView questionWebView, choicesView, webView;
    View answerContainer;
    Dialog endDialog, confirmDialog, infoDialog;
    ProgressDialog progressDialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // The flags are set before super.onCreate so the first frame already stays on and
            // cannot be captured.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            super.onCreate(savedInstanceState);
            prefs = getSharedPreferences("", MODE_PRIVATE);
            editor = prefs.edit();
            // A copy of the configuration with the stored locale yields a separate Resources
            // object, used for every message in this activity. A missing preference gives an empty
            // language and so the default strings; the layout itself still inflates with the
            // activity's own resources.
            Configuration configuration = new Configuration(getResources().getConfiguration());
            configuration.setLocale(new Locale(prefs.getString(LocaleHelper.decode(""), "")));
            resources = createConfigurationContext(configuration).getResources();
            setContentView(R.layout.rendertest);

            resultLabel = findViewById(R.id.timerText);
            counterText = findViewById(R.id.timerTextsectionq1q);
            answerContainer = findViewById(R.id.kq);
            backButton = findViewById(R.id.back);
            nextButton = findViewById(R.id.next);
            questionWebView = findViewById(R.id.webView1);
            choicesView = findViewById(R.id.webView11);
            webView = findViewById(R.id.webView12);
            // All three pages can call back into this activity under the same JavaScript name;
            // only methods marked @JavascriptInterface, here getSomeString, can be reached.
            for (WebView view : new WebView[]{questionWebView, choicesView, webView}) {
                view.getSettings().setJavaScriptEnabled(true);
                view.addJavascriptInterface(this, LocaleHelper.decode(""));
            }
            backButton.setOnClickListener(new PreviousQuestionClickListener(this));
            nextButton.setOnClickListener(new NextQuestionClickListener(this));
            findViewById(R.id.save_exam).setOnClickListener(new ParticularTestClickListener4(this));
            findViewById(R.id.save_section).setOnClickListener(new ParticularTestClickListener3(this));
            findViewById(R.id.go_to_btn).setOnClickListener(new ParticularTestClickListener2(this));

            dataStore = new DatabaseHelper(this);
            examId = prefs.getLong(DownloadStore2.decode(""), 0);
            userId = prefs.getLong(LocaleHelper.decode(""), 0);
            attemptNo = prefs.getInt(LocaleHelper.decode(""), 0);
            displayMode = dataStore.queryScore(examId, userId);
            questions = dataStore.loadLiveQuestions(examId, userId, prefs.getInt(DownloadStore2.decode(""), 0));
            // Every later step indexes questions[0], so an exam with no questions ends the
            // activity here.
            if (questions.length == 0) {
                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.particulartestActivity_Exam_Has_No_Questions),
                        FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                finish();
                return;
            }
            // questions[0].getBufferSize() serves as the section key everywhere in this activity,
            // so all loaded questions are treated as one section.
            questionId = dataStore.queryLongForCount(examId, userId, questions[0].getBufferSize());
            TrackTags[] saved = dataStore.loadAnswers(questions[0].getBufferSize(), examId, userId);
            items = new ProfileRecord[questions.length];
            for (int i = 0; i < questions.length; i++) {
                ProfileRecord profileRecord = new ProfileRecord();
                profileRecord.setStatus(String.valueOf(0));
                profileRecord.setMaxLines(questions[i].getMaxLines());
                profileRecord.setElapsedTime(0);
                profileRecord.setRotation(questions[i].getRotation());
                profileRecord.setAlias(questions[i].getAlias());
                // Saved answers are matched to questions by position. Questions past the end of
                // the saved rows start at 0, which storeAnswers never scores.
                profileRecord.setAnswer(i < saved.length ? saved[i].getAttempt() : 0);
                items[i] = profileRecord;
            }
            setupWebViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Any old timers are cancelled first, so a resume never leaves two of them counting
            // down.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (backupTimer != null) {
                backupTimer.cancel();
            }
            int section = questions[0].getBufferSize();
            duration = dataStore.count(examId, userId, section);
            String examSeconds = dataStore.queryDuration(examId, userId);
            // When no section time is stored, the exam-wide value is parsed instead, so "90.0"
            // gives 90 s. An empty string keeps 0, and then no timer starts.
            if (duration == 0L && !examSeconds.isEmpty()) {
                duration = (long) Float.parseFloat(examSeconds);
            }
            if (duration > 0L) {
                // Seconds are converted to milliseconds with a 1 s tick, so 90 s gives a 90000 ms
                // timer.
                countDownTimer = new ExamCountDownTimer(this, TimeUnit.SECONDS.toMillis(duration), 1000).start();
            }
            elapsedSeconds = dataStore.getIntValue(examId, userId, attemptNo, section);
            if (elapsedSeconds > 0L) {
                backupTimer = new TestCountDownTimer(this, TimeUnit.SECONDS.toMillis(elapsedSeconds), 1000).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (backupTimer != null) {
                backupTimer.cancel();
            }
            // Answers are written on every pause, so the database always holds the answers as they
            // were at the last pause.
            if (questions.length != 0) {
                dataStore.insertRows(items, questions[0].getBufferSize(), examId, userId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The answer chosen in the question page
    @JavascriptInterface
    public void getSomeString(int option) {
        // JavaScript calls arrive on a WebView thread rather than the main thread, and this method
        // only sets the answer on the item at globalIndexPart.
        items[globalIndexPart].setAnswer(option);
    }

    public void setupWebViews() {
        if (displayMode == 0 || displayMode == 2) {
            buildAnswerText3();
        }
        if (displayMode == 1) {
            buildAnswerText2();
        }
        if (displayMode == 3) {
            buildAnswerText4();
        }
        OrderDetails question = questions[questionIndex];
        // Non-empty question text counts as a passage and is shown in choicesView with the answer
        // container visible; otherwise both are hidden.
        boolean passage = question.getText() != null && !question.getText().isEmpty();
        choicesView.setVisibility(passage ? View.VISIBLE : View.GONE);
        answerContainer.setVisibility(passage ? View.VISIBLE : View.GONE);
        if (passage) {
            loadPage(choicesView, question.getText());
        }
        // The header joins the 1-based question number, questionId and the question's id with
        // fixed strings.
        loadPage(questionWebView, (questionIndex + 1) + LocaleHelper.decode("") + questionId + DownloadStore2.decode("") + question.getId());
        loadPage(webView, answerText);
    }

    void loadPage(WebView view, String body) {
        // Each body is wrapped in a fixed prefix and suffix and loaded against a base URL, so
        // relative references inside it resolve; no history URL is kept.
        view.loadDataWithBaseURL(LocaleHelper.decode(""), LocaleHelper.decode("") + body + DownloadStore2.decode(""), LocaleHelper.decode(""), "", null);
    }

    // The question's text followed by its options; the options end at the first one not set
    String questionText(String text, OrderDetails question) {
        StringBuilder sb = new StringBuilder().append(LocaleHelper.decode("")).append(text);
        // Options are read in order. If the tagline and locale are set but the code is null, two
        // options are appended and the body is never reached, even when it is set.
        for (String option : new String[]{question.getTagline(), question.getLocale(), question.getCode(), question.getBody()}) {
            if (option == null) {
                break;
            }
            sb.append(DownloadStore2.decode("")).append(option);
        }
        return sb.append(LocaleHelper.decode("")).toString();
    }

    public void buildAnswerText3() {
        answerText = questionText(questions[questionIndex].getText(), questions[questionIndex]);
    }

    public void buildAnswerText2() {
        answerText = questionText(questions[questionIndex].getTitle(), questions[questionIndex]);
    }

    public void buildAnswerText4() {
        answerText = questionText(questions[questionIndex].getDescription(), questions[questionIndex]);
    }

    /**
     * These three builders read the question before questionIndex, so questionIndex must be at
     * least 1; at 0 the index is -1 and the array access throws.
     */
    public void buildQuestionText() {
        answerText = questionText(questions[questionIndex - 1].getText(), questions[questionIndex - 1]);
    }

    public void buildDisplayText() {
        answerText = questionText(questions[questionIndex - 1].getTitle(), questions[questionIndex - 1]);
    }

    public void buildAnswerText() {
        answerText = questionText(questions[questionIndex - 1].getDescription(), questions[questionIndex - 1]);
    }

    /**
     * The grid shows each question's 1-based number and the answer currently in items, which is 0
     * when none is recorded.
     */
    public void showQuestionDialog() {
        try {
            confirmDialog = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog);
            confirmDialog.setCancelable(false);
            confirmDialog.setContentView(R.layout.for_questions_display);
            ArrayList<HashMap<String, String>> grid = new ArrayList<>();
            for (int i = 0; i < questions.length; i++) {
                HashMap<String, String> cell = new HashMap<>();
                cell.put(SessionInfo.decodeValue(""), String.valueOf(i + 1));
                cell.put(TrackList.decode(""), String.valueOf(items[i].getAnswer()));
                grid.add(cell);
            }
            GridView gridView = confirmDialog.findViewById(R.id.gridView1);
            gridView.setAdapter(new QuestionGridAdapter(this, grid));
            gridView.setOnItemClickListener(new TestIndexClickListener(this));
            confirmDialog.findViewById(R.id.cancel_my_dialog).setOnClickListener(new ParticularTestDismissListener3(this));
            confirmDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // end of the exam
    public void showEndDialog() {
        showConfirm(R.string.particulartestActivity_end_exam, new CancelTimersClickListener(this), new ParticularTestDismissListener(this));
    }

    // end of the section
    public void showEndDialog2() {
        showConfirm(R.string.particulartestActivity_end_section, new ParticularTestClickListener(this), new ParticularTestDismissListener2(this));
    }

    /**
     * Both end dialogs share this layout and differ only in the message and the two listeners.
     * Each call replaces endDialog, which saveSession and closeTest dismiss.
     */
    void showConfirm(int message, View.OnClickListener yes, View.OnClickListener no) {
        try {
            endDialog = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog);
            endDialog.setCancelable(false);
            endDialog.setContentView(R.layout.for_comment_entered1);
            ((TextView) endDialog.findViewById(R.id.display_test_end_msg)).setText(resources.getString(message));
            endDialog.findViewById(R.id.yes_btn).setOnClickListener(yes);
            endDialog.findViewById(R.id.no_btn).setOnClickListener(no);
            endDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessage(String message) {
        try {
            infoDialog = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog);
            infoDialog.setCancelable(false);
            infoDialog.setContentView(R.layout.message_dialog_for_all);
            ((TextView) infoDialog.findViewById(R.id.text_msg)).setText(message);
            infoDialog.findViewById(R.id.resend_ok_btn).setOnClickListener(new DismissDialogClickListener8(this));
            infoDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isOnline() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        }
        FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
        return false;
    }

    /**
     * Saving is allowed only when isOnline passes; when it fails the user has already been shown
     * the warning toast.
     */
    public boolean canSave() {
        return isOnline();
    }

    // Stores the answers, marks each against its correct option and closes the section; returns the marks earned
    float storeAnswers() {
        int section = questions[0].getBufferSize();
        // The answers are written first, so loadAnswers reads back what is on screen.
        dataStore.insertRows(items, section, examId, userId);
        float score = 0;
        for (TrackTags answer : dataStore.loadAnswers(section, examId, userId)) {
            ProfileRecord mark = new ProfileRecord();
            mark.setPoint(LocaleHelper.decode(""));
            // An attempt of 0 never scores; otherwise the points count only when the attempt
            // equals the correct option. With attempt 2, correct option 2 and points "1.5", the
            // total grows by 1.5, and points that cannot be parsed add nothing.
            if (answer.getAttempt() != 0 && answer.getAttempt() == answer.getCorrectAnswer()) {
                try {
                    mark.setPoint(answer.getPoints());
                    score += Float.parseFloat(answer.getPoints());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mark.setItemId(answer.getItemId());
            mark.setSubId(userId);
            mark.setOrderId(examId);
            mark.setCurrentIndex(attemptNo);
            mark.setBufferSize(section);
            dataStore.insertRecord(mark);
        }
        // One summary row per section holds the total as a string, duration cut to whole seconds,
        // and the section and attempt it belongs to.
        ChapterInfo chapterInfo = new ChapterInfo();
        chapterInfo.setType(8);
        chapterInfo.setCourseId(examId);
        chapterInfo.setDate(new SimpleDateFormat(LocaleHelper.decode(""), Locale.ENGLISH).format(new Date()));
        chapterInfo.setExamId(userId);
        chapterInfo.setScore(String.valueOf(score));
        chapterInfo.setRemaining((int) duration);
        chapterInfo.setState(0);
        chapterInfo.setCorrect(dataStore.queryInt(examId, userId, attemptNo));
        chapterInfo.setMode(2);
        chapterInfo.setPosition(attemptNo);
        chapterInfo.setLevel(section);
        dataStore.updateEntry(chapterInfo);
        return score;
    }

    // The section is over: its answers are stored; after the last section the exam ends
    public void saveSession() {
        try {
            if (endDialog != null && endDialog.isShowing()) {
                endDialog.dismiss();
            }
            Slot[] sections = dataStore.loadSections(examId, userId);
            // The exam ends here when no sections are stored or the last loaded section is this
            // one, for example sections 1, 2, 3 while on section 3. In that case closeTest takes
            // over and stores the answers itself.
            if (sections.length == 0 || sections[sections.length - 1].getModuleId() == questions[0].getBufferSize()) {
                closeTest();
                return;
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            storeAnswers();
            // finish leads to onPause, which cancels backupTimer and writes items once more.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The exam is over: answers stored and scored, results sent
    public void closeTest() {
        try {
            if (endDialog != null && endDialog.isShowing()) {
                endDialog.dismiss();
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (backupTimer != null) {
                backupTimer.cancel();
            }
            // The progress dialog cannot be cancelled; it is dismissed in onSubmitSuccess or in
            // the catch block below.
            progressDialog2 = new ProgressDialog(this);
            progressDialog2.setMessage(LocaleHelper.decode(""));
            progressDialog2.setCancelable(false);
            progressDialog2.show();
            float score = storeAnswers();
            int section = questions[0].getBufferSize();
            JSONArray answers = new JSONArray();
            for (ProfileRecord answer : dataStore.loadProfiles(section, examId, userId)) {
                // Each stored answer is sent as a pair of question id and chosen option.
                answers.put(new JSONObject().put(LocaleHelper.decode(""), answer.getQuestionId()).put(DownloadStore2.decode(""), answer.getAnswer()));
            }
            JSONObject result = new JSONObject().put(LocaleHelper.decode(""), userId).put(DownloadStore2.decode(""), answers)
                    .put(LocaleHelper.decode(""), String.valueOf(score)).put(DownloadStore2.decode(""), duration);
            JSONObject body = new JSONObject().put(LocaleHelper.decode(""), section).put(DownloadStore2.decode(""), result);
            // enqueue sends the request on Retrofit's own thread and delivers the callback on the
            // Android main thread, so ParticularTestCallback may touch the UI.
            new Retrofit.Builder().baseUrl(LocaleHelper.decode("")).addConverterFactory(ScalarsConverterFactory.create()).build()
                    .create(ApiService.class)
                    .sendResults(body.toString(), DownloadStore2.decode("") + prefs.getString(LocaleHelper.decode(""), null))
                    .enqueue(new ParticularTestCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            if (progressDialog2 != null && progressDialog2.isShowing()) {
                progressDialog2.dismiss();
            }
        }
    }

    // The results reached the server: the report of the section opens
    public void onSubmitSuccess() {
        // progressDialog2 is created only in closeTest, so this method must follow a closeTest
        // call.
        if (progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
        // The section, exam and user are saved before the report starts, so they outlive this
        // finished activity.
        editor.putInt(DownloadStore2.decode(""), questions[0].getBufferSize());
        editor.putLong(LocaleHelper.decode(""), examId);
        editor.putLong(DownloadStore2.decode(""), userId);
        editor.apply();
        Intent intent = new Intent(getApplicationContext(), MCQExamDetailReport.class);
        // CLEAR_TOP removes any activities above an existing report, and finish closes this one,
        // so back does not return to the test.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
