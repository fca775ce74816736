/*
 * Click handler that, only when MainActivity reports an internet connection, closes the resend
 * dialog and starts loading remote text. A tap while offline does nothing and leaves the dialog
 * open.
 */
package com.app.classes.Activities;

import android.view.View;

class MainSubmitListener implements View.OnClickListener {
    final MainActivity mainActivity;
    MainSubmitListener(MainActivity mainActivity) { this.mainActivity = mainActivity; }

    @Override
    public void onClick(View v) {

        try {

            if (mainActivity.hasInternetConnection()) {

                mainActivity.resendDialog.dismiss();
                mainActivity.loadRemoteTextWithWait();
            }

        }  catch (Exception e) {
            e.printStackTrace();
        }
    }
}
