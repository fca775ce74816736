/*
 * Selects English on the profile screen: gives the English button the changed-color background and
 * text color, sets englishSelected true and gujaratiSelected false, and restores the Gujarati
 * button's default background and color. Both flags are set together so only one language reads as
 * selected.
 */
package com.app.classes.Activities;

import android.graphics.Color;
import android.view.View;

import com.hj.classes.Models.UserProfile;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.ui.UiStrings2;

class ProfileButtonStyleListener implements View.OnClickListener {
    final ProfileActivity owner;

    ProfileButtonStyleListener(ProfileActivity profileActivity) {
        owner = profileActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            owner.englishButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1_change_color);
            // Color.parseColor throws on an unparsable string; the catch then prints it and leaves
            // the buttons only partly restyled.
            owner.englishButton.setTextColor(Color.parseColor(UiStrings2.getColor("")));
            owner.englishSelected = true;
            owner.gujaratiSelected = false;
            owner.gujaratiButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1);
            owner.gujaratiButton.setTextColor(Color.parseColor(UserProfile.getColor("")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
