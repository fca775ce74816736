/*
 * Serves as a mutable record for one media item, with text such as author, title, url and tag, and
 * long timing values such as duration, position, start, end and offset. It also holds counters,
 * flags and a large second group of ids, dates, times and status values. Each field has a plain
 * getter and setter with no validation, and several similar fields are independent. endTime and
 * end, duration and durationValue, and elapsed and elapsedTime are stored separately, so writing
 * one never updates the other. Static decode and four aliases reverse a two-key XOR encoding on
 * strings.
 */
package com.hj.classes.Models;

public class MediaRecord {

    // Undoes the string obfuscation: XOR with two alternating keys, walking from the last character.
    public static String decode(String input) {
        // The last character and every second one before it take 123; the rest take 76. For length
        // 3, indices 2 and 0 use 123 and index 1 uses 76. Null input throws at length(), and empty
        // input returns an empty string.
        int s = input.length();
        char[] o = new char[s];
        int val = s - 1;

        while (val >= 0) {
            char dc = input.charAt(val);
            o[val--] = (char) (dc ^ 123);
            // Ends an odd-length pass after index 0, so the second read never uses index -1.
            if (val < 0) break;
            dc = input.charAt(val);
            o[val--] = (char) (dc ^ 76);
        }

        return new String(o);
    }

    /**
     * All fields are package-private, so same-package code can bypass the setters. Unset numbers
     * read as 0 and unset strings as null.
     */
    String author, title, description;
    /**
     * This class fixes no unit for these values. Nothing checks that startTime is at most endTime
     * or that position stays within length.
     */
    long duration, position, startTime, endTime, offset, length;
    /**
     * Each of these has its own getter and setter. No method derives one from another; total, for
     * instance, is not summed from count.
     */
    long fileId, count, total, timestamp, updateTime;
    /**
     * index and rate are stored as given, including negative values.
     */
    int index;
    double rate;
    /**
     * flags is a plain long with only whole-value get and set. To change one bit, a caller must
     * read it, combine the bits and write it back.
     */
    long size, flags;
    /**
     * url is kept as text; nothing parses or checks it.
     */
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

    /**
     * The parameter named end shadows the separate end field inside this method. The value goes to
     * endTime, and the end field changes only through setEnd.
     */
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

    /**
     * The parameter pos is written to position; offset and positionValue-style fields elsewhere
     * are untouched.
     */
    public void setPosition(long pos) {
        this.position = pos;
    }

    /**
     * The parameter start is written to startTime; startDate, which is text, is a separate field.
     */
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

    /**
     * decodeString, decodeText, lookup and lookupString all return decode(str) unchanged.
     */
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

    /**
     * The second field group is package-private like the first, with the same defaults of 0 or
     * null.
     */
    long accountId;
    double amount;
    String authToken;
    long bonusTime;
    /**
     * booking and bookingId are independent longs. So are category and categoryRef, content and
     * contentId, course and courseId, and owner and ownerId below. Each setter writes only its own
     * field.
     */
    long booking;
    long bookingId;
    double bufferedRatio;
    long category;
    long categoryRef;
    long clientId;
    long content;
    long contentId;
    long contentItemId;
    String contentName;
    long course;
    long courseId;
    String createdAt;
    String createdDate;
    String currentDate;
    String date;
    String dateText;
    String device;
    long deviceKey;
    /**
     * durationValue is a double, separate from the long duration in the first group; each has its
     * own getter.
     */
    double durationValue;
    double elapsed;
    /**
     * elapsedTime is an int and elapsed is a double. setElapsedTime accepts only an int, so a
     * caller holding a long or double must narrow it first.
     */
    int elapsedTime;
    /**
     * getEnd and setEnd use this field; setEndTime does not touch it.
     */
    long end;
    String endDate;
    String entryId;
    long groupId;
    long instituteId;
    String lastDate;
    long mediaId;
    long modifiedBy;
    long moduleId;
    long order;
    long owner;
    long ownerId;
    long pausedTime;
    double pendingTime;
    long planId;
    int prefValue;
    long priority;
    double progress;
    String recordDate;
    long recordId;
    long reference;
    long savedGroupId;
    double score;
    double seconds;
    long serverId;
    String sessionKey;
    long sessionRowId;
    double sessionSeconds;
    long sortIndex;
    String startDate;
    /**
     * status is an int and syncStatus is a long. They are separate fields, and no method maps one
     * to the other.
     */
    int status;
    long storedUserId;
    long syncStatus;
    long topicId;
    double totalDuration;
    double totalSeconds;
    double totalTime;
    long trackId;
    String updated;
    String updatedDate;
    /**
     * userId, userRef and storedUserId are three separate longs with their own accessors.
     */
    long userId;
    long userRef;
    double value;
    long viewCount;
    double watchedTime;

    /**
     * Each accessor below copies its value straight in or out, with no range or null check.
     */
    public long getAccountId() { return this.accountId; }

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public double getAmount() { return this.amount; }

    public void setAmount(double amount) { this.amount = amount; }

    public String getAuthToken() { return this.authToken; }

    public void setAuthToken(String authToken) { this.authToken = authToken; }

    public long getBonusTime() { return this.bonusTime; }

    public void setBonusTime(long bonusTime) { this.bonusTime = bonusTime; }

    public long getBooking() { return this.booking; }

    public void setBooking(long booking) { this.booking = booking; }

    public long getBookingId() { return this.bookingId; }

    public void setBookingId(long bookingId) { this.bookingId = bookingId; }

    public double getBufferedRatio() { return this.bufferedRatio; }

    public void setBufferedRatio(double bufferedRatio) { this.bufferedRatio = bufferedRatio; }

    public long getCategory() { return this.category; }

    public void setCategory(long category) { this.category = category; }

    public long getCategoryRef() { return this.categoryRef; }

    public void setCategoryRef(long categoryRef) { this.categoryRef = categoryRef; }

    public long getClientId() { return this.clientId; }

    public void setClientId(long clientId) { this.clientId = clientId; }

    public long getContent() { return this.content; }

    public void setContent(long content) { this.content = content; }

    public long getContentId() { return this.contentId; }

    public void setContentId(long contentId) { this.contentId = contentId; }

    public long getContentItemId() { return this.contentItemId; }

    public void setContentItemId(long contentItemId) { this.contentItemId = contentItemId; }

    public String getContentName() { return this.contentName; }

    public void setContentName(String contentName) { this.contentName = contentName; }

    public long getCourse() { return this.course; }

    public void setCourse(long course) { this.course = course; }

    public long getCourseId() { return this.courseId; }

    public void setCourseId(long courseId) { this.courseId = courseId; }

    public String getCreatedAt() { return this.createdAt; }

    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }

    public String getCreatedDate() { return this.createdDate; }

    public void setCreatedDate(String createdDate) { this.createdDate = createdDate; }

    public String getCurrentDate() { return this.currentDate; }

    public void setCurrentDate(String currentDate) { this.currentDate = currentDate; }

    public String getDate() { return this.date; }

    public void setDate(String date) { this.date = date; }

    public String getDateText() { return this.dateText; }

    public void setDateText(String dateText) { this.dateText = dateText; }

    public String getDevice() { return this.device; }

    public void setDevice(String device) { this.device = device; }

    public long getDeviceKey() { return this.deviceKey; }

    public void setDeviceKey(long deviceKey) { this.deviceKey = deviceKey; }

    public double getDurationValue() { return this.durationValue; }

    public void setDurationValue(double durationValue) { this.durationValue = durationValue; }

    public double getElapsed() { return this.elapsed; }

    public void setElapsed(double elapsed) { this.elapsed = elapsed; }

    public int getElapsedTime() { return this.elapsedTime; }

    public void setElapsedTime(int elapsedTime) { this.elapsedTime = elapsedTime; }

    public long getEnd() { return this.end; }

    /**
     * Writes end only; endTime keeps whatever setEndTime last stored.
     */
    public void setEnd(long end) { this.end = end; }

    public String getEndDate() { return this.endDate; }

    public void setEndDate(String endDate) { this.endDate = endDate; }

    public String getEntryId() { return this.entryId; }

    public void setEntryId(String entryId) { this.entryId = entryId; }

    public long getGroupId() { return this.groupId; }

    public void setGroupId(long groupId) { this.groupId = groupId; }

    public long getInstituteId() { return this.instituteId; }

    public void setInstituteId(long instituteId) { this.instituteId = instituteId; }

    public String getLastDate() { return this.lastDate; }

    public void setLastDate(String lastDate) { this.lastDate = lastDate; }

    public long getMediaId() { return this.mediaId; }

    public void setMediaId(long mediaId) { this.mediaId = mediaId; }

    public long getModifiedBy() { return this.modifiedBy; }

    public void setModifiedBy(long modifiedBy) { this.modifiedBy = modifiedBy; }

    public long getModuleId() { return this.moduleId; }

    public void setModuleId(long moduleId) { this.moduleId = moduleId; }

    public long getOrder() { return this.order; }

    public void setOrder(long order) { this.order = order; }

    public long getOwner() { return this.owner; }

    public void setOwner(long owner) { this.owner = owner; }

    public long getOwnerId() { return this.ownerId; }

    public void setOwnerId(long ownerId) { this.ownerId = ownerId; }

    public long getPausedTime() { return this.pausedTime; }

    public void setPausedTime(long pausedTime) { this.pausedTime = pausedTime; }

    public double getPendingTime() { return this.pendingTime; }

    public void setPendingTime(double pendingTime) { this.pendingTime = pendingTime; }

    public long getPlanId() { return this.planId; }

    public void setPlanId(long planId) { this.planId = planId; }

    public int getPrefValue() { return this.prefValue; }

    public void setPrefValue(int prefValue) { this.prefValue = prefValue; }

    public long getPriority() { return this.priority; }

    public void setPriority(long priority) { this.priority = priority; }

    public double getProgress() { return this.progress; }

    public void setProgress(double progress) { this.progress = progress; }

    public String getRecordDate() { return this.recordDate; }

    public void setRecordDate(String recordDate) { this.recordDate = recordDate; }

    public long getRecordId() { return this.recordId; }

    public void setRecordId(long recordId) { this.recordId = recordId; }

    public long getReference() { return this.reference; }

    public void setReference(long reference) { this.reference = reference; }

    public long getSavedGroupId() { return this.savedGroupId; }

    public void setSavedGroupId(long savedGroupId) { this.savedGroupId = savedGroupId; }

    public double getScore() { return this.score; }

    public void setScore(double score) { this.score = score; }

    public double getSeconds() { return this.seconds; }

    public void setSeconds(double seconds) { this.seconds = seconds; }

    public long getServerId() { return this.serverId; }

    public void setServerId(long serverId) { this.serverId = serverId; }

    public String getSessionKey() { return this.sessionKey; }

    public void setSessionKey(String sessionKey) { this.sessionKey = sessionKey; }

    public long getSessionRowId() { return this.sessionRowId; }

    public void setSessionRowId(long sessionRowId) { this.sessionRowId = sessionRowId; }

    public double getSessionSeconds() { return this.sessionSeconds; }

    public void setSessionSeconds(double sessionSeconds) { this.sessionSeconds = sessionSeconds; }

    public long getSortIndex() { return this.sortIndex; }

    public void setSortIndex(long sortIndex) { this.sortIndex = sortIndex; }

    public String getStartDate() { return this.startDate; }

    public void setStartDate(String startDate) { this.startDate = startDate; }

    public int getStatus() { return this.status; }

    public void setStatus(int status) { this.status = status; }

    public long getStoredUserId() { return this.storedUserId; }

    public void setStoredUserId(long storedUserId) { this.storedUserId = storedUserId; }

    public long getSyncStatus() { return this.syncStatus; }

    public void setSyncStatus(long syncStatus) { this.syncStatus = syncStatus; }

    public long getTopicId() { return this.topicId; }

    public void setTopicId(long topicId) { this.topicId = topicId; }

    public double getTotalDuration() { return this.totalDuration; }

    public void setTotalDuration(double totalDuration) { this.totalDuration = totalDuration; }

    public double getTotalSeconds() { return this.totalSeconds; }

    public void setTotalSeconds(double totalSeconds) { this.totalSeconds = totalSeconds; }

    public double getTotalTime() { return this.totalTime; }

    public void setTotalTime(double totalTime) { this.totalTime = totalTime; }

    public long getTrackId() { return this.trackId; }

    public void setTrackId(long trackId) { this.trackId = trackId; }

    public String getUpdated() { return this.updated; }

    public void setUpdated(String updated) { this.updated = updated; }

    public String getUpdatedDate() { return this.updatedDate; }

    public void setUpdatedDate(String updatedDate) { this.updatedDate = updatedDate; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }

    public long getUserRef() { return this.userRef; }

    public void setUserRef(long userRef) { this.userRef = userRef; }

    public double getValue() { return this.value; }

    public void setValue(double value) { this.value = value; }

    public long getViewCount() { return this.viewCount; }

    public void setViewCount(long viewCount) { this.viewCount = viewCount; }

    public double getWatchedTime() { return this.watchedTime; }

    public void setWatchedTime(double watchedTime) { this.watchedTime = watchedTime; }
}
