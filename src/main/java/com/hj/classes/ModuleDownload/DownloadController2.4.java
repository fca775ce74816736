package com.hj.classes.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.HttpMethod;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.app.classes.Activities.VaultHttpServer;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Models.RatingDao;
import com.hj.classes.Models.Slot;
import com.hj.classes.Network.ApiService;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.AesCipher;
import com.hj.classes.storage.CryptoUtils;
import com.hj.classes.vod.LiveVideoPlayerActivity;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.siaray.downloadmanagerplus.classes.Downloader;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class DownloadController2 extends RecyclerView.Adapter<DownloadViewHolder> {

    JSONArray questions;
    ProgressDialog progressDialog2;
    int statusCode;
    public Slot[] models;
    public static String showAutoDateTimeDialog;
    ArrayList<HashMap<String, String>> contentItems;
    SharedPreferences prefs;
    Resources resources;
    String contentUrl = null;
    SharedPreferences.Editor prefsEditor;
    public static boolean downloadActive;
    public VaultHttpServer hostActivity;
    RatingDao ratings[];
    Dialog menuDialog;
    RatingBar ratingBar;
    EditText inputField;
    TextView statusView, titleView2;
    ListView listView;
    String currentUrl = null;
    String currentMessage = null;
    String currentTag = null;
    Activity activity;

    // Puts a presigned S3 URL and the encrypted message into the stored file, then opens the player
    public void playVideo(String json) {
        try {

            if (json == null || json.isEmpty()) {
                Toast.makeText(activity, resources.getString(com.hj.classes.R.string.Content_Adapter_S3_Json), Toast.LENGTH_LONG).show();
                return;
            } else {
                final CryptoUtils fileCipher = new CryptoUtils();
                JSONObject s3_json = new JSONObject(json);
                s3_json.optString(ViewAnimator.decode(""));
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

                    msec += 60000;

                    expiration.setTime(msec);


                    System.out.println(ViewAnimator.decode(""));

                    GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(bucketName, currentUrl);
                    generatePresignedUrlRequest.withMethod(HttpMethod.GET);
                    generatePresignedUrlRequest.withExpiration(expiration);
                    URL url = s3.generatePresignedUrl(generatePresignedUrlRequest);
                    String url_tag = url.toString();


                    String oldstring = prefs.getString(AesCipher.decode(""), null);
                    File fname = new File(oldstring);


                    if (fname.exists()) {
                        String strLine = "";
                        FileInputStream fstream = new FileInputStream(fname);
                        DataInputStream in = new DataInputStream(fstream);
                        BufferedReader br = new BufferedReader(new InputStreamReader(in));
                        String buf;
                        while ((buf = br.readLine()) != null) {
                            strLine += buf + ViewAnimator.decode("");
                        }


                        String olduri = strLine.replaceAll(ViewAnimator.decode("") + AesCipher.decode("") + AesCipher.decode(""), ViewAnimator.decode("") + url_tag + AesCipher.decode(""));
                        String message = fileCipher.encrypt(currentMessage, ViewAnimator.decode(""), false);
                        String newuri = olduri.replaceAll(AesCipher.decode(""), message);


                        FileOutputStream filecon = new FileOutputStream(fname);
                        filecon.write((newuri).getBytes());


                        br.close();
                        in.close();
                        fstream.close();
                        filecon.close();


                        if (progressDialog2 != null) {
                            if (progressDialog2.isShowing()) {
                                progressDialog2.dismiss();
                            }
                        }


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


    // Downloads the question set in the background, stores it, then shows the exam info
    public void loadQuestions() {

        try {

            DownloadViewHolder.progressBar.setVisibility(View.VISIBLE);
            Thread thread = new Thread(() -> {
                try {
                    DatabaseHelper databaseHelper = new DatabaseHelper(activity);

                    long device_id = prefs.getLong(ViewAnimator.decode(""), 0);
                    long permission_code = prefs.getLong(AesCipher.decode(""), 0);
                    int content_mode = prefs.getInt(ViewAnimator.decode(""), 0);
                    long timeValue = prefs.getLong(AesCipher.decode(""), 0);
                    long exam_start_time = prefs.getLong(ViewAnimator.decode(""), 0);


                    databaseHelper.clearQuestions(permission_code, device_id, timeValue, exam_start_time);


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
                                questions = json_obj.optJSONArray(ViewAnimator.decode(""));
                                JSONArray word_meanings_obj = json_obj.optJSONArray(AesCipher.decode(""));

                                if ((syllabuss_name != null && questions != null && word_meanings_obj != null)) {
                                    databaseHelper.insertQuestions(questions, duration, age, message, content_type, category, topic, syllabuss_name, word_meanings_obj);
                                }


                            } catch (JSONException e) {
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

                activity.runOnUiThread(() -> {

                    try {

                        if (questions.length() == 0) {


                            FancyToast.makeText(activity, resources.getString(com.hj.classes.R.string.Content_Adapter_Questios), Toast.LENGTH_LONG, FancyToast.DEFAULT, true).show();


                        } else {

                            DownloadViewHolder.progressBar.setVisibility(View.INVISIBLE);
                            DatabaseHelper databaseHelper = new DatabaseHelper(activity);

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

    public void fetchDetails(String selectFiles) {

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


                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(builder.build()).build();

                ApiService jsonDownloadService = retrofit.create(ApiService.class);
                jsonDownloadService.fetchJson(selectFiles).enqueue(new FileDownloadCallback2(this));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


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
                contentUrl = ratings[0].getContentUrl();
            }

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

    final void stopPoller() {
        if (this.downloadActive && this.hostActivity != null) {
            this.hostActivity.stop();
        }

    }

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

        int token = prefs.getInt(ViewAnimator.decode(""), 0);
        if (token == 0) {
            token = generateToken();
        }

        return AesCipher.decode("") + currentIP + ViewAnimator.decode("") + token + AesCipher.decode("");
    }


    private void downloadItem(DownloadViewHolder holder, DownloadTask task, final int position) {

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

                int val = r.nextInt(9);


                tokken = tokken * 10 + (val + 1);
                ++stringLengthCounter;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tokken;
    }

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

}
