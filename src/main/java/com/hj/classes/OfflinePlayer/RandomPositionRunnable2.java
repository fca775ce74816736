/*
 * Runs on the UI thread for TextMoveTimerTask. It sets the activity's messageView to the
 * productCode text in the For_Serial_Key colour and moves it to a random spot inside the top-left
 * quarter of the screen.
 */
package com.hj.classes.OfflinePlayer;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.hj.classes.R;

import java.util.Random;

class RandomPositionRunnable2 implements Runnable {

    final TextMoveTimerTask task;

    RandomPositionRunnable2(TextMoveTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.messageView.setTextColor(ContextCompat.getColor(task.activity, R.color.For_Serial_Key));
        task.activity.messageView.setText(task.activity.productCode);

        DisplayMetrics metrics = new DisplayMetrics();
        task.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Halving both display sizes bounds the random offsets. On a 1080×1920 screen, for
        // example, x comes from nextInt(540), which gives 0 to 539, and y from nextInt(960), which
        // gives 0 to 959 pixels.
        int width = metrics.widthPixels / 2;
        int height = metrics.heightPixels / 2;
        Random rn1 = new Random();
        int x = rn1.nextInt((int) width);
        Random rn2 = new Random();
        int y = rn2.nextInt((int) height);
        task.activity.messageView.setX(x);
        task.activity.messageView.setY(y);
    }
}
