package com.app.classes.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.hj.classes.Network.ApiService;
import com.hj.classes.storage.StreamState;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NewRioActivity extends AppCompatActivity implements SurfaceHolder.Callback {


    public ExoPlayer player;
    MediaSource mediaSource;
    public float playbackSpeed = 1.0f;
    boolean autoPlay = true;
    SharedPreferences.Editor prefsEditor;
    PhoneStateListener phoneStateListener;
    long savedPosition;

    Dialog dialog;
    SharedPreferences prefs;
    long userId;
    String mediaUrl;
    String  fileName;
    String currentDateText, deviceId, filePath = "";
    com.hj.classes.Models.MediaTrack[] mediaTracks;
    long lastCheck = 0L;
    boolean canSeek = true;
    long contentId;
    long itemId;
    long bookingId;
    long courseId;
    public long playbackPosition = 0;
    com.hj.classes.database.DatabaseHelper dataStore;
    long lastCount = 0L;
    double lastPosition;
    long lastTime;
    long extraCount;
    long lastUpdateTime;
    com.hj.classes.Models.CaptionStat[] captions;
    com.hj.classes.Models.MediaOption[] options;
    com.hj.classes.Models.UsageStat[] usageStats;
    long timestamp;
    long elapsedMs;
    com.hj.classes.Models.MediaInfo mediaInfo;
    Timer timer, autoHideTimer, hideTimer, positionTimer;
    Timer progressTimer;
    com.hj.classes.storage.CbfsDataSource dataSource;
    public ImageView playIcon;
    public static LinearLayout controlsLayout;
    public static RelativeLayout overlayLayout;
    public static RelativeLayout placeholderLayout;
    public static boolean isPlaying = true;
    public SurfaceView videoSurface;
    public CBFSStorageStream storageStream;
    Button primaryButton;
    EditText tagInput;
    Button actionButton;
    EditText inputField;
    AlertDialog alertDialog2;

    public void pausePlayback() {
        try {
            playIcon.setImageResource(com.hj.classes.R.drawable.ic_new_video_40);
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
            this.saveProgress();
            this.saveRecord();
            this.showScreenCastDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void uploadPlaybackState() {
        try {

            if (isRunningOnEmulator()) {

                String token = prefs.getString(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), null);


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

                long userId = prefs.getLong(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), 0l);
                long mediaId = prefs.getLong(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), 0l);
                String date_updated = prefs.getString(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), null);
                String date_created = prefs.getString(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), null);

                long offset = prefs.getLong(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), 0l);
                long flags = prefs.getLong(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), 0l);
                String name = prefs.getString(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), null);

                JSONObject jsonBody = new JSONObject();

                com.hj.classes.database.DatabaseHelper db2 = new com.hj.classes.database.DatabaseHelper(this);
                options = db2.loadOptions(userId, mediaId, offset, flags);

                if (options.length != 0) {
                    mediaUrl = options[0].getMediaUrl();
                }

                // A known media URL updates the existing record, otherwise a new one is created
                if (mediaUrl != null && !mediaUrl.isEmpty()) {
                    JSONObject dataJson = new JSONObject();
                    dataJson.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), mediaId);
                    dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), date_updated);
                    dataJson.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), flags);
                    dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), name);
                    dataJson.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), userId);

                    String value = inputField.getText().toString();
                    if (!value.isEmpty()) {
                        dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), value);
                    } else {
                        dataJson.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), JSONObject.NULL);
                    }

                    dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), date_created);
                    dataJson.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), offset);


                    if (player.getCurrentPosition() != 0) {
                        String formattedTime = formatElapsed(player.getCurrentPosition());
                        dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), formattedTime);
                    } else {
                        dataJson.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), JSONObject.NULL);
                    }

                    dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), mediaUrl);

                    jsonBody.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), dataJson);
                    jsonBody.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), mediaUrl);

                    // Convert JSON object to String
                    String jsonRequestBody = jsonBody.toString();


                    String targetUrl = com.hj.classes.ModuleDownload.DownloadStore2.decode("") + token;
                    Call<String> call = apiService.updateContentQuery(jsonRequestBody, targetUrl);
                    call.enqueue(new NewRioResponseCallback2(this));

                } else {

                    JSONObject dataJson = new JSONObject();
                    dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), mediaId);
                    dataJson.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), date_updated);
                    dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), flags);
                    dataJson.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), name);
                    dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), userId);

                    String value = inputField.getText().toString();
                    if (!value.isEmpty()) {
                        dataJson.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), value);
                    } else {
                        dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), JSONObject.NULL);
                    }

                    dataJson.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), date_created);
                    dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), offset);


                    if (player.getCurrentPosition() != 0) {
                        String formattedTime = formatElapsed(player.getCurrentPosition());
                        dataJson.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), formattedTime);
                    } else {
                        dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), JSONObject.NULL);
                    }

                    jsonBody.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), dataJson);

                    // Convert JSON object to String
                    String jsonRequestBody = jsonBody.toString();


                    String targetUrl = com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey("") + token;
                    Call<String> call = apiService.createContentQuery(jsonRequestBody, targetUrl);
                    call.enqueue(new RioServiceCallback(this));


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void resumePlayback(long seekPosition) {

        try {

            lastCheck = 0L;

            postDelayedAction();

            startStatusTimer();

            captions = dataStore.loadCaptions(userId, contentId, itemId, bookingId);

            for (int i = 0; i < captions.length; i++) {
                lastCount = captions[i].getCount();
                lastPosition = captions[i].getRatio();
                lastTime = captions[i].getStartTime();
                extraCount = captions[i].getLabel();
            }

            StreamState.setStream(storageStream);
            StreamState.setStreamLength(storageStream.getLength());

            videoSurface.setSecure(true);


            if (filePath != null && !filePath.isEmpty() && autoPlay && canSeek) {

                Date currentTime = new Date();
                SimpleDateFormat format2 = new SimpleDateFormat(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), Locale.ENGLISH);
                String date = format2.format(currentTime);
                long id = prefs.getLong(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), 0);

                long eventId = prefs.getLong(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), 0);
                mediaTracks = dataStore.loadMediaTracks(userId, contentId, itemId, bookingId);

                long mediaCount = 0;
                long mediaDuration = 0;
                for (int i = 0; i < mediaTracks.length; i++) {
                    mediaCount = mediaTracks[i].getCount();
                    mediaDuration = mediaTracks[i].getDuration();
                }


                if (mediaCount == 0 && mediaDuration == 0) {

                    String url = filePath;
                    String filename = url.substring(url.lastIndexOf(com.hj.classes.ModuleDownload.DownloadStore2.decode("")) + 1);

                    fileName = filename;

                    String jsonData = mediaInfo.getDeviceId();

                    String mediaUrl = filename;
                    com.hj.classes.Models.MediaTrack mediaItem = new com.hj.classes.Models.MediaTrack();

                    mediaItem.setFileName(mediaUrl);
                    mediaItem.setDeviceRef(jsonData);


                    mediaItem.setStatus(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""));
                    mediaItem.setPosition(playbackPosition);
                    mediaItem.setSize(storageStream.getLength());


                    mediaItem.setKind(com.hj.classes.ModuleDownload.DownloadStore2.decode(""));
                    mediaItem.setLabel(null);
                    mediaItem.setContentId(itemId);

                    mediaItem.setUserId(lastUpdateTime);
                    mediaItem.setOffset(bookingId);
                    mediaItem.setDeviceId(deviceId);
                    mediaItem.setStartOffset(courseId);

                    mediaItem.setVersion(1L);
                    mediaItem.setRate(0.0);


                    mediaItem.setFlags(eventId);
                    mediaItem.setAttemptCount(0L);
                    mediaItem.setDescription(currentDateText);
                    mediaItem.setCreatedAt(currentDateText);
                    mediaItem.setBookingId(bookingId);
                    mediaItem.setStreamCount(1L);
                    mediaItem.setElapsed(elapsedMs);

                    mediaItem.setRecordedAt(date);
                    mediaItem.setLastUpdated(id);
                    mediaItem.setType(currentDateText);

                    dataStore.insertEntry(mediaItem);


                } else {
                    long version = mediaCount;
                    version = version + 1;
                    com.hj.classes.Models.MediaTrack mediaItem = new com.hj.classes.Models.MediaTrack();
                    mediaItem.setUserId(userId);
                    mediaItem.setVersion(version);
                    mediaItem.setUpdatedAt(currentDateText);
                    mediaItem.setCurrentBookingId(bookingId);
                    mediaItem.setStartOffset(courseId);
                    mediaItem.setContentId(itemId);
                    mediaItem.setElapsed(elapsedMs);
                    mediaItem.setRecordedAt(date);
                    mediaItem.setDeviceId(deviceId);
                    mediaItem.setLastUpdated(contentId);
                    dataStore.updateEvent(mediaItem);
                }

                if (lastCount == 0 && lastTime == 0 && extraCount == 0) {

                    com.hj.classes.Models.CaptionStat captionStat = new com.hj.classes.Models.CaptionStat();
                    captionStat.setName(itemId);
                    captionStat.setStartTime(lastUpdateTime);
                    captionStat.setDescription(eventId);
                    captionStat.setLevel(bookingId);
                    captionStat.setUpdated(id);

                    captionStat.setExpires(1L);
                    captionStat.setRatio(lastPosition);
                    captionStat.setCode(date);

                    dataStore.insertStats(captionStat);


                } else {

                    long version = lastCount;
                    version = version + 1;
                    com.hj.classes.Models.CaptionStat captionStat = new com.hj.classes.Models.CaptionStat();
                    captionStat.setName(itemId);
                    captionStat.setStartTime(userId);
                    captionStat.setDescription(eventId);
                    captionStat.setLevel(bookingId);
                    captionStat.setUpdated(id);

                    captionStat.setExpires(version);
                    captionStat.setRatio(lastPosition);
                    captionStat.setCode(date);

                    dataStore.saveEntry(captionStat);

                }

                long count1 = prefs.getLong(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), 0);

                com.hj.classes.Models.CaptionEntry captionEntry = new com.hj.classes.Models.CaptionEntry();
                captionEntry.setLength(0l);
                captionEntry.setEndTime(count1);
                captionEntry.setItemId(itemId);
                captionEntry.setStartTime(lastUpdateTime);
                captionEntry.setOffset(courseId);
                captionEntry.setFileRef(currentDateText);
                captionEntry.setCategory(currentDateText);
                captionEntry.setRate(0d);
                captionEntry.setSeekTime(0l);
                captionEntry.setLabel(currentDateText);
                captionEntry.setFileId(0l);
                captionEntry.setNote(currentDateText);
                captionEntry.setBookingRef(bookingId);
                captionEntry.setTag(currentDateText);


                captionEntry.setTotal(bookingId);
                captionEntry.setCount(1L);
                captionEntry.setTimestamp(elapsedMs);
                captionEntry.setDeviceId(deviceId);

                captionEntry.setAuthor(id);
                captionEntry.setPosition(eventId);

                Long newId = dataStore.insertMedia(captionEntry);
                Log.e(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), Long.toString(newId));


                prefsEditor.putLong(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), newId);
                prefsEditor.commit();


                com.hj.classes.Models.DownloadItem downloadItem = new com.hj.classes.Models.DownloadItem();


                downloadItem.setCreatedTime(id);
                downloadItem.setSize(1);
                downloadItem.setFilePath(currentDateText);

                dataStore.insertDownload(downloadItem);


                controlsLayout.setVisibility(View.VISIBLE);
                placeholderLayout.setVisibility(View.VISIBLE);
                overlayLayout.setVisibility(View.VISIBLE);
                playIcon.setImageResource(com.hj.classes.R.drawable.ic_pause_24);


                //get data source
                dataSource = new com.hj.classes.storage.CbfsDataSource(StreamState.getStorage(), StreamState.getStreamUri());

                //create data spec
                DataSpec dataSpec = new DataSpec(Uri.parse(StreamState.getStreamUri().toString()));

                //open data source
                try {
                    dataSource.open(dataSpec);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                //get data source factory
                com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory = new NewRioDataSourceFactory(this);

                Log.e("", com.hj.classes.ModuleDownload.DownloadStore2.decode("") + dataSource.getUri());

                prefsEditor.putString(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), dataSource.getUri().toString());
                prefsEditor.apply();

                assert dataSource.getUri() != null;

                MediaItem mediaItemm = MediaItem.fromUri(dataSource.getUri());
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory())
                        .createMediaSource(mediaItemm);
                player.setMediaSource(mediaSource);
                player.prepare();
                player.seekTo(seekPosition);
                player.setPlayWhenReady(true);


                autoPlay = false;
                canSeek = false;


                startClockTimer();
                startProgressTimer2();
                startProgressTimer();
                startPollingTimer();
                startStatusTimer();


            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }

    }


    public String getDeviceInfo() {


        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String brand = Build.BRAND;
        String osVersion = Build.VERSION.RELEASE;
        int sdkInt = Build.VERSION.SDK_INT;

        String processedModel = model + com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey("") + brand + com.hj.classes.ModuleDownload.DownloadStore2.decode("") + osVersion + com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey("") + sdkInt;
        if (processedModel.startsWith(manufacturer)) {
            return sanitizeDeviceText(processedModel);
        } else {
            String combinedString = sanitizeDeviceText(manufacturer) + com.hj.classes.ModuleDownload.DownloadStore2.decode("") + processedModel;
            return combinedString;
        }

    }

    public void showTagDialog() {

        try {

            dialog = new android.app.Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);

            dialog.setCancelable(false);

            dialog.setContentView(com.hj.classes.R.layout.content_tag_dialog);

            tagInput = dialog.findViewById(com.hj.classes.R.id.content_edit_tag);
            Button cancelButton = dialog.findViewById(com.hj.classes.R.id.ratingcancel);
            Button saveButton = dialog.findViewById(com.hj.classes.R.id.ratingconfirm);

            cancelButton.setOnClickListener(new DismissDialogClickListener(this));

            saveButton.setOnClickListener(new NewRioSaveListener(this));
            dialog.show();


        } catch (Exception e) {
            e.printStackTrace();

        }
    }


}
