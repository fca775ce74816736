/*
 * Mutable data record for a download entry, with text fields (author, description, label, note,
 * tag, title) and numeric fields that are read and written through matching getter and setter
 * pairs with no validation. There is no constructor, so a fresh instance holds null for every
 * String and zero for every number until a setter runs. Fields are package-private, so classes in
 * this package can also set them directly without the setters.
 */
package com.hj.classes.Models;

public class DownloadRecord {

    String author;
    long count;
    String description;
    long duration;
    long fileId;
    long flags;
    long index;
    String label;
    long length;
    String note;
    long offset;
    /**
     * position is an int, while the related offset and index are longs, so copying a long value
     * into it needs an explicit narrowing cast.
     */
    int position;
    int rate;
    long size;
    /**
     * Stored as int, whereas timestamp and offset are long, so values above 2147483647 cannot be
     * held here.
     */
    int startTime;
    String tag;
    long timestamp;
    String title;
    int total;
    /**
     * Also an int, with the same range limit as startTime.
     */
    int updateTime;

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

    public long getIndex() { return this.index; }

    public void setIndex(long index) { this.index = index; }

    public String getLabel() { return this.label; }

    public void setLabel(String label) { this.label = label; }

    public long getLength() { return this.length; }

    public void setLength(long length) { this.length = length; }

    public String getNote() { return this.note; }

    public void setNote(String note) { this.note = note; }

    public long getOffset() { return this.offset; }

    public void setOffset(long offset) { this.offset = offset; }

    public int getPosition() { return this.position; }

    public void setPosition(int position) { this.position = position; }

    public int getRate() { return this.rate; }

    public void setRate(int rate) { this.rate = rate; }

    public long getSize() { return this.size; }

    public void setSize(long size) { this.size = size; }

    public int getStartTime() { return this.startTime; }

    public void setStartTime(int startTime) { this.startTime = startTime; }

    public String getTag() { return this.tag; }

    public void setTag(String tag) { this.tag = tag; }

    public long getTimestamp() { return this.timestamp; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public String getTitle() { return this.title; }

    public void setTitle(String title) { this.title = title; }

    public int getTotal() { return this.total; }

    public void setTotal(int total) { this.total = total; }

    public int getUpdateTime() { return this.updateTime; }

    public void setUpdateTime(int updateTime) { this.updateTime = updateTime; }
}
