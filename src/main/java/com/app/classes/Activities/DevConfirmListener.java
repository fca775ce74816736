package com.app.classes.Activities;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

// "Developer options are on" dialog, confirm: opens the development settings so the user can turn them off.
class DevConfirmListener implements View.OnClickListener {
    final DisplayPDF activity;

    DevConfirmListener(DisplayPDF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.developerDialog.dismiss();
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
