// Stand-in for the unserved Zoom Meeting SDK: an incoming file transfer (only passed to listeners).
package us.zoom.sdk;

public interface ZoomSDKFileReceiver {
}
