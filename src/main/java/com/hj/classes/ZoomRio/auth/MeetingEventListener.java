/*
 * Callbacks that ZoomSDKHelper passes on to each registered listener after SDK login, logout,
 * expiry and meeting events.
 */
package com.hj.classes.ZoomRio.auth;

public interface MeetingEventListener {
    void onLoginResult(long result);

    void onLogoutResult(long result);

    void onMeetingStatusChanged();

    void onZoomAuthIdentityExpired();
}
