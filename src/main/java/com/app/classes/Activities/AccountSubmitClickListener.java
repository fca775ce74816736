/*
 * Click handler for the account page: when the activity reports a network connection, it sets
 * pendingAction to 3 and then asks the activity to generate a token, printing any exception
 * instead of rethrowing it.
 */
package com.app.classes.Activities;

import android.view.View;

class AccountSubmitClickListener implements View.OnClickListener {

    final MyAccountPage activity;

    @Override
    public void onClick(View v) {

        try {

            if (activity.isNetworkAvailable()) {

                if (activity.isNetworkAvailable()) {

                    activity.pendingAction = 3;
                    activity.generateToken();
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    AccountSubmitClickListener(MyAccountPage _activity) {

        this.activity = _activity;
    }
}
