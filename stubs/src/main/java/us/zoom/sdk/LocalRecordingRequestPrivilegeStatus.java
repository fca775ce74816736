// Stand-in for the unserved Zoom Meeting SDK: local recording request setting (only passed to listeners).
package us.zoom.sdk;

public enum LocalRecordingRequestPrivilegeStatus {
}
