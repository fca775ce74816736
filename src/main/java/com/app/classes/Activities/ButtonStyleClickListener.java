/*
 * Click handler on MainActivity that gives the cancel button the change-color drawable and resets
 * the confirm button to the plain drawable, setting isLoaded true and isOffline false between the
 * two.
 */
package com.app.classes.Activities;

import android.graphics.Color;
import android.view.View;

import com.hj.classes.Models.ChapterInfo;
import com.hj.classes.R;

class ButtonStyleClickListener implements View.OnClickListener {
    final MainActivity activity;

    ButtonStyleClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.cancelButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1_change_color);
            this.activity.cancelButton.setTextColor(Color.parseColor(RootUtil.decodeString("")));
            // All steps share one try block, so an exception from the lines above, such as a color
            // string Color.parseColor rejects, skips these flag updates and is only printed.
            this.activity.isLoaded = true;
            this.activity.isOffline = false;
            this.activity.confirmButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1);
            this.activity.confirmButton.setTextColor(Color.parseColor(ChapterInfo.decodeString("")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
