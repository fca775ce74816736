/*
 * Click listener that dismisses the adapter's rating dialog and keeps no state beyond that adapter
 * reference.
 */
package com.hj.classes.callbacks;

import android.view.View;

class RatingCancelClickListener implements View.OnClickListener {
    final ContentListAdapter adapter;

    RatingCancelClickListener(ContentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.ratingDialog.dismiss();
    }
}
