/*
 * Profile button handler on ProfileActivity that chooses its action from stored preference values;
 * any exception is caught and printed.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.LoginPrefKeys;
import com.hj.classes.Models.SessionPrefKeys;

/**
 * Opens sign-in when no login is stored; otherwise shows the profile dialog or requests a token.
 */
class ProfileClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    ProfileClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // A missing login value reads as the default 0, so it counts the same as a stored 0
            // and opens sign-in.
            if (activity.preferences.getInt(LoginPrefKeys.value(""), 0) == 0) {
                Intent intent =
                        new Intent(activity.getApplicationContext(), SignInActivityNopCommercePassword.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } else {
                // Any nonzero stored session value shows the profile right away. If there is none
                // and no network, the click does nothing.
                if (activity.preferences.getLong(SessionPrefKeys.value(""), 0) != 0) {
                    activity.showProfileDialog();
                } else if (activity.isNetworkAvailable()) {
                    activity.pendingAction = 3;
                    activity.generateToken();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
