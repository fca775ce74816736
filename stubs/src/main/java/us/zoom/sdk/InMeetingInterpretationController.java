// Stand-in for the unserved Zoom Meeting SDK: interpretation state of the current meeting (none is running here, so interpretation stays off).
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.List;

public class InMeetingInterpretationController {
    private final List<Integer> interpreterLans = new ArrayList<>();
    private final List<IInterpretationLanguage> languages = new ArrayList<>();
    /**
     * Nothing here sets these flags or fills the lists, so they stay false and empty, while the
     * SDK reports the meeting's state.
     */
    private boolean enabled, started, interpreter;
    private int activeLan = -1;
    private IMeetingInterpretationControllerEvent event;

    public void setEvent(IMeetingInterpretationControllerEvent event) {
        this.event = event;
    }

    public boolean isInterpretationEnabled() {
        return enabled;
    }

    public boolean isInterpretationStarted() {
        return started;
    }

    public boolean isInterpreter() {
        return interpreter;
    }

    public List<Integer> getInterpreterLans() {
        return new ArrayList<>(interpreterLans);
    }

    public int getInterpreterActiveLan() {
        return activeLan;
    }

    /**
     * The interpreter list is always empty here, so this always returns false.
     */
    public boolean setInterpreterActiveLan(int languageId) {
        if (!interpreterLans.contains(languageId)) {
            return false;
        }
        activeLan = languageId;
        return true;
    }

    public IInterpretationLanguage getInterpretationLanguageByID(int languageId) {
        for (IInterpretationLanguage language : languages) {
            if (language.getLanguageID() == languageId) {
                return language;
            }
        }
        return null;
    }
}
