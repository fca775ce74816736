/*
 * Holds one segment's twelve fields, with plain getters and setters and no computation between
 * them.
 */
package com.hj.classes.Models;

public class SegmentRecord {

    /**
     * amount is a double, and author, description and tag are Strings that stay null until set.
     */
    double amount;
    String author;
    long count;
    String description;
    long duration;
    long fileId;
    /**
     * flags is a single long stored and returned whole; this class neither sets nor tests
     * individual bits.
     */
    long flags;
    /**
     * index is an int while count is a long, so index tops out at 2147483647.
     */
    int index;
    /**
     * offset, size and duration are independent longs; nothing checks that offset plus size stays
     * in range or that either value is non-negative.
     */
    long offset;
    long size;
    String tag;
    long timestamp;

    public double getAmount() { return this.amount; }

    public void setAmount(double amount) { this.amount = amount; }

    public String getAuthor() { return this.author; }

    public void setAuthor(String author) { this.author = author; }

    public long getCount() { return this.count; }

    public void setCount(long count) { this.count = count; }

    public String getDescription() { return this.description; }

    public void setDescription(String description) { this.description = description; }

    public long getDuration() { return this.duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public long getFileId() { return this.fileId; }

    public void setFileId(long fileId) { this.fileId = fileId; }

    public long getFlags() { return this.flags; }

    public void setFlags(long flags) { this.flags = flags; }

    public int getIndex() { return this.index; }

    public void setIndex(int index) { this.index = index; }

    public long getOffset() { return this.offset; }

    public void setOffset(long offset) { this.offset = offset; }

    public long getSize() { return this.size; }

    public void setSize(long size) { this.size = size; }

    public String getTag() { return this.tag; }

    public void setTag(String tag) { this.tag = tag; }

    public long getTimestamp() { return this.timestamp; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
}
