/*
 * On click, builds a certificate URL from a decoded prefix, the dialog's bookId, a decoded
 * separator and the user id stored in the dialog's preferences, then passes that URL to the
 * dialog's downloadCertificate.
 */
package com.hj.classes.callbacks;

import android.view.View;

import com.hj.classes.Models.ContraintKeys;
import com.hj.classes.OvanMediaEngineOnline.PrefKeys;

class CertificateClickListener implements View.OnClickListener {
    final LicenseDialogFragment dialog;

    CertificateClickListener(LicenseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // When no user id is stored, the default 0 is used and still goes into the URL.
        long userId = dialog.prefs.getLong(ContraintKeys.key(""), 0);
        dialog.downloadCertificate(PrefKeys.key("") + dialog.bookId + ContraintKeys.key("") + userId);
    }
}
