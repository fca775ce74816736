// Stand-in for the unserved Zoom Meeting SDK: the current meeting (none is running here).
package us.zoom.sdk;

public class InMeetingService {
    private final InMeetingInterpretationController interpretationController = new InMeetingInterpretationController();
    private final InMeetingBOController boController = new InMeetingBOController();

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
