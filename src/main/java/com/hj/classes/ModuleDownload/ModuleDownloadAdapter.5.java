package com.hj.classes.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import cbfsstorage.CBFSStorageStream;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.shashank.sony.fancytoastlib.FancyToast;

import com.hj.classes.R;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Network.ApiService;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.AesCipher;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ModuleDownloadAdapter extends RecyclerView.Adapter<DownloadItemViewHolder> {

    RecyclerView recyclerView;
    SharedPreferences prefs;
    JSONArray questions;
    Activity activity;

    public static int itemCount;
    int selectedIndex;
    Resources resources;

    Dialog castDialog;

    TextView titleText;
    TextView sizeText;
    TextView statusText;
    TextView percentText;
    TextView speedText;

    public CBFSStorageStream castStorage;
    ProgressDialog progressDialog2;
    public void showCastDialog() {
        try {
            castDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            castDialog.setCancelable(false);
            castDialog.setContentView(R.layout.screen_cast_dialog);
            Button cancelProgress = castDialog.findViewById(R.id.cancel_);
            cancelProgress.setOnClickListener(new CancelProgressListener(this));
            castDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    String currentUrl= null;

    public void openFile(String filePath) {
        try {
            if (progressDialog2.isShowing()) {
                progressDialog2.dismiss();
            }
            File file1 =  new File(filePath);

            if (file1.exists()) {
                if (currentUrl.contains(ViewAnimator.decode("")) && currentUrl.contains(AesCipher.decode(""))) {
                    String dwk= currentUrl;



                    String[] dwkarray = dwk.split(ViewAnimator.decode(""));
                    String fileid = dwkarray[0];
                    currentUrl = dwkarray[1];

                    File Filesdir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    String Key_ = AesCipher.decode("");
                    String Content_Key = Filesdir + ViewAnimator.decode("") + Key_;

                    File file = new File(Content_Key);
                    if (file.exists()) {
                        playFile(file);


                    } else {
                        fetchStatus("");

                    }
                } else {
                    FancyToast.makeText(activity,resources.getString(R.string.Content_Adapter_Key_NF), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                }
            } else {
                Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Download_Not_Complete), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String abbreviate(String text) {
        if (text.length() <= 10) {
            return text;
        }


        String firstFive = text.substring(0, 5);
        String lastFour = text.substring(text.length() - 4, text.length());
        return firstFive + AesCipher.decode("") + lastFour;
    }

    static void applyStatusBackground(View view, DownloadStatus status) {
        if (status == DownloadStatus.SUCCESSFUL) {

            view.setBackgroundResource(R.drawable.download_button_background_shape_gray);
        } else if (status == DownloadStatus.FAILED) {

            view.setBackgroundResource(R.drawable.download_button_background_shape_gray);

        } else if (status == DownloadStatus.PENDING || status == DownloadStatus.PAUSED) {

            view.setBackgroundResource(R.drawable.download_button_background_shape_gray);
        } else if (status == DownloadStatus.RUNNING) {
            view.setBackgroundResource(R.drawable.download_button_background_shape_gray);
        } else {
            view.setBackgroundResource(R.drawable.download_button_background_shape_gray);
        }
    }


    private void cancelDownload(DownloadItemViewHolder viewHolder, DownloadTask downloadItem) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

        } else {
            if (!hasStoragePermission(activity)) {
                return;
            }
        }

        Downloader downloader = buildDownloader(viewHolder, downloadItem);

        if (downloader.getStatus(downloadItem.getToken()) == DownloadStatus.RUNNING
                ||
                downloader.getStatus(downloadItem.getToken()) == DownloadStatus.PAUSED
                ||
                downloader.getStatus(downloadItem.getToken()) == DownloadStatus.PENDING
        ) {
            downloader.cancel(downloadItem.getToken());

            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.progressText.setVisibility(View.GONE);
            viewHolder.pauseButton.setVisibility(View.GONE);
            viewHolder.resumeButton.setVisibility(View.GONE);
            viewHolder.cancelButton.setVisibility(View.GONE);
            viewHolder.statusText.setVisibility(View.GONE);

        }
    }


    public static boolean hasStoragePermission(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, AesCipher.decode("")) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{ViewAnimator.decode("")}, 1);
            return false;
        }
        return true;
    }

    private void attachDownloadListener(
            final DownloadItemViewHolder viewHolder, DownloadTask downloadItem, int position) {
        ir.siaray.downloadmanagerplus.utils.Log.print(ViewAnimator.decode("") + position);
        viewHolder.progressListener = new DownloadProgressListener(this, position, downloadItem, viewHolder);
    }

    private DownloadItemViewHolder getViewHolderAt(int index) {
        return (DownloadItemViewHolder) recyclerView.findViewHolderForLayoutPosition(index);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(AesCipher.decode(""));
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.isAvailable();
    }


    public void fetchContent() {
        try {
            new Thread(() -> {
                String Api_ = "";
                StringBuilder stringBuilder = new StringBuilder();

                try {
                    DatabaseHelper dbHelper;
                    dbHelper = new DatabaseHelper(activity);

                    long savedTimestamp = prefs.getLong(AesCipher.decode(""), 0);
                    long currentTimestamp = prefs.getLong(ViewAnimator.decode(""), 0);
                    int userRole = prefs.getInt(AesCipher.decode(""), 0);
                    long createdTimestamp = prefs.getLong(ViewAnimator.decode(""), 0);
                    long accountCreatedTimestamp = prefs.getLong(AesCipher.decode(""), 0);

                    dbHelper.updateSyncState(currentTimestamp, savedTimestamp, createdTimestamp, accountCreatedTimestamp);

                    HttpURLConnection conn = null;
                    Api_ = prefs.getString(ViewAnimator.decode(""), null);
                    try {
                        assert Api_ != null;

                        String updatedUrl = Api_.replace(AesCipher.decode(""), ViewAnimator.decode(""));
                        URL url = new URL(updatedUrl);
                        conn = (HttpURLConnection) url.openConnection();
                        conn.connect();

                        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String inputLine;

                        while ((inputLine = in.readLine()) != null) {
                            stringBuilder.append(inputLine + AesCipher.decode(""));
                        }
                        in.close();
                        try {
                            JSONObject jsonObject = new JSONObject(stringBuilder.toString());
                            int streamingAvailable = jsonObject.optInt(ViewAnimator.decode(""));
                            String onlineAvailable = jsonObject.optString(AesCipher.decode(""));
                            int package_id = jsonObject.optInt(ViewAnimator.decode(""));
                            int status = jsonObject.optInt(AesCipher.decode(""));
                            long updatedTimestamp = prefs.getLong(ViewAnimator.decode(""), 0);
                            int isLocked = jsonObject.optInt(AesCipher.decode(""));
                            JSONArray questions = jsonObject.optJSONArray(ViewAnimator.decode(""));
                            this.questions = jsonObject.optJSONArray(AesCipher.decode(""));
                            JSONArray exams = jsonObject.optJSONArray(ViewAnimator.decode(""));

                            if (questions != null && this.questions != null && exams != null) {
                                dbHelper.saveExamPapers(this.questions, updatedTimestamp, streamingAvailable, onlineAvailable, package_id, status, isLocked, questions, exams);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // a failing disconnect is only logged
                        if (conn != null) {
                            try {
                                conn.disconnect();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.runOnUiThread(() -> {
                    try {
                        if (this.questions.length() != 0) {
                            DatabaseHelper dbHelper = new DatabaseHelper(activity);
                            long userId = prefs.getLong(AesCipher.decode(""), 0);
                            long moduleId = prefs.getLong(ViewAnimator.decode(""), 0);
                            int selectedChips_package_id = prefs.getInt(AesCipher.decode(""), 0);
                            long startTime = prefs.getLong(ViewAnimator.decode(""), 0);
                            long endTime = prefs.getLong(AesCipher.decode(""), 0);
                            DownloadTask downloadTask = new DownloadTask();
                            downloadTask.setUserId(userId);
                            downloadTask.setModuleId(moduleId);
                            downloadTask.setStartTime(startTime);
                            downloadTask.setEndTime(endTime);
                            downloadTask.setStatus(selectedChips_package_id);

                            dbHelper.insertDownloadTask(downloadTask);


                            showReport();
                        } else {
                            FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Questios), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    final ActionListener createDeleteListener(DownloadItemViewHolder holder,
                                              RoundCornerProgressBar progressBar, final DownloadTask downloadItem, int position) {
        return new DeleteProgressActionListener(this, downloadItem, holder, progressBar);
    }


    public boolean isWithinRange(Date testDate, Date startDate, Date endDate) {
        return !(testDate.compareTo(startDate) < 0 || testDate.compareTo(endDate) > 0);
    }


    public void submitProgress() {
        try {
            String Authorization = prefs.getString(ViewAnimator.decode(""), null);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

            httpClient.connectTimeout(5, TimeUnit.MINUTES);
            httpClient.readTimeout(5, TimeUnit.MINUTES);
            httpClient.build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();

            ApiService apiService = retrofit.create(ApiService.class);

            long userId = prefs.getLong(AesCipher.decode(""), 0);
            long moduleId = prefs.getLong(ViewAnimator.decode(""), 0);

            JSONObject jsonObject = new JSONObject();

            jsonObject.put(AesCipher.decode(""), userId);
            jsonObject.put(ViewAnimator.decode(""), moduleId);
            jsonObject.put(AesCipher.decode(""), JSONObject.NULL);
            jsonObject.put(ViewAnimator.decode(""), 0);
            jsonObject.put(AesCipher.decode(""), JSONObject.NULL);
            jsonObject.put(ViewAnimator.decode(""), 0);
            jsonObject.put(AesCipher.decode(""), 0);
            jsonObject.put(ViewAnimator.decode(""), JSONObject.NULL);
            jsonObject.put(AesCipher.decode(""), 0);
            jsonObject.put(ViewAnimator.decode(""), JSONObject.NULL);
            jsonObject.put(AesCipher.decode(""), false);
            jsonObject.put(ViewAnimator.decode(""), 0);
            jsonObject.put(AesCipher.decode(""), 0);
            jsonObject.put(ViewAnimator.decode(""), false);
            jsonObject.put(AesCipher.decode(""), JSONObject.NULL);
            jsonObject.put(ViewAnimator.decode(""), JSONObject.NULL);
            jsonObject.put(AesCipher.decode(""), JSONObject.NULL);
            jsonObject.put(ViewAnimator.decode(""), JSONObject.NULL);
            jsonObject.put(AesCipher.decode(""), 0);
            jsonObject.put(ViewAnimator.decode(""), 0);
            jsonObject.put(AesCipher.decode(""), 0);
            jsonObject.put(ViewAnimator.decode(""), 0);


            Call<String> call = apiService.addTheoryExamSecondary(jsonObject.toString(), AesCipher.decode("") + Authorization);
            call.enqueue(new ServiceResponseCallback4(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
