/*
 * Moves the test screen back one question. When questionIndex is above 0 it re-enables Next,
 * rebuilds text for the current displayMode, fills the choices, question and answer web views from
 * the previous entry of the questions array, then decrements globalIndexPart and questionIndex. At
 * the first question it disables Back and shows a toast instead.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.Models.RatingDao;
import com.hj.classes.Network.StreamUtils;
import com.hj.classes.R;
import com.shashank.sony.fancytoastlib.FancyToast;

class PreviousQuestionClickListener implements View.OnClickListener {
    final particularTestActivity owner;

    PreviousQuestionClickListener(particularTestActivity particularTestActivity) {
        owner = particularTestActivity;
    }

    @Override
    public void onClick(View view) {
        if (owner.questionIndex > 0) {
            owner.nextButton.setEnabled(true);
            // displayMode 0 and 2 both use buildQuestionText, 1 uses buildDisplayText and 3 uses
            // buildAnswerText; any other value rebuilds nothing.
            if (owner.displayMode == 0) {
                owner.buildQuestionText();
            }
            if (owner.displayMode == 1) {
                owner.buildDisplayText();
            }
            if (owner.displayMode == 2) {
                owner.buildQuestionText();
            }
            if (owner.displayMode == 3) {
                owner.buildAnswerText();
            }
            // Index questionIndex - 1 is the question being moved to; e.g. at index 3 it shows
            // element 2, and the counters drop to 2 afterwards.
            if (owner.questions[owner.questionIndex - 1].getContent() == null || owner.questions[owner.questionIndex - 1].getContent().isEmpty()) {
                // Null or empty content hides both the choices view and its container.
                owner.answerContainer.setVisibility(View.GONE);
                owner.choicesView.setVisibility(View.GONE);
            } else {
                owner.choicesView.setVisibility(View.VISIBLE);
                owner.answerContainer.setVisibility(View.VISIBLE);
                owner.choicesView.loadDataWithBaseURL(RatingDao.decode(""), RatingDao.decode("") + StreamUtils.decode("") + owner.questions[owner.questionIndex - 1].getContent().toString() + RatingDao.decode("") + StreamUtils.decode(""), StreamUtils.decode(""), "", null);
            }
            // The question HTML is built from questionIndex and questionId before they change, so
            // the counters must be decremented only after this load.
            owner.questionWebView.loadDataWithBaseURL(RatingDao.decode(""), RatingDao.decode("") + StreamUtils.decode("") + owner.questionIndex + RatingDao.decode("") + owner.questionId + StreamUtils.decode("") + owner.questions[owner.questionIndex - 1].getBody() + RatingDao.decode("") + StreamUtils.decode(""), StreamUtils.decode(""), "", null);
            owner.webView.loadDataWithBaseURL(RatingDao.decode(""), RatingDao.decode("") + StreamUtils.decode("") + owner.answerText + RatingDao.decode("") + StreamUtils.decode(""), StreamUtils.decode(""), "", null);

            owner.globalIndexPart--;
            owner.questionIndex--;
            return;
        }
        // Reached only when questionIndex is 0 or below.
        owner.backButton.setEnabled(false);
        FancyToast.makeText(owner.getApplicationContext(), owner.resources.getString(R.string.particulartestActivity_first_question), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
    }
}
