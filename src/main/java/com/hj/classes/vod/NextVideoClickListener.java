/*
 * Next-chapter click handler that moves the player activity from chapterList[selectedIndex] to the
 * following chapter. If the list is empty, or the current entry is the last, it only shows a
 * toast. Otherwise it releases the player, resets the position, cancels the five timers, saves the
 * records, clears delayed work and deletes the local file. It then stores the new chapter's title,
 * start, end and duration in preferences. Its URL, S3 key path and config key are copied into the
 * activity before playStoredUrl() starts playback, so those fields must be set before that call.
 */
package com.hj.classes.vod;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.ImageInfo;
import com.hj.classes.ZoomRio.ui.UiStrings2;

import java.io.File;

class NextVideoClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;
    @Override
    public void onClick(View view) {
        try {

            int videoCount = owner.chapterList.size();
            if (videoCount != 0) {
                // Example: with 3 chapters and selectedIndex 2, nextIndex is 3, which equals the
                // count, so the end-of-list toast is shown and nothing is torn down.
                int nextIndex = owner.selectedIndex + 1;
                if (nextIndex == videoCount) {
                    Toast.makeText(owner.getApplicationContext(), UiStrings2.decodeString(""), Toast.LENGTH_LONG).show();
                } else {
                    owner.getIntent().removeExtra(UiStrings2.decodeString(""));
                    owner.releasePlayer();
                    owner.resetPlaybackPosition();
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
                    // Records for the outgoing chapter are saved here, before selectedIndex
                    // changes below.
                    owner.saveViewRecord();
                    owner.saveSessionRecord();

                    if (owner.delayHandler != null) {
                        owner.delayHandler.removeCallbacksAndMessages(null);
                    }
                    if(owner.localFilePath != null) {
                        File file = new File(owner.localFilePath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }

                    // From here on, every chapterList.get call reads the new chapter.
                    owner.selectedIndex  += 1;
                    owner.prefsEditor.putString(ImageInfo.decodeString(""), owner.chapterList.get(owner.selectedIndex).getTitle());
                    owner.prefsEditor.putLong(UiStrings2.decodeString(""),owner.chapterList.get(owner.selectedIndex).getStartTime());
                    owner.prefsEditor.putLong(ImageInfo.decodeString(""),owner.chapterList.get(owner.selectedIndex).getEndTime());
                    owner.prefsEditor.putLong(UiStrings2.decodeString(""),owner.chapterList.get(owner.selectedIndex).getDuration());

                    owner.prefsEditor.apply();


                    // The key ID is stored only when it is present and non-empty. Long.parseLong
                    // throws NumberFormatException for non-numeric text; the outer catch prints it
                    // after the earlier preference edits have already been applied, and
                    // playStoredUrl() is then skipped.
                    if (owner.chapterList.get(owner.selectedIndex).getKeyId() != null && !owner.chapterList.get(owner.selectedIndex).getKeyId().isEmpty()) {
                        String secret = owner.chapterList.get(owner.selectedIndex).getKeyId();
                        long accountId = Long.parseLong(secret);
                        owner.prefsEditor.putLong(ImageInfo.decodeString(""), accountId);
                        owner.prefsEditor.apply();
                    }
                    owner.rawUrl = owner.chapterList.get(owner.selectedIndex).getRawUrl();
                    owner.s3KeyPath = owner.chapterList.get(owner.selectedIndex).getS3KeyPath();
                    owner.configKey = owner.chapterList.get(owner.selectedIndex).getConfigKey();

                    owner.playStoredUrl();

                }
            } else {
                Toast.makeText(owner.getApplicationContext(), ImageInfo.decodeString(""), Toast.LENGTH_LONG).show();
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    NextVideoClickListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
}
