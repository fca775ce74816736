package com.hj.classes.ModuleDownload;

import android.view.View;

/**
 * Listener for rating bar to submit the rating
 */
class RatingSubmitListener implements View.OnClickListener {

    final ContentAdapter outer;

    @Override
    public void onClick(View view) {

        try {

            // Store the rating
            outer.currentUrl2 = String.valueOf(outer.ratingBar.getRating());

            // Validate and submit the rating
            if(outer.isRatingValid())
                outer.submitRating();

            // Close the rating dialog
            outer.ratingDialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    RatingSubmitListener(ContentAdapter outer) {
        this.outer = outer;
    }
}
