/*
 * On click, closes the dialog held by renderTest; an exception such as a null dialog is printed
 * rather than thrown from the click handler.
 */
package com.app.classes.Activities;

import android.view.View;

/**
 * Click listener that dismisses the dialog
 */
class RenderTestDismissListener implements View.OnClickListener {

    final renderTest renderTest;

    RenderTestDismissListener(final renderTest renderTest) {
        this.renderTest = renderTest;
    }

    @Override
    public void onClick(final View view) {
        try {
            renderTest.dialog.dismiss();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

}
