// Stand-in for the unserved Zoom Meeting SDK: which meeting an API user starts, with the user's access token.
package us.zoom.sdk;

public class StartMeetingParamsWithoutLogin {
    public String zoomAccessToken;
    public String meetingNo;
    public String displayName;
}
