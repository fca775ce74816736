/*
 * Runnable that reads the status code last recorded by HttpRequestHelper and continues the
 * fragment's submission with the saved request code and paper name when that code is 200. Any
 * other code closes the progress dialog if it is shown and displays an error.
 */
package com.hj.classes.callbacks;

import com.app.classes.Activities.HttpRequestHelper;
import com.hj.classes.OvanMediaEngineOnline.PrefKeys;

class StatusCheckRunnable2 implements Runnable {
    final int requestCode;
    final String paperName;
    final ContentFragment owner;

    @Override
    public void run() {
        try {
            // This is shared static state, so the run must come after the request that records the
            // code.
            int statusCode = HttpRequestHelper.lastGetStatusCode;
            if (statusCode == 200) {
                owner.continueSubmit(requestCode, paperName);
            } else {
                if (owner.progressDialog.isShowing()) {
                    owner.progressDialog.dismiss();
                }
                owner.showError(PrefKeys.decrypt(""));
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    StatusCheckRunnable2(ContentFragment fragmentTest, int requestCode, String paperName) {
        owner = fragmentTest;
        this.requestCode = requestCode;
        this.paperName = paperName;
    }

}
