/*
 * Click handler that picks the next step from two stored preference values. An int of 0 opens the
 * password sign-in screen, and a non-zero long opens MainActivity. Otherwise, if the network is
 * available, pendingAction is set to 2 and a token is requested.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.Timing;
import com.hj.classes.Network.AppConstants;

class ProfileButtonClickListener
        implements View.OnClickListener {
    final ProfileActivity profileActivity;

    public void onClick(View paramView) {
        try {
            if (this.profileActivity.preferences.getInt(Timing.decode(""), 0) == 0) {
                Intent intent = new Intent(this.profileActivity.getApplicationContext(), SignInActivityNopCommercePassword.class);
                intent.setFlags(67108864);
                this.profileActivity.startActivity(intent);

                return;
            }
            // The checks run in order, so the long is consulted only when the int is non-zero.
            // With no network the click does nothing.
            if (this.profileActivity.preferences.getLong(AppConstants.decode(""), 0L) != 0L) {
                Intent intent = new Intent(this.profileActivity.getApplicationContext(), MainActivity.class);
                intent.setFlags(67108864);
                this.profileActivity.startActivity(intent);

                return;
            }
            if (this.profileActivity.isNetworkAvailable()) {
                // pendingAction is set before generateToken, so it is already in place when the
                // token request starts.
                this.profileActivity.pendingAction = 2;
                this.profileActivity.generateToken();

                return;
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    ProfileButtonClickListener(ProfileActivity activity) {
        this.profileActivity = activity;
    }
}
