// Stand-in for the unserved Zoom Meeting SDK: meeting interpretation events.
package us.zoom.sdk;

import java.util.List;

public interface IMeetingInterpretationControllerEvent {
    void onInterpretationStart();

    void onInterpretationStop();

    void onInterpreterListChanged();

    void onInterpreterRoleChanged(int userId, boolean isInterpreter);

    void onInterpreterLanguageChanged(int languageID1, int languageID2);

    void onAvailableLanguageListUpdated(List<IInterpretationLanguage> languages);

    void onInterpreterActiveLanguageChanged(int languageID1, int languageID2);

    void onInterpreterLanguagesUpdated(List<IInterpretationLanguage> languages);
}
