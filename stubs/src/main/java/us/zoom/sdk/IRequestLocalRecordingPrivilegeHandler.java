// Stand-in for the unserved Zoom Meeting SDK: answers a local recording request (only passed to listeners).
package us.zoom.sdk;

public interface IRequestLocalRecordingPrivilegeHandler {
}
