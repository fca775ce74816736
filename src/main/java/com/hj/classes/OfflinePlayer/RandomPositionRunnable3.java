/*
 * Runs on the UI thread to show displayName in messageView with a fixed color. It then moves the
 * view to a random spot in the top-left quarter of the screen.
 */
package com.hj.classes.OfflinePlayer;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.hj.classes.R;

import java.util.Random;

class RandomPositionRunnable3 implements Runnable {
    final RandomBounceTask owner;

    RandomPositionRunnable3(RandomBounceTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        this.owner.owner.messageView.setTextColor(ContextCompat.getColor(this.owner.owner,
                R.color.For_Serial_Key));
        this.owner.owner.messageView.setText(this.owner.owner.displayName);
        DisplayMetrics metrics = new DisplayMetrics();
        this.owner.owner.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        // Each coordinate lies in [0, half). On a 1080x1920 display x is 0..539 and y is 0..959.
        // nextInt throws if a half is zero.
        int x = (new Random()).nextInt(halfWidth);
        int y = (new Random()).nextInt(halfHeight);
        this.owner.owner.messageView.setX(x);
        this.owner.owner.messageView.setY(y);
    }
}
