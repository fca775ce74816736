/*
 * Click handler that closes the activity's messageDialog, read from the field at click time so it
 * acts on the current dialog; exceptions are printed.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final ContentListActivity1 activity;

    @Override
    public void onClick(View view) {
        try {
            activity.messageDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DismissClickListener2(ContentListActivity1 activity) {
        this.activity = activity;
    }
}
