/*
 * Dismisses the Dialog given at construction on click, printing and swallowing any exception from
 * dismiss; the DeleteFileClickListener3 reference is stored alongside it.
 */
package com.hj.classes.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DismissClickListener4 implements View.OnClickListener {
    final DeleteFileClickListener3 parent;

    final Dialog dialog;
    DismissClickListener4(DeleteFileClickListener3 t, Dialog p) {
        super();
        this.parent = t;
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
