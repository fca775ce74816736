/*
 * Dialog button listener that dismisses its dialog, starts an activity from an Intent built from
 * decoded action and category strings, and then finishes SignInActivity.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.hj.classes.TheoryPapers.filelist.FileInfo;
import com.hj.classes.ZoomRio.ui.UiStrings;

class SignInHomeListener implements DialogInterface.OnClickListener {
    final SignInActivity signInActivity;

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
        Intent intent = new Intent(UiStrings.decodeString(""));
        intent.addCategory(FileInfo.decodeString(""));
        // 67108864 is 0x04000000, Intent.FLAG_ACTIVITY_CLEAR_TOP. setFlags replaces any flags
        // already on the intent.
        intent.setFlags(67108864);
        this.signInActivity.startActivity(intent);
        // finish() runs after startActivity, so the sign-in screen closes only once the new
        // activity has been requested.
        this.signInActivity.finish();
    }

    SignInHomeListener(SignInActivity activity) {
        this.signInActivity = activity;
    }
}
