/*
 * Dialog button handler that leaves WebActivity. It dismisses the dialog, cancels and clears the
 * keep-alive timer if there is one, opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes
 * the web activity.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;
import android.content.Intent;

class WebActivityExitListener implements DialogInterface.OnClickListener {
    final WebActivity webActivity;
    WebActivityExitListener(WebActivity webActivity) { this.webActivity = webActivity; }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {

            dialog.dismiss();

            // Cancelling the timer before finishing drops its scheduled tasks, so none of them
            // runs after the activity has gone.
            if (webActivity.keepAliveTimer != null) {
                webActivity.keepAliveTimer.cancel();
                webActivity.keepAliveTimer.purge();
                webActivity.keepAliveTimer = null;
            }

            Intent intent = new Intent(webActivity.getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            webActivity.startActivity(intent);
            webActivity.finish();

        } catch (Exception e) { e.printStackTrace(); }
    }
}
