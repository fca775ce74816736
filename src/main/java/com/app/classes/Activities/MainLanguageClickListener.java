/*
 * On click, restyles the confirm and cancel buttons and switches the activity to offline and not
 * loaded; any exception along the way is printed and ignored.
 */
package com.app.classes.Activities;

import android.graphics.Color;
import android.view.View;

import com.hj.classes.Models.MediaRecord;
import com.hj.classes.R;

class MainLanguageClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainLanguageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag changes sit between the two restyles, so an exception from the first color
        // parse skips them and leaves isLoaded and isOffline as they were.
        try {
            this.activity.confirmButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1_change_color);
            this.activity.confirmButton.setTextColor(Color.parseColor(MediaRecord.lookupString("")));
            this.activity.isLoaded = false;
            this.activity.isOffline = true;
            this.activity.cancelButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1);
            this.activity.cancelButton.setTextColor(Color.parseColor(MediaRecord.lookupString("")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
