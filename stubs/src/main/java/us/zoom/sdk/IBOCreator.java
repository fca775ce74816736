// Stand-in for the unserved Zoom Meeting SDK: the host's side of breakout rooms.
package us.zoom.sdk;

public interface IBOCreator {
    boolean assignUserToBO(String userId, String boId);
}
