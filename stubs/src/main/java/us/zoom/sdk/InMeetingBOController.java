// Stand-in for the unserved Zoom Meeting SDK: breakout rooms of the current meeting (no meeting runs here, so there is no breakout data).
package us.zoom.sdk;

public class InMeetingBOController {
    private IBOData boData;
    private IBOAttendee boAttendee;
    private IBOCreator boCreator;

    public IBOData getBODataHelper() {
        return boData;
    }

    public IBOAttendee getBOAttendeeHelper() {
        return boAttendee;
    }

    public IBOCreator getBOCreatorHelper() {
        return boCreator;
    }
}
