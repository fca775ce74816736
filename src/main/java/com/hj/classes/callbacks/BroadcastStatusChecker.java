/*
 * Runnable that checks the status code of the last GET stored on HttpRequestHelper. On 200 it
 * calls the fragment's onBroadcastReady. Any other code closes the loading dialog and shows the
 * not-broadcasting error.
 */
package com.hj.classes.callbacks;

import com.hj.classes.R;

import com.app.classes.Activities.HttpRequestHelper;

    class BroadcastStatusChecker implements Runnable {
        final ContentFragment fragment;

        BroadcastStatusChecker(ContentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            try {
                if (HttpRequestHelper.lastGetStatusCode == 200) {
                    fragment.onBroadcastReady();
                } else {
                    // The loading dialog is dismissed only while showing, so the error path works
                    // whether or not it was opened.
                    if (fragment.loadingDialog.isShowing()){
                        fragment.loadingDialog.dismiss();
                    }
                    fragment.showError(fragment.resources.getString(R.string.CategaoryAdptorDear_Stream_not_Broadcasting));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
