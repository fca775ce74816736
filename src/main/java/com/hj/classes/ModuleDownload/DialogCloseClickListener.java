/*
 * Click handler that dismisses the one Dialog passed to its constructor, printing any exception
 * from dismiss instead of letting it escape the click.
 */
package com.hj.classes.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
    final DownloadAdapter owner;
    final Dialog dialog;

    @Override
    public void onClick(View view) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DialogCloseClickListener(DownloadAdapter owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
