/*
 * Click listener that closes the DisplayTextDocuments activity by calling its finish method each
 * time the view is clicked.
 */
package com.app.classes.Activities;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final DisplayTextDocuments documents;

    FinishClickListener2(DisplayTextDocuments documents) {
        this.documents = documents;
    }

    @Override
    public void onClick(View v) {
        documents.finish();
    }
}
