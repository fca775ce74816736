// Stand-in for the unserved Zoom Meeting SDK: a chat message (only passed to listeners).
package us.zoom.sdk;

public interface InMeetingChatMessage {
}
