/*
 * Home button handler on the subscription screen that returns to MainActivity and finishes this
 * screen.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

class SubscriptionHomeClickListener implements View.OnClickListener {
    final MySubscriptionActivity activity;

    SubscriptionHomeClickListener(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing MainActivity on the stack is
        // reused and the activities above it are cleared.
        intent.setFlags(67108864);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
