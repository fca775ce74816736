/*
 * Shows the account screen's terms dialog on click, but only when isNetworkAvailable reports a
 * connection; otherwise the click is ignored, and exceptions are printed.
 */
package com.app.classes.Activities;

import android.view.View;

class NopCreateAccountClickListener implements View.OnClickListener {
    final NopCreateAccountActivity activity;

    NopCreateAccountClickListener(NopCreateAccountActivity nopCreateAccountActivity) {
        activity = nopCreateAccountActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity.isNetworkAvailable()) {
                activity.showTermsDialog();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
