// Stand-in for the unserved Zoom Meeting SDK: result codes of login and logout.
package us.zoom.sdk;

public class ZoomAuthenticationError {
    public static final int ZOOM_AUTH_ERROR_SUCCESS = 0;
}
