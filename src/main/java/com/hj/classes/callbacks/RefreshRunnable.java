/*
 * Runnable wrapper that calls reload on the given fragment when run.
 */
package com.hj.classes.callbacks;

class RefreshRunnable implements Runnable
{
    final ContentFragment screen;

    RefreshRunnable(ContentFragment parentFragment) {
        this.screen = parentFragment;
    }

    public void run() {
        this.screen.reload();
    }
}
