/*
 * Runnable that restyles the activity's statusText with the activity's text and a fixed color,
 * then moves it to a random point in the top-left quarter of the screen. It reads the default
 * display's metrics on each run, so a rotation changes the range.
 */
package com.hj.classes.OfflinePlayer;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.hj.classes.R;

import java.util.Random;

class RandomPositionRunnable implements Runnable {
    final UiUpdateTimerTask2 task;

    @Override
    public void run() {
        // Set text color and content
        task.activity.statusText.setTextColor(ContextCompat.getColor(task.activity, R.color.For_Serial_Key));
        task.activity.statusText.setText(task.activity.text);

        // Get half of the screen dimensions
        DisplayMetrics displayMetrics = new DisplayMetrics();
        task.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Halving gives the bounds: on a 1080x1920 screen X falls in 0..539 and Y in 0..959.
        // nextInt needs a bound above zero.
        int screenWidth = displayMetrics.widthPixels / 2;
        int screenHeight = displayMetrics.heightPixels / 2;

        // Generate random position
        int randomX = new Random().nextInt(screenWidth);
        int randomY = new Random().nextInt(screenHeight);

        // Set new position
        task.activity.statusText.setX(randomX);
        task.activity.statusText.setY(randomY);
    }

    RandomPositionRunnable(UiUpdateTimerTask2 task) {
        this.task = task;
    }
}
