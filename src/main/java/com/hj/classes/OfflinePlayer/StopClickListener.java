/*
 * Click handler that cancels and clears the PDF activity's pollTimer if present, dismisses its
 * messageDialog and finishes the activity.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class StopClickListener implements View.OnClickListener {
    final DisplayPDF_Local activity;

    StopClickListener(DisplayPDF_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.pollTimer!=null){
                activity.pollTimer.cancel();
                activity.pollTimer = null;
            }
            // If dismiss throws, finish is skipped and the exception is only printed, but the
            // timer has already been stopped.
            activity.messageDialog.dismiss();
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
