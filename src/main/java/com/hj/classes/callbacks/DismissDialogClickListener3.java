/*
 * Click handler that dismisses the owning ContentFragment's dialog field; any exception, such as
 * from a null dialog, is caught and printed.
 */
package com.hj.classes.callbacks;

import android.view.View;

class DismissDialogClickListener3 implements View.OnClickListener {
    final ContentFragment owner;

    DismissDialogClickListener3(ContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            owner.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
