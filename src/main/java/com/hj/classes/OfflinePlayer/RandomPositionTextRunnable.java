/*
 * Runnable that writes the activity's deviceInfo into its textView with a fixed color, then places
 * the view at a random spot in the top-left quarter of the current screen.
 */
package com.hj.classes.OfflinePlayer;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.hj.classes.R;

import java.util.Random;

class RandomPositionTextRunnable implements Runnable {
    final UiUpdateTask task;

    @Override
    public void run() {
        // Set text color and content
        task.activity.textView.setTextColor(ContextCompat.getColor(task.activity, R.color.For_Serial_Key));
        task.activity.textView.setText(task.activity.deviceInfo);

        // Get half of the screen dimensions
        DisplayMetrics displayMetrics = new DisplayMetrics();
        task.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // setX and setY take pixel offsets, so on a 720 pixel wide screen maxX is 360 and randomX
        // lies in 0..359. A bound of zero would make nextInt throw.
        int maxX = displayMetrics.widthPixels / 2;
        int maxY = displayMetrics.heightPixels / 2;

        // Generate random position
        int randomX = new Random().nextInt(maxX);
        int randomY = new Random().nextInt(maxY);

        // Set new position
        task.activity.textView.setX(randomX);
        task.activity.textView.setY(randomY);
    }

    RandomPositionTextRunnable(UiUpdateTask task) {
        this.task = task;
    }
}
