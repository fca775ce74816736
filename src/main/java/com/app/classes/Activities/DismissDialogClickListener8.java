/*
 * Closes the activity's infoDialog on a view click; any exception from dismiss, such as when
 * infoDialog is null, is printed instead of propagating.
 */
package com.app.classes.Activities;

import android.view.View;

class DismissDialogClickListener8 implements View.OnClickListener {

    final particularTestActivity activity;

    DismissDialogClickListener8(particularTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.infoDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
