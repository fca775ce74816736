/*
 * Runs on a Timer thread, sending a device report while a device is connected and, while
 * entryStatus is 0, inspecting the attached displays. Depending on how many displays exist and
 * what a single display reports, it posts runnables to the UI thread, so no view work happens on
 * the timer thread.
 */
package com.app.classes.Activities;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.hj.classes.Models.ProfileInfo;
import com.hj.classes.Models.StringCodec;

import java.util.TimerTask;

class DisplayCheckTask extends TimerTask
{
	final WebActivity activity;

	DisplayCheckTask(WebActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		try
		{
			if (activity.isDeviceConnected())
			{
				activity.sendDeviceReport();
			}

			if (activity.entryStatus == 0)
			{
				// Perform display check
				DisplayManager displayManager = (DisplayManager) activity.getApplicationContext().getSystemService(StringCodec.decode(""));

				Display[] displayList = displayManager.getDisplays();
				int count = displayList.length;

				if (count == 0)
				{
					return;
				}

				// With two or more displays only the multiple-display runnable is posted, because
				// count is then not 1 and the single-display checks are skipped.
				if (count > 1)
				{
					activity.runOnUiThread(new MultipleDisplaysRunnable(this));
				}

				if (count == 1)
				{
					Display display = displayList[0];

					// A lone display whose id is not 0 triggers a reload, and the string check
					// below still runs afterwards.
					if (display.getDisplayId() != 0)
					{
						activity.runOnUiThread(new ReloadRunnable(this));
					}

					if (!display.toString().contains(ProfileInfo.decode("")))
					{
						activity.runOnUiThread(new DelegatingRunnable2(this));
						return;
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
