/*
 * Click handler that selects the Gujarati button on the account page. It gives that button the
 * changed-color background and the English button the plain one, each with its own text color. It
 * also sets isBusy and clears hasAccepted.
 */
package com.app.classes.Activities;

import android.graphics.Color;
import android.view.View;

import com.hj.classes.Models.TrackTags;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;

class MyAccountToggleListener implements View.OnClickListener {
    final MyAccountPage outer;

    MyAccountToggleListener(MyAccountPage outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        try {
            outer.gujaratiButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1_change_color);
            // Color.parseColor throws IllegalArgumentException on a malformed color string. The
            // catch prints it, and the steps after it in this block are skipped.
            outer.gujaratiButton.setTextColor(Color.parseColor(CollageBuilder.decode("")));
            outer.isBusy = true;
            outer.hasAccepted = false;
            outer.englishButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1);
            outer.englishButton.setTextColor(Color.parseColor(TrackTags.decode("")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
