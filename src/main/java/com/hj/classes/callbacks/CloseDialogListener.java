/*
 * View click handler that dismisses the fragment's report dialog. Any exception from the
 * dismissal, such as an unset dialog, is printed and swallowed.
 */
package com.hj.classes.callbacks;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {

    final ContentFragment owner;

    CloseDialogListener(ContentFragment parent) {
        owner = parent;

    }
    @Override
    public void onClick(View p) {
        try {
            owner.reportDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
