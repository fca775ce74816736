// Stand-in for the unserved Firebase ML Vision library: a language found in recognised text.
package com.google.firebase.ml.vision.text;

public class RecognizedLanguage {
    private final String languageCode;

    public RecognizedLanguage(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }
}
