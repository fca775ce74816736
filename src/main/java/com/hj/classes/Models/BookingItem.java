/*
 * Holds one booking entry as plain mutable fields: record id, title, slug, owner, body, note,
 * summary and category text, int score and rank, and long start, end, created and updated times.
 * Getters and setters store values unchanged. A static helper XORs characters with two keys
 * alternating from the end of a string.
 */
package com.hj.classes.Models;

public class BookingItem {
    long recordId;
    /**
     * startTime and endTime are set independently, so nothing keeps the end at or after the start.
     * updatedAt is not touched by the other setters.
     */
    String body;String title;String slug;String owner;int score;long createdAt;long updatedAt;String note;long endTime;int rank;String category;String summary;long startTime;
public int getRank() {return rank;}

public String getCategory() {return category;}

public long getUpdatedAt() {return updatedAt;}

public void setRank(int rank) {this.rank = rank;}
public void setScore(int score) {this.score = score;}
public void setStartTime(long startTime) {this.startTime = startTime;}
public void setCategory(String category) {this.category = category;}
public void setEndTime(long endTime) {this.endTime = endTime;}

public long getRecordId() {return recordId;}
public String getTitle() {return title;}

public String getSummary() {return summary;}

public void setOwner(String owner) {this.owner = owner;}
public void setSummary(String summary) {this.summary = summary;}

    public String getSlug() {
        return slug;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {this.createdAt = createdAt;}
public void setNote(String note) {this.note = note;}

    public String getNote() {
        return note;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getBody() {
        return body;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }
public void setBody(String body) {this.body = body;}

    public void setTitle(String title) {
        this.title = title;
    }

public long getStartTime() {return startTime;}
public int getScore() {return score;}
public String getOwner() {return owner;}
public void setUpdatedAt(long updatedAt) {this.updatedAt = updatedAt;}

public long getEndTime() {return endTime;}

    // XORs characters from the end with two alternating keys.
    public static String unscramble(String encoded) {
        int key1 = 0x0B;
        int key2 = 0x7B;
        // useKey1 starts true, so the last character takes 0x0B and the one before it takes 0x7B.
        // The flag flips after every character.
        boolean useKey1 = true;

        // A null argument throws NullPointerException here.
        int length = encoded.length();
        char[] result = new char[length];

        // For length 3, index 2 takes 0x0B, index 1 takes 0x7B and index 0 takes 0x0B. Each
        // position's key depends only on its distance from the end, so applying the method twice
        // restores the input.
        for (int i = length - 1; i >= 0; i--) {
            result[i] = (char) (encoded.charAt(i) ^ (useKey1 ? key1 : key2));
            useKey1 = !useKey1;
        }

        return new String(result);
    }

    public static String decode(String str) {
        return unscramble(str);
    }

    public static String decodeString(String str) {
        return unscramble(str);
    }

    public static String decrypt(String str) {
        return unscramble(str);
    }

    public static String get(String str) {
        return unscramble(str);
    }

    public static String getActionName(String str) {
        return unscramble(str);
    }

    public static String getKey(String str) {
        return unscramble(str);
    }

    public static String getLink(String str) {
        return unscramble(str);
    }

    public static String getPrefix(String str) {
        return unscramble(str);
    }

    long bookingId;
    long categoryId;
    String categoryName;
    long chapterId;
    String chapterName;
    String contentName;
    long courseId;
    String courseName;
    String delay;
    String description;
    String deviceName;
    long duration;
    long elapsed;
    long expiry;
    long fileId;
    String fileName;
    long id;
    String label;
    long lessonId;
    long modifiedAt;
    String moduleName;
    String notes;
    long parentCategoryId;
    long playbackPosition;
    String playbackTime;
    long position;
    String positionText;
    String positionLabel;
    long realPlaybackTime;
    long realTime;
    String remark;
    String remarks;
    long sessionId;
    long startedAt;
    String status;
    String subject;
    String tagType;
    long timeMs;
    String type;
    String url;
    String userName;
    String visualTime;

    public long getBookingId() { return this.bookingId; }

    public void setBookingId(long bookingId) { this.bookingId = bookingId; }

    public long getCategoryId() { return this.categoryId; }

    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }

    public String getCategoryName() { return this.categoryName; }

    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }

    public long getChapterId() { return this.chapterId; }

    public void setChapterId(long chapterId) { this.chapterId = chapterId; }

    public String getChapterName() { return this.chapterName; }

    public void setChapterName(String chapterName) { this.chapterName = chapterName; }

    public String getContentName() { return this.contentName; }

    public void setContentName(String contentName) { this.contentName = contentName; }

    public long getCourseId() { return this.courseId; }

    public void setCourseId(long courseId) { this.courseId = courseId; }

    public String getCourseName() { return this.courseName; }

    public void setCourseName(String courseName) { this.courseName = courseName; }

    public String getDelay() { return this.delay; }

    public void setDelay(String delay) { this.delay = delay; }

    public String getDescription() { return this.description; }

    public void setDescription(String description) { this.description = description; }

    public String getDeviceName() { return this.deviceName; }

    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }

    public long getDuration() { return this.duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public long getElapsed() { return this.elapsed; }

    public void setElapsed(long elapsed) { this.elapsed = elapsed; }

    public long getExpiry() { return this.expiry; }

    public void setExpiry(long expiry) { this.expiry = expiry; }

    public long getFileId() { return this.fileId; }

    public void setFileId(long fileId) { this.fileId = fileId; }

    public String getFileName() { return this.fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public long getId() { return this.id; }

    public void setId(long id) { this.id = id; }

    public String getLabel() { return this.label; }

    public void setLabel(String label) { this.label = label; }

    public long getLessonId() { return this.lessonId; }

    public void setLessonId(long lessonId) { this.lessonId = lessonId; }

    public long getModifiedAt() { return this.modifiedAt; }

    public void setModifiedAt(long modifiedAt) { this.modifiedAt = modifiedAt; }

    public String getModuleName() { return this.moduleName; }

    public void setModuleName(String moduleName) { this.moduleName = moduleName; }

    public String getNotes() { return this.notes; }

    public void setNotes(String notes) { this.notes = notes; }

    public long getParentCategoryId() { return this.parentCategoryId; }

    public void setParentCategoryId(long parentCategoryId) { this.parentCategoryId = parentCategoryId; }

    public long getPlaybackPosition() { return this.playbackPosition; }

    public void setPlaybackPosition(long playbackPosition) { this.playbackPosition = playbackPosition; }

    public String getPlaybackTime() { return this.playbackTime; }

    public void setPlaybackTime(String playbackTime) { this.playbackTime = playbackTime; }

    public long getPosition() { return this.position; }

    public void setPosition(long position) { this.position = position; }

    public String getPositionText() { return this.positionText; }

    public void setPosition(String positionText) { this.positionText = positionText; }

    public String getPositionLabel() { return this.positionLabel; }

    public void setPositionLabel(String positionLabel) { this.positionLabel = positionLabel; }

    public long getRealPlaybackTime() { return this.realPlaybackTime; }

    public void setRealPlaybackTime(long realPlaybackTime) { this.realPlaybackTime = realPlaybackTime; }

    public long getRealTime() { return this.realTime; }

    public void setRealTime(long realTime) { this.realTime = realTime; }

    public String getRemark() { return this.remark; }

    public void setRemark(String remark) { this.remark = remark; }

    public String getRemarks() { return this.remarks; }

    public void setRemarks(String remarks) { this.remarks = remarks; }

    public long getSessionId() { return this.sessionId; }

    public void setSessionId(long sessionId) { this.sessionId = sessionId; }

    public long getStartedAt() { return this.startedAt; }

    public void setStartedAt(long startedAt) { this.startedAt = startedAt; }

    public String getStatus() { return this.status; }

    public void setStatus(String status) { this.status = status; }

    public String getSubject() { return this.subject; }

    public void setSubject(String subject) { this.subject = subject; }

    public String getTagType() { return this.tagType; }

    public void setTagType(String tagType) { this.tagType = tagType; }

    public long getTimeMs() { return this.timeMs; }

    public void setTimeMs(long timeMs) { this.timeMs = timeMs; }

    public String getType() { return this.type; }

    public void setType(String type) { this.type = type; }

    public String getUrl() { return this.url; }

    public void setUrl(String url) { this.url = url; }

    public String getUserName() { return this.userName; }

    public void setUserName(String userName) { this.userName = userName; }

    public String getVisualTime() { return this.visualTime; }

    public void setVisualTime(String visualTime) { this.visualTime = visualTime; }
}
