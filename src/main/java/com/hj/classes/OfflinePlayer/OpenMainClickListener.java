/*
 * Click handler for the local image activity that opens MainActivity with CLEAR_TOP and finishes
 * the image activity, so pressing back does not return to it.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.app.classes.Activities.MainActivity;

class OpenMainClickListener implements View.OnClickListener {


    final DisplayImage_Local outer;


    OpenMainClickListener(final DisplayImage_Local activity) {
        this.outer = activity;
    }

    public void onClick(final View view) {
        Intent intent = new Intent(this.outer.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.outer.startActivity(intent);
        this.outer.finish();
    }
}
