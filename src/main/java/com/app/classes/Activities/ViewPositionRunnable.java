/*
 * Runnable posted by DisplayImageTimerTask3 that reaches the image activity through that task,
 * measures the default display and repositions the serial key view. It picks a new place on each
 * timer tick.
 */
package com.app.classes.Activities;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.hj.classes.R;

import java.util.Random;

class ViewPositionRunnable implements Runnable {
    final DisplayImageTimerTask3 owner;

    // Shows the serial key label and moves it to a random spot in the upper-left quarter
    @Override
    public void run() {
        owner.activity.serialKeyView.setTextColor(ContextCompat.getColor(owner.activity, R.color.For_Serial_Key));
        owner.activity.serialKeyView.setText(owner.activity.serialKey);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        owner.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Example: a 1080x1920 display gives bounds 540 and 960, so X falls in 0..539 and Y in
        // 0..959. nextInt throws if a half is 0.
        int i = displayMetrics.widthPixels / 2;
        int i2 = displayMetrics.heightPixels / 2;
        int nextInt = new Random().nextInt(i);
        int nextInt2 = new Random().nextInt(i2);
        owner.activity.serialKeyView.setX((float) nextInt);
        owner.activity.serialKeyView.setY((float) nextInt2);
    }

    ViewPositionRunnable(DisplayImageTimerTask3 displayImageTimerTask3) {
        owner = displayImageTimerTask3;
    }
}
