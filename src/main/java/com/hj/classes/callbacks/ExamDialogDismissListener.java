/*
 * Click handler that dismisses the dialog held by the owning ContentListAdapter, catching and
 * printing any exception instead of letting it escape.
 */
package com.hj.classes.callbacks;

import android.view.View;

class ExamDialogDismissListener implements View.OnClickListener {
    final ContentListAdapter owner;

    @Override
    public void onClick(View view) {
        try {
            owner.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ExamDialogDismissListener(ContentListAdapter instance) {
        this.owner = instance;
    }
}
