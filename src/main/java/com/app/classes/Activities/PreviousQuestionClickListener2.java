/*
 * Steps a test back one question: it re-renders the question area according to examMode, fills
 * three WebViews with HTML built around the previous question's passage and header and the test's
 * questionText, and then decrements both index counters. On the first question it shows a toast
 * and disables actionButton instead of moving.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.Models.UserProfile;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.util.HtmlSnippets;
import com.shashank.sony.fancytoastlib.FancyToast;

class PreviousQuestionClickListener2 implements View.OnClickListener
{
	final renderTest test;

	PreviousQuestionClickListener2(renderTest test)
	{
		this.test = test;
	}

	@Override
	public void onClick(View view)
	{
		// questionIndex must be above 0 so that questions[questionIndex - 1] is a valid index;
		// with questionIndex 1, element 0 is read.
		if (test.questionIndex > 0)
		{
			// Going back always leaves a question ahead, so the next button is re-enabled.
			test.nextButton2.setEnabled(true);

			// Modes 0 and 2 share renderCurrentQuestion, mode 1 builds the question HTML and mode
			// 3 resets the section; any other mode skips re-rendering.
			if (test.examMode == 0)
			{
				test.renderCurrentQuestion();
			}

			if (test.examMode == 1)
			{
				test.buildQuestionHtml();
			}

			if (test.examMode == 2)
			{
				test.renderCurrentQuestion();
			}

			if (test.examMode == 3)
			{
				test.resetSection();
			}

			// The passage panel is shown only when the previous question has non-empty passage
			// text; a null or empty passage hides both views.
			if (test.questions[test.questionIndex - 1].getPassageText() != null && !test.questions[test.questionIndex - 1].getPassageText().isEmpty())
			{
				test.questionView.setVisibility(View.VISIBLE);
				test.contentPanel.setVisibility(View.VISIBLE);

				String data = "";
				data = data.concat(UserProfile.decode(""));
				data = data.concat(HtmlSnippets.decode(""));
				data = data.concat(test.questions[test.questionIndex - 1].getPassageText().toString());
				data = data.concat(UserProfile.decode(""));
				data = data.concat(HtmlSnippets.decode(""));

				String baseUrl = UserProfile.decode("");
				String mime = HtmlSnippets.decode("");
				String encoding = "";
				test.questionView.loadDataWithBaseURL(baseUrl,  data,  mime,  encoding,  null);
			}
			else
			{
				test.contentPanel.setVisibility(View.GONE);
				test.questionView.setVisibility(View.GONE);
			}

			String html = "";
			html = html.concat(UserProfile.decode(""));
			html = html.concat(HtmlSnippets.decode(""));
			// The header shows questionIndex before it is decremented, together with startTime and
			// the previous question's header text.
			html = html.concat(String.valueOf(test.questionIndex));
			html = html.concat(UserProfile.decode(""));
			html = html.concat(String.valueOf(test.startTime));
			html = html.concat(HtmlSnippets.decode(""));
			html = html.concat(String.valueOf(test.questions[test.questionIndex - 1].getHeaderText()));
			html = html.concat(UserProfile.decode(""));
			html = html.concat(HtmlSnippets.decode(""));

			String baseUrl = UserProfile.decode("");
			String mime = HtmlSnippets.decode("");
			String encoding = "";
			test.headerView.loadDataWithBaseURL(baseUrl,  html,  mime,  encoding,  null);

			html = "";
			html = html.concat(UserProfile.decode(""));
			html = html.concat(HtmlSnippets.decode(""));
			// questionText is a field of the test rather than a value read from
			// questions[questionIndex - 1], so this view shows whatever was last stored there.
			html = html.concat(String.valueOf(test.questionText));
			html = html.concat(UserProfile.decode(""));
			html = html.concat(HtmlSnippets.decode(""));

			baseUrl = UserProfile.decode("");
			mime = HtmlSnippets.decode("");
			encoding = "";
			test.explanationWebView.loadDataWithBaseURL(baseUrl,  html,  mime,  encoding,  null);

			// Both counters drop only after every view is loaded, because the code above reads
			// questionIndex - 1 as the target question.
			test.globalIndex--;
			test.questionIndex--;
		}
		else
		{
			FancyToast.makeText(test.getApplicationContext(), test.context.getString(R.string.particulartestActivity_first_question), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
			test.actionButton.setEnabled(false);
		}
	}
}
