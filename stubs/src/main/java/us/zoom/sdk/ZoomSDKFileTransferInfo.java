// Stand-in for the unserved Zoom Meeting SDK: progress of a file transfer (only passed to listeners).
package us.zoom.sdk;

public interface ZoomSDKFileTransferInfo {
}
