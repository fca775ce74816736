// Stand-in for the unserved Zoom Meeting SDK: the current meeting (leaving it does nothing here).
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.List;

public class InMeetingService {
    private final InMeetingInterpretationController interpretationController = new InMeetingInterpretationController();
    private final InMeetingBOController boController = new InMeetingBOController();
    private final List<InMeetingServiceListener> listeners = new ArrayList<>();

    public void addListener(InMeetingServiceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(InMeetingServiceListener listener) {
        listeners.remove(listener);
    }

    /**
     * Empty, while the SDK leaves the meeting.
     */
    public void leaveCurrentMeeting(boolean endMeeting) {
    }

    /**
     * Always false, while the SDK gives true for the local user.
     */
    public boolean isMyself(long userId) {
        return false;
    }

    public InMeetingInterpretationController getInMeetingInterpretationController() {
        return interpretationController;
    }

    public InMeetingBOController getInMeetingBOController() {
        return boController;
    }
}
