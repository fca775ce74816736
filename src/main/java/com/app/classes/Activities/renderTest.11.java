package com.app.classes.Activities;

import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import com.hj.classes.Models.OrderDetails;
import com.hj.classes.Models.ProfileRecord;
import com.hj.classes.Models.ResumeContent;
import com.hj.classes.Models.Slot;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;
import com.shashank.sony.fancytoastlib.FancyToast;

public class renderTest extends AppCompatActivity {

    WebView headerView, questionView, explanationWebView;
    View contentPanel;
    Button actionButton;
    ProgressBar progressBar;
    Resources resources;
    long startTime;
    String questionText = null;
    int examMode = 0;

    public static final String EMPTY2 = "";
    public OrderDetails[] questions;
    public Slot[] sections;
    public int questionIndex = 0;
    public int globalIndex = 0;
    public ProfileRecord[] items;

    public void renderQuestion2() {
        try {
            if (questions.length < 0) {
                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.particulartestActivity_Coming_Soon),
                        FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                return;
            }

            questionIndex--;
            globalIndex--;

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

            int currentQuestionNumber = questionIndex + 1;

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

            for (int i = 0; i < questions.length; i++) {
                ProfileRecord record = new ProfileRecord();
                record.setId(questions[i].getId());
                record.setKey(questions[i].getKey());
                record.setAnswer(questions[i].getAnswer());
                record.setMarks(questions[i].getMarks());
                record.setStatus(questions[i].getStatus());
                items[i] = record;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
