/*
 * Click handler that leaves the PDF activity for MainActivity, stopping its heartbeat timer first.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.app.classes.Activities.MainActivity;

class PdfReturnToMainClickListener implements View.OnClickListener {
    final DisplayPDF_Local owner;

    PdfReturnToMainClickListener(DisplayPDF_Local activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // Cancelling and nulling heartbeatTimer keeps its task from firing after the activity
            // finishes. The null check makes a repeat click skip this step.
            if (this.owner.heartbeatTimer != null) {
                this.owner.heartbeatTimer.cancel();
                this.owner.heartbeatTimer = null;
            }

            Intent intent =
                    new Intent(this.owner.getApplicationContext(), MainActivity.class);
            // setFlags replaces any flags already on the intent with this single value.
            intent.setFlags(67108864);
            this.owner.startActivity(intent);
            this.owner.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
