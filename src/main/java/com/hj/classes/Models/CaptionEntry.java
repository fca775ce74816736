/*
 * Plain bean with twenty package-private fields and a matching getter and setter for each; no
 * method touches more than one field. The time values here (startTime, endTime, seekTime,
 * timestamp) are longs, unlike the String startTime and endTime in Book, and author is a long
 * rather than a text name. Nothing ties the fields together. For example, length is not derived
 * from endTime minus startTime, so a caller that needs them consistent must set each one itself.
 */
package com.hj.classes.Models;

public class CaptionEntry {

    long author;
    long bookingRef;
    String category;
    long count;
    String deviceId;
    long endTime;
    long fileId;
    /**
     * fileRef is a String while fileId is a long. They are stored separately, and setting one
     * leaves the other as it was.
     */
    String fileRef;
    long itemId;
    String label;
    long length;
    String note;
    long offset;
    long position;
    /**
     * rate is the only double field here, and it reads 0.0 until set.
     */
    double rate;
    long seekTime;
    long startTime;
    String tag;
    long timestamp;
    long total;

    /**
     * getAuthor returns a long, so code written against Book's String getAuthor cannot take this
     * value without a conversion.
     */
    public long getAuthor() { return this.author; }

    public void setAuthor(long author) { this.author = author; }

    public long getBookingRef() { return this.bookingRef; }

    public void setBookingRef(long bookingRef) { this.bookingRef = bookingRef; }

    public String getCategory() { return this.category; }

    public void setCategory(String category) { this.category = category; }

    public long getCount() { return this.count; }

    public void setCount(long count) { this.count = count; }

    public String getDeviceId() { return this.deviceId; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public long getEndTime() { return this.endTime; }

    public void setEndTime(long endTime) { this.endTime = endTime; }

    public long getFileId() { return this.fileId; }

    public void setFileId(long fileId) { this.fileId = fileId; }

    public String getFileRef() { return this.fileRef; }

    public void setFileRef(String fileRef) { this.fileRef = fileRef; }

    public long getItemId() { return this.itemId; }

    public void setItemId(long itemId) { this.itemId = itemId; }

    public String getLabel() { return this.label; }

    public void setLabel(String label) { this.label = label; }

    public long getLength() { return this.length; }

    public void setLength(long length) { this.length = length; }

    public String getNote() { return this.note; }

    public void setNote(String note) { this.note = note; }

    public long getOffset() { return this.offset; }

    public void setOffset(long offset) { this.offset = offset; }

    public long getPosition() { return this.position; }

    public void setPosition(long position) { this.position = position; }

    public double getRate() { return this.rate; }

    public void setRate(double rate) { this.rate = rate; }

    public long getSeekTime() { return this.seekTime; }

    public void setSeekTime(long seekTime) { this.seekTime = seekTime; }

    public long getStartTime() { return this.startTime; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public String getTag() { return this.tag; }

    public void setTag(String tag) { this.tag = tag; }

    public long getTimestamp() { return this.timestamp; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    /**
     * total and count are independent longs. Nothing here checks that count stays at or below
     * total.
     */
    public long getTotal() { return this.total; }

    public void setTotal(long total) { this.total = total; }
}
