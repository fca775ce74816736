// Stand-in for the unserved Zoom Meeting SDK: who deleted a chat message (only passed to listeners).
package us.zoom.sdk;

public enum ChatMessageDeleteType {
}
