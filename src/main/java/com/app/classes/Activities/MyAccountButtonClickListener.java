/*
 * Click handler on MyAccountPage that gives the English button the change-color drawable and
 * resets the Gujarati button to the plain drawable, setting hasAccepted true and isBusy false
 * between the two. All steps share one try block, so an exception, such as a color string
 * Color.parseColor rejects, skips the remaining steps and is only printed.
 */
package com.app.classes.Activities;

import android.graphics.Color;
import android.view.View;

import com.hj.classes.Models.Account;
import com.hj.classes.Models.ProfileRecord;
import com.hj.classes.R;

class MyAccountButtonClickListener implements View.OnClickListener {
    final MyAccountPage page;

    MyAccountButtonClickListener(MyAccountPage myAccountPage) {
        this.page = myAccountPage;
    }

    @Override
    public void onClick(View view) {
        try {
            this.page.englishButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1_change_color);
            this.page.englishButton.setTextColor(Color.parseColor(Account.decodeString("")));
            this.page.hasAccepted = true;
            this.page.isBusy = false;
            this.page.gujaratiButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1);
            this.page.gujaratiButton.setTextColor(Color.parseColor(ProfileRecord.decodeString("")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
