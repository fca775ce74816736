/*
 * Shows the activity's apiKey in keyView in a fixed colour and moves it to a random spot in the
 * top-left quarter of the screen.
 */
package com.app.classes.Activities;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.hj.classes.R;

import java.util.Random;

class RandomTextPlacer implements Runnable{
    final PdfRefreshTask2 task;

    @Override
    public void run(){
        task.activity.keyView.setTextColor(ContextCompat.getColor(task.activity,R.color.For_Serial_Key));
        task.activity.keyView.setText(task.activity.apiKey);
        DisplayMetrics metrics=new DisplayMetrics();
        task.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height=metrics.heightPixels;
        int width=metrics.widthPixels;
        // nextInt(width/2) gives 0 to width/2-1, so a 1080-pixel width places x between 0 and 539.
        // A width below 2 makes the bound zero and throws.
        float x_cord=new Random().nextInt(width/2);
        float y_cord=new Random().nextInt(height/2);
        task.activity.keyView.setX(x_cord);
        task.activity.keyView.setY(y_cord);
    }

    RandomTextPlacer(PdfRefreshTask2 pdfRefreshTask2) {
        task=pdfRefreshTask2;
    }
}
