/*
 * Click handler on a course row that runs device checks before sending a request for the tapped
 * book. It checks, in order, a global setting, root, emulator detection and a secure setting,
 * stopping with a message or dialog at the first that fails. Only then does it record the holder's
 * adapter position and book on the fragment. It reads stored values from the fragment's
 * preferences, builds a token from product id, book size and owner, and calls sendRequest when the
 * fragment is ready.
 */
package com.hj.classes.callbacks;

import android.provider.Settings;
import android.view.View;

import com.hj.classes.Activities.EmulatorDetector;
import com.hj.classes.Activities.RootUtil;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.util.MeetingUtilStrings;

class ItemCheckClickListener implements View.OnClickListener {
    final ContentFragment screen;
    final CourseViewHolder holder;

    @Override
    public void onClick(View v) {
        try {
            // getInt without a default throws when the setting is absent; the outer catch logs it,
            // so no request is sent.
            int autoTime = Settings.Global.getInt(
                    screen.context.getContentResolver(),
                    MeetingUtilStrings.get(""));

            if (autoTime == 0) {
                screen.showAlert(screen.resources.getString(R.string.CategaoryAdptor_Auto_Timing));
                return;
            }

            if (RootUtil.isRooted()) {
                screen.showMessage(screen.resources.getString(R.string.MainActivity_Emulators));
                return;
            }

            // The detection result is stored on the fragment before it is tested.
            screen.emulatorDetected = EmulatorDetector.isEmulator();
            if (screen.emulatorDetected) {
                screen.showMessage(screen.resources.getString(R.string.MainActivity_Emulators));
                return;
            }

            // A default of 0 is given here, so a missing setting passes this check.
            int devMode = Settings.Secure.getInt(screen.context.getContentResolver(), ItemMeta.get(""), 0);
            if (devMode == 1) {
                screen.showDialogMessage(screen.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }

            // getAdapterPosition returns -1 when the holder is not bound. books.get then throws,
            // and the click ends in the catch.
            screen.selectedPosition = holder.getAdapterPosition();
            screen.selectedBook = screen.books.get(holder.getAdapterPosition());

            String androidId = screen.prefs.getString(MeetingUtilStrings.get(""), null);
            if (androidId == null || androidId.matches(ItemMeta.get(""))) {
                androidId = Settings.Secure.getString(screen.context.getContentResolver(), MeetingUtilStrings.get(""));
            }

            screen.selectedBook.getHash();
            long documentId = screen.prefs.getLong(ItemMeta.get(""), 0);
            String fileName = screen.selectedBook.getOwner();
            long fileSize = screen.selectedBook.getSize();
            int productId = screen.prefs.getInt(MeetingUtilStrings.get(""), 0);

            if (screen.isReady()) {
                // For example, productId 7, fileSize 2048 and owner a.pdf give the ItemMeta piece
                // + 7 + the MeetingUtilStrings piece + 2048 + the ItemMeta piece + a.pdf.
                String token = ItemMeta.get("")
                        + productId
                        + MeetingUtilStrings.get("")
                        + fileSize
                        + ItemMeta.get("")
                        + fileName;
                screen.sendRequest(token);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ItemCheckClickListener(ContentFragment screen, CourseViewHolder holder) {
        this.screen = screen;
        this.holder = holder;
    }
}
