/*
 * Click listener that dismisses its ContentFragment's dialog; any exception from the dismiss,
 * including a null dialog, is printed and ignored.
 */
package com.hj.classes.callbacks;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ContentFragment fragment;

    @Override
    public void onClick(View v) {
        try {
            fragment.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DismissClickListener(final com.hj.classes.callbacks.ContentFragment contentFragment) {
        this.fragment = contentFragment;
    }
}
