// Stand-in for the unserved Zoom Meeting SDK: names of breakout rooms and their users.
package us.zoom.sdk;

import java.util.List;

public interface IBOData {
    String getBOUserName(String userId);

    String getCurrentBoName();

    List<String> getUnassignedUserList();

    List<String> getBOMeetingIDList();

    IBOMeeting getBOMeetingByID(String boId);

    void setEvent(IBODataEvent event);
}
