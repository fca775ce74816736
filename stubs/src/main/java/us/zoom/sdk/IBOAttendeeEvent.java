// Stand-in for the unserved Zoom Meeting SDK: breakout room events of an attendee.
package us.zoom.sdk;

public interface IBOAttendeeEvent {
    enum ATTENDEE_REQUEST_FOR_HELP_RESULT {
        RESULT_IGNORE
    }

    void onHelpRequestHandleResultReceived(ATTENDEE_REQUEST_FOR_HELP_RESULT result);

    void onHostJoinedThisBOMeeting();

    void onHostLeaveThisBOMeeting();
}
