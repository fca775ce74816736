package com.hj.classes.Models;

public class MetricsRecord {

    /**
     * Every field in this class is package-private, so outside the package the accessors are the
     * only way in; strings start as null and numbers as 0 until a setter runs, and no setter
     * rejects any value.
     */
    String aggregate;
    long offset;
    /**
     * interval, offset and delta are independent longs; nothing here adds offset to stamp or
     * derives windowEnd from windowStart plus interval.
     */
    long interval;
    int precision;
    String alert;
    String label;
    long delta;
    String format;
    /**
     * minValue, maxValue, sumValue, count, sampleCount, average and ratio are each stored as
     * given; no setter recomputes average from sumValue and count or checks that minValue does not
     * exceed maxValue. For example, setting sumValue to 10 and count to 4 leaves average at 0.0
     * until setAverage(2.5) runs.
     */
    long minValue;
    String region;
    String series;
    long maxValue;
    String namespace;
    long sumValue;
    String instance;
    long stamp;
    double average;
    long count;
    String source;
    String unit;
    double ratio;
    String bucket;
    String subject;
    long total;
    long sampleCount;
    long firstSample;
    String host;
    long lastSample;
    /**
     * windowStart and windowEnd, like firstSample and lastSample, are plain longs with no ordering
     * check, so an end earlier than its start is stored unchanged.
     */
    long windowStart;
    String category;
    long windowEnd;
    /**
     * retention and precision are ints; setting precision does not round ratio or average, which
     * stay full doubles.
     */
    int retention;
    long startedAt;

    public String getAggregate() { return this.aggregate; }

    public long getStartedAt() { return this.startedAt; }

    public String getRegion() { return this.region; }

    public String getUnit() { return this.unit; }

    public void setAggregate(String aggregate) { this.aggregate = aggregate; }

    /**
     * No range check, so a ratio of 1.5 or -0.2 is stored and returned as given.
     */
    public void setRatio(double ratio) { this.ratio = ratio; }

    public long getOffset() { return this.offset; }

    public long getWindowEnd() { return this.windowEnd; }

    public void setRetention(int retention) { this.retention = retention; }

    public double getRatio() { return this.ratio; }

    public void setBucket(String bucket) { this.bucket = bucket; }

    public void setRegion(String region) { this.region = region; }

    public void setAverage(double average) { this.average = average; }

    public long getInterval() { return this.interval; }

    public long getSumValue() { return this.sumValue; }

    public void setLastSample(long lastSample) { this.lastSample = lastSample; }

    /**
     * sampleCount and count are separate longs; setting one leaves the other as it was.
     */
    public void setSampleCount(long sampleCount) { this.sampleCount = sampleCount; }

    public long getFirstSample() { return this.firstSample; }

    public void setOffset(long offset) { this.offset = offset; }

    public String getAlert() { return this.alert; }

    public void setWindowEnd(long windowEnd) { this.windowEnd = windowEnd; }

    public long getTotal() { return this.total; }

    public void setSource(String source) { this.source = source; }

    public long getMaxValue() { return this.maxValue; }

    public long getMinValue() { return this.minValue; }

    public int getPrecision() { return this.precision; }

    /**
     * Java picks this overload for a numeric argument, including an int such as setTotal(5), which
     * widens to long.
     */
    public void setTotal(long total) { this.total = total; }

    /**
     * Filled only by setTotal(String), which is separate from total: after setTotal(7) and then
     * setTotal("9"), getTotal still returns 7, and no getter in this class reads this field back.
     */
    String totalText;
    /**
     * For a String argument Java picks this overload over the long one, and the text is stored as
     * is, never parsed into a number.
     */
    public void setTotal(String totalText) { this.totalText = totalText; }

    public void setStamp(long stamp) { this.stamp = stamp; }

    public String getInstance() { return this.instance; }

    public String getSeries() { return this.series; }

    public long getStamp() { return this.stamp; }

    public void setMaxValue(long maxValue) { this.maxValue = maxValue; }

    public String getCategory() { return this.category; }

    public void setMinValue(long minValue) { this.minValue = minValue; }

    public long getSampleCount() { return this.sampleCount; }

    public String getHost() { return this.host; }

    /**
     * Zero and negative intervals are accepted; nothing divides by this value here.
     */
    public void setInterval(long interval) { this.interval = interval; }

    public void setCount(long count) { this.count = count; }

    public String getBucket() { return this.bucket; }

    /**
     * format is a plain string stored as given; nothing in this class applies it to any value.
     */
    public void setFormat(String format) { this.format = format; }

    public String getFormat() { return this.format; }

    public void setSeries(String series) { this.series = series; }

    public long getCount() { return this.count; }

    public void setPrecision(int precision) { this.precision = precision; }

    public long getDelta() { return this.delta; }

    public void setDelta(long delta) { this.delta = delta; }

    public long getWindowStart() { return this.windowStart; }

    public void setNamespace(String namespace) { this.namespace = namespace; }

    public void setInstance(String instance) { this.instance = instance; }

    public String getLabel() { return this.label; }

    public long getLastSample() { return this.lastSample; }

    public void setWindowStart(long windowStart) { this.windowStart = windowStart; }

    public void setAlert(String alert) { this.alert = alert; }

    public void setFirstSample(long firstSample) { this.firstSample = firstSample; }

    public int getRetention() { return this.retention; }

    public String getSubject() { return this.subject; }

    public void setSubject(String subject) { this.subject = subject; }

    public String getSource() { return this.source; }

    public void setSumValue(long sumValue) { this.sumValue = sumValue; }

    public void setUnit(String unit) { this.unit = unit; }

    public void setCategory(String category) { this.category = category; }

    public void setLabel(String label) { this.label = label; }

    public String getNamespace() { return this.namespace; }

    public void setHost(String host) { this.host = host; }

    public double getAverage() { return this.average; }

    public void setStartedAt(long startedAt) { this.startedAt = startedAt; }

    // Decodes a string XOR-ed with two alternating keys, working from the end.
    public static String unscramble(String s) {
        // null throws NullPointerException here; an empty input returns an empty string, and the
        // output has the input's length.
        int n = s.length();
        char[] buf = new char[n];
        for (int i = n - 1; i >= 0; i -= 2) {
            // The last character and every second one before it are XOR-ed with 0x30; for length
            // 4, the passes i=3 and i=1 give indices 3 and 1 this key.
            buf[i] = (char) (s.charAt(i) ^ 0x30);
            // The character just before i takes 0x0D; in the length-4 case that is indices 2 and
            // 0, while for an odd length the guard skips index -1 and leaves index 0 to the 0x30
            // line.
            if (i - 1 >= 0) buf[i - 1] = (char) (s.charAt(i - 1) ^ 0x0D);
        }
        return new String(buf);
    }

    /**
     * decode, decodeCategory, decodeString, decrypt, get and getDataKey all just call unscramble,
     * so they are interchangeable; because each record class has its own key pair, the same input
     * gives different output here than through DeviceRecord, ProfileRecord or SettingsRecord.
     */
    public static String decode(String str) {
        return unscramble(str);
    }

    public static String decodeCategory(String str) {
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

    public static String getDataKey(String str) {
        return unscramble(str);
    }

    // Called on each stored record before its values are read for upload; the record keeps its values.
    public void refresh() { }

    /**
     * sync, load, flush, commit, finish, reset, close and prepare have empty bodies, so calling
     * them in any order, any number of times, leaves every field as it was.
     */
    public void sync() { }

    public void load() { }

    public void flush() { }

    public void commit() { }

    public void finish() { }

    /**
     * reset does not put fields back to null or 0; to clear a record, call the setters or build a
     * new instance.
     */
    public void reset() { }

    /**
     * close releases nothing and does not stop later getters or setters from working.
     */
    public void close() { }

    public void prepare() { }

    /**
     * Start of the second, larger block of fields; several names come in near-duplicate groups,
     * such as note and notes, remark and remarks, pageNum and pageNumber, or created, createdAt
     * and createdDate, and each is its own field, so writing one leaves the others unchanged.
     */
    int accessLevel;
    long account;
    long accountId;
    /**
     * Holds the text form of an account id, filled by setAccountId(String); accountId keeps the
     * long form, and the two are never copied into each other.
     */
    String accountIdText;
    long activeFlag;
    long alias;
    double amount;
    long appId;
    long attempts;
    /**
     * authToken, token, sessionKey and otpCode are plain strings whose getters return them exactly
     * as stored.
     */
    String authToken;
    String author;
    long balance;
    long bonusTime;
    long bookId;
    /**
     * booking, bookingId and bookingRef are three separate longs with no link between them.
     */
    long booking;
    long bookingId;
    long bookingRef;
    long branchId;
    String caption;
    long categoryId;
    long categoryRef;
    long classId;
    long clientId;
    String closedAt;
    String code;
    /**
     * completed, finished and started are strings, not booleans, so any text, null included, is
     * accepted and stored.
     */
    String completed;
    /**
     * contentId, contentItemId, mediaId, documentId and lessonId are separate longs; no accessor
     * checks that they refer to one another.
     */
    long contentId;
    long contentItemId;
    String contentName;
    String contentPath;
    int contentType;
    long courseId;
    String created;
    String createdAt;
    String createdDate;
    long creatorId;
    String currentDate;
    String currentTime;
    String date;
    String dateText;
    String dateTime;
    String description;
    String deviceId;
    String deviceInfo;
    long deviceKey;
    /**
     * Text companion of deviceKey, filled only by setDeviceKey(String).
     */
    String deviceKeyText;
    String deviceModel;
    String deviceName;
    long deviceSerial;
    String deviceTime;
    long documentId;
    /**
     * duration, durationMs and durationSeconds are stored as given; no setter converts between
     * them, so setting durationMs to 3000 leaves durationSeconds at whatever it held, 0 if never
     * set.
     */
    long duration;
    long durationMs;
    long durationSeconds;
    double elapsed;
    String endDate;
    long endOffset;
    long endTime;
    /**
     * Text companion of endTime, filled only by setEndTime(String).
     */
    String endTimeText;
    long endValue;
    long endedAt;
    String eventType;
    long examId;
    String extra;
    String filePath;
    long filter;
    String finished;
    int flags;
    long group;
    long groupId;
    /**
     * indexValue is an int while recordIndex is a long; they are separate and neither is bounded.
     */
    int indexValue;
    long itemId;
    String key;
    String kind;
    String lastModified;
    long lastTime;
    String lastTimeText;
    String lastUpdated;
    long lastUserId;
    long lessonId;
    long level;
    String logDate;
    int maxViews;
    long mediaId;
    String mediaTitle;
    long meetingId;
    int mode;
    long modifiedBy;
    String modifiedDate;
    long moduleId;
    long multiplier;
    String name;
    String note;
    String notes;
    long offsetValue;
    String openedAt;
    String options;
    String otpCode;
    long ownerId;
    String ownerName;
    long pageNum;
    long pageNumber;
    long parentId;
    String path;
    long pending;
    long planId;
    int playbackCode;
    /**
     * playbackSpeed and speed are separate floats, and playbackCode and playerMode are ints with
     * no range check.
     */
    float playbackSpeed;
    int playerMode;
    /**
     * position is a double while positionValue, resumePosition and offsetValue are longs; each is
     * written on its own.
     */
    double position;
    long positionValue;
    long productId;
    String productName;
    int productType;
    long profileId;
    long profileRef;
    /**
     * progress and progressValue are separate doubles, and neither setter clamps to a range, so a
     * negative or very large value is kept.
     */
    double progress;
    double progressValue;
    long rank;
    double rate;
    double rating;
    long recordId;
    long recordIndex;
    String recordKey;
    String recordType;
    String recordedAt;
    String remark;
    String remarks;
    long resumePosition;
    long revision;
    float salt;
    long savedGroupId;
    int schemaVersion;
    double score;
    String seconds;
    long sequence;
    long sessionCount;
    long sessionId;
    String sessionIdText;
    String sessionKey;
    int sessionNumber;
    long sessionRowId;
    long sessionTime;
    float speed;
    /**
     * Date-like fields such as startDate, endDate, createdAt and updatedAt are strings stored with
     * no parsing or format check, while startTime, endTime, endedAt, lastTime and timestamp are
     * plain longs with no ordering check.
     */
    String startDate;
    long startTime;
    long startValue;
    String started;
    int state;
    String status;
    String statusText;
    long storedUserId;
    long storedValue;
    String streamKey;
    long studentId;
    long subjectId;
    String subtitle;
    String summary;
    /**
     * syncStatus is a long, status a String and state an int; setting one does not update the
     * others.
     */
    long syncStatus;
    String tag;
    long timeSpent;
    long timestamp;
    String timestampText;
    String title;
    String token;
    /**
     * totalTime and totalWatched are held as doubles even though getTotalTime returns a long; the
     * fraction is only dropped when that getter reads it.
     */
    double totalTime;
    double totalWatched;
    String updated;
    String updatedAt;
    long updatedBy;
    String updatedDate;
    /**
     * user, userId, lastUserId and storedUserId are four separate longs; setting any one leaves
     * the other three unchanged.
     */
    long user;
    long userId;
    double value;
    /**
     * version and revision are longs and schemaVersion an int, each set on its own.
     */
    long version;
    String videoId;
    /**
     * viewCount is a long and maxViews an int; nothing here compares them, so a count past the
     * maximum is stored without complaint.
     */
    long viewCount;
    double watchedSeconds;
    double watchedTime;

    public int getAccessLevel() { return this.accessLevel; }

    public void setAccessLevel(int accessLevel) { this.accessLevel = accessLevel; }

    public long getAccount() { return this.account; }

    public void setAccount(long account) { this.account = account; }

    public long getAccountId() { return this.accountId; }

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public String getAccountIdText() { return this.accountIdText; }

    /**
     * The overload chosen decides the field: setAccountId(12) widens to long and writes accountId,
     * while setAccountId("12") writes accountIdText, and neither getter sees the other's value.
     */
    public void setAccountId(String accountIdText) { this.accountIdText = accountIdText; }

    public long getActiveFlag() { return this.activeFlag; }

    public void setActiveFlag(long activeFlag) { this.activeFlag = activeFlag; }

    public long getAlias() { return this.alias; }

    public void setAlias(long alias) { this.alias = alias; }

    public double getAmount() { return this.amount; }

    public void setAmount(double amount) { this.amount = amount; }

    public long getAppId() { return this.appId; }

    public void setAppId(long appId) { this.appId = appId; }

    public long getAttempts() { return this.attempts; }

    public void setAttempts(long attempts) { this.attempts = attempts; }

    public String getAuthToken() { return this.authToken; }

    public void setAuthToken(String authToken) { this.authToken = authToken; }

    public String getAuthor() { return this.author; }

    public void setAuthor(String author) { this.author = author; }

    public long getBalance() { return this.balance; }

    public void setBalance(long balance) { this.balance = balance; }

    public long getBonusTime() { return this.bonusTime; }

    public void setBonusTime(long bonusTime) { this.bonusTime = bonusTime; }

    public long getBookId() { return this.bookId; }

    public void setBookId(long bookId) { this.bookId = bookId; }

    public long getBooking() { return this.booking; }

    public void setBooking(long booking) { this.booking = booking; }

    public long getBookingId() { return this.bookingId; }

    public void setBookingId(long bookingId) { this.bookingId = bookingId; }

    public long getBookingRef() { return this.bookingRef; }

    public void setBookingRef(long bookingRef) { this.bookingRef = bookingRef; }

    public long getBranchId() { return this.branchId; }

    public void setBranchId(long branchId) { this.branchId = branchId; }

    public String getCaption() { return this.caption; }

    public void setCaption(String caption) { this.caption = caption; }

    public long getCategoryId() { return this.categoryId; }

    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }

    public long getCategoryRef() { return this.categoryRef; }

    public void setCategoryRef(long categoryRef) { this.categoryRef = categoryRef; }

    public long getClassId() { return this.classId; }

    public void setClassId(long classId) { this.classId = classId; }

    public long getClientId() { return this.clientId; }

    public void setClientId(long clientId) { this.clientId = clientId; }

    public String getClosedAt() { return this.closedAt; }

    public void setClosedAt(String closedAt) { this.closedAt = closedAt; }

    public String getCode() { return this.code; }

    public void setCode(String code) { this.code = code; }

    public String getCompleted() { return this.completed; }

    public void setCompleted(String completed) { this.completed = completed; }

    public long getContentId() { return this.contentId; }

    public void setContentId(long contentId) { this.contentId = contentId; }

    public long getContentItemId() { return this.contentItemId; }

    public void setContentItemId(long contentItemId) { this.contentItemId = contentItemId; }

    public String getContentName() { return this.contentName; }

    public void setContentName(String contentName) { this.contentName = contentName; }

    public String getContentPath() { return this.contentPath; }

    public void setContentPath(String contentPath) { this.contentPath = contentPath; }

    public int getContentType() { return this.contentType; }

    public void setContentType(int contentType) { this.contentType = contentType; }

    public long getCourseId() { return this.courseId; }

    public void setCourseId(long courseId) { this.courseId = courseId; }

    public String getCreated() { return this.created; }

    public void setCreated(String created) { this.created = created; }

    public String getCreatedAt() { return this.createdAt; }

    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }

    public String getCreatedDate() { return this.createdDate; }

    public void setCreatedDate(String createdDate) { this.createdDate = createdDate; }

    public long getCreatorId() { return this.creatorId; }

    public void setCreatorId(long creatorId) { this.creatorId = creatorId; }

    public String getCurrentDate() { return this.currentDate; }

    public void setCurrentDate(String currentDate) { this.currentDate = currentDate; }

    /**
     * Stores the decimal text of the number in the same field the String overload writes, so
     * setCurrentDate(42L) makes getCurrentDate return "42", and whichever overload runs last wins.
     */
    public void setCurrentDate(long currentDate) { this.currentDate = String.valueOf(currentDate); }

    public String getCurrentTime() { return this.currentTime; }

    public void setCurrentTime(String currentTime) { this.currentTime = currentTime; }

    public String getDate() { return this.date; }

    public void setDate(String date) { this.date = date; }

    public String getDateText() { return this.dateText; }

    public void setDateText(String dateText) { this.dateText = dateText; }

    public String getDateTime() { return this.dateTime; }

    public void setDateTime(String dateTime) { this.dateTime = dateTime; }

    public String getDescription() { return this.description; }

    public void setDescription(String description) { this.description = description; }

    public String getDeviceId() { return this.deviceId; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    /**
     * Same pattern for deviceId: setDeviceId(15L) stores "15", replacing any text set through the
     * String overload, and a negative number keeps its minus sign.
     */
    public void setDeviceId(long deviceId) { this.deviceId = String.valueOf(deviceId); }

    public String getDeviceInfo() { return this.deviceInfo; }

    public void setDeviceInfo(String deviceInfo) { this.deviceInfo = deviceInfo; }

    public long getDeviceKey() { return this.deviceKey; }

    public void setDeviceKey(long deviceKey) { this.deviceKey = deviceKey; }

    public String getDeviceKeyText() { return this.deviceKeyText; }

    /**
     * Writes deviceKeyText, not deviceKey, so getDeviceKey keeps returning the last long set and
     * only getDeviceKeyText returns this string.
     */
    public void setDeviceKey(String deviceKeyText) { this.deviceKeyText = deviceKeyText; }

    public String getDeviceModel() { return this.deviceModel; }

    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }

    public String getDeviceName() { return this.deviceName; }

    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }

    public long getDeviceSerial() { return this.deviceSerial; }

    public void setDeviceSerial(long deviceSerial) { this.deviceSerial = deviceSerial; }

    public String getDeviceTime() { return this.deviceTime; }

    public void setDeviceTime(String deviceTime) { this.deviceTime = deviceTime; }

    public long getDocumentId() { return this.documentId; }

    public void setDocumentId(long documentId) { this.documentId = documentId; }

    public long getDuration() { return this.duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public long getDurationMs() { return this.durationMs; }

    public void setDurationMs(long durationMs) { this.durationMs = durationMs; }

    public long getDurationSeconds() { return this.durationSeconds; }

    public void setDurationSeconds(long durationSeconds) { this.durationSeconds = durationSeconds; }

    /**
     * Returns the stored double unchanged, fraction included, unlike getTotalTime and
     * getWatchedTime.
     */
    public double getElapsed() { return this.elapsed; }

    public void setElapsed(double elapsed) { this.elapsed = elapsed; }

    public String getEndDate() { return this.endDate; }

    public void setEndDate(String endDate) { this.endDate = endDate; }

    public long getEndOffset() { return this.endOffset; }

    public void setEndOffset(long endOffset) { this.endOffset = endOffset; }

    public long getEndTime() { return this.endTime; }

    public void setEndTime(long endTime) { this.endTime = endTime; }

    public String getEndTimeText() { return this.endTimeText; }

    /**
     * Writes endTimeText; getEndTime still returns the long endTime, so the two setEndTime
     * overloads feed different getters.
     */
    public void setEndTime(String endTimeText) { this.endTimeText = endTimeText; }

    public long getEndValue() { return this.endValue; }

    public void setEndValue(long endValue) { this.endValue = endValue; }

    public long getEndedAt() { return this.endedAt; }

    public void setEndedAt(long endedAt) { this.endedAt = endedAt; }

    public String getEventType() { return this.eventType; }

    public void setEventType(String eventType) { this.eventType = eventType; }

    public long getExamId() { return this.examId; }

    public void setExamId(long examId) { this.examId = examId; }

    public String getExtra() { return this.extra; }

    public void setExtra(String extra) { this.extra = extra; }

    public String getFilePath() { return this.filePath; }

    public void setFilePath(String filePath) { this.filePath = filePath; }

    public long getFilter() { return this.filter; }

    public void setFilter(long filter) { this.filter = filter; }

    public String getFinished() { return this.finished; }

    public void setFinished(String finished) { this.finished = finished; }

    public int getFlags() { return this.flags; }

    public void setFlags(int flags) { this.flags = flags; }

    public long getGroup() { return this.group; }

    public void setGroup(long group) { this.group = group; }

    public long getGroupId() { return this.groupId; }

    public void setGroupId(long groupId) { this.groupId = groupId; }

    public int getIndexValue() { return this.indexValue; }

    public void setIndexValue(int indexValue) { this.indexValue = indexValue; }

    public long getItemId() { return this.itemId; }

    public void setItemId(long itemId) { this.itemId = itemId; }

    public String getKey() { return this.key; }

    public void setKey(String key) { this.key = key; }

    /**
     * Stores String.valueOf(key) in the same key field, so setKey(7) and setKey("7") leave the
     * record identical.
     */
    public void setKey(long key) { this.key = String.valueOf(key); }

    public String getKind() { return this.kind; }

    public void setKind(String kind) { this.kind = kind; }

    public String getLastModified() { return this.lastModified; }

    public void setLastModified(String lastModified) { this.lastModified = lastModified; }

    public long getLastTime() { return this.lastTime; }

    public void setLastTime(long lastTime) { this.lastTime = lastTime; }

    public String getLastTimeText() { return this.lastTimeText; }

    /**
     * Writes lastTimeText, while setLastTime(long) writes lastTime; read each through its own
     * getter.
     */
    public void setLastTime(String lastTimeText) { this.lastTimeText = lastTimeText; }

    public String getLastUpdated() { return this.lastUpdated; }

    public void setLastUpdated(String lastUpdated) { this.lastUpdated = lastUpdated; }

    public long getLastUserId() { return this.lastUserId; }

    public void setLastUserId(long lastUserId) { this.lastUserId = lastUserId; }

    public long getLessonId() { return this.lessonId; }

    public void setLessonId(long lessonId) { this.lessonId = lessonId; }

    public long getLevel() { return this.level; }

    public void setLevel(long level) { this.level = level; }

    public String getLogDate() { return this.logDate; }

    public void setLogDate(String logDate) { this.logDate = logDate; }

    public int getMaxViews() { return this.maxViews; }

    public void setMaxViews(int maxViews) { this.maxViews = maxViews; }

    public long getMediaId() { return this.mediaId; }

    public void setMediaId(long mediaId) { this.mediaId = mediaId; }

    public String getMediaTitle() { return this.mediaTitle; }

    public void setMediaTitle(String mediaTitle) { this.mediaTitle = mediaTitle; }

    public long getMeetingId() { return this.meetingId; }

    public void setMeetingId(long meetingId) { this.meetingId = meetingId; }

    public int getMode() { return this.mode; }

    public void setMode(int mode) { this.mode = mode; }

    public long getModifiedBy() { return this.modifiedBy; }

    public void setModifiedBy(long modifiedBy) { this.modifiedBy = modifiedBy; }

    public String getModifiedDate() { return this.modifiedDate; }

    public void setModifiedDate(String modifiedDate) { this.modifiedDate = modifiedDate; }

    public long getModuleId() { return this.moduleId; }

    public void setModuleId(long moduleId) { this.moduleId = moduleId; }

    public long getMultiplier() { return this.multiplier; }

    public void setMultiplier(long multiplier) { this.multiplier = multiplier; }

    public String getName() { return this.name; }

    public void setName(String name) { this.name = name; }

    public String getNote() { return this.note; }

    public void setNote(String note) { this.note = note; }

    public String getNotes() { return this.notes; }

    public void setNotes(String notes) { this.notes = notes; }

    public long getOffsetValue() { return this.offsetValue; }

    public void setOffsetValue(long offsetValue) { this.offsetValue = offsetValue; }

    public String getOpenedAt() { return this.openedAt; }

    public void setOpenedAt(String openedAt) { this.openedAt = openedAt; }

    public String getOptions() { return this.options; }

    public void setOptions(String options) { this.options = options; }

    public String getOtpCode() { return this.otpCode; }

    public void setOtpCode(String otpCode) { this.otpCode = otpCode; }

    public long getOwnerId() { return this.ownerId; }

    public void setOwnerId(long ownerId) { this.ownerId = ownerId; }

    public String getOwnerName() { return this.ownerName; }

    public void setOwnerName(String ownerName) { this.ownerName = ownerName; }

    public long getPageNum() { return this.pageNum; }

    public void setPageNum(long pageNum) { this.pageNum = pageNum; }

    public long getPageNumber() { return this.pageNumber; }

    public void setPageNumber(long pageNumber) { this.pageNumber = pageNumber; }

    public long getParentId() { return this.parentId; }

    public void setParentId(long parentId) { this.parentId = parentId; }

    public String getPath() { return this.path; }

    public void setPath(String path) { this.path = path; }

    public long getPending() { return this.pending; }

    public void setPending(long pending) { this.pending = pending; }

    public long getPlanId() { return this.planId; }

    public void setPlanId(long planId) { this.planId = planId; }

    public int getPlaybackCode() { return this.playbackCode; }

    public void setPlaybackCode(int playbackCode) { this.playbackCode = playbackCode; }

    public float getPlaybackSpeed() { return this.playbackSpeed; }

    public void setPlaybackSpeed(float playbackSpeed) { this.playbackSpeed = playbackSpeed; }

    public int getPlayerMode() { return this.playerMode; }

    public void setPlayerMode(int playerMode) { this.playerMode = playerMode; }

    public double getPosition() { return this.position; }

    public void setPosition(double position) { this.position = position; }

    public long getPositionValue() { return this.positionValue; }

    public void setPositionValue(long positionValue) { this.positionValue = positionValue; }

    public long getProductId() { return this.productId; }

    public void setProductId(long productId) { this.productId = productId; }

    public String getProductName() { return this.productName; }

    public void setProductName(String productName) { this.productName = productName; }

    public int getProductType() { return this.productType; }

    public void setProductType(int productType) { this.productType = productType; }

    public long getProfileId() { return this.profileId; }

    public void setProfileId(long profileId) { this.profileId = profileId; }

    public long getProfileRef() { return this.profileRef; }

    public void setProfileRef(long profileRef) { this.profileRef = profileRef; }

    public double getProgress() { return this.progress; }

    public void setProgress(double progress) { this.progress = progress; }

    public double getProgressValue() { return this.progressValue; }

    public void setProgressValue(double progressValue) { this.progressValue = progressValue; }

    public long getRank() { return this.rank; }

    public void setRank(long rank) { this.rank = rank; }

    public double getRate() { return this.rate; }

    public void setRate(double rate) { this.rate = rate; }

    public double getRating() { return this.rating; }

    public void setRating(double rating) { this.rating = rating; }

    public long getRecordId() { return this.recordId; }

    public void setRecordId(long recordId) { this.recordId = recordId; }

    public long getRecordIndex() { return this.recordIndex; }

    public void setRecordIndex(long recordIndex) { this.recordIndex = recordIndex; }

    public String getRecordKey() { return this.recordKey; }

    public void setRecordKey(String recordKey) { this.recordKey = recordKey; }

    public String getRecordType() { return this.recordType; }

    public void setRecordType(String recordType) { this.recordType = recordType; }

    public String getRecordedAt() { return this.recordedAt; }

    public void setRecordedAt(String recordedAt) { this.recordedAt = recordedAt; }

    public String getRemark() { return this.remark; }

    public void setRemark(String remark) { this.remark = remark; }

    public String getRemarks() { return this.remarks; }

    public void setRemarks(String remarks) { this.remarks = remarks; }

    public long getResumePosition() { return this.resumePosition; }

    public void setResumePosition(long resumePosition) { this.resumePosition = resumePosition; }

    public long getRevision() { return this.revision; }

    public void setRevision(long revision) { this.revision = revision; }

    public float getSalt() { return this.salt; }

    public void setSalt(float salt) { this.salt = salt; }

    public long getSavedGroupId() { return this.savedGroupId; }

    public void setSavedGroupId(long savedGroupId) { this.savedGroupId = savedGroupId; }

    public int getSchemaVersion() { return this.schemaVersion; }

    public void setSchemaVersion(int schemaVersion) { this.schemaVersion = schemaVersion; }

    public double getScore() { return this.score; }

    public void setScore(double score) { this.score = score; }

    public String getSeconds() { return this.seconds; }

    public void setSeconds(String seconds) { this.seconds = seconds; }

    public long getSequence() { return this.sequence; }

    public void setSequence(long sequence) { this.sequence = sequence; }

    public long getSessionCount() { return this.sessionCount; }

    public void setSessionCount(long sessionCount) { this.sessionCount = sessionCount; }

    public long getSessionId() { return this.sessionId; }

    public void setSessionId(long sessionId) { this.sessionId = sessionId; }

    public String getSessionIdText() { return this.sessionIdText; }

    /**
     * Writes sessionIdText; getSessionId returns the long sessionId, so after setSessionId("abc")
     * it still returns 0 if no long was ever set.
     */
    public void setSessionId(String sessionIdText) { this.sessionIdText = sessionIdText; }

    public String getSessionKey() { return this.sessionKey; }

    public void setSessionKey(String sessionKey) { this.sessionKey = sessionKey; }

    public int getSessionNumber() { return this.sessionNumber; }

    public void setSessionNumber(int sessionNumber) { this.sessionNumber = sessionNumber; }

    public long getSessionRowId() { return this.sessionRowId; }

    public void setSessionRowId(long sessionRowId) { this.sessionRowId = sessionRowId; }

    public long getSessionTime() { return this.sessionTime; }

    public void setSessionTime(long sessionTime) { this.sessionTime = sessionTime; }

    public float getSpeed() { return this.speed; }

    public void setSpeed(float speed) { this.speed = speed; }

    public String getStartDate() { return this.startDate; }

    public void setStartDate(String startDate) { this.startDate = startDate; }

    public long getStartTime() { return this.startTime; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public long getStartValue() { return this.startValue; }

    public void setStartValue(long startValue) { this.startValue = startValue; }

    public String getStarted() { return this.started; }

    public void setStarted(String started) { this.started = started; }

    public int getState() { return this.state; }

    public void setState(int state) { this.state = state; }

    public String getStatus() { return this.status; }

    public void setStatus(String status) { this.status = status; }

    /**
     * Converts to text in the shared status field, so setStatus(3) stores "3"; statusText is a
     * separate field set only through setStatusText.
     */
    public void setStatus(long status) { this.status = String.valueOf(status); }

    public String getStatusText() { return this.statusText; }

    public void setStatusText(String statusText) { this.statusText = statusText; }

    public long getStoredUserId() { return this.storedUserId; }

    public void setStoredUserId(long storedUserId) { this.storedUserId = storedUserId; }

    public long getStoredValue() { return this.storedValue; }

    public void setStoredValue(long storedValue) { this.storedValue = storedValue; }

    public String getStreamKey() { return this.streamKey; }

    public void setStreamKey(String streamKey) { this.streamKey = streamKey; }

    /**
     * Same text conversion for streamKey: a long of 99 becomes "99" in the field the String
     * overload also writes.
     */
    public void setStreamKey(long streamKey) { this.streamKey = String.valueOf(streamKey); }

    public long getStudentId() { return this.studentId; }

    public void setStudentId(long studentId) { this.studentId = studentId; }

    public long getSubjectId() { return this.subjectId; }

    public void setSubjectId(long subjectId) { this.subjectId = subjectId; }

    public String getSubtitle() { return this.subtitle; }

    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }

    public String getSummary() { return this.summary; }

    public void setSummary(String summary) { this.summary = summary; }

    public long getSyncStatus() { return this.syncStatus; }

    public void setSyncStatus(long syncStatus) { this.syncStatus = syncStatus; }

    public String getTag() { return this.tag; }

    public void setTag(String tag) { this.tag = tag; }

    /**
     * An int argument such as setTag(3) widens to long and lands here, storing "3" in the same tag
     * field.
     */
    public void setTag(long tag) { this.tag = String.valueOf(tag); }

    public long getTimeSpent() { return this.timeSpent; }

    public void setTimeSpent(long timeSpent) { this.timeSpent = timeSpent; }

    public long getTimestamp() { return this.timestamp; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    /**
     * This overload and setTimestampText both write timestampText, so they are interchangeable;
     * setTimestamp with a number writes the separate long timestamp instead.
     */
    public void setTimestamp(String timestampText) { this.timestampText = timestampText; }

    public String getTimestampText() { return this.timestampText; }

    public void setTimestampText(String timestampText) { this.timestampText = timestampText; }

    public String getTitle() { return this.title; }

    public void setTitle(String title) { this.title = title; }

    public String getToken() { return this.token; }

    public void setToken(String token) { this.token = token; }

    /**
     * Narrows the stored double with a Java cast, which drops the fraction toward zero: 12.9
     * returns 12 and -3.7 returns -3, NaN returns 0, and values beyond the long range return
     * Long.MAX_VALUE or Long.MIN_VALUE.
     */
    public long getTotalTime() { return (long) this.totalTime; }

    /**
     * Keeps the full double, fraction included, so after setTotalTime(12.9) the field still holds
     * 12.9 even though getTotalTime returns 12.
     */
    public void setTotalTime(double totalTime) { this.totalTime = totalTime; }

    /**
     * Returns its double unchanged, unlike getTotalTime, so a caller that needs whole units
     * converts it itself.
     */
    public double getTotalWatched() { return this.totalWatched; }

    public void setTotalWatched(double totalWatched) { this.totalWatched = totalWatched; }

    public String getUpdated() { return this.updated; }

    public void setUpdated(String updated) { this.updated = updated; }

    public String getUpdatedAt() { return this.updatedAt; }

    public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }

    public long getUpdatedBy() { return this.updatedBy; }

    public void setUpdatedBy(long updatedBy) { this.updatedBy = updatedBy; }

    public String getUpdatedDate() { return this.updatedDate; }

    public void setUpdatedDate(String updatedDate) { this.updatedDate = updatedDate; }

    public long getUser() { return this.user; }

    public void setUser(long user) { this.user = user; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }

    public double getValue() { return this.value; }

    public void setValue(double value) { this.value = value; }

    public long getVersion() { return this.version; }

    public void setVersion(long version) { this.version = version; }

    public String getVideoId() { return this.videoId; }

    public void setVideoId(String videoId) { this.videoId = videoId; }

    public long getViewCount() { return this.viewCount; }

    public void setViewCount(long viewCount) { this.viewCount = viewCount; }

    public double getWatchedSeconds() { return this.watchedSeconds; }

    public void setWatchedSeconds(double watchedSeconds) { this.watchedSeconds = watchedSeconds; }

    /**
     * Same narrowing cast as getTotalTime: a stored 59.99 returns 59, while getWatchedSeconds
     * returns its double untouched.
     */
    public long getWatchedTime() { return (long) this.watchedTime; }

    /**
     * Stores the full double; only the getter above drops the fraction.
     */
    public void setWatchedTime(double watchedTime) { this.watchedTime = watchedTime; }
}
