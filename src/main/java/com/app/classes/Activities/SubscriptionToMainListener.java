/*
 * Returns from the subscription screen to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so an
 * existing MainActivity in the task is brought forward with the screens above it removed, then
 * finishes this activity.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

class SubscriptionToMainListener implements View.OnClickListener {
    final MySubscriptionActivity owner;

    SubscriptionToMainListener(MySubscriptionActivity mySubscriptionActivity) {
        owner = mySubscriptionActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivity(intent);
        owner.finish();
    }
}
