/*
 * Click handler that dismisses the dialog held by the given LicenseDialogFragment. It ignores the
 * clicked view and logs any exception the dismiss throws.
 */
package com.hj.classes.callbacks;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener{
    final LicenseDialogFragment fragment;
    DialogDismissClickListener(LicenseDialogFragment _fragment){
        fragment=_fragment;
    }
    @Override
    public void onClick(View ignored) {
        try {
            fragment.dialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
