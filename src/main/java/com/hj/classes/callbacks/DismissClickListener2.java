/*
 * Click handler that dismisses the ContentFragment's dialog. Any exception, such as one from a
 * null dialog field, is caught and logged.
 */
package com.hj.classes.callbacks;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final ContentFragment fragment;
    @Override
    public void onClick(View view) {
        try {
            this.fragment.dialog.dismiss();
        } catch (Exception e) { e.printStackTrace(); }
    }

    DismissClickListener2(ContentFragment fragment) {
        this.fragment = fragment;
    }
}
