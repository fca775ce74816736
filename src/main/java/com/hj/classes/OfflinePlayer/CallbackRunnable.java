/*
 * Runnable that calls runDisplayCheck on the object held in the given DisplayCheckTask's owner
 * field.
 */
package com.hj.classes.OfflinePlayer;

class CallbackRunnable implements Runnable {
    final DisplayCheckTask owner;


    CallbackRunnable(DisplayCheckTask ref) {
        this.owner = ref;
    }

    @Override
    public void run() {
        owner.owner.runDisplayCheck();
    }
}
