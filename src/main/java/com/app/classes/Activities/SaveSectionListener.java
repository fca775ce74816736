/*
 * A click only opens renderTest's end-section dialog; nothing is saved here.
 */
package com.app.classes.Activities;

import android.view.View;

class SaveSectionListener implements View.OnClickListener {
    final renderTest test;

    SaveSectionListener(renderTest test) {
        this.test = test;
    }

    @Override
    public void onClick(View v) {
        test.showEndSectionDialog();
    }
}
