/*
 * Connects a list-refresh callback to the UI thread. refresh posts this object to runOnUiThread,
 * and run opens APIUserStartJoinMeetingActivity with activity.results[1] as an extra, then
 * finishes the login activity.
 */
package com.hj.classes.ZoomRio.ui;

import android.content.Intent;

class TokenResultListener implements ListRefreshListener, Runnable {
    final LoginActivity activity;

    TokenResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        // While that slot is still null, the refresh is ignored and the user stays on the login
        // screen.
        if (activity.results[1] != null) {
            Intent intent = new Intent(activity, APIUserStartJoinMeetingActivity.class);
            intent.putExtra(UiStrings.decode(""), activity.results[1]);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
