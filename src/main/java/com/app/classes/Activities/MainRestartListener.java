/*
 * Click handler that updates stored preferences according to two MainActivity flags, closes the
 * language dialog and relaunches MainActivity with FLAG_ACTIVITY_CLEAR_TOP. Each preference write
 * is applied before the relaunch starts.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.UserProfile;

class MainRestartListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainRestartListener(MainActivity mainActivity) { this.mainActivity = mainActivity; }

    @Override
    public void onClick(View v) {
        try {

            // When isLoaded is set, the preference under the decoded key is cleared to an empty
            // string.
            if (mainActivity.isLoaded) {
                mainActivity.prefsEditor.putString(UserProfile.decode(""), "");
                mainActivity.prefsEditor.apply();
            }

            // isOffline is checked separately from isLoaded, so one click can make both writes.
            if (mainActivity.isOffline) {
                mainActivity.prefsEditor.putString(ItemMeta.decode(""), UserProfile.decode(""));
                mainActivity.prefsEditor.apply();
            }

            mainActivity.languageDialog.dismiss();

            Intent intent = new Intent(mainActivity.getApplicationContext(), MainActivity.class);
            // CLEAR_TOP closes any activities above an existing MainActivity in the task, so the
            // relaunch lands on MainActivity instead of stacking on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainActivity.startActivity(intent);

        } catch (Exception e) { e.printStackTrace(); }
    }
}
