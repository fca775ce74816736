// Stand-in for the unserved Zoom Meeting SDK: breakout room data changes.
package us.zoom.sdk;

public interface IBODataEvent {
    void onBOInfoUpdated(String boId);

    void onBOListInfoUpdated();

    void onUnAssignedUserUpdated();
}
