/*
 * Click handler that closes the productInfoDialog held by the given ContentListActivity1, printing
 * any exception from the dismiss call instead of letting it propagate.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class ActivityDismissClickListener implements View.OnClickListener {

    final ContentListActivity1 activity;

    ActivityDismissClickListener(ContentListActivity1 activity) {
        this.activity = activity;
    }

    /**
     * Dismisses the dialog.
     */
    @Override
    public void onClick(View v) {
        try {
            activity.productInfoDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
