// Stand-in for the unserved Zoom Meeting SDK: settings passed to ZoomSDK.initialize.
package us.zoom.sdk;

public class ZoomSDKInitParams {
    public String jwtToken;
    public String domain;
    public boolean enableLog;
}
