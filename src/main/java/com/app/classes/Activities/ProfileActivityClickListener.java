/*
 * Writes preference values for the selected language, closes the language dialog and relaunches
 * ProfileActivity.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.BookingItem;
import com.hj.classes.Models.ContentInfo;

class ProfileActivityClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    ProfileActivityClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The two checks are independent, so if both flags are set both writes happen, each
            // applied on its own.
            if (activity.englishSelected){
                activity.editor.putString(BookingItem.decode(""), "");
                activity.editor.apply();
            }
            if (activity.gujaratiSelected){
                activity.editor.putString(ContentInfo.decode(""), BookingItem.decode(""));
                activity.editor.apply();
            }
            activity.languageDialog.dismiss();
            Intent intent = new Intent(activity.getApplicationContext(), ProfileActivity.class);
            // With FLAG_ACTIVITY_CLEAR_TOP alone, in the default launch mode, an existing
            // ProfileActivity in the task is finished and recreated along with everything above
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
