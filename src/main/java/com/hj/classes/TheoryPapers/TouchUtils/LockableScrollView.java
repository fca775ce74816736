package com.hj.classes.TheoryPapers.TouchUtils;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

// Page list of the PDF creator whose scrolling can be switched off while a page image is being moved.
public class LockableScrollView extends ListView {
    boolean scrollingEnabled = true;

    public LockableScrollView(Context context) {
        super(context);
    }

    public void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onTouchEvent(ev);
    }
}
