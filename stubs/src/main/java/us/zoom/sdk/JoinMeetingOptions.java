// Stand-in for the unserved Zoom Meeting SDK: meeting UI options of a join request.
package us.zoom.sdk;

public class JoinMeetingOptions {
    public int invite_options;
    public boolean no_invite;
    public int meeting_views_options;
}
