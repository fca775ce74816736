/*
 * Runnable that shows the PDF activity's lookupKey in statusText in a fixed color and moves the
 * text to a random point in the screen's top-left quarter.
 */
package com.hj.classes.OfflinePlayer;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.hj.classes.R;

import java.util.Random;

class RandomTextMover implements Runnable {

    final RandomMoveTask outer;

    RandomTextMover(final RandomMoveTask task) {
        this.outer = task;
    }

    public void run() {
        this.outer.outer.statusText.setTextColor(ContextCompat.getColor(this.outer.outer, R.color.For_Serial_Key));
        this.outer.outer.statusText.setText(this.outer.outer.lookupKey);
        DisplayMetrics metrics = new DisplayMetrics();
       this. outer.outer.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        // The nextInt bound is exclusive: on a 1080x1920 screen, x falls in 0..539 and y in
        // 0..959; a dimension below 2 gives a zero bound, and nextInt then throws
        // IllegalArgumentException.
        int x = (new Random()).nextInt(halfWidth);
        int y = (new Random()).nextInt(halfHeight);
        this.outer.outer.statusText.setX(x);
        this.outer.outer.statusText.setY(y);
    }
}
