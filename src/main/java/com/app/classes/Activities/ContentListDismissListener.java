/*
 * Click handler that closes the content list activity's alert dialog. An exception from dismiss is
 * caught and printed, not propagated.
 */
package com.app.classes.Activities;

import android.view.View;

class ContentListDismissListener implements View.OnClickListener {
    final NewContentListActivity outer;

    ContentListDismissListener(NewContentListActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        try {
            outer.alertDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
