package com.app.classes.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.telephony.PhoneStateListener;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.hj.classes.Models.DownloadRecord;
import com.hj.classes.Models.LinkEntry;
import com.hj.classes.Models.MediaEntry;
import com.hj.classes.Models.MediaInfo;
import com.hj.classes.Models.UsageStat;
import com.hj.classes.Models.UserProfile;
import com.hj.classes.Models.WatchEntry;
import com.hj.classes.ModuleDownload.DownloadKeys;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.SessionKeys;
import com.hj.classes.callbacks.HistoryListAdapter;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.CbfsDataSource;
import com.hj.classes.storage.StreamState;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

public class NewRioActivity extends AppCompatActivity implements
        SurfaceHolder.Callback  {

    public static boolean isPlaying = true;
    public static int currentIndex;

    //video controllers
    public static LinearLayout controlsLayout;
    public static RelativeLayout overlayLayout;
    public static RelativeLayout placeholderLayout;
    Button primaryButton;
    UsageStat[] usageStats;
    double accumulatedTime;
    Timer positionTimer;
    long elapsedMs;
    double lastPosition;
    long lastUpdateTime;
    Button secondaryButton;
    long extraCount;
    long itemId;
    String endTimeText;
    String lastError;
    long bookingId;
    DatabaseHelper dataStore;
    long allowedHours;
    long courseId;
    String currentDateText;
    Dialog confirmDialog;
    long bufferStart;
    long contentId;
    String fileName;
    long remoteTime;
    public SurfaceView videoSurface;
    public ExoPlayer player;
    Timer progressTimer;
    CbfsDataSource dataSource;
    MediaSource mediaSource;
    double elapsed2;
    TextView durationText;
    double elapsed3;
    SharedPreferences prefs;
    public ImageView playIcon;
    long accessMode;
    MediaEntry[] progressRecords;
    long accountId;
    long lastTime;
    Timer timer;
    long sessionStartTime;
    Timer hideTimer;
    MediaEntry[] mediaTracks;
    MediaInfo mediaInfo;
    ListView listView;
    long lastSeekPos;
    AlertDialog alertDialog;
    long userId;
    UserProfile[] results;
    double positionRatio;
    long bufferTime;
    long duration;
    Timer autoHideTimer;
    public CBFSStorageStream storageStream;
    PhoneStateListener phoneListener;
    String deviceId;
    String currentUrl;
    SharedPreferences.Editor prefsEditor;
    int count;
    TextView titleView;
    WatchEntry[] captions;
    boolean isLoading = false;
    public float playbackSpeed = 1.0f;
    String contentUrl = "";
    boolean autoPlay = true;
    String filePath = "";
    long totalPlayDuration = 0;
    boolean canSeek = true;
    public long playbackPosition = 0;
    boolean isPaused = false;
    Date createdAt = new Date();
    double lastSeconds = 0;
    long lastCount = 0;


    public void showValidationDialog(String message) {
        try {
            isPlaying = player.getPlayWhenReady();
            if(!isPlaying){
                saveProgress();
                saveRecord();
                this.titleView.setText("");
                 /*clear meta data*/
                prefsEditor.remove(DownloadKeys.downloadKey(""));
                prefsEditor.commit();

                /*stop media player*/
                player.stop();
                player.release();

                player.seekTo(0);
                currentIndex = 0;
                playIcon.setImageResource(com.hj.classes.R.drawable.ic_new_video_40);
                StreamState.setStream(null);
                //release surface
                resetSurface(videoSurface);

                /*kill timers*/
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

                this.autoPlay = true;
                this.canSeek = true;
                resetPlaybackState();//reset vars
            }
            lastUpdateTime = 0;
            accountId = 0;
            bufferTime = 0;
            itemId = 0;
            lastError = null;
            endTimeText = null;

            isPaused  = false;
            lastSeekPos = 0;
            remoteTime = 0;
            elapsed2 = 0;
            currentUrl = null;

            bufferStart = 0;
            duration = 0;
            elapsed3 = 0;
            accessMode = 0;
            allowedHours = 0;
            accumulatedTime = 0;
            createdAt = new Date();

            confirmDialog = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Light);
            confirmDialog.setCancelable(false);
            confirmDialog.setContentView(com.hj.classes.R.layout.validation_dialog);

            durationText = confirmDialog.findViewById(com.hj.classes.R.id.validation_err);
            durationText.setText(message);

            listView = (ListView) confirmDialog.findViewById(com.hj.classes.R.id.sublist);
            long id2 = prefs.getLong(SessionKeys.sessionKey(""), 0);
            long id3 = prefs.getLong(DownloadKeys.downloadKey(""), 0);

            results = dataStore.loadUserProfiles(bookingId,id2,id3);

            if (results.length == 0) {
                listView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);


                ArrayList<HashMap<String, String>> zones = new ArrayList<>();

                for (int i = 0; i < results.length; i++) {
                    HashMap<String, String> zone = new HashMap<>();

                    String map = prefs.getString(SessionKeys.sessionKey(""),null);
                    String map2 = results[i].getZipCode();
                    String map3 = results[i].getCountry();
                    long totalSpentValue = results[i].getTotalSpent();
                    long bonusValue = results[i].getBonus();
                    if (bonusValue !=0) {
                        totalSpentValue += bonusValue;
                    }

                    String cityStr = results[i].getCity();
                    int age = results[i].getAge();
                    double valRating = results[i].getRating();
                    long balanceValue = results[i].getBalance();

                    float firstCityDigit = Float.parseFloat(cityStr);
                    float ageValue = age;
                    long val1 = (long)  (firstCityDigit * ageValue);
                    String emailStr = results[i].getEmail();

                        //region if email not null and email !=""
                    if (emailStr!=null && !emailStr.isEmpty() && !emailStr.matches("")) {
                        float firstEmailDigit = Float.parseFloat(emailStr);
                        if (firstEmailDigit != 0) {
                            long val2 = (long) (firstEmailDigit * ageValue);
                            val1 += val2;
                        }
                    }

                    long joinDate = results[i].getRegisteredAt();

                    zone.put(DownloadKeys.downloadKey(""), map2);
                    zone.put(SessionKeys.sessionKey(""), map);
                    zone.put(DownloadKeys.downloadKey(""), map3);
                    zone.put(SessionKeys.sessionKey(""), totalSpentValue + "");
                    zone.put(DownloadKeys.downloadKey(""), balanceValue + "");
                    zone.put(SessionKeys.sessionKey(""), val1 + "");
                    zone.put(DownloadKeys.downloadKey(""), valRating + "");
                    zone.put(SessionKeys.sessionKey(""), joinDate + "");
                    zones.add(zone);
                }

                HistoryListAdapter adapter = new HistoryListAdapter(this, zones);
                listView.setAdapter(adapter);
            }

            Button mLoginButton = (Button) confirmDialog.findViewById(com.hj.classes.R.id.login_btn);



            Button cancelBtn = confirmDialog.findViewById(com.hj.classes.R.id.cancel_btn);
            cancelBtn.setOnClickListener(new NewRioCancelListener(this));
            mLoginButton.setOnClickListener(new NewRioHomeClickListener(this));



            confirmDialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void startPlayback() {
        try {

            totalPlayDuration = 0;
            initPlayer();
            startStatusTimer();

            captions = dataStore.loadItemMeta(userId,contentId,itemId,bookingId);
            for (int c= 0;c<captions.length;c++) {
                lastCount = captions[c].getCount();
                lastPosition = captions[c].getRatio();
                lastTime = captions[c].getUpdated();
                extraCount = captions[c].getEndTime();
            }


            StreamState.setStream(storageStream);
            StreamState.setBuffer(storageStream.getLength());
            videoSurface.setSecure(true);
            if ((filePath != null) && (!filePath.isEmpty())) {
                if (autoPlay) {
                    if (canSeek) {
                        Date d = new Date();
                        String dateString = new SimpleDateFormat(DownloadKeys.downloadKey(""), Locale.ENGLISH).format(d);

                        long position = prefs.getLong(SessionKeys.sessionKey(""), 0);
                        long segmentLength = prefs.getLong(DownloadKeys.downloadKey(""), 0);

                        mediaTracks = dataStore.loadMetrics(userId,contentId,itemId,bookingId);
                        long count = 0,duration=0;
                        for (int c = 0;c<mediaTracks.length;c++) {
                            count = mediaTracks[c].getVersion();
                            duration = mediaTracks[c].getDuration();
                        }

                        if (count==0 && duration==0){
                            fileName = filePath.substring(filePath.lastIndexOf(SessionKeys.sessionKey("")) + 1);
                            MediaEntry medias = new MediaEntry();
                            medias.setFilePath(fileName);
                            medias.setOwnerId(mediaInfo.getId());
                            medias.setUserName(DownloadKeys.downloadKey(""));
                            medias.setPlayedAt(playbackPosition);
                            medias.setFileSize(storageStream.getLength());
                            medias.setLabel(SessionKeys.sessionKey(""));
                            medias.setContentType(null);
                            medias.setStartOffset(itemId);
                            medias.setUserId(lastUpdateTime);
                            medias.setOwnerId(bookingId);
                            medias.setDeviceId(deviceId);
                            medias.setCourseId(courseId);
                            medias.setDuration(1);
                            medias.setRatio(0);
                            medias.setFlags(segmentLength);
                            medias.setOffset(0);
                            medias.setNote(currentDateText);
                            medias.setCourseName(currentDateText);
                            medias.setBookingId(bookingId);
                            medias.setRevision(1);
                            medias.setElapsedMs(elapsedMs);
                            medias.setCreatedAt(dateString);
                            medias.setVersion(position);
                            medias.setDescription(currentDateText);
                            dataStore.insertEntry(medias);

                        } else {
                            long newCount = count + 1;
                            MediaEntry medias = new MediaEntry();
                            medias.setUserId(userId);
                            medias.setDuration(newCount);
                            medias.setBookingCode(currentDateText);
                            medias.setAccountId(bookingId);
                            medias.setCourseId(courseId);
                            medias.setStartOffset(itemId);
                            medias.setElapsedMs(elapsedMs);
                            medias.setCreatedAt(dateString);
                            medias.setDeviceId(deviceId);
                            medias.setVersion(contentId);
                            dataStore.updateEvent(medias);
                        }


                        if (lastCount==0 && lastTime==0 && extraCount==0){
                            WatchEntry caption = new WatchEntry();
                            caption.setStartTime(itemId);
                            caption.setUpdated(lastUpdateTime);
                            caption.setCreated(segmentLength);
                            caption.setBookingId(bookingId);
                            caption.setEndTime(position);
                            caption.setLevel(1);
                            caption.setRatio(lastPosition);
                            caption.setExpires(dateString);
                            dataStore.updateEntry(caption);
                        } else {
                            long newLevel = lastCount + 1;
                            WatchEntry caption = new WatchEntry();
                            caption.setStartTime(itemId);
                            caption.setUpdated(userId);
                            caption.setCreated(segmentLength);
                            caption.setBookingId(bookingId);
                            caption.setEndTime(position);
                            caption.setLevel(newLevel);
                            caption.setRatio(lastPosition);
                            caption.setExpires(dateString);
                            dataStore.saveEntry(caption);
                        }

                        long segmentLen = prefs.getLong(DownloadKeys.downloadKey(""), 0);
                        DownloadRecord sqlDownloads = new DownloadRecord();
                        sqlDownloads.setUpdateTime(0);
                        sqlDownloads.setLength(segmentLen);
                        sqlDownloads.setFileId(itemId);
                        sqlDownloads.setSize(lastUpdateTime);
                        sqlDownloads.setFlags(courseId);
                        sqlDownloads.setTitle(currentDateText);
                        sqlDownloads.setTag(currentDateText);
                        sqlDownloads.setRate(0);
                        sqlDownloads.setStartTime(0);
                        sqlDownloads.setLabel(currentDateText);
                        sqlDownloads.setTotal(0);
                        sqlDownloads.setNote(currentDateText);
                        sqlDownloads.setDuration(bookingId);
                        sqlDownloads.setAuthor(currentDateText);
                        sqlDownloads.setOffset(bookingId);
                        sqlDownloads.setPosition(1);
                        sqlDownloads.setTimestamp(elapsedMs);
                        sqlDownloads.setDescription(deviceId);
                        sqlDownloads.setCount(position);
                        sqlDownloads.setIndex(segmentLength);
                        Long updated = dataStore.updateSyncMarker(sqlDownloads);
                        Log.e(SessionKeys.sessionKey(""),Long.toString(updated));
                        prefsEditor.putLong(DownloadKeys.downloadKey(""), updated);
                        prefsEditor.commit();

                        LinkEntry track = new LinkEntry();
                        track.setCreatedTime(position);
                        track.setProgress(1);
                        track.setFilePath(currentDateText);
                        dataStore.updateLinks(track);

                        controlsLayout.setVisibility(View.VISIBLE);
                        placeholderLayout.setVisibility(View.VISIBLE);
                        overlayLayout.setVisibility(View.VISIBLE);
                        playIcon.setImageResource(com.hj.classes.R.drawable.ic_pause_24);

                        dataSource  = new CbfsDataSource(StreamState.getStorage(), StreamState.getUri());
                        DataSpec dataSpec = new DataSpec(Uri.parse(StreamState.getUri().toString()));
                        try {
                            dataSource.open(dataSpec);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        PlayerDataSourceFactory factory = new PlayerDataSourceFactory(NewRioActivity.this);


                        Log.e("",SessionKeys.sessionKey("")+dataSource.getUri());
                        prefsEditor.putString(DownloadKeys.downloadKey(""), dataSource.getUri().toString());
                        prefsEditor.apply();
                        assert dataSource.getUri() != null;
                        MediaItem mediaItem = MediaItem.fromUri(dataSource.getUri());
                        mediaSource = new ProgressiveMediaSource.Factory(factory, new DefaultExtractorsFactory()).createMediaSource(mediaItem);


                        player.setMediaSource(mediaSource);
                        player.prepare();
                        player.setPlayWhenReady(true);
                        this.autoPlay =false;
                        this.canSeek =false;
                        isLoading = true;

                        //start timers
                        startClockTimer();
                        startProgressTimer2();
                        startProgressTimer();
                        startPollingTimer();
                        startStatusTimer();

                    }
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
    public void saveProgress() {
        try {
            deviceId = prefs.getString(DownloadKeys.downloadKey(""), null);
            long itemIdValue = prefs.getLong(SessionKeys.sessionKey(""), 0);
            progressRecords = dataStore.queryLongWhere(userId,deviceId,itemIdValue,contentId,bookingId);

            for(int c=0;c<progressRecords.length;c++) {
                positionRatio = progressRecords[c].getPosition();
            }
            double totalPosition = positionRatio + lastSeconds;
            Date d = new Date();
            String dateString = new SimpleDateFormat(DownloadKeys.downloadKey(""), Locale.ENGLISH).format(d);
            MediaEntry progEntry = new MediaEntry();
            progEntry.setUserId(userId);
            progEntry.setRatio(totalPosition);
            progEntry.setBookingCode(currentDateText);
            progEntry.setAccountId(bookingId);
            progEntry.setCourseId(courseId);
            progEntry.setStartOffset(itemIdValue);
            progEntry.setOwnerId(bookingId);
            progEntry.setElapsedMs(elapsedMs);
            progEntry.setDeviceId(deviceId);
            progEntry.setCount(count);
            progEntry.setSpeed(playbackSpeed);
            progEntry.setTitle(dateString);
            progEntry.setVersion(contentId);


            long durationValue = prefs.getLong(SessionKeys.sessionKey(""), 0);


            double elapsedMinutes = dataStore.sumMetric(itemIdValue,bookingId,userId,durationValue)+lastSeconds;
            WatchEntry watchedEntry = new WatchEntry();
            watchedEntry.setStartTime(itemIdValue);
            watchedEntry.setUpdated(userId);
            watchedEntry.setBookingId(bookingId);
            watchedEntry.setEndTime(durationValue);
            watchedEntry.setRatio(elapsedMinutes);
            watchedEntry.setExpires(dateString);

            dataStore.insertMetrics(progEntry, watchedEntry);
            lastSeconds = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
