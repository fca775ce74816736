/*
 * Dialog button handler that makes the activity's hiddenView visible, reaching the activity
 * through the owning SpinnerItemSelectListener; the dialog and button arguments are ignored.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

import android.content.DialogInterface;
import android.view.View;

class ShowViewClickListener implements DialogInterface.OnClickListener {
    final SpinnerItemSelectListener owner;

    ShowViewClickListener(SpinnerItemSelectListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        owner.activity.hiddenView.setVisibility(View.VISIBLE);
    }
}
