/*
 * Checks on a background thread whether uploading a paper is allowed now, using a date taken from
 * an HTTP response header. onPreExecute shows a blocking progress dialog, doInBackground stores
 * the header value in the adapter's record_id, and onPostExecute compares that date with two
 * bounds from the adapter's preferences, then either refuses with a toast or opens
 * MainActivityPdf. The adapter is the state shared by all three steps, which rely on AsyncTask
 * running them in that order.
 */
package com.hj.classes.callbacks;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.hj.classes.R;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.ChapterInfo;
import com.hj.classes.TheoryPapers.ImagesToPDF.MainActivityPdf;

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
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UploadWindowCheckTask extends AsyncTask <Void, Void, Void>
{
    final ExamAttemptsAdapter adapter;
    @Override
    protected void onPreExecute() {
        super.onPreExecute();


        // onPostExecute assumes this dialog exists and closes it; setCancelable(false) keeps the
        // user from dismissing it meanwhile.
        adapter.progressDialog = new ProgressDialog(adapter.activity);
        adapter.progressDialog.setMessage(adapter.res.getString(R.string.please_wait));
        adapter.progressDialog.setCancelable(false);
        adapter.progressDialog.show();
    }

    public UploadWindowCheckTask(ExamAttemptsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            try {
                HttpResponse response = new DefaultHttpClient().execute(new HttpGet(ChapterInfo.decodeString("")));
                StatusLine statusLine = response.getStatusLine();
                int statusCode = statusLine.getStatusCode();

                // A non-200 status closes the entity stream and throws, so record_id is not
                // updated and keeps whatever value it held before; the IOException is logged
                // below.
                if (statusCode != 200) {
                    response.getEntity().getContent().close();
                    // StatusCode is not 200
                    throw new IOException(statusLine.getReasonPhrase());
                }
                // If the header is absent, getFirstHeader returns null and the resulting
                // NullPointerException reaches the outer catch, again leaving record_id unchanged.
                adapter.record_id = response.getFirstHeader(Book.decodeString("")).getValue();
            }
            catch (ClientProtocolException e)
            {
                Log.d(ChapterInfo.decodeString(""), e.getMessage());
            }
            catch (IOException e)
            {
                Log.d(Book.decodeString(""), e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void param) {

        try {

            super.onPostExecute(param);

            if (adapter.progressDialog.isShowing()) {
                adapter.progressDialog.dismiss();
            }

            SimpleDateFormat dateFormat_local = new SimpleDateFormat(ChapterInfo.decodeString(""),
                    Locale.ENGLISH);
            String gmtTime = dateFormat_local.format(Calendar.getInstance().getTime());
            Date currentTimeDevice = dateFormat_local.parse(gmtTime);

            SimpleDateFormat dateFormat = new SimpleDateFormat(Book.decodeString(""), Locale.ENGLISH);


            DateFormat serverDateFormat = new SimpleDateFormat(ChapterInfo.decodeString(""), Locale.ENGLISH);
            serverDateFormat.setTimeZone(TimeZone.getTimeZone(Book.decodeString("")));
            // A null or unparseable record_id throws here, and the catch at the end turns that
            // into the same not-allowed toast.
            Date currentServerDateAndTime = serverDateFormat.parse(adapter.record_id);
            assert (currentServerDateAndTime != null);

            // Formatting with dateFormat and parsing back keeps only the fields that pattern
            // holds, so the server date is compared at the same precision as the two stored bounds
            // parsed with that pattern.
            String serverDateString = dateFormat.format(currentServerDateAndTime);
            Date currentServerDate = dateFormat.parse(serverDateString);

            String uploadBeginTimeString = adapter.preferences.getString(ChapterInfo.decodeString(""), null);
            // Assertions are normally disabled at runtime, so a missing preference reaches replace
            // as null and throws, which ends in the refusal toast.
            assert (uploadBeginTimeString != null);
            uploadBeginTimeString = uploadBeginTimeString.replace(Book.decodeString(""), ChapterInfo.decodeString(""));
            Date uploadBeginTime = dateFormat.parse(uploadBeginTimeString);

            String uploadBeginTimeStringUTC = adapter.preferences.getString(Book.decodeString(""), null);
            assert (uploadBeginTimeStringUTC != null);
            uploadBeginTimeStringUTC = uploadBeginTimeStringUTC.replace(ChapterInfo.decodeString(""), Book.decodeString(""));
            Date uploadBeginTimeUTC = dateFormat.parse(uploadBeginTimeStringUTC);

            assert (currentServerDate != null);

            // The first stored value and the second stored value are passed as the second and
            // third arguments of the adapter's isBetween.
            boolean uploadWindowOpen = adapter.isBetween(currentServerDate, uploadBeginTime, uploadBeginTimeUTC);

            if (!uploadWindowOpen) {

                // uploading a paper is disallowed
                Toast.makeText(adapter.activity, adapter.res.getString(R.string.TheoryExamsDisplayAdapter_not_upload_paper_now), Toast.LENGTH_LONG).show();
                return;
            }

            // When the window is open but isNetworkAvailable returns false, nothing further
            // happens: no toast and no activity start.
            if (adapter.isNetworkAvailable()) {
                Intent pdfIntent = new Intent(adapter.activity, MainActivityPdf.class);
                adapter.activity.startActivity(pdfIntent);
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(adapter.activity, adapter.res.getString(R.string.TheoryExamsDisplayAdapter_not_upload_paper_now), Toast.LENGTH_LONG).show();
            return;
        }

        return;

    }

}
