package com.hj.classes.Models;

/**
 * Plain mutable holder whose setters store values unchecked. Nothing here keeps startTime before
 * endTime, or keeps scale and ratio nonzero or finite.
 */
public class ItemMeta {
    // Undoes the string obfuscation: XOR with two alternating keys, walking from the last character.
    public static String decode(String encoded) {
        int len = encoded.length();
        char[] result = new char[len];
        int i = len - 1;

        while (i >= 0) {
            char c = encoded.charAt(i);
            result[i--] = (char) (c ^ 90);
            // Ends the loop for odd lengths so index -1 is never read.
            if (i < 0) break;

            c = encoded.charAt(i);
            result[i--] = (char) (c ^ 21);
        }

        return new String(result);
    }
    long id, updated, created, expires;
    int level;
    String name, description, code;
    long startTime, endTime;
    long version, revision;
    double scale, ratio;

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setRevision(long revision) {
        this.revision = revision;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getCreated() {
        return this.created;
    }

    public int getLevel() {
        return this.level;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getRatio() {
        return this.ratio;
    }

    public String getDescription() {
        return this.description;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getRevision() {
        return this.revision;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public void setName(String name) {
        this.name = name;
    }

    public double getScale() {
        return this.scale;
    }
    public void setUpdated(long updated) {
        this.updated = updated;
    }
    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return this.code;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getUpdated() {
        return this.updated;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public long getVersion() {
        return this.version;
    }
    public long getExpires() {
        return this.expires;
    }
    public void setScale(double scale) {
        this.scale = scale;
    }

    public long getEndTime() {
        return this.endTime;
    }
    public long getStartTime() {
        return this.startTime;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public static String get(String str) {
        return decode(str);
    }

    public static String getDisplayFilter(String str) {
        return decode(str);
    }

    public static String label(String str) {
        return decode(str);
    }

    public static String lookupKey(String str) {
        return decode(str);
    }
}
