/*
 * Click handler that leaves the HTML activity for MainActivity, stopping its check timer first.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.app.classes.Activities.MainActivity;

class ReturnToMainClickListener2 implements View.OnClickListener {
    final DisplayHTMLContent_Local owner;

    ReturnToMainClickListener2(DisplayHTMLContent_Local activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // Cancelling and nulling checkTimer keeps its task from running after finish. The null
            // check makes a second click skip this step.
            if (this.owner.checkTimer != null) {
                this.owner.checkTimer.cancel();
                this.owner.checkTimer = null;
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
