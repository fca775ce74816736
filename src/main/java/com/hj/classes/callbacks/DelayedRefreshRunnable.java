/*
 * Defers a call to ContentFragment.refresh so it can be posted to run later.
 */
package com.hj.classes.callbacks;

class DelayedRefreshRunnable implements Runnable {
    final ContentFragment fragment;

    DelayedRefreshRunnable(ContentFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public void run() {
        // Unlike ConditionalActionRunnable, there is no attach check, so refresh runs whatever
        // state the fragment is in.
        fragment.refresh();
    }
}
