// Stand-in for the unserved Zoom Meeting SDK: focus mode share kind (only passed to listeners).
package us.zoom.sdk;

public enum MobileRTCFocusModeShareType {
}
