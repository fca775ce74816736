/*
 * Click listener that closes the adapter's usermessageDialog, printing rather than propagating any
 * exception, such as a null dialog.
 */
package com.hj.classes.callbacks;

import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
    final ExamAttemptsAdapter adapter;

    DismissDialogClickListener2(ExamAttemptsAdapter examattemptsadapter) {
        adapter = examattemptsadapter;
    }

    @Override
    public void onClick(View view) {
        try {
            // The dialog is read from the adapter at click time, so it must have been created
            // before the click.
            adapter.usermessageDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
