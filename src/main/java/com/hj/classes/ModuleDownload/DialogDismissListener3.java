/*
 * Closes the Dialog passed at construction when the view is clicked; any exception from dismiss is
 * printed and does not leave the click handler.
 */
package com.hj.classes.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener3 implements View.OnClickListener {
    final ModuleDownloadAdapter adapter;
    final Dialog dialog;
    DialogDismissListener3(ModuleDownloadAdapter t, Dialog p) {
        super();
        this.adapter = t;
        this.dialog = p;
    }
    @Override
    public void onClick(View view) {
        try {
            dialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
