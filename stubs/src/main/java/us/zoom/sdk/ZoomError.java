// Stand-in for the unserved Zoom Meeting SDK: result codes of SDK calls.
package us.zoom.sdk;

public class ZoomError {
    public static final int ZOOM_ERROR_SUCCESS = 0;
}
