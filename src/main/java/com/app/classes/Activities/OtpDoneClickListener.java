/*
 * Click handler on the OTP sign-in screen. It closes the permission dialog, launches an activity
 * chosen by a decoded intent action and category, and finishes the sign-in screen.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.IntentStrings;
import com.hj.classes.ZoomRio.ui.UiTextDecoder;

class OtpDoneClickListener implements View.OnClickListener {
    final SignInActivityNopCommerceOTP owner;

    OtpDoneClickListener(SignInActivityNopCommerceOTP signInActivityNopCommerce) {
        this.owner = signInActivityNopCommerce;
    }

        @Override
        public void onClick(View view) {
            try {
                owner.permissionDialog.dismiss();
                Intent loginIntent = new Intent(IntentStrings.decode(""));
                loginIntent.addCategory(UiTextDecoder.decode(""));
                // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of the
                // target in the task, if one is there.
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                owner.startActivity(loginIntent);
                owner.finish();
            } catch (Exception e) {
                // If dismiss or startActivity throws, the remaining steps are skipped and the
                // screen stays open.
                e.printStackTrace();
            }
        }
    }
