/*
 * Click listener that closes the activity's dialog5 when the view is tapped.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class DismissDialogClickListener3 implements View.OnClickListener {
    final NewRioActivity_Local owner;

    @Override
    public void onClick(View v) {
        // Any exception from dismissing, including a NullPointerException for an unset dialog, is
        // only printed, so the tap cannot crash the activity.
        try {
            owner.dialog5.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DismissDialogClickListener3(NewRioActivity_Local outer) {
        owner = outer;
    }
}
