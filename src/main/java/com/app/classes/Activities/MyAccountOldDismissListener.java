/*
 * Click handler on the old account page that shows the OTP login dialog before dismissing the
 * password dialog. If showing the OTP dialog throws, the dismiss is skipped and the exception is
 * swallowed.
 */
package com.app.classes.Activities;

import android.view.View;

class MyAccountOldDismissListener implements View.OnClickListener {
    final MyAccountPageOld myAccountOld;
    MyAccountOldDismissListener(MyAccountPageOld myAccountOld) {
        this.myAccountOld = myAccountOld;
    }

    @Override
    public void onClick(View v) {
        try {
            myAccountOld.showOtpLoginDialog();
            myAccountOld.passwordDialog.dismiss();
        } catch (Exception e) { e.printStackTrace(); }
    }
}
