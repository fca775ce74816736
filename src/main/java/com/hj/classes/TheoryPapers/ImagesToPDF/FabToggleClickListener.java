/*
 * Click handler that flips the activity's selection-mode flag through a rotation animation and
 * then shows or hides the given button to match the new mode.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;

class FabToggleClickListener implements View.OnClickListener {
    final MainActivityPdf activity;
    final FloatingActionButton button;

    FabToggleClickListener(MainActivityPdf activity, FloatingActionButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // rotateView receives the negated flag, and its return value becomes the flag. For
        // example, false becomes whatever rotateView returns for true.
        activity.inSelectionMode = ViewAnimator.rotateView(view, !this.activity.inSelectionMode);
        if (activity.inSelectionMode) {
            ViewAnimator.animateShow(button);

        } else {
            ViewAnimator.animateHide(button);
        }
    }
}
