/*
 * Runnable that closes the progress dialog if it is still showing, then returns to MainActivity
 * with CLEAR_TOP and finishes the local player activity.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Intent;

import com.app.classes.Activities.MainActivity;

class ExitToMainRunnable implements Runnable {


    final NewRioActivity_Local outer;


    ExitToMainRunnable(final NewRioActivity_Local activity) {
        this.outer = activity;
    }

    public void run() {
        // Checking isShowing first means a dialog that was already closed is left alone.
        if (this.outer.progressDialog.isShowing()) {
           this. outer.progressDialog.dismiss();
        }

        Intent intent = new Intent(this.outer.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.outer.startActivity(intent);
        this.outer.finish();
    }
}
