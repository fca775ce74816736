// Stand-in for the unserved Zoom Meeting SDK: a language of meeting interpretation.
package us.zoom.sdk;

public interface IInterpretationLanguage {
    int getLanguageID();

    String getLanguageAbbreviations();

    String getLanguageName();
}
