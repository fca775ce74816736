/*
 * Lazily created singleton between the Zoom SDK and the app. On creation it registers itself for
 * SDK authentication and meeting-service events, and it passes each one on to a list of
 * MeetingEventListener objects. initSDK stores the application context and starts SDK setup;
 * joinMeeting joins using one shared options object. initSDK must run before any connecting status
 * that opens the custom meeting screen, since that path uses the stored context.
 */
package com.hj.classes.ZoomRio.auth;

import android.content.Context;
import android.content.Intent;

import com.hj.classes.ZoomRio.auth.util.ConfigStrings;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MyMeetingActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKAuthenticationListener;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;

public class ZoomSDKHelper implements ZoomSDKAuthenticationListener, MeetingServiceListener {
    private static ZoomSDKHelper instance;
    /**
     * Listeners are called in registration order; registerListener refuses duplicates.
     */
    private final List<MeetingEventListener> listeners = new ArrayList<>();
    /**
     * One shared options object; changes made through getJoinOptions apply to every later join.
     */
    private final JoinMeetingOptions joinOptions = new JoinMeetingOptions();
    /**
     * Set in initSDK; the application context is kept rather than the caller's, so a closed
     * activity is not held.
     */
    private Context appContext;

    private ZoomSDKHelper() {
        ZoomSDK.getInstance().addAuthenticationListener(this);
        ZoomSDK.getInstance().getMeetingService().addListener(this);
    }

    /**
     * Synchronized so two threads calling at once cannot build two helpers and register SDK
     * listeners twice.
     */
    public static synchronized ZoomSDKHelper getInstance() {
        if (instance == null) {
            instance = new ZoomSDKHelper();
        }
        return instance;
    }

    public void initSDK(Context context, ZoomSDKInitializeListener listener) {
        appContext = context.getApplicationContext();
        ZoomSDKInitParams params = new ZoomSDKInitParams();
        params.jwtToken = ConfigStrings.get("");
        params.domain = ConfigStrings.get("");
        params.enableLog = true;
        ZoomSDK.getInstance().initialize(context, listener, params);
    }

    public JoinMeetingOptions getJoinOptions() {
        return joinOptions;
    }

    public int joinMeeting(Context context, String meetingNo, String password, String displayName) {
        JoinMeetingParams params = new JoinMeetingParams();
        params.meetingNo = meetingNo;
        params.password = password;
        params.displayName = displayName;
        // Returns the SDK's result code for the join request; the meeting's later progress arrives
        // through onMeetingStatusChanged.
        return ZoomSDK.getInstance().getMeetingService().joinMeetingWithParams(context, params, joinOptions);
    }

    public void registerListener(MeetingEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(MeetingEventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onZoomSDKLoginResult(long result) {
        // Iterating over a copy lets a listener register or unregister during its callback without
        // a ConcurrentModificationException.
        for (MeetingEventListener listener : new ArrayList<>(listeners)) {
            listener.onLoginResult(result);
        }
    }

    @Override
    public void onZoomSDKLogoutResult(long result) {
        for (MeetingEventListener listener : new ArrayList<>(listeners)) {
            listener.onLogoutResult(result);
        }
    }

    @Override
    public void onZoomAuthIdentityExpired() {
        for (MeetingEventListener listener : new ArrayList<>(listeners)) {
            listener.onZoomAuthIdentityExpired();
        }
    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
        // MyMeetingActivity is started only when connecting with the custom meeting UI enabled;
        // NEW_TASK is needed because the start comes from an application context.
        if (meetingStatus == MeetingStatus.MEETING_STATUS_CONNECTING
                && ZoomSDK.getInstance().getMeetingSettingsHelper().isCustomizedMeetingUIEnabled()) {
            appContext.startActivity(new Intent(appContext, MyMeetingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        for (MeetingEventListener listener : new ArrayList<>(listeners)) {
            listener.onMeetingStatusChanged();
        }
    }
}
