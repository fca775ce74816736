/*
 * Closes the adapter's sectionDialog on click and logs any exception, such as a
 * NullPointerException when no dialog is set, instead of passing it on.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class DismissClickListener5 implements View.OnClickListener {


    final ContentAdapter adapter;

    DismissClickListener5(ContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            adapter.sectionDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
