/*
 * Click handler that closes the owning ContentFragment's infoDialog, catching and printing any
 * exception, such as a null dialog.
 */
package com.hj.classes.callbacks;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
    final ContentFragment owner;

    DialogCloseClickListener(ContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            owner.infoDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
