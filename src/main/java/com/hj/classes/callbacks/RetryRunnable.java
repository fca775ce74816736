/*
 * Runnable that calls retry on its ContentFragment only when needsRetry returns true at the moment
 * it runs.
 */
package com.hj.classes.callbacks;

class RetryRunnable implements Runnable {
    final ContentFragment fragment;
    @Override
    public void run() {
        if (this.fragment.needsRetry()) {
            this.fragment.retry();
        }
    }

    RetryRunnable(final com.hj.classes.callbacks.ContentFragment contentFragment) {
        this.fragment = contentFragment;
    }
}
