/*
 * AsyncTask that decides whether module content may open, based on the current time and a
 * start–finish window stored in preferences. In the background it sends a GET and, on HTTP 200,
 * stores one response header's value in the adapter's searchQuery. onPostExecute parses that
 * value, or uses the device clock when searchQuery is null, and checks it against two date strings
 * from preferences. Inside the window it queries DatabaseHelper with ids from preferences to
 * choose among uploadData, loadQuestions and showExamDialog.
 */
package com.hj.classes.ModuleDownload;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.hj.classes.Models.DeviceInfo;
import com.hj.classes.Models.RioLiveSettings;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ModuleInfoFetchTask extends AsyncTask<Void, Void, Void> {

    /**
     * Set to true, so every assertion guarded by it is skipped.
     */
    private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    /**
     * Adapter holding the dialogs, preferences and searchQuery. doInBackground writes searchQuery
     * and onPostExecute reads it afterwards.
     */
    final ContentAdapter screen;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A new non-cancelable dialog is made on each run, so the user waits until onPostExecute
        // dismisses it.
        screen.progressDialog2 = new ProgressDialog(screen.activity);
        screen.progressDialog2.setMessage(screen.resources.getString(R.string.please_wait));
        screen.progressDialog2.setCancelable(false);
        screen.progressDialog2.show();
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            super.onPostExecute(result);
            if (screen.progressDialog2.isShowing()) {
                screen.progressDialog2.dismiss();
            }
            DatabaseHelper db = new DatabaseHelper(screen.activity);
            // Use the time fetched from the server when available
            if (screen.searchQuery != null) {
                long dateTimeStarting = screen.prefs.getLong(DeviceInfo.decode(""), 0);
                long eId = screen.prefs.getLong(RioLiveSettings.decode(""), 0);
                long dateTimeEnding = screen.prefs.getLong(DeviceInfo.decode(""), 0);
                long subjectId = screen.prefs.getLong(RioLiveSettings.decode(""), 0);
                long bookingId = screen.prefs.getLong(DeviceInfo.decode(""), 0);
                int mType = screen.prefs.getInt(RioLiveSettings.decode(""), 0);
                SimpleDateFormat sdf = new SimpleDateFormat(DeviceInfo.decode(""), Locale.ENGLISH);
                DateFormat gmtDateFormat = new SimpleDateFormat(RioLiveSettings.decode(""), Locale.ENGLISH);
                // The header format gets a decoded time zone, while sdf keeps the device default
                // zone.
                gmtDateFormat.setTimeZone(TimeZone.getTimeZone(DeviceInfo.decode("")));
                Date pastDate = gmtDateFormat.parse(screen.searchQuery);
                if (!assertionsDisabled && pastDate == null) {
                    throw new AssertionError();
                }
                // Formatting with sdf and parsing back reduces the fetched time to the fields in
                // sdf's pattern, in the device zone, so it compares like the stored bounds.
                Date currentDate = sdf.parse(sdf.format(pastDate));
                String startDate = screen.prefs.getString(RioLiveSettings.decode(""), null);
                if (!assertionsDisabled && startDate == null) {
                    throw new AssertionError();
                }
                // Each stored bound has one decoded substring replaced by another before it is
                // parsed with sdf.
                Date firstDate = sdf.parse(startDate.replace(DeviceInfo.decode(""), RioLiveSettings.decode("")));
                String finishDate = screen.prefs.getString(DeviceInfo.decode(""), null);
                if (!assertionsDisabled && finishDate == null) {
                    throw new AssertionError();
                }
                Date secondDate = sdf.parse(finishDate.replace(RioLiveSettings.decode(""), DeviceInfo.decode("")));
                if (!assertionsDisabled && currentDate == null) {
                    throw new AssertionError();
                }
                // Outside the window, a message is shown and no database lookup happens.
                if (!screen.isWithinRange(currentDate, firstDate, secondDate)) {
                    screen.showMessage(screen.resources.getString(R.string.Content_Adapter_Date_Time));
                    return;
                }
                long eId2 = db.getLongByFilters(dateTimeStarting, bookingId, dateTimeEnding, subjectId, eId);
                // Cascade: a 0 from getLongByFilters shows the progress view and uploads data.
                // Otherwise, a stored mType above the counted rows loads questions, so mType 10
                // with 7 rows loads them. Otherwise, a nonzero longForQuery shows the exam dialog,
                // and a zero loads questions. canProceed gates uploading and loading but not the
                // dialog.
                if (eId2 == 0) {
                    if (screen.canProceed()) {
                        ContentHolder.progressView.setVisibility(View.VISIBLE);
                        screen.uploadData();
                        return;
                    }
                    return;
                } else if (mType > db.countRowsInRange(bookingId, dateTimeStarting, dateTimeEnding, subjectId)) {
                    if (screen.canProceed()) {
                        screen.loadQuestions();
                        return;
                    }
                    return;
                } else if (db.longForQuery(bookingId, dateTimeStarting) != 0) {
                    screen.showExamDialog();
                    return;
                } else {
                    if (screen.canProceed()) {
                        screen.loadQuestions();
                    }
                    return;
                }
            }
            // No server time was fetched, fall back to the device clock
            long eId = screen.prefs.getLong(RioLiveSettings.decode(""), 0);
            long startDate = screen.prefs.getLong(DeviceInfo.decode(""), 0);
            long subjectId = screen.prefs.getLong(RioLiveSettings.decode(""), 0);
            long bookingId = screen.prefs.getLong(DeviceInfo.decode(""), 0);
            long dateTimeEnding = screen.prefs.getLong(RioLiveSettings.decode(""), 0);
            int mType = screen.prefs.getInt(DeviceInfo.decode(""), 0);
            SimpleDateFormat sdf = new SimpleDateFormat(RioLiveSettings.decode(""), Locale.ENGLISH);
            // Formatting the device time and parsing it back gives a Date limited to sdf's
            // pattern, like the stored bounds.
            String currentDate = sdf.format(Calendar.getInstance().getTime());
            Date gmtDate = sdf.parse(currentDate);
            String startingDate = screen.prefs.getString(DeviceInfo.decode(""), null);
            if (!assertionsDisabled && startingDate == null) {
                throw new AssertionError();
            }
            Date firstDate = sdf.parse(startingDate.replace(RioLiveSettings.decode(""), DeviceInfo.decode("")));
            String finishDate = screen.prefs.getString(RioLiveSettings.decode(""), null);
            if (!assertionsDisabled && finishDate == null) {
                throw new AssertionError();
            }
            Date secondDate = sdf.parse(finishDate.replace(DeviceInfo.decode(""), RioLiveSettings.decode("")));
            if (!assertionsDisabled && gmtDate == null) {
                throw new AssertionError();
            }
            if (!screen.isWithinRange(gmtDate, firstDate, secondDate)) {
                screen.showMessage(screen.resources.getString(R.string.Content_Adapter_Date_Time));
                return;
            }
            // Same cascade as the fetched-time branch, using the values read in this branch.
            long eId2 = db.getLongByFilters(eId, dateTimeEnding, subjectId, bookingId, startDate);
            if (eId2 == 0) {
                if (screen.canProceed()) {
                    ContentHolder.progressView.setVisibility(View.VISIBLE);
                    screen.uploadData();
                    return;
                }
                return;
            } else if (mType > db.countRowsInRange(dateTimeEnding, eId, subjectId, bookingId)) {
                if (screen.canProceed()) {
                    screen.loadQuestions();
                    return;
                }
                return;
            } else if (db.longForQuery(dateTimeEnding, eId) != 0) {
                screen.showExamDialog();
                return;
            } else {
                if (screen.canProceed()) {
                    screen.loadQuestions();
                }
                return;
            }
        } catch (Exception e) {
            // A parse failure or a missing preference string ends here, so no message is shown and
            // no action runs.
            e.printStackTrace();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            try {
                HttpClient client = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(DeviceInfo.decode(""));
                HttpResponse response = client.execute(httpGet);
                StatusLine statusLine = response.getStatusLine();
                // Only status 200 sets searchQuery. Any other status closes the entity content and
                // throws IOException with the reason phrase; it is logged below and searchQuery
                // keeps its old value.
                if (statusLine.getStatusCode() == 200) {
                    // Keep the response header value as the reference time
                    String headerDate = response.getFirstHeader(RioLiveSettings.decode("")).getValue();
                    // If the header is absent, getFirstHeader returns null and getValue throws
                    // into the outer catch, leaving searchQuery unchanged.
                    screen.searchQuery = headerDate;
                } else {
                    response.getEntity().getContent().close();
                    throw new IOException(statusLine.getReasonPhrase());
                }
            } catch (ClientProtocolException e) {
                Log.d(DeviceInfo.decode(""), e.getMessage());
            } catch (IOException e) {
                Log.d(RioLiveSettings.decode(""), e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result always travels through screen.searchQuery rather than this return value.
        return null;
    }

    public ModuleInfoFetchTask(ContentAdapter screen) {
        this.screen = screen;
    }
}
