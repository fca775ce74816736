/*
 * On every timer tick, posts a TimerTextRunnable wrapping a new ContentHolder for the activity
 * onto its UI thread.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class NewRioTickTask extends TimerTask {
   final NewRioActivity_Local owner;
   @Override
   public void run() {
       owner.runOnUiThread(new TimerTextRunnable(new ContentHolder(owner)));
   }

   NewRioTickTask(NewRioActivity_Local outer) {
       owner = outer;
   }
}
