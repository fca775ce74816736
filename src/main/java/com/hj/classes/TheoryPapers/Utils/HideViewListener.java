/*
 * Sets its view to GONE when an animation ends, so a fade-and-slide hide also removes the view
 * from layout; ViewAnimator.animateHide attaches it.
 */
package com.hj.classes.TheoryPapers.Utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideViewListener extends AnimatorListenerAdapter {
    final View view;

    @Override
    public void onAnimationEnd(Animator animation) {
        this.view.setVisibility(View.GONE);
        super.onAnimationEnd(animation);
    }

    HideViewListener(View view) {
        this.view = view;
    }
}
