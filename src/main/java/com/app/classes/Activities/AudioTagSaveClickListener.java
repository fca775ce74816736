/*
 * Saves the note typed in the audio activity's tag dialog. An empty note only shows a prompt. When
 * the network is available, the work is handed to the activity's sendPlaybackStatus. Offline, a
 * BookingItem is built from values cached in the activity's preferences plus the player's current
 * position, then inserted into the local repository. The dialog is closed after either save path
 * but stays open when the note is empty.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.Models.BookingItem;
import com.hj.classes.Models.RatingDao;
import com.hj.classes.ModuleDownload.DownloadStore2;
import com.hj.classes.R;

class AudioTagSaveClickListener implements View.OnClickListener {

    AudioTagSaveClickListener(NewRioActivity_Audio activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            String tagDescription = activity.noteEditText.getText().toString();
            if (tagDescription.isEmpty()) {
                activity.showMessage(activity.resources.getString(R.string.NewRioActivity_tag_description));
            } else {
                if (activity.isNetworkAvailable()) {
                    activity.sendPlaybackStatus();
                } else {
                    // Stored locally when offline
                    long playerPlaybackPosition = activity.prefs.getLong(DownloadStore2.decode(""), 0);
                    // Missing preference entries default to 0 for the ids and times and to null
                    // for the strings, and these defaults are stored unchanged in the item.
                    long localChapterId = activity.prefs.getLong(RatingDao.decode(""), 0);
                    String moduleName = activity.prefs.getString(DownloadStore2.decode(""), null);
                    String contentName = activity.prefs.getString(RatingDao.decode(""), null);
                    long localLessonId = activity.prefs.getLong(DownloadStore2.decode(""), 0);
                    long realPlaybackTime = activity.prefs.getLong(RatingDao.decode(""), 0);
                    String delayString = activity.prefs.getString(DownloadStore2.decode(""), null);

                    BookingItem entity = new BookingItem();
                    entity.setChapterId(localChapterId);
                    entity.setModuleName(moduleName);
                    entity.setRealPlaybackTime(realPlaybackTime);
                    entity.setLessonId(localLessonId);
                    entity.setPlaybackPosition(playerPlaybackPosition);
                    entity.setDelay(delayString);
                    entity.setContentName(contentName);
                    entity.setNote(activity.noteEditText.getText().toString());

                    long realTime = activity.player.getCurrentPosition();
                    String visualText = null;
                    // A position of 0 leaves the visual time null instead of formatting it, while
                    // the raw value is still stored as realTime.
                    if (realTime != 0) {
                        visualText = activity.formatTime(activity.player.getCurrentPosition());
                    }
                    entity.setVisualTime(visualText);
                    entity.setRemark("");
                    entity.setRealTime(realTime);
                    entity.setType(RatingDao.decode(""));
                    activity.repository.insert(entity);
                    activity.showMessage(activity.resources.getString(R.string.NewRioActivity_Tag_Added));
                }

                // Reached on both the online and the offline path. An exception thrown earlier
                // jumps to the catch and leaves the dialog open.
                activity.shareDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final NewRioActivity_Audio activity;

}
