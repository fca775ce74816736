/*
 * Forwards each run to performDisplayCheck on the object held in the owning DisplayCheckTask's
 * owner field.
 */
package com.hj.classes.OfflinePlayer;

class DelegatingRunnable implements Runnable {
    final DisplayCheckTask owner;
    DelegatingRunnable(DisplayCheckTask outer) {
        owner = outer;
    }

    @Override
    public void run() {
        owner.owner.performDisplayCheck();
    }
}
