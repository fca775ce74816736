// Stand-in for the unserved Zoom Meeting SDK: joining and starting meetings; each returns success and reports to the listeners that the meeting is connecting, then a second later that it is in meeting (no audio, video or network here).
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MeetingService {
    private final List<MeetingServiceListener> listeners = new ArrayList<>();

    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        return connect();
    }

    public int startMeetingWithParams(Context context, StartMeetingParamsWithoutLogin params, StartMeetingOptions options) {
        return connect();
    }

    public int startInstantMeeting(Context context, InstantMeetingOptions options) {
        return connect();
    }

    private int connect() {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> report(MeetingStatus.MEETING_STATUS_CONNECTING));
        main.postDelayed(() -> report(MeetingStatus.MEETING_STATUS_INMEETING), 1000);
        return ZoomError.ZOOM_ERROR_SUCCESS;
    }

    private void report(MeetingStatus status) {
        for (MeetingServiceListener listener : new ArrayList<>(listeners)) {
            listener.onMeetingStatusChanged(status, ZoomError.ZOOM_ERROR_SUCCESS, 0);
        }
    }

    public void addListener(MeetingServiceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }
}
