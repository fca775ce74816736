/*
 * View click handler that closes the askQueryDialog of its DisplayHTMLContent_Local, reading that
 * field when the click happens rather than when the listener is built.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final DisplayHTMLContent_Local owner;


    DismissClickListener(DisplayHTMLContent_Local ref) {
        this.owner = ref;
    }

    @Override
    public void onClick(View v) { owner.askQueryDialog.dismiss(); }

}
