package com.app.classes.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.opengl.GLES20;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlayer;
import com.hj.classes.R;
import com.hj.classes.Models.BookingItem;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.Message2;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Models.ResumeContent;
import com.hj.classes.Models.UsageStats;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.StreamState;
import com.hj.classes.ModuleDownload.DownloadStore2;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.PreferenceKeys;
import java.util.Date;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.json.JSONObject;

public class NewRioActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    boolean isLoading = false;
    public ExoPlayer player;
    double elapsed2;
    long courseId;
    MetricsRecord[] mediaTracks;
    Book[] items;
    boolean autoPlay = true;
    String filePath = "";
    TextView titleView;
    double lastPosition;
    double accumulatedTime;
    Timer hideTimer;
    Timer timer;
    Timer progressTimer;
    Timer autoHideTimer;
    Timer positionTimer;
    public ImageView playIcon;
    public static boolean isPlaying = true;
    public static RelativeLayout overlayLayout;
    public static LinearLayout controlsLayout;
    public static RelativeLayout placeholderLayout;
    public static int currentIndex;
    long savedPosition;
    long timestamp;
    PhoneStateListener phoneListener;
    TelephonyManager telephonyManager;
    long bookingId;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    String deviceId;
    int attempts = 0;
    Resources resources;
    UsageStats[] usageStats;
    long bufferStart;
    long userId;
    Dialog infoDialog;
    EditText inputField;
    EditText tagInput;
    int batchSize = 0;
    Date startDate;
    long itemId;
    Message2[] options;
    String mediaUrl;
    DatabaseHelper dataStore;
    Button primaryButton;
    Button actionButton;
    AlertDialog alertDialog2;
    public SurfaceView videoSurface;

    // Clears the surface to black through a temporary EGL context
    private void checkEglSurface(SurfaceView surfaceView){
        try{

            EGL10 egl10 =(EGL10)EGLContext.getEGL();
            EGLDisplay eGLDisplay =egl10.eglGetDisplay( EGL10.EGL_DEFAULT_DISPLAY);
            egl10.eglInitialize(eGLDisplay,null);
            int []config_attribs = {
                    // 配置属性
            };

            EGLConfig[]eGLConfigs =new EGLConfig[1];


            egl10.eglChooseConfig(eGLDisplay,config_attribs,eGLConfigs,1,new int[1]);
            EGLContext egl_context = egl10.eglCreateContext(eGLDisplay, eGLConfigs[0], EGL10.EGL_NO_CONTEXT, new int[]{0x3098, 2, EGL10.EGL_NONE});
            EGLSurface egl_surface = egl10.eglCreateWindowSurface(eGLDisplay, eGLConfigs[0], surfaceView, new int[]{EGL10.EGL_NONE});
            egl10.eglMakeCurrent(eGLDisplay,egl_surface, egl_surface, egl_context);
            GLES20.glClearColor(0, 0, 0, 1);

            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            egl10.eglSwapBuffers(eGLDisplay, egl_surface);
            egl10.eglDestroySurface(eGLDisplay, egl_surface);
            egl10.eglMakeCurrent(eGLDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl10.eglDestroyContext(eGLDisplay,egl_context);
            egl10.eglTerminate(eGLDisplay);



        }  catch(Exception e){
            e.printStackTrace();
        }
    }





    public void startProgressTimer() {
        try{

            // Initialize and start the timer
            timer = new Timer();
            timer.scheduleAtFixedRate(new RecordingController(this), 1000, 1000); // Run every 1 seconds

        }  catch(Exception e){
            e.printStackTrace();
        }
    }



    public void saveQuery(String responseBody) {
        String refId;
        Message2 query;
        DatabaseHelper databaseHelper;

        long videoId;
        String userToken;

        long courseId;

        String timestamp;
        long duration;
        long authToken;
        String queryTitle;

        long loginTime;

        try {
            if (attempts == 200) {

                if(responseBody==null || responseBody.isEmpty()){
                    showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                }else{

                    JSONObject data=new JSONObject(responseBody);
                    refId = data.optString(DownloadStore2.decode(""));
                    if (!refId.isEmpty()) {
                        if (refId.matches("")) {

                            videoId = prefs.getLong(PreferenceKeys.decode(""), 0);
                            courseId = prefs.getLong(DownloadStore2.decode(""), 0);
                            timestamp=prefs.getString(PreferenceKeys.decode(""),null);
                            userToken=prefs.getString(DownloadStore2.decode(""),null);
                            duration=prefs.getLong(PreferenceKeys.decode(""),0);
                            authToken=prefs.getLong(DownloadStore2.decode(""),0);
                            queryTitle=prefs.getString(PreferenceKeys.decode(""),null);
                            query =new Message2();
                            query.setBody(inputField.getText().toString());
                            query.setSender(timestamp);
                            query.setTag(mediaUrl);
                            query.setOffset(courseId);
                            query.setExpiry(authToken);
                            query.setStamp(duration);
                            query.setHeader(userToken);
                            query.setSize(videoId);
                            query.setTitle(queryTitle);
                            query.setSubject("");
                            databaseHelper = new DatabaseHelper(NewRioActivity.this);
                            loginTime=databaseHelper.countRecordsForQuery(mediaUrl,videoId,courseId,authToken);
                            if(loginTime==0){
                                databaseHelper.insertQuery(query);
                                showMessageDialog(resources.getString(R.string.NewRioActivity_query_submitted));
                            }else{

                                databaseHelper.update(query);
                                showMessageDialog(resources.getString(R.string.NewRioActivity_query_updated));
                            }

                        } else {
                            videoId = prefs.getLong(DownloadStore2.decode(""), 0);
                            courseId = prefs.getLong(PreferenceKeys.decode(""), 0);
                            timestamp=prefs.getString(DownloadStore2.decode(""),null);
                            userToken=prefs.getString(PreferenceKeys.decode(""),null);
                            duration=prefs.getLong(DownloadStore2.decode(""),0);
                            authToken=prefs.getLong(PreferenceKeys.decode(""),0);
                            queryTitle=prefs.getString(DownloadStore2.decode(""),null);
                            query =new Message2();
                            query.setBody(inputField.getText().toString());
                            query.setSender(timestamp);
                            query.setTag(refId);
                            query.setOffset(courseId);
                            query.setExpiry(authToken);
                            query.setStamp(duration);
                            query.setHeader(userToken);
                            query.setSize(videoId);
                            query.setTitle(queryTitle);
                            query.setSubject("");
                            databaseHelper = new DatabaseHelper(NewRioActivity.this);
                            loginTime=databaseHelper.countRecordsForQuery(mediaUrl,videoId,courseId,authToken);
                            if(loginTime==0){
                                databaseHelper.insertQuery(query);
                                showMessageDialog(resources.getString(R.string.NewRioActivity_query_submitted));
                            }else{
                                databaseHelper.update(query);
                                showMessageDialog(resources.getString(R.string.NewRioActivity_query_updated));
                            }
                        }
                    }
                }}
            else {
                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        try {
            telephonyManager = (TelephonyManager) this.getSystemService(DownloadStore2.decode(""));


            if (telephonyManager != null) {
                telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            }

            super.onPause();

            videoSurface.setSecure(true);
            isPlaying = player.getPlayWhenReady(); // Check if it's playing
            if (isPlaying) {
                playIcon.setImageResource(R.drawable.ic_new_video_40);
                player.setPlayWhenReady(false); // Pause the player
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


                saveProgress();

                saveRecord();

            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        try{

            super.onBackPressed();

            saveResumeState();

            titleView.setText("");

            filePath=null;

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

            player.stop();

            player.release();

            player.seekTo(0);

            currentIndex=0;

            StreamState.setStream((CBFSStorageStream) null);

            prefsEditor.remove(PreferenceKeys.decode("")).commit();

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
            finish();


        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void saveResumeState(){
        try{
            ResumeContent resume;
            String timestampFormatted;
            long createdAt;
            String userToken;
            long pageCount;
            long videoId;
            long duration;
            long rowCount;
            long authToken;

            pageCount=player.getCurrentPosition();

            duration=prefs.getLong(PreferenceKeys.decode(""),0);
            videoId=prefs.getLong(DownloadStore2.decode(""),0);
            createdAt=prefs.getLong(PreferenceKeys.decode(""),0);
            userToken=prefs.getString(DownloadStore2.decode(""),null);
            authToken=prefs.getLong(PreferenceKeys.decode(""),0);
            rowCount = dataStore.countResumeRows(videoId,deviceId,duration,createdAt,bookingId);

            if(rowCount==0) {

                resume =new ResumeContent();

                timestampFormatted = pageCount!=0 ? formatElapsed(player.getCurrentPosition()) : null;

                if(TimeUnit.MILLISECONDS.toSeconds(pageCount) >= bufferStart)
                {
                    resume.setPageCount(0);
                }
                else
                {
                    resume.setPageCount(pageCount);
                }
                resume.setWeight(userId);
                resume.setCreatedAt(createdAt);
                resume.setTitle(userToken);
                resume.setWeight(videoId);
                resume.setSummary(timestampFormatted);
                resume.setSize(duration);
                resume.setBody(deviceId);
                resume.setUpdatedAt(courseId);
                resume.setLastModified(bookingId);
                resume.setVersion(authToken);
                dataStore.saveResume(resume);
            }else{

                timestampFormatted = pageCount!=0 ? formatElapsed(player.getCurrentPosition()) : null;
                resume =new ResumeContent();
                if(TimeUnit.MILLISECONDS.toSeconds(pageCount) >= bufferStart)
                {
                    resume.setPageCount(0);
                }
                else
                {
                    resume.setPageCount(pageCount);
                }
                resume.setWeight(userId);
                resume.setCreatedAt(createdAt);
                resume.setTitle(userToken);
                resume.setWeight(videoId);
                resume.setSummary(timestampFormatted);
                resume.setSize(duration);
                resume.setBody(deviceId);
                resume.setUpdatedAt(courseId);
                resume.setLastModified(bookingId);
                resume.setVersion(authToken);
                dataStore.updateResume(resume);

            }

        }  catch(Exception e){
            e.printStackTrace();
        }
    }

    public void showQueryDialog() {
        try{
            long courseId;
            long timestamp;
            long refId;
            long videoId;
            infoDialog = new Dialog(NewRioActivity.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            infoDialog.setCancelable(false);
            infoDialog.setContentView(R.layout.ask_query);
            inputField =  infoDialog.findViewById(R.id.tech_comment_enter);
            Button cancelBtn = infoDialog.findViewById(R.id.ratingcancel);
            Button submitBtn = infoDialog.findViewById(R.id.ratingconfirm);
            String queryText;

            refId=prefs.getLong(DownloadStore2.decode(""),0);
            courseId=prefs.getLong(PreferenceKeys.decode(""),0);
            timestamp=prefs.getLong(DownloadStore2.decode(""),0);
            videoId=prefs.getLong(PreferenceKeys.decode(""),0);
            queryText=null;
            options=dataStore.findOptions(refId,courseId,timestamp,videoId);

            if(options.length!=0){
                queryText=options[0].getBody();
                mediaUrl=options[0].getTag();
            }

            if (queryText != null) {
                inputField.setText(queryText);
            }else {
                inputField.setText("");
            }

            cancelBtn.setOnClickListener(new RioDialogDismissListener(this));

            submitBtn.setOnClickListener(new NewRioDialogListener(this));

            infoDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        try {
            super.onResume();
            boolean deviceOptions;

            deviceOptions = Settings.Secure.getInt(getApplicationContext().getContentResolver(),
                    PreferenceKeys.decode(""), 0) == 1;
            if(deviceOptions)
            {
                showWarningDialog(resources.getString(R.string.MainActivity_Developer_Option));
            }
            else
            {
                String createDate;

                createDate=prefs.getString(DownloadStore2.decode(""),null);
                if(createDate !=null){
                    telephonyManager = (TelephonyManager) this.getSystemService(PreferenceKeys.decode(""));

                    if (telephonyManager != null) {
                        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                    }

                    startDate = new Date();
                    videoSurface.setSecure(true);
                    if (player!=null) {
                        isPlaying = player.getPlayWhenReady(); // Check if it's playing
                        if (!isPlaying && isLoading) {
                            controlsLayout.setVisibility(View.VISIBLE);
                            placeholderLayout.setVisibility(View.VISIBLE);
                            overlayLayout.setVisibility(View.VISIBLE);
                            playIcon.setImageResource(R.drawable.ic_pause_24);
                            player.seekTo(savedPosition);
                            player.setPlayWhenReady(true); // Resume playing the video
                            autoPlay = false;

                            startClockTimer();
                            startProgressTimer2();
                            startProgressTimer();
                            startPollingTimer();
                        }
                    }

                }
            }


        }  catch(Exception e){
            e.printStackTrace();
        }

    }

    private void showConfirmDialog(String message, DialogInterface.OnClickListener confirmListener) {
        try{
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setMessage(message)
                    .setPositiveButton(resources.getString(R.string.MainActivity_Ok), new OpenAppSettingsDialogListener(this))
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new CancelDialogListener(this))
                    .create()
                    .show();

        }  catch(Exception e){
            e.printStackTrace();
        }
    }


    public void addTag(String responseBody) {
        String refId;
        String timestamp;
        long createdAt;
        long expiry;
        long sessionId;
        long deviceId;
        String userToken;
        String userTitle;

        BookingItem bookingItem;

        long currentPosition;


        try {
            if (batchSize == 200) {

                if(responseBody==null || responseBody.isEmpty()){
                    showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                }else{
                    JSONObject data=new JSONObject(responseBody);
                    refId = data.optString(DownloadStore2.decode(""));

                    if (!refId.isEmpty()) {
                        createdAt= prefs.getLong(PreferenceKeys.decode(""),0);
                        sessionId=prefs.getLong(DownloadStore2.decode(""),0);
                        timestamp=prefs.getString(PreferenceKeys.decode(""),null);
                        userToken=prefs.getString(DownloadStore2.decode(""),null);
                        expiry=prefs.getLong(PreferenceKeys.decode(""),0);
                        userTitle=prefs.getString(PreferenceKeys.decode(""),null);
                        deviceId=prefs.getLong(DownloadStore2.decode(""),0);

                        bookingItem =new BookingItem();
                        bookingItem.setBookingId(sessionId);
                        bookingItem.setSlug(timestamp);
                        bookingItem.setExpiry(deviceId);
                        bookingItem.setStartTime(expiry);
                        bookingItem.setEndTime(createdAt);
                        bookingItem.setTitle(userTitle);
                        bookingItem.setOwner(userToken);
                        bookingItem.setBody(tagInput.getText().toString());
                        currentPosition = player.getCurrentPosition();
                        bookingItem.setPositionLabel(currentPosition!=0 ? formatElapsed(player.getCurrentPosition()) : null);
                        bookingItem.setRemark("");
                        bookingItem.setCategory(refId);
                        bookingItem.setRecordId(currentPosition);

                        dataStore.insertTag(bookingItem);

                        showMessageDialog(resources.getString(R.string.NewRioActivity_Tag_Added));
                    }
                }}
            else {
                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
