// Stand-in for the unserved Zoom Meeting SDK: kind of a camera control request (only passed to listeners).
package us.zoom.sdk;

public enum CameraControlRequestType {
}
