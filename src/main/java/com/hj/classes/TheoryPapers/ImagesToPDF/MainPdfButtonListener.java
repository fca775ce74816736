/*
 * Click handler that asks the MainActivityPdf passed to its constructor to show its privacy policy
 * through showPrivacyPolicy.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.view.View;

class MainPdfButtonListener implements View.OnClickListener {
    MainPdfButtonListener(MainActivityPdf activity){
        this.activity = activity;
    }
    final MainActivityPdf activity;

    @Override
    public void onClick(View v) {
        activity.showPrivacyPolicy();
    }
}
