// Stand-in for the unserved Zoom Meeting SDK: meeting UI options of a start request.
package us.zoom.sdk;

public class StartMeetingOptions {
}
