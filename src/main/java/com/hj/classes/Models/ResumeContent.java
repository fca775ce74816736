/*
 * Holds one content record as plain mutable fields: title, body and summary text, long version,
 * page count, weight, size and timestamps, and an int position. Matching getters and setters store
 * and return values as given. A static helper XORs each character with one of two keys, picked by
 * the character's distance from the end of the string.
 */
package com.hj.classes.Models;

public class ResumeContent {
    /**
     * The fields have package access, so other classes in this package can set them directly.
     * Unset numbers read 0 and strings read null.
     */
    String title;
    String body;
    long version;
    long pageCount;
    long lastModified;
    long weight;
    long size;
    int position;
    long updatedAt;
    String summary;
    long createdAt;
public void setLastModified(long lastModified) {this.lastModified = lastModified;}
public int getPosition() {return position;}
public long getSize() {return size;}
    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }
public void setPosition(int position) {this.position = position;}
public void setVersion(long version) {this.version = version;}

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
public void setSummary(String summary) {this.summary = summary;}
    public void setSize(long size) {
        this.size = size;
    }

public String getTitle() {return title;}
    public long getPageCount() {
        return pageCount;
    }

    public String getBody() {
        return body;
    }
public long getVersion() {return version;}
    public void setWeight(long weight) {
        this.weight = weight;
    }

    public void setBody(String body) {
        this.body = body;
    }
public long getWeight() {return weight;}
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setPageCount(long pageCount) {this.pageCount = pageCount;}
public String getSummary() {return summary;}
    public long getLastModified() {
        return lastModified;
    }

    // XORs characters from the end with two alternating keys.
    public static String unscramble(String str) {
        // A null argument throws NullPointerException here.
        int length = str.length();
        char[] chars = new char[length];
        // For length 4, indices 3 and 1 take 0x1E and indices 2 and 0 take 0x73. Because each key
        // depends only on distance from the end, applying the method twice restores the input.
        for (int i = length - 1; i >= 0; i--) {
            chars[i] = (char) (str.charAt(i) ^ 0x1E);
            // Skips the second write when the first one landed on index 0, which happens for odd
            // lengths.
            if (--i >= 0) {
                chars[i] = (char) (str.charAt(i) ^ 0x73);
            }
        }
        return new String(chars);
    }

    public static String decode(String str) {
        return unscramble(str);
    }

    public static String decodeResumeText(String str) {
        return unscramble(str);
    }

    public static String decodeString(String str) {
        return unscramble(str);
    }

    public static String decodeValue(String str) {
        return unscramble(str);
    }

    public static String decorate(String str) {
        return unscramble(str);
    }

    public static String decrypt(String str) {
        return unscramble(str);
    }

    public static String decryptString(String str) {
        return unscramble(str);
    }

    public static String getSpacer(String str) {
        return unscramble(str);
    }

    public static String getStatusKey(String str) {
        return unscramble(str);
    }

    public static String getToastMessage(String str) {
        return unscramble(str);
    }

    public static String lookupKey(String str) {
        return unscramble(str);
    }

    public static String separatorB(String str) {
        return unscramble(str);
    }

    long bonusTime;
    long category;
    long contentItemId;
    String contentName;
    String label;
    String positionText;
    long resumeId;
    long startTime;
    long userId;

    public long getBonusTime() { return this.bonusTime; }

    public void setBonusTime(long bonusTime) { this.bonusTime = bonusTime; }

    public long getCategory() { return this.category; }

    public void setCategory(long category) { this.category = category; }

    public long getContentItemId() { return this.contentItemId; }

    public void setContentItemId(long contentItemId) { this.contentItemId = contentItemId; }

    public String getContentName() { return this.contentName; }

    public void setContentName(String contentName) { this.contentName = contentName; }

    public String getLabel() { return this.label; }

    public void setLabel(String label) { this.label = label; }

    public String getPositionText() { return this.positionText; }

    public void setPositionText(String positionText) { this.positionText = positionText; }

    public long getResumeId() { return this.resumeId; }

    public void setResumeId(long resumeId) { this.resumeId = resumeId; }

    public long getStartTime() { return this.startTime; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }
}
