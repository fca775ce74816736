/*
 * Click handler that dismisses the image screen's queryDialog. The owner's queryDialog must
 * already be set when the click arrives.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class DismissDialogClickListener4 implements View.OnClickListener {
    final DisplayImage_Local owner;

    DismissDialogClickListener4(DisplayImage_Local owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.queryDialog.dismiss();
    }
}
