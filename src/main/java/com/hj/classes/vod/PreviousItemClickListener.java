/*
 * Click handler that moves the owner's chapter playback back by one entry in chapterList. At the
 * first entry it only shows a toast. Otherwise it stops the current playback completely: it
 * releases the player, stops its timers and pending callbacks, saves view and session records and
 * deletes the local file. Only then does it step selectedIndex back, store the new chapter's
 * details in preferences and start playback from that chapter's URL fields. Any exception is
 * printed and swallowed.
 */
package com.hj.classes.vod;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Activities.RootUtil;
import com.hj.classes.storage.StreamState;

import java.io.File;

class PreviousItemClickListener implements View.OnClickListener {

    final LiveVideoPlayerActivity owner;

    PreviousItemClickListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            // Index 0 is the first chapter, so there is nothing earlier to move to.
            if (owner.selectedIndex == 0) {
                Toast.makeText(owner.getApplicationContext(), RootUtil.decode(""), Toast.LENGTH_LONG).show();
            } else {
                owner.getIntent().removeExtra(RootUtil.decode(""));
                owner.releasePlayer();
                owner.resetPlaybackPosition();
                // Each timer is cancelled and then set to null, so a later check here finds
                // nothing left to cancel.
                if (owner.progressTimer != null) {
                    owner.progressTimer.cancel();
                    owner.progressTimer = null;
                }
                if (owner.clockTimer != null) {
                    owner.clockTimer.cancel();
                    owner.clockTimer = null;
                }
                if (owner.secondTimer != null) {
                    owner.secondTimer.cancel();
                    owner.secondTimer = null;
                }
                if (owner.heartbeatTimer != null) {
                    owner.heartbeatTimer.cancel();
                    owner.heartbeatTimer = null;
                }
                if (owner.syncTimer != null) {
                    owner.syncTimer.cancel();
                    owner.syncTimer = null;
                }
                // The records are saved while selectedIndex still points at the chapter being
                // left.
                owner.saveViewRecord();
                owner.saveSessionRecord();
                if (owner.delayHandler != null) {
                    owner.delayHandler.removeCallbacksAndMessages(null);
                }
                if (owner.localFilePath != null) {
                    File localFile = new File(owner.localFilePath);
                    // The result of delete is ignored, so a file that cannot be removed does not
                    // stop the switch.
                    if (localFile.exists()) {
                        localFile.delete();
                    }
                }

                // Step back to the previous chapter and store its details
                owner.selectedIndex--;
                // Example: selectedIndex 3 becomes 2, and chapter 2's name, chapter id, subject id
                // and course id are stored. The index cannot drop below 0 because 0 is handled
                // above.
                owner.prefsEditor.putString(StreamState.decode(""), owner.chapterList.get(owner.selectedIndex).getChapterName());
                owner.prefsEditor.putLong(RootUtil.decode(""), owner.chapterList.get(owner.selectedIndex).getChapterId());
                owner.prefsEditor.putLong(StreamState.decode(""), owner.chapterList.get(owner.selectedIndex).getSubjectId());
                owner.prefsEditor.putLong(RootUtil.decode(""), owner.chapterList.get(owner.selectedIndex).getCourseId());
                owner.prefsEditor.apply();
                if (owner.chapterList.get(owner.selectedIndex).getVideoId() != null &&
                        !owner.chapterList.get(owner.selectedIndex).getVideoId().isEmpty()) {
                    // A non-numeric video id makes parseLong throw; the catch below then runs
                    // after the player is released and the index has already moved back.
                    long longValue = Long.parseLong(owner.chapterList.get(owner.selectedIndex).getVideoId());
                    owner.prefsEditor.putLong(StreamState.decode(""), longValue);
                    owner.prefsEditor.apply();
                }
                owner.rawUrl = owner.chapterList.get(owner.selectedIndex).getRawUrl();
                owner.s3KeyPath = owner.chapterList.get(owner.selectedIndex).getS3KeyPath();
                owner.configKey = owner.chapterList.get(owner.selectedIndex).getConfigKey();
                // Playback starts from the rawUrl, s3KeyPath and configKey just copied from the
                // chosen chapter.
                owner.playStoredUrl();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
