/*
 * Runnable that calls verifyDisplay on the owner of the given DisplayCheckTask3, reached through
 * that task's owner field.
 */
package com.hj.classes.OfflinePlayer;

class DelegateRunnable implements Runnable {
    final DisplayCheckTask3 owner;


    DelegateRunnable(DisplayCheckTask3 ref) {
        this.owner = ref;
    }

    @Override
    public void run() {
        owner.owner.verifyDisplay();
    }
}
