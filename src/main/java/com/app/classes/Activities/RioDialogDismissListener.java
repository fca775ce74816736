/*
 * Click handler that dismisses the player screen's infoDialog. With no try block, a null dialog
 * throws out of onClick.
 */
package com.app.classes.Activities;

import android.view.View;

class RioDialogDismissListener implements View.OnClickListener{
    final NewRioActivity activity;

    @Override
    public void onClick(View view)
        {
            activity.infoDialog.dismiss();
        }

    RioDialogDismissListener(NewRioActivity newRioActivity) {
        activity=newRioActivity;
    }
}
