/*
 * Click handler on the password sign-in screen that opens a system screen through an Intent
 * action, trying a second action if the first cannot be started. Afterwards it dismisses
 * autoDateTimeDialog.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

import com.hj.classes.ZoomRio.common.helpers.FormatKeys;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DisplayNameStrings;

class SignInPasswordClickListener implements View.OnClickListener {
    final SignInActivityNopCommercePassword owner;

    SignInPasswordClickListener(SignInActivityNopCommercePassword signInActivityNopCommercePassword) {
        this.owner = signInActivityNopCommercePassword;
    }

    @Override
    public void onClick(View view) {
        try {
            // startActivity throws ActivityNotFoundException when no app handles the action, which
            // sends control to the fallback.
            Intent intent = new Intent(FormatKeys.decrypt(""));
            this.owner.startActivity(intent);
        } catch (Exception e) {
            // Fall back to a second intent action if the first cannot be started
            try {
                Intent intent = new Intent();
                intent.setAction(DisplayNameStrings.decrypt(""));
                this.owner.startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
                // If both actions fail, the handler returns early and autoDateTimeDialog stays
                // open.
                return;
            }
        }
        // Reached after either intent starts; a failed dismiss is only logged and does not affect
        // the launched screen.
        try {
            this.owner.autoDateTimeDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
