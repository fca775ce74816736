/*
 * Click handler for the report's all-questions filter. It sets the status text, colours the all
 * button red and the right and wrong buttons white, then reloads the full report HTML into the web
 * view.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.Models.Account;
import com.hj.classes.Models.ImageInfo;
import com.hj.classes.R;

class MCQAllQuestionsListener implements View.OnClickListener {
    final MCQReportActivity activity;
    MCQAllQuestionsListener(MCQReportActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.statusText.setText(activity.resources.getString(R.string.MCQReportActivity_All_Questions));
        activity.allButton.setTextColor(activity.getApplication().getResources().getColor(R.color.red));
        activity.rightButton.setTextColor(activity.getApplication().getResources().getColor(R.color.white));
        activity.wrongButton.setTextColor(activity.getApplication().getResources().getColor(R.color.white));
        // The stored reportHtml is loaded as it is. The base URL and MIME type come from decode
        // calls, the encoding is empty and no history URL is given.
        activity.reportView.loadDataWithBaseURL(ImageInfo.decode(""), activity.reportHtml, Account.decode(""), "", null);
    }
}
