package com.hj.classes.TheoryPapers.TouchUtils;

import android.view.MotionEvent;
import android.view.View;

// Holds the page list still while a collage image is touched, and frees it when the touch ends
public class ScrollLockTouchListener implements View.OnTouchListener {
    final LockableScrollView scrollView;

    public ScrollLockTouchListener(LockableScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            scrollView.setScrollingEnabled(false);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scrollView.setScrollingEnabled(true);
        }
        return true;
    }
}
