// Stand-in for the unserved Zoom Meeting SDK: the attendee's side of breakout rooms.
package us.zoom.sdk;

public interface IBOAttendee {
    void setEvent(IBOAttendeeEvent event);

    boolean requestForHelp();
}
