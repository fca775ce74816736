/*
 * Runnable that calls runDisplayCheck on the owner of the given DisplayCheckTimerTask, reached
 * through that task's owner field.
 */
package com.hj.classes.OfflinePlayer;

class ActionRunnable implements Runnable {
    final DisplayCheckTimerTask owner;


    ActionRunnable(DisplayCheckTimerTask ref) {
        this.owner = ref;
    }

    @Override
    public void run() { owner.owner.runDisplayCheck(); }

}
