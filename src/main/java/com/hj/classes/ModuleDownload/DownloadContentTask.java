/*
 * AsyncTask that lets a content fetch run only inside a date window. A progress dialog covers the
 * work while the background step reads the Date header of a server response. The UI step then
 * compares that time with a start and end stored in preferences, using the device clock when the
 * header gave nothing. Inside the window the owner's fetchContent runs; otherwise a date-time
 * message is shown.
 */
package com.hj.classes.ModuleDownload;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.hj.classes.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// A theory paper with a window: the server's date (the device's when the server gives none) has to lie
// inside the stored start and end before the paper is fetched.
class DownloadContentTask extends AsyncTask<Void, Void, Void> {
    final ModuleDownloadAdapter owner;
    ProgressDialog waitDialog;
    /**
     * Milliseconds from the response Date header. It stays 0 when the request throws or the header
     * is absent, since getDate returns 0 then.
     */
    long serverTime;

    DownloadContentTask(ModuleDownloadAdapter owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        waitDialog = new ProgressDialog(owner.activity);
        waitDialog.setMessage(owner.resources.getString(R.string.please_wait));
        waitDialog.setCancelable(false);
        waitDialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(DownloadStore.decode("")).openConnection();
            // Only the header is needed, so the connection is closed right after, without reading
            // the body.
            serverTime = connection.getDate();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            waitDialog.dismiss();
            SimpleDateFormat format = new SimpleDateFormat(DownloadStore.decode(""), Locale.ENGLISH);
            // Formatting and then parsing with the same pattern cuts the time down to the fields
            // that pattern keeps, so now, start and end compare at one precision.
            Date now = format.parse(format.format(serverTime != 0 ? new Date(serverTime) : new Date()));
            Date start = format.parse(owner.prefs.getString(DownloadStore.decode(""), null));
            Date end = format.parse(owner.prefs.getString(DownloadStore.decode(""), null));
            // A missing stored start or end, or a string that doesn't fit the pattern, throws
            // before this test and ends in the catch with neither action taken.
            if (owner.isWithinValidity(now, start, end)) {
                owner.fetchContent();
            } else {
                owner.showMessage(owner.resources.getString(R.string.Content_Adapter_Date_Time));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
