/*
 * Timer task that hands each tick to the UI thread, where WatermarkPositionRunnable moves the
 * watermark text; views must not be touched from the Timer's thread.
 */
package com.hj.classes.OvanMediaEngineOnline;

import java.util.TimerTask;

class WatermarkTimerTask extends TimerTask
{ final HLSVideoPlayer_OvenMediaRocket_Activity activity;
@Override
public void run()
{ activity.runOnUiThread(new WatermarkPositionRunnable( this )); }
WatermarkTimerTask( HLSVideoPlayer_OvenMediaRocket_Activity activity )
{ this.activity = activity; }
}
