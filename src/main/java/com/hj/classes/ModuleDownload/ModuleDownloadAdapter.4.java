/*
 * Runs the download list of a screen together with its rating, report and content-fetch flows.
 * sendRating builds a JSON body from IDs in shared preferences, the comment box and a numeric
 * rating, then creates or updates a rating through Retrofit. handleRatingResponse reads statusCode
 * and the response body, then mirrors the rating into the local database using the contentUrl and
 * rating values that sendRating left behind. fetchContent signs a JWT on a background thread,
 * makes a blocking request with it and posts FetchContentResultTask back to the UI thread.
 * showReport fills a dialog with locally stored report rows, and startDownload starts or reports a
 * download for one row.
 */
package com.hj.classes.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.app.classes.Activities.HttpRequestHelper;
import com.hj.classes.Models.DownloadItem;
import com.hj.classes.Models.RatingDao;
import com.hj.classes.Models.ReportEntry;
import com.hj.classes.Network.ApiService;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;
import com.hj.classes.adapters.ReportListAdapter;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.AesCipher;
import com.hj.classes.storage.CryptoUtils;
import com.shashank.sony.fancytoastlib.FancyToast;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;

import okhttp3.OkHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ModuleDownloadAdapter extends RecyclerView.Adapter<DownloadItemViewHolder> {
    /**
     * Checked first by handleRatingResponse: any value other than 200 shows the record-not-found
     * message and skips the body.
     */
    int statusCode;
    Resources res;
    ProgressDialog progressDialog;
    JSONArray jsonItems;
    TextView titleText;
    EditText descriptionItem;
    ReportEntry[] reportEntries;
    ArrayList<HashMap<String, String>> reportList;
    String accountId;
    /**
     * Raw body from the fetchContent request; if that request throws, it keeps whatever value it
     * held before.
     */
    String apiResponse;
    ListView reportListView;
    TextView messageText;
    RatingDao[] ratingRecords;
    SharedPreferences prefs;
    Dialog ratingDialog;
    Dialog reportDialog;
    /**
     * Rounded rating from sendRating, later stored by handleRatingResponse; it keeps its previous
     * value when currentLanguage is null or empty.
     */
    int rating;
    String token = null;
    /**
     * sendRating parses this as a float rating, so a non-numeric value throws
     * NumberFormatException, which is only logged, and nothing is sent.
     */
    public String currentLanguage = null;
    /**
     * Content key of an existing local rating; a non-empty value makes sendRating take the update
     * path instead of create.
     */
    String contentUrl = null;
    String downloadUrl = null;
    Activity activity;

    /**
     * Does nothing while offline. Each call builds a new OkHttp client with five-minute connect
     * and read timeouts and a new Retrofit service.
     */
    public void sendRating() {
        try {
            if (isNetworkAvailable()) {
                DatabaseHelper db = new DatabaseHelper(activity);
                final String jwtSecretKey = prefs.getString(ViewAnimator.decode(""), null);
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = httpClient.build();
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client);
                Retrofit retrofit = builder.build();
                ApiService apiClient = retrofit.create(ApiService.class);
                // Missing preference values fall back to 0 or null, and those defaults go into the
                // request unchanged.
                final long documentId = prefs.getLong(AesCipher.decode(""), 0);
                final long courseCode = prefs.getLong(ViewAnimator.decode(""), 0);
                String email = prefs.getString(AesCipher.decode(""), null);
                String jwtToken = prefs.getString(ViewAnimator.decode(""), null);
                final long created = prefs.getLong(AesCipher.decode(""), 0);
                JSONObject ratingArray = new JSONObject();
                JSONObject ratingParams = new JSONObject();
                // Only the first matching row's content key is used, even if the query returns
                // several.
                ratingRecords = db.queryRatingsByIds(documentId, courseCode, created);
                contentUrl = ratingRecords.length != 0 ? ratingRecords[0].getContentKey() : null;
                // A stored content key means the rating already exists and is updated
                if (contentUrl != null && !contentUrl.isEmpty()) {
                    ratingParams.put(ViewAnimator.decode(""), courseCode);
                    ratingParams.put(AesCipher.decode(""), documentId);

                    String description = descriptionItem.getText().toString();

                    // An empty comment is sent as JSON null, not as an empty string.
                    if (!description.isEmpty()) {
                        ratingParams.put(ViewAnimator.decode(""), description);
                    } else {
                        ratingParams.put(AesCipher.decode(""), JSONObject.NULL);
                    }
                    if (currentLanguage != null && !currentLanguage.isEmpty()) {
                        // Math.round on a float rounds half up, so "4.5" gives 5 and "3.4" gives
                        // 3.
                        float rate = Float.parseFloat(currentLanguage);
                        rating = Math.round(rate);
                        ratingParams.put(ViewAnimator.decode(""), rating);
                    } else
                        ratingParams.put(AesCipher.decode(""), JSONObject.NULL);
                    ratingParams.put(ViewAnimator.decode(""), jwtToken);
                    ratingParams.put(AesCipher.decode(""), email);
                    ratingParams.put(ViewAnimator.decode(""), created);
                    ratingParams.put(AesCipher.decode(""), contentUrl);
                    // The update body nests the parameters and also repeats the content key at the
                    // top level.
                    ratingArray.put(ViewAnimator.decode(""), ratingParams);
                    ratingArray.put(AesCipher.decode(""), contentUrl);


                    // The auth header is a decoded prefix followed by the stored secret; a missing
                    // secret is appended as the text "null".
                    Call<String> authApi = apiClient.updateContentRating(ratingArray.toString(), ViewAnimator.decode("") + jwtSecretKey);
                    // Asynchronous, so this method returns before the server answers.
                    authApi.enqueue(new UpdateRatingCallback(this));
                } else {
                    // The create path sends the same fields but no content key;
                    // handleRatingResponse later takes the key from the response.
                    ratingParams.put(AesCipher.decode(""), courseCode);
                    ratingParams.put(ViewAnimator.decode(""), documentId);
                    String description = descriptionItem.getText().toString();
                    if (!description.isEmpty()) {
                        ratingParams.put(AesCipher.decode(""), description);
                    } else {
                        ratingParams.put(ViewAnimator.decode(""), JSONObject.NULL);
                    }
                    if (currentLanguage != null && !currentLanguage.isEmpty()) {
                        float rate = Float.parseFloat(currentLanguage);
                        rating = Math.round(rate);
                        ratingParams.put(AesCipher.decode(""), rating);
                    } else
                        ratingParams.put(ViewAnimator.decode(""), JSONObject.NULL);
                    ratingParams.put(AesCipher.decode(""), jwtToken);
                    ratingParams.put(ViewAnimator.decode(""), email);
                    ratingParams.put(AesCipher.decode(""), created);

                    ratingArray.put(ViewAnimator.decode(""), ratingParams);
                    Call<String> authApi = apiClient.createContentRating(ratingArray.toString(), AesCipher.decode("") + jwtSecretKey);
                    authApi.enqueue(new CreateRatingCallback(this));
                }
            }
        } catch (Exception e) {
            // JSON and parsing failures are only logged, and the user sees no message.
            e.printStackTrace();
        }
    }

    public void handleRatingResponse(String strResponse) {
        try {
            DatabaseHelper db = new DatabaseHelper(activity);
            // Both a non-200 status and an empty body show the same message, so the two cases look
            // alike to the user.
            if (statusCode != 200) {
                showMessage(res.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            if (strResponse == null || strResponse.isEmpty()) {
                showMessage(res.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            JSONObject jObject = new JSONObject(strResponse);
            // optString returns an empty string when the field is absent, and then nothing is
            // saved or shown.
            String rData = jObject.optString(ViewAnimator.decode(""));

            if (!rData.isEmpty()) {
                // When the value matches this pattern, the row is saved under the contentUrl
                // remembered from sendRating; otherwise the returned value itself becomes the
                // content key.
                if (rData.matches("")) {
                    long documentId = prefs.getLong(AesCipher.decode(""), 0);
                    long courseCode = prefs.getLong(ViewAnimator.decode(""), 0);
                    String email = prefs.getString(AesCipher.decode(""), null);
                    String jwtToken = prefs.getString(ViewAnimator.decode(""), null);
                    long created = prefs.getLong(AesCipher.decode(""), 0);
                    RatingDao ratingDao = new RatingDao();
                    ratingDao.setComment(descriptionItem.getText().toString());
                    ratingDao.setUserId(email);
                    ratingDao.setContentKey(contentUrl);
                    ratingDao.setRecordId(courseCode);
                    ratingDao.setRating(rating);
                    ratingDao.setTimestamp(created);
                    ratingDao.setSessionToken(jwtToken);
                    ratingDao.setDocumentId(documentId);
                    // The row count picks insert or update, and each branch shows its own message.
                    int records = db.countRatingsByKey(contentUrl, documentId, courseCode);
                    if (records == 0) {
                        db.insertRating(ratingDao);
                        showMessage(res.getString(R.string.Content_Adapter_Rating_Submitted));
                        return;
                    }
                    db.updateRating(ratingDao);
                    showMessage(res.getString(R.string.Content_Adapter_Content_Rating));
                    return;
                }
                // Same save as above, but keyed by rData from the server.
                long documentId = prefs.getLong(ViewAnimator.decode(""), 0);
                long courseCode = prefs.getLong(AesCipher.decode(""), 0);
                String email = prefs.getString(ViewAnimator.decode(""), null);
                String jwtToken = prefs.getString(AesCipher.decode(""), null);
                long created = prefs.getLong(ViewAnimator.decode(""), 0);
                RatingDao ratingDao = new RatingDao();
                ratingDao.setComment(descriptionItem.getText().toString());
                ratingDao.setUserId(email);
                ratingDao.setContentKey(rData);
                ratingDao.setRecordId(courseCode);
                ratingDao.setRating(rating);
                ratingDao.setTimestamp(created);
                ratingDao.setSessionToken(jwtToken);
                ratingDao.setDocumentId(documentId);
                int records = db.countRatingsByKey(rData, documentId, courseCode);
                if (records == 0) {
                    db.insertRating(ratingDao);
                    showMessage(res.getString(R.string.Content_Adapter_Rating_Submitted));
                    return;
                }
                db.updateRating(ratingDao);
                showMessage(res.getString(R.string.Content_Adapter_Content_Rating));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void fetchContent() {
        try {
            // The dialog is not cancelable, so the back button cannot close it while the request
            // runs.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(res.getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            new Thread(() -> {
                try {
                    CryptoUtils crypto = new CryptoUtils();
                    Calendar cal = Calendar.getInstance();
                    // Query expiry in Unix seconds, 24 hours ahead: a current time of T seconds
                    // gives T + 86400.
                    cal.add(Calendar.HOUR, 24);
                    Date date = cal.getTime();
                    final long expiryDate = date.getTime() / 1000L;
                    Calendar c = Calendar.getInstance();
                    // The JWT itself expires twelve months ahead, which is separate from the
                    // 24-hour value in the URL.
                    c.add(Calendar.MONTH, 12);
                    Date thedate = c.getTime();
                    final String jwtSecretKey = prefs.getString(ViewAnimator.decode(""), null);
                    final String iApiUrl = prefs.getString(AesCipher.decode(""), null);
                    // The stored secret and URL both pass through CryptoUtils.encrypt and are
                    // trimmed before use.
                    String jwtSecret = crypto.encrypt(jwtSecretKey, ViewAnimator.decode(""), false);
                    String apiUrl = crypto.encrypt(iApiUrl, AesCipher.decode(""), false);
                    jwtSecret = jwtSecret.trim();
                    apiUrl = apiUrl.trim();
                    assert jwtSecret != null;
                    // The HMAC key is built from the string's bytes; jjwt rejects keys shorter
                    // than 256 bits with a WeakKeyException, which the catch below only logs.
                    SecretKey hmacKey = Keys.hmacShaKeyFor(jwtSecret.getBytes());
                    token = Jwts.builder()
                            .setSubject(ViewAnimator.decode(""))
                            .setExpiration(thedate)
                            .signWith(hmacKey)
                            .compact();
                    // A blocking call that can only run off the UI thread; accountId appears twice
                    // in the URL, and the token is sent as a header.
                    apiResponse = HttpRequestHelper.getWithHeader(apiUrl + AesCipher.decode("") + accountId + ViewAnimator.decode("") + accountId + AesCipher.decode("") + expiryDate + ViewAnimator.decode(""), token);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Posted even after an exception, so the result task runs with whatever
                // apiResponse holds.
                activity.runOnUiThread(new FetchContentResultTask(this));
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Below Android 13 (API 33) a missing storage permission makes this return without any
     * feedback.
     */
    private void startDownload(DownloadItemViewHolder holder, DownloadItem item) {
        // Below Android 13 the storage permission has to be granted first
        if (Build.VERSION.SDK_INT < 33 && !hasStoragePermission(activity)) {
            return;
        }
        Downloader downloader = createDownloader(holder, item);
        // A file that was already downloaded is not fetched again; its local path is shown in
        // lowercase instead.
        if (downloader.getStatus(item.getToken()) == DownloadStatus.SUCCESSFUL) {
            String path = Uri.parse(downloader.getDownloadedFilePath(item.getToken())).getPath().toLowerCase();
            Toast.makeText(activity, path, Toast.LENGTH_SHORT).show();
            return;
        }
        downloader.start();
        // The progress views are shown only after start() is called.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressText.setVisibility(View.VISIBLE);
    }

    public void showReport() {
        try {
            // A full-screen themed dialog that cannot be cancelled, so it closes only through its
            // cancel button's listener.
            Dialog dialog = reportDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            dialog.setCancelable(false);
            reportDialog.setContentView(R.layout.display_report);
            reportListView = (ListView) reportDialog.findViewById(R.id.sublist);
            ((Button) reportDialog.findViewById(R.id.cancel1_btn1)).setOnClickListener(new ReportCancelClickListener(this));
            DatabaseHelper db = new DatabaseHelper(activity);
            long courseCode = prefs.getLong(ViewAnimator.decode(""), 0);
            long documentId = prefs.getLong(AesCipher.decode(""), 0);
            long created = prefs.getLong(ViewAnimator.decode(""), 0);
            reportList = new ArrayList<>();
            if (reportList.size() > 0) {
                reportEntries = null;
                reportList.clear();
            }
            // Report rows are matched on the same document, course and timestamp preferences that
            // the rating code uses.
            reportEntries = db.queryReportEntries(documentId, courseCode, created);
            // With no rows, a toast is shown and the dialog is never displayed.
            if (reportEntries.length == 0) {
                if (reportList.size() > 0) {
                    reportList.clear();
                }
                FancyToast.makeText(activity, res.getString(R.string.Content_Adapter_Data_Not_Available), FancyToast.LENGTH_LONG,
                        FancyToast.DEFAULT, true).show();
                return;
            }
            String email = prefs.getString(AesCipher.decode(""), null);
            for (int i = 0; i < reportEntries.length; i++) {
                HashMap<String, String> map = new HashMap<>();
                // Concatenation with "" turns each value into a string, so a null becomes the text
                // "null".
                map.put(ViewAnimator.decode(""), "" + reportEntries[i].getName());
                map.put(AesCipher.decode(""), "" + reportEntries[i].getScore());
                map.put(ViewAnimator.decode(""), "" + reportEntries[i].getTotal());
                map.put(AesCipher.decode(""), "" + reportEntries[i].getDate());
                // The same stored email is attached to every row.
                map.put(ViewAnimator.decode(""), email);
                reportList.add(map);
            }
            ReportListAdapter adapter = new ReportListAdapter(activity, reportList);
            // The list adapter and click listener are set before show(), so the first frame
            // already has the rows.
            reportListView.setAdapter(adapter);
            reportListView.setOnItemClickListener(new ReportItemClickListener(this));
            reportDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
