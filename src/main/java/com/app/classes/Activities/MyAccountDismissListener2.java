/*
 * Click handler that dismisses MyAccountPage's message dialog, printing and swallowing any
 * exception, such as one from a null dialog field.
 */
package com.app.classes.Activities;

import android.view.View;

class MyAccountDismissListener2 implements View.OnClickListener {
    final MyAccountPage accountPage;
    MyAccountDismissListener2(MyAccountPage accountPage) {
        this.accountPage = accountPage;
    }

    @Override
    public void onClick(View v) {
        try {
            accountPage.messageDialog.dismiss();
        } catch (Exception e) { e.printStackTrace(); }
    }
}
