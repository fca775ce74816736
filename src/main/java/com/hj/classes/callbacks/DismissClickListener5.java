/*
 * Click handler that closes the adapter's current dialog, logging rather than propagating any
 * exception such as a null dialog.
 */
package com.hj.classes.callbacks;

import android.view.View;

class DismissClickListener5 implements View.OnClickListener {
    final ContentListAdapter adapter;

    public void onClick(View view) {
        try {
            adapter.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DismissClickListener5(ContentListAdapter adapter) {
        this.adapter = adapter;
    }
}
