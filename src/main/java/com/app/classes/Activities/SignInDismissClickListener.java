/*
 * Closes the sign-in activity's developerOptionDialog on a view click; any exception, such as when
 * the dialog is null, is printed instead of propagating.
 */
package com.app.classes.Activities;

import android.view.View;

class SignInDismissClickListener implements View.OnClickListener {

    final SignInActivityNopCommercePassword activity;

    SignInDismissClickListener(SignInActivityNopCommercePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.developerOptionDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
