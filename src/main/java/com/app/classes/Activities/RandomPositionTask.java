/*
 * Runs on the UI thread for its QueryTimerTask. It sets the floating label's color and text, then
 * moves the label to a random spot in the top-left quarter of the screen.
 */
package com.app.classes.Activities;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.hj.classes.R;

import java.util.Random;

class RandomPositionTask implements Runnable {
    final QueryTimerTask task;

    RandomPositionTask(QueryTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.floatingLabel.setTextColor(ContextCompat.getColor(this.task.activity, R.color.For_Serial_Key));
        this.task.activity.floatingLabel.setText(this.task.activity.labelText);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The display metrics give the screen size in pixels, and halving each side bounds the
        // random position.
        this.task.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int dimensionPixelSize = displayMetrics.widthPixels / 2;
        int dimensionPixelSize2 = displayMetrics.heightPixels / 2;
        // nextInt throws IllegalArgumentException for a bound of 0, which happens when the width
        // or height is under 2 pixels. On a 1080x1920 display, x falls in 0–539 and y in 0–959.
        this.task.activity.floatingLabel.setX(new Random().nextInt(dimensionPixelSize));
        this.task.activity.floatingLabel.setY(new Random().nextInt(dimensionPixelSize2));
    }
}
