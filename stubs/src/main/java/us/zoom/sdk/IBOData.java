// Stand-in for the unserved Zoom Meeting SDK: names of breakout rooms and their users.
package us.zoom.sdk;

public interface IBOData {
    String getBOUserName(String userId);

    String getCurrentBoName();
}
