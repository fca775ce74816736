// Stand-in for the unserved Zoom Meeting SDK: an outgoing file transfer (only passed to listeners).
package us.zoom.sdk;

public interface ZoomSDKFileSender {
}
