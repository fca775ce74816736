/*
 * Click handler that closes the account page's permission dialog and then calls openAppSettings.
 */
package com.app.classes.Activities;

import android.view.View;

class MyAccountDismissListener3 implements View.OnClickListener {
    final MyAccountPage outer;

    MyAccountDismissListener3(MyAccountPage outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        try {
            outer.permissionDialog.dismiss();
            outer.openAppSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
