/*
 * Save handler for the local player's tag dialog. Empty notes only show a message. Otherwise it
 * either calls syncProgress when isTagSaved is true, or builds a BookingItem from stored
 * preference values, the notes text and the player position, saves it through bookingDao, and
 * shows a confirmation. dialog6 is dismissed after either of those branches. Any exception is
 * printed and leaves the dialog open.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

import com.hj.classes.Models.BookingItem;
import com.hj.classes.OvanMediaEngineOnline.PrefKeys;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.filelist.FileInfo;

class SaveRecordClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    SaveRecordClickListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Empty means zero characters, so notes made only of spaces pass this check.
            if (activity.notesField.getText().toString().isEmpty()) {
                activity.showMessage(activity.resources.getString(R.string.NewRioActivity_tag_description));
            } else {
                if (activity.isTagSaved()) {
                    activity.syncProgress();
                } else {
                    // Missing preference entries fall back to 0 for longs and null for strings,
                    // and the item stores those defaults as they are.
                    long sessionId = activity.prefs.getLong(PrefKeys.decodeKey(""), 0);
                    long fileId = activity.prefs.getLong(FileInfo.decodeKey(""), 0);
                    String userName = activity.prefs.getString(PrefKeys.decodeKey(""), null);
                    String fileName = activity.prefs.getString(FileInfo.decodeKey(""), null);
                    long startedAt = activity.prefs.getLong(PrefKeys.decodeKey(""), 0);
                    long modifiedAt = activity.prefs.getLong(FileInfo.decodeKey(""), 0);
                    String deviceName = activity.prefs.getString(PrefKeys.decodeKey(""), null);
                    BookingItem item = new BookingItem();
                    item.setFileId(fileId);
                    item.setUserName(userName);
                    item.setModifiedAt(modifiedAt);
                    item.setStartedAt(startedAt);
                    item.setSessionId(sessionId);
                    item.setDeviceName(deviceName);
                    item.setFileName(fileName);
                    item.setNotes(activity.notesField.getText().toString());
                    long time = activity.player.getCurrentPosition();
                    // A position of exactly 0 stores a null label instead of a formatted zero,
                    // while any other position goes through formatTime. The position is read a
                    // second time for the label, so during playback the label can differ slightly
                    // from time.
                    item.setPositionLabel(time == 0 ? null : activity.formatTime(activity.player.getCurrentPosition()));
                    item.setSubject("");
                    item.setPosition(time);
                    item.setCategory(FileInfo.decodeKey(""));
                    activity.bookingDao.save(item);
                    activity.showMessage(activity.resources.getString(R.string.NewRioActivity_Tag_Added));
                }
                // This runs after both the sync branch and the save branch, but not after the
                // empty-notes message, so that message leaves the dialog open.
                activity.dialog6.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
