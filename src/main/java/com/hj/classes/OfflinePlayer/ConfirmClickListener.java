/*
 * Confirm-button handler that submits the query only when the activity reports valid input, then
 * dismisses the dialog.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final NewRioActivity_Local outer;

    ConfirmClickListener(final NewRioActivity_Local activity) {
        this.outer = activity;
    }

    public void onClick(View view) {
        try {
            if (outer.isInputValid()) {
                outer.submitQuery();
            }

            // Runs whether or not validation passed, so an invalid entry closes the dialog without
            // submitting.
            outer.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
