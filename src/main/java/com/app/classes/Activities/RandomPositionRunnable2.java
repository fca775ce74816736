/*
 * Runs for a DocumentsPollTask, resetting the color and text of the activity's serialKeyView and
 * then moving it to a fresh random spot each time it executes.
 */
package com.app.classes.Activities;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.hj.classes.R;

import java.util.Random;

/**
 * Shows the serial key text and moves it to a random position in the top-left quarter of the screen.
 */
class RandomPositionRunnable2 implements Runnable {

    final DocumentsPollTask task;

    @Override
    public void run() {
        task.activity.serialKeyView.setTextColor(ContextCompat.getColor(task.activity, R.color.For_Serial_Key));
        task.activity.serialKeyView.setText(task.activity.serialKeyText);

        DisplayMetrics metrics = new DisplayMetrics();
        task.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // nextInt's bound is exclusive, so on a 1080x1920 display X falls in 0..539 and Y in
        // 0..959. A display dimension below 2 makes the bound zero, and nextInt then throws.
        int p1 = metrics.widthPixels / 2;
        int p2 = metrics.heightPixels / 2;

        int X = new Random().nextInt(p1);
        int Y = new Random().nextInt(p2);

        task.activity.serialKeyView.setX(X);
        task.activity.serialKeyView.setY(Y);
    }

    RandomPositionRunnable2(DocumentsPollTask newDocumentsPollTask) {
        this.task = newDocumentsPollTask;
    }
}
