package com.hj.classes.OfflinePlayer;

import android.view.View;

import com.hj.classes.Models.BookingItem;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.filelist.FileInfo;
import com.hj.classes.ZoomRio.config.keys.FormatKeys;

/**
 * Click handler that saves a tag note from NewRioActivity_Audio_Local. An empty note only shows a
 * prompt and leaves errorDialog open. With a network, uploadProgress does the work. Offline, a
 * BookingItem is built from saved preferences, the note and the player position, then stored
 * through repository.addBooking. In both cases errorDialog is then dismissed.
 */
class SaveRecordClickListener2 implements View.OnClickListener {
    final NewRioActivity_Audio_Local owner;


    SaveRecordClickListener2(NewRioActivity_Audio_Local ref) { this.owner = ref; }

    @Override
    public void onClick(View v) {

        try {

            // Only an exactly empty string fails this check; a note made only of spaces passes.
            if (owner.noteEditText.getText().toString().isEmpty()) {

                owner.showMessage(owner.resources.getString(R.string.NewRioActivity_tag_description));

            }
            else {

                if (owner.isNetworkAvailable()) {

                    owner.uploadProgress();

                }
                else {

                    // Missing preference keys read as 0 for ids and null for names, and those
                    // defaults go into the record unchanged.
                    long courseId2 = owner.prefs.getLong(FileInfo.decode(""), 0);
                    long chapterId2 = owner.prefs.getLong(FormatKeys.decode(""), 0);

                    String courseName2 = owner.prefs.getString(FileInfo.decode(""), null);
                    String chapterName2 = owner.prefs.getString(FormatKeys.decode(""), null);

                    long categoryId3 = owner.prefs.getLong(FileInfo.decode(""), 0);
                    long categoryId2 = owner.prefs.getLong(FormatKeys.decode(""), 0);

                    String categoryName3 = owner.prefs.getString(FileInfo.decode(""), null);

                    BookingItem bookingItem = new BookingItem();
                    bookingItem.setChapterId(chapterId2);
                    bookingItem.setCourseName(courseName2);
                    bookingItem.setCategoryId(categoryId2);
                    bookingItem.setParentCategoryId(categoryId3);
                    bookingItem.setCourseId(courseId2);
                    bookingItem.setCategoryName(categoryName3);
                    bookingItem.setChapterName(chapterName2);
                    bookingItem.setNote(owner.noteEditText.getText().toString());

                    long mPosition = owner.player.getCurrentPosition();

                    // A position of 0 leaves playbackTime null, so a tag at the very start stores
                    // no formatted time but still stores position 0.
                    String playbackTime = null;

                    if (mPosition != 0) {
                        playbackTime = owner.formatTime(owner.player.getCurrentPosition());
                    }

                    bookingItem.setPlaybackTime(playbackTime);
                    bookingItem.setRemarks("");
                    bookingItem.setPosition(mPosition);
                    bookingItem.setTagType(FormatKeys.decode(""));
                    owner.repository.addBooking(bookingItem);
                    owner.showMessage(owner.resources.getString(R.string.NewRioActivity_Tag_Added));

                }

                // An exception anywhere earlier in this branch goes to the catch and leaves
                // errorDialog open.
                owner.errorDialog.dismiss();

            }

        } catch (Exception ex) { ex.printStackTrace(); }

    }

}
