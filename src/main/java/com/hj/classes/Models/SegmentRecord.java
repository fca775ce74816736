package com.hj.classes.Models;

public class SegmentRecord {

    double amount;
    String author;
    String count;
    String description;
    String duration;
    long fileId;
    String flags;
    int index;
    String offset;
    String size;
    String tag;
    String timestamp;

    public double getAmount() { return this.amount; }

    public void setAmount(double amount) { this.amount = amount; }

    public String getAuthor() { return this.author; }

    public void setAuthor(String author) { this.author = author; }

    public String getCount() { return this.count; }

    public void setCount(String count) { this.count = count; }

    public String getDescription() { return this.description; }

    public void setDescription(String description) { this.description = description; }

    public String getDuration() { return this.duration; }

    public void setDuration(String duration) { this.duration = duration; }

    public long getFileId() { return this.fileId; }

    public void setFileId(long fileId) { this.fileId = fileId; }

    public String getFlags() { return this.flags; }

    public void setFlags(String flags) { this.flags = flags; }

    public int getIndex() { return this.index; }

    public void setIndex(int index) { this.index = index; }

    public String getOffset() { return this.offset; }

    public void setOffset(String offset) { this.offset = offset; }

    public String getSize() { return this.size; }

    public void setSize(String size) { this.size = size; }

    public String getTag() { return this.tag; }

    public void setTag(String tag) { this.tag = tag; }

    public String getTimestamp() { return this.timestamp; }

    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
}
