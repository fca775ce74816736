/*
 * UI updater that reschedules itself. Each run reads the player position into the activity's
 * lastSeekTime, shows it in the start-time label and the seek bar, logs it, and posts itself again
 * after 100 ms on the activity's handler.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.util.Log;
import android.widget.TextView;

import com.hj.classes.Models.ProfileInfo;

class ProgressUpdateTask implements Runnable
{ final HLSVideoPlayer_OvenMediaRocket_Activity activity;
ProgressUpdateTask( HLSVideoPlayer_OvenMediaRocket_Activity activity )
{ this.activity = activity; }
@Override
public void run()
{ try
   { activity.lastSeekTime = activity.player.getCurrentPosition();
     TextView startTimeView = activity.startTimeView;
     startTimeView.setText(activity.formatTimeMillis(activity.lastSeekTime));
     Log.e(ProfileInfo.decode(""),activity.lastSeekTime+"" );
     activity.seekBar.setProgress( (int)activity.lastSeekTime );
     // Rescheduling is the last step, so if any step above throws, this post is skipped and
     // updates stop until something posts the task again.
     activity.handler.postDelayed( this, 100 ); }
  catch ( Exception e ) { e.printStackTrace(); }
}
}
