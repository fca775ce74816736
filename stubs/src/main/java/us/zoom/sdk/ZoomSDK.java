// Stand-in for the unserved Zoom Meeting SDK: entry point; initialize marks the SDK initialized and reports success to its listener (no audio, video or network here).
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ZoomSDK {
    private static final ZoomSDK INSTANCE = new ZoomSDK();
    private final MeetingService meetingService = new MeetingService();
    private final InMeetingService inMeetingService = new InMeetingService();
    private final MeetingSettingsHelper meetingSettingsHelper = new MeetingSettingsHelper();
    private final ZoomSDKSMSService smsService = new ZoomSDKSMSService();
    private final ZoomUIService zoomUIService = new ZoomUIService();
    private final List<ZoomSDKAuthenticationListener> authListeners = new ArrayList<>();
    private boolean initialized;

    public static ZoomSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores context and params and always reports success, while the SDK checks them and can
     * report an error code.
     */
    public void initialize(Context context, ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            listener.onZoomSDKInitializeResult(ZoomError.ZOOM_ERROR_SUCCESS, 0);
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }

    public InMeetingService getInMeetingService() {
        return inMeetingService;
    }

    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return meetingSettingsHelper;
    }

    public ZoomSDKSMSService getSmsService() {
        return smsService;
    }

    public ZoomUIService getZoomUIService() {
        return zoomUIService;
    }

    public void addAuthenticationListener(ZoomSDKAuthenticationListener listener) {
        authListeners.add(listener);
    }

    public void removeAuthenticationListener(ZoomSDKAuthenticationListener listener) {
        authListeners.remove(listener);
    }

    /**
     * Always null here, and the next method always returns false, while the SDK builds and handles
     * SSO login URLs.
     */
    public String generateSSOLoginURL(String domainPrefix) {
        return null;
    }

    public boolean handleSSOLoginURIProtocol(String uri) {
        return false;
    }
}
