// Stand-in for the unserved Zoom Meeting SDK: results of login and logout.
package us.zoom.sdk;

public interface ZoomSDKAuthenticationListener {
    void onZoomSDKLoginResult(long result);

    void onZoomSDKLogoutResult(long result);

    void onZoomAuthIdentityExpired();
}
