/*
 * Holds one record's display and paging values as plain mutable fields. These are text such as
 * code, caption, alias, hint, badge, source, summary, notes and subtitle, int counters and sizes
 * such as page number, line count, rank, rating, order and slot, and long timestamps. Getters and
 * setters store values unchanged and enforce no rules between fields. A static helper XORs each
 * character with one of two keys, alternating from the end of the string.
 */
package com.hj.classes.Models;

public class Record {
/**
 * Fields have package access and are declared throughout the class, so classes in this package can
 * set them directly. Unset ints and longs read 0 and strings read null.
 */
int frameIndex;
    int attempts;

    public int getSlot() {
        return slot;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setTimestampMs(long timestampMs) {
        this.timestampMs = timestampMs;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    public int getAttempts() {
        return attempts;
    }

    public String getHint() {
        return hint;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
    /**
     * lineCount accepts 0 or negative values as given, as do pageNo, frameIndex and attempts.
     */
    int lineCount;
    int gain;

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setGain(int gain) {
        this.gain = gain;
    }

    public int getShift() {
        return shift;
    }

    public int getPageNo() {
        return pageNo;
    }

    String code;

    public void setDepth(int depth) {
        this.depth = depth;
    }

    int pageNo;
    public String getCaption() {
        return caption;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getAlias() {
        return alias;
    }

    public int getDepth() {
        return depth;
    }

    public String getSource() {
        return source;
    }

    public String getText() {
        return text;
    }

    public String getSummary() {
        return summary;
    }

    public long getLastModified() {
        return lastModified;
    }

    public long getExpiresAt() {
        return expiresAt;
    }
/**
 * order, rank, rating and slot are independent ints, so setting one never adjusts another.
 */
int order;
long lastModified;String notes;String subtitle;int width;int rank;
public void setLastModified(long lastModified) {this.lastModified = lastModified;}
public void setNotes(String notes) {this.notes = notes;}
public void setSubtitle(String subtitle) {this.subtitle = subtitle;}
public void setOrder(int order) {this.order = order;}
    public int getRating() {
        return rating;
    }

    public int getGain() {
        return gain;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

public String getSubtitle() {return subtitle;}
public void setHeight(int height) {this.height = height;}
int slot;int height;
public int getLineCount() {return lineCount;}
    int depth;
    public int getFrameIndex() {
        return frameIndex;
    }

    public String getBadge() {
        return badge;
    }

    public void setShift(int shift) {
        this.shift = shift;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * expiresAt, lastModified and timestampMs are separate longs, and none is compared with a
     * clock in this class.
     */
    long expiresAt;
    long timestampMs;

    public String getCode() {
        return code;
    }

    int rating;

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getNotes() {
        return notes;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
String source;

    String badge;

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

String caption;

    public long getTimestampMs() {
        return timestampMs;
    }

    public int getOrder() {
        return order;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getRank() {
        return rank;
    }
String summary;
    public void setWidth(int width) {this.width = width;}

    public void setText(String text) {
        this.text = text;
    }

    String text;

    /**
     * shift is an int stored as given, and nothing in this class applies it.
     */
    int shift;

    String hint;

    String alias;

    // XORs characters from the end with two alternating keys.
    public static String unscramble(String str) {
        // A null argument throws NullPointerException here.
        int length = str.length();
        char[] chars = new char[length];
        // Works in pairs from the end: for length 5, indices 4, 2 and 0 take 0x3A and indices 3
        // and 1 take 0x70. Each key depends only on distance from the end, so running the method
        // on its own output gives back the input.
        for (int i = length - 1; i >= 0; i--) {
            chars[i] = (char) (str.charAt(i) ^ 0x3A);
            // This decrement and the loop's own move two positions per pass. The guard below skips
            // the second write when the first landed on index 0, as happens for odd lengths.
            --i;
            if (i >= 0) {
                chars[i] = (char) (str.charAt(i) ^ 0x70);
            }
        }
        return new String(chars);
    }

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

    public static String decryptString(String str) {
        return unscramble(str);
    }

    public static String getSeparator(String str) {
        return unscramble(str);
    }
}
