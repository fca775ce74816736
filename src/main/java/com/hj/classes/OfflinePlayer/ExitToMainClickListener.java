/*
 * Click handler that closes dialog9 and returns to MainActivity. FLAG_ACTIVITY_CLEAR_TOP clears
 * the activities above an existing MainActivity in the task, and finish ends the local video
 * activity.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.app.classes.Activities.MainActivity;

class ExitToMainClickListener implements View.OnClickListener {
    final NewRioActivity_Local owner;

    ExitToMainClickListener(NewRioActivity_Local owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog9.dismiss();
        Intent mainIntent = new Intent(owner.getApplicationContext(), MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivity(mainIntent);
        owner.finish();
    }
}
