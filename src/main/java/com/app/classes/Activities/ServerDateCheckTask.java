/*
 * Checks whether today falls inside a stored period before deciding how to load content.
 * onPreExecute shows a progress dialog that cannot be cancelled. doInBackground sends one HTTP GET
 * and, on status 200, stores a response header's value on the activity as pendingResponse.
 * onPostExecute dismisses the dialog and parses that value as the reference date, or uses the
 * device clock when it is null. It then compares the reference date with start and end dates from
 * shared preferences. Inside the period, database results choose between fetching the content
 * list, fetching content or showing an exam-info dialog; outside it, an error dialog appears.
 */
package com.app.classes.Activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.hj.classes.Models.PaperModel;
import com.hj.classes.TheoryPapers.PDFCreater.PdfHelper;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The task's outcome travels through activity.pendingResponse rather than a result value.
 * AsyncTask runs onPreExecute and onPostExecute on the UI thread and doInBackground on a worker
 * thread.
 */
public class ServerDateCheckTask extends AsyncTask<Void, Void, Void> {

    final NewContentListActivity activity;

    public ServerDateCheckTask(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            try {
                // A new Apache HTTP client is created for each run of the task.
                HttpClient client = new DefaultHttpClient();
                HttpGet request = new HttpGet(PdfHelper.decode(""));
                HttpResponse response = client.execute(request);
                StatusLine statusLine = response.getStatusLine();
                // Only an exact 200 stores the header. Any other status closes the response body
                // and becomes an IOException, which is logged below.
                if (statusLine.getStatusCode() == 200) {
                    // getFirstHeader returns null when the header is absent. The resulting
                    // NullPointerException reaches the outer catch and leaves pendingResponse
                    // unchanged.
                    Header header = response.getFirstHeader(PaperModel.decode(""));
                    String value = header.getValue();
                    activity.pendingResponse = value;
                } else {
                    response.getEntity().getContent().close();
                    throw new IOException(statusLine.getReasonPhrase());
                }
            } catch (ClientProtocolException e) {
                // Network errors are only logged. pendingResponse keeps its earlier value, so
                // onPostExecute uses the device clock if it was null.
                Log.d(PdfHelper.decode(""), e.getMessage());
            } catch (IOException e) {
                Log.d(PaperModel.decode(""), e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog = new ProgressDialog(activity);
        activity.loadingDialog.setMessage(PaperModel.decode(""));
        // The user cannot close this dialog with Back; onPostExecute closes it.
        activity.loadingDialog.setCancelable(false);
        activity.loadingDialog.show();
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            super.onPostExecute(result);
            // isShowing avoids dismissing a dialog that is already gone.
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            // Uses the date from the server response header when available
            if (activity.pendingResponse != null) {
                // These six stored values feed the database checks below, and keys that are absent
                // read as 0. The literal 000 is an octal zero, equal to 0.
                long indexFrom = activity.prefs.getLong(PdfHelper.decode(""), 0);
                long startIndex = activity.prefs.getLong(PaperModel.decode(""), 0);
                long rawTableId = activity.prefs.getLong(PdfHelper.decode(""), 0);
                long tableId = activity.prefs.getLong(PaperModel.decode(""), 000);
                long subjectId = activity.prefs.getLong(PdfHelper.decode(""), 0);
                int paperIdentifier = activity.prefs.getInt(PaperModel.decode(""), 0);

                // format1 parses the header text in a fixed time zone. format then formats and
                // reparses the result, which drops any fields format's pattern omits, so all three
                // dates are compared at the same precision.
                SimpleDateFormat format = new SimpleDateFormat(PdfHelper.decode(""));
                DateFormat format1 = new SimpleDateFormat(PaperModel.decode(""));
                format1.setTimeZone(TimeZone.getTimeZone(PdfHelper.decode("")));
                // A header that does not match throws ParseException, which is caught at the end,
                // so no branch runs.
                Date serverDate = format1.parse(activity.pendingResponse);
                assert serverDate != null;
                Date dateResponse = format.parse(format.format(serverDate));

                // A missing preference reaches replace as null and throws, which ends the method
                // in the outer catch with nothing fetched.
                String startDateString = activity.prefs.getString(PaperModel.decode(""), null);
                assert startDateString != null;
                Date startDate = format.parse(startDateString.replace(PdfHelper.decode(""), PaperModel.decode("")));

                String endDateString = activity.prefs.getString(PdfHelper.decode(""), null);
                assert endDateString != null;
                Date endDate = format.parse(endDateString.replace(PaperModel.decode(""), PdfHelper.decode("")));

                assert dateResponse != null;
                if (activity.isDateInRange(dateResponse, startDate, endDate)) {
                    // A status of 0 fetches the whole content list with the progress bar shown.
                    // Each fetch first checks the network, and without one nothing is fetched.
                    if (activity.database.computeStatus(indexFrom, subjectId, rawTableId, tableId, startIndex) == 0) {
                        if (activity.isNetworkAvailableOrToast()) {
                            activity.progressBar.setVisibility(View.VISIBLE);
                            activity.fetchContentList();
                        }
                    } else if (paperIdentifier > activity.database.computeLimit(subjectId, indexFrom, rawTableId, tableId)) {
                        if (activity.isNetworkAvailableOrToast()) {
                            activity.fetchContent();
                        }
                    } else {
                        // Within the limit, a non-zero computeDelta shows the exam-info dialog
                        // instead of fetching, and zero fetches content.
                        if (activity.database.computeDelta(subjectId, indexFrom) != 0) {
                            activity.showExamInfoDialog();
                        } else {
                            if (activity.isNetworkAvailableOrToast()) {
                                activity.fetchContent();
                            }
                        }
                    }
                    // Show error message if outside of specified period.
                } else {
                    // Outside the period, none of the database checks run.
                    activity.showErrorDialog(PaperModel.decode(""));
                }
            } else {
                // Repeats the same decisions with the same preferences, using the device clock as
                // the reference date.
                long indexFrom = activity.prefs.getLong(PdfHelper.decode(""), 0);
                long startIndex = activity.prefs.getLong(PaperModel.decode(""), 0);
                long rawTableId = activity.prefs.getLong(PdfHelper.decode(""), 0);
                long tableId = activity.prefs.getLong(PaperModel.decode(""), 000);
                long subjectId = activity.prefs.getLong(PdfHelper.decode(""), 0);
                int paperIdentifier = activity.prefs.getInt(PaperModel.decode(""), 0);

                // device time
                SimpleDateFormat sdf = new SimpleDateFormat(PdfHelper.decode(""));
                // Unlike the server path, this uses the device's default time zone. Formatting and
                // reparsing drops any fields sdf's pattern omits.
                Date dateResponse = sdf.parse(sdf.format(Calendar.getInstance().getTime()));
                String startDateString = activity.prefs.getString(PaperModel.decode(""), null);
                assert startDateString != null;
                Date startDate = sdf.parse(startDateString.replace(PdfHelper.decode(""), PaperModel.decode("")));

                String endDateString = activity.prefs.getString(PdfHelper.decode(""), null);
                assert endDateString != null;
                Date endDate = sdf.parse(endDateString.replace(PaperModel.decode(""), PdfHelper.decode("")));

                assert dateResponse != null;
                if (activity.isDateInRange(dateResponse, startDate, endDate)) {
                    if (activity.database.computeStatus(indexFrom, subjectId, rawTableId, tableId, startIndex) == 0) {
                        if (activity.isNetworkAvailableOrToast()) {
                            activity.progressBar.setVisibility(View.VISIBLE);
                            activity.fetchContentList();
                        }
                    } else if (paperIdentifier > activity.database.computeLimit(subjectId, indexFrom, rawTableId, tableId)) {
                        if (activity.isNetworkAvailableOrToast()) {
                            activity.fetchContent();
                        }
                    } else {
                        if (activity.database.computeDelta(subjectId, indexFrom) != 0) {
                            activity.showExamInfoDialog();
                        } else {
                            if (activity.isNetworkAvailableOrToast()) {
                                activity.fetchContent();
                            }
                        }
                    }
                    // Show error message if outside of specified period.
                } else {
                    activity.showErrorDialog(PaperModel.decode(""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
