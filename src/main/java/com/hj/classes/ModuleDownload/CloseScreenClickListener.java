/*
 * Click handler that closes the owning adapter's section dialog; any exception from the dismissal
 * is printed and otherwise ignored.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class CloseScreenClickListener implements View.OnClickListener {
    final ContentAdapter owner;

    CloseScreenClickListener(ContentAdapter a) {
        owner = a;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.sectionDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
