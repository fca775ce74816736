/*
 * Dialog button handler that dismisses the dialog it was clicked in, whatever the button index.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class WebActivityDismissListener implements DialogInterface.OnClickListener {
    final WebActivity outer;

    WebActivityDismissListener(WebActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
