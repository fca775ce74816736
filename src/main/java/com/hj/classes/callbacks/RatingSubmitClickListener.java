/*
 * Click handler for a ContentListAdapter's rating dialog. It stores the rating bar's value as
 * text, submits only when hasRating allows it, and then dismisses the dialog.
 */
package com.hj.classes.callbacks;

import android.view.View;

class RatingSubmitClickListener implements View.OnClickListener {
    final ContentListAdapter adapter;
    @Override
    public void onClick(View view) {
        try {
            // Example: four stars is stored as "4.0", since getRating returns a float.
            this.adapter.ratingInput = String.valueOf(this.adapter.ratingBar.getRating());
            if (this.adapter.hasRating()){this.adapter.submitRating(); }
            this.adapter.ratingDialog.dismiss();
        } catch (Exception e) { e.printStackTrace(); }
    }

    RatingSubmitClickListener(ContentListAdapter adapter) {
        this.adapter = adapter;
    }
}
