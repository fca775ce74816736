/*
 * Dialog button listener that dismisses the dialog delivering the click, whatever button index it
 * receives.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class MyAccountDismissListener implements DialogInterface.OnClickListener {
    final MyAccountPageOld myAccountPage;

    MyAccountDismissListener(MyAccountPageOld myAccountPageOld) {
        this.myAccountPage = myAccountPageOld;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }
}
