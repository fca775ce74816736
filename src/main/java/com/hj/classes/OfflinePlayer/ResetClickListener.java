/*
 * Click handler that ends the local video player session and returns to MainActivity. It hides the
 * overlay views, saves the local and session records, clears inputs and a stored preference, and
 * stops and releases the player. It then clears the shared stream, releases the video surface,
 * cancels each timer it finds, and resets the activity's playback and account fields. Finally it
 * starts MainActivity and finishes. All steps share one try block, so an exception at any point
 * skips everything after it, including the navigation.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.app.classes.Activities.MainActivity;
import com.hj.classes.Models.SharedKeys;
import com.hj.classes.R;
import com.hj.classes.storage.StreamHolder;

import java.util.Date;

class ResetClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    @Override
    public void onClick(View v) {
        try {
            NewRioActivity_Local.contentLayout2.setVisibility(View.GONE);
            NewRioActivity_Local.bottomBar.setVisibility(View.GONE);


            // The records are saved before any field is reset below, so the save methods still see
            // this session's values.
            activity.saveLocalRecord();
            activity.saveSessionRecord();



            activity.resetInputs();

            activity.statusText.setText("");
            // Each timer is cancelled and then set to null, so any later null check on that field
            // treats it as gone.
            if (activity.clockTimer != null){
                activity.clockTimer.cancel();
                activity.clockTimer = null;
            }

            activity.label = null;
            // apply writes the removal asynchronously, so the click handler is not blocked on
            // disk.
            activity.prefsEditor.remove(SharedKeys.decode(""));
            activity.prefsEditor.apply();

            activity.player.stop();
            activity.player.release();
            activity.player.seekTo(0);
            // playbackState is static, so resetting it affects the class as a whole, not just this
            // instance.
            NewRioActivity_Local.playbackState = 0;

            activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
            activity.playButton.setImageResource(R.drawable.ic_new_video_40);

            // StreamHolder is set through a static call, so clearing it is visible beyond this
            // activity.
            StreamHolder.setStream((CBFSStorageStream) null);


            activity.releaseSurface(activity.videoSurface);


            if (activity.countdownTimer != null) {
                activity.countdownTimer.cancel();
                activity.countdownTimer = null;
            }


            if (activity.bufferTimer != null) {
                activity.bufferTimer.cancel();
                activity.bufferTimer = null;
            }

            if (activity.positionTimer != null) {
                activity.positionTimer.cancel();
                activity.positionTimer = null;
            }

            if (activity.fadeTimer != null) {
                activity.fadeTimer.cancel();
                activity.fadeTimer = null;
            }

            if (activity.clockTimer != null) {
                activity.clockTimer.cancel();
                activity.clockTimer = null;
            }

            // From here, countedPlay and back become true, numeric fields go to 0, references go
            // to null or an empty string, and date is set to the current time.
            activity.countedPlay = true;
            activity.back = true;
            activity.durationMs = 0;
            activity.totalResumeSeconds = 0;
            activity.positionMs = 0;
            activity.currentUuid = null;
            activity.totalDuration = 0;
            activity.date = new Date();
            activity.userId = 0;
            activity.currentMediaId = 0;
            activity.planId = 0;
            activity.currentData = 0;
            activity.currentJson = null;
            activity.json = null;
            activity.resumeEnabled = false;
            activity.stop = 0;
            activity.fileSize = 0;
            activity.baseAmount = 0;
            activity.mimeType = null;
            activity.resumeAllowed = 0;
            activity.hours = 0;
            activity.progressPercent = 0;
            activity.mode = 0;
            activity.book = 0;
            activity.elapsedSeconds = 0;
            activity.date = new Date();
            activity.dateTime = 0;


            activity.userId = 0;
            activity.currentMediaId = 0;
            activity.planId = 0;
            activity.currentData = 0;
            activity.currentJson = null;
            activity.json = null;
            activity.resumeEnabled = false;
            activity.stop = 0;
            activity.fileSize = 0;
            activity.baseAmount = 0;
            activity.mimeType = null;
            activity.resumeAllowed = 0;
            activity.hours = 0;
            activity.progressPercent = 0;
            activity.currentPosition = 0;
            activity.playbackSpeed = 0;
            activity.url = null;
            activity.elapsedSeconds = 0;
            activity.date = new Date();
            activity.dateTime = 0;
            // resetCounters runs after the direct field resets and before progressValue and text
            // are cleared.
            activity.resetCounters();
            activity.progressValue = 0;
            activity.text = "";


            // CLEAR_TOP brings an existing MainActivity forward by removing the activities above
            // it, and finish then ends this one.
            Intent I = new Intent(activity, MainActivity.class);
            I.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(I);
            activity.finish();


        } catch (Exception e) {
            // Failures are only printed; if the exception came before the navigation, this screen
            // stays open.
            e.printStackTrace();
        }


    }

    ResetClickListener(NewRioActivity_Local a) {
        this.activity = a;
    }
}
