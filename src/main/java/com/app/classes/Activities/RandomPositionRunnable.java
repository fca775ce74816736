/*
 * Shows the activity's selectedUrl in titleView and moves that view to a random spot in the
 * top-left quarter of the default display; it changes views, so it belongs on the UI thread.
 */
package com.app.classes.Activities;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.hj.classes.R;

import java.util.Random;

class RandomPositionRunnable implements Runnable
{
	final NewRioTimerTask task;

	RandomPositionRunnable(NewRioTimerTask task)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		try 
		{
			task.activity.titleView.setTextColor(ContextCompat.getColor(task.activity, R.color.For_Serial_Key));
			task.activity.titleView.setText(task.activity.selectedUrl);

			DisplayMetrics metrics = new DisplayMetrics();
			task.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

			int width = metrics.widthPixels / 2;
			int height = metrics.heightPixels / 2;

			// nextInt on half the width and height keeps x and y inside the upper-left quarter: on
			// a 1080x1920 screen x falls in 0..539 and y in 0..959.
			int x = new Random().nextInt(width);
			int y = new Random().nextInt(height);

			task.activity.titleView.setX(x);
			task.activity.titleView.setY(y);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
