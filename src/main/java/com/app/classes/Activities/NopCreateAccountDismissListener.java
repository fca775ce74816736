/*
 * Click handler that closes the terms dialog of the account creation screen; termsDialog must
 * already exist, since an exception here is not caught.
 */
package com.app.classes.Activities;

import android.view.View;

class NopCreateAccountDismissListener implements View.OnClickListener {

    final NopCreateAccountActivity activity;

    NopCreateAccountDismissListener (NopCreateAccountActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onClick(View v) {
        // Dismiss dialog
        activity.termsDialog.dismiss();
    }
}
