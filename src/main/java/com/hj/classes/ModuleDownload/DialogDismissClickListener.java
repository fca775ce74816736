/*
 * Click handler for a ContentDialogHost view that closes the given Dialog; an Exception from
 * dismiss is caught and printed so it does not escape the click.
 */
package com.hj.classes.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final ContentDialogHost owner;
    final Dialog dialog;

    @Override
    public void onClick(View view) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DialogDismissClickListener(ContentDialogHost owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
