/*
 * Each run sets messageText to the activity's streamUrl in the For_Serial_Key color. It then moves
 * the text to a random point drawn from the top-left quarter of the default display. It reaches
 * the activity through the AntMediaTimerTask it was built with. Because it changes views, it must
 * run on the UI thread.
 */
package com.hj.classes.vod;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.hj.classes.R;

import java.util.Random;

class RandomPositionRunnable implements Runnable {
    @Override
    public void run() {
        task.activity.messageText.setTextColor(
                ContextCompat.getColor(task.activity, R.color.For_Serial_Key)
        );
        task.activity.messageText.setText(task.activity.streamUrl);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        task.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The halves are the bounds for nextInt. On a 1080x1920 display, x falls in 0..539 and y
        // in 0..959 pixels. A dimension under 2 pixels gives bound 0, and nextInt throws.
        int screenWidth = displayMetrics.widthPixels / 2;
        int screenHeight = displayMetrics.heightPixels / 2;

        // Random spot within the top-left quarter of the screen
        int x = new Random().nextInt(screenWidth);
        int y = new Random().nextInt(screenHeight);

        task.activity.messageText.setX(x);
        task.activity.messageText.setY(y);
    }

    RandomPositionRunnable(final AntMediaTimerTask task) {
        this.task = task;
    }

    final AntMediaTimerTask task;
}
