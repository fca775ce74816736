/*
 * Mutable bean grouping ids, flags, size, index, tag and timing values, read and written through
 * matching getter and setter pairs that store values without checks. Without a constructor, a new
 * instance starts with null strings and zero numbers.
 */
package com.hj.classes.Models;

public class MediaData {

    String author;
    long clientId;
    String description;
    long deviceKey;
    long fileId;
    long flags;
    int index;
    long size;
    String tag;
    long timestamp;
    /**
     * Declared long rather than String, so it holds a number; setTitle and getTitle take and
     * return long.
     */
    long title;
    /**
     * A double, the one fractional value here, so it can keep parts of a unit that the long fields
     * cannot.
     */
    double watchedTime;

    public String getAuthor() { return this.author; }

    public void setAuthor(String author) { this.author = author; }

    public long getClientId() { return this.clientId; }

    public void setClientId(long clientId) { this.clientId = clientId; }

    public String getDescription() { return this.description; }

    public void setDescription(String description) { this.description = description; }

    public long getDeviceKey() { return this.deviceKey; }

    public void setDeviceKey(long deviceKey) { this.deviceKey = deviceKey; }

    public long getFileId() { return this.fileId; }

    public void setFileId(long fileId) { this.fileId = fileId; }

    public long getFlags() { return this.flags; }

    public void setFlags(long flags) { this.flags = flags; }

    public int getIndex() { return this.index; }

    public void setIndex(int index) { this.index = index; }

    public long getSize() { return this.size; }

    public void setSize(long size) { this.size = size; }

    public String getTag() { return this.tag; }

    public void setTag(String tag) { this.tag = tag; }

    public long getTimestamp() { return this.timestamp; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public long getTitle() { return this.title; }

    public void setTitle(long title) { this.title = title; }

    public double getWatchedTime() { return this.watchedTime; }

    public void setWatchedTime(double watchedTime) { this.watchedTime = watchedTime; }
}
