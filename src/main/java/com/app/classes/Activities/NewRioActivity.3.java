package com.app.classes.Activities;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.telephony.PhoneStateListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlayer;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;

public class NewRioActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    public static boolean isPlaying = true;
    public static int currentIndex;
    public static LinearLayout controlsLayout;
    public static RelativeLayout overlayLayout;
    public static RelativeLayout placeholderLayout;

    com.hj.classes.Models.UsageStats[] usageStats;
    double remainingAllowedTime;
    Timer positionTimer;
    long accountId;
    long lastUpdateTime;
    Button actionButton;
    String contentTag;
    long itemId;
    public int playMode;
    String endTimeText;
    String startTimeText;
    long bookingId;
    int contentType;
    com.hj.classes.data.DataStore dataStore;
    double totalWatchedTime;
    Resources resources;
    long allowedHours;
    String currentDate;
    long mediaDuration;
    long contentId;
    long usedViews;
    public SurfaceView videoSurface;
    DateFormat sdf;
    com.hj.classes.Models.Book[] licenseItems;
    String utcDateText;
    public ExoPlayer player;
    Date now;
    String fileExtension;
    Timer progressTimer;
    Date localNow;
    double watchedTime;
    com.hj.classes.Models.ItemMeta[] totalUsage;
    TextView txtStartTime;
    double remainingWatchTime;
    SharedPreferences prefs;
    public ImageView playIcon;
    long accessMode;
    long itemAccountId;
    Timer timer;
    long extraViews;
    Timer hideTimer;
    com.hj.classes.Models.Book[] items;
    long allowedViews;
    AlertDialog alertDialog;
    long mediaDurationRaw;
    long userId;
    com.hj.classes.Models.ItemMeta[] notes;
    long itemBookingId;
    long allowedWatchTime;
    Timer autoHideTimer;
    public CBFSStorageStream storageStream;
    PhoneStateListener phoneStateListener;
    String deviceId;
    String durationMultiplier;
    SharedPreferences.Editor prefsEditor;
    int readCount;
    long allowedTotalSeconds;
    TextView titleView;
    double bonusRatio;
    long elapsed = 0L;
    boolean autoPlay = true;
    long remainingViews = 0L;
    boolean canSeek = true;
    Date checkedDate = null;
    boolean isWithinValidity = false;
    String lastRecordText = null;
    Date lastRecordDate = new Date();
    Date validFromDate = null;
    Date validToDate = null;

    public void refreshPlaybackState() {
        try {

            lastUpdateTime = 0L;
            itemAccountId = 0L;
            itemBookingId = 0L;
            itemId = 0L;
            startTimeText = null;
            endTimeText = null;
            isWithinValidity = false;
            allowedViews = 0L;
            usedViews = 0L;
            watchedTime = 0.0;
            durationMultiplier = null;
            mediaDuration = 0L;
            allowedWatchTime = 0L;
            remainingWatchTime = 0.0;
            accessMode = 0L;
            allowedHours = 0L;
            remainingAllowedTime = 0.0;
            lastRecordDate = new Date();
            remainingViews = 0L;
            extraViews = 0L;
            bonusRatio = 0.0;
            localNow = new Date();
            currentDate = new SimpleDateFormat(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode(""), Locale.ENGLISH).format(localNow);

            items = dataStore.queryBooks(userId, deviceId, bookingId);

            for (int i = 0; i < items.length; i++) {
                lastUpdateTime = items[i].getLastUpdate();
                itemBookingId = items[i].getDeadline();
                itemId = items[i].getCreated();
                accessMode = items[i].getPriorityLevel();
                allowedHours = items[i].getFirstOpen();
                itemAccountId = items[i].getSize();
                playMode = items[i].getPageSize();
                contentTag = items[i].getSlug();
                contentType = items[i].getContentType();
            }

            prefsEditor.putLong(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), itemId);
            prefsEditor.commit();


            if (contentTag.length() == 0) {

                playIcon.setImageResource(com.hj.classes.R.drawable.ic_new_video_40);
                placeholderLayout.setVisibility(View.VISIBLE);
                controlsLayout.setVisibility(View.GONE);
                overlayLayout.setVisibility(View.GONE);

                showValidationDialog("");

                txtStartTime.setVisibility(View.GONE);

                return;
            }


            String[] allowedPrefixes = getResources().getStringArray(com.hj.classes.R.array.AllowedDevices_for);

            // Playback is allowed only if one of the product's keys is in the allowed device list
            String[] filePart = contentTag.split(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode(""));

            // Convert arrays to lists for easier processing
            List<String> prefixList = new ArrayList<>(Arrays.asList(allowedPrefixes));
            List<String> fileKeys = new ArrayList<>(Arrays.asList(filePart));

            boolean isAllowed = false;

            for (String prefix : prefixList) {
                if (fileKeys.contains(prefix)) {
                    isAllowed = true;
                    break;
                }
            }

            if (!isAllowed) {
                storageStream = null;
                contentTag = null;

                String text = resources.getString(com.hj.classes.R.string.NewRioActivity_product_is_not_allowed);
                FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                return;
            }


            List<String> videoFormats = Arrays.asList(getResources().getStringArray(com.hj.classes.R.array.extensions_of_file));
            boolean isValidFormat = videoFormats.contains(fileExtension);

            if (!isValidFormat) {
                storageStream = null;
                String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Format_is_not_supported);
                FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                return;
            }


            licenseItems = dataStore.queryLicenses(userId, deviceId, bookingId, itemId);

            for (int i = 0; i < licenseItems.length; i++) {
                startTimeText = licenseItems[i].getDescription();
                endTimeText = licenseItems[i].getFormat();
                allowedViews = licenseItems[i].getDownloadedAt();
                durationMultiplier = licenseItems[i].getDisplayAuthor();
                readCount = licenseItems[i].getReadCount();
            }

            now = new Date();
            SimpleDateFormat format = new SimpleDateFormat(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode("")));
            utcDateText = format.format(now);


            // The product is valid only between its start and end dates
            if (startTimeText != null && !startTimeText.isEmpty()) {


                startTimeText = startTimeText.replace(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode(""));
                endTimeText = endTimeText.replace(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode(""));
                endTimeText = endTimeText + com.hj.classes.ModuleDownload.DownloadStore2.decode("");


                sdf = new SimpleDateFormat(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode(""), Locale.ENGLISH);
                validFromDate = sdf.parse(startTimeText);
                validToDate = sdf.parse(endTimeText);
                checkedDate = sdf.parse(currentDate);

                assert checkedDate != null;
                if (checkedDate.after(validFromDate) && checkedDate.before(validToDate)) {
                    isWithinValidity = true;
                } else {
                    isWithinValidity = false;
                }
            }

            notes = dataStore.queryRatings(userId, bookingId, itemId, contentId);

            for (int i = 0; i < notes.length; i++) {
                usedViews = notes[i].getStartTimeValue();
                lastRecordText = notes[i].getRecordedAt();
                watchedTime = notes[i].getRatio();
                mediaDuration = mediaDurationRaw;
                extraViews = notes[i].getStartTime();
                bonusRatio = notes[i].getBonusRatio();
            }


            long durationToWatch = prefs.getLong(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), 0L);

            elapsed = dataStore.getLongByFilters(contentId, bookingId, userId, durationToWatch, itemId);


            if (lastRecordText != null && !lastRecordText.isEmpty()) {
                lastRecordText = lastRecordText.replace(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode(""), com.hj.classes.ModuleDownload.DownloadStore2.decode(""));
                lastRecordDate = sdf.parse(lastRecordText);
                now = new Date();

                if (lastRecordDate.before(now)) {

                }
            }

            totalUsage = dataStore.loadReadings(userId, bookingId, itemId, contentId);

            for (int i = 0; i < totalUsage.length; i++) {
                totalWatchedTime = totalUsage[i].getRatio();
            }

            if (mediaDuration == 0) {
                try {

                    mediaDuration = Math.round(mediaDurationRaw);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (allowedHours != 0) {
                allowedTotalSeconds = allowedHours * 3600;

                remainingAllowedTime = allowedTotalSeconds - totalWatchedTime;

                if (mediaDuration != 0) {
                    allowedWatchTime = (long) (Float.parseFloat(durationMultiplier) * mediaDuration);

                    if (bonusRatio != 0) {
                        allowedWatchTime = allowedWatchTime + (long) (bonusRatio * mediaDuration);
                    }

                    if (extraViews != 0) {
                        allowedViews = allowedViews + extraViews;
                    }


                    remainingWatchTime = allowedWatchTime - watchedTime;

                    if (lastRecordDate.before(now)) {

                    }


                    if (bookingId == itemBookingId && itemAccountId == accountId && isWithinValidity
                            && usedViews < allowedViews && watchedTime < allowedWatchTime
                            && totalWatchedTime < allowedTotalSeconds && lastRecordDate.before(now)) {

                        if (accessMode == 2) {

                            usageStats = dataStore.queryUsage(contentId, itemId);

                            if (usageStats.length == 0) {

                                String text = resources.getString(com.hj.classes.R.string.MainActivity_Do_not_have_permission_play);
                                FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                                isPlaying = player.getPlayWhenReady();

                                if (!isPlaying) {

                                    saveProgress();
                                    saveRecord();

                                    titleView.setText("");

                                    prefsEditor.remove(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode(""));
                                    prefsEditor.commit();

                                    player.stop();
                                    player.release();
                                    player.seekTo(0);
                                    currentIndex = 0;

                                    playIcon.setImageResource(com.hj.classes.R.drawable.ic_new_video_40);
                                    com.hj.classes.storage.StreamState.setStorageStream(null);

                                    resetSurface(videoSurface);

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


                                    autoPlay = true;
                                    canSeek = true;
                                    initPlayer();
                                }

                                playIcon.setImageResource(com.hj.classes.R.drawable.ic_new_video_40);
                                placeholderLayout.setVisibility(View.VISIBLE);
                                controlsLayout.setVisibility(View.GONE);
                                overlayLayout.setVisibility(View.GONE);

                                String text2 = resources.getString(com.hj.classes.R.string.MainActivity_Do_not_have_permission_play);
                                showValidationDialog(text2);

                                return;
                            }

                        }

                        // serialkeymode - created
                        if (playMode == 1) {

                            String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Serial_Key_Created);
                            FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                            return;

                        } else if (playMode == 2) { // serialkeymode - opened

                            String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Serial_Key_Open);
                            FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                            return;

                        } else if (playMode == 4) { // serialkeymode - disabled

                            String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Serial_Key_Disabled);
                            FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                            return;

                        } else if (playMode == 5) { // serialkeymode - expired

                            String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Serial_Key_Expired);
                            FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                            return;
                        }


                        remainingViews = allowedViews - usedViews;

                        long totalSeconds = (long) remainingWatchTime;
                        long hours = totalSeconds / 3600;
                        long minutes = (totalSeconds % 3600) / 60;
                        long seconds = totalSeconds % 60;

                        String output = hours + com.hj.classes.ModuleDownload.DownloadStore2.decode("") + resources.getString(com.hj.classes.R.string.NewRioActivity_Hr)
                                + com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode("") + minutes + com.hj.classes.ModuleDownload.DownloadStore2.decode("") + resources.getString(com.hj.classes.R.string.NewRioActivity_Min)
                                + com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode("") + seconds + com.hj.classes.ModuleDownload.DownloadStore2.decode("") + resources.getString(com.hj.classes.R.string.NewRioActivity_Sec);


                        String message = resources.getString(com.hj.classes.R.string.NewRioActivity_remaining) + com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode("") + remainingViews + com.hj.classes.ModuleDownload.DownloadStore2.decode("") + resources.getString(com.hj.classes.R.string.NewRioActivity_Views)
                                + com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode("") + resources.getString(com.hj.classes.R.string.NewRioActivity_Watch_Duration) + com.hj.classes.ModuleDownload.DownloadStore2.decode("") + output;

                        showRemainingDialog(message, elapsed);

                        return;
                    }

                    isPlaying = player.getPlayWhenReady();

                    if (!isPlaying) {

                        saveProgress();
                        saveRecord();

                        titleView.setText("");

                        prefsEditor.remove(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode(""));
                        prefsEditor.commit();


                        player.stop();
                        player.release();
                        player.seekTo(0);
                        currentIndex = 0;

                        playIcon.setImageResource(com.hj.classes.R.drawable.ic_new_video_40);

                        com.hj.classes.storage.StreamState.setStorageStream(null);
                        resetSurface(videoSurface);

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


                        autoPlay = true;
                        canSeek = true;
                        initPlayer();
                    }

                    playIcon.setImageResource(com.hj.classes.R.drawable.ic_new_video_40);
                    placeholderLayout.setVisibility(View.VISIBLE);
                    controlsLayout.setVisibility(View.GONE);
                    overlayLayout.setVisibility(View.GONE);

                    if (usedViews >= allowedViews) {
                        String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Views_Completed);
                        showValidationDialog(text);
                        return;
                    }


                    if (watchedTime >= allowedWatchTime) {
                        String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Watch_Time_Completed);
                        showValidationDialog(text);
                        return;

                    }


                    if (now.before(lastRecordDate)) {
                        String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Please_Check_Your_Device_Date);
                        showValidationDialog(text);
                        return;
                    }


                    if (totalWatchedTime >= allowedTotalSeconds) {

                        String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Total_Allowed_Time_Completed);
                        showValidationDialog(text);
                        return;
                    }


                    if (!isWithinValidity) {

                        String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Product_Validity_Is_Expired);
                        showValidationDialog(text);
                        return;
                    }

                }


            } else {
                if (mediaDuration != 0) {

                    allowedWatchTime = (long) (Float.parseFloat(durationMultiplier) * mediaDuration);

                    if (bonusRatio != 0) {
                        allowedWatchTime = allowedWatchTime + (long) (bonusRatio * mediaDuration);
                    }

                    if (extraViews != 0) {
                        allowedViews = allowedViews + extraViews;
                    }

                    remainingWatchTime = allowedWatchTime - watchedTime;

                    if (bookingId == itemBookingId && itemAccountId == accountId && isWithinValidity
                            && usedViews < allowedViews && watchedTime < allowedWatchTime && lastRecordDate.before(now)) {


                        if (accessMode == 2) {

                            usageStats = dataStore.queryUsage(contentId, itemId);

                            if (usageStats.length == 0) {

                                String text = resources.getString(com.hj.classes.R.string.MainActivity_Do_not_have_permission_play);
                                FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                                isPlaying = player.getPlayWhenReady();

                                if (!isPlaying) {

                                    saveProgress();
                                    saveRecord();

                                    titleView.setText("");

                                    prefsEditor.remove(com.hj.classes.ModuleDownload.DownloadStore2.decode(""));
                                    prefsEditor.commit();


                                    player.stop();
                                    player.release();
                                    player.seekTo(0);
                                    currentIndex = 0;

                                    playIcon.setImageResource(com.hj.classes.R.drawable.ic_new_video_40);
                                    com.hj.classes.storage.StreamState.setStorageStream(null);
                                    resetSurface(videoSurface);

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


                                    autoPlay = true;
                                    canSeek = true;
                                    initPlayer();
                                }

                                playIcon.setImageResource(com.hj.classes.R.drawable.ic_new_video_40);
                                placeholderLayout.setVisibility(View.VISIBLE);
                                controlsLayout.setVisibility(View.GONE);
                                overlayLayout.setVisibility(View.GONE);

                                String text2 = resources.getString(com.hj.classes.R.string.MainActivity_Do_not_have_permission_play);
                                showValidationDialog(text2);

                                return;
                            }

                        }

                        // serialkeymode - created
                        if (playMode == 1) {

                            String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Serial_Key_Created);
                            FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                            return;

                        } else if (playMode == 2) { // serialkeymode - opened

                            String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Serial_Key_Open);
                            FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                            return;

                        } else if (playMode == 4) { // serialkeymode - disabled

                            String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Serial_Key_Disabled);
                            FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                            return;

                        } else if (playMode == 5) { // serialkeymode - expired

                            String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Serial_Key_Expired);
                            FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                            return;
                        }


                        remainingViews = allowedViews - usedViews;

                        long totalSeconds = (long) remainingWatchTime;
                        long hours = totalSeconds / 3600;
                        long minutes = (totalSeconds % 3600) / 60;
                        long seconds = totalSeconds % 60;

                        String output = hours + com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode("") + resources.getString(com.hj.classes.R.string.NewRioActivity_Hr)
                                + com.hj.classes.ModuleDownload.DownloadStore2.decode("") + minutes + com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode("") + resources.getString(com.hj.classes.R.string.NewRioActivity_Min)
                                + com.hj.classes.ModuleDownload.DownloadStore2.decode("") + seconds + com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode("") + resources.getString(com.hj.classes.R.string.NewRioActivity_Sec);


                        String message = resources.getString(com.hj.classes.R.string.NewRioActivity_remaining) + com.hj.classes.ModuleDownload.DownloadStore2.decode("") + remainingViews + com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode("") + resources.getString(com.hj.classes.R.string.NewRioActivity_Views)
                                + com.hj.classes.ModuleDownload.DownloadStore2.decode("") + resources.getString(com.hj.classes.R.string.NewRioActivity_Watch_Duration) + com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode("") + output;

                        showRemainingDialog(message, elapsed);

                        return;

                    }


                    isPlaying = player.getPlayWhenReady();

                    if (!isPlaying) {

                        saveProgress();
                        saveRecord();

                        titleView.setText("");

                        prefsEditor.remove(com.hj.classes.ModuleDownload.DownloadStore2.decode(""));
                        prefsEditor.commit();


                        player.stop();
                        player.release();
                        player.seekTo(0);
                        currentIndex = 0;

                        playIcon.setImageResource(com.hj.classes.R.drawable.ic_new_video_40);
                        com.hj.classes.storage.StreamState.setStorageStream(null);
                        resetSurface(videoSurface);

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


                        autoPlay = true;
                        canSeek = true;
                        initPlayer();
                    }

                    playIcon.setImageResource(com.hj.classes.R.drawable.ic_new_video_40);
                    placeholderLayout.setVisibility(View.VISIBLE);
                    controlsLayout.setVisibility(View.GONE);
                    overlayLayout.setVisibility(View.GONE);

                    if (usedViews >= allowedViews) {
                        String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Views_Completed);
                        showValidationDialog(text);
                        return;
                    }


                    if (watchedTime >= allowedWatchTime) {
                        String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Watch_Time_Completed);
                        showValidationDialog(text);
                        return;

                    }


                    if (now.before(lastRecordDate)) {
                        String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Please_Check_Your_Device_Date);
                        showValidationDialog(text);
                        return;
                    }


                    if (!isWithinValidity) {

                        String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Product_Validity_Is_Expired);
                        showValidationDialog(text);
                        return;
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
