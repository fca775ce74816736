/*
 * Mutable record describing a media track and its playback: content, booking and user ids, device
 * references, counters, timing values and text status. Getters return and setters overwrite single
 * fields with no validation or derived updates, so related values such as bookingId and
 * currentBookingId, or elapsed and position, change only when each one is set. A fresh instance
 * holds null in every String and zero in every number.
 */
package com.hj.classes.Models;

public class MediaTrack {

    long attemptCount;
    long bookingId;
    long contentId;
    long count;
    String createdAt;
    /**
     * Separate from bookingId; setting one leaves the other unchanged, so both need setting when
     * they should match.
     */
    long currentBookingId;
    String description;
    String deviceId;
    String deviceRef;
    long duration;
    long elapsed;
    String fileName;
    long flags;
    String kind;
    String label;
    /**
     * A long, while createdAt, recordedAt and updatedAt are Strings; no conversion between the two
     * forms happens here.
     */
    long lastUpdated;
    long offset;
    /**
     * A whole long here, unlike the double position in MediaEntry, so copying a MediaEntry
     * position such as 12.5 into it keeps only 12 after a cast.
     */
    long position;
    double rate;
    String recordedAt;
    long size;
    long startOffset;
    /**
     * status, kind and type are free Strings; nothing here restricts them to a fixed set of
     * values.
     */
    String status;
    long streamCount;
    String type;
    String updatedAt;
    long userId;
    long version;

    public long getAttemptCount() { return this.attemptCount; }

    public void setAttemptCount(long attemptCount) { this.attemptCount = attemptCount; }

    public long getBookingId() { return this.bookingId; }

    public void setBookingId(long bookingId) { this.bookingId = bookingId; }

    public long getContentId() { return this.contentId; }

    public void setContentId(long contentId) { this.contentId = contentId; }

    public long getCount() { return this.count; }

    public void setCount(long count) { this.count = count; }

    public String getCreatedAt() { return this.createdAt; }

    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }

    public long getCurrentBookingId() { return this.currentBookingId; }

    public void setCurrentBookingId(long currentBookingId) { this.currentBookingId = currentBookingId; }

    public String getDescription() { return this.description; }

    public void setDescription(String description) { this.description = description; }

    public String getDeviceId() { return this.deviceId; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public String getDeviceRef() { return this.deviceRef; }

    public void setDeviceRef(String deviceRef) { this.deviceRef = deviceRef; }

    public long getDuration() { return this.duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public long getElapsed() { return this.elapsed; }

    public void setElapsed(long elapsed) { this.elapsed = elapsed; }

    public String getFileName() { return this.fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public long getFlags() { return this.flags; }

    public void setFlags(long flags) { this.flags = flags; }

    public String getKind() { return this.kind; }

    public void setKind(String kind) { this.kind = kind; }

    public String getLabel() { return this.label; }

    public void setLabel(String label) { this.label = label; }

    public long getLastUpdated() { return this.lastUpdated; }

    public void setLastUpdated(long lastUpdated) { this.lastUpdated = lastUpdated; }

    public long getOffset() { return this.offset; }

    public void setOffset(long offset) { this.offset = offset; }

    public long getPosition() { return this.position; }

    public void setPosition(long position) { this.position = position; }

    public double getRate() { return this.rate; }

    public void setRate(double rate) { this.rate = rate; }

    public String getRecordedAt() { return this.recordedAt; }

    public void setRecordedAt(String recordedAt) { this.recordedAt = recordedAt; }

    public long getSize() { return this.size; }

    public void setSize(long size) { this.size = size; }

    public long getStartOffset() { return this.startOffset; }

    public void setStartOffset(long startOffset) { this.startOffset = startOffset; }

    public String getStatus() { return this.status; }

    public void setStatus(String status) { this.status = status; }

    public long getStreamCount() { return this.streamCount; }

    public void setStreamCount(long streamCount) { this.streamCount = streamCount; }

    public String getType() { return this.type; }

    public void setType(String type) { this.type = type; }

    public String getUpdatedAt() { return this.updatedAt; }

    public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }

    public long getVersion() { return this.version; }

    public void setVersion(long version) { this.version = version; }
}
