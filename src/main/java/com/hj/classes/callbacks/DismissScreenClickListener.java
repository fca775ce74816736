/*
 * Click handler that dismisses the fragment's dialog, logging and swallowing any exception, such
 * as when that dialog field is still null.
 */
package com.hj.classes.callbacks;

import android.view.View;

class DismissScreenClickListener implements View.OnClickListener {
    final ContentFragment fragment;
    DismissScreenClickListener(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            fragment.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
