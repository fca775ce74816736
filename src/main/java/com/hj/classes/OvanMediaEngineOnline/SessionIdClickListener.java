/*
 * A click handler that, when online, assigns a new upper-case random UUID as the session id and
 * then fetches the device token; offline clicks do nothing.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.view.View;

import java.util.UUID;

class SessionIdClickListener implements View.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    public void onClick(View view) {
        try {
            if (activity.hasNetworkConnection()) {
                // The id is stored before fetchDeviceToken runs, so that call already sees the new
                // value.
                activity.sessionId = UUID.randomUUID().toString().toUpperCase();
                activity.fetchDeviceToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    SessionIdClickListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }
}
