/*
 * Dialog OK handler for account creation. It closes the dialog, starts SignInActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, and finishes the creating activity so back does not lead to it.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;
import android.content.Intent;

class CreateAccountOkListener implements DialogInterface.OnClickListener {

    CreateAccountOkListener(CreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent(activity.getApplicationContext() , SignInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    final CreateAccountActivity activity;

}
