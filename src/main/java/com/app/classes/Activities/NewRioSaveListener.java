/*
 * Saves a tag for the current playback point. An empty tag only shows a prompt message. Otherwise,
 * when online, the activity uploads through uploadPlaybackState2; when offline, a BookingItem is
 * built from values in prefs, the tag text and the player position, inserted into the local
 * dataStore, and a confirmation message is shown. The tag dialog closes after either save path.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.Models.BookingItem;
import com.hj.classes.Models.DeviceInfo;
import com.hj.classes.Models.Timing;
import com.hj.classes.R;

class NewRioSaveListener implements View.OnClickListener {
    final NewRioActivity owner;

    NewRioSaveListener(NewRioActivity newRioActivity) {
        owner = newRioActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (owner.tagInput.getText().toString().isEmpty()) {
                owner.showMessageDialog(owner.resources.getString(R.string.NewRioActivity_tag_description));
            } else {
                if (owner.isOnline()) {
                    owner.uploadPlaybackState2();
                } else {
                    // Offline path: the item fields come from prefs, falling back to 0 or null
                    // when a key is absent.
                    long id = owner.prefs.getLong(DeviceInfo.getKey(""), 0L);
                    long startTime = owner.prefs.getLong(Timing.getKey(""), 0L);
                    // position stays null when the player is at 0, so an item saved at the very
                    // start carries no formatted position.
                    String position = null;
                    String label = owner.prefs.getString(DeviceInfo.getKey(""), null);
                    String title = owner.prefs.getString(Timing.getKey(""), null);
                    long duration = owner.prefs.getLong(DeviceInfo.getKey(""), 0L);
                    long endTime = owner.prefs.getLong(Timing.getKey(""), 0L);
                    String note = owner.prefs.getString(DeviceInfo.getKey(""), null);
                    BookingItem bookingItem = new BookingItem();
                    bookingItem.setStartTime(startTime);
                    bookingItem.setLabel(label);
                    bookingItem.setEndTime(endTime);
                    bookingItem.setDuration(duration);
                    bookingItem.setId(id);
                    bookingItem.setNote(note);
                    bookingItem.setTitle(title);
                    bookingItem.setDescription(owner.tagInput.getText().toString());

                    // The raw position is read once and stored as elapsed even when it is 0; the
                    // formatted form is computed only for non-zero values, e.g. 0 gives a null
                    // position and elapsed 0.
                    long currentPosition = owner.player.getCurrentPosition();
                    if (currentPosition != 0) {
                        position = owner.formatElapsed(owner.player.getCurrentPosition());
                    }
                    bookingItem.setPosition(position);
                    bookingItem.setUrl("");
                    bookingItem.setElapsed(currentPosition);
                    bookingItem.setStatus(Timing.getKey(""));
                    owner.dataStore.insert(bookingItem);
                    owner.showMessageDialog(owner.resources.getString(R.string.NewRioActivity_Tag_Added));
                }
                // Reached on both the online and offline paths but not for an empty tag, so the
                // dialog stays open for the user to type one.
                owner.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
