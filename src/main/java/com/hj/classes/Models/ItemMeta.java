/*
 * Serves as a wide, mutable record of ids, timestamps, counters, time figures, names, codes and
 * labels, with a getter and setter per field and no logic linking them. Several values exist in
 * both a numeric and a text form, such as label and labelText, planId and planIdText, and
 * createdOn and createdAt. Overloaded setters choose the field by argument type, so a setter name
 * does not always match the field it writes. Nothing checks ranges or consistency, for example
 * startTime against endTime. Static decode and its aliases reverse a two-key XOR encoding on
 * strings.
 */
package com.hj.classes.Models;

public class ItemMeta {
    // Undoes the string obfuscation: XOR with two alternating keys, walking from the last character.
    public static String decode(String encoded) {
        // The last character and every second one before it take 90; the rest take 21. For length
        // 2, index 1 uses 90 and index 0 uses 21. Null input throws at length(), and empty input
        // returns an empty string.
        int len = encoded.length();
        char[] result = new char[len];
        int i = len - 1;

        while (i >= 0) {
            char c = encoded.charAt(i);
            result[i--] = (char) (c ^ 90);
            // Stops an odd-length input once index 0 is written, keeping the second charAt away
            // from index -1.
            if (i < 0) break;

            c = encoded.charAt(i);
            result[i--] = (char) (c ^ 21);
        }

        return new String(result);
    }
    /**
     * All fields here are package-private, so same-package classes can set them directly without
     * the setters. Unset longs, ints and doubles read as 0, and unset strings as null.
     */
    long id, updated, created, expires;
    int level;
    /**
     * description is written both by setDescription(String) and by the long overload, which
     * converts the number to text.
     */
    String name, description, code;
    long startTime, endTime;
    /**
     * version and revision are independent longs. No method bumps or compares them, so callers
     * store absolute values.
     */
    long version, revision;
    /**
     * scale and ratio are stored as given; nothing limits them to a range or derives one from the
     * other.
     */
    double scale, ratio;

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setRevision(long revision) {
        this.revision = revision;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getCreated() {
        return this.created;
    }

    public int getLevel() {
        return this.level;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getRatio() {
        return this.ratio;
    }

    public String getDescription() {
        return this.description;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getRevision() {
        return this.revision;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The numeric overload stores the decimal text of its argument, replacing any earlier text.
     * setDescription(42L) makes getDescription() return "42". A null argument can only reach the
     * String overload, because null cannot convert to long.
     */
    public void setDescription(long description) {
        this.description = String.valueOf(description);
    }
    public void setName(String name) {
        this.name = name;
    }

    public double getScale() {
        return this.scale;
    }
    public void setUpdated(long updated) {
        this.updated = updated;
    }
    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return this.code;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getUpdated() {
        return this.updated;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public long getVersion() {
        return this.version;
    }
    public long getExpires() {
        return this.expires;
    }
    public void setScale(double scale) {
        this.scale = scale;
    }

    public long getEndTime() {
        return this.endTime;
    }
    public long getStartTime() {
        return this.startTime;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * get, getDisplayFilter, label and lookupKey each forward to decode. The static label(String)
     * is unrelated to the instance setLabel overloads and to the label field.
     */
    public static String get(String str) {
        return decode(str);
    }

    public static String getDisplayFilter(String str) {
        return decode(str);
    }

    public static String label(String str) {
        return decode(str);
    }

    public static String lookupKey(String str) {
        return decode(str);
    }

    /**
     * The second field group holds mostly long ids, plus time and count values, some as double and
     * some as String. No method converts between the numeric and text forms.
     */
    long accountId;
    double accumulatedTime;
    String additionalInfo;
    long appId;
    double bonusRatio;
    long bonusTime;
    long bookId;
    long bookingId;
    long branchId;
    /**
     * category and categoryId are separate longs; setting one leaves the other unchanged.
     */
    long category;
    long categoryId;
    long circuitId;
    long classId;
    long clientId;
    String completionTime;
    long contentId;
    long contentItemId;
    long contributorId;
    long count;
    long courseId;
    /**
     * createdAt is text, createdOn is a long, and created in the first group is another long. Each
     * has its own setter, and none updates the others.
     */
    String createdAt;
    long createdOn;
    String date;
    String dateTime;
    String deviceDetails;
    long deviceId;
    long deviceKey;
    String deviceTime;
    long duration;
    long end;
    long externalId;
    double extraTime;
    long extraViews;
    long flowId;
    long flowLod;
    double frontTime;
    long groupId;
    long itemId;
    String itemName;
    /**
     * label holds a number. Its text counterpart labelText is written by the String overload of
     * setLabel and read by getLabelText, not by getLabel.
     */
    long label;
    String labelText;
    long lastPlayed;
    long lastSeekTime;
    String lastViewDate;
    double latitude;
    long length;
    long lessonId;
    long mediaId;
    long meetingId;
    long moduleId;
    double note;
    long offset;
    long ownerId;
    long planId;
    /**
     * planIdText is written only by setPlanId(String); setPlanId(long) writes planId instead.
     */
    String planIdText;
    double playbackTime;
    long playerTypeId;
    long position;
    double positionValue;
    long productId;
    long profileId;
    long recordId;
    String recordedAt;
    long savedGroupId;
    long sequence;
    String sessionKey;
    long sessionRowId;
    long sortOrder;
    /**
     * startTimeValue is distinct from startTime in the first group; getStartTime and
     * getStartTimeValue read different fields.
     */
    long startTimeValue;
    long storedTime;
    long storedValue;
    long subjectId;
    long timeSpent;
    /**
     * timestamp is text, and both setTimestamp overloads write it, so there is no numeric copy to
     * read back.
     */
    String timestamp;
    long topicId;
    double total;
    String uniqueLoginRefId;
    String updatedAt;
    long userId;
    long versionId;
    long versionNum;
    String videoId;
    long viewCount;
    long viewsCompleted;
    double watchedSeconds;
    double watchedTime;
    double year;

    /**
     * From here each accessor copies a value straight in or out. The exceptions are the overloaded
     * setLabel and setPlanId, whose String forms write the labelText and planIdText fields, and
     * setTimestamp(long), which stores text.
     */
    public long getAccountId() { return this.accountId; }

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public double getAccumulatedTime() { return this.accumulatedTime; }

    public void setAccumulatedTime(double accumulatedTime) { this.accumulatedTime = accumulatedTime; }

    public String getAdditionalInfo() { return this.additionalInfo; }

    public void setAdditionalInfo(String additionalInfo) { this.additionalInfo = additionalInfo; }

    public long getAppId() { return this.appId; }

    public void setAppId(long appId) { this.appId = appId; }

    public double getBonusRatio() { return this.bonusRatio; }

    public void setBonusRatio(double bonusRatio) { this.bonusRatio = bonusRatio; }

    public long getBonusTime() { return this.bonusTime; }

    public void setBonusTime(long bonusTime) { this.bonusTime = bonusTime; }

    public long getBookId() { return this.bookId; }

    public void setBookId(long bookId) { this.bookId = bookId; }

    public long getBookingId() { return this.bookingId; }

    public void setBookingId(long bookingId) { this.bookingId = bookingId; }

    public long getBranchId() { return this.branchId; }

    public void setBranchId(long branchId) { this.branchId = branchId; }

    public long getCategory() { return this.category; }

    public void setCategory(long category) { this.category = category; }

    public long getCategoryId() { return this.categoryId; }

    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }

    public long getCircuitId() { return this.circuitId; }

    public void setCircuitId(long circuitId) { this.circuitId = circuitId; }

    public long getClassId() { return this.classId; }

    public void setClassId(long classId) { this.classId = classId; }

    public long getClientId() { return this.clientId; }

    public void setClientId(long clientId) { this.clientId = clientId; }

    public String getCompletionTime() { return this.completionTime; }

    public void setCompletionTime(String completionTime) { this.completionTime = completionTime; }

    public long getContentId() { return this.contentId; }

    public void setContentId(long contentId) { this.contentId = contentId; }

    public long getContentItemId() { return this.contentItemId; }

    public void setContentItemId(long contentItemId) { this.contentItemId = contentItemId; }

    public long getContributorId() { return this.contributorId; }

    public void setContributorId(long contributorId) { this.contributorId = contributorId; }

    public long getCount() { return this.count; }

    public void setCount(long count) { this.count = count; }

    public long getCourseId() { return this.courseId; }

    public void setCourseId(long courseId) { this.courseId = courseId; }

    public String getCreatedAt() { return this.createdAt; }

    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }

    public long getCreatedOn() { return this.createdOn; }

    public void setCreatedOn(long createdOn) { this.createdOn = createdOn; }

    public String getDate() { return this.date; }

    public void setDate(String date) { this.date = date; }

    public String getDateTime() { return this.dateTime; }

    public void setDateTime(String dateTime) { this.dateTime = dateTime; }

    public String getDeviceDetails() { return this.deviceDetails; }

    public void setDeviceDetails(String deviceDetails) { this.deviceDetails = deviceDetails; }

    public long getDeviceId() { return this.deviceId; }

    public void setDeviceId(long deviceId) { this.deviceId = deviceId; }

    public long getDeviceKey() { return this.deviceKey; }

    public void setDeviceKey(long deviceKey) { this.deviceKey = deviceKey; }

    public String getDeviceTime() { return this.deviceTime; }

    public void setDeviceTime(String deviceTime) { this.deviceTime = deviceTime; }

    public long getDuration() { return this.duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public long getEnd() { return this.end; }

    public void setEnd(long end) { this.end = end; }

    public long getExternalId() { return this.externalId; }

    public void setExternalId(long externalId) { this.externalId = externalId; }

    public double getExtraTime() { return this.extraTime; }

    public void setExtraTime(double extraTime) { this.extraTime = extraTime; }

    public long getExtraViews() { return this.extraViews; }

    public void setExtraViews(long extraViews) { this.extraViews = extraViews; }

    public long getFlowId() { return this.flowId; }

    public void setFlowId(long flowId) { this.flowId = flowId; }

    public long getFlowLod() { return this.flowLod; }

    public void setFlowLod(long flowLod) { this.flowLod = flowLod; }

    public double getFrontTime() { return this.frontTime; }

    public void setFrontTime(double frontTime) { this.frontTime = frontTime; }

    public long getGroupId() { return this.groupId; }

    public void setGroupId(long groupId) { this.groupId = groupId; }

    public long getItemId() { return this.itemId; }

    public void setItemId(long itemId) { this.itemId = itemId; }

    public String getItemName() { return this.itemName; }

    public void setItemName(String itemName) { this.itemName = itemName; }

    public long getLabel() { return this.label; }

    /**
     * Overloads are chosen at compile time by argument type. A long goes to label, and a String
     * goes to labelText. So setLabel("x") never changes what getLabel() returns.
     */
    public void setLabel(long label) { this.label = label; }

    public String getLabelText() { return this.labelText; }

    /**
     * Writes labelText even though the method is named setLabel. setLabel(null) compiles to this
     * overload and clears labelText, because null cannot convert to long.
     */
    public void setLabel(String labelText) { this.labelText = labelText; }

    public long getLastPlayed() { return this.lastPlayed; }

    public void setLastPlayed(long lastPlayed) { this.lastPlayed = lastPlayed; }

    public long getLastSeekTime() { return this.lastSeekTime; }

    public void setLastSeekTime(long lastSeekTime) { this.lastSeekTime = lastSeekTime; }

    public String getLastViewDate() { return this.lastViewDate; }

    public void setLastViewDate(String lastViewDate) { this.lastViewDate = lastViewDate; }

    public double getLatitude() { return this.latitude; }

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public long getLength() { return this.length; }

    public void setLength(long length) { this.length = length; }

    public long getLessonId() { return this.lessonId; }

    public void setLessonId(long lessonId) { this.lessonId = lessonId; }

    public long getMediaId() { return this.mediaId; }

    public void setMediaId(long mediaId) { this.mediaId = mediaId; }

    public long getMeetingId() { return this.meetingId; }

    public void setMeetingId(long meetingId) { this.meetingId = meetingId; }

    public long getModuleId() { return this.moduleId; }

    public void setModuleId(long moduleId) { this.moduleId = moduleId; }

    public double getNote() { return this.note; }

    public void setNote(double note) { this.note = note; }

    public long getOffset() { return this.offset; }

    public void setOffset(long offset) { this.offset = offset; }

    public long getOwnerId() { return this.ownerId; }

    public void setOwnerId(long ownerId) { this.ownerId = ownerId; }

    public long getPlanId() { return this.planId; }

    public void setPlanId(long planId) { this.planId = planId; }

    public String getPlanIdText() { return this.planIdText; }

    /**
     * A long argument resolves to the overload above and writes planId. Only a String argument
     * reaches planIdText.
     */
    public void setPlanId(String planIdText) { this.planIdText = planIdText; }

    public double getPlaybackTime() { return this.playbackTime; }

    public void setPlaybackTime(double playbackTime) { this.playbackTime = playbackTime; }

    public long getPlayerTypeId() { return this.playerTypeId; }

    public void setPlayerTypeId(long playerTypeId) { this.playerTypeId = playerTypeId; }

    public long getPosition() { return this.position; }

    public void setPosition(long position) { this.position = position; }

    public double getPositionValue() { return this.positionValue; }

    public void setPositionValue(double positionValue) { this.positionValue = positionValue; }

    public long getProductId() { return this.productId; }

    public void setProductId(long productId) { this.productId = productId; }

    public long getProfileId() { return this.profileId; }

    public void setProfileId(long profileId) { this.profileId = profileId; }

    public long getRecordId() { return this.recordId; }

    public void setRecordId(long recordId) { this.recordId = recordId; }

    public String getRecordedAt() { return this.recordedAt; }

    public void setRecordedAt(String recordedAt) { this.recordedAt = recordedAt; }

    public long getSavedGroupId() { return this.savedGroupId; }

    public void setSavedGroupId(long savedGroupId) { this.savedGroupId = savedGroupId; }

    public long getSequence() { return this.sequence; }

    public void setSequence(long sequence) { this.sequence = sequence; }

    public String getSessionKey() { return this.sessionKey; }

    public void setSessionKey(String sessionKey) { this.sessionKey = sessionKey; }

    public long getSessionRowId() { return this.sessionRowId; }

    public void setSessionRowId(long sessionRowId) { this.sessionRowId = sessionRowId; }

    public long getSortOrder() { return this.sortOrder; }

    public void setSortOrder(long sortOrder) { this.sortOrder = sortOrder; }

    public long getStartTimeValue() { return this.startTimeValue; }

    public void setStartTimeValue(long startTimeValue) { this.startTimeValue = startTimeValue; }

    public long getStoredTime() { return this.storedTime; }

    public void setStoredTime(long storedTime) { this.storedTime = storedTime; }

    public long getStoredValue() { return this.storedValue; }

    public void setStoredValue(long storedValue) { this.storedValue = storedValue; }

    public long getSubjectId() { return this.subjectId; }

    public void setSubjectId(long subjectId) { this.subjectId = subjectId; }

    public long getTimeSpent() { return this.timeSpent; }

    public void setTimeSpent(long timeSpent) { this.timeSpent = timeSpent; }

    public String getTimestamp() { return this.timestamp; }

    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }

    /**
     * Stores the decimal text of the number: setTimestamp(1234L) makes getTimestamp() return
     * "1234".
     */
    public void setTimestamp(long timestamp) { this.timestamp = String.valueOf(timestamp); }

    public long getTopicId() { return this.topicId; }

    public void setTopicId(long topicId) { this.topicId = topicId; }

    public double getTotal() { return this.total; }

    public void setTotal(double total) { this.total = total; }

    public String getUniqueLoginRefId() { return this.uniqueLoginRefId; }

    public void setUniqueLoginRefId(String uniqueLoginRefId) { this.uniqueLoginRefId = uniqueLoginRefId; }

    public String getUpdatedAt() { return this.updatedAt; }

    public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }

    public long getVersionId() { return this.versionId; }

    public void setVersionId(long versionId) { this.versionId = versionId; }

    public long getVersionNum() { return this.versionNum; }

    public void setVersionNum(long versionNum) { this.versionNum = versionNum; }

    public String getVideoId() { return this.videoId; }

    public void setVideoId(String videoId) { this.videoId = videoId; }

    public long getViewCount() { return this.viewCount; }

    public void setViewCount(long viewCount) { this.viewCount = viewCount; }

    public long getViewsCompleted() { return this.viewsCompleted; }

    public void setViewsCompleted(long viewsCompleted) { this.viewsCompleted = viewsCompleted; }

    public double getWatchedSeconds() { return this.watchedSeconds; }

    public void setWatchedSeconds(double watchedSeconds) { this.watchedSeconds = watchedSeconds; }

    public double getWatchedTime() { return this.watchedTime; }

    public void setWatchedTime(double watchedTime) { this.watchedTime = watchedTime; }

    public double getYear() { return this.year; }

    /**
     * year is held as a double, so fractional values are kept exactly as passed; nothing rounds
     * them.
     */
    public void setYear(double year) { this.year = year; }
}
