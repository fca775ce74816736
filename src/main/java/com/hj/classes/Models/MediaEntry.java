/*
 * Mutable record for one media item, combining identity fields (account, owner, user, booking,
 * course, device), file details, playback numbers and descriptive text. Each field has a getter
 * and setter that store and return the value as is, with no range or null checks. A new instance
 * holds null in every String field and zero in every numeric field, so a zero id cannot be told
 * apart from an id that was never set. Setters change one field each; no value is derived from
 * another.
 */
package com.hj.classes.Models;

public class MediaEntry {

    long accountId;
    String bookingCode;
    long bookingId;
    String contentType;
    int count;
    long courseId;
    String courseName;
    /**
     * Kept as a String, while playedAt is a long; the two time values use different
     * representations and nothing here converts between them.
     */
    String createdAt;
    String description;
    String deviceId;
    long duration;
    long elapsedMs;
    String filePath;
    long fileSize;
    long flags;
    String label;
    String note;
    /**
     * offset is an int, whereas startOffset is a long; copying a value from startOffset into it
     * needs an explicit narrowing cast.
     */
    int offset;
    long ownerId;
    long playedAt;
    /**
     * A double, so fractional positions are kept, while elapsedMs and duration hold whole longs.
     */
    double position;
    double ratio;
    /**
     * revision is an int and version a long; they are separate fields and neither setter updates
     * the other.
     */
    int revision;
    /**
     * The only float field; a caller holding a double has to cast it before calling setSpeed,
     * losing precision beyond float.
     */
    float speed;
    long startOffset;
    String title;
    long userId;
    String userName;
    long version;

    public long getAccountId() { return this.accountId; }

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public String getBookingCode() { return this.bookingCode; }

    public void setBookingCode(String bookingCode) { this.bookingCode = bookingCode; }

    public long getBookingId() { return this.bookingId; }

    public void setBookingId(long bookingId) { this.bookingId = bookingId; }

    public String getContentType() { return this.contentType; }

    public void setContentType(String contentType) { this.contentType = contentType; }

    public int getCount() { return this.count; }

    public void setCount(int count) { this.count = count; }

    public long getCourseId() { return this.courseId; }

    public void setCourseId(long courseId) { this.courseId = courseId; }

    public String getCourseName() { return this.courseName; }

    public void setCourseName(String courseName) { this.courseName = courseName; }

    public String getCreatedAt() { return this.createdAt; }

    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }

    public String getDescription() { return this.description; }

    public void setDescription(String description) { this.description = description; }

    public String getDeviceId() { return this.deviceId; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public long getDuration() { return this.duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public long getElapsedMs() { return this.elapsedMs; }

    public void setElapsedMs(long elapsedMs) { this.elapsedMs = elapsedMs; }

    public String getFilePath() { return this.filePath; }

    public void setFilePath(String filePath) { this.filePath = filePath; }

    public long getFileSize() { return this.fileSize; }

    public void setFileSize(long fileSize) { this.fileSize = fileSize; }

    public long getFlags() { return this.flags; }

    public void setFlags(long flags) { this.flags = flags; }

    public String getLabel() { return this.label; }

    public void setLabel(String label) { this.label = label; }

    public String getNote() { return this.note; }

    public void setNote(String note) { this.note = note; }

    public int getOffset() { return this.offset; }

    public void setOffset(int offset) { this.offset = offset; }

    public long getOwnerId() { return this.ownerId; }

    public void setOwnerId(long ownerId) { this.ownerId = ownerId; }

    public long getPlayedAt() { return this.playedAt; }

    public void setPlayedAt(long playedAt) { this.playedAt = playedAt; }

    public double getPosition() { return this.position; }

    public void setPosition(double position) { this.position = position; }

    public double getRatio() { return this.ratio; }

    public void setRatio(double ratio) { this.ratio = ratio; }

    public int getRevision() { return this.revision; }

    public void setRevision(int revision) { this.revision = revision; }

    public float getSpeed() { return this.speed; }

    public void setSpeed(float speed) { this.speed = speed; }

    public long getStartOffset() { return this.startOffset; }

    public void setStartOffset(long startOffset) { this.startOffset = startOffset; }

    public String getTitle() { return this.title; }

    public void setTitle(String title) { this.title = title; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }

    public String getUserName() { return this.userName; }

    public void setUserName(String userName) { this.userName = userName; }

    public long getVersion() { return this.version; }

    public void setVersion(long version) { this.version = version; }
}
