/*
 * Click handler on the old account page that opens the password-login dialog and then dismisses
 * the OTP dialog. If showing the password dialog throws, the OTP dialog stays open.
 */
package com.app.classes.Activities;

import android.view.View;

class MyAccountOldDismissListener2 implements View.OnClickListener {
    final MyAccountPageOld outer;

    MyAccountOldDismissListener2(MyAccountPageOld outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        try {
            outer.showPasswordLoginDialog();
            outer.otpDialog.dismiss();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
