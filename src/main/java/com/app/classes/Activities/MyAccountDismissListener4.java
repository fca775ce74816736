/*
 * Click handler that closes the My Account page's profile dialog and leaves the page open.
 */
package com.app.classes.Activities;

import android.view.View;

class MyAccountDismissListener4 implements View.OnClickListener {
    final MyAccountPage activity;

    MyAccountDismissListener4(MyAccountPage myAccountPage) {
        this.activity = myAccountPage;
    }

    @Override
    public void onClick(View view) {
        this.activity.profileDialog.dismiss();
    }
}
