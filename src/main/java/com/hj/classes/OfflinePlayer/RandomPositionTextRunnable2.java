/*
 * Recolours the audio activity's floating text view, fills it with savedPosition2 and moves it to
 * a random point in the top-left quarter of the screen.
 */
package com.hj.classes.OfflinePlayer;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.hj.classes.R;

import java.util.Random;

class RandomPositionTextRunnable2 implements Runnable {
    final AudioRefreshTask owner;

    @Override
    public void run() {
        owner.owner.floatingTextView.setTextColor(ContextCompat.getColor(owner.owner, R.color.For_Serial_Key));
        owner.owner.floatingTextView.setText(owner.owner.savedPosition2);
        DisplayMetrics metrics = new DisplayMetrics();  //Get screen dimensions
        owner.owner.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Halving the screen size bounds both offsets: on a 1080 by 1920 display x falls in 0 to
        // 539 and y in 0 to 959. nextInt throws if a half is zero.
        int width = metrics.widthPixels / 2;
        int height = metrics.heightPixels / 2;
        int random = new Random().nextInt(width);
        int random2 = new Random().nextInt(height);
        owner.owner.floatingTextView.setX(random);
        owner.owner.floatingTextView.setY(random2);
    }

    RandomPositionTextRunnable2(AudioRefreshTask outer) {
        owner = outer;
    }
}
