/*
 * Handles a tap on one item of the exam-sections list by deciding which screen opens next, or
 * whether fresh content must be loaded first. A click reads two long values and a per-item value,
 * writes choices into the outer activity's shared preferences, and then asks the activity's
 * database for counts, a first question and that question's status. A status of 0 with items
 * remaining opens renderTest. A status of 1 stores the question id and opens
 * particularTestActivity. An empty store calls fetchContent when the network check passes, and
 * every path that neither returns early nor throws ends by dismissing the activity's alert dialog.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Models.Timing;
import com.shashank.sony.fancytoastlib.FancyToast;

/**
 * One listener is built per list item. It holds only the item's position and its adapter, and it
 * reaches all shared state (preferences, editor, database, sections array, dialog) through
 * owner.outerActivity, so it keeps nothing of its own between clicks.
 */
class TestItemClickListener implements View.OnClickListener {
    /**
     * Adapter position of the tapped item. It indexes NewContentListActivity.itemMaps directly
     * and, depending on the flow, also indexes sections[position] and sections[position - 1].
     */
    final int position;
    /**
     * Adapter that created this listener. Only its outerActivity field is used, for preferences,
     * database queries, navigation and the dialog.
     */
    final ExamSectionsAdapter owner;

    /**
     * Captures the adapter and position when the listener is made. Both are final, so each click
     * uses the position the listener was created with.
     */
    TestItemClickListener(final ExamSectionsAdapter adapter, final int position) {
        this.owner = adapter;
        this.position = position;
    }

    /**
     * Chooses between two flows by the item's map value. The value 9999 takes the first flow,
     * where the first-question lookup covers the whole store. Any other number takes the second
     * flow, which records the tapped section and scopes the lookup and status to it. Within each
     * flow an int read back from preferences (0, 1 or 2) picks one of three blocks that run the
     * same checks in the same order. The blocks differ only in which decoding class supplies the
     * toast text and the key for the stored question id.
     */
    @Override
    public void onClick(final View v) {
        // Any exception inside, such as an index outside sections or itemMaps, non-numeric item
        // text or a database failure, is caught below and only printed, so the dialog is not
        // dismissed on that path.
        try {
            // Both longs default to 0 when unset and are passed unchanged, as a pair, to every
            // database call below. They are read once per click, so the preference writes later in
            // this method do not change the values used here.
            long DateLong = owner.outerActivity.prefs.getLong(Timing.decode(""), 0);
            final long nowDateLong = owner.outerActivity.prefs.getLong(MetricsRecord.decode(""), 0);
            // Per-item value taken from the static itemMaps list at this position. A missing key
            // gives null, which the next check treats like an empty string: neither flow runs, and
            // only the final dismiss happens.
            final String isTestValue = NewContentListActivity.itemMaps.get(position).get(Timing.decode(""));
            if (isTestValue != null && !isTestValue.isEmpty()) {
                // parseInt throws on non-numeric text, and the catch swallows it. Exactly 9999
                // enters the first flow; any other number, including 0 or a negative, enters the
                // else branch further down.
                if (Integer.parseInt(isTestValue) == 9999) {
                    // Puts an int and a boolean, then calls apply. apply updates the in-memory
                    // preferences at once and writes to disk later, so the getInt a few lines down
                    // already sees anything stored here.
                    owner.outerActivity.prefsEditor.putInt(MetricsRecord.decode(""), 1);
                    owner.outerActivity.prefsEditor.putBoolean(Timing.decode(""), true);
                    owner.outerActivity.prefsEditor.apply();
                    // Store-wide remaining count for the stored pair of longs, independent of the
                    // tapped position. A count of 0 leads to loading content; any other count
                    // leads to navigation.
                    final long countOfremaining = owner.outerActivity.database.countRemaining(DateLong, nowDateLong);
                    // Read only after the apply above. Values other than 0, 1 or 2 match none of
                    // the three blocks below, so nothing opens and the method only reaches the
                    // final dismiss.
                    final int isMock = owner.outerActivity.prefs.getInt(MetricsRecord.decode(""), 0);
                    if (countOfremaining == 0) {
                        // With no content and no network, the dialog is dismissed here explicitly,
                        // because the return skips the shared dismiss at the end of the try.
                        if (!owner.outerActivity.isNetworkAvailableOrToast()) {
                            owner.outerActivity.alertDialog.dismiss();
                            return;
                        }
                        // With no content but a network, loading starts and control falls through
                        // to the final dismiss.
                        owner.outerActivity.fetchContent();
                    } else {
                        // Stores the tapped position before any gate runs, so it stays saved even
                        // when a later check returns with a toast.
                        owner.outerActivity.prefsEditor.putInt(Timing.decode(""), position);
                        owner.outerActivity.prefsEditor.apply();
                        if (isMock == 0) {
                            // Position 0 has no earlier section, so it skips the previous-section
                            // gate and goes straight to the first-question lookup in the else
                            // below.
                            if (position != 0) {
                                // Index of the section before the tapped item; for position 1 it
                                // is 0. Since position is nonzero here, the i >= 0 test only
                                // excludes a negative position.
                                final int i = position - 1;
                                if (i >= 0) {
                                    // In this flow the gate looks at sections[i], the entry before
                                    // the tapped item, not at sections[position].
                                    final int sectionId = owner.outerActivity.sections[i].getId();
                                    final int sectionCount = owner.outerActivity.database.countInSection(DateLong, nowDateLong, sectionId);
                                    // A count of 0 or 1 blocks entry. Example: tapping position 3
                                    // counts sections[2]. If countInSection returns 1, the toast
                                    // shows and the method returns; if it returns 2, the code goes
                                    // on to the question lookup.
                                    if (sectionCount == 0 || sectionCount == 1) {
                                        Toast.makeText(
                                                owner.outerActivity.getApplicationContext(),
                                                MetricsRecord.decode(""),
                                                Toast.LENGTH_LONG
                                        ).show();
                                        // Returning here skips the final dismiss, so the dialog
                                        // stays open behind the toast.
                                        return;
                                    } else {
                                        // Unlike the second flow, this lookup takes no section id,
                                        // so the question found does not depend on which item was
                                        // tapped. A result of 0 means no question was found.
                                        final int questionId = owner.outerActivity.database.firstQuestion(DateLong, nowDateLong);
                                        if (questionId == 0) {
                                            FancyToast.makeText(
                                                    owner.outerActivity.getApplicationContext(),
                                                    Timing.decode(""),
                                                    Toast.LENGTH_LONG,
                                                    FancyToast.WARNING,
                                                    true
                                            ).show();
                                            // The early return leaves the dialog showing along
                                            // with the warning.
                                            return;
                                        }
                                        // Status of the question found. Statuses 0 and 1 lead to
                                        // different screens, and any other value opens nothing and
                                        // falls through to the final dismiss.
                                        final int status = owner.outerActivity.database.questionStatus(DateLong, nowDateLong, questionId);
                                        if (status == 0) {
                                            // Recounts instead of reusing countOfremaining, which
                                            // had to be nonzero to reach this block. Only a count
                                            // of 0 here falls back to the network check and
                                            // fetchContent.
                                            final long count = owner.outerActivity.database.countRemaining(DateLong, nowDateLong);
                                            if (count != 0) {
                                                // Opens renderTest and finishes this activity.
                                                // Control then leaves the nested blocks and the
                                                // dismiss at the end of the try still runs.
                                                final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), renderTest.class);
                                                // setFlags replaces the intent's whole flag set with
                                                // this single value; addFlags would keep flags
                                                // already present.
                                                intent.setFlags(67108864);
                                                owner.outerActivity.startActivity(intent);
                                                owner.outerActivity.finish();
                                            } else if (owner.outerActivity.isNetworkAvailableOrToast()) {
                                                owner.outerActivity.fetchContent();
                                            }
                                        }
                                        // A separate if rather than an else-if. Because status
                                        // holds one value, at most one of the two launches happens
                                        // per click.
                                        if (status == 1) {
                                            // The question id is put and applied before
                                            // startActivity, so it is already in preferences when
                                            // particularTestActivity is launched.
                                            owner.outerActivity.prefsEditor.putInt(MetricsRecord.decode(""), questionId);
                                            owner.outerActivity.prefsEditor.apply();
                                            final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), particularTestActivity.class);
                                            intent.setFlags(67108864);
                                            owner.outerActivity.startActivity(intent);
                                            owner.outerActivity.finish();
                                        }
                                    }
                                }
                            } else {
                                // Position 0 path of this block: the same whole-store lookup,
                                // status check and launches as above, without the previous-section
                                // gate.
                                final int questionId2 = owner.outerActivity.database.firstQuestion(DateLong, nowDateLong);
                                if (questionId2 == 0) {
                                    FancyToast.makeText(
                                            owner.outerActivity.getApplicationContext(),
                                            Timing.decode(""),
                                            Toast.LENGTH_LONG,
                                            FancyToast.WARNING,
                                            true
                                    ).show();
                                    return;
                                }
                                // Status 0 with items left opens renderTest, status 0 with none
                                // fetches, and status 1 stores the id and opens
                                // particularTestActivity.
                                final int status = owner.outerActivity.database.questionStatus(DateLong, nowDateLong, questionId2);
                                if (status == 0) {
                                    final long count = owner.outerActivity.database.countRemaining(DateLong, nowDateLong);
                                    if (count != 0) {
                                        final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), renderTest.class);
                                        intent.setFlags(67108864);
                                        owner.outerActivity.startActivity(intent);
                                        owner.outerActivity.finish();
                                    } else if (owner.outerActivity.isNetworkAvailableOrToast()) {
                                        owner.outerActivity.fetchContent();
                                    }
                                }
                                if (status == 1) {
                                    owner.outerActivity.prefsEditor.putInt(MetricsRecord.decode(""), questionId2);
                                    owner.outerActivity.prefsEditor.apply();
                                    final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), particularTestActivity.class);
                                    intent.setFlags(67108864);
                                    owner.outerActivity.startActivity(intent);
                                    owner.outerActivity.finish();
                                }
                            }
                        }
                        // Second of the three blocks. It repeats the gate, lookup and launch steps
                        // of the block above, with the toast texts and the status-1 key taken from
                        // the other decoding class.
                        if (isMock == 1) {
                            if (position != 0) {
                                // Example: position 1 gives j = 0, so the first section's count
                                // gates entry to the second item.
                                final int j = position - 1;
                                if (j >= 0) {
                                    final int sectionId = owner.outerActivity.sections[j].getId();
                                    final int sectionCount = owner.outerActivity.database.countInSection(DateLong, nowDateLong, sectionId);
                                    // Same 0-or-1 gate as the first block; a count of 2 or more
                                    // passes on to the lookup.
                                    if (sectionCount == 0 || sectionCount == 1) {
                                        Toast.makeText(
                                                owner.outerActivity.getApplicationContext(),
                                                Timing.decode(""),
                                                Toast.LENGTH_LONG
                                        ).show();
                                        return;
                                    }
                                    // Whole-store lookup again. A result of 0 shows the warning
                                    // and keeps the dialog open.
                                    final int questionId = owner.outerActivity.database.firstQuestion(DateLong, nowDateLong);
                                    if (questionId == 0) {
                                        FancyToast.makeText(
                                                owner.outerActivity.getApplicationContext(),
                                                MetricsRecord.decode(""),
                                                Toast.LENGTH_LONG,
                                                FancyToast.WARNING,
                                                true
                                        ).show();
                                        return;
                                    }
                                    final int status = owner.outerActivity.database.questionStatus(DateLong, nowDateLong, questionId);
                                    // Status 0 checks the store-wide remaining count once more
                                    // before choosing between renderTest and a fetch.
                                    if (status == 0) {
                                        final long count = owner.outerActivity.database.countRemaining(DateLong, nowDateLong);
                                        if (count != 0) {
                                            final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), renderTest.class);
                                            intent.setFlags(67108864);
                                            owner.outerActivity.startActivity(intent);
                                            owner.outerActivity.finish();
                                        } else if (owner.outerActivity.isNetworkAvailableOrToast()) {
                                            owner.outerActivity.fetchContent();
                                        }
                                    }
                                    if (status == 1) {
                                        // In this block the question id is stored under the key
                                        // decoded by Timing, where the first and third blocks use
                                        // MetricsRecord.
                                        owner.outerActivity.prefsEditor.putInt(Timing.decode(""), questionId);
                                        owner.outerActivity.prefsEditor.apply();
                                        final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), particularTestActivity.class);
                                        intent.setFlags(67108864);
                                        owner.outerActivity.startActivity(intent);
                                        owner.outerActivity.finish();
                                    }
                                }
                            } else {
                                // Position 0 in the second block: no entry of sections is read on
                                // this path.
                                final int questionId2 = owner.outerActivity.database.firstQuestion(DateLong, nowDateLong);
                                if (questionId2 == 0) {
                                    FancyToast.makeText(
                                            owner.outerActivity.getApplicationContext(),
                                            MetricsRecord.decode(""),
                                            Toast.LENGTH_LONG,
                                            FancyToast.WARNING,
                                            true
                                    ).show();
                                    return;
                                }
                                // Status values other than 0 and 1 skip both launches and reach
                                // the final dismiss.
                                final int status = owner.outerActivity.database.questionStatus(DateLong, nowDateLong, questionId2);
                                if (status == 0) {
                                    final long count = owner.outerActivity.database.countRemaining(DateLong, nowDateLong);
                                    if (count != 0) {
                                        final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), renderTest.class);
                                        intent.setFlags(67108864);
                                        owner.outerActivity.startActivity(intent);
                                        owner.outerActivity.finish();
                                    } else if (owner.outerActivity.isNetworkAvailableOrToast()) {
                                        owner.outerActivity.fetchContent();
                                    }
                                }
                                if (status == 1) {
                                    owner.outerActivity.prefsEditor.putInt(Timing.decode(""), questionId2);
                                    owner.outerActivity.prefsEditor.apply();
                                    final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), particularTestActivity.class);
                                    intent.setFlags(67108864);
                                    owner.outerActivity.startActivity(intent);
                                    owner.outerActivity.finish();
                                }
                            }
                        }
                        // Third block. It mirrors the first block's steps and its choice of
                        // decoding class for each toast and for the stored id.
                        if (isMock == 2) {
                            if (position != 0) {
                                final int j = position - 1;
                                if (j >= 0) {
                                    // An index outside sections throws
                                    // ArrayIndexOutOfBoundsException, which the outer catch only
                                    // prints, leaving the dialog open.
                                    final int sectionId = owner.outerActivity.sections[j].getId();
                                    final int sectionCount = owner.outerActivity.database.countInSection(DateLong, nowDateLong, sectionId);
                                    if (sectionCount == 0 || sectionCount == 1) {
                                        Toast.makeText(
                                                owner.outerActivity.getApplicationContext(),
                                                MetricsRecord.decode(""),
                                                Toast.LENGTH_LONG
                                        ).show();
                                        return;
                                    }
                                    // Found independently of sectionId; the section only gates
                                    // whether the lookup runs at all.
                                    final int questionId = owner.outerActivity.database.firstQuestion(DateLong, nowDateLong);
                                    if (questionId == 0) {
                                        FancyToast.makeText(
                                                owner.outerActivity.getApplicationContext(),
                                                Timing.decode(""),
                                                Toast.LENGTH_LONG,
                                                FancyToast.WARNING,
                                                true
                                        ).show();
                                        return;
                                    }
                                    final int status = owner.outerActivity.database.questionStatus(DateLong, nowDateLong, questionId);
                                    if (status == 0) {
                                        final long count = owner.outerActivity.database.countRemaining(DateLong, nowDateLong);
                                        if (count != 0) {
                                            final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), renderTest.class);
                                            intent.setFlags(67108864);
                                            owner.outerActivity.startActivity(intent);
                                            owner.outerActivity.finish();
                                        } else if (owner.outerActivity.isNetworkAvailableOrToast()) {
                                            owner.outerActivity.fetchContent();
                                        }
                                    }
                                    if (status == 1) {
                                        // Applied before the launch so the id is already stored
                                        // when this activity finishes.
                                        owner.outerActivity.prefsEditor.putInt(MetricsRecord.decode(""), questionId);
                                        owner.outerActivity.prefsEditor.apply();
                                        final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), particularTestActivity.class);
                                        intent.setFlags(67108864);
                                        owner.outerActivity.startActivity(intent);
                                        owner.outerActivity.finish();
                                    }
                                }
                            } else {
                                // Position 0 again: only the whole-store lookup and the status
                                // decide the screen.
                                final int questionId2 = owner.outerActivity.database.firstQuestion(DateLong, nowDateLong);
                                if (questionId2 == 0) {
                                    FancyToast.makeText(
                                            owner.outerActivity.getApplicationContext(),
                                            Timing.decode(""),
                                            Toast.LENGTH_LONG,
                                            FancyToast.WARNING,
                                            true
                                    ).show();
                                    return;
                                }
                                final int status = owner.outerActivity.database.questionStatus(DateLong, nowDateLong, questionId2);
                                if (status == 0) {
                                    final long count = owner.outerActivity.database.countRemaining(DateLong, nowDateLong);
                                    if (count != 0) {
                                        final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), renderTest.class);
                                        intent.setFlags(67108864);
                                        owner.outerActivity.startActivity(intent);
                                        owner.outerActivity.finish();
                                    } else if (owner.outerActivity.isNetworkAvailableOrToast()) {
                                        owner.outerActivity.fetchContent();
                                    }
                                }
                                // Same exclusive status-1 handling as the other blocks, with the
                                // MetricsRecord key as in the first block.
                                if (status == 1) {
                                    owner.outerActivity.prefsEditor.putInt(MetricsRecord.decode(""), questionId2);
                                    owner.outerActivity.prefsEditor.apply();
                                    final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), particularTestActivity.class);
                                    intent.setFlags(67108864);
                                    owner.outerActivity.startActivity(intent);
                                    owner.outerActivity.finish();
                                }
                            }
                        }
                    }
                } else {
                    // Second flow, for any number other than 9999. It stores the int 2 and false,
                    // records the tapped section's id, and scopes the first-question lookup and
                    // its status to that section.
                    owner.outerActivity.prefsEditor.putInt(Timing.decode(""), 2);
                    // Unlike the first flow, this reads sections[position] itself, before the
                    // count check, so even position 0 reads sections[0]. An out-of-range position
                    // throws here into the catch before apply is called.
                    int sectionId2 = owner.outerActivity.sections[position].getId();
                    owner.outerActivity.prefsEditor.putBoolean(MetricsRecord.decode(""), false);
                    owner.outerActivity.prefsEditor.apply();
                    // Same remaining-count split as the first flow: 0 means fetch or stop, and
                    // anything else means navigate.
                    final long countOfremaining = owner.outerActivity.database.countRemaining(DateLong, nowDateLong);
                    if (countOfremaining == 0) {
                        // As in the first flow, the dismiss is explicit because the return skips
                        // the shared one at the end of the try.
                        if (!owner.outerActivity.isNetworkAvailableOrToast()) {
                            owner.outerActivity.alertDialog.dismiss();
                            return;
                        }
                        owner.outerActivity.fetchContent();
                    } else {
                        // Stores both the position and the section id read above in one apply,
                        // before any gate can return.
                        owner.outerActivity.prefsEditor.putInt(Timing.decode(""), position);
                        owner.outerActivity.prefsEditor.putInt(MetricsRecord.decode(""), sectionId2);
                        owner.outerActivity.prefsEditor.apply();
                        // Selects one of three blocks as in the first flow. Any other value opens
                        // nothing and just reaches the dismiss.
                        final int isMock2 = owner.outerActivity.prefs.getInt(Timing.decode(""), 0);
                        if (isMock2 == 0) {
                            if (position != 0) {
                                // Example: position 2 gives k = 1, so sections[1] is counted for
                                // the gate while sections[2] supplies the section for the question
                                // lookup.
                                final int k = position - 1;
                                if (k >= 0) {
                                    // Both ids are read up front. The previous section's count is
                                    // fetched before the current section's first question, but it
                                    // is checked after it.
                                    final int sectionId = owner.outerActivity.sections[k].getId();
                                    final int currentSectionId = owner.outerActivity.sections[position].getId();
                                    final int sectionCount2 = owner.outerActivity.database.countInSection(DateLong, nowDateLong, sectionId);
                                    final int questionId3 = owner.outerActivity.database.firstQuestionInSection(DateLong, nowDateLong, currentSectionId);
                                    // Order matters here: an empty current section warns before
                                    // the previous section's count is looked at. A tap that meets
                                    // both conditions shows this warning, not the toast below.
                                    if (questionId3 == 0) {
                                        FancyToast.makeText(
                                                owner.outerActivity.getApplicationContext(),
                                                MetricsRecord.decode(""),
                                                Toast.LENGTH_LONG,
                                                FancyToast.WARNING,
                                                true
                                        ).show();
                                        return;
                                    }
                                    else if (sectionCount2 == 0 || sectionCount2 == 1) {
                                        // A previous section with 0 or 1 items blocks the tap, the
                                        // same gate as in the first flow.
                                        Toast.makeText(
                                                owner.outerActivity.getApplicationContext(),
                                                Timing.decode(""),
                                                Toast.LENGTH_LONG
                                        ).show();
                                        return;
                                    }
                                    else {
                                        // Status is looked up within the current section, passing
                                        // both the question id and the section id.
                                        final int status2 = owner.outerActivity.database.questionStatusInSection(DateLong, nowDateLong, questionId3, currentSectionId);
                                        if (status2 == 0) {
                                            // The remaining count is still store-wide, not per
                                            // section, so a nonzero count opens renderTest even
                                            // though the lookup was per section.
                                            final long count2 = owner.outerActivity.database.countRemaining(DateLong, nowDateLong);
                                            if (count2 != 0) {
                                                final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), renderTest.class);
                                                intent.setFlags(67108864);
                                                owner.outerActivity.startActivity(intent);
                                                owner.outerActivity.finish();
                                            } else if (owner.outerActivity.isNetworkAvailableOrToast()) {
                                                owner.outerActivity.fetchContent();
                                            }
                                        }
                                        if (status2 == 1) {
                                            // Stored and applied before the launch, so the id is
                                            // in preferences by the time the next screen starts.
                                            owner.outerActivity.prefsEditor.putInt(MetricsRecord.decode(""), questionId3);
                                            owner.outerActivity.prefsEditor.apply();
                                            final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), particularTestActivity.class);
                                            intent.setFlags(67108864);
                                            owner.outerActivity.startActivity(intent);
                                            owner.outerActivity.finish();
                                        }
                                    }
                                }
                            } else {
                                // With position 0 there is no earlier section to gate on, so only
                                // section 0's first question and its status decide the outcome.
                                final int sectionId = owner.outerActivity.sections[0].getId();
                                final int questionId3 = owner.outerActivity.database.firstQuestionInSection(DateLong, nowDateLong, sectionId);
                                if (questionId3 == 0) {
                                    FancyToast.makeText(
                                            owner.outerActivity.getApplicationContext(),
                                            Timing.decode(""),
                                            Toast.LENGTH_LONG,
                                            FancyToast.WARNING,
                                            true
                                    ).show();
                                    return;
                                }
                                // Scoped to section 0, matching the lookup above.
                                final int status2 = owner.outerActivity.database.questionStatusInSection(DateLong, nowDateLong, questionId3, sectionId);
                                if (status2 == 0) {
                                    final long count2 = owner.outerActivity.database.countRemaining(DateLong, nowDateLong);
                                    if (count2 != 0) {
                                        final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), renderTest.class);
                                        intent.setFlags(67108864);
                                        owner.outerActivity.startActivity(intent);
                                        owner.outerActivity.finish();
                                    } else if (owner.outerActivity.isNetworkAvailableOrToast()) {
                                        owner.outerActivity.fetchContent();
                                    }
                                }
                                if (status2 == 1) {
                                    owner.outerActivity.prefsEditor.putInt(MetricsRecord.decode(""), questionId3);
                                    owner.outerActivity.prefsEditor.apply();
                                    final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), particularTestActivity.class);
                                    intent.setFlags(67108864);
                                    owner.outerActivity.startActivity(intent);
                                    owner.outerActivity.finish();
                                }
                            }
                        }
                        // Second block of this flow: same steps as the block above, with the
                        // decoding class swapped for toasts and for the stored id.
                        if (isMock2 == 1) {
                            if (position != 0) {
                                final int k = position - 1;
                                if (k >= 0) {
                                    // Previous-section id for the gate; current-section id for the
                                    // lookup and status.
                                    final int sectionId = owner.outerActivity.sections[k].getId();
                                    final int currentSectionId = owner.outerActivity.sections[position].getId();
                                    final int sectionCount2 = owner.outerActivity.database.countInSection(DateLong, nowDateLong, sectionId);
                                    final int questionId3 = owner.outerActivity.database.firstQuestionInSection(DateLong, nowDateLong, currentSectionId);
                                    if (questionId3 == 0) {
                                        FancyToast.makeText(
                                                owner.outerActivity.getApplicationContext(),
                                                Timing.decode(""),
                                                Toast.LENGTH_LONG,
                                                FancyToast.WARNING,
                                                true
                                        ).show();
                                        return;
                                    }
                                    else if (sectionCount2 == 0 || sectionCount2 == 1) {
                                        // The toast text key alternates with the block above, as
                                        // it does in the first flow.
                                        Toast.makeText(
                                                owner.outerActivity.getApplicationContext(),
                                                MetricsRecord.decode(""),
                                                Toast.LENGTH_LONG
                                        ).show();
                                        return;
                                    }
                                    else {
                                        // Per-section status, passing both ids as in the first
                                        // block of this flow.
                                        final int status2 = owner.outerActivity.database.questionStatusInSection(DateLong, nowDateLong, questionId3, currentSectionId);
                                        if (status2 == 0) {
                                            final long count2 = owner.outerActivity.database.countRemaining(DateLong, nowDateLong);
                                            if (count2 != 0) {
                                                final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), renderTest.class);
                                                intent.setFlags(67108864);
                                                owner.outerActivity.startActivity(intent);
                                                owner.outerActivity.finish();
                                            } else if (owner.outerActivity.isNetworkAvailableOrToast()) {
                                                owner.outerActivity.fetchContent();
                                            }
                                        }
                                        if (status2 == 1) {
                                            // This block stores the question id under the
                                            // Timing-decoded key, like the second block of the
                                            // first flow.
                                            owner.outerActivity.prefsEditor.putInt(Timing.decode(""), questionId3);
                                            owner.outerActivity.prefsEditor.apply();
                                            final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), particularTestActivity.class);
                                            intent.setFlags(67108864);
                                            owner.outerActivity.startActivity(intent);
                                            owner.outerActivity.finish();
                                        }
                                    }
                                }
                            } else {
                                // Position 0 path of this block: sections[0] alone decides the
                                // lookup, with no gate.
                                final int sectionId = owner.outerActivity.sections[0].getId();
                                final int questionId3 = owner.outerActivity.database.firstQuestionInSection(DateLong, nowDateLong, sectionId);
                                if (questionId3 == 0) {
                                    FancyToast.makeText(
                                            owner.outerActivity.getApplicationContext(),
                                            MetricsRecord.decode(""),
                                            Toast.LENGTH_LONG,
                                            FancyToast.WARNING,
                                            true
                                    ).show();
                                    return;
                                }
                                final int status2 = owner.outerActivity.database.questionStatusInSection(DateLong, nowDateLong, questionId3, sectionId);
                                if (status2 == 0) {
                                    final long count2 = owner.outerActivity.database.countRemaining(DateLong, nowDateLong);
                                    if (count2 != 0) {
                                        final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), renderTest.class);
                                        intent.setFlags(67108864);
                                        owner.outerActivity.startActivity(intent);
                                        owner.outerActivity.finish();
                                    } else if (owner.outerActivity.isNetworkAvailableOrToast()) {
                                        owner.outerActivity.fetchContent();
                                    }
                                }
                                if (status2 == 1) {
                                    owner.outerActivity.prefsEditor.putInt(Timing.decode(""), questionId3);
                                    owner.outerActivity.prefsEditor.apply();
                                    final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), particularTestActivity.class);
                                    intent.setFlags(67108864);
                                    owner.outerActivity.startActivity(intent);
                                    owner.outerActivity.finish();
                                }
                            }
                        }
                        // Third block of the second flow: same steps and same choice of keys as
                        // the first block of this flow.
                        if (isMock2 == 2) {
                            if (position != 0) {
                                final int k = position - 1;
                                if (k >= 0) {
                                    final int sectionId = owner.outerActivity.sections[k].getId();
                                    final int currentSectionId = owner.outerActivity.sections[position].getId();
                                    final int sectionCount2 = owner.outerActivity.database.countInSection(DateLong, nowDateLong, sectionId);
                                    final int questionId3 = owner.outerActivity.database.firstQuestionInSection(DateLong, nowDateLong, currentSectionId);
                                    // Checked before the previous-section count, so an empty
                                    // current section wins over the count gate.
                                    if (questionId3 == 0) {
                                        FancyToast.makeText(
                                                owner.outerActivity.getApplicationContext(),
                                                MetricsRecord.decode(""),
                                                Toast.LENGTH_LONG,
                                                FancyToast.WARNING,
                                                true
                                        ).show();
                                        return;
                                    }
                                    else if (sectionCount2 == 0 || sectionCount2 == 1) {
                                        Toast.makeText(
                                                owner.outerActivity.getApplicationContext(),
                                                Timing.decode(""),
                                                Toast.LENGTH_LONG
                                        ).show();
                                        return;
                                    }
                                    else {
                                        // Status 0 goes to renderTest or a fetch, status 1 goes to
                                        // particularTestActivity, and other values open nothing.
                                        final int status2 = owner.outerActivity.database.questionStatusInSection(DateLong, nowDateLong, questionId3, currentSectionId);
                                        if (status2 == 0) {
                                            final long count2 = owner.outerActivity.database.countRemaining(DateLong, nowDateLong);
                                            if (count2 != 0) {
                                                final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), renderTest.class);
                                                intent.setFlags(67108864);
                                                owner.outerActivity.startActivity(intent);
                                                owner.outerActivity.finish();
                                            } else if (owner.outerActivity.isNetworkAvailableOrToast()) {
                                                owner.outerActivity.fetchContent();
                                            }
                                        }
                                        if (status2 == 1) {
                                            owner.outerActivity.prefsEditor.putInt(MetricsRecord.decode(""), questionId3);
                                            owner.outerActivity.prefsEditor.apply();
                                            final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), particularTestActivity.class);
                                            intent.setFlags(67108864);
                                            owner.outerActivity.startActivity(intent);
                                            owner.outerActivity.finish();
                                        }
                                    }
                                }
                            } else {
                                // Position 0 again reads only sections[0]; there is no gate.
                                final int sectionId = owner.outerActivity.sections[0].getId();
                                final int questionId3 = owner.outerActivity.database.firstQuestionInSection(DateLong, nowDateLong, sectionId);
                                if (questionId3 == 0) {
                                    FancyToast.makeText(
                                            owner.outerActivity.getApplicationContext(),
                                            Timing.decode(""),
                                            Toast.LENGTH_LONG,
                                            FancyToast.WARNING,
                                            true
                                    ).show();
                                    return;
                                }
                                // Per-section status for section 0 and its first question.
                                final int status2 = owner.outerActivity.database.questionStatusInSection(DateLong, nowDateLong, questionId3, sectionId);
                                if (status2 == 0) {
                                    final long count2 = owner.outerActivity.database.countRemaining(DateLong, nowDateLong);
                                    if (count2 != 0) {
                                        final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), renderTest.class);
                                        intent.setFlags(67108864);
                                        owner.outerActivity.startActivity(intent);
                                        owner.outerActivity.finish();
                                    } else if (owner.outerActivity.isNetworkAvailableOrToast()) {
                                        owner.outerActivity.fetchContent();
                                    }
                                }
                                if (status2 == 1) {
                                    // Key from MetricsRecord, matching the first block of this
                                    // flow.
                                    owner.outerActivity.prefsEditor.putInt(MetricsRecord.decode(""), questionId3);
                                    owner.outerActivity.prefsEditor.apply();
                                    final Intent intent = new Intent(owner.outerActivity.getApplicationContext(), particularTestActivity.class);
                                    intent.setFlags(67108864);
                                    owner.outerActivity.startActivity(intent);
                                    owner.outerActivity.finish();
                                }
                            }
                        }
                    }
                }
            }
            // Reached after every launch, fetch or no-op path that did not return early. It still
            // runs after finish(), because finish only schedules the activity's teardown.
            owner.outerActivity.alertDialog.dismiss();
        } catch (final Exception e) {
            // Errors are only printed. The dialog stays open, and anything already applied to
            // preferences remains.
            e.printStackTrace();
        }
    }
}
