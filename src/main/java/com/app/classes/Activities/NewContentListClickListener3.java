/*
 * Click handler that decides where NewContentListActivity goes next. It reads course, unit,
 * schedule and timestamp values from prefs and queries matching records. When the last record
 * carries a start text, it refuses to continue unless the current time lies strictly between that
 * record's start and end. It then copies details of exams[0] into prefs. Depending on item count,
 * sections, exam index and attempt state, it shows the section list, opens renderTest or
 * particularTestActivity, or fetches content. Any exception is printed and leaves the dialog open.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.Book;
import com.hj.classes.Models.Message2;
import com.hj.classes.Models.Record;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.text.SimpleDateFormat;
import java.util.Date;

class NewContentListClickListener3 implements View.OnClickListener
{
    private static final boolean assertionsOff = true;

    final NewContentListActivity activity;
    NewContentListClickListener3(NewContentListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        try {
            // Keys are decoded strings; a missing long defaults to 0, and a missing string
            // defaults to null.
            final long courseId = activity.prefs.getLong(Record.decode(""), 0);
            final long unitId = activity.prefs.getLong(Message2.decode(""), 0);
            activity.prefs.getLong(Record.decode(""), 0);

            final String scheduleText = activity.prefs.getString(Message2.decode(""), null);
            final long gateTimestamp = activity.prefs.getLong(Record.decode(""), 0);

            Book[] results = activity.database.queryRecords(courseId,scheduleText,unitId,gateTimestamp);

            String startPhrase = null;
            String endPhrase = null;

            // Each pass overwrites both phrases, so only the last record's description and format
            // survive. With no records, both stay null and the time check is skipped.
            for (int index = 0; index < results.length; index++)
            {
                startPhrase = results[index].getDescription();
                endPhrase = results[index].getFormat();
            }
            // Only a non-empty start text triggers the window check. endPhrase must then be
            // non-null, because replace is called on it; a null would throw and be caught below.
            if ((startPhrase != null) && (!startPhrase.isEmpty()))
            {
                final SimpleDateFormat formatter = new SimpleDateFormat(Message2.decode(""));
                startPhrase = startPhrase.replace(Message2.decode(""),Record.decode(""));
                endPhrase = endPhrase.replace(Message2.decode(""),Record.decode(""));

                // The current time is formatted and parsed back with the same pattern, so it is
                // reduced to the same fields as the start and end. For example, if the pattern
                // held only hours and minutes, all three dates would be clock times on the
                // parser's base date.
                final Date startTime2 = new Date();
                String replacement2 = formatter.format(startTime2);
                Date beginInst = formatter.parse(startPhrase);
                Date finishInst = formatter.parse(endPhrase);
                Date currentInst = formatter.parse(replacement2);
                if (!assertionsOff && currentInst == null) {throw new AssertionError();}
                // Both bounds are exclusive: a current time equal to the start or the end counts
                // as outside, which shows the error and stops before any prefs are written.
                if ((!currentInst.after(beginInst)) || (!currentInst.before(finishInst)))
                {
                    activity.showError(Record.decode(""));
                    return;
                }
            }

            final long subjectId = activity.prefs.getLong(Message2.decode(""), 0);
            final long sessionId = activity.prefs.getLong(Record.decode(""), 0);

            // exams must hold at least one entry; only the first entry is read.
            String examCourseId2 = activity.exams[0].getPath();
            int topicLabel2 = activity.exams[0].getPageCount();
            int examUnitId2 = activity.exams[0].getIndex();
            String examName = activity.exams[0].getTitle();
            String hintText = activity.exams[0].getSortKey();

            activity.prefsEditor.putString(Message2.decode(""), examName);
            activity.prefsEditor.putString(Record.decode(""), hintText);
            activity.prefsEditor.putInt(Message2.decode(""), topicLabel2);
            activity.prefsEditor.putInt(Record.decode(""), examUnitId2);
            activity.prefsEditor.putString(Message2.decode(""), examCourseId2);

            // apply updates the in-memory prefs at once and writes to disk in the background, so
            // later reads in this process already see these values.
            activity.prefsEditor.apply();

            // A zero count leads into the section and attempt logic; any other count only tries to
            // show sections.
            int itemCount = activity.database.countItems(subjectId,sessionId);
            if (itemCount == 0)
            {
                activity.sections = activity.database.loadSections(subjectId,sessionId);
                // When sections exist, the exam title is saved and the section list is shown,
                // which ends this path.
                if (activity.sections.length != 0)
                {
                    activity.prefsEditor.putString(Message2.decode(""), activity.examTitle);
                    activity.prefsEditor.apply();
                    activity.showExamSectionList();
                } else {
                    int examUnitId = activity.database.findExamIndex(subjectId,sessionId);
                    // An exam index of 0 stops here with a long warning toast. The return skips
                    // the dismiss below, so the dialog stays open.
                    if (examUnitId == 0)
                    {
                        FancyToast.makeText(activity.getApplicationContext(), Record.decode(""), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
                        return;
                    }

                    int topicLabel = activity.database.checkAttempt(subjectId,sessionId,examUnitId);

                    // Only topicLabel values 0 and 1 navigate; any other value falls through to
                    // the dismiss.
                    if (topicLabel == 0)
                    {
                        long attemptId = activity.database.getAttemptId(subjectId, sessionId);
                        // A non-zero attempt id opens renderTest; otherwise content is fetched
                        // only when isNetworkAvailableOrToast returns true.
                        if (attemptId != 0)
                        {

                            Intent hin = new Intent(activity.getApplicationContext(), renderTest.class);
                            // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing
                            // instance of the target in the task, and finish removes this screen.
                            hin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(hin);
                            activity.finish();
                        }
                        else
                        {
                            if (activity.isNetworkAvailableOrToast())
                            {
                                activity.fetchContent();
                            }
                        }
                    }
                    if (topicLabel == 1)
                    {
                        // The exam index is stored in prefs before particularTestActivity is
                        // launched and this activity finishes.
                        activity.prefsEditor.putInt(Message2.decode(""), examUnitId);
                        activity.prefsEditor.apply();
                        final Intent inte = new Intent(activity.getApplicationContext(), particularTestActivity.class);
                        inte.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(inte);
                        activity.finish();
                    }
                }
            }
            else
            {
                // When items exist, only a non-empty section list leads anywhere; otherwise the
                // click just closes the dialog.
                activity.sections = activity.database.loadSections(subjectId,sessionId);
                if (activity.sections.length != 0)
                {
                    activity.prefsEditor.putString(Record.decode(""), activity.examTitle);
                    activity.prefsEditor.apply();
                    activity.showExamSectionList();
                }
            }
            // Reached on every path that does not return early, including after finish has been
            // called.
            activity.dialog.dismiss();
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }
    }
}
