/*
 * Runnable wrapper around LicenseDialogFragment.refresh, so the refresh can be scheduled wherever
 * a Runnable is accepted.
 */
package com.hj.classes.callbacks;

class DialogRefreshRunnable implements Runnable {
    final LicenseDialogFragment dialog;

    DialogRefreshRunnable(LicenseDialogFragment dialog) { this.dialog = dialog; }

    @Override
    public void run() { this.dialog.refresh(); }
}
