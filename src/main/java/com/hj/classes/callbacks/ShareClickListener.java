/*
 * Click handler for a LicenseDialogFragment. When the dialog reports itself valid, it builds a
 * text from fixed pieces, the title and the first item's identifier and owner, and passes it to
 * share. The dialog is dismissed in either case.
 */
package com.hj.classes.callbacks;

import android.view.View;

import com.hj.classes.Models.TrackTags;
import com.hj.classes.ZoomRio.callbacks.Formats.FormatKeys;

class ShareClickListener implements View.OnClickListener {
    final LicenseDialogFragment dialog;
    @Override
    public void onClick(View view) {
        if (dialog.isValid()) {
            // Uses items.get(0), so a valid dialog must hold at least one item.
            String sss = FormatKeys.decrypt("")+dialog.title+TrackTags.decrypt("")+dialog.items.get(0).getIdentifier()+FormatKeys.decrypt("")+ dialog.items.get(0).getOwner();
            dialog.share(sss);
        }
        dialog.dismiss();
    }

    ShareClickListener(LicenseDialogFragment dialog) {
        this.dialog = dialog;
    }
}
