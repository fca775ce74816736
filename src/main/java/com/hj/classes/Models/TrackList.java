/*
 * Bundles an id, three string lists, a visibility flag and a sort index that are all set through
 * one six-argument constructor and can be changed later through setters, plus a static XOR string
 * helper with eight aliases. The lists are stored as the references passed in, so the getters hand
 * back those same list objects, and changes made through any holder show in every other holder.
 * Fields are private, so other classes go through the constructor and accessors.
 */
package com.hj.classes.Models;

import java.util.List;

public class TrackList {
    private int id;
    private List<String> names;
    private List<String> alternateNames;
    private List<String> tags;
    private boolean visible;
    private int sortIndex;

    public List<String> getTags() {
        return tags;
    }

    /**
     * Parameter order puts tags third and alternateNames fourth, unlike the field order above.
     * Both are List<String>, so passing them in the wrong order still compiles and stores each
     * list in the other's field. This is the only constructor, so each instance needs all six
     * values.
     */
    public TrackList(int id, List<String> names, List<String> tags, List<String> alternateNames, boolean visible, int sortIndex) {
        this.id = id;
        // Keeps the caller's list without copying; null is accepted and later returned as is by
        // getNames.
        this.names = names;
        this.alternateNames = alternateNames;
        this.tags = tags;
        this.visible = visible;
        this.sortIndex = sortIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getId() {
        return id;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getAlternateNames() {
        return alternateNames;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public void setAlternateNames(List<String> alternateNames) {
        this.alternateNames = alternateNames;
    }

    // XOR-decodes a string, alternating two keys from the end backwards
    public static String unscramble(String encoded) {
        char key1 = 115; // 's'
        char key2 = 10;  // newline character
        // A null argument throws NullPointerException here.
        int len = encoded.length();
        char[] result = new char[len];
        // Walks from the last index in steps of two: for length 2, index 1 takes key2 and index 0
        // takes key1, and for length 3, indices 2 and 0 take key2. Both keys are below 128, so
        // only the low seven bits of each char can change.
        for (int i = len - 1; i >= 0; i -= 2) {
            result[i] = (char)(encoded.charAt(i) ^ key2);
            // Keeps the last pass from reading index -1 when the length is odd.
            if (i - 1 >= 0)
                result[i-1] = (char)(encoded.charAt(i-1) ^ key1);
        }
        // XOR with the same key undoes itself, so the output run back through unscramble gives the
        // input again.
        return new String(result);
    }

    /**
     * This and the seven static methods after it each just return unscramble(str), so all eight
     * are interchangeable.
     */
    public static String decode(String str) {
        return unscramble(str);
    }

    public static String decodeKey(String str) {
        return unscramble(str);
    }

    public static String decodeString(String str) {
        return unscramble(str);
    }

    public static String decrypt(String str) {
        return unscramble(str);
    }

    public static String getIntentAction(String str) {
        return unscramble(str);
    }

    public static String key(String str) {
        return unscramble(str);
    }

    public static String label(String str) {
        return unscramble(str);
    }

    public static String lookup(String str) {
        return unscramble(str);
    }
}
