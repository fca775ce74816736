package com.hj.classes.vod;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.hj.classes.R;

import java.util.Random;

/**
 * Each run writes the activity's displayTitle into myTextView in the For_Serial_Key color. It then
 * places the view at a random point in the top-left quarter of the default display. It reaches the
 * activity through its PlayerTimerTask and must run on the UI thread, since it changes views.
 */
class RandomTextRunnable implements Runnable {
    @Override
    public void run() {
        task.activity.myTextView.setTextColor(
                ContextCompat.getColor(task.activity, R.color.For_Serial_Key)
        );
        task.activity.myTextView.setText(task.activity.displayTitle);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        task.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // For example, a 720x1280 display gives bounds 360 and 640, so x is 0..359 and y is
        // 0..639. These set the view's top-left corner, so the text can reach past the quarter.
        int screenWidth = displayMetrics.widthPixels / 2;
        int screenHeight = displayMetrics.heightPixels / 2;

        // Random spot within the top-left quarter of the screen
        int x = new Random().nextInt(screenWidth);
        int y = new Random().nextInt(screenHeight);

        task.activity.myTextView.setX(x);
        task.activity.myTextView.setY(y);
    }

    RandomTextRunnable(final PlayerTimerTask task) {
        this.task = task;
    }

    final PlayerTimerTask task;
}
