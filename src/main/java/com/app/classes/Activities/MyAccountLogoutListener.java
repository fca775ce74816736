/*
 * Dialog button handler on the My Account page. It dismisses the dialog, starts an activity chosen
 * by intent action and category, then finishes the page.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.hj.classes.AppConstants;
import com.hj.classes.Models.ChapterInfo;

class MyAccountLogoutListener implements DialogInterface.OnClickListener {
    final MyAccountPage activity;

    MyAccountLogoutListener(MyAccountPage myAccountPage) {
        this.activity = myAccountPage;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent(ChapterInfo.decode(""));
        intent.addCategory(AppConstants.decode(""));
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing instance of
        // the target are removed from the task.
        intent.setFlags(67108864);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
