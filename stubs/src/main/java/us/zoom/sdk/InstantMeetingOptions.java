// Stand-in for the unserved Zoom Meeting SDK: options of an instant meeting started by a logged-in user.
package us.zoom.sdk;

public class InstantMeetingOptions extends StartMeetingOptions {
}
