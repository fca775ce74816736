/*
 * Dismisses the adapter's loadingDialog2 on click; a null or failing dialog is only logged.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

/**
 * Listener to dismiss loading dialog
 */
class DismissClickListener3 implements View.OnClickListener {

    final ContentAdapter outer;

    @Override
    public void onClick(View v) {

        try {

            outer.loadingDialog2.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DismissClickListener3(ContentAdapter outer) {
        this.outer = outer;
    }
}
