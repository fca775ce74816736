/*
 * Dialog button handler for the create-account screen that only dismisses the dialog it was
 * clicked in. The stored activity reference is never read by onClick.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class CreateAccountDismissListener implements DialogInterface.OnClickListener {
    final CreateAccountActivity outer;

    CreateAccountDismissListener(CreateAccountActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
