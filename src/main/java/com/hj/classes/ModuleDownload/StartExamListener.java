/*
 * Handles a click on a downloaded row and decides whether to open a test screen, load questions or
 * refuse with a toast. The row's status string from DownloadController2.downloadRows picks one of
 * two halves: the value 9999, or any other number. Each half writes shared preferences through the
 * owner's editor and then calls longForQuery. When that result is nonzero, the half branches on an
 * int read back from preferences and on whether the row is the first; later rows also depend on
 * the previous row's database value. Successful paths start renderTest or particularTestActivity,
 * or call owner.loadQuestions(), and reaching the end dismisses the owner's dialog.
 */
package com.hj.classes.ModuleDownload;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.classes.Activities.particularTestActivity;
import com.app.classes.Activities.renderTest;
import com.hj.classes.Models.Account;
import com.hj.classes.Models.UserProfile;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

/**
 * One instance serves one row, and position is fixed at construction, so a listener reused for
 * another row would keep reading the old row's status and accounts entry.
 */
class StartExamListener implements View.OnClickListener {

    /**
     * Gives access to controller.owner, which supplies the activity, preferences and editor,
     * resources, dialog, accounts array, network check and loadQuestions used below.
     */
    final DownloadController controller;

    /**
     * Index into both DownloadController2.downloadRows and controller.owner.accounts; the two must
     * line up row for row, since one picks the branch and the other supplies atom ids.
     */
    final int position;

    /**
     * Every step runs inside one try block, so any exception stops the click midway and is
     * printed. It also leaves the dialog open, because the dismiss call comes at the end of the
     * try.
     */
    @Override
            public void onClick(View view) {

                try {

                    // A fresh DatabaseHelper is built from the owner activity on each click, and
                    // all queries below go through it.
                    DatabaseHelper db = new DatabaseHelper(controller.owner.activity);

                    // Both ids default to 0 when the preference is absent, and that 0 is then
                    // passed to every query as is; they are read once, before any preference
                    // writes below.
                    final long accountKey = controller.owner.prefs.getLong(Account.decode(""), 0);
                    final long uid = controller.owner.prefs.getLong(UserProfile.decode(""), 0);

                    // The status comes from the static downloadRows list on DownloadController2,
                    // not through controller; a position past the list end throws
                    // IndexOutOfBoundsException into the catch.
                    String status = DownloadController2.downloadRows.get(position).get(Account.decode(""));

                    // A null or empty status closes the dialog and stops here, before parseInt
                    // could fail on it.
                    if (status == null || status.isEmpty()) {
                        // Dismisses before returning, which makes this the only early return in
                        // onClick that closes the dialog; every toast path below returns with it
                        // still showing.
                        controller.owner.dialog.dismiss();
                        return;
                    }

                    // Integer.parseInt splits the work: status "9999" takes this branch and any
                    // other integer, such as "5", takes the else branch. Non-numeric text such as
                    // "abc" throws NumberFormatException, which the catch prints without closing
                    // the dialog.
                    if (Integer.parseInt(status) == 9999) {

                        // These writes happen before longForQuery, so they persist even when the
                        // query returns 0 and only loadQuestions follows; this half stores 1 and
                        // true, while the else half stores 2 and false.
                        controller.owner.prefsEditor.putInt(UserProfile.decode(""), 1);
                        controller.owner.prefsEditor.putBoolean(Account.decode(""), true);
                        // One apply() commits both puts together; it writes to disk
                        // asynchronously, but the in-memory preferences hold the new values before
                        // the next line runs.
                        controller.owner.prefsEditor.apply();

                        // A nonzero result lets the kl-based checks run, and 0 falls through to
                        // the network check and loadQuestions at the end of this half.
                        long stop = db.longForQuery(accountKey, uid);
                        // Read after apply(), so an int written above under a matching key is
                        // already visible, and a missing value gives 0. Only 0, 1 and 2 lead to
                        // any action; any other value just reaches the dialog dismiss.
                        int kl = controller.owner.prefs.getInt(UserProfile.decode(""), 0);
                        if (stop != 0) {
                            // Stored before kl is tested, so the clicked position is saved even if
                            // a later check returns early with a toast.
                            controller.owner.prefsEditor.putInt(Account.decode(""), position).apply();
                            // The kl == 0, 1 and 2 blocks of this half run the same queries and
                            // launches, each written out separately, so an edit to one block does
                            // not reach the other two.
                            if (kl == 0) {


                                // Row 0 has no earlier row, so it skips the previous-row check and
                                // goes straight to the attempt lookup.
                                if (position == 0) {
                                    // findIntByTwoColumns takes only the two ids and not the row,
                                    // so this index does not depend on which row was clicked.
                                    final int idx = db.findIntByTwoColumns(accountKey, uid);
                                    // A result of 0 shows the attempts warning and returns without
                                    // dismissing the dialog.
                                    if (idx == 0) {

                                        FancyToast.makeText(controller.owner.activity, controller.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;

                                    }
                                    // The value for idx selects the action: 0 leads to renderTest
                                    // or loadQuestions, 1 leads to particularTestActivity, and any
                                    // other value starts nothing.
                                    final int prog = db.queryIntByIds(accountKey, uid, idx);
                                    if (prog == 0) {
                                        // longForQuery is called again with the same ids instead
                                        // of reusing stop. A nonzero value opens renderTest;
                                        // otherwise questions load only when
                                        // checkNetworkAvailability() is true, and with no network
                                        // the click only dismisses the dialog.
                                        long stop2 = db.longForQuery(accountKey, uid);
                                        if (stop2 != 0) {
                                            final Intent prac = new Intent(controller.owner.activity, renderTest.class);
                                            controller.owner.activity.startActivity(prac);
                                        }
                                        else if (controller.owner.checkNetworkAvailability()) {
                                            controller.owner.loadQuestions();
                                        }
                                    }
                                    // Checked with a separate if rather than else, but prog cannot
                                    // be both 0 and 1, so at most one of the two blocks runs.
                                    if (prog == 1) {
                                        // apply() runs before startActivity, so the stored index
                                        // is already in the in-memory preferences when the new
                                        // activity is created.
                                        controller.owner.prefsEditor.putInt(Account.decode(""), idx).apply();
                                        final Intent exam = new Intent(controller.owner.activity, particularTestActivity.class);
                                        controller.owner.activity.startActivity(exam);
                                    }
                                } else {
                                    // downloadRows.get would already have thrown for a negative
                                    // position, so this test holds whenever control reaches it.
                                    if (position - 1 >= 0) {


                                    // Looks up the previous row's atom id, so row 3 checks
                                    // accounts[2]; an accounts array shorter than position makes
                                    // the access throw into the catch.
                                    final int status1 = db.getFirstIntByKey(accountKey, uid, controller.owner.accounts[position - 1].getAtomId());
                                    // A previous-row value of 0 or 1 blocks this row with the
                                    // Prev_F toast, and any other value, for example 2, lets it
                                    // continue to the attempt lookup.
                                    if (status1 == 0 || status1 == 1) {
                                        Toast.makeText(controller.owner.activity, controller.owner.resources.getString(R.string.Content_Adapter_Prev_F), Toast.LENGTH_LONG).show();
                                        return;
                                    } else {
                                        // The same id-only lookup as for row 0; a result of 0
                                        // gives the attempts warning.
                                        final int compl = db.findIntByTwoColumns(accountKey, uid);

                                        if (compl == 0) {
                                            FancyToast.makeText(controller.owner.activity, controller.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                            return;
                                        }
                                        // The same action split as row 0: 0 runs renderTest or
                                        // loadQuestions, and 1 opens particularTestActivity.
                                        final int comp = db.queryIntByIds(accountKey, uid, compl);
                                        if (comp == 0) {

                                            long stop2 = db.longForQuery(accountKey, uid);
                                            if (stop2 != 0) {
                                                final Intent prac = new Intent(controller.owner.activity, renderTest.class);
                                                controller.owner.activity.startActivity(prac);
                                            }
                                            else if (controller.owner.checkNetworkAvailability()) {
                                                controller.owner.loadQuestions();

                                            }
                                        }
                                        if (comp == 1) {
                                            // Row 0 stores idx under the Account.decode key, but
                                            // this path stores compl under the UserProfile.decode
                                            // key.
                                            controller.owner.prefsEditor.putInt(UserProfile.decode(""), compl).apply();
                                            final Intent exam = new Intent(controller.owner.activity, particularTestActivity.class);
                                            controller.owner.activity.startActivity(exam);
                                        }
                                        }
                                    }
                                }
                            }
                            // Repeats the kl == 0 block step for step, including the Prev_F toast
                            // for a blocked row.
                            if (kl == 1) {
                                if (position == 0) {

                                    // As in the kl == 0 block, the index ignores the clicked row;
                                    // only the previous-row check below uses position.
                                    final int idx = db.findIntByTwoColumns(accountKey, uid);
                                    if (idx == 0) {

                                        FancyToast.makeText(controller.owner.activity, controller.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;

                                    }
                                    final int prog = db.queryIntByIds(accountKey, uid, idx);
                                    if (prog == 0) {
                                        long stop2 = db.longForQuery(accountKey, uid);
                                        if (stop2 != 0) {
                                            final Intent prac = new Intent(controller.owner.activity, renderTest.class);
                                            controller.owner.activity.startActivity(prac);
                                        }
                                        else if (controller.owner.checkNetworkAvailability()) {
                                            controller.owner.loadQuestions();
                                        }
                                    }
                                    if (prog == 1) {
                                        controller.owner.prefsEditor.putInt(Account.decode(""), idx).apply();
                                        final Intent exam = new Intent(controller.owner.activity, particularTestActivity.class);
                                        controller.owner.activity.startActivity(exam);
                                    }
                                } else {
                                    // Holds whenever reached, since a negative position already
                                    // failed at the downloadRows lookup.
                                    if (position - 1 >= 0) {



                                        final int atom_id_prev = controller.owner.accounts[position - 1].getAtomId();
                                        final int status1 = db.getFirstIntByKey(accountKey, uid, atom_id_prev);
                                        if (status1 == 0 || status1 == 1) {
                                            Toast.makeText(controller.owner.activity, controller.owner.resources.getString(R.string.Content_Adapter_Prev_F), Toast.LENGTH_LONG).show();
                                            return;
                                        } else {
                                            final int compl = db.findIntByTwoColumns(accountKey, uid);

                                            if (compl == 0) {
                                                FancyToast.makeText(controller.owner.activity, controller.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                                return;
                                            }
                                            final int comp = db.queryIntByIds(accountKey, uid, compl);
                                            if (comp == 0) {

                                                long stop2 = db.longForQuery(accountKey, uid);
                                                if (stop2 != 0) {
                                                    final Intent prac = new Intent(controller.owner.activity, renderTest.class);
                                                    controller.owner.activity.startActivity(prac);
                                                }
                                                else if (controller.owner.checkNetworkAvailability()) {
                                                    controller.owner.loadQuestions();
                                                }
                                            }
                                            if (comp == 1) {
                                                controller.owner.prefsEditor.putInt(UserProfile.decode(""), compl).apply();
                                                final Intent exam = new Intent(controller.owner.activity, particularTestActivity.class);
                                                controller.owner.activity.startActivity(exam);
                                            }
                                        }
                                    }
                                }
                            }
                            // Third copy of the same steps; kl values above 2 or below 0 match
                            // none of the three blocks.
                            if (kl == 2) {
                                if (position == 0) {

                                    final int idx = db.findIntByTwoColumns(accountKey, uid);
                                    if (idx == 0) {

                                        FancyToast.makeText(controller.owner.activity, controller.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;

                                    }
                                    final int prog = db.queryIntByIds(accountKey, uid, idx);
                                    if (prog == 0) {
                                        long stop2 = db.longForQuery(accountKey, uid);
                                        if (stop2 != 0) {
                                            final Intent prac = new Intent(controller.owner.activity, renderTest.class);
                                            controller.owner.activity.startActivity(prac);
                                        }
                                        else if (controller.owner.checkNetworkAvailability()) {
                                            controller.owner.loadQuestions();
                                        }
                                    }
                                    if (prog == 1) {
                                        controller.owner.prefsEditor.putInt(Account.decode(""), idx).apply();
                                        final Intent exam = new Intent(controller.owner.activity, particularTestActivity.class);
                                        controller.owner.activity.startActivity(exam);
                                    }
                                } else {
                                    if (position - 1 >= 0) {


                                        final int atom_id_prev = controller.owner.accounts[position - 1].getAtomId();
                                        final int status1 = db.getFirstIntByKey(accountKey, uid, atom_id_prev);
                                        if (status1 == 0 || status1 == 1) {
                                            Toast.makeText(controller.owner.activity, controller.owner.resources.getString(R.string.Content_Adapter_Prev_F), Toast.LENGTH_LONG).show();
                                            return;
                                        } else {
                                            final int compl = db.findIntByTwoColumns(accountKey, uid);

                                            if (compl == 0) {
                                                FancyToast.makeText(controller.owner.activity, controller.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                                return;
                                            }
                                            final int comp = db.queryIntByIds(accountKey, uid, compl);
                                            if (comp == 0) {

                                                long stop2 = db.longForQuery(accountKey, uid);
                                                if (stop2 != 0) {
                                                    final Intent prac = new Intent(controller.owner.activity, renderTest.class);
                                                    controller.owner.activity.startActivity(prac);
                                                }
                                                else if (controller.owner.checkNetworkAvailability()) {
                                                    controller.owner.loadQuestions();
                                                }
                                            }
                                            if (comp == 1) {
                                                controller.owner.prefsEditor.putInt(UserProfile.decode(""), compl).apply();
                                                final Intent exam = new Intent(controller.owner.activity, particularTestActivity.class);
                                                controller.owner.activity.startActivity(exam);
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (controller.owner.checkNetworkAvailability()) {

                            // Reached when longForQuery returned 0. No kl checks run, and
                            // questions load only when the network is available; the preference
                            // values written above stay either way.
                            controller.owner.loadQuestions();

                        }
                    } else {

                        // This half covers every numeric status other than 9999. It writes 2 and
                        // false where the first half wrote 1 and true, and apply() persists them
                        // before any query.
                        controller.owner.prefsEditor.putInt(UserProfile.decode(""), 2);
                        // Read on every path through this half, so accounts[position] must exist
                        // even when longForQuery later returns 0; otherwise the access throws into
                        // the catch.
                        final int atom_id_title = controller.owner.accounts[position].getAtomId();
                        controller.owner.prefsEditor.putBoolean(Account.decode(""), false);
                        controller.owner.prefsEditor.apply();
                        // As in the first half, a nonzero result enables the kl checks, and 0 goes
                        // to the network check and loadQuestions.
                        long stop = db.longForQuery(accountKey, uid);
                        if (stop != 0) {

                            // In this half kl is read after position and the atom id are written,
                            // whereas the first half reads kl before it stores position.
                            controller.owner.prefsEditor.putInt(UserProfile.decode(""), position);
                            controller.owner.prefsEditor.putInt(Account.decode(""), atom_id_title);
                            controller.owner.prefsEditor.apply();
                            // getInt defaults to 0 when the key is missing, and as above only 0, 1
                            // and 2 lead to any action.
                            final int kl = controller.owner.prefs.getInt(UserProfile.decode(""), 0);
                            // The three kl blocks of this half repeat the same queries; only the
                            // toast shown for a blocked previous row differs in the kl == 2 block.
                            if (kl == 0) {

                                if (position == 0) {
                                    // Row 0 uses its own atom id from accounts[0], unlike the
                                    // first half, whose row-0 lookup ignored the row.
                                    final int idx = controller.owner.accounts[0].getAtomId();
                                    // queryColumnValue is keyed by the row's atom id; a result of
                                    // 0 shows the attempts warning and returns with the dialog
                                    // still open.
                                    final int nextAttemptIndex = db.queryColumnValue(accountKey, uid, idx);
                                    // Checked before any status lookup, so when there is no index
                                    // neither activity starts.
                                    if (nextAttemptIndex == 0) {
                                        FancyToast.makeText(controller.owner.activity, controller.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;
                                    }
                                    // Both the index and the atom id feed queryIntByRange2. A
                                    // result of 0 or 1 picks the action as in the first half, and
                                    // any other value starts nothing.
                                    final int currentStatus = db.queryIntByRange2(accountKey, uid, nextAttemptIndex, idx);

                                    //For running the test

                                    if (currentStatus == 0) {
                                        // A fresh longForQuery call decides between opening
                                        // renderTest and loading questions over the network.
                                        long stop2 = db.longForQuery(accountKey, uid);
                                        if (stop2 != 0) {
                                            final Intent prac = new Intent(controller.owner.activity, renderTest.class);
                                            controller.owner.activity.startActivity(prac);
                                        } else if (controller.owner.checkNetworkAvailability()) {
                                            controller.owner.loadQuestions();
                                        }
                                    }

                                    // A separate if rather than else; a status of 1 skipped the
                                    // block above, so at most one action runs.
                                    if (currentStatus == 1) {
                                        // Row 0 stores the index under the UserProfile.decode key,
                                        // while later rows store it under the Account.decode key;
                                        // in both cases apply() runs before the activity starts.
                                        controller.owner.prefsEditor.putInt(UserProfile.decode(""), nextAttemptIndex).apply();
                                        final Intent exam = new Intent(controller.owner.activity, particularTestActivity.class);
                                        controller.owner.activity.startActivity(exam);
                                    }
                                } else {
                                    if (position - 1 >= 0) {

                                        // Both neighbouring atom ids are read up front, so
                                        // position 4 reads accounts[3] and accounts[4].
                                        final int atom_id_prev = controller.owner.accounts[position - 1].getAtomId();
                                        final int atom_id_curr = controller.owner.accounts[position].getAtomId();
                                        // Both queries run before either result is checked.
                                        final int status1 = db.getFirstIntByKey(accountKey, uid, atom_id_prev);
                                        final int nextAttemptIndex = db.queryColumnValue(accountKey, uid, atom_id_curr);
                                        // Here the attempts check comes before the previous-row
                                        // check, the reverse of the first half, so when both fail
                                        // the attempts warning is the one shown.
                                        if (nextAttemptIndex == 0) {
                                            FancyToast.makeText(controller.owner.activity, controller.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                            return;
                                        }
                                        // A previous row whose value is 0 or 1 blocks this row
                                        // with the Prev_Section toast; any other value goes on to
                                        // the status lookup.
                                        if (status1 == 0 || status1 == 1) {
                                            Toast.makeText(controller.owner.activity, controller.owner.resources.getString(R.string.Content_Adapter_Prev_Section), Toast.LENGTH_LONG).show();
                                            return;
                                        } else {


                                        // Status for the current row's index and atom id: 0 runs
                                        // renderTest or loadQuestions, and 1 opens
                                        // particularTestActivity.
                                        final int currentStatus = db.queryIntByRange2(accountKey, uid, nextAttemptIndex, atom_id_curr);

                                        //For running the test

                                        if (currentStatus == 0) {


                                            long stop2 = db.longForQuery(accountKey, uid);
                                            if (stop2 != 0) {
                                                final Intent prac = new Intent(controller.owner.activity, renderTest.class);
                                                controller.owner.activity.startActivity(prac);
                                            }
                                            else if (controller.owner.checkNetworkAvailability()) {
                                                controller.owner.loadQuestions();
                                            }

                                        }

                                        if (currentStatus == 1) {
                                            controller.owner.prefsEditor.putInt(Account.decode(""), nextAttemptIndex).apply();
                                            final Intent exam = new Intent(controller.owner.activity, particularTestActivity.class);
                                            controller.owner.activity.startActivity(exam);
                                        }

                                        }
                                    }
                                }
                            }
                            // Copy of the kl == 0 block of this half, including the Prev_Section
                            // toast.
                            if (kl == 1) {

                                if (position == 0) {
                                    final int idx = controller.owner.accounts[0].getAtomId();
                                    final int nextAttemptIndex = db.queryColumnValue(accountKey, uid, idx);
                                    if (nextAttemptIndex == 0) {
                                        FancyToast.makeText(controller.owner.activity, controller.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;
                                    }
                                    final int currentStatus = db.queryIntByRange2(accountKey, uid, nextAttemptIndex, idx);

                                    //For running the test

                                    if (currentStatus == 0) {
                                        long stop2 = db.longForQuery(accountKey, uid);
                                        if (stop2 != 0) {
                                            final Intent prac = new Intent(controller.owner.activity, renderTest.class);
                                            controller.owner.activity.startActivity(prac);
                                        } else if (controller.owner.checkNetworkAvailability()) {
                                            controller.owner.loadQuestions();
                                        }
                                    }

                                    if (currentStatus == 1) {
                                        controller.owner.prefsEditor.putInt(UserProfile.decode(""), nextAttemptIndex).apply();
                                        final Intent exam = new Intent(controller.owner.activity, particularTestActivity.class);
                                        controller.owner.activity.startActivity(exam);
                                    }
                                } else {
                                    if (position - 1 >= 0) {

                                        final int atom_id_prev = controller.owner.accounts[position - 1].getAtomId();
                                        final int atom_id_curr = controller.owner.accounts[position].getAtomId();
                                        final int status1 = db.getFirstIntByKey(accountKey, uid, atom_id_prev);
                                        final int nextAttemptIndex = db.queryColumnValue(accountKey, uid, atom_id_curr);
                                        if (nextAttemptIndex == 0) {
                                            FancyToast.makeText(controller.owner.activity, controller.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                            return;
                                        }
                                        if (status1 == 0 || status1 == 1) {
                                            Toast.makeText(controller.owner.activity, controller.owner.resources.getString(R.string.Content_Adapter_Prev_Section), Toast.LENGTH_LONG).show();
                                            return;
                                        } else {

                                            final int currentStatus = db.queryIntByRange2(accountKey, uid, nextAttemptIndex, atom_id_curr);

                                            //For running the test

                                            if (currentStatus == 0) {


                                                long stop2 = db.longForQuery(accountKey, uid);
                                                if (stop2 != 0) {
                                                    final Intent prac = new Intent(controller.owner.activity, renderTest.class);
                                                    controller.owner.activity.startActivity(prac);
                                                } else if (controller.owner.checkNetworkAvailability()) {
                                                    controller.owner.loadQuestions();
                                                }

                                            }

                                            if (currentStatus == 1) {
                                                controller.owner.prefsEditor.putInt(Account.decode(""), nextAttemptIndex).apply();
                                                final Intent exam = new Intent(controller.owner.activity, particularTestActivity.class);
                                                controller.owner.activity.startActivity(exam);
                                            }

                                        }
                                    }
                                }
                            }
                            // Last copy; its only difference is the message of the blocked-row
                            // toast.
                            if (kl == 2) {

                                if (position == 0) {
                                    final int idx = controller.owner.accounts[0].getAtomId();
                                    final int nextAttemptIndex = db.queryColumnValue(accountKey, uid, idx);
                                    if (nextAttemptIndex == 0) {
                                        FancyToast.makeText(controller.owner.activity, controller.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;
                                    }
                                    final int currentStatus = db.queryIntByRange2(accountKey, uid, nextAttemptIndex, idx);

                                    //For running the test

                                    if (currentStatus == 0) {
                                        long stop2 = db.longForQuery(accountKey, uid);
                                        if (stop2 != 0) {
                                            final Intent prac = new Intent(controller.owner.activity, renderTest.class);
                                            controller.owner.activity.startActivity(prac);
                                        } else if (controller.owner.checkNetworkAvailability()) {
                                            controller.owner.loadQuestions();
                                        }
                                    }

                                    if (currentStatus == 1) {
                                        controller.owner.prefsEditor.putInt(UserProfile.decode(""), nextAttemptIndex).apply();
                                        final Intent exam = new Intent(controller.owner.activity, particularTestActivity.class);
                                        controller.owner.activity.startActivity(exam);
                                    }
                                } else {
                                    if (position - 1 >= 0) {

                                        final int atom_id_prev = controller.owner.accounts[position - 1].getAtomId();
                                        final int atom_id_curr = controller.owner.accounts[position].getAtomId();
                                        final int status1 = db.getFirstIntByKey(accountKey, uid, atom_id_prev);
                                        final int nextAttemptIndex = db.queryColumnValue(accountKey, uid, atom_id_curr);
                                        if (nextAttemptIndex == 0) {
                                            FancyToast.makeText(controller.owner.activity, controller.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                            return;
                                        }
                                        if (status1 == 0 || status1 == 1) {
                                            // This blocked-row toast takes a literal message
                                            // instead of a string resource, and it returns like
                                            // the others without dismissing the dialog.
                                            Toast.makeText(controller.owner.activity, "", Toast.LENGTH_LONG).show();
                                            return;
                                        } else {


                                            final int currentStatus = db.queryIntByRange2(accountKey, uid, nextAttemptIndex, atom_id_curr);

                                            //For running the test

                                            if (currentStatus == 0) {


                                                long stop2 = db.longForQuery(accountKey, uid);
                                                if (stop2 != 0) {
                                                    final Intent prac = new Intent(controller.owner.activity, renderTest.class);
                                                    controller.owner.activity.startActivity(prac);
                                                } else if (controller.owner.checkNetworkAvailability()) {
                                                    controller.owner.loadQuestions();
                                                }

                                            }

                                            if (currentStatus == 1) {
                                                controller.owner.prefsEditor.putInt(Account.decode(""), nextAttemptIndex).apply();
                                                final Intent exam = new Intent(controller.owner.activity, particularTestActivity.class);
                                                controller.owner.activity.startActivity(exam);
                                            }

                                        }
                                    }
                                }
                            }
                        } else if (controller.owner.checkNetworkAvailability()) {

                            // The same fallback as the first half: longForQuery gave 0, so only
                            // the network check and loadQuestions remain.
                            controller.owner.loadQuestions();

                        }

                    }
                    // Reached only by paths without an early return or exception. These include
                    // paths that started an activity and paths that did nothing because a value
                    // matched no case.
                    controller.owner.dialog.dismiss();

                } catch(Exception e) {

                    // Exceptions such as NumberFormatException, IndexOutOfBoundsException or a
                    // NullPointerException from a null owner field are only printed; the click
                    // then ends with no toast and with the dialog still showing.
                    e.printStackTrace();

                }
            }

    /**
     * Takes the controller and the row index without checking either, so a null controller first
     * fails inside onClick, where the catch prints it.
     */
    StartExamListener(DownloadController what, int position) { 
        this.controller = what;
        this.position = position;
    }
}
