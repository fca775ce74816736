/*
 * Acts on the status code left by the most recent HttpRequestHelper GET. A 200 status loads the
 * fragment's contentUrl and saves its token to preferences; any other status closes the loading
 * dialog and shows an error. It must run after that request has set the status, or it acts on a
 * stale value.
 */
package com.hj.classes.callbacks;

import com.app.classes.Activities.HttpRequestHelper;
import com.hj.classes.Network.StreamUtils;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingSettingKeys;

import java.net.HttpURLConnection;

class StatusCheckRunnable3 implements Runnable {
    final ContentFragment fragment;

    StatusCheckRunnable3(ContentFragment fragment2) {
        fragment = fragment2;
    }


    @Override
    public void run() {
        // lastGetStatusCode is static, so whichever GET finished last decides the outcome.
        if (HttpRequestHelper.lastGetStatusCode == HttpURLConnection.HTTP_OK) {
            fragment.loadContent(fragment.contentUrl);
            // The token is only saved on a 200 status, so a failed check leaves the stored value
            // unchanged.
            fragment.prefsEditor.putString(MeetingSettingKeys.decode(""), fragment.token);
            fragment.prefsEditor.apply();
        } else {
            // The success branch does not close loadingDialog here; only the failure branch does.
            if (fragment.loadingDialog.isShowing())
                fragment.loadingDialog.dismiss();
            fragment.showError(StreamUtils.decode(""));
        }
    }
}
