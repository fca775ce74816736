package com.hj.classes.Models;

/**
 * Plain holder with no validation. Every setter stores its argument as given, and unset fields
 * read as 0, 0.0 or null. Fields are package-private, so classes in this package can change them
 * without going through the setters.
 */
public class MediaRecord {

    // Undoes the string obfuscation: XOR with two alternating keys, walking from the last character.
    public static String decode(String input) {
        int s = input.length();
        char[] o = new char[s];
        int val = s - 1;

        // Keys alternate by distance from the end, not from the start. For length 3, indexes 2 and
        // 0 use 123 and index 1 uses 76. For length 4, indexes 3 and 1 use 123.
        while (val >= 0) {
            char dc = input.charAt(val);
            o[val--] = (char) (dc ^ 123);
            // Stops an odd-length string from reading index -1.
            if (val < 0) break;
            dc = input.charAt(val);
            o[val--] = (char) (dc ^ 76);
        }

        return new String(o);
    }

    String author, title, description;
    long duration, position, startTime, endTime, offset, length;
    long fileId, count, total, timestamp, updateTime;
    int index;
    double rate;
    long size, flags;
    String tag, note, url, label;

    public long getTimestamp() {
        return timestamp;
    }

    public long getDuration() {
        return duration;
    }

    public String getAuthor() {
        return author;
    }

    public long getTotal() {
        return total;
    }

    public long getCount() {
        return count;
    }

    public long getEndTime() {
        return endTime;
    }

    public double getRate() {
        return rate;
    }

    public long getFileId() {
        return fileId;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public long getOffset() {
        return offset;
    }

    public long getSize() {
        return size;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setEndTime(long end) {
        this.endTime = end;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public long getPosition() {
        return this.position;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getFlags() {
        return this.flags;
    }

    public void setFlags(long flags) {
        this.flags = flags;
    }

    public void setPosition(long pos) {
        this.position = pos;
    }

    public void setStartTime(long start) {
        this.startTime = start;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getLength() {
        return this.length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setLabel(String lbl) {
        this.label = lbl;
    }

    public static String decodeString(String str) {
        return decode(str);
    }

    public static String decodeText(String str) {
        return decode(str);
    }

    public static String lookup(String str) {
        return decode(str);
    }

    public static String lookupString(String str) {
        return decode(str);
    }

    // Called on each stored record before its values are read for upload; the record keeps its values.
    public void prepare() { }

    public void touch() { }

    public void clearPending() { }
}
