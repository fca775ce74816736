package com.hj.classes.ModuleDownload;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that only dismisses the Dialog it was given and prints any exception. It also
 * keeps the DeleteClickListener passed in as owner.
 */
class DialogDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final DeleteClickListener owner;

    DialogDismissListener(DeleteClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
