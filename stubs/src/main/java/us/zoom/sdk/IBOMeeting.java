// Stand-in for the unserved Zoom Meeting SDK: one breakout room.
package us.zoom.sdk;

public interface IBOMeeting {
    String getBoName();
}
