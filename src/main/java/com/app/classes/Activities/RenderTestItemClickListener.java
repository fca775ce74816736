/*
 * Jumps to the question tapped in a list dialog: the question id at that position becomes both
 * questionIndex and globalIndex, then the question is rendered and the dialog closed.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.AdapterView;

class RenderTestItemClickListener implements AdapterView.OnItemClickListener {
    final renderTest test;

    RenderTestItemClickListener(renderTest test) {
        this.test = test;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        int qID = test.questions[i].getQuestionId();
        test.questions[i].getQuestionNo();
        test.questionIndex = qID;
        test.globalIndex = qID;
        test.renderQuestion2();
        test.dialog2.dismiss();
    }
}
