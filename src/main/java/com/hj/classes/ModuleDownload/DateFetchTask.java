/*
 * Checks the current date against a stored start and end date and uses the result to pick the next
 * step of an exam download. onPreExecute shows a non-cancelable wait dialog stored on the owner.
 * doInBackground sends an HTTP GET and, on status 200, copies one response header into
 * owner.lastQuery. onPostExecute closes the dialog, takes the current date from lastQuery or the
 * device clock, and checks it against dates held in the owner's preferences. Inside the range,
 * database lookups keyed by preference IDs choose submitProgress, loadQuestions or showExamInfo;
 * outside it, a date message is shown.
 */
package com.hj.classes.ModuleDownload;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DateFetchTask extends AsyncTask<Void, Void, Void>
{
    /**
     * Controller whose dialog, preferences, resources, lastQuery field and navigation methods this
     * task reads and drives.
     */
    final DownloadController2 owner;

    @Override
    protected void onPostExecute(final Void result)
    {
        try
        {
            super.onPostExecute(result);

            // The wait dialog is closed before any branching, so it closes even when a later step
            // throws.
            if (owner.saveDialog.isShowing())
            {
                owner.saveDialog.dismiss();
            }

            // Opened against the owner's activity and used only in the in-range branches below.
            DatabaseHelper dbHelper = new DatabaseHelper(owner.activity);

            // A non-null lastQuery selects the server date. This task writes it only on a 200
            // response and never clears it, so a value set by an earlier run is used as well.
            if (owner.lastQuery != null)
            {
                // Filter IDs and the attempt count default to 0 when their preference keys are
                // absent.
                long centerID = owner.prefs.getLong(com.hj.classes.Models.MediaInfo.decode(""), 0);
                long subjectID = owner.prefs.getLong(com.hj.classes.Models.TrackTags.decode(""), 0);
                long yearID = owner.prefs.getLong(com.hj.classes.Models.MediaInfo.decode(""), 0);
                long stageID = owner.prefs.getLong(com.hj.classes.Models.TrackTags.decode(""), 0);
                long paperID = owner.prefs.getLong(com.hj.classes.Models.MediaInfo.decode(""), 0);

                int num_Attempt = owner.prefs.getInt(com.hj.classes.Models.TrackTags.decode(""), 0);

                // sdf parses the stored and local dates; sdfGMT parses the header value in the
                // time zone set on the next line.
                SimpleDateFormat sdf = new SimpleDateFormat(com.hj.classes.Models.MediaInfo.decode(""), Locale.ENGLISH);
                SimpleDateFormat sdfGMT = new SimpleDateFormat(com.hj.classes.Models.TrackTags.decode(""), Locale.ENGLISH);
                sdfGMT.setTimeZone(TimeZone.getTimeZone(com.hj.classes.Models.MediaInfo.decode("")));

                // Server date header, normalized to the local date format
                Date current = sdfGMT.parse(owner.lastQuery);
                assert current != null;
                // Formatting and then reparsing with sdf keeps only the fields in sdf's pattern,
                // in the default time zone, so the value is compared on the same footing as the
                // stored dates.
                Date currentDate = sdf.parse(sdf.format(current));

                // A missing start or end preference gives null. replace then throws, and the outer
                // catch ends the method with only a stack trace.
                String startDate = owner.prefs.getString(com.hj.classes.Models.TrackTags.decode(""), null);
                assert startDate != null;
                // The stored string is rewritten by replace before sdf parses it. A ParseException
                // from a mismatched string also lands in the outer catch.
                String formatStartDate = startDate.replace(com.hj.classes.Models.MediaInfo.decode(""), com.hj.classes.Models.TrackTags.decode(""));
                Date formattedStartDate = sdf.parse(formatStartDate);

                String endDate = owner.prefs.getString(com.hj.classes.Models.MediaInfo.decode(""), null);
                assert endDate != null;
                String formatEndDate = endDate.replace(com.hj.classes.Models.TrackTags.decode(""), com.hj.classes.Models.MediaInfo.decode(""));
                Date formattedEndDate = sdf.parse(formatEndDate);

                assert currentDate != null;
                // isDateInRange decides everything below. Outside the window, only the
                // Content_Adapter_Date_Time message is shown.
                if (owner.isDateInRange(currentDate, formattedStartDate, formattedEndDate))
                {
                    // When this returns 0 and a network is available, the shared progress bar is
                    // shown and submitProgress runs. With no network, nothing happens and no
                    // message is shown.
                    long _ID = dbHelper.getLongByFilters(centerID, paperID, yearID, stageID, subjectID);

                    if (_ID == 0)
                    {
                        if (owner.isNetworkAvailable())
                        {
                            DownloadViewHolder.progressBar.setVisibility(View.VISIBLE);
                            owner.submitProgress();
                        }
                    }
                    else
                    {
                        // For an existing entry, the stored attempt count is compared with
                        // countRows. For example, 2 attempts against 3 rows goes on to
                        // longForQuery, while 4 against 3 goes straight to loadQuestions.
                        int numberOfRecords = dbHelper.countRows(paperID, centerID, yearID, stageID);

                        if (num_Attempt <= numberOfRecords)
                        {
                            long hasQuIDs = dbHelper.longForQuery(paperID, centerID);

                            // Nonzero runs showExamInfo with no network check. Zero falls back to
                            // loadQuestions, which, like every network-dependent step here, is
                            // silently skipped when isNetworkAvailable is false.
                            if (hasQuIDs != 0)
                            {
                                owner.showExamInfo();
                            }
                            else
                            {
                                if (owner.isNetworkAvailable())
                                {
                                    owner.loadQuestions();
                                }
                            }
                        }
                        else
                        {
                            if (owner.isNetworkAvailable())
                            {
                                owner.loadQuestions();
                            }
                        }
                    }
                }
                else
                {
                    owner.showMessage(owner.resources.getString(R.string.Content_Adapter_Date_Time));
                }
            }
            else
            {
                // Same decision tree as the branch above, but the current date comes from the
                // device clock and only sdf is used.
                long centerID = owner.prefs.getLong(com.hj.classes.Models.TrackTags.decode(""), 0);
                long subjectID = owner.prefs.getLong(com.hj.classes.Models.MediaInfo.decode(""), 0);
                long yearID = owner.prefs.getLong(com.hj.classes.Models.TrackTags.decode(""), 0);
                long stageID = owner.prefs.getLong(com.hj.classes.Models.MediaInfo.decode(""), 0);
                long paperID = owner.prefs.getLong(com.hj.classes.Models.TrackTags.decode(""), 0);

                int num_Attempt = owner.prefs.getInt(com.hj.classes.Models.MediaInfo.decode(""), 0);

                SimpleDateFormat sdf = new SimpleDateFormat(com.hj.classes.Models.TrackTags.decode(""), Locale.ENGLISH);

                // No server date available: fall back to the device clock
                String currentTime = sdf.format(Calendar.getInstance().getTime());
                // Formatting and then parsing the device time trims it to sdf's pattern, the same
                // way the stored dates are parsed.
                Date currentDate = sdf.parse(currentTime);

                // End is read before start here; the order does not change the result, and either
                // missing preference still throws on replace.
                String endDate = owner.prefs.getString(com.hj.classes.Models.MediaInfo.decode(""), null);
                assert endDate != null;
                String formatEndDate = endDate.replace(com.hj.classes.Models.TrackTags.decode(""), com.hj.classes.Models.MediaInfo.decode(""));
                Date formattedEndDate = sdf.parse(formatEndDate);

                String startDate = owner.prefs.getString(com.hj.classes.Models.TrackTags.decode(""), null);
                assert startDate != null;
                String formatStartDate = startDate.replace(com.hj.classes.Models.MediaInfo.decode(""), com.hj.classes.Models.TrackTags.decode(""));
                Date formattedStartDate = sdf.parse(formatStartDate);

                assert currentDate != null;
                // This mirrors the lastQuery branch step for step. Both copies must be edited
                // together for the two date sources to keep leading to the same actions.
                if (owner.isDateInRange(currentDate, formattedStartDate, formattedEndDate))
                {
                    long _ID = dbHelper.getLongByFilters(centerID, paperID, yearID, stageID, subjectID);

                    if (_ID == 0)
                    {
                        if (owner.isNetworkAvailable())
                        {
                            DownloadViewHolder.progressBar.setVisibility(View.VISIBLE);
                            owner.submitProgress();
                        }
                    }
                    else
                    {
                        int numberOfRecords = dbHelper.countRows(paperID, centerID, yearID, stageID);

                        if (num_Attempt <= numberOfRecords)
                        {
                            long hasQuIDs = dbHelper.longForQuery(paperID, centerID);

                            if (hasQuIDs != 0)
                            {
                                owner.showExamInfo();
                            }
                            else
                            {
                                if (owner.isNetworkAvailable())
                                {
                                    owner.loadQuestions();
                                }
                            }
                        }
                        else
                        {
                            if (owner.isNetworkAvailable())
                            {
                                owner.loadQuestions();
                            }
                        }
                    }
                }
                else
                {
                    owner.showMessage(owner.resources.getString(R.string.Content_Adapter_Date_Time));
                }
            }
        }
        catch (Exception ex)
        {
            // Failures in parsing, preferences or the database are only printed; the wait dialog
            // was already dismissed at the top.
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();

        // The dialog is stored on the owner, where onPostExecute reads it back. Because it is
        // non-cancelable, it stays up until onPostExecute dismisses it.
        owner.saveDialog = new ProgressDialog(owner.activity);
        owner.saveDialog.setMessage(owner.resources.getString(R.string.please_wait));
        owner.saveDialog.setCancelable(false);
        owner.saveDialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids)
    {
        try
        {
            try
            {
                // Runs on the background thread; a new client is built on each run, and the only
                // shared state touched is owner.lastQuery.
                HttpClient httpclient = new DefaultHttpClient();
                HttpGet request = new HttpGet(com.hj.classes.Models.MediaInfo.decode(""));
                HttpResponse response;
                response = httpclient.execute(request);
                StatusLine statusLine = response.getStatusLine();

                if (statusLine.getStatusCode() == HttpStatus.SC_OK)
                {
                    // The header value is stored as-is. getFirstHeader returns null when the
                    // header is absent, so getValue throws and the outer handler catches it.
                    String date = response.getFirstHeader(com.hj.classes.Models.TrackTags.decode("")).getValue();
                    owner.lastQuery = date;
                }
                else
                {
                    // A non-200 response has its body closed and becomes an IOException, which is
                    // caught just below and logged, leaving lastQuery unchanged.
                    response.getEntity().getContent().close();
                    throw new IOException(statusLine.getReasonPhrase());
                }
            }
            catch (ClientProtocolException e)
            {
                Log.d(com.hj.classes.Models.MediaInfo.decode(""), e.getMessage());
            }
            catch (IOException e)
            {
                Log.d(com.hj.classes.Models.TrackTags.decode(""), e.getMessage());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Always returns null; the fetched date reaches onPostExecute only through
        // owner.lastQuery.
        return null;
    }

    public DateFetchTask(DownloadController2 owner1)
    {
        owner = owner1;
    }
}
