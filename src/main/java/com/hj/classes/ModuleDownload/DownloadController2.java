/*
 * Base RecyclerView adapter for a list of downloadable content rows. It sets each row's buttons
 * from the item's download status and, for items that were never finished, from whether the
 * expected file is already in the app's downloads folder; a row is then handed to subclass hooks
 * through bindItem. Around that sit several side flows: a question set is fetched into the
 * database, info, section and report dialogs are shown, stored storage settings become short-lived
 * S3 presigned URLs, a Cbvault file is read to build a player config, and a local vault HTTP
 * server is started with a token kept in preferences. These flows pass state through shared fields
 * such as contentId, lastKey2, currentUrl, questions and the dialogs, so one step often relies on
 * an earlier one having set them.
 */
package com.hj.classes.ModuleDownload;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import cbfsstorage.Cbvault;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;
import com.hj.classes.storage.AesCipher;
import com.hj.classes.database.DatabaseHelper;
import java.io.File;
import java.util.List;
import org.json.JSONArray;
import android.content.SharedPreferences;
import android.widget.EditText;
import com.hj.classes.R;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;
import android.widget.RatingBar;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import org.json.JSONException;
import android.app.ProgressDialog;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.HttpMethod;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.hj.classes.Models.RatingDao;
import com.hj.classes.Network.ApiService;
import com.hj.classes.storage.CryptoUtils;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import ir.siaray.downloadmanagerplus.utils.Utils;
import com.hj.classes.Models.RioLiveSettings;
import android.content.Intent;
import android.widget.ListView;
import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import com.hj.classes.vod.AntMediaLiveVideoPlayerActivity;
import com.hj.classes.callbacks.HistoryListAdapter;
import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import android.os.Build;
import android.text.Html;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import ir.siaray.downloadmanagerplus.classes.Downloader;
import java.text.SimpleDateFormat;
import java.util.Locale;
import com.amazonaws.auth.AWSCredentials;
import com.app.classes.Activities.VaultHttpServer;
import com.hj.classes.Models.Slot;
import com.hj.classes.vod.LiveVideoPlayerActivity;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.Enumeration;
import org.apache.http.conn.util.InetAddressUtils;

/**
 * Abstract. The concrete members below call isNetworkAvailable, openContent, openDownloaded,
 * prepareItem, showExamInfo and handleRatingResponse, so a subclass decides what happens at each
 * of those points.
 */
public abstract class DownloadController2 extends RecyclerView.Adapter<DownloadItemViewHolder> {

    // The row adapter built on this controller supplies these.
    public abstract boolean isNetworkAvailable();

    public abstract void fetchContent();

    public abstract void sendRating();

    public abstract void openFile(String filePath);

    public abstract void submitProgress();

    /**
     * bindItem calls this for every row whose content type is not 1, and also for rows with
     * neither a content id nor an alternate id, whatever their type.
     */
    public abstract void openContent(DownloadTask item, DownloadItemViewHolder holder, int index);

    /**
     * onRatingResponse forwards the raw response text here unchanged.
     */
    public abstract void handleRatingResponse(String response);

    /**
     * The caller's list object is stored, not copied, so getItemCount and every
     * items.get(position) lookup follow any later change the caller makes to it. The preferences
     * and editor are opened once here and shared by every flow, and downloadDir is the
     * app-specific external Downloads folder, which Android returns as null when external storage
     * is not available.
     */
    DownloadController2(Activity activity, List<DownloadTask> items, RecyclerView recyclerView) {
        this.activity = activity;
        this.items = items;
        this.recyclerView = recyclerView;
        prefs = activity.getSharedPreferences("", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        resources = activity.getResources();
        downloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    Activity activity;

    /**
     * Root folder under which updateButtonState looks for already downloaded files.
     */
    File downloadDir;
    Dialog dialog2;
    /**
     * Static, so one value is shared by all instances; whatever it holds when a download starts is
     * passed as the destination folder to every Downloader built in buildDownloader and
     * downloadItem.
     */
    public static String showAutoDateTimeDialog;

    List<DownloadTask> items;


    /**
     * Per-flow state: bindItem sets contentId and lastKey2, resolveDownloadUrl overwrites
     * contentId with the key part and stores the signed URL in currentTag, handleLiveResponse
     * reads lastKey2, and showRatingDialog sets contentUrl from the first stored rating.
     */
    String lastKey2,contentUrl=null,accountId=null,contentId=null,currentTag=null,currentSource=null;

    TextView titleView, titleView2;

    JSONArray jsonArray;

    /**
     * Replaced by a new Cbvault each time processVideoFile opens a vault file.
     */
    Cbvault vault;

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Last position passed to selectItem.
     */
    int selectedPosition;

    Resources resources;

    /**
     * Sets a row's controls from its download status. For a not-started, failed or canceled item
     * it also checks the expected file on disk: a size match within 10 bytes marks the item
     * completed in both the database and memory and shows the open button, while a mismatch resets
     * both to status 0. Pending, paused and running items only show the progress layout, and every
     * status ends with the progress bar set to the item's percent.
     */
    void updateButtonState(DownloadViewHolder holder, DownloadTask item) {
        switch (item.getDownloadStatus()) {
            case NONE:
            case FAILED:
            case CANCELED:

                try {
                    String filesValue = item.getFiles();
                    // A null or empty file list means there is nothing to fetch, so all four
                    // download controls are hidden.
                    if (filesValue == null || filesValue.isEmpty()) {

                        holder.downloadButton.setVisibility(View.GONE);
                        holder.cancelButton.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.percentText.setVisibility(View.GONE);
                    }
                    else if (filesValue.contains(AesCipher.decode("")) ||
                            filesValue.contains(ViewAnimator.decode(""))) {
                        String accountId = item.getAccountId();
                        String contentId = item.getName();

                        if (accountId != null && !accountId.isEmpty()) {
                            if(accountId.contains(AesCipher.decode(""))) {
                                accountId.replaceAll(ViewAnimator.decode(""),AesCipher.decode(""));
                            }
                        }

                        String name2 = contentId;
                        // The expected path is the downloads folder plus a file name made of the
                        // item's name with fixed pieces on each side, so a given name always
                        // points at the same file.
                        String fileName = ViewAnimator.decode("") + name2 + AesCipher.decode("");
                        File downloadDir = new File(this.downloadDir + ViewAnimator.decode("") + fileName);

                        // When the file does not exist, nothing in this branch changes the row, so
                        // its controls keep the visibility they had before.
                        if (downloadDir.exists()) {
                            long fileSize = item.getFileSize();

                            long dwnloadFilesize = downloadDir.length();

                            // Tolerance in bytes. For example, an expected size of 1,048,576 and a
                            // file of 1,048,570 differ by 6, within 10, so the item counts as
                            // complete; a file of 1,048,560 differs by 16 and the item is reset
                            // instead.
                            long acceptablePixelDiff = 10L;

                            // the file counts as complete when its size is within a few bytes of the expected one
                            long diffCheck = Math.abs(dwnloadFilesize - fileSize);
                            if (diffCheck <= acceptablePixelDiff) {


                                // The status icon is hidden only for a file that passed the size
                                // check.
                                holder.statusIcon.setVisibility(View.GONE);

                                String id = item.getId();


                                // Status 2 with content type 1 and the file's path is written to
                                // the database, and status 2 is also set on the in-memory item, so
                                // later binds of this row see it as completed.
                                DatabaseHelper dbHelper = new DatabaseHelper(activity);
                                DownloadTask newItem = new DownloadTask();
                                newItem.setId(id);
                                newItem.setFileSize(fileSize);
                                newItem.setStatus(2);
                                newItem.setContentType(1);
                                newItem.setName(name2);
                                newItem.setFilePath(downloadDir.toString());
                                dbHelper.markCompleted(newItem);
                                item.setStatus(2);
                                holder.openButton.setVisibility(View.VISIBLE);
                            } else {
                                // The file on disk is incomplete or of another size: the database
                                // row is reset to status 0 with no path, size 0 and type 0, and
                                // the in-memory item to status 0, so both records show the item as
                                // not downloaded.
                                String id = item.getId();

                                DatabaseHelper dbHelper = new DatabaseHelper(activity);
                                DownloadTask newItem = new DownloadTask();
                                newItem.setId(id);
                                newItem.setStatus(0);
                                newItem.setFilePath(null);
                                newItem.setFileSize(0L);
                                newItem.setContentType(0);
                                newItem.setName(name2);
                                dbHelper.resetDownload(newItem);

                                item.setStatus(0);
                                // Rows of content type 11 get no download button here, even after
                                // the reset.
                                if (item.getContentType() == 11) {
                                    holder.downloadButton.setVisibility(View.GONE);
                                } else {
                                    holder.downloadButton.setVisibility(View.VISIBLE);
                                }
                                holder.openButton.setVisibility(View.GONE);
                            }
                        }

                    }
                    else {
                        holder.downloadButton.setVisibility(View.GONE);
                        holder.cancelButton.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.percentText.setVisibility(View.GONE);
                    }
                  } catch(Exception e){
                    e.printStackTrace();
                    // Any exception during the disk check falls back to showing the progress
                    // layout rather than leaving the row half set.
                    holder.progressLayout.setVisibility(View.VISIBLE);
                }
                    break;

            // Queued, paused and running items all share this layout and skip the disk check
            // entirely.
            case PENDING:
                holder.progressLayout.setVisibility(View.VISIBLE);

                break;
            case PAUSED:
                holder.progressLayout.setVisibility(View.VISIBLE);

                break;
            case RUNNING:
                holder.progressLayout.setVisibility(View.VISIBLE);

                break;
            default:
                break;

        }

        // The numeric status value is logged on every call, whatever branch ran.
        String value = item.getDownloadStatus().getValue() + "";
        Log.e(AesCipher.decode(""), value);

        // Runs for every status, so a reset item still shows whatever percent the item carries.
        holder.progressBar.setProgress(item.getPercent());
    }


    /**
     * The dialog is non-cancelable, so the back key and outside taps do not close it; its two
     * buttons are wired to listeners that receive this controller, which keeps the dialog in the
     * dialog2 field.
     */
    public void showMessageDialog(String message) {
        try {
            dialog2 = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            dialog2.setCancelable(false);
            dialog2.setContentView(com.hj.classes.R.layout.auto_date_time_setting_dialog);
            // A transparent window background lets the layout's own shape show instead of the
            // theme's frame.
            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            TextView title_Text = (TextView) dialog2.findViewById(com.hj.classes.R.id.text_msg);
            title_Text.setText(message);


            Button cancelButton = (Button) dialog2.findViewById(com.hj.classes.R.id.cancel_btn);
            Button yesButton = (Button) dialog2.findViewById(com.hj.classes.R.id.yes_btn);
            cancelButton.setOnClickListener(new DismissDialogClickListener2(DownloadController2.this));
            yesButton.setOnClickListener(new OpenSettingsClickListener2(DownloadController2.this));

            dialog2.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * Routes a row to openDownloaded or openContent. The content type and ids are read from
     * items.get(position), not from the item argument, so the two must refer to the same row. When
     * the item has no content id, its alternate id is kept in lastKey2 for handleLiveResponse, and
     * a type-1 item then goes to openDownloaded only if that alternate id is present.
     */
    public void bindItem(DownloadTask item, DownloadViewHolder holder, int position) {

           try
           {
               int num = items.get(position).getContentType();

               // contentId is a shared field that resolveDownloadUrl later reads and may
               // overwrite.
               contentId = items.get(position).getContentId();
               if (contentId == null || contentId.isEmpty()) {

                   // lastKey2 changes only on this path; when the row has a content id, it keeps
                   // whatever an earlier call stored.
                   lastKey2=items.get(position).getAlternateId();
                   if(lastKey2!=null && !lastKey2.isEmpty())
                   {
                       if (num == 1) {
                           openDownloaded(item, holder, position);
                       } else {

                         openContent(item, holder, position);
                       }
                   }
                   else openContent(item, holder, position);
               }


              else if (num == 1) {
                   openDownloaded(item, holder, position);
               } else {

                 openContent(item, holder, position);
               }
           }

           catch (Exception e)
           {
               e.printStackTrace();
           }
    }



    /**
     * Same pattern as showMessageDialog, but the dialog is a local variable passed directly to
     * both listeners, so the dialog2 field is left as it was.
     */
    public void showDeveloperDialog(String message)
    {
    try {
        Dialog  dialog2 = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        dialog2.setCancelable(false);
        dialog2.setContentView(com.hj.classes.R.layout.message_developer_option);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));

       TextView title_Text = (TextView) dialog2.findViewById(com.hj.classes.R.id.text_msg);
        title_Text.setText(message);


        Button cancelButton = (Button) dialog2.findViewById(com.hj.classes.R.id.cancel_btn);
        Button yesButton = (Button) dialog2.findViewById(com.hj.classes.R.id.yes_btn);
        cancelButton.setOnClickListener(new FragmentDialogDismissClickListener(DownloadController2.this,dialog2));
        yesButton.setOnClickListener(new OpenDateSettingsClickListener(DownloadController2.this,dialog2));

        dialog2.show();
    }
    catch ( Exception e)
    {
        e.printStackTrace();
    }
    }


    /**
     * Turns the current contentId into a URL for fetchDetails: a value containing the marker is
     * split and its second piece is signed through getPresignedUrl, and any other value is passed
     * on as it is. bindItem must have set contentId first; a null value throws inside the try and
     * only a stack trace is printed.
     */
    public void resolveDownloadUrl()
    {
        try {
            currentSource= contentId;

          // a combined key is split and its second part is turned into a presigned URL
          if(currentSource.contains(ViewAnimator.decode("")))
          {
              // For a value of the form A, separator, B, accountId becomes A and the contentId
              // field is overwritten with B; further pieces are dropped, and a value with nothing
              // after the separator throws and ends up in the catch.
              String[] ar=contentId.split(AesCipher.decode(""));
              String accountId= ar[0];
              contentId= ar[1];


              currentTag=getPresignedUrl(contentId);

              // A null URL means no storage settings were found or signing failed; the user gets a
              // toast and no request is made.
              if(currentTag==null) Toast.makeText(activity, resources.getString(com.hj.classes.R.string.Content_Adapter_Url_Not_Generated), Toast.LENGTH_LONG).show();
              else fetchDetails(currentTag);

          }



          else
          {
              fetchDetails(currentSource);
          }
    } catch (Exception e) {
        e.printStackTrace();
    }
    }

    Dialog dialog,dialog3;
    /**
     * Static, so it is shared across instances; each showExamSections call replaces it with a new
     * list.
     */
    public static ArrayList<HashMap<String, String>> downloadRows;
    Dialog menuDialog;
    /**
     * Both are opened in the constructor; apply writes in the background but updates the in-memory
     * values at once.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;


    // Downloads the question set in the background, stores it, then shows the exam info
    public void loadQuestions() {

        try {

            DownloadViewHolder.progressBar.setVisibility(View.VISIBLE);
            // The download and database work run on a plain background thread, and only the result
            // handling goes back to the UI thread through runOnUiThread.
            Thread thread = new Thread(() -> {
                try {
                    DatabaseHelper databaseHelper = new DatabaseHelper(activity);

                    // Missing preference values read as 0. The clear step runs before the
                    // download, so it happens even when the fetch below fails.
                    long device_id = prefs.getLong(ViewAnimator.decode(""), 0);
                    long permission_code = prefs.getLong(AesCipher.decode(""), 0);
                    int content_mode = prefs.getInt(ViewAnimator.decode(""), 0);
                    long timeValue = prefs.getLong(AesCipher.decode(""), 0);
                    long exam_start_time = prefs.getLong(ViewAnimator.decode(""), 0);


                    databaseHelper.clearQuestions(permission_code, device_id, timeValue, exam_start_time);


                    // A missing stored URL makes replace throw; the outer catch then skips the
                    // fetch, but the UI step below still runs.
                    String response_a = prefs.getString(AesCipher.decode(""), null);

                    {
                        assert response_a != null;
                        response_a = response_a.replace(ViewAnimator.decode(""), AesCipher.decode(""));
                    }
                    {

                        URL url = new URL(response_a);
                        HttpURLConnection urlConnection = null;
                        try {
                            urlConnection = (HttpURLConnection) url.openConnection();
                            urlConnection.connect();

                            // The reader uses the platform default charset, and each line gets a
                            // fixed piece appended because readLine drops the line ending.
                            BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                            StringBuilder stringBuilder = new StringBuilder();

                            String line;
                            while ((line = reader.readLine()) != null) {
                                stringBuilder.append(line).append(ViewAnimator.decode(""));
                            }

                            reader.close();
                            response_a = stringBuilder.toString();

                            try {

                                String message;

                                JSONObject json_obj = new JSONObject(response_a);
                                long duration = prefs.getLong(AesCipher.decode(""), 0);
                                int age = json_obj.optInt(ViewAnimator.decode(""));
                                message = json_obj.optString(AesCipher.decode(""));
                                int content_type = json_obj.optInt(ViewAnimator.decode(""));
                                int category = json_obj.optInt(AesCipher.decode(""));
                                int topic = json_obj.optInt(ViewAnimator.decode(""));

                                JSONArray syllabuss_name = json_obj.optJSONArray(AesCipher.decode(""));
                                // questions is a field, not a local, because the UI-thread block
                                // reads it after this work finishes.
                                questions = json_obj.optJSONArray(ViewAnimator.decode(""));
                                JSONArray word_meanings_obj = json_obj.optJSONArray(AesCipher.decode(""));

                                // Rows are inserted only when all three arrays are present; a
                                // response missing any of them stores nothing.
                                if ((syllabuss_name != null && questions != null && word_meanings_obj != null)) {
                                    databaseHelper.insertQuestions(questions, duration, age, message, content_type, category, topic, syllabuss_name, word_meanings_obj);
                                }


                            } catch (JSONException e) {
                                // Malformed JSON is only printed; the UI step still runs with
                                // whatever questions holds.
                                e.printStackTrace();
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (urlConnection != null) {
                                try {
                                    urlConnection.disconnect();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs whether or not the fetch succeeded. If questions was never set, the length
                // call throws inside the try and nothing is shown.
                activity.runOnUiThread(() -> {

                    try {

                        // An empty question array only shows a toast; nothing is saved and no exam
                        // info opens.
                        if (questions.length() == 0) {


                            FancyToast.makeText(activity, resources.getString(com.hj.classes.R.string.Content_Adapter_Questios), Toast.LENGTH_LONG, FancyToast.DEFAULT, true).show();


                        } else {

                            DownloadViewHolder.progressBar.setVisibility(View.INVISIBLE);
                            DatabaseHelper databaseHelper = new DatabaseHelper(activity);

                            // The same preference values are read again on the UI thread and saved
                            // as a task record, after which showExamInfo takes over.
                            long device_id = prefs.getLong(ViewAnimator.decode(""), 0);
                            long permission_code = prefs.getLong(AesCipher.decode(""), 0);
                            int content_mode = prefs.getInt(ViewAnimator.decode(""), 0);
                            long timeValue = prefs.getLong(AesCipher.decode(""), 0);
                            long exam_start_time = prefs.getLong(ViewAnimator.decode(""), 0);

                            DownloadTask PT = new DownloadTask();
                            PT.setDeviceId(device_id);
                            PT.setPermissionCode(permission_code);
                            PT.setTimeValue(timeValue);
                            PT.setExamStartTime(exam_start_time);
                            PT.setContentMode(content_mode);

                            databaseHelper.saveTask(PT);
                            showExamInfo();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            });
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-button notice. Each call builds a new dialog and hands that dialog to the dismiss
     * listener, so it does not touch the dialog fields.
     */
    public void showMessage(String message) {

        try {
            Dialog dialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            dialog.setCancelable(false);
            dialog.setContentView(com.hj.classes.R.layout.message_dialog_for_all);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            TextView messageView = dialog.findViewById(com.hj.classes.R.id.text_msg);
            Button okButton = dialog.findViewById(com.hj.classes.R.id.resend_ok_btn);
            messageView.setText(message);
            okButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Pre-fills the rating bar and comment from the first stored rating matching three preference
     * values; with no stored rating both start empty. ratingBar and inputField are fields rather
     * than locals, so they stay reachable after this method returns and the dialog is shown.
     */
    public void showRatingDialog() {

        try {

            menuDialog = new Dialog(activity);
            menuDialog.setCancelable(false);
            menuDialog.setContentView(com.hj.classes.R.layout.rating_for_booking);

            DatabaseHelper databaseHelper = new DatabaseHelper(activity);

            ratingBar = (RatingBar) menuDialog.findViewById(com.hj.classes.R.id.ratingBar1);
            inputField = (EditText) menuDialog.findViewById(com.hj.classes.R.id.tech_comment_enter);
            Button cancelButton = (Button) menuDialog.findViewById(com.hj.classes.R.id.ratingcancel);
            Button confirmButton = (Button) menuDialog.findViewById(com.hj.classes.R.id.ratingconfirm);


            long studentId = prefs.getLong(AesCipher.decode(""), 0);
            long content_mode = prefs.getLong(ViewAnimator.decode(""), 0);
            long timeValue = prefs.getLong(AesCipher.decode(""), 0);
            ratings = databaseHelper.getRatings(studentId, content_mode, timeValue);

            int personal_ratings = 0;
            String exam_ratings_comment = null;

            if (ratings.length != 0) {
                exam_ratings_comment = ratings[0].getComment();
                personal_ratings = ratings[0].getRating();
                // contentUrl is taken from the first rating record only, and is left unchanged
                // when there is none.
                contentUrl = ratings[0].getContentUrl();
            }

            // A stored rating of 0 and no record at all both give an empty bar.
            if (personal_ratings != 0) {
                ratingBar.setRating(personal_ratings);
            } else {
                ratingBar.setRating(0);
            }

            if (exam_ratings_comment != null) {
                inputField.setText(exam_ratings_comment);
            } else {
                inputField.setText("");
            }

            cancelButton.setOnClickListener(new CloseDialogListener(this));
            confirmButton.setOnClickListener(new RatingSubmitListener2(this));

            menuDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Requests JSON for the given path through Retrofit and passes the response to
     * FileDownloadCallback2; when offline nothing happens and no message is shown. The wait dialog
     * is kept in progressDialog2, which playVideo dismisses before opening the player.
     */
    public void fetchDetails(String selectFiles) {

        try {


            if (isNetworkAvailable()) {
                progressDialog2 = new ProgressDialog(activity);
                progressDialog2.setMessage(resources.getString(com.hj.classes.R.string.please_wait));
                progressDialog2.setCancelable(false);
                progressDialog2.show();


                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // Five minutes each for connect and read, so a stalled request can keep the wait
                // dialog up for that long per phase.
                int TIMEOUT = 5;
                builder.connectTimeout(TIMEOUT, TimeUnit.MINUTES);
                builder.readTimeout(TIMEOUT, TimeUnit.MINUTES);


                // A new client and Retrofit instance are built on every call. Converters are tried
                // in the order added, so a String response type is read as raw text by the scalars
                // converter before Gson is considered.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(builder.build()).build();

                ApiService jsonDownloadService = retrofit.create(ApiService.class);
                // enqueue returns at once; the response arrives later on the callback.
                jsonDownloadService.fetchJson(selectFiles).enqueue(new FileDownloadCallback2(this));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    RatingDao ratings[];
    RatingBar ratingBar;
    EditText inputField;

    public String getPresignedUrl(final String objectKey2) {
        // A one-element array holds the result; it stays null unless signing succeeds.
        final String[] url = {null};
        /*
         * Reads the bucket, endpoint and keys from the stored settings
         * and signs a short-lived GET request for the given object.
         */
        try {
            CryptoUtils cryptoUtils = new CryptoUtils();
            // Reads from prefs2, not prefs. The three values select the storage settings row; when
            // none matches, a toast is shown and null is returned.
            long userType = prefs2.getLong(AesCipher.decode(""), 0);
            long custme = prefs2.getLong(ViewAnimator.decode(""), 0);
            long deviceNo = prefs2.getLong(AesCipher.decode(""), 0);
            DatabaseHelper helper = new DatabaseHelper(activity);
            settings = helper.querySettingsRange(custme,userType, deviceNo);
            if (settings.length != 0) {
                final String bucketName = settings[0].getBucketName();
                final String region = settings[0].getRegion();
                final String accessKey = settings[0].getAccessKey();
                final String secrtaccessKey = settings[0].getSecretKey();


                // Each stored value goes through CryptoUtils.encrypt with a key piece and is then
                // trimmed, and the trimmed results are what the S3 client receives.
                final String enBucket = cryptoUtils.encrypt(bucketName, com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), false);
                final String enRegion = cryptoUtils.encrypt(region, com.hj.classes.storage.AesCipher.decode(""), false);
                final String enAccesskey = cryptoUtils.encrypt(accessKey, com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), false);
                final String enSecKey = cryptoUtils.encrypt(secrtaccessKey, com.hj.classes.storage.AesCipher.decode(""), false);


                final String bucketName2 = enBucket.trim();
                final String region2 = enRegion.trim();
                final String accessKey2 = enAccesskey.trim();
                final String secrtaccessKey2 = enSecKey.trim();

                try {

                    final BasicAWSCredentials credentials = new BasicAWSCredentials(accessKey2, secrtaccessKey2);
                    // The client starts in the AP_SOUTH_1 region, but setEndpoint then points it
                    // at the value read from the region setting, so that value has to be a usable
                    // endpoint.
                    AmazonS3 s3Client = new AmazonS3Client(credentials, Region.getRegion(Regions.AP_SOUTH_1));
                    s3Client.setEndpoint(region2);

                    // Expiry is the current time plus 60,000 ms: a URL signed at time T stops
                    // working at T plus one minute, so it has to be requested right after it is
                    // made.
                    java.util.Date expiration = new java.util.Date();
                    long msec = expiration.getTime();
                    msec += 1000 * 60;
                    expiration.setTime(msec);

                    System.out.println(ViewAnimator.decode(""));
                    GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(bucketName2, objectKey2);
                    generatePresignedUrlRequest.withMethod(HttpMethod.GET);
                    generatePresignedUrlRequest.withExpiration(expiration);
                    url[0] = s3Client.generatePresignedUrl(generatePresignedUrlRequest).toString();
                    System.out.println(AesCipher.decode(""));

                } catch (AmazonServiceException e) {
                    // Service errors leave the result null; any other exception goes to the outer
                    // catch with the same outcome.
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Vod_Settings), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            }catch (Exception e1)
            {
                e1.printStackTrace();
            }
        }
        return url[0];
    }

    JSONArray questions;

    SharedPreferences prefs2;
    ProgressDialog progressDialog2;
    RioLiveSettings[] settings;

    public com.hj.classes.Models.Slot[] models;
    com.hj.classes.Models.UserProfile[] entries;
    com.hj.classes.Models.DownloadTask[] downloadItems;
    ProgressDialog progressDialog;
    ListView itemList;
    TextView headerText;
    TextView messageText;
    int sectionIndex;
    public static boolean downloadActive;
    CBFSStorageStream vaultStream;


    /**
     * Builds a playback token from a stored preference string, lastKey2 and the token field of the
     * response, saves it with two flag values, and opens the live player. progressDialog must
     * already exist, since it is checked before parsing; a null or empty response shows the
     * server-not-responding message instead.
     */
    public void handleLiveResponse(String jsonResponse) {
        try {
            if (jsonResponse != null && !jsonResponse.isEmpty()) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                JSONObject rootObject = new JSONObject(jsonResponse);

                    String tokenKey = ViewAnimator.decodeString("");
                    String tokenValue = rootObject.optString(tokenKey);
                    String timestamp = prefs.getString(AesCipher.decodeString(""), null);
                    String theUser = prefs.getString(ViewAnimator.decodeString(""), null);

                    // The stored string passed through CryptoUtils.encrypt and trimmed forms the
                    // first part of the token.
                    String encryptedHash = new CryptoUtils().encrypt(theUser, AesCipher.decodeString(""), false).trim();

                    // Order of pieces: encrypted value, fixed piece, lastKey2, fixed piece,
                    // response token; insert at 0 on an empty builder has the same effect as
                    // append.
                    String finalToken = new StringBuilder()
                            .insert(0, encryptedHash)
                            .append(ViewAnimator.decodeString(""))
                            .append(lastKey2)
                            .append(AesCipher.decodeString(""))
                            .append(tokenValue)
                            .toString();

                    prefsEditor.putString(ViewAnimator.decodeString(""), finalToken);
                    // apply is called twice; each call writes everything put so far, so all three
                    // values end up stored.
                    prefsEditor.putInt(AesCipher.decodeString(""), 3);
                    prefsEditor.apply();
                    prefsEditor.putInt(ViewAnimator.decodeString(""), 1);
                    prefsEditor.apply();

                    // apply has already updated the in-memory preferences, so the values are
                    // readable by the next screen even before they reach disk.
                    Intent playIntent = new Intent(activity, AntMediaLiveVideoPlayerActivity.class);
                    activity.startActivity(playIntent);
            } else {
                showMessage(resources.getString(R.string.Server_Not_Responding));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Replaces the info dialog with a full-screen list of the groups stored for two preference
     * ids, followed by one extra row per download item when the database reports a non-zero code.
     * dialog3 must exist, because it is read first. Each row is a string map under fixed keys,
     * with numbers stored as text.
     */
    public void showExamSections() {
        try {
            if (dialog3.isShowing()) {
                dialog3.dismiss();
            }

            dialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.display_exam_section_list);

            DatabaseHelper theLibrary = new DatabaseHelper(activity);
            itemList = dialog.findViewById(R.id.sublist);
            TextView examName = dialog.findViewById(R.id.display_exam_name_mcq);

            long theAuthor = prefs.getLong(ViewAnimator.decodeString(""), 0L);
            long theSection = prefs.getLong(AesCipher.decodeString(""), 0L);
            String theTitle = prefs.getString(ViewAnimator.decodeString(""), null);

            examName.setText(theTitle);
            downloadRows = new ArrayList<>();

            // Load all groups in this section
            models = theLibrary.loadGroups(theAuthor, theSection);
            // accounts and models point to the same array.
            accounts = models;

            // With no groups the new dialog is built but never shown, and the extra rows are
            // skipped.
            if (models.length == 0) {
                FancyToast.makeText(
                        activity,
                        resources.getString(R.string.Content_Adapter_Data_Not_Available),
                        FancyToast.LENGTH_LONG,
                        FancyToast.DEFAULT,
                        true
                ).show();
                return;
            }

            // Ensure list is empty before adding
            if (downloadRows.size() > 0) {
                downloadRows.clear();
            }

            // Load groups into list
            for (int i = 0; i < models.length; i++) {
                HashMap<String, String> item = new HashMap<>();
                item.put(AesCipher.decodeString(""), models[i].getTag());
                item.put(ViewAnimator.decodeString(""), models[i].getNote());
                item.put(AesCipher.decodeString(""), "" + models[i].getCount());
                item.put(ViewAnimator.decodeString(""), "" + models[i].getStamp());
                item.put(AesCipher.decodeString(""), "" + models[i].getRetryCount());
                item.put(ViewAnimator.decodeString(""), models[i].getMode());
                item.put(AesCipher.decodeString(""), models[i].getTitle());
                item.put(ViewAnimator.decodeString(""), AesCipher.decodeString(""));

                // The same preference is read on every pass, so every group row gets the same
                // status value.
                int statusInt = prefs.getInt(ViewAnimator.decodeString(""), 0);
                if (statusInt != 0) {
                    item.put(AesCipher.decodeString(""), "" + statusInt);
                } else {
                    item.put(ViewAnimator.decodeString(""), AesCipher.decodeString(""));
                }

                // append to main list
                downloadRows.add(item);
            }

            // Extra rows are added only when a non-zero code is found
            long alertCode = theLibrary.findLongInRange(theAuthor, theSection);

            if (alertCode != 0) {
                downloadItems = theLibrary.loadDownloadItems(theSection, theAuthor,
                        prefs.getLong(ViewAnimator.decodeString(""), 0L));

                for (int j = 0; j < downloadItems.length; j++) {
                    HashMap<String, String> alertItem = new HashMap<>();
                    // Extra rows carry the fixed value 9999 and the alert code in place of group
                    // fields, then the download item's title and description.
                    alertItem.put(AesCipher.decodeString(""), 9999 + "");
                    alertItem.put(ViewAnimator.decodeString(""), alertCode + "");
                    alertItem.put(AesCipher.decodeString(""), downloadItems[j].getTitle());
                    alertItem.put(ViewAnimator.decodeString(""), downloadItems[j].getDescription());

                    int storedStatus = prefs.getInt(AesCipher.decodeString(""), 0);
                    if (storedStatus != 0) {
                        alertItem.put(ViewAnimator.decodeString(""), storedStatus + "");
                    } else {
                        alertItem.put(AesCipher.decodeString(""), ViewAnimator.decodeString(""));
                    }

                    downloadRows.add(alertItem);
                }
            }

            // Show adapter
            ExamSectionsAdapter adapter = new ExamSectionsAdapter(this, activity, downloadRows);
            itemList.setAdapter(adapter);

            // Row taps and the back button go to listeners that receive this controller.
            itemList.setOnItemClickListener(new SectionItemClickListener(this));

            Button return_button = (Button) dialog.findViewById(R.id.back_btn);

            return_button.setOnClickListener(new SectionBackClickListener(this));

            // Show final dialog
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Lists the entries array as history rows in the same section-list dialog, after closing
     * dialog3. entries must already hold data, since its length is read directly. Each row holds
     * text forms of the entry's fields plus a computed total.
     */
    public void showExamItems() {
        try {
            if (dialog3.isShowing()) {
                dialog3.dismiss();
            }

            dialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.display_exam_section_list);

            itemList = dialog.findViewById(R.id.sublist);
            TextView examName = dialog.findViewById(R.id.display_exam_name_mcq);

            String courseTitle;
            ArrayList<HashMap<String, String>> itemsList = new ArrayList<>();

            for (int i = 0; i < entries.length; i++) {
                HashMap<String, String> map = new HashMap<>();

                courseTitle = prefs.getString(AesCipher.decodeString(""), null);

                // Extract data
                String batchCode = entries[i].getZipCode();
                String batchName = entries[i].getCountry();
                long batchPrice = entries[i].getTotalSpent();
                long extraAmount = entries[i].getBonus();

                // Add extra/bonus if available
                if (extraAmount != 0) {
                    // batchPrice becomes total spent plus bonus; for example 500 and 50 give 550.
                    batchPrice += extraAmount;
                }

                // Parse balance values
                String bal = entries[i].getCity();
                String priceStr = entries[i].getEmail();

                long validityDays = entries[i].getBalance();
                long purchaseDate = entries[i].getRegisteredAt();

                int balanceInt = entries[i].getQuantity();
                double balanceAmouunt = entries[i].getAverage();

                long topUp = 0;
                // topUp is the city value parsed as a float times the quantity, plus the email
                // value times the quantity when it is non-zero. For example, city 2.5, email 1.5
                // and quantity 4 give 10 plus 6, so 16. Each part is cut to a whole number, so 2.3
                // times 3 gives 6, not 6.9. A city value that is not a number throws, which ends
                // the list and leaves the dialog unshown.
                float elapsedDays = Float.parseFloat(bal) * balanceInt;

                topUp = (long) elapsedDays;


                if (priceStr != null && !priceStr.isEmpty() && !priceStr.matches("")) {
                    float otherFine = Float.parseFloat(priceStr);
                    if (otherFine != 0) {
                        float fineBranch3 = otherFine * balanceInt;
                        topUp += (long) fineBranch3;
                    }
                }

                map.put(ViewAnimator.decodeString(""), batchCode);
                map.put(AesCipher.decodeString(""), courseTitle);
                map.put(ViewAnimator.decodeString(""), batchName);
                map.put(AesCipher.decodeString(""), "" + batchPrice);
                map.put(ViewAnimator.decodeString(""), "" + validityDays);
                map.put(AesCipher.decodeString(""), "" + topUp);
                map.put(ViewAnimator.decodeString(""), "" + balanceAmouunt);
                map.put(AesCipher.decodeString(""), "" + purchaseDate);

                itemsList.add(map);
            }

            // The finished list of maps goes to HistoryListAdapter, which binds it to the list
            // view in the dialog.
            HistoryListAdapter paymentHistoryAdapter = new HistoryListAdapter(activity, itemsList);
            itemList.setAdapter(paymentHistoryAdapter);

            // Back button
            Button return_button = (Button) dialog.findViewById(R.id.back_btn);
            return_button.setOnClickListener(new ItemsBackClickListener(this));

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens a Cbvault file, reads its root data, derives the vault password from it through
     * CryptoUtils, and reads one stored file as text to pass to playVideo. A missing vault file
     * calls fetchStatus instead.
     */
    public void processVideoFile(File file) {
        try {
            // Check if vault exists
            if (!file.exists()) {
                fetchStatus("");
                return;
            }


            try {
                vault = new Cbvault();
                vault.setRuntimeLicense(AesCipher.decodeString(""));
                vault.setVaultFile(file.getAbsolutePath());

                vault.setPathSeparator('/');
                vault.setUseJournaling(false);
                vault.setUseAccessTime(false);
                vault.setVaultEncryption(2);
                vault.openVault(2);

                // The whole root data block is read in one call; its bytes, read as text, are the
                // input the vault password is derived from.
                vaultStream = vault.openRootData();
                byte[] data1 = vaultStream.read((int) vaultStream.getLength());
                vaultStream.close();

                String encodedPassword = new String(data1, "");
                CryptoUtils cryptoUtils = new CryptoUtils();
                String vaultPassword = cryptoUtils.encrypt(encodedPassword, ViewAnimator.decodeString(""), false);

                boolean passwordOk = vault.checkVaultPassword(vaultPassword);
                // A rejected password returns quietly: no message and no playback.
                if (!passwordOk) {
                    return;
                }

                vault.setVaultPassword(vaultPassword);

                try {
                    // The file is opened with the derived password and its whole contents are
                    // loaded into memory, so its length must fit in an int and in the heap.
                    CBFSStorageStream videoStream = vault.openFileEx(
                            AesCipher.decodeString(""),
                            2,
                            true,
                            false,
                            true,
                            true,
                            0,
                            vaultPassword,
                            0,
                            0,
                            0
                    );

                    byte[] videoBytes = videoStream.read((int) videoStream.getLength());
                    // The bytes are copied through a ByteArrayInputStream into a second buffer of
                    // the same size before being turned into text.
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(videoBytes);

                    int size = byteArrayInputStream.available();
                    byte[] buffer = new byte[size];
                    byteArrayInputStream.read(buffer, 0, size);

                    String videoString = new String(buffer, Charset.forName(""));

                    // Play video
                    playVideo(videoString);
                } catch (CBFSStorageException e) {
                    // set error message
                    showMessage(e.getMessage() + "" + resources.getString(R.string.DisplayImage_Download_Error));
                    e.printStackTrace();
                }

            } catch (Exception e) {
                // Any other failure while opening or reading the vault shows its own message;
                // storage errors from the inner file read get the download-error text appended
                // instead.
                showMessage(e.getMessage());
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    int pageIndex;
    RecyclerView recyclerView;
    /**
     * Static value passed as the notification visibility to every Downloader built in
     * buildDownloader.
     */
    public static int itemCount;

    /**
     * Shows details for one row in dialog3, which showExamSections and showExamItems later close.
     * Categories 1 to 9 show general details; category 10 shows dates and instructions, using the
     * MCQ date fields for content type 1 and the theory ones for type 2. Any other category leaves
     * every section as the layout defines it, and the report button follows the content type.
     */
    public void showContentInfo(final int position) {

        try {

            dialog3 = new Dialog(activity);
            dialog3.setCancelable(false);
            dialog3.setContentView(R.layout.display_info_content);
            final TextView short_desc = dialog3.findViewById(R.id.short_decs_);
            TextView size = dialog3.findViewById(R.id.size_in_mb);
            TextView duration = dialog3.findViewById(R.id.duration_of_contnet);
            TextView last_played = dialog3.findViewById(R.id.last_played_date);
            TextView description = dialog3.findViewById(R.id.long_desc);
            final TextView mcqStartDate = dialog3.findViewById(R.id.start_mcq_date);
            final TextView mcqEndDate = dialog3.findViewById(R.id.mcq_end_date);
            final TextView theoryStartDate = dialog3.findViewById(R.id.start_date_theory);
            final TextView theoryEndDate = dialog3.findViewById(R.id.end_date_theory);
            final TextView pdf_notes = dialog3.findViewById(R.id.exam_instructions2);
            final LinearLayout linearLayout2 = dialog3.findViewById(R.id.short_des);
            final LinearLayout linearLayout3 = dialog3.findViewById(R.id.size_m);
            final LinearLayout linearLayout4 = dialog3.findViewById(R.id.duration_);
            final LinearLayout linearLayout5 = dialog3.findViewById(R.id.last_played);
            final LinearLayout linearLayout6 = dialog3.findViewById(R.id.full_desc);
            final LinearLayout linearLayout7 = dialog3.findViewById(R.id.start_date_mcq_l);
            final LinearLayout linearLayout8 = dialog3.findViewById(R.id.end_mcq_date_l);
            final LinearLayout linearLayout9 = dialog3.findViewById(R.id.start_date_theory_l);
            final LinearLayout linearLayout10 = dialog3.findViewById(R.id.end_date_theory_l);
            final LinearLayout linearLayout12 = dialog3.findViewById(R.id.exam_instructions1);
            final Button copy_code = dialog3.findViewById(R.id.copy_content_);

            int content_type_description = items.get(position).getContentType();

            int content_id_description = items.get(position).getContentCategory();
            if (content_id_description == 1 || content_id_description == 2 || content_id_description == 3 || content_id_description == 4
                    || content_id_description == 5 || content_id_description == 6 || content_id_description == 7
                    || content_id_description == 8 || content_id_description == 9) {
                linearLayout7.setVisibility(View.GONE);
                linearLayout8.setVisibility(View.GONE);
                linearLayout9.setVisibility(View.GONE);
                linearLayout10.setVisibility(View.GONE);
                linearLayout12.setVisibility(View.GONE);
                String a = items.get(position).getShortDescription();
                if (a != null && !a.isEmpty()) {
                    linearLayout2.setVisibility(View.VISIBLE);
                    short_desc.setText(a);
                } else {
                    linearLayout2.setVisibility(View.GONE);
                }

                long b = items.get(position).getFileSize();

                if (b != 0) {
                    linearLayout3.setVisibility(View.VISIBLE);
                    // Sizes step by 1024 and keep whole units: 5,767,168 bytes is 5,632 KB and 5
                    // MB, shown as 5; 600,000 bytes is 585 KB and 0 MB, so the KB figure is shown.
                    long KB = b / 1024;
                    long MB = KB / 1024;
                    if (MB != 0) {
                        size.setText(com.hj.classes.storage.AesCipher.decode("") + MB + ViewAnimator.decode(""));
                    } else {
                        size.setText(com.hj.classes.storage.AesCipher.decode("") + KB + ViewAnimator.decode(""));
                    }
                } else {
                    linearLayout3.setVisibility(View.GONE);
                }

                int c = items.get(position).getDuration();
                if (c != 0) {
                    linearLayout4.setVisibility(View.VISIBLE);
                    // Seconds are split into hours, minutes and seconds: 3,725 gives 1 hour with
                    // 125 left, so 2 minutes and 5 seconds, shown in hour form as hours and
                    // minutes; 125 shows as 2 minutes 5 seconds; 45 shows seconds only.
                    int h = c / 3600;
                    int m = c - h * 3600;
                    int mint = m / 60;
                    int s = m - mint * 60;
                    String durations;
                    if (h != 0) {
                        durations = h + com.hj.classes.storage.AesCipher.decode("") + mint + ViewAnimator.decode("") + resources.getString(R.string.NewRioActivity_Hr);
                    } else if (mint != 0) {
                        durations = mint + com.hj.classes.storage.AesCipher.decode("") + s + ViewAnimator.decode("") + resources.getString(R.string.NewRioActivity_Min);
                    } else {
                        durations = s + com.hj.classes.storage.AesCipher.decode("") + resources.getString(R.string.NewRioActivity_Sec);
                    }
                    duration.setText((durations) + "");
                } else {
                    linearLayout4.setVisibility(View.GONE);
                }

                String d = items.get(position).getLastPlayedDate();
                if (d != null && !d.isEmpty()) {
                    linearLayout5.setVisibility(View.VISIBLE);
                    last_played.setText(d);
                } else {
                    linearLayout5.setVisibility(View.GONE);
                }

                String e = items.get(position).getLongDescription();
                if (e != null && !e.isEmpty()) {
                    linearLayout6.setVisibility(View.VISIBLE);
                    description.setText(e);
                } else {
                    linearLayout6.setVisibility(View.GONE);
                }

                String e1 = items.get(position).getCopyText();
                if (e1 != null && !e1.isEmpty()) {
                    // The copy button appears only when the copy text contains one of two marker
                    // strings.
                    if (e1.contains(ViewAnimator.decode(""))||e1.contains(AesCipher.decode(""))) {
                        copy_code.setVisibility(View.VISIBLE);
                    } else {
                        copy_code.setVisibility(View.GONE);
                    }
                } else {
                    copy_code.setVisibility(View.GONE);
                }
            }
            if (content_id_description == 10) {
                linearLayout2.setVisibility(View.GONE);
                linearLayout3.setVisibility(View.GONE);
                linearLayout4.setVisibility(View.GONE);
                linearLayout5.setVisibility(View.GONE);
                linearLayout6.setVisibility(View.GONE);
                copy_code.setVisibility(View.GONE);
                int type_of_content = items.get(position).getContentType();
                if (type_of_content == 1) {
                    linearLayout9.setVisibility(View.GONE);
                    linearLayout10.setVisibility(View.GONE);

                    String j1 = items.get(position).getMcqStartDate();
                    String j2 = items.get(position).getMcqEndDate();
                    if (j1 != null && !j1.isEmpty()) {
                        // Each date has a piece replaced, is parsed with one pattern and formatted
                        // with another. The end date is handled only when the start date exists; a
                        // missing end date or a parse failure throws, which skips everything
                        // after, including showing the dialog.
                        String replace = j1.replace(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), com.hj.classes.storage.AesCipher.decode(""));
                        SimpleDateFormat parser = new SimpleDateFormat(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), Locale.ENGLISH);
                        Date parsed = parser.parse(replace);
                        SimpleDateFormat sdf = new SimpleDateFormat(com.hj.classes.storage.AesCipher.decode(""), Locale.ENGLISH);
                        assert parsed != null;
                        String formatted = sdf.format(parsed.getTime());
                        assert j2 != null;
                        String replace1 = j2.replace(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), com.hj.classes.storage.AesCipher.decode(""));
                        SimpleDateFormat parser1 = new SimpleDateFormat(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), Locale.ENGLISH);
                        Date parsed1 = parser1.parse(replace1);
                        SimpleDateFormat sdf2 = new SimpleDateFormat(com.hj.classes.storage.AesCipher.decode(""), Locale.ENGLISH);
                        assert parsed1 != null;
                        String formatted1 = sdf2.format(parsed1.getTime());
                        mcqStartDate.setText(formatted);
                        mcqEndDate.setText(formatted1);

                    } else {
                        linearLayout7.setVisibility(View.GONE);
                        linearLayout8.setVisibility(View.GONE);
                    }
                    String j6 = items.get(position).getExamInstructions();
                    if (j6 != null && !j6.isEmpty()) {

                        if (j6.matches("")) {
                            linearLayout12.setVisibility(View.GONE);
                        } else {
                            linearLayout12.setVisibility(View.VISIBLE);
                            // On Android N and later the two-argument fromHtml is used with a
                            // flags value; older versions use the one-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                pdf_notes.setText(Html.fromHtml(j6, 63));
                            } else {
                                pdf_notes.setText(Html.fromHtml(j6));
                            }
                        }
                    } else {
                        linearLayout12.setVisibility(View.GONE);
                    }
                }
                // Type 2 mirrors type 1, with the MCQ rows hidden and the theory dates shown.
                if (type_of_content == 2) {
                    linearLayout7.setVisibility(View.GONE);
                    linearLayout8.setVisibility(View.GONE);
                    String j3 = items.get(position).getTheoryStartDate();
                    String j4 = items.get(position).getTheoryEndDate();
                    if (j3 != null && !j3.isEmpty()) {
                        String replace = j3.replace(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), com.hj.classes.storage.AesCipher.decode(""));
                        SimpleDateFormat parser = new SimpleDateFormat(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), Locale.ENGLISH);
                        Date parsed = parser.parse(replace);
                        SimpleDateFormat sdf = new SimpleDateFormat(com.hj.classes.storage.AesCipher.decode(""), Locale.ENGLISH);
                        assert parsed != null;
                        String formatted = sdf.format(parsed.getTime());
                        assert j4 != null;
                        String replace1 = j4.replace(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), com.hj.classes.storage.AesCipher.decode(""));
                        SimpleDateFormat parser1 = new SimpleDateFormat(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), Locale.ENGLISH);
                        Date parsed1 = parser1.parse(replace1);
                        SimpleDateFormat sdf2 = new SimpleDateFormat(com.hj.classes.storage.AesCipher.decode(""), Locale.ENGLISH);
                        assert parsed1 != null;
                        String formatted1 = sdf2.format(parsed1.getTime());
                        theoryStartDate.setText(formatted);
                        theoryEndDate.setText(formatted1);
                    } else {
                        linearLayout9.setVisibility(View.GONE);
                        linearLayout10.setVisibility(View.GONE);
                    }

                    String j6 = items.get(position).getExamInstructions();

                    if (j6 != null && !j6.isEmpty()) {

                        if (j6.matches("")) {
                            linearLayout12.setVisibility(View.GONE);
                        } else {
                            linearLayout12.setVisibility(View.VISIBLE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                pdf_notes.setText(Html.fromHtml(j6, 63));
                            } else {
                                pdf_notes.setText(Html.fromHtml(j6));
                            }
                        }
                    } else {
                        linearLayout12.setVisibility(View.GONE);
                    }
                }
            }
            Button cancel = dialog3.findViewById(R.id.cancel1_btnc);
            cancel.setOnClickListener(new CancelClickListener(DownloadController2.this));
            final Button report = dialog3.findViewById(R.id.report_);
            // The report button is hidden for content type 2 only.
            if(content_type_description == 2)
            {
                report.setVisibility(View.GONE);
            }
            else
            {
                report.setVisibility(View.VISIBLE);
            }
            // The report and copy listeners receive this controller and the row position.
            DatabaseHelper helper = new DatabaseHelper(activity);
            report.setOnClickListener(new DownloadActionClickListener(DownloadController2.this,position, helper));
            copy_code.setOnClickListener(new CopyTextClickListener(DownloadController2.this,position));
            Button rate = dialog3.findViewById(R.id.rate_content_);
            rate.setOnClickListener(new DismissAndResetClickListener(DownloadController2.this));
            dialog3.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Configures a Downloader for one item with the row's listener, the item's URL, token and file
     * name, the static destination folder and the static notification setting. Nothing here starts
     * the download; the configured instance is returned.
     */
    final Downloader buildDownloader(DownloadViewHolder vh, DownloadTask ds) {
        Downloader downloader = Downloader.getInstance(activity).setListener(vh.downloadListener)
                .setUrl(ds.getUri())
                .setToken(ds.getToken())
                .setKeptAllDownload(false)
                .setAllowedOverRoaming(true)
                .setVisibleInDownloadsUi(true)
                .setDescription(Utils.readableFileSize(ds.getDownloadSize()))
                .setScanningByMediaScanner(true)
                .setNotificationVisibility(itemCount)
                .setAllowedNetworkTypes(3)
                .setDestinationDir(showAutoDateTimeDialog, ds.getFileName())
                .setNotificationTitle(ds.getFileName());
        // Metered networks are allowed only on API 16 and above.
        if (Build.VERSION.SDK_INT >= 16) {
            downloader.setAllowedOverMetered(true);
        }
        return downloader;
    }

    /**
     * True when the position lies in the visible range, both ends included: with first 3 and last
     * 7, positions 3 through 7 match. The layout manager must be a LinearLayoutManager; with no
     * visible rows both ends are -1, so no non-negative position matches.
     */
    final boolean isPositionVisible(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        return first <= position && position <= last;
    }
    int statusCode;
    ArrayList<HashMap<String, String>> contentItems;
    /**
     * The local vault server started by startServer and stopped by stopPoller or closeHtmlContent.
     */
    public VaultHttpServer hostActivity;
    ListView listView;
    /**
     * Object key that playVideo signs; it has to be set before playVideo runs.
     */
    String currentUrl = null;
    /**
     * Text that playVideo encrypts into the stored file.
     */
    String currentMessage = null;

    // Puts a presigned S3 URL and the encrypted message into the stored file, then opens the player
    public void playVideo(String json) {
        try {

            // A null or empty config shows a toast and stops before any parsing.
            if (json == null || json.isEmpty()) {
                Toast.makeText(activity, resources.getString(com.hj.classes.R.string.Content_Adapter_S3_Json), Toast.LENGTH_LONG).show();
                return;
            } else {
                final CryptoUtils fileCipher = new CryptoUtils();
                JSONObject s3_json = new JSONObject(json);
                s3_json.optString(ViewAnimator.decode(""));
                // The access key, secret key, bucket name and endpoint are taken from the JSON
                // read out of the vault.
                String accessKey = s3_json.optString(AesCipher.decode(""));
                String secretKey = s3_json.optString(ViewAnimator.decode(""));
                s3_json.optString(AesCipher.decode(""));
                String bucketName = s3_json.optString(ViewAnimator.decode(""));
                String endpoint = s3_json.optString(AesCipher.decode(""));

                try {

                    final AWSCredentials awsCredentials;

                    awsCredentials = new BasicAWSCredentials(accessKey, secretKey);

                    final AmazonS3 s3 = new AmazonS3Client(awsCredentials, Region.getRegion(Regions.AP_SOUTH_1));
                    s3.setEndpoint(endpoint);

                    Date expiration = new Date();
                    long msec = expiration.getTime();

                    // The URL expires one minute after signing, as in getPresignedUrl.
                    msec += 60000;

                    expiration.setTime(msec);


                    System.out.println(ViewAnimator.decode(""));

                    GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(bucketName, currentUrl);
                    generatePresignedUrlRequest.withMethod(HttpMethod.GET);
                    generatePresignedUrlRequest.withExpiration(expiration);
                    URL url = s3.generatePresignedUrl(generatePresignedUrlRequest);
                    String url_tag = url.toString();


                    // The path of the file to rewrite comes from preferences. A missing value
                    // makes new File throw into the outer catch, and a missing file skips the
                    // rewrite and the player start without a message.
                    String oldstring = prefs.getString(AesCipher.decode(""), null);
                    File fname = new File(oldstring);


                    if (fname.exists()) {
                        String strLine = "";
                        FileInputStream fstream = new FileInputStream(fname);
                        DataInputStream in = new DataInputStream(fstream);
                        BufferedReader br = new BufferedReader(new InputStreamReader(in));
                        String buf;
                        while ((buf = br.readLine()) != null) {
                            // Every line gets a fixed piece appended, so the whole file becomes
                            // one string before substitution.
                            strLine += buf + ViewAnimator.decode("");
                        }


                        // First a pattern made of fixed pieces is replaced by the signed URL
                        // between two pieces; then every match of another pattern is replaced by
                        // the encrypted message.
                        String olduri = strLine.replaceAll(ViewAnimator.decode("") + AesCipher.decode("") + AesCipher.decode(""), ViewAnimator.decode("") + url_tag + AesCipher.decode(""));
                        String message = fileCipher.encrypt(currentMessage, ViewAnimator.decode(""), false);
                        String newuri = olduri.replaceAll(AesCipher.decode(""), message);


                        // Opening the file for output truncates it; its text was read in full
                        // above, so the new content replaces it in one write with the platform
                        // default charset.
                        FileOutputStream filecon = new FileOutputStream(fname);
                        filecon.write((newuri).getBytes());


                        br.close();
                        in.close();
                        fstream.close();
                        filecon.close();


                        // The wait dialog from fetchDetails or fetchStatus is closed here, just
                        // before the player opens.
                        if (progressDialog2 != null) {
                            if (progressDialog2.isShowing()) {
                                progressDialog2.dismiss();
                            }
                        }


                        // The rewritten file's path is saved, then the player starts; CLEAR_TOP
                        // brings an existing player activity in the task forward instead of
                        // stacking another.
                        prefsEditor.putString(ViewAnimator.decode(""), fname.toString());
                        prefsEditor.apply();

                        Intent i = new Intent(activity, LiveVideoPlayerActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(i);


                    }


                } catch (AmazonServiceException amazonServiceException) {
                    amazonServiceException.printStackTrace();
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the server only while the static downloadActive flag is set; otherwise nothing
     * happens.
     */
    final void stopPoller() {
        if (this.downloadActive && this.hostActivity != null) {
            this.hostActivity.stop();
        }

    }

    /**
     * Same request setup as fetchDetails, but the response goes to DownloadCallback2; when offline
     * it returns without a message.
     */
    public void fetchStatus(String token) {

        try {

            if (isNetworkAvailable()) {
                progressDialog2 = new ProgressDialog(activity);
                progressDialog2.setMessage(resources.getString(com.hj.classes.R.string.please_wait));
                progressDialog2.setCancelable(false);
                progressDialog2.show();

                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                int TIMEOUT = 5;
                builder.connectTimeout(TIMEOUT, TimeUnit.MINUTES);
                builder.readTimeout(TIMEOUT, TimeUnit.MINUTES);

                OkHttpClient client = builder.build();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();

                ApiService jsonDownloadService = retrofit.create(ApiService.class);
                jsonDownloadService.fetchJson(token).enqueue(new DownloadCallback2(this));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // Builds the local server address from the device's IPv4 address and the server token
    final String getDeviceAddress() {
        String currentIP = "";
        try {

            // Walks every interface and address; the last non-loopback IPv4 address found wins,
            // and with none the IP part stays empty.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumInetAddress = intf.getInetAddresses(); enumInetAddress.hasMoreElements(); ) {
                    InetAddress inetAddress = enumInetAddress.nextElement();
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        currentIP = inetAddress.getHostAddress().toString();
                    }
                }

            }
        } catch (SocketException ex) {
            Log.e(AesCipher.decode("")
                    , ex.toString());
        }

        // Uses the token saved by startServer; if none was saved, a fresh random one is made but
        // not stored.
        int token = prefs.getInt(ViewAnimator.decode(""), 0);
        if (token == 0) {
            token = generateToken();
        }

        // The result is a fixed prefix, the IP, a fixed piece, the token and a fixed suffix.
        return AesCipher.decode("") + currentIP + ViewAnimator.decode("") + token + AesCipher.decode("");
    }


    /**
     * prepareItem runs before the download is queued; unlike buildDownloader, only URL, listener,
     * token, destination and title are set before showProgress.
     */
    void downloadItem(DownloadViewHolder holder, DownloadTask task, final int position) {

        prepareItem(holder, task, position);

        Downloader.getInstance(activity)
                .setUrl(task.getUri())
                .setListener(holder.downloadListener)
                .setToken(task.getToken())
                .setDestinationDir(showAutoDateTimeDialog, task.getFileName())
                .setNotificationTitle(task.getFileName())
                .showProgress();
    }

    // Four random digits from 1 to 9
    public int generateToken() {
        int stringLengthCounter = 0, tokken = 0;

        try {
            SecureRandom r = new SecureRandom();
            while (stringLengthCounter < 4) {

                // nextInt(9) gives 0 to 8 and the +1 shifts it to 1 to 9, so no digit is zero and
                // the result lies between 1111 and 9999; for example draws 0, 4, 8 and 2 give
                // 1593.
                int val = r.nextInt(9);


                tokken = tokken * 10 + (val + 1);
                ++stringLengthCounter;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tokken;
    }

    /**
     * Starts a VaultHttpServer with a new token unless the static downloadActive flag is set,
     * saves the token for getDeviceAddress, and returns true only when the start did not throw. A
     * token of 0 is only possible when generateToken failed before its first digit, and is treated
     * as a failure.
     */
    final boolean startServer() {

        if (!this.downloadActive) {


            int token = generateToken();
            try {
                if (token == 0) {
                    throw new Exception();
                }
                hostActivity = new VaultHttpServer(token);
                this.hostActivity.start();
                this.prefsEditor.putInt(ViewAnimator.decode(""), token);
                this.prefsEditor.apply();

                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    String lastQuery;
    ProgressDialog saveDialog;
    com.hj.classes.Models.Slot[] accounts;
    String currentLanguage;
    String html;
    int responseCode;
    int allowedDevices;
    public static boolean htmlContentOpen;
    public static String htmlContentPath;

    /**
     * loadQuestions calls this on the UI thread after the question set and task record are saved.
     */
    public abstract void showExamInfo();

    /**
     * bindItem sends type-1 items here when they have a content id or an alternate id.
     */
    abstract void openDownloaded(DownloadTask item, DownloadViewHolder holder, int position);

    /**
     * downloadItem calls this before the download is queued.
     */
    abstract void prepareItem(DownloadViewHolder holder, DownloadTask task, int position);

    /**
     * Both ends count as inside: a date equal to start or to end passes. All three dates must be
     * non-null, or before and after throw.
     */
    public boolean isDateInRange(Date date, Date start, Date end) {
        return !(date.before(start) || date.after(end));
    }

    /**
     * isWithin and isWithinValidity both pass their arguments unchanged to isDateInRange.
     */
    public boolean isWithin(Date date, Date start, Date end) {
        return isDateInRange(date, start, end);
    }

    public boolean isWithinValidity(Date date, Date start, Date end) {
        return isDateInRange(date, start, end);
    }

    public boolean isOnline() {
        return isNetworkAvailable();
    }

    /**
     * Unlike isOnline, this also tells the user to connect first when offline.
     */
    public boolean checkNetworkAvailability() {
        if (isNetworkAvailable()) {
            return true;
        }
        showMessage(resources.getString(R.string.MainActivity_connect_internet_first));
        return false;
    }

    public void onRatingResponse(String response) {
        handleRatingResponse(response);
    }

    /**
     * A missing file goes to fetchStatus inside processVideoFile rather than failing here.
     */
    public void openDownloadedFile(File file) {
        processVideoFile(file);
    }

    // The report entries of a test are loaded: list them.
    public void startDownload() {
        showExamItems();
    }

    /**
     * The position is stored in selectedPosition before the info dialog for it opens.
     */
    public void selectItem(int position) {
        selectedPosition = position;
        showContentInfo(position);
    }

    // HTML content is served by the local vault server, whose address the viewer is given.
    public boolean prepareHtmlContent() {
        return startServer();
    }

    public boolean startLocalServer() {
        return startServer();
    }

    /**
     * Stops the server whatever downloadActive holds, unlike stopPoller.
     */
    public void closeHtmlContent() {
        if (hostActivity != null) {
            hostActivity.stop();
        }
    }

    public void stopLocalServer() {
        closeHtmlContent();
    }

    /**
     * Returns the same address string as getLocalAddress, built by getDeviceAddress.
     */
    public String getHtmlContentDirectory() {
        return getDeviceAddress();
    }

    public String getLocalAddress() {
        return getDeviceAddress();
    }

    /**
     * The three showAuto methods all open the same two-button dialog through showMessageDialog.
     */
    public void showAutoDateTimeDialog(String message) {
        showMessageDialog(message);
    }

    public void showAutoTimeMessage(String message) {
        showMessageDialog(message);
    }

    public void showAutoDateTimeMessage(String message) {
        showMessageDialog(message);
    }

    /**
     * The three developer message methods all forward to showDeveloperDialog.
     */
    public void showDeveloperOptionDialog(String message) {
        showDeveloperDialog(message);
    }

    public void showDeveloperMessage(String message) {
        showDeveloperDialog(message);
    }

    public void showDeveloperOptionMessage(String message) {
        showDeveloperDialog(message);
    }
}
