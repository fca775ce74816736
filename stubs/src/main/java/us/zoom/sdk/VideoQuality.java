// Stand-in for the unserved Zoom Meeting SDK: quality of a received video (only passed to listeners).
package us.zoom.sdk;

public enum VideoQuality {
}
