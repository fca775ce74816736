/*
 * Handles a tap on one row of a module list by deciding whether to open a test screen, retry
 * loading questions, or show a warning. The tapped position picks the row's value from
 * ContentAdapter.downloadRows and module ids from the adapter's modules array. A value of 9999
 * leads to one set of database checks; any other number leads to a second set that also uses the
 * tapped module's own id. Both sets run a chain of DatabaseHelper queries with the same two stored
 * longs, write results to shared preferences, and start renderTest or particularTestActivity.
 * Every path that does not return early, and raises no exception, ends by dismissing the adapter's
 * section dialog.
 */
package com.hj.classes.ModuleDownload;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.classes.Activities.particularTestActivity;
import com.app.classes.Activities.renderTest;
import com.hj.classes.Models.Book;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingSettingKeys;
import com.hj.classes.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

/**
 * Click handler bound to one list position; every adapter, preference, dialog and activity it
 * touches is reached through the wrapped ContentAdapterListener.
 */
class TestItemClickListener implements View.OnClickListener {
    /**
     * Gives access to listener.adapter, which supplies the activity, resources, prefs,
     * prefsEditor, modules, sectionDialog, canRetry and loadQuestions used in onClick.
     */
    final ContentAdapterListener listener;
    /**
     * Row index used for ContentAdapter.downloadRows, for modules[position], and as the upper
     * neighbour of modules[position - 1]; it is fixed when the listener is built, so a row needs a
     * new listener if its index changes.
     */
    final int position;

    /**
     * Set the member variables in the constructor from the parameter values
     */
    TestItemClickListener(ContentAdapterListener listener, int position) {
        // No check is made here; a null listener only fails later inside onClick, where the catch
        // block absorbs it.
        this.listener = listener;
        this.position = position;
    }

    /**
     * Early returns and exceptions both skip the sectionDialog.dismiss at the end, so the dialog
     * stays open after a warning toast or a failure and only closes on a full pass through the
     * checks.
     */
    @Override
    public void onClick(View v) {
        // Any exception, including a NumberFormatException from parseInt or an
        // ArrayIndexOutOfBoundsException from modules[...], is caught below and only printed, so
        // the tap has no visible effect.
        try {
            // The first three locals start at 0 and -3 and are always reassigned from a query
            // before they are compared, so the starting values never decide a branch.
            int count = 0;
            int proceed = -3;
            int firstcheck = -3;
            int tmp;
            int current, past;
            long proceedd;
            long countt;
            // A new helper is made on each click with the adapter's activity as its context; its
            // results steer every branch below.
            DatabaseHelper helper = new DatabaseHelper(listener.adapter.activity);
            // Together with start on the next line, this stored long is passed first to every
            // helper query, so all checks in one click read the same pair of values; 0 is used
            // when nothing is stored.
            long end = listener.adapter.prefs.getLong(Book.keyFor(""), 0);
            int s = 0;
            long start = listener.adapter.prefs.getLong(MeetingSettingKeys.settingKey(""), 0);
            // The row's value is read as a string and parsed as an int further down, so a
            // non-numeric value ends in the catch block.
            String date = ContentAdapter.downloadRows.get(position).get(Book.keyFor(""));

            // A null or empty value skips every check and goes straight to dismissing the dialog.
            if (date != null && !date.isEmpty()) {


                // Only the exact value 9999 takes this branch; for example "9999" goes here, while
                // "12" goes to the else branch at the bottom.
                if (Integer.parseInt(date) == 9999) {
                    // Written and then read back into s on the next lines, so this value decides
                    // which of the s blocks below runs.
                    listener.adapter.prefsEditor.putInt(MeetingSettingKeys.settingKey(""), 1);
                    listener.adapter.prefsEditor.putBoolean(Book.keyFor(""), true);
                    listener.adapter.prefsEditor.apply();
                    // A zero result from this query skips every s block and goes to the retry path
                    // in the matching else.
                    proceedd =helper.longForQuery(end, start);
                    // s is read once, so at most one of the blocks for 0, 1 and 2 below runs; any
                    // other value runs none of them and just falls through to the dismiss.
                    s = listener.adapter.prefs.getInt(MeetingSettingKeys.settingKey(""), 0);


                    if (proceedd != 0) {

                        // The tapped position is saved before any further check, so it stays saved
                        // even when a later step returns with a warning.
                        listener.adapter.prefsEditor.putInt(Book.keyFor(""), position);
                        listener.adapter.prefsEditor.apply();
                        if (s == 0) {
                            // A row past the first must pass a check on the module before it;
                            // position 0 has no such neighbour and goes straight to the attempt
                            // count.
                            if (position != 0) {
                                current = position - 1;
                                // Since position is not 0 here, this only fails for a negative
                                // position; then nothing runs and the dialog is dismissed.
                                if (current >= 0) {
                                    // For example position 3 gives current 2, so the id of
                                    // modules[2] is what the gate checks.
                                    tmp = listener.adapter.modules[current].getModuleId();
                                    proceed = helper.getFirstIntByKey(end,start, tmp);
                                    // The previous module's result blocks this tap when it is 0 or
                                    // 1; any other value, such as 2, lets the flow continue.
                                    if (proceed == 0 || proceed == 1) {
                                        Toast.makeText(listener.adapter.activity, listener.adapter.resources.getString(R.string.Content_Adapter_Prev_F), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // A count of 0 shows the attempts warning and stops; a
                                    // non-zero count is also passed to the next query.
                                    count = helper.findIntByTwoColumns(end,start);
                                    if (count == 0) {
                                        FancyToast.makeText(listener.adapter.activity, listener.adapter.resources.getString(R.string.Content_Adapter_Attempts),
                                                Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;
                                    }
                                    // Only 0 and 1 lead anywhere; any other result starts nothing
                                    // and falls through to the dismiss.
                                    firstcheck = helper.queryIntByIds(end,start, count);
                                    if (firstcheck == 0) {

                                        // Same query as the guard at the top of this branch, run
                                        // again right before opening renderTest.
                                        countt = helper.longForQuery(end,start);
                                        if (countt != 0) {
                                            Intent intent = new Intent(listener.adapter.activity, renderTest.class);
                                            listener.adapter.activity.startActivity(intent);

                                        } else {
                                            // When the query gives 0, questions are only reloaded
                                            // if the adapter's canRetry allows it; otherwise the
                                            // tap does nothing more.
                                            if (listener.adapter.canRetry()) {
                                                listener.adapter.loadQuestions();
                                            }
                                        }

                                    }
                                    // Not an else of the firstcheck == 0 test, but the two values
                                    // exclude each other, so only one activity can start.
                                    if (firstcheck == 1) {
                                        // In this branch, a row past the first saves count under
                                        // the MeetingSettingKeys key, while position 0 saves it
                                        // under the Book key, before particularTestActivity
                                        // starts.
                                        listener.adapter.prefsEditor.putInt(MeetingSettingKeys.settingKey(""), count);
                                        listener.adapter.prefsEditor.apply();
                                        Intent intent = new Intent(listener.adapter.activity, particularTestActivity.class);
                                        listener.adapter.activity.startActivity(intent);
                                    }
                                }
                            } else {
                                // Position 0 runs the same steps as the block above but with no
                                // check on an earlier module.
                                count = helper.findIntByTwoColumns(end,start);
                                if (count == 0) {
                                    FancyToast.makeText(listener.adapter.activity, listener.adapter.resources.getString(R.string.Content_Adapter_Attempts),
                                            Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                    return;
                                }
                                firstcheck = helper.queryIntByIds(end,start, count);
                                if (firstcheck == 0) {

                                    countt = helper.longForQuery(end,start);
                                    if (countt != 0) {

                                        Intent intent = new Intent(listener.adapter.activity, renderTest.class);
                                        listener.adapter.activity.startActivity(intent);

                                    } else {
                                        if (listener.adapter.canRetry()) {
                                            listener.adapter.loadQuestions();
                                        }
                                    }
                                }
                                if (firstcheck == 1) {
                                    // For position 0 the count goes to the Book key, the opposite
                                    // key from the position > 0 case above.
                                    listener.adapter.prefsEditor.putInt(Book.keyFor(""), count);
                                    listener.adapter.prefsEditor.apply();
                                    Intent intent = new Intent(listener.adapter.activity, particularTestActivity.class);
                                    listener.adapter.activity.startActivity(intent);
                                }
                            }

                        }
                        // Runs the same steps as the s == 0 block, with the same toasts and the
                        // same keys for count.
                        if (s == 1) {

                            if (position != 0) {

                                // As above, the previous module is found by stepping back one
                                // index from the tapped row.
                                current = position - 1;
                                if (current >= 0) {
                                    tmp = listener.adapter.modules[current].getModuleId();

                                    // Blocks the tap with the Prev_F toast when the earlier
                                    // module's result is 0 or 1.
                                    proceed = helper.getFirstIntByKey(end,start, tmp);
                                    if (proceed == 0 || proceed == 1) {
                                        Toast.makeText(listener.adapter.activity, listener.adapter.resources.getString(R.string.Content_Adapter_Prev_F), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // The attempts count is checked only after the previous-module
                                    // gate has passed, which is the reverse of the order in the
                                    // else branch below.
                                    count = helper.findIntByTwoColumns(end,start);
                                    if (count == 0) {
                                        FancyToast.makeText(listener.adapter.activity, listener.adapter.resources.getString(R.string.Content_Adapter_Attempts),
                                                Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;
                                    }
                                    // firstcheck 0 goes toward renderTest and 1 goes toward
                                    // particularTestActivity; other values do nothing.
                                    firstcheck = helper.queryIntByIds(end,start, count);
                                    if (firstcheck == 0) {
                                        // renderTest opens only when this query gives a non-zero
                                        // value.
                                        countt = helper.longForQuery(end,start);
                                        if (countt != 0) {

                                            Intent intent = new Intent(listener.adapter.activity, renderTest.class);
                                            listener.adapter.activity.startActivity(intent);

                                        } else {
                                            if (listener.adapter.canRetry()) {
                                                listener.adapter.loadQuestions();
                                            }
                                        }
                                    }
                                    if (firstcheck == 1) {
                                        // count goes to the MeetingSettingKeys key for a row past
                                        // the first, matching the s == 0 block.
                                        listener.adapter.prefsEditor.putInt(MeetingSettingKeys.settingKey(""), count);
                                        listener.adapter.prefsEditor.apply();
                                        Intent intent = new Intent(listener.adapter.activity, particularTestActivity.class);
                                        listener.adapter.activity.startActivity(intent);

                                    }
                                }
                            } else {
                                // Position 0 path for s == 1, with no check on an earlier module.
                                count = helper.findIntByTwoColumns(end,start);
                                if (count == 0) {
                                    FancyToast.makeText(listener.adapter.activity, listener.adapter.resources.getString(R.string.Content_Adapter_Attempts),
                                            Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                    return;
                                }
                                // Same count-driven query as in the other position 0 paths of this
                                // branch.
                                firstcheck = helper.queryIntByIds(end,start, count);
                                if (firstcheck == 0) {

                                    countt = helper.longForQuery(end,start);
                                    if (countt != 0) {

                                        Intent intent = new Intent(listener.adapter.activity, renderTest.class);
                                        listener.adapter.activity.startActivity(intent);

                                    } else {
                                        if (listener.adapter.canRetry()) {
                                            listener.adapter.loadQuestions();
                                        }
                                    }
                                }
                                if (firstcheck == 1) {
                                    // The Book key again holds count for position 0.
                                    listener.adapter.prefsEditor.putInt(Book.keyFor(""), count);
                                    listener.adapter.prefsEditor.apply();
                                    Intent intent = new Intent(listener.adapter.activity, particularTestActivity.class);
                                    listener.adapter.activity.startActivity(intent);

                                }
                            }


                        }
                        // Third copy of the same steps, reached when the stored value read into s
                        // is 2.
                        if (s == 2) {
                            if (position != 0) {
                                current = position - 1;
                                if (current >= 0) {
                                    tmp = listener.adapter.modules[current].getModuleId();
                                    // Same gate on the module before the tapped one, with the same
                                    // Prev_F message.
                                    proceed = helper.getFirstIntByKey(end,start, tmp);
                                    if (proceed == 0 || proceed == 1) {
                                        Toast.makeText(listener.adapter.activity, listener.adapter.resources.getString(R.string.Content_Adapter_Prev_F), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // The count query runs only once the gate has passed.
                                    count = helper.findIntByTwoColumns(end,start);
                                    if (count == 0) {
                                        FancyToast.makeText(listener.adapter.activity, listener.adapter.resources.getString(R.string.Content_Adapter_Attempts),
                                                Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;
                                    }
                                    // Its result picks between renderTest, particularTestActivity,
                                    // or no screen at all.
                                    firstcheck = helper.queryIntByIds(end,start, count);
                                    if (firstcheck == 0) {
                                        countt = helper.longForQuery(end,start);

                                        if (countt != 0) {
                                            Intent intent = new Intent(listener.adapter.activity, renderTest.class);
                                            listener.adapter.activity.startActivity(intent);

                                        } else {
                                            if (listener.adapter.canRetry()) {
                                                listener.adapter.loadQuestions();
                                            }
                                        }
                                    }
                                    if (firstcheck == 1) {
                                        // A row past the first stores count under the
                                        // MeetingSettingKeys key, as in the other blocks of this
                                        // branch.
                                        listener.adapter.prefsEditor.putInt(MeetingSettingKeys.settingKey(""), count);
                                        listener.adapter.prefsEditor.apply();
                                        Intent intent = new Intent(listener.adapter.activity, particularTestActivity.class);
                                        listener.adapter.activity.startActivity(intent);
                                    }
                                }
                            } else {
                                // Position 0 case for s == 2, skipping the previous-module gate.
                                count = helper.findIntByTwoColumns(end,start);
                                if (count == 0) {
                                    FancyToast.makeText(listener.adapter.activity, listener.adapter.resources.getString(R.string.Content_Adapter_Attempts),
                                            Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                    return;
                                }
                                firstcheck = helper.queryIntByIds(end,start, count);
                                if (firstcheck == 0) {

                                    countt = helper.longForQuery(end,start);
                                    if (countt != 0) {
                                        Intent intent = new Intent(listener.adapter.activity, renderTest.class);
                                        listener.adapter.activity.startActivity(intent);

                                    } else {
                                        if (listener.adapter.canRetry()) {
                                            listener.adapter.loadQuestions();
                                        }
                                    }
                                }
                                if (firstcheck == 1) {
                                    // Count is stored under the Book key before
                                    // particularTestActivity starts.
                                    listener.adapter.prefsEditor.putInt(Book.keyFor(""), count);
                                    listener.adapter.prefsEditor.apply();
                                    Intent intent = new Intent(listener.adapter.activity, particularTestActivity.class);
                                    listener.adapter.activity.startActivity(intent);

                                }

                            }

                        }

                    } else {

                        // Reached when the first longForQuery gave 0; questions are reloaded only
                        // if canRetry allows it.
                        if (listener.adapter.canRetry()) {
                            listener.adapter.loadQuestions();
                        }

                    }


                } else {
                    // Any value other than 9999 comes here; the preferences are prepared before
                    // the guard query runs.
                    listener.adapter.prefsEditor.putInt(MeetingSettingKeys.settingKey(""), 2);
                    // Read before apply, so an out-of-range position throws into the catch before
                    // this call applies the two pending edits.
                    int EndIntergerSelected = listener.adapter.modules[position].getModuleId();
                    listener.adapter.prefsEditor.putBoolean(Book.keyFor(""), false);
                    listener.adapter.prefsEditor.apply();

                      // As in the 9999 branch, a zero result skips all s blocks and goes to the
                      // retry in the final else.
                      countt=helper.longForQuery(end,start);
                    if (countt != 0) {
                        // This overwrites the value written at the start of the branch and is then
                        // read back into s, so the tapped position helps decide which s block
                        // runs.
                        listener.adapter.prefsEditor.putInt(MeetingSettingKeys.settingKey(""), position);
                        // The tapped module's id is saved together with the position, not the raw
                        // row value.
                        listener.adapter.prefsEditor.putInt(Book.keyFor(""), EndIntergerSelected);
                        listener.adapter.prefsEditor.apply();
                        s = listener.adapter.prefs.getInt(MeetingSettingKeys.settingKey(""), 0);

                        // Unlike the 9999 branch, each block here checks attempts for the tapped
                        // module's own id and passes that id to queryIntByRange2.
                        if (s == 0) {
                            if (position != 0) {

                                current = position - 1;
                                if (current >= 0) {
                                    // past is the id of the module one row up; tmp is the id of
                                    // the tapped module.
                                    past = listener.adapter.modules[current].getModuleId();
                                    tmp = listener.adapter.modules[position].getModuleId();
                                    // Both queries run before either result is checked, so in this
                                    // branch the attempts warning wins over the previous-section
                                    // warning when both apply.
                                    proceed = helper.getFirstIntByKey(end,start, past);
                                    count = helper.queryColumnValue(end,start, tmp);


                                    // A count of 0 for the tapped module shows the attempts
                                    // warning and stops.
                                    if (count == 0) {
                                        FancyToast.makeText(listener.adapter.activity, listener.adapter.resources.getString(R.string.Content_Adapter_Attempts),
                                                Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;
                                    }
                                    // A previous-module result of 0 or 1 blocks the tap, this time
                                    // with the Prev_Section message.
                                    if (proceed == 0 || proceed == 1) {
                                        Toast.makeText(listener.adapter.activity, listener.adapter.resources.getString(R.string.Content_Adapter_Prev_Section), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // The tapped module's count and id together decide firstcheck;
                                    // only 0 and 1 lead to a screen.
                                    firstcheck = helper.queryIntByRange2(end,start, count, tmp);
                                    if (firstcheck == 0) {

                                        // renderTest needs this same query to be non-zero once
                                        // more; if it is 0, questions are reloaded when canRetry
                                        // allows.
                                        countt = helper.longForQuery(end,start);
                                        if (countt != 0) {

                                            Intent intent = new Intent(listener.adapter.activity, renderTest.class);
                                            listener.adapter.activity.startActivity(intent);

                                        } else {
                                            if (listener.adapter.canRetry()) {
                                                listener.adapter.loadQuestions();
                                            }
                                        }
                                    }
                                    if (firstcheck == 1) {
                                        // In this branch the key choice is the opposite of the
                                        // 9999 branch: a row past the first saves count under the
                                        // Book key.
                                        listener.adapter.prefsEditor.putInt(Book.keyFor(""), count);
                                        listener.adapter.prefsEditor.apply();
                                        Intent intent = new Intent(listener.adapter.activity, particularTestActivity.class);
                                        listener.adapter.activity.startActivity(intent);
                                    }
                                }
                            } else {

                                // Position 0 always reads modules[0], the same module as
                                // modules[position], and has no earlier module to check.
                                tmp = listener.adapter.modules[0].getModuleId();
                                count = helper.queryColumnValue(end,start, tmp);
                                if (count == 0) {
                                    FancyToast.makeText(listener.adapter.activity, listener.adapter.resources.getString(R.string.Content_Adapter_Attempts),
                                            Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                    return;
                                }
                                // Same count-and-id query as the position > 0 path.
                                firstcheck = helper.queryIntByRange2(end,start, count, tmp);
                                if (firstcheck == 0) {
                                    countt = helper.longForQuery(end,start);
                                    if (countt != 0) {

                                        Intent intent = new Intent(listener.adapter.activity, renderTest.class);
                                        listener.adapter.activity.startActivity(intent);

                                    } else {
                                        if (listener.adapter.canRetry()) {
                                            listener.adapter.loadQuestions();
                                        }
                                    }
                                }
                                if (firstcheck == 1) {
                                    // Position 0 saves count under the MeetingSettingKeys key,
                                    // again the opposite of the 9999 branch.
                                    listener.adapter.prefsEditor.putInt(MeetingSettingKeys.settingKey(""), count);
                                    listener.adapter.prefsEditor.apply();
                                    Intent intent = new Intent(listener.adapter.activity, particularTestActivity.class);
                                    listener.adapter.activity.startActivity(intent);
                                }
                            }

                        }
                        // Same steps as the s == 0 block of this branch, with the same
                        // Prev_Section message.
                        if (s == 1) {
                            if (position != 0) {

                                current = position - 1;
                                if (current >= 0) {
                                    // As before, past is one row up and tmp is the tapped row.
                                    past = listener.adapter.modules[current].getModuleId();
                                    tmp = listener.adapter.modules[position].getModuleId();
                                    proceed = helper.getFirstIntByKey(end,start, past);
                                    count = helper.queryColumnValue(end,start, tmp);


                                    // The attempts warning is checked before the previous-module
                                    // gate.
                                    if (count == 0) {
                                        FancyToast.makeText(listener.adapter.activity, listener.adapter.resources.getString(R.string.Content_Adapter_Attempts),
                                                Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;
                                    }
                                    // Values 0 or 1 for the earlier module block the tap.
                                    if (proceed == 0 || proceed == 1) {
                                        Toast.makeText(listener.adapter.activity, listener.adapter.resources.getString(R.string.Content_Adapter_Prev_Section), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // firstcheck from the tapped module's count and id picks the
                                    // next screen.
                                    firstcheck = helper.queryIntByRange2(end,start, count, tmp);
                                    if (firstcheck == 0) {
                                        countt = helper.longForQuery(end,start);
                                        if (countt != 0) {

                                            Intent intent = new Intent(listener.adapter.activity, renderTest.class);
                                            listener.adapter.activity.startActivity(intent);

                                        } else {
                                            if (listener.adapter.canRetry()) {
                                                listener.adapter.loadQuestions();
                                            }
                                        }
                                    }
                                    if (firstcheck == 1) {
                                        // A row past the first stores count under the Book key.
                                        listener.adapter.prefsEditor.putInt(Book.keyFor(""), count);
                                        listener.adapter.prefsEditor.apply();
                                        Intent intent = new Intent(listener.adapter.activity, particularTestActivity.class);
                                        listener.adapter.activity.startActivity(intent);
                                    }
                                }
                            } else {

                                // For position 0 there is no gate; only the tapped module's own
                                // count and query are used.
                                tmp = listener.adapter.modules[0].getModuleId();
                                count = helper.queryColumnValue(end,start, tmp);
                                if (count == 0) {
                                    FancyToast.makeText(listener.adapter.activity, listener.adapter.resources.getString(R.string.Content_Adapter_Attempts),
                                            Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                    return;
                                }
                                // The same two outcomes, 0 and 1, are handled as in the other
                                // position 0 paths.
                                firstcheck = helper.queryIntByRange2(end,start, count, tmp);
                                if (firstcheck == 0) {

                                    countt= helper.longForQuery(end,start);
                                    if (countt != 0) {

                                        Intent intent = new Intent(listener.adapter.activity, renderTest.class);
                                        listener.adapter.activity.startActivity(intent);

                                    } else {
                                        if (listener.adapter.canRetry()) {
                                            listener.adapter.loadQuestions();
                                        }
                                    }
                                }
                                if (firstcheck == 1) {
                                    // The MeetingSettingKeys key holds count for position 0, as in
                                    // the s == 0 block.
                                    listener.adapter.prefsEditor.putInt(MeetingSettingKeys.settingKey(""), count);
                                    listener.adapter.prefsEditor.apply();
                                    Intent intent = new Intent(listener.adapter.activity, particularTestActivity.class);
                                    listener.adapter.activity.startActivity(intent);
                                }
                            }

                        }
                        // Third copy of this branch's steps, reached when s is 2.
                        if (s == 2) {

                            if (position != 0) {

                                current = position - 1;
                                if (current >= 0) {
                                    past = listener.adapter.modules[current].getModuleId();
                                    tmp = listener.adapter.modules[position].getModuleId();
                                    // past gives the earlier module's result for the gate; tmp
                                    // gives the tapped module's attempts count.
                                    proceed = helper.getFirstIntByKey(end,start, past);
                                    count = helper.queryColumnValue(end,start, tmp);


                                    // A zero count for the tapped module ends the tap with the
                                    // attempts warning.
                                    if (count == 0) {
                                        FancyToast.makeText(listener.adapter.activity, listener.adapter.resources.getString(R.string.Content_Adapter_Attempts),
                                                Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;
                                    }
                                    // The gate returns here after showing a toast, in the same way
                                    // as the other blocks.
                                    if (proceed == 0 || proceed == 1) {
                                        Toast.makeText(listener.adapter.activity, "", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // The tapped module's count and id decide between the two
                                    // screens.
                                    firstcheck = helper.queryIntByRange2(end,start, count, tmp);
                                    if (firstcheck == 0) {
                                        countt = helper.longForQuery(end,start);
                                        if (countt != 0) {

                                            Intent intent = new Intent(listener.adapter.activity, renderTest.class);
                                            listener.adapter.activity.startActivity(intent);

                                        } else {
                                            if (listener.adapter.canRetry()) {
                                                listener.adapter.loadQuestions();
                                            }
                                        }
                                    }
                                    if (firstcheck == 1) {
                                        // count is stored under the Book key before
                                        // particularTestActivity starts.
                                        listener.adapter.prefsEditor.putInt(Book.keyFor(""), count);
                                        listener.adapter.prefsEditor.apply();
                                        Intent intent = new Intent(listener.adapter.activity, particularTestActivity.class);
                                        listener.adapter.activity.startActivity(intent);
                                    }
                                }
                            } else {

                                // Position 0 path of the s == 2 block, with no earlier module to
                                // check.
                                tmp = listener.adapter.modules[0].getModuleId();
                                count = helper.queryColumnValue(end,start, tmp);
                                if (count == 0) {
                                    FancyToast.makeText(listener.adapter.activity, listener.adapter.resources.getString(R.string.Content_Adapter_Attempts),
                                            Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                    return;
                                }
                                // Only 0 and 1 lead to any screen.
                                firstcheck = helper.queryIntByRange2(end,start, count, tmp);
                                if (firstcheck == 0) {
                                    countt = helper.longForQuery(end,start);
                                    if (countt != 0) {

                                        Intent intent = new Intent(listener.adapter.activity, renderTest.class);
                                        listener.adapter.activity.startActivity(intent);

                                    } else {
                                        if (listener.adapter.canRetry()) {
                                            listener.adapter.loadQuestions();
                                        }
                                    }

                                }
                                if (firstcheck == 1) {
                                    // Position 0 stores count under the MeetingSettingKeys key, as
                                    // in this branch's other position 0 paths.
                                    listener.adapter.prefsEditor.putInt(MeetingSettingKeys.settingKey(""), count);
                                    listener.adapter.prefsEditor.apply();
                                    Intent intent = new Intent(listener.adapter.activity, particularTestActivity.class);
                                    listener.adapter.activity.startActivity(intent);
                                }
                            }


                        }


                    } else {
                        // Reached when the guard query in the non-9999 branch gave 0; questions
                        // reload only if canRetry allows.
                        if (listener.adapter.canRetry()) {
                            listener.adapter.loadQuestions();
                        }
                    }


                }


            }
            // Reached only when no path returned early and nothing threw, including a null or
            // empty row value and any s or firstcheck value that matched no case.
            listener.adapter.sectionDialog.dismiss();
        } catch (Exception e) {
            // The exception is only printed; the user gets no message and the section dialog stays
            // open.
            e.printStackTrace();
        }

    }
}
