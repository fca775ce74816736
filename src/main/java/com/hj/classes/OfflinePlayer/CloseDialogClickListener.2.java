/*
 * Click listener that dismisses the activity's dialog6, reading that field at click time rather
 * than at construction.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {

    final NewRioActivity_Local outer;

    CloseDialogClickListener(final NewRioActivity_Local activity) {
        this.outer = activity;
    }

    public void onClick(View view) {
        this.outer.dialog6.dismiss();
    }
}
