// Stand-in for the unserved Zoom Meeting SDK: meeting chat controller; only its panelist chat privilege kind is used here.
package us.zoom.sdk;

public interface InMeetingChatController {
    enum MobileRTCWebinarPanelistChatPrivilege {
    }
}
