// Stand-in for the unserved Zoom Meeting SDK: meeting UI callbacks with empty defaults.
package us.zoom.sdk;

import android.app.Activity;

public class SimpleZoomUIDelegate {
    public void afterMeetingMinimized(Activity activity) {
    }
}
