/*
 * Starts or resumes a test from the module download list, but only while the current date lies
 * inside a validity window. Values read from preferences select books through DatabaseHelper, and
 * the last book supplies the start and end dates of the window. The title, sort key, page count,
 * attempt count and path of the adapter's first exam model are then stored in preferences.
 * Database lookups then decide whether to show exam sections, open renderTest or
 * particularTestActivity, load questions over the network, or show the attempts warning. Most
 * paths end by dismissing the adapter's dialog3.
 */
package com.hj.classes.ModuleDownload;

import android.content.Intent;
import android.view.View;

import com.app.classes.Activities.particularTestActivity;
import com.app.classes.Activities.renderTest;
import com.hj.classes.Models.Book;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;
import com.hj.classes.ZoomRio.util.config.ConfigStrings;
import com.hj.classes.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class StartTestClickListener2 implements View.OnClickListener {
    final ModuleDownloadAdapter adapter;
    final DatabaseHelper database;

    StartTestClickListener2(ModuleDownloadAdapter moduleDownloadAdapter, DatabaseHelper databaseHelper) {
        this.adapter = moduleDownloadAdapter;
        this.database = databaseHelper;
    }

    @Override
    public void onClick(View view) {
        try {
            long j = this.adapter.prefs.getLong(ViewAnimator.decode(""), 0);
            long j2 = this.adapter.prefs.getLong(ConfigStrings.decode(""), 0);
            this.adapter.prefs.getLong(ViewAnimator.decode(""), 0);
            String string = this.adapter.prefs.getString(ConfigStrings.decode(""), null);
            Book[] queryBooks = this.database.queryBooks(j, string, j2, this.adapter.prefs.getLong(ViewAnimator.decode(""), 0));
            String description = null;
            String format = null;
            // Only the last book's description and format survive the loop; an empty result leaves
            // both null, which skips the validity check entirely.
            for (int i = 0; i < queryBooks.length; i++) {
                description = queryBooks[i].getDescription();
                format = queryBooks[i].getFormat();
            }
            // Here description serves as the window start and format as the end; format must be
            // non-null whenever description is, since it is used without its own check.
            if (!(description == null || description.isEmpty())) {
                description = description.replace(ConfigStrings.decode(""), ViewAnimator.decode(""));
                format = format.replace(ConfigStrings.decode(""), ViewAnimator.decode(""));
                // The end string gets a constant suffix, then it is parsed with the same pattern
                // as the start and the current date.
                String str = format + ConfigStrings.decode("");
                Date date = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(ViewAnimator.decode(""), Locale.ENGLISH);
                // The current time is formatted and reparsed with the same pattern, so the
                // comparison uses only the fields that pattern keeps, not the exact instant.
                String format2 = simpleDateFormat.format(date);
                Date parse = simpleDateFormat.parse(description);
                Date parse2 = simpleDateFormat.parse(str);
                Date parse3 = simpleDateFormat.parse(format2);
                assert parse3 != null;
                // The current date must lie inside the product's validity window
                if (!parse3.after(parse) || !parse3.before(parse2)) {
                    ModuleDownloadAdapter moduleDownloadAdapter = this.adapter;
                    moduleDownloadAdapter.showMessage(moduleDownloadAdapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                    return;
                }
            }
            long j3 = this.adapter.prefs.getLong(ConfigStrings.decode(""), 0);
            long j4 = this.adapter.prefs.getLong(ViewAnimator.decode(""), 0);
            // Only examModels[0] is used; an empty array throws here into the catch, leaving
            // dialog3 open.
            String path = this.adapter.examModels[0].getPath();
            int pageCount = this.adapter.examModels[0].getPageCount();
            int attemptCount = this.adapter.examModels[0].getAttemptCount();
            String title = this.adapter.examModels[0].getTitle();
            String sortKey = this.adapter.examModels[0].getSortKey();
            this.adapter.prefsEditor.putString(ConfigStrings.decode(""), title);
            this.adapter.prefsEditor.putString(ViewAnimator.decode(""), sortKey);
            this.adapter.prefsEditor.putInt(ConfigStrings.decode(""), pageCount);
            this.adapter.prefsEditor.putInt(ViewAnimator.decode(""), attemptCount);
            this.adapter.prefsEditor.putString(ConfigStrings.decode(""), path);
            // These writes are applied before the database branches, so the chosen exam's fields
            // are stored even when no test ends up starting.
            this.adapter.prefsEditor.apply();
            // A non-zero result loads the models and shows the sections when any exist. A zero
            // result also loads the models first, and falls back to the attempt lookup only when
            // none are found.
            int queryFirstInt2 = this.database.queryFirstInt2(j3, j4);
            if (queryFirstInt2 != 0) {
                this.adapter.models = this.database.loadModels(j3, j4);
                // An empty model array here leads straight to dismissing the dialog, with nothing
                // started.
                if (this.adapter.models.length != 0) {
                    this.adapter.prefsEditor.putString(ViewAnimator.decode(""), this.adapter.currentTag);
                    this.adapter.prefsEditor.apply();
                    this.adapter.showExamSections();
                }
            } else {
                this.adapter.models = this.database.loadModels(j3, j4);
                if (this.adapter.models.length != 0) {
                    this.adapter.prefsEditor.putString(ConfigStrings.decode(""), this.adapter.currentTag);
                    this.adapter.prefsEditor.apply();
                    this.adapter.showExamSections();
                } else {
                    int findIntByTwoColumns = this.database.findIntByTwoColumns(j3, j4);
                    // A zero result stops the flow with the attempts warning and returns before
                    // dialog3 is dismissed.
                    if (findIntByTwoColumns == 0) {
                        FancyToast.makeText(this.adapter.activity, this.adapter.resources.getString(R.string.Content_Adapter_Attempts), 1, FancyToast.WARNING, true).show();
                        return;
                    }
                    // The result acts as a state flag. 0 opens renderTest when longForQuery is
                    // non-zero, and otherwise loads questions if the network is up. 1 stores the
                    // looked-up value and opens particularTestActivity, and any other value starts
                    // nothing but still dismisses the dialog.
                    int queryIntByIds = this.database.queryIntByIds(j3, j4, findIntByTwoColumns);
                    if (queryIntByIds == 0 && this.database.longForQuery(j3, j4) != 0) {
                        this.adapter.prefsEditor.putInt(ViewAnimator.decode(""), 1);
                        this.adapter.prefsEditor.apply();
                        Intent intent = new Intent(this.adapter.activity, renderTest.class);
                        this.adapter.activity.startActivity(intent);
                    } else if (queryIntByIds == 0 && this.adapter.isNetworkAvailable()) {
                        // When longForQuery is zero and the network is unavailable, nothing starts
                        // and the dialog is simply dismissed.
                        this.adapter.loadQuestions();
                    }
                    if (queryIntByIds == 1) {
                        // The two separate apply calls on the same editor both land before the
                        // activity starts.
                        this.adapter.prefsEditor.putInt(ConfigStrings.decode(""), findIntByTwoColumns);
                        this.adapter.prefsEditor.apply();
                        this.adapter.prefsEditor.putInt(ViewAnimator.decode(""), 1);
                        this.adapter.prefsEditor.apply();
                        Intent intent2 = new Intent(this.adapter.activity, particularTestActivity.class);
                        this.adapter.activity.startActivity(intent2);
                    }
                }
            }
            // Reached by every branch except the expiry and attempts-warning returns and any
            // thrown exception.
            this.adapter.dialog3.dismiss();
        } catch (Exception e) {
            // Any failure, including date parse errors or a missing exam model, is only logged.
            e.printStackTrace();
        }
    }
}
