/*
 * Click handler that tries to start an activity for one decoded intent action and falls back to a
 * second decoded action if the first launch throws. After either launch succeeds, it dismisses the
 * activity's autoTimeDialog.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.IntentActions;
import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;

class MainActivityIntentListener implements View.OnClickListener
{
    final MainActivity activity;
    MainActivityIntentListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(IntentActions.decode(""));
            activity.startActivity(intent);
        } catch (Exception intentException) {
            try {
                Intent intent2 = new Intent();
                intent2.setAction(CollageBuilder.decode(""));
                activity.startActivity(intent2);
            } catch (Exception error) {
                error.printStackTrace();
                // When both launches throw, the method returns here, so autoTimeDialog stays open.
                return;
            }
        }
        // Any exception from the dismissal, such as one from a dialog that was never created, is
        // only printed.
        try {
            activity.autoTimeDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
