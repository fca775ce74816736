// Stand-in for the unserved Zoom Meeting SDK: joining meetings; the meeting engine is not part of this build, so no meeting can be joined.
package us.zoom.sdk;

import android.content.Context;

public class MeetingService {
    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        return ZoomError.ZOOM_ERROR_SDK_NOT_AVAILABLE;
    }
}
