/*
 * Leaves the PDF screen for MainActivity, first stopping its heartbeat timer.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.app.classes.Activities.MainActivity;

class OpenMainActivityClickListener implements View.OnClickListener {
    final DisplayPDF_Local owner;

    @Override
    public void onClick(View v) {
        try {
            // The timer is cancelled and nulled before finishing so its task stops firing once the
            // screen is gone; the null check makes a second tap harmless.
            if (owner.heartbeatTimer != null) {
                owner.heartbeatTimer.cancel();
                owner.heartbeatTimer = null;
            }
            // The intent is built from the application context; CLEAR_TOP drops the activities
            // above an existing MainActivity.
            Intent intent = new Intent(owner.getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.startActivity(intent);
            owner.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    OpenMainActivityClickListener(DisplayPDF_Local outer) {
        owner = outer;
    }
}
