/*
 * Click handler that closes the error dialog, returns to MainActivity and finishes the current
 * image screen. Any exception is printed and the remaining steps are skipped.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

class DisplayImageCloseListener3 implements View.OnClickListener {

    final DisplayImage activity;

    DisplayImageCloseListener3(DisplayImage displayImage) {
        this.activity = displayImage;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        try {
            activity.errorDialog.dismiss();
            intent = new Intent(
                    activity.getApplicationContext(),
                    MainActivity.class
            );
            // CLEAR_TOP removes activities above an existing MainActivity instead of stacking a
            // new one over them.
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
            );
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
