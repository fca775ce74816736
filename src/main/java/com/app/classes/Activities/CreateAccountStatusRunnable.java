/*
 * Runnable that checks the shared ApiStatus.lastGetStatusCode: on 200 it reads the activity's
 * encryptedPayload, and on any other code it shows a message dialog with text from
 * DownloadStore2.decode.
 */
package com.app.classes.Activities;

import com.hj.classes.ModuleDownload.DownloadStore2;

class CreateAccountStatusRunnable implements Runnable {
    final NopCreateAccountActivity activity;

    CreateAccountStatusRunnable(NopCreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The static field holds the status from an earlier call, so this result depends on
            // when the runnable runs.
            if (ApiStatus.lastGetStatusCode == 200) {
                String code = activity.encryptedPayload;
            } else {
                activity.showMessageDialog(DownloadStore2.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
