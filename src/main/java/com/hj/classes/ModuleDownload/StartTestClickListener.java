/*
 * Click handler that checks a product's date window and then decides how to start an exam. onClick
 * reads ids from the adapter's preferences and queries matching books. When a description is
 * found, it parses it and the format as start and end dates and stops with an expiry message
 * unless now falls strictly between them. loadExamContext then copies the first exam's fields into
 * preferences. Based on database counts, it shows the section dialog, warns about attempts, adds
 * an exam entry or launches the test screen.
 */
package com.hj.classes.ModuleDownload;

import android.content.Intent;
import android.view.View;

import com.app.classes.Activities.particularTestActivity;
import com.app.classes.Activities.renderTest;
import com.hj.classes.R;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.UsageStats;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;
import com.hj.classes.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class StartTestClickListener implements View.OnClickListener {
    final DatabaseHelper repository;
    final ContentAdapter activity;

    StartTestClickListener(ContentAdapter activity, DatabaseHelper repository) {
        this.activity = activity;
        this.repository = repository;
    }

    @Override
    public void onClick(View view) {
        try {
            SimpleDateFormat simpleDateFormat;
            String notificationTitle, articleContent = null, availableFrom = null;
            Date currentDate, fromDate, toDate;
            long contentId = activity.prefs.getLong(UsageStats.decode(""), 0);
            long parentId = activity.prefs.getLong(MeetingStrings.decode(""), 0);
            long scanClicked = activity.prefs.getLong(UsageStats.decode(""), 0);
            notificationTitle = activity.prefs.getString(MeetingStrings.decode(""), null);
            long upArrowClicked = activity.prefs.getLong(UsageStats.decode(""), 0);
            Book[] books = repository.queryBooks(contentId, notificationTitle, parentId, upArrowClicked);

            // Each pass overwrites both values, so afterwards they hold the last book's
            // description and format, or stay null when the query returns no books.
            for (int i = 0; i < books.length; i++) {
                articleContent = books[i].getDescription();
                availableFrom = books[i].getFormat();
            }

            // With no books or an empty description the date check is skipped and the exam flow
            // runs directly.
            if (articleContent != null && !articleContent.isEmpty()) {
                // Both stored dates get the same replacement, and the end date gets extra text
                // appended, before both are parsed with the pattern used for now.
                String from_date = articleContent.replace(MeetingStrings.decode(""), UsageStats.decode(""));
                String to_date = availableFrom.replace(MeetingStrings.decode(""), UsageStats.decode(""));
                String to_date2 = new StringBuilder().insert(0, to_date).append(MeetingStrings.decode("")).toString();

                Date now = new Date();
                simpleDateFormat = new SimpleDateFormat(UsageStats.decode(""), Locale.ENGLISH);
                // Formatting now and parsing it back with the same pattern drops any detail the
                // pattern lacks, so all three dates compare at the same granularity.
                notificationTitle = simpleDateFormat.format(now);

                fromDate = simpleDateFormat.parse(from_date);
                toDate = simpleDateFormat.parse(to_date2);
                currentDate = simpleDateFormat.parse(notificationTitle);
                assert currentDate != null;
                // The product may only be used between its start and end dates.
                if (!currentDate.after(fromDate) || !currentDate.before(toDate)) {
                    // after and before are strict, so a date equal to either bound counts as
                    // outside. For example, when now parses to the same value as the start date,
                    // this message is shown and the exam flow is skipped.
                    activity.showMessage(activity.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                    return;
                }

            }

            // Reached when the window check passes or is skipped. A ParseException from any date
            // is caught below, which ends the click without a message.
            loadExamContext();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * activity.exams must hold at least one exam, and its path must be a decimal integer, or
     * parseInt throws. The stored title, sort key, page count, limit and path are applied before
     * any lookup or launch below.
     */
    private void loadExamContext() {
        String notificationTitle, sort_value;
        int pageCount, starIndex;
        long addId;

        addId = activity.prefs.getLong(MeetingStrings.decode(""), 0);
        long scanClicked1 = activity.prefs.getLong(UsageStats.decode(""), 0);
        int addContentPath = Integer.parseInt(activity.exams[0].getPath());
        pageCount = activity.exams[0].getPageCount();
        starIndex = activity.exams[0].getLimit();
        notificationTitle = activity.exams[0].getTitle();
        sort_value = activity.exams[0].getSortKey();

        activity.prefsEditor.putString(MeetingStrings.decode(""), notificationTitle);
        activity.prefsEditor.putString(UsageStats.decode(""), sort_value);
        activity.prefsEditor.putInt(MeetingStrings.decode(""), pageCount);
        activity.prefsEditor.putInt(UsageStats.decode(""), starIndex);
        activity.prefsEditor.putInt(MeetingStrings.decode(""), addContentPath);
        activity.prefsEditor.apply();
        // When this count is non-zero or loadModules still returns modules, the current exam name
        // is saved and the section dialog is shown. The two branches differ only in which key
        // helper names that preference.
        int modules_count = repository.queryFirstInt2(addId, scanClicked1);
        if (modules_count != 0) {
            activity.modules = repository.loadModules(addId, scanClicked1);
            if (activity.modules.length != 0) {
                activity.prefsEditor.putString(UsageStats.decode(""), activity.currentExamName);
                activity.prefsEditor.apply();
                activity.showSectionDialog();
            }

        } else {
            activity.modules = repository.loadModules(addId, scanClicked1);
            if (activity.modules.length != 0) {
                activity.prefsEditor.putString(MeetingStrings.decode(""), activity.currentExamName);
                activity.prefsEditor.apply();
                activity.showSectionDialog();

            } else {
                // Without modules an id is looked up. Zero means no attempt is available, so a
                // warning toast is shown and the method returns before optionsDialog is dismissed.
                int wiFiData = repository.findIntByTwoColumns(addId, scanClicked1);
                if (wiFiData == 0) {
                    FancyToast.makeText(activity.activity, activity.resources.getString(R.string.Content_Adapter_Attempts), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
                    return;
                }
                // A result of 0 adds an exam entry and 1 launches the test screen with the
                // looked-up id. Any other value does neither, and the options dialog is still
                // closed.
                int exitCount = repository.queryIntByIds(addId, scanClicked1, wiFiData);
                if (exitCount == 0) {
                    addExamEntry(addId, scanClicked1);
                }
                if (exitCount == 1) {
                    launchTestScreen(wiFiData);
                }
            }
        }
        activity.optionsDialog.dismiss();
    }

    /**
     * A non-zero longForQuery result stores a flag of 1 and opens renderTest. Otherwise questions
     * are loaded only when isExamAvailable reports true.
     */
    private void addExamEntry(long notificationId, long scanClicked1) {

        long isExam = repository.longForQuery(notificationId, scanClicked1);
        if (isExam != 0L) {
            activity.prefsEditor.putInt(UsageStats.decode(""), 1);
            activity.prefsEditor.apply();
            Intent intent = new Intent(activity.activity, renderTest.class);

            activity.activity.startActivity(intent);

        } else if (activity.isExamAvailable()) {
            activity.loadQuestions();
        }
    }

    /**
     * Stores the looked-up id and a flag of 1, applying each, then opens particularTestActivity.
     */
    private void launchTestScreen(int isExam1) {
        activity.prefsEditor.putInt(MeetingStrings.decode(""), isExam1);
        activity.prefsEditor.apply();
        activity.prefsEditor.putInt(UsageStats.decode(""), 1);
        activity.prefsEditor.apply();
        Intent intent = new Intent(activity.activity, particularTestActivity.class);
        activity.activity.startActivity(intent);
    }
}
