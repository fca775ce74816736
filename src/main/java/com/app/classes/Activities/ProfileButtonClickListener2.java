/*
 * Click handler for the language choice on the profile screen: it marks the Gujarati button as
 * selected and the English button as not, swapping their background drawables and text colours and
 * setting the two boolean flags kept on the activity.
 */
package com.app.classes.Activities;

import android.graphics.Color;
import android.view.View;

import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingSettingKeys;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DisplayNameStrings;

class ProfileButtonClickListener2 implements View.OnClickListener {

    final ProfileActivity profileActivity;

    @Override
    public void onClick(View v) {
        try{
            profileActivity.gujaratiButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1_change_color);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse; the
            // catch below then stops the remaining updates, so later flags and styles keep their
            // old values.
            profileActivity.gujaratiButton.setTextColor(Color.parseColor(DisplayNameStrings.decode("")));
            profileActivity.gujaratiSelected = true;

            profileActivity.englishSelected = false;
            profileActivity.englishButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1);
            profileActivity.englishButton.setTextColor(Color.parseColor(MeetingSettingKeys.decode("")));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    ProfileButtonClickListener2(ProfileActivity activity){
        this.profileActivity = activity;
    }

}
