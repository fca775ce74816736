/*
 * Click handler that closes NewRioActivity's confirmDialog, returns to MainActivity and finishes
 * the current screen.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

class NewRioHomeClickListener implements View.OnClickListener {
    final NewRioActivity owner;

    NewRioHomeClickListener(NewRioActivity newRioActivity) {
        this.owner = newRioActivity;
    }

    @Override
    public void onClick(View view) {
        this.owner.confirmDialog.dismiss();
        Intent intent = new Intent(this.owner.getApplicationContext(), MainActivity.class);
        // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so an existing MainActivity in the task is brought
        // forward and the activities above it are closed.
        intent.setFlags(67108864);
        this.owner.startActivity(intent);
        this.owner.finish();
    }
}
