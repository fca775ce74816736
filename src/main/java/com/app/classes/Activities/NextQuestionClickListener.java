/*
 * Advances particularTestActivity to the next question and redraws it. When a later question
 * exists, questionIndex and globalIndexPart move forward and the back button is enabled. The
 * answer text is rebuilt for the display mode, and three WebViews are reloaded: choices, question
 * header and answer. On the last question the next button is disabled and a toast reports it.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.Models.HtmlParts;
import com.hj.classes.OvanMediaEngineOnline.MarkupParts;
import com.hj.classes.R;
import com.shashank.sony.fancytoastlib.FancyToast;

class NextQuestionClickListener implements View.OnClickListener {
   final particularTestActivity activity;

   NextQuestionClickListener(particularTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This guard keeps questionIndex inside the array. With 5 questions, clicks advance the
        // index from 0 up to 4, and a click at 4 takes the else branch.
        if (activity.questionIndex < activity.questions.length - 1) {
            activity.questionIndex++;
            activity.globalIndexPart++;
            // Questions are numbered from 1 on screen, so index 2 is shown as question 3.
            int displayIndex = activity.questionIndex + 1;
            activity.backButton.setEnabled(true);

            // Modes 0 and 2 both use buildAnswerText3, mode 1 uses buildAnswerText2 and mode 3
            // uses buildAnswerText4. Any other mode leaves answerText unchanged.
            if (activity.displayMode == 0) {
                activity.buildAnswerText3();
            }
            if (activity.displayMode == 1) {
                activity.buildAnswerText2();
            }
            if (activity.displayMode == 2) {
                activity.buildAnswerText3();
            }
            if (activity.displayMode == 3) {
                activity.buildAnswerText4();
            }

            // The choices view and answer container are shown only when the new question has
            // non-empty text. That text is wrapped between markup pieces; otherwise both views are
            // hidden.
            if (activity.questions[activity.questionIndex].getText() != null
                    && !activity.questions[activity.questionIndex].getText().isEmpty()) {
                activity.choicesView.setVisibility(View.VISIBLE);
                activity.answerContainer.setVisibility(View.VISIBLE);
                activity.choicesView.loadDataWithBaseURL(
                        HtmlParts.value(""),
                        HtmlParts.value("")
                                + MarkupParts.value("")
                                + activity.questions[activity.questionIndex].getText().toString()
                                + HtmlParts.value("")
                                + MarkupParts.value(""),
                        MarkupParts.value(""),
                        "",
                        null
                );
            } else {
                activity.answerContainer.setVisibility(View.GONE);
                activity.choicesView.setVisibility(View.GONE);
            }

            // The header page combines the 1-based number, the activity's questionId and the
            // current question's id, separated by markup pieces.
            activity.questionWebView.loadDataWithBaseURL(
                    HtmlParts.value(""),
                    HtmlParts.value("")
                            + MarkupParts.value("")
                            + displayIndex
                            + HtmlParts.value("")
                            + activity.questionId
                            + MarkupParts.value("")
                            + activity.questions[activity.questionIndex].getId()
                            + HtmlParts.value("")
                            + MarkupParts.value(""),
                    MarkupParts.value(""),
                    "",
                    null
            );

            // This load shows answerText as left by the display-mode branch above, so that branch
            // must run before it.
            activity.webView.loadDataWithBaseURL(
                    HtmlParts.value(""),
                    HtmlParts.value("")
                            + MarkupParts.value("")
                            + activity.answerText
                            + HtmlParts.value("")
                            + MarkupParts.value(""),
                    MarkupParts.value(""),
                    "",
                    null
            );

        } else {
            // A click at the last question disables the next button; this listener never
            // re-enables it.
            activity.nextButton.setEnabled(false);
            FancyToast.makeText(
                    activity.getApplicationContext(),
                    activity.resources.getString(R.string.particulartestActivity_last_question),
                    FancyToast.LENGTH_LONG,
                    FancyToast.DEFAULT,
                    true
            ).show();
        }
    }
}
