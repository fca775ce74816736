/*
 * Confirm-button handler for the list adapter: it closes the adapter's current dialog, then asks
 * the adapter to show its rating dialog.
 */
package com.hj.classes.callbacks;

import android.view.View;

class ConfirmClickListener2 implements View.OnClickListener {

    final ContentListAdapter owner;

    ConfirmClickListener2(ContentListAdapter ccontentListAdapter) {
        owner = ccontentListAdapter;

    }

    @Override
    public void onClick(View v) {
        try {
            // Dismissal runs first; if it throws, the rating dialog is not shown.
            owner.dialog.dismiss();
            owner.showRatingDialog();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
