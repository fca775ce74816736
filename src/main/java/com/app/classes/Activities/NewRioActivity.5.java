package com.app.classes.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.hj.classes.ModuleDownload.DownloadStore2;
import com.hj.classes.Network.ApiService;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.PreferenceKeys;
import com.hj.classes.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NewRioActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    Timer positionTimer;
    Timer progressTimer;
    Timer timer;
    Timer autoHideTimer;
    Timer hideTimer;

    String selectedUrl;

    double elapsed3 = 0, accumulatedTime = 0;

    public ExoPlayer player;

    AlertDialog alertDialog2;

    EditText tagInput;

    Button actionButton;

    public ImageView playIcon;
    public static RelativeLayout overlayLayout;

    public static int currentIndex;
    public static boolean isPlaying = true;

    long savedPosition;

    long userId, courseId, timestamp, bookingId, contentId, elapsedMs;
    String deviceId, currentDateText, pendingTag;
    double pendingOffset = 0, totalOffset, lastSeconds = 0, lastPosition2 = 0;

    com.hj.classes.Models.MediaRecord[] records;

    public Handler handler = new Handler();
    boolean autoPlay = true;

    TelephonyManager telephonyManager;
    PhoneStateListener phoneListener;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    DatabaseHelper dataStore;
    Resources resources;

    // Sends the entered tag together with the current playback position to the server.
    public void uploadPlaybackState2() {

        try{

            if (!isAccessAllowed()) {
                return;
            }

            String token = prefs.getString(DownloadStore2.decode(""), null);
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            httpBuilder.connectTimeout(5, TimeUnit.MINUTES);
            httpBuilder.readTimeout(5, TimeUnit.MINUTES);
            OkHttpClient okHttpClient = httpBuilder.build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
            ApiService apiService = retrofit.create(ApiService.class);

            long courseId = prefs.getLong(PreferenceKeys.decode(""), 0);
            long userId = prefs.getLong(DownloadStore2.decode(""), 0);
            String tagName = prefs.getString(PreferenceKeys.decode(""), null);
            String description = prefs.getString(DownloadStore2.decode(""), null);
            long offset = prefs.getLong(PreferenceKeys.decode(""), 0);
            long duration = prefs.getLong(DownloadStore2.decode(""), 0);
            String count = prefs.getString(PreferenceKeys.decode(""), null);

            JSONObject studentObj = new JSONObject();
            JSONObject contentTagsObj = new JSONObject();

            contentTagsObj.put(DownloadStore2.decode(""), userId);
            contentTagsObj.put(PreferenceKeys.decode(""), tagName);
            contentTagsObj.put(DownloadStore2.decode(""), duration);
            contentTagsObj.put(PreferenceKeys.decode(""), count);
            contentTagsObj.put(DownloadStore2.decode(""), courseId);

            String countString = tagInput.getText().toString();
            if (!countString.isEmpty()) {
                contentTagsObj.put(PreferenceKeys.decode(""), countString);
            }
            else  {
                contentTagsObj.put(DownloadStore2.decode(""), JSONObject.NULL);
            }

            contentTagsObj.put(PreferenceKeys.decode(""), description);
            contentTagsObj.put(DownloadStore2.decode(""), offset);

            long currentTime = player.getCurrentPosition();
            if (currentTime != 0) {
                String timeText = formatElapsed(player.getCurrentPosition());
                contentTagsObj.put(PreferenceKeys.decode(""), timeText);
            }
            else {
                contentTagsObj.put(DownloadStore2.decode(""), JSONObject.NULL);
            }

            contentTagsObj.put(PreferenceKeys.decode(""), currentTime);
            studentObj.put(DownloadStore2.decode(""), contentTagsObj);

            apiService.createContentTags(studentObj.toString(),PreferenceKeys.decode("") + token).enqueue(new NewRioResponseCallback(this));
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    // Stores a local record of the watched time in the database.
    public void saveRecord() {
        try {

            deviceId = prefs.getString(DownloadStore2.decode(""), null);

            long durationElapsed = prefs.getLong(PreferenceKeys.decode(""), 0);
            int elapsedTime  = (int) durationElapsed;

            long fileId = prefs.getLong(DownloadStore2.decode(""), 0);

            records = dataStore.getRecords(elapsedMs, durationElapsed, bookingId, fileId, contentId, deviceId);

            for (int i = 0; i < records.length; i++) {
                totalOffset = records[i].getTotalTime();
            }

            double total = totalOffset+pendingOffset;

            Date now = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat(PreferenceKeys.decode(""), Locale.ENGLISH);
            String date = sdf.format(now);

            com.hj.classes.Models.MediaRecord localRecord = new com.hj.classes.Models.MediaRecord();
            localRecord.setTotalTime(total);
            localRecord.setTag(date);
            localRecord.setAuthor(currentDateText);
            localRecord.setOffset(bookingId);
            localRecord.setElapsedTime(elapsedTime);
            localRecord.setFileId(fileId);
            localRecord.setDuration(bookingId);
            localRecord.setSize(userId);
            localRecord.setFlags(courseId);
            localRecord.setTimestamp(elapsedMs);
            localRecord.setDescription(deviceId);
            localRecord.setCount(contentId);

            dataStore.insertRecord(localRecord);

            pendingOffset = 0;
            totalOffset = 0;

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.tags_) {
            try {
                bookingId = prefs.getLong(DownloadStore2.decode(""), 0);
                long id = prefs.getLong(PreferenceKeys.decode(""), 0);

                if (dataStore.getTags(bookingId, id).length != 0) {

                    isPlaying = player.getPlayWhenReady();
                    if (isPlaying) {

                        playIcon.setImageResource(R.drawable.ic_new_video_40);
                        player.setPlayWhenReady(false);

                        savedPosition = player.getCurrentPosition();
                        autoPlay = true;

                        if (positionTimer != null) {
                            positionTimer.cancel();
                            positionTimer.purge();
                            positionTimer = null;
                        }

                        if (progressTimer != null) {
                            progressTimer.cancel();
                            progressTimer.purge();
                            progressTimer = null;
                        }

                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                            timer = null;
                        }

                        if (autoHideTimer != null) {
                            autoHideTimer.cancel();
                            autoHideTimer.purge();
                            autoHideTimer = null;
                        }

                        if (hideTimer != null) {
                            hideTimer.cancel();
                            hideTimer.purge();
                            hideTimer = null;
                        }

                        saveProgress();
                        saveRecord();

                        showBookingHistory();
                    }
                    else  {
                        showBookingHistory();
                    }
                } else {
                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_No_Tags), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        if (item.getItemId() == R.id.landscape_mode) {
            try {
                prefsEditor.putInt(DownloadStore2.decode(""), 2);
                prefsEditor.apply();
                setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        try {
            if (item.getItemId() == R.id.link_talkto) {
                if (isAccessAllowed()) {
                    String url = PreferenceKeys.decode("");
                    Intent i = new Intent(DownloadStore2.decode(""));
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy(){

        try {

            pendingOffset = 0;
            lastSeconds = 0;
            lastPosition2 = 0;
            userId = 0;
            courseId = 0;
            pendingTag = null;
            elapsedMs = 0;
            elapsed3 = 0;
            accumulatedTime = 0;
            selectedUrl = "";

            if (positionTimer != null) {
                positionTimer.cancel();
                positionTimer.purge();
                positionTimer = null;
            }

            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer.purge();
                progressTimer = null;
            }

            if(timer != null){
                timer.cancel();
                timer.purge();
                timer = null;
            }

            if (autoHideTimer != null) {
                autoHideTimer.cancel();
                autoHideTimer.purge();
                autoHideTimer = null;
            }

            if (hideTimer != null) {
                hideTimer.cancel();
                hideTimer.purge();
                hideTimer = null;
            }

            telephonyManager = (TelephonyManager) getSystemService(DownloadStore2.decode(""));
            if (telephonyManager != null) {
                telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            }


            super.onDestroy();

            if (player != null) {
                player.stop();
                player.release();
                player.seekTo(0);
                currentIndex = 0;
            }
            if (handler != null){
                handler.removeCallbacksAndMessages(null);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
