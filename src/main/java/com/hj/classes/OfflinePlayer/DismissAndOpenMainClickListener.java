/*
 * Click handler for the audio activity's rate dialog that closes the dialog, opens MainActivity
 * and finishes the current activity.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.app.classes.Activities.MainActivity;

class DismissAndOpenMainClickListener implements View.OnClickListener {


    final NewRioActivity_Audio_Local outer;

    DismissAndOpenMainClickListener(final NewRioActivity_Audio_Local activity) {
        this.outer = activity;
    }

    public void onClick(View view) {
        outer.rateDialog.dismiss();
        Intent intent = new Intent(this.outer.getApplicationContext(), MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity in the task to the front and closes the
        // activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.outer.startActivity(intent);
        this.outer.finish();

    }
}
