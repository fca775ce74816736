package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

class RioSettingsClickListener implements View.OnClickListener {

    final NewRioActivity activity;

    // Starts the activity for the decoded intent action, then closes the dialog
    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(RootUtil.decode(""));
            activity.startActivity(intent);

            activity.developerOptionDialog.dismiss();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
        }

    }

    /**
     * Constructor Method
     *
     * @param newRioActivity Reference to NewRioActivity
     */
    RioSettingsClickListener(NewRioActivity newRioActivity) {
        this.activity = newRioActivity;
    }
}
