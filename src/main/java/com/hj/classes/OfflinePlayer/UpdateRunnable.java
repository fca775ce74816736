/*
 * Runnable that calls checkDisplay on the owner of the given DisplayCheckTask2, reached through
 * that task's owner field.
 */
package com.hj.classes.OfflinePlayer;

class UpdateRunnable implements Runnable {
    final DisplayCheckTask2 owner;


    UpdateRunnable(DisplayCheckTask2 ref) {
        this.owner = ref;
    }

    @Override
    public void run() {
        owner.owner.checkDisplay();
    }
}
