/*
 * Handles a click on one ContentListAdapter row. It closes the adapter's dialog, reads the row's
 * type field and branches on it. For type 10 it copies row values into the shared preferences,
 * reads them back, and asks ratingStore.findIntValue to classify them: a result of 0 or 1 submits
 * a rating when the network is available, and a result of 2 shows an alert. For types 1 to 9 it
 * asks ratingStore.queryRange for matches. If any come back it saves the type and a row field,
 * then opens the exam sections; otherwise it shows an alert. Any exception is caught and printed,
 * so a malformed number ends the click quietly.
 */
package com.hj.classes.callbacks;

import android.view.View;

import com.hj.classes.ZoomRio.core.feedback.FeedbackNames;
import com.hj.classes.ZoomRio.core.notification.NotificationKeys;

class AnswerClickListener implements View.OnClickListener {
    
    /**
     * The adapter whose dialog, filtered rows, preferences and rating store this click reads and
     * writes.
     */
    final ContentListAdapter owner;
    /**
     * Index into owner.filteredRows, looked up at click time, so it must still point at a valid
     * row then.
     */
    final int position;

    @Override
    public void onClick(View view) {
        try {
            owner.dialog.dismiss();

            // A missing or empty type leaves the parsed value at 0, which matches neither branch
            // below, so the click only dismisses the dialog.
            String type = owner.filteredRows.get(position).get(FeedbackNames.decode(""));

            int intType = 0;

            if (type != null && !type.isEmpty()) {

                intType = Integer.parseInt(type);
            }

            if (intType == 10) {

                String rating = owner.filteredRows.get(position).get(NotificationKeys.decode(""));

                long longRating = 0;

                if (rating != null && !rating.isEmpty()) {
                    longRating = Long.parseLong(rating);
                }

                String ratings = owner.filteredRows.get(position).get(FeedbackNames.decode(""));

                owner.prefsEditor.putLong(NotificationKeys.decode(""), longRating);

                owner.prefsEditor.putLong(FeedbackNames.decode(""), longRating);

                owner.prefsEditor.putString(NotificationKeys.decode(""), ratings);

                // apply() updates the in-memory preferences at once, so the getLong reads just
                // below see the values put above.
                owner.prefsEditor.apply();

                long longLastSettings = owner.prefs.getLong(FeedbackNames.decode(""), 0);

                long longNewRating = owner.prefs.getLong(NotificationKeys.decode(""), 0);

                long longPreviousRating = owner.prefs.getLong(FeedbackNames.decode(""), 0);

                // The returned code picks the action: 0 or 1 submits (only when online), 2 shows
                // an alert, and any other value does nothing.
                int compareValues = owner.ratingStore.findIntValue(longRating, longPreviousRating, longNewRating, longLastSettings);

                if (compareValues == 0 && owner.isNetworkAvailable()) {

                    owner.submitRating();
                }

                if (compareValues == 1 && owner.isNetworkAvailable()) {

                    owner.submitRating();
                }

                if (compareValues == 2) {
                    owner.showAlert(NotificationKeys.decode(""));
                }
            }

            int typeInt = 0;

            if (type != null && !type.isEmpty()) {
                typeInt = Integer.parseInt(type);
            }

            // Only types 1 through 9 reach this path; type 10 was handled above and cannot match
            // here.
            if (typeInt == 1 || typeInt == 2 || typeInt == 3 || typeInt == 4 || typeInt == 5 || typeInt == 6
                    || typeInt == 7 || typeInt == 8 || typeInt == 9) {

                String num = owner.filteredRows.get(position).get(FeedbackNames.decode(""));

                long longNum = 0;

                if (num != null && !num.isEmpty()) {

                    longNum = Long.parseLong(num);
                }

                long longLastSettings = owner.prefs.getLong(NotificationKeys.decode(""), 0);

                String stringLastSettings = owner.prefs.getString(FeedbackNames.decode(""), null);

                long longNew = owner.prefs.getLong(NotificationKeys.decode(""), 0);

                // The matches are kept on the owner; an empty array sends the click to the alert
                // instead of the exam sections.
                owner.matches = owner.ratingStore.queryRange(longLastSettings, longNum, longNew);

                if (owner.matches.length != 0) {

                    String title = owner.filteredRows.get(position).get(FeedbackNames.decode(""));

                    owner.prefsEditor.putInt(NotificationKeys.decode(""), typeInt);

                    owner.prefsEditor.putString(FeedbackNames.decode(""), title);

                    // The type and title are applied before showExamSections runs.
                    owner.prefsEditor.apply();

                    owner.showExamSections();

                } else {

                    owner.showAlert(NotificationKeys.decode(""));
                }
            }
        } catch (Exception e) {
            // Number parse errors and out-of-range row indexes end up here and are only logged.
            e.printStackTrace();
        }
    }

    AnswerClickListener(ContentListAdapter owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }
}
