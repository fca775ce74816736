// Stand-in for the unserved Zoom Meeting SDK: upgrade prompt kind of a free meeting (only passed to listeners).
package us.zoom.sdk;

public enum FreeMeetingNeedUpgradeType {
}
