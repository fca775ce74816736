// Stand-in for the unserved Zoom Meeting SDK: answers a meeting's request for password or display name.
package us.zoom.sdk;

public interface InMeetingEventHandler {
    boolean setMeetingNamePassword(String password, String displayName, boolean cancel);
}
