// Stand-in for the unserved Firebase ML Vision library: recognised text as blocks of lines of elements.
package com.google.firebase.ml.vision.text;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

/**
 * The real class also offers getText for the whole recognised text; this stub holds only the
 * blocks.
 */
public class FirebaseVisionText {
    private final List<TextBlock> textBlocks;

    public FirebaseVisionText(List<TextBlock> textBlocks) {
        this.textBlocks = textBlocks;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class TextBase {
        private final String text;
        private final Float confidence;
        private final List<RecognizedLanguage> recognizedLanguages;
        private final Point[] cornerPoints;
        private final Rect boundingBox;

        TextBase(String text, Float confidence, List<RecognizedLanguage> languages, Point[] cornerPoints, Rect boundingBox) {
            this.text = text;
            this.confidence = confidence;
            this.recognizedLanguages = languages;
            this.cornerPoints = cornerPoints;
            this.boundingBox = boundingBox;
        }

        public String getText() {
            return text;
        }

        public Float getConfidence() {
            return confidence;
        }

        public List<RecognizedLanguage> getRecognizedLanguages() {
            return recognizedLanguages;
        }

        public Point[] getCornerPoints() {
            return cornerPoints;
        }

        public Rect getBoundingBox() {
            return boundingBox;
        }
    }

    /**
     * Unlike the real TextBlock, this one is not a TextBase, so a block has no text, box or
     * confidence of its own; only its lines do.
     */
    public static class TextBlock {
        private final List<Line> lines;

        public TextBlock(List<Line> lines) {
            this.lines = lines;
        }

        public List<Line> getLines() {
            return lines;
        }
    }

    public static class Line extends TextBase {
        private final List<Element> elements;

        public Line(String text, Float confidence, List<RecognizedLanguage> languages, Point[] cornerPoints,
                    Rect boundingBox, List<Element> elements) {
            super(text, confidence, languages, cornerPoints, boundingBox);
            this.elements = elements;
        }

        public List<Element> getElements() {
            return elements;
        }
    }

    public static class Element extends TextBase {
        public Element(String text, Float confidence, List<RecognizedLanguage> languages, Point[] cornerPoints,
                       Rect boundingBox) {
            super(text, confidence, languages, cornerPoints, boundingBox);
        }
    }
}
