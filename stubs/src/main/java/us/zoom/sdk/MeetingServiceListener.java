// Stand-in for the unserved Zoom Meeting SDK: changes of the meeting state.
package us.zoom.sdk;

public interface MeetingServiceListener {
    void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode);
}
