/*
 * Click handler that, when the fragment reports it is online, saves the rating and then closes the
 * fragment's confirm dialog; offline taps do nothing.
 */
package com.hj.classes.callbacks;

import android.view.View;

class ConfirmClickListener3 implements View.OnClickListener {
    final ContentFragment fragment;
    ConfirmClickListener3(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            if (fragment.isOnline()) {
                fragment.saveRating();

                // Reached only after saveRating returns, so an exception there leaves the confirm
                // dialog showing.
                fragment.confirmDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
