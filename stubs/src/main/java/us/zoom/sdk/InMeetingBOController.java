// Stand-in for the unserved Zoom Meeting SDK: breakout rooms of the current meeting (no meeting runs here, so there is no breakout data).
package us.zoom.sdk;

public class InMeetingBOController {
    private IBOData boData;

    public IBOData getBODataHelper() {
        return boData;
    }
}
