/*
 * Runs on the UI thread for WatermarkTimerTask. It colours the activity's info text, sets it to
 * the stream URL and moves it to a random point in the top-left quarter of the screen.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.hj.classes.R;

import java.util.Random;

class WatermarkPositionRunnable implements Runnable
{ final WatermarkTimerTask timerTask;
@Override
public void run()
{ timerTask.activity.infoText.setTextColor( ContextCompat.getColor( timerTask.activity, R.color.For_Serial_Key ) );
  timerTask.activity.infoText.setText( timerTask.activity.streamUrl );
DisplayMetrics metrics = new DisplayMetrics();
timerTask.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
// Half the display size bounds the position: for a 1080×1920 display, x falls in 0–539 and y in
// 0–959. nextInt throws if either half is zero.
int maxX = metrics.widthPixels/2; int maxY = metrics.heightPixels/2;
int x = new Random().nextInt(maxX); int y = new Random().nextInt(maxY);
timerTask.activity.infoText.setX(x); timerTask.activity.infoText.setY(y); }
WatermarkPositionRunnable( WatermarkTimerTask timerTask )
{ this.timerTask = timerTask; }
}
