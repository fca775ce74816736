package com.app.classes.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.hj.classes.Models.Booking;
import com.hj.classes.Models.MediaTrack;
import com.hj.classes.Models.PlaylistItem;
import com.hj.classes.Models.VideoItem;
import com.hj.classes.ModuleDownload.StringCipher;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.text.TextDecoder;
import com.hj.classes.callbacks.TagListAdapter;
import com.hj.classes.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class NewRioActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    Button actionButton;
    public static RelativeLayout overlayLayout;
    public SurfaceView videoSurface;
    public ExoPlayer player;
    public static int currentIndex;
    public float playbackSpeed = 1;
    public Handler handler2 = new Handler();
    Runnable hideTask = new ShowViewsRunnable(this);

    Context context;
    public long playbackPosition = 0;
    Resources resources;
    DatabaseHelper dataStore;

    PhoneStateListener phoneListener;

    VideoItem[] videoItems;

    AlertDialog alertDialog2;
    Dialog alertDialog;
    Dialog loadingDialog;
    Dialog developerOptionDialog;
    Timer autoHideTimer;


    Dialog messageDialog;


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == 200) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    return;
                } else if (Build.VERSION.SDK_INT >= 23 && !shouldShowRequestPermissionRationale(permissions[0])) {
                    // user has checked 'never ask again'
                    showConfirmDialog(TextDecoder.key(""), new NoOpDialogClickListener(this));
                } else {
                    Intent intent = new Intent(StringCipher.key(""));
                    intent.addCategory(TextDecoder.key(""));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showValidationDialog(String s) {
        try {
            developerOptionDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            developerOptionDialog.setCancelable(false);
            developerOptionDialog.setContentView(R.layout.message_developer_option);
            developerOptionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            TextView text_ = (TextView) developerOptionDialog.findViewById(R.id.text_msg);
            text_.setText(s);
            Button no_btn = (Button) developerOptionDialog.findViewById(R.id.cancel_btn);
            Button yes_btn = (Button) developerOptionDialog.findViewById(R.id.yes_btn);
            no_btn.setOnClickListener(new DialogDismissClickListener(this));
            yes_btn.setOnClickListener(new RioSettingsClickListener(this));
            developerOptionDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    long eventId;


    Booking[] bookings;
    long bookingId;
    MediaTrack[] mediaTracks;


    SharedPreferences prefs;
    long lastCheck = 0;

    public void showBookingHistory() {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);

            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.activites_list_history, null);
            dialogBuilder.setView(dialogView);
            ListView bookings1 = (ListView) dialogView.findViewById(R.id.allocated_bookinglist);
            ArrayList<HashMap<String, String>> locationList2;

            bookingId = prefs.getLong(StringCipher.key(""), 0);
            long eId = prefs.getLong(TextDecoder.key(""), 0);

            bookings = dataStore.loadBookings(bookingId, eId);
            if (!(bookings.length == 0)) {
                locationList2 = new ArrayList<>();
                for (int i = 0; i < bookings.length; i++) {
                    HashMap<String, String> locations = new HashMap<String, String>();
                    String m = bookings[i].getMeetingTime();
                    String dt = "";
                    dt = bookings[i].getMeetingDate();
                    String summary = "";
                    summary = bookings[i].getSummary();

                    String nd = "";
                    nd = bookings[i].getNoteDate();
                    String nts = "";
                    nts = bookings[i].getNotes();
                    long meetingid = 0;
                    meetingid = bookings[i].getMeetingId();

                    locations.put(StringCipher.key(""), dt);
                    locations.put(TextDecoder.key(""), m);
                    locations.put(StringCipher.key(""), summary);
                    locations.put(TextDecoder.key(""), nd);
                    locations.put(StringCipher.key(""), nts);
                    locations.put(TextDecoder.key(""), "" + meetingid);
                    locationList2.add(locations);

                }

                ListAdapter adapter2 = new TagListAdapter(this, locationList2);
                bookings1.setAdapter(adapter2);
                bookings1.setOnItemClickListener(new PlaylistItemClickListener2(this));

            } else {
                FancyToast.makeText(this.getApplicationContext(), resources.getString(R.string.NewRioActivity_No_Tags),
                        FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

            }


            dialogBuilder.setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new NewRioDismissListener2(this));
            // Create & Show the dialog
            alertDialog2 = dialogBuilder.show();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean isRunningOnEmulator() {
        boolean is = false;
        try {
            if (Build.FINGERPRINT.contains(StringCipher.key("")) || Build.FINGERPRINT.contains(TextDecoder.key(""))
                    || Build.FINGERPRINT.contains(StringCipher.key("")) || Build.FINGERPRINT.contains(TextDecoder.key(""))) {
                is = true;
            }

            if (Build.FINGERPRINT.startsWith(StringCipher.key("")) || Build.FINGERPRINT.startsWith(TextDecoder.key("")) || Build.MODEL.contains("") || Build.MODEL.contains(StringCipher.key("")) || Build.MODEL.contains(TextDecoder.key("")) || Build.MANUFACTURER.contains(StringCipher.key(""))) {
                is = true;
            } else {
                is = false;
            }
            if (is) {
                return true;
            }

            String bv = Build.FINGERPRINT
                    + Build.DEVICE
                    + Build.MODEL
                    + Build.BRAND
                    + Build.PRODUCT
                    + Build.MANUFACTURER
                    + Build.HARDWARE
                    + Build.CPU_ABI;
            bv = bv.toLowerCase();

            if (bv.contains(TextDecoder.key("")) || bv.contains(StringCipher.key(""))
                    || bv.contains(TextDecoder.key("")) || bv.contains(StringCipher.key(""))
                    || bv.contains(TextDecoder.key("")) || bv.contains(StringCipher.key(""))
                    || bv.contains(TextDecoder.key("")) || bv.contains(StringCipher.key("")))
                return true;

            if (Build.BRAND.startsWith(TextDecoder.key(""))
                    && Build.DEVICE.startsWith(StringCipher.key("")))
                is = true;
            else if (Build.PRODUCT.equals(TextDecoder.key("")) || Build.PRODUCT.contains(StringCipher.key(""))
                    || Build.PRODUCT.contains(TextDecoder.key(""))
                    || StringCipher.key("").equals(Build.HARDWARE))
                is = true;
            else if ("".equals(Build.PRODUCT))
                is = true;

            File sharedFolder = new File(Environment.getExternalStorageDirectory().toString() + File.separatorChar + TextDecoder.key("") + File.separatorChar + StringCipher.key(""));
            if (sharedFolder.exists())
                is = true;


        } catch (Exception e) {
            e.printStackTrace();
        }
        return is;
    }


    public void startPollingTimer() {

        try {
            autoHideTimer = new Timer();
            DisplayCheckTask2 timerTask = new DisplayCheckTask2(this);
            autoHideTimer.schedule(timerTask, 0, 30000);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showResumeDialog(String text1, long minutes) {

        try {
            alertDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.alert_custom_dialog);
            TextView display_ = (TextView) alertDialog.findViewById(R.id.display_);
            display_.setText(text1);
            Button startPlay = (Button) alertDialog.findViewById(R.id.start_);
            startPlay.setOnClickListener(new PlaybackClickListener(this));
            Button resumePlay = (Button) alertDialog.findViewById(R.id.resume_);
            if (!(minutes == 0)) {
                resumePlay.setVisibility(View.VISIBLE);
            }
            resumePlay.setOnClickListener(new PlayPermissionClickListener(this, minutes));
            Button stopPlay = (Button) alertDialog.findViewById(R.id.cancel_);
            stopPlay.setOnClickListener(new RioCloseClickListener(this));

            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    public String formatElapsed(long millis) {
        StringBuffer buf = new StringBuffer();
        int hours = (int) ((millis / (60000 * 60)));
        int minutes = (int) ((millis % (60000 * 60)) / 60000);
        int seconds = (int) (((millis % (60000 * 60)) % 60000) / 1000);

        buf.append(String.format(TextDecoder.key(""), hours))
                .append(StringCipher.key(""))
                .append(String.format(TextDecoder.key(""), minutes))
                .append(StringCipher.key(""))
                .append(String.format(TextDecoder.key(""), seconds));
        return buf.toString();
    }

    long lastTime;
    long timestamp;
    double lastPosition;


    Timer positionTimer;

    public void startClockTimer() {
        try {
            positionTimer = new Timer();
            TimerTask timerTask = new ActivityTimerTask(this);
            positionTimer.scheduleAtFixedRate(timerTask, 1000, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showMessageDialog(String text) {
        try {
            messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            TextView text_ = (TextView) messageDialog.findViewById(R.id.text_msg);
            text_.setText(text);

            Button yes_btn = (Button) messageDialog.findViewById(R.id.resend_ok_btn);
            yes_btn.setOnClickListener(new NewRioCancelListener2(this));

            messageDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initPlayer() {
        try {
            ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
            player = builder.build();
            player.setVideoSurfaceView(videoSurface);
            player.addListener(new NewRioPlaybackListener(this));
            player.seekTo(0);
            currentIndex = 0;
            playbackPosition = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    Timer progressTimer2;

    public void startProgressTimer2() {
        try {
            progressTimer2 = new Timer();
            NewRioTimerTask2 task = new NewRioTimerTask2(this);
            progressTimer2.scheduleAtFixedRate(task, 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void showResendOtpDialog() {


        loadingDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.resend_otp);
        Button no_btn2 = (Button) loadingDialog.findViewById(R.id.login_btn1);
        no_btn2.setOnClickListener(new NewRioDismissClickListener2(this));
        loadingDialog.show();
    }

    Timer timerx2;

    public void startStatusTimer() {
        try {
            timerx2 = new Timer();
            TimerTask task = new NewRioTimerTask(this);
            timerx2.scheduleAtFixedRate(task, 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private String capitalize(String input) {
        if (input == null || input.length() == 0) return "";

        char firstChar = input.charAt(0);
        if (Character.isUpperCase(firstChar)) return input;

        return Character.toUpperCase(firstChar) + input.substring(1);
    }


    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(TextDecoder.key(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();

        if (isConnected) {
            return true;
        } else {

            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection),
                    FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
            return false;
        }
    }

    PlaylistItem[] items;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


@Override
public boolean onTouchEvent(MotionEvent event) {
    handler2.post(hideTask);

    return false;
}

public void postDelayedAction() {
    Handler handler = new Handler();
    handler.postDelayed(new NewRioHideProgressRunnable(this), 5000); // 5000 milliseconds (5 seconds)
}


}
