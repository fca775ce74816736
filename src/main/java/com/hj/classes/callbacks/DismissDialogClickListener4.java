/*
 * Click handler that closes the LicenseDialogFragment it was built with and does nothing else.
 */
package com.hj.classes.callbacks;

import android.view.View;

class DismissDialogClickListener4 implements View.OnClickListener {
    final LicenseDialogFragment dialog;
    DismissDialogClickListener4(LicenseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
