/*
 * Click handler that closes the dialog held by the given ContentFragment when its view is tapped.
 */
package com.hj.classes.callbacks;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final ContentFragment fragment;
    DismissDialogClickListener(ContentFragment fragmentTest) {
        fragment = fragmentTest;
    }
    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
