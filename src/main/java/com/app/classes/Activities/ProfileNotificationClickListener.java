/*
 * Click handler on the profile screen that reads a stored preference string under a decoded key.
 * If a value exists it shows a long toast with the no-notification text; if not, it opens the
 * password sign-in activity.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.ItemMeta;
import com.hj.classes.R;

class ProfileNotificationClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    @Override
    public void onClick(View v) {

        try {

            String token = activity.preferences.getString(ItemMeta.decode(""), null);

            // Only a missing value (the null default) leads to sign-in; any stored string, even an
            // empty one, counts as present.
            if (token != null) {

                Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_No_Notification), Toast.LENGTH_LONG).show();

            } else {

                Intent signInIntent = new Intent(activity.getApplicationContext(),
                        SignInActivityNopCommercePassword.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing sign-in activity in the task to the
                // front and closes the activities above it, instead of stacking another copy.
                signInIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(signInIntent);
            }

        } catch (Exception e) {

            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    ProfileNotificationClickListener(ProfileActivity activity) {
        this.activity = activity;
    }
}
