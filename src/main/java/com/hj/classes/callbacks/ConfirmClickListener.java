/*
 * Click handler for a LicenseDialogFragment that shows a message built from a prefix and the first
 * item's file name, then dismisses the dialog.
 */
package com.hj.classes.callbacks;

import android.view.View;

import com.hj.classes.ZoomRio.callbacks.ZoomTexts;

class ConfirmClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Reads items.get(0), so the dialog's item list must be non-empty or this throws before
        // the dismiss.
        this.dialog.showMessage(ZoomTexts.decrypt("") +dialog.items.get(0).getFileName());
        this.dialog.dismiss();
    }

    ConfirmClickListener(LicenseDialogFragment dialog) { this.dialog = dialog; }

    final LicenseDialogFragment dialog;
}
