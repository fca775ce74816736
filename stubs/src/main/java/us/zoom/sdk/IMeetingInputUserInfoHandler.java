// Stand-in for the unserved Zoom Meeting SDK: supplies user info to join (only passed to listeners).
package us.zoom.sdk;

public interface IMeetingInputUserInfoHandler {
}
