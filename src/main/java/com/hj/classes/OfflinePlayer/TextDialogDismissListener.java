/*
 * Dismisses DisplayTextDocuments_Local's queryDialog on click; there is no try block, so an
 * exception from dismiss reaches the click dispatcher.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class TextDialogDismissListener implements View.OnClickListener {
    final DisplayTextDocuments_Local owner;

    @Override
    public void onClick(View view) {
        owner.queryDialog.dismiss();
    }

    TextDialogDismissListener(DisplayTextDocuments_Local displayTextDocuments_Local) {
        owner = displayTextDocuments_Local;
    }
}
