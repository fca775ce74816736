/*
 * View click handler that dismisses the fragment's alert dialog. Unlike the close handler above,
 * it catches nothing.
 */
package com.hj.classes.callbacks;

import android.view.View;

class DismissAlertListener implements View.OnClickListener {

    final ContentFragment owner;

    DismissAlertListener(ContentFragment parent) {
        owner = parent;

    }

    @Override
    public void onClick(View v) {
        owner.alertDialog.dismiss();
    }
}
