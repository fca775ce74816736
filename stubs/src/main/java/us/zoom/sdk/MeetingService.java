// Stand-in for the unserved Zoom Meeting SDK: joining meetings; the meeting engine is not part of this build, so no meeting can be joined.
package us.zoom.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MeetingService {
    private final List<MeetingServiceListener> listeners = new ArrayList<>();

    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        return ZoomError.ZOOM_ERROR_SDK_NOT_AVAILABLE;
    }

    public int startMeetingWithParams(Context context, StartMeetingParamsWithoutLogin params, StartMeetingOptions options) {
        return ZoomError.ZOOM_ERROR_SDK_NOT_AVAILABLE;
    }

    public int startInstantMeeting(Context context, InstantMeetingOptions options) {
        return ZoomError.ZOOM_ERROR_SDK_NOT_AVAILABLE;
    }

    public void addListener(MeetingServiceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }
}
