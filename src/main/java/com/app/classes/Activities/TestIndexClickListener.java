/*
 * When a list entry is tapped, the question view at that position supplies its getRotation value,
 * which becomes the activity's page, question and part index; the activity then rebuilds its web
 * views and dismisses the confirm dialog.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.AdapterView;

class TestIndexClickListener implements AdapterView.OnItemClickListener {
    final particularTestActivity activity;

    TestIndexClickListener(particularTestActivity activity) {
        this.activity = activity;
    }

    @Override   // android.widget.AdapterView$OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.pageCount = this.activity.questions[position].getRotation();
        this.activity.questions[position].getMaxLines();
        this.activity.questionIndex = this.activity.pageCount;
        this.activity.globalIndexPart = this.activity.pageCount;
        this.activity.setupWebViews();
        this.activity.confirmDialog.dismiss();
    }
}
