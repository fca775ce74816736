// Stand-in for the unserved Zoom Meeting SDK: confirms meeting archiving (only passed to listeners).
package us.zoom.sdk;

public interface IMeetingArchiveConfirmHandler {
}
