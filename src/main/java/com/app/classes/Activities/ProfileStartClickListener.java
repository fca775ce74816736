/*
 * Click handler that picks one of three actions from ProfileActivity's preferences. It opens
 * sign-in when no user id is stored, shows the activate-key dialog when a stored long is nonzero,
 * and otherwise generates a token if the network is up.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.Record;
import com.hj.classes.storage.AesCipher;

class ProfileStartClickListener implements View.OnClickListener {

    final ProfileActivity profileActivity;

    ProfileStartClickListener(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    public void onClick(View view) {
        try {
            int userId = this.profileActivity.preferences.getInt(Record.decrypt(""), 0);
            // 0 is the default passed to getInt, so a missing id also takes this branch.
            if (userId == 0) {
                Intent intent = new Intent(this.profileActivity.getApplicationContext(), SignInActivityNopCommercePassword.class);
                intent.setFlags(67108864);
                this.profileActivity.startActivity(intent);
            } else if (this.profileActivity.preferences.getLong(AesCipher.decrypt(""), 0L) != 0L) {
                this.profileActivity.showActivateKeyDialog();
            } else if (this.profileActivity.isNetworkAvailable()) {
                // pendingAction is set to 1 before generateToken() is called; when the network is
                // down, nothing happens at all.
                this.profileActivity.pendingAction = 1;
                this.profileActivity.generateToken();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
