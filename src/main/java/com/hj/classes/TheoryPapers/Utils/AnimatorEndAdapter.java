/*
 * Listener adapter whose single override, onAnimationEnd, just defers to the base class, which
 * does nothing.
 */
package com.hj.classes.TheoryPapers.Utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimatorEndAdapter extends AnimatorListenerAdapter {
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
