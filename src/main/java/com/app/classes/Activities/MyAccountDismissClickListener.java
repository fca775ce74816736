/*
 * Click handler that closes MyAccountPage's serial key dialog and does nothing else.
 */
package com.app.classes.Activities;

import android.view.View;

class MyAccountDismissClickListener implements View.OnClickListener {
    final MyAccountPage page;

    MyAccountDismissClickListener(MyAccountPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.serialKeyDialog.dismiss();
    }
}
