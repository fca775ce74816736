// Stand-in for the unserved Zoom Meeting SDK: result of a camera control request (only passed to listeners).
package us.zoom.sdk;

public enum CameraControlRequestResult {
}
