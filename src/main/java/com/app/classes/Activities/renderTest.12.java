package com.app.classes.Activities;

import androidx.appcompat.app.AppCompatActivity;
import com.hj.classes.Models.OrderDetails;
import com.hj.classes.Models.ResumeContent;
import com.hj.classes.TheoryPapers.PDFCreater.uiUtil;

public class renderTest extends AppCompatActivity{

    public OrderDetails[] questions;
    public int questionIndex = 0;
    String questionText = null;
    int renderCount = 0;

    // Joins the non-null parts of the current question; the flag picks the separators.
    public void buildQuestionHtml() {
        try {
            if (questions[questionIndex - 1].getLocale() == null && questions[questionIndex - 1].getCode() == null
                    && questions[questionIndex - 1].getBody() == null) {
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
                return;
            }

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

}
