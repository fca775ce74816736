package com.app.classes.Activities;

import android.view.View;

/**
 * Action to dismiss the Dialog
 */
class DisplayImageDismissListener implements View.OnClickListener {

    final DisplayImage activity;

    @Override
    public void onClick(View v) {
        activity.queryDialog.dismiss();
    }

    /**
     * Constructor Method
     *
     * @param displayImageRef Reference to DisplayImage
     */
    DisplayImageDismissListener(DisplayImage displayImageRef) {
        this.activity = displayImageRef;
    }
}
