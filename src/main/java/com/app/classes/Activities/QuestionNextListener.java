/*
 * Advances a test screen to its next question when the next button is pressed. It moves the shared
 * indexes on the owning renderTest and calls the builder for the current exam mode. It then
 * reloads three WebViews with HTML for the explanation, the numbered title and the answer. On the
 * last question the indexes stay unchanged, a toast is shown and nextButton2 is disabled.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Network.NetworkText;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.support.MeetingStrings;
import com.shashank.sony.fancytoastlib.FancyToast;

class QuestionNextListener implements View.OnClickListener {
    final renderTest owner;

    @Override
    public void onClick(View v)
    {

        // Moves forward only while another question remains. With 5 questions, indexes 0 to 3
        // advance, and index 4 goes to the else branch.
        if (owner.questionIndex < (owner.questions.length-1))
        {
            owner.questionIndex++;
            owner.globalIndex++;
            // elapsedSeconds holds the 1-based question number used in the header title. Moving
            // from index 2 to 3 sets it to 4.
            owner.elapsedSeconds=owner.questionIndex+1;

            owner.actionButton.setEnabled(true);

            // Modes 0 and 2 share buildQuestionText, mode 1 uses renderQuestion and mode 3 uses
            // buildText. Any other mode builds nothing, but the WebViews below still reload.
            if (owner.examMode == 0)owner.buildQuestionText();
            if (owner.examMode == 1)owner.renderQuestion();
            if (owner.examMode == 2)owner.buildQuestionText();
            if (owner.examMode == 3)owner.buildText();

            // The explanation panel and view are shown only when the new question has a non-empty
            // explanation. Otherwise they are hidden, so a previous question's explanation does
            // not stay on screen.
            if(owner.questions[owner.questionIndex].getExplanation()!=null && !owner.questions[owner.questionIndex].getExplanation().isEmpty())
            {
                owner.explanationWebView.setVisibility(View.VISIBLE);
                owner.contentPanel.setVisibility(View.VISIBLE);
                String cssTop=MeetingStrings.decode("");
                String explanation = NetworkText.decode("") + owner.questions[owner.questionIndex].getExplanation().toString() + MeetingStrings.decode("");
                String closing = NetworkText.decode("");

                owner.explanationWebView.loadDataWithBaseURL(MeetingStrings.decode(""), cssTop + explanation + closing, NetworkText.decode(""), "",null);
            }
            else
            {
                owner.contentPanel.setVisibility(View.GONE);
                owner.explanationWebView.setVisibility(View.GONE);
            }

            String cssTop=MeetingStrings.decode("");
            String title = NetworkText.decode("")+owner.elapsedSeconds + MeetingStrings.decode("")+owner.startTime+NetworkText.decode("")+owner.questions[owner.questionIndex].getTitle()+MeetingStrings.decode("");
            String closing = NetworkText.decode("");
            owner.headerView.loadDataWithBaseURL(MeetingStrings.decode(""), cssTop+title+closing, NetworkText.decode(""), "",null);


            String cssTop2=MeetingStrings.decode("");
            String answer = NetworkText.decode("") + owner.questionText +MeetingStrings.decode("");
            String closing2 = NetworkText.decode("");
            // Loaded after the mode builder has run, so it shows questionText as that call leaves
            // it.
            owner.answerWebView.loadDataWithBaseURL(MeetingStrings.decode(""), cssTop2+answer+closing2, NetworkText.decode(""), "",null);

        }
        else
        {
            FancyToast.makeText(owner.getApplicationContext(), owner.resources.getString(R.string.particulartestActivity_last_question), Toast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
            owner.nextButton2.setEnabled(false);
        }
    }

    QuestionNextListener(renderTest renderTest) {
        this.owner = renderTest;
    }
}
