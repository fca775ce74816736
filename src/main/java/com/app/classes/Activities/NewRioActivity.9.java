package com.app.classes.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hj.classes.R;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Models.UsageStats;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.StreamState;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.util.Locale;
import java.util.Timer;

public class NewRioActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    public static boolean isPlaying = true;
    public static int currentIndex;
    public static LinearLayout controlsLayout;
    public static RelativeLayout placeholderLayout;
    public static RelativeLayout overlayLayout;
    Button primaryButton;
    BottomSheetDialog settingsSheet;
    UsageStats[] usageStats;
    View speedDialogView;
    Timer positionSaver_;
    double duration;
    Button refresh_err_btn;
    long itemId;
    public int playMode;
    DatabaseHelper db;
    Resources r;
    long courseId;
    View overlayView;
    long contentId;
    public SurfaceView videoSurface;
    public ExoPlayer player;
    BottomSheetDialog speedSheet;
    Timer timer22;
    double positionSecond;
    String baseLanguage;

    /* ---------------- PREFS ---------------- */
    SharedPreferences prefs;

    public ImageView playIcon;
    long accessMode;
    Timer timer;
    long startTime;
    Timer autoHideTimer2;
    MetricsRecord[] metricsRecords;
    public Locale curLocale;

    // ---- Playlist ----
    Book[] books;

    AlertDialog alertDialog;
    Timer autoHideTimer;
    SharedPreferences.Editor editor;
    TextView titleView;
    Dialog screencastDialog;

    public float playbackSpeed = 1.0f;

    /* ---------------- BASE URL ---------------- */
    String contentUrl = "";

    /* ---------------- STATE ---------------- */
    boolean autoPlay = true;
    boolean canSeek = true;
    String errorMessage = null;


    // -------------------- METHODS --------------------

    public void handleAccessResult() {

        try {


            if (accessMode == 1) {


                // Check the stored id in SharedPreferences first
                long openCourseId = prefs.getLong(
                        com.hj.classes.ModuleDownload.DownloadStore2.lookup(""),
                        0
                );

                if (openCourseId != 0) {

                    if (openCourseId == contentId) {

                        if (playMode == 3 || playMode == 0) {
                            startPlayback();
                        }


                    } else {

                        FancyToast.makeText(
                                getApplicationContext(),
                                r.getString(R.string.MainActivity_Do_not_have_permission_play),
                                Toast.LENGTH_LONG,
                                FancyToast.INFO,
                                true
                        ).show();

                        // Stop and clean up when playback is not running
                        if (!(isPlaying = player.getPlayWhenReady())) {

                            // Save UI and progress state
                            saveProgress();
                            saveRecord();

                            titleView.setText("");
                            editor.remove(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                            editor.commit();

                            // Full stop of playback
                            player.stop();
                            player.release();
                            player.seekTo(0);

                            // Reset index & icons
                            currentIndex = 0;
                            playIcon.setImageResource(R.drawable.ic_new_video_40);

// Clear stream state
                            StreamState.attachStream((CBFSStorageStream) null);

// Reset video surface
                            releaseSurface(videoSurface);

// Reset all timers
                            if (positionSaver_ != null) {
                                positionSaver_.cancel();
                                positionSaver_.purge();
                                positionSaver_ = null;
                            }

                            if (timer22 != null) {
                                timer22.cancel();
                                timer22.purge();
                                timer22 = null;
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

                            if (autoHideTimer2 != null) {
                                autoHideTimer2.cancel();
                                autoHideTimer2.purge();
                                autoHideTimer2 = null;
                            }

// Reset flags and reinitialize the player
                            autoPlay = true;
                            canSeek = true;

                            initPlayer();
                        }

// Update UI to show placeholder/locked overlay
                        playIcon.setImageResource(R.drawable.ic_new_video_40);
                        overlayLayout.setVisibility(View.VISIBLE);
                        controlsLayout.setVisibility(View.GONE);
                        placeholderLayout.setVisibility(View.GONE);

                        showValidationDialog(
                                r.getString(R.string.MainActivity_Do_not_have_permission_play)
                        );


                    }
                } else {

                    FancyToast.makeText(
                            getApplicationContext(),
                            r.getString(R.string.MainActivity_Do_not_have_permission_play),
                            Toast.LENGTH_LONG,
                            FancyToast.INFO,
                            true
                    ).show();

                    // Stop and clean up when playback is not running
                    if (!(isPlaying = player.getPlayWhenReady())) {

                        // Save UI and progress state
                        saveProgress();
                        saveRecord();

                        titleView.setText("");
                        editor.remove(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                        editor.commit();

                        // Full stop of playback
                        player.stop();
                        player.release();
                        player.seekTo(0);

                        // Reset index & icons
                        currentIndex = 0;
                        playIcon.setImageResource(R.drawable.ic_new_video_40);

// Clear stream state
                        StreamState.attachStream((CBFSStorageStream) null);

// Reset video surface
                        releaseSurface(videoSurface);

// Reset all timers
                        if (positionSaver_ != null) {
                            positionSaver_.cancel();
                            positionSaver_.purge();
                            positionSaver_ = null;
                        }

                        if (timer22 != null) {
                            timer22.cancel();
                            timer22.purge();
                            timer22 = null;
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

                        if (autoHideTimer2 != null) {
                            autoHideTimer2.cancel();
                            autoHideTimer2.purge();
                            autoHideTimer2 = null;
                        }

// Reset flags and reinitialize the player
                        autoPlay = true;
                        canSeek = true;

                        initPlayer();
                    }

// Update UI to show placeholder/locked overlay
                    playIcon.setImageResource(R.drawable.ic_new_video_40);
                    overlayLayout.setVisibility(View.VISIBLE);
                    controlsLayout.setVisibility(View.GONE);
                    placeholderLayout.setVisibility(View.GONE);

                    // No stored id: show locked overlay and dialog
                    showValidationDialog(
                            r.getString(R.string.MainActivity_Do_not_have_permission_play)
                    );
                }
            }

            // Access mode 2: check the stored usage records
            if (accessMode == 2) {

                usageStats = db.loadUsageStats(contentId, itemId);
                if (usageStats.length != 0) {
                    if (playMode == 3 || playMode == 0) {
                        startPlayback();
                    }
                } else {

                    FancyToast.makeText(getApplicationContext(), r.getString(R.string.MainActivity_Do_not_have_permission_play), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                    // Stop and clean up when playback is not running
                    if (!(isPlaying = player.getPlayWhenReady())) {

                        // Save UI and progress state
                        saveProgress();
                        saveRecord();

                        titleView.setText("");
                        editor.remove(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                        editor.commit();

                        // Full stop of playback
                        player.stop();
                        player.release();
                        player.seekTo(0);

                        // Reset index & icons
                        currentIndex = 0;
                        playIcon.setImageResource(R.drawable.ic_new_video_40);

// Clear stream state
                        StreamState.attachStream((CBFSStorageStream) null);

// Reset video surface
                        releaseSurface(videoSurface);

// Reset all timers
                        if (positionSaver_ != null) {
                            positionSaver_.cancel();
                            positionSaver_.purge();
                            positionSaver_ = null;
                        }

                        if (timer22 != null) {
                            timer22.cancel();
                            timer22.purge();
                            timer22 = null;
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

                        if (autoHideTimer2 != null) {
                            autoHideTimer2.cancel();
                            autoHideTimer2.purge();
                            autoHideTimer2 = null;
                        }

// Reset flags and reinitialize the player
                        autoPlay = true;
                        canSeek = true;

                        initPlayer();
                    }

// Update UI to show placeholder/locked overlay
                    playIcon.setImageResource(R.drawable.ic_new_video_40);
                    overlayLayout.setVisibility(View.VISIBLE);
                    controlsLayout.setVisibility(View.GONE);
                    placeholderLayout.setVisibility(View.GONE);

                    showValidationDialog(r.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void showSpeedSheet() {

        try {
            speedSheet = new BottomSheetDialog(this);
            overlayView = LayoutInflater.from(this)
                    .inflate(R.layout.speed_selects_bottom_sheets,
                            (ViewGroup) getWindow().getDecorView().getRootView(), false);

            speedSheet.setContentView(overlayView);

            View parent = (View) overlayView.getParent();
            parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));

            // Get BottomSheetBehavior
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            behavior.setMaxWidth((int) (height * 0.8));  // Max width: 80% of screen height

            // When the sheet is shown, peek height = content view height
            speedSheet.setOnShowListener(dialog -> behavior.setPeekHeight(overlayView.getHeight()));


            final Button reload_bottom_sheet = speedSheet.findViewById(R.id.cancel_btn);

            if (reload_bottom_sheet != null) {

                reload_bottom_sheet.setOnClickListener(new CancelSpeedSheetListener(NewRioActivity.this));
            }

            final TextView btn25x = speedSheet.findViewById(R.id.btn25x);

            if (btn25x != null) {

                btn25x.setOnClickListener(new Speed25xListener(NewRioActivity.this));
            }

            final TextView btn50x = speedSheet.findViewById(R.id.btn50x);

            if (btn50x != null) {

                btn50x.setOnClickListener(new Speed50xListener(NewRioActivity.this));
            }


            final TextView btnNormal = speedSheet.findViewById(R.id.btnNormal);
            if (btnNormal != null) {

                btnNormal.setOnClickListener(new NormalSpeedListener(NewRioActivity.this));
            }

            final TextView btn125x = speedSheet.findViewById(R.id.btn125x);

            if (btn125x != null) {

                btn125x.setOnClickListener(new Speed125xListener(NewRioActivity.this));
            }

            final TextView btn150x = speedSheet.findViewById(R.id.btn150x);

            if (btn150x != null) {

                btn150x.setOnClickListener(new Speed150xListener(NewRioActivity.this));
            }

            final TextView btn200x = speedSheet.findViewById(R.id.btn200x);

            if (btn200x != null) {

                btn200x.setOnClickListener(new Speed200xListener(NewRioActivity.this));
            }

            speedSheet.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public Context createConfigContext(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);

        return context.createConfigurationContext(config);
    }

    public Context applyLocale(Context context, String language) {
        editor.putString(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""), language);
        editor.apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigContext(context, language);
        } else {
            return applyLocaleLegacy(context, language);
        }
    }


    public void showSpeedSelector() {
        try {
            settingsSheet = new BottomSheetDialog(this);
            // inflate view and set content
            speedDialogView = LayoutInflater.from(this)
                    .inflate(R.layout.select_speed_dialog, (ViewGroup) getWindow().getDecorView().getRootView(), false);

            settingsSheet.setContentView(speedDialogView);

            // Get BottomSheetBehavior
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) speedDialogView.getParent());

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            behavior.setMaxWidth((int) (height * 0.8));  // Max width: 80% of screen height

            // When the sheet is shown, peek height = content view height
            settingsSheet.setOnShowListener(dialog -> behavior.setPeekHeight(speedDialogView.getHeight()));


            primaryButton = settingsSheet.findViewById(R.id.speed_text);

            if (primaryButton != null) {
                if (playbackSpeed == 0.0f) {

                    primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                }

                if (playbackSpeed == 0.25f) {

                    primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                }

                if (playbackSpeed == 0.5f) {

                    primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                }

                if (playbackSpeed == 1.0f) {

                    primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                }

                if (playbackSpeed == 1.25f) {

                    primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                }

                if (playbackSpeed == 1.5f) {

                    primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                }

                if (playbackSpeed == 2.0f) {

                    primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                }
                primaryButton.setOnClickListener(new SpeedDialogItemListener(NewRioActivity.this));
            }

            LinearLayout speedItem = settingsSheet.findViewById(R.id.speed_dialogs);

            if (speedItem != null) {
                // Errors here are logged and the remaining buttons are still set up
                try {
                    if (primaryButton != null) {
                        if (playbackSpeed == 0.0f) {

                            primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                        }

                        if (playbackSpeed == 0.25f) {

                            primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                        }

                        if (playbackSpeed == 0.5f) {

                            primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                        }

                        if (playbackSpeed == 1.0f) {

                            primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                        }

                        if (playbackSpeed == 1.25f) {

                            primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                        }

                        if (playbackSpeed == 1.5f) {

                            primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                        }

                        if (playbackSpeed == 2.0f) {

                            primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                        }
                    }
                    speedItem.setOnClickListener(new SpeedLayoutListener(NewRioActivity.this));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


            final Button reload_bottom_sheet = settingsSheet.findViewById(R.id.cancel_btn);

            if (reload_bottom_sheet != null) {

                reload_bottom_sheet.setOnClickListener(new CancelSpeedDialogListener(NewRioActivity.this));
            }

            final Button btn25x = settingsSheet.findViewById(R.id.speed_selects);

            if (btn25x != null) {

                if (playbackSpeed == 0.0f) {

                    primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                }

                if (playbackSpeed == 0.25f) {

                    primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                }

                if (playbackSpeed == 0.5f) {

                    primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                }

                if (playbackSpeed == 1.0f) {

                    primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                }

                if (playbackSpeed == 1.25f) {

                    primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                }

                if (playbackSpeed == 1.5f) {

                    primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                }

                if (playbackSpeed == 2.0f) {

                    primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                }
                btn25x.setOnClickListener(new SpeedSelectsListener(NewRioActivity.this));
            }

            final Button btn50x = settingsSheet.findViewById(R.id.logo_speeds);

            if (btn50x != null) {

                if (playbackSpeed == 0.0f) {

                    primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                }

                if (playbackSpeed == 0.25f) {

                    primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                }

                if (playbackSpeed == 0.5f) {

                    primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                }

                if (playbackSpeed == 1.0f) {

                    primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                }

                if (playbackSpeed == 1.25f) {

                    primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                }

                if (playbackSpeed == 1.5f) {

                    primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                }

                if (playbackSpeed == 2.0f) {

                    primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                }
                btn50x.setOnClickListener(new LogoSpeedsListener(NewRioActivity.this));
            }

            settingsSheet.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setLocaleLanguage(String languageCode) {
        try {
            Resources resources = getResources();
            curLocale = new Locale(languageCode);
            // Save the selected language
            editor.putString(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""), languageCode);
            editor.apply();

            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(curLocale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public Context applyLocaleLegacy(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();

        config.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }

        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

    public void showScreenCastDialog() {
        try {
            screencastDialog = new Dialog(NewRioActivity.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            screencastDialog.setCancelable(false);
            screencastDialog.setContentView(R.layout.screen_cast_dialog);
            final Button cancel = screencastDialog.findViewById(R.id.cancel_);
            cancel.setOnClickListener(new CancelScreenCastListener(NewRioActivity.this));
            screencastDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void changeSpeed(float newSpeed) {

        try {
            if (player == null || !player.getPlayWhenReady()) return;

            // Update the current playback speed
            playbackSpeed = newSpeed;

            // Apply new playback speed to ExoPlayer
            player.setPlaybackSpeed(newSpeed);

            // Reset timers and restart tracking
            if (positionSaver_ != null) {
                positionSaver_.cancel();
                positionSaver_ = null;
            }

            if (timer22 != null) {
                timer22.cancel();
                timer22 = null;
            }

            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            if (autoHideTimer != null) {
                autoHideTimer.cancel();
                autoHideTimer = null;
            }

            if (autoHideTimer2 != null) {
                autoHideTimer2.cancel();
                autoHideTimer2 = null;
            }

            saveProgress();
            saveRecord();

            // Restart tracking and position updates
            startClockTimer();
            startProgressTimer2();
            startProgressTimer();
            startPollingTimer();
            startStatusTimer();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {

    }


}
