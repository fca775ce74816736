/*
 * Runs for a UiTimerTask to restyle the activity's statusText with the For_Serial_Key color and
 * the label text, then move it to a random spot.
 */
package com.app.classes.Activities;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.hj.classes.R;

import java.util.Random;

class RandomTextPositionRunnable implements Runnable {
    final UiTimerTask task;

    RandomTextPositionRunnable(UiTimerTask uitimertask) {
        task = uitimertask;
    }

    @Override
    public void run() {
        task.activity.statusText.setTextColor(
                ContextCompat.getColor(task.activity, R.color.For_Serial_Key));
        task.activity.statusText.setText(task.activity.label);
        // Move the label to a random spot in the top-left quarter of the screen
        DisplayMetrics metrics = new DisplayMetrics();
        task.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Halving both sizes keeps the label in the top-left quarter; on a 1080x1920 display
        // randomX falls in 0..539 and randomY in 0..959.
        int screenWidth = metrics.widthPixels/2;
        int screenHeight = metrics.heightPixels/2;
        int randomX = new Random().nextInt(screenWidth);
        int randomY = new Random().nextInt(screenHeight);
        task.activity.statusText.setX((float) randomX);
        task.activity.statusText.setY((float) randomY);
    }
}
