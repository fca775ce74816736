package com.hj.classes.Models;

public class ContentItem {

    public static String decode(String s) { return BookInfo.decode(s); }

    public static String getText(String s) { return BookInfo.decode(s); }

    public static String decodeValue(String s) { return BookInfo.decode(s); }

    public static String getKey(String s) { return BookInfo.decode(s); }

    public static String decodeString(String s) { return BookInfo.decode(s); }

    public static String getUrl(String s) { return BookInfo.decode(s); }

    long duration;
    String fileName;
    String label;
    int level;
    long offset;
    long recordId;
    long timestamp;
    int version;

    public long getDuration() { return this.duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public String getFileName() { return this.fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public String getLabel() { return this.label; }

    public void setLabel(String label) { this.label = label; }

    public int getLevel() { return this.level; }

    public void setLevel(int level) { this.level = level; }

    public long getOffset() { return this.offset; }

    public void setOffset(long offset) { this.offset = offset; }

    public long getRecordId() { return this.recordId; }

    public void setRecordId(long recordId) { this.recordId = recordId; }

    public long getTimestamp() { return this.timestamp; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public int getVersion() { return this.version; }

    public void setVersion(int version) { this.version = version; }
}
