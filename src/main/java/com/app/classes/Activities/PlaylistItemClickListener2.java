/*
 * Item click handler for a list on the player screen. It jumps playback to the chosen entry's
 * stored position, resumes playing and restarts the screen's timers.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.hj.classes.R;

class PlaylistItemClickListener2 implements AdapterView.OnItemClickListener {
    final NewRioActivity owner;

    PlaylistItemClickListener2(NewRioActivity newRioActivity) {
        this.owner = newRioActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int idx, long id) {

        try {
            // The clicked position idx indexes owner.bookings directly, so the list must present
            // bookings in the same order. An out-of-range index throws, the exception is caught
            // below, and playback is left unchanged.
            long time=owner.bookings[idx].getPosition();
            owner.playIcon.setImageResource(R.drawable.ic_pause_24);
            owner.player.seekTo(time);
            owner.player.setPlayWhenReady(true);
            owner.autoPlay=false;

            owner.startStatusTimer();
            owner.startClockTimer();
            owner.startProgressTimer2();
            owner.startProgressTimer();
            owner.startPollingTimer();

            // The dialog is dismissed last, and only if it is showing, so it stays open if any
            // earlier step throws.
            if(owner.alertDialog2.isShowing()) owner.alertDialog2.dismiss();

        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }
}
