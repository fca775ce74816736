// Stand-in for the unserved Zoom Meeting SDK: phone verification settings.
package us.zoom.sdk;

public class ZoomSDKSMSService {
    private boolean realNameMeetingUIShown = true;

    public void enableZoomAuthRealNameMeetingUIShown(boolean shown) {
        realNameMeetingUIShown = shown;
    }
}
