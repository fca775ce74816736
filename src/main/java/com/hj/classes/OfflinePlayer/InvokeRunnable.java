/*
 * Runnable that reaches the activity held by its DisplayCheckTimerTask and starts that activity's
 * countdown timer.
 */
package com.hj.classes.OfflinePlayer;

class InvokeRunnable  implements Runnable{
        @Override
        public void run() {
            owner.owner.startCountdownTimer();
        }

        final DisplayCheckTimerTask owner;

        InvokeRunnable(DisplayCheckTimerTask owner) {
            this.owner = owner;
        }
    }
