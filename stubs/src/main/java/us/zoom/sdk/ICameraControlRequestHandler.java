// Stand-in for the unserved Zoom Meeting SDK: answers a camera control request (only passed to listeners).
package us.zoom.sdk;

public interface ICameraControlRequestHandler {
}
