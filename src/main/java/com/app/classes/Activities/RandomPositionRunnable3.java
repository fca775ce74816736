/*
 * Runnable that sets the text and color of the zoomSdk view held by the WebRefreshTask's activity.
 * It then moves that view to a random spot in the top-left quarter of the default display.
 */
package com.app.classes.Activities;

import android.graphics.Color;
import android.util.DisplayMetrics;

import com.hj.classes.Models.Cell;

import java.util.Random;

class RandomPositionRunnable3 implements Runnable {
    final WebRefreshTask owner;

    RandomPositionRunnable3(WebRefreshTask webRefreshTask) {
        this.owner = webRefreshTask;
    }

    @Override
    public void run() {
        this.owner.activity.zoomSdk.setTextColor(Color.parseColor(Cell.decrypt("")));
        this.owner.activity.zoomSdk.setText(this.owner.activity.productName);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.owner.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Halving the display size keeps the position in the upper-left quarter; on a 1080x1920
        // display, X falls in 0..539 and Y in 0..959.
        int halfWidth = displayMetrics.widthPixels / 2;
        int halfHeight = displayMetrics.heightPixels / 2;
        // nextInt throws IllegalArgumentException when a half is 0, which happens when a dimension
        // is below 2 pixels.
        int randomX = new Random().nextInt(halfWidth);
        int randomY = new Random().nextInt(halfHeight);
        this.owner.activity.zoomSdk.setX((float) randomX);
        this.owner.activity.zoomSdk.setY((float) randomY);
    }
}
