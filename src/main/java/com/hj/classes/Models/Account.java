/*
 * Holds account and connection values as plain mutable fields: name, owner, title, url, host,
 * port, protocol, token, key, region and language, plus int counters and settings and long times.
 * Getters and setters store and return values without checks. Two pairs of accessors share a
 * field: setCursor and getCursor use index, and setTotalValue and getTotalValue use total, so a
 * write through either name is seen by both. A static helper XORs each character with keys
 * alternating from the end of the string.
 */
package com.hj.classes.Models;

public class Account {
    /**
     * index is also the backing field for cursor. For example, setIndex(3) followed by
     * setCursor(7) leaves getIndex() returning 7.
     */
    int index;
    int flags;
    int batchSize;

    public long getLastSeen() {
        return lastSeen;
    }

    public int getVolume() {
        return volume;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * retryCount is stored as given, as are batchSize, chunkSize, delay and maxLatency, with no
     * lower bound.
     */
    int retryCount;
    public String getLabel() {
        return label;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setEndedAt(long endedAt) {
        this.endedAt = endedAt;
    }

    String url;

    String key;

    String region;
int layer;
    int level;
    public long getCreatedAt() {
        return createdAt;
    }

    public int getTotal() {
        return total;
    }
/**
 * endedAt, startedAt and durationMs are separate longs. durationMs is not computed from the two
 * times, and nothing keeps endedAt after startedAt.
 */
long endedAt;
    long startedAt;

    public int getLayer() {
        return layer;
    }

    String owner;

    public String getTitle() {
        return title;
    }

    public int getChannel() {
        return channel;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }
    long lastSeen;
    public void setSequence(int sequence) {this.sequence = sequence;}
    int sequence;

    public int getSequence() {
        return sequence;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    public String getToken() {
        return token;
    }

    public String getKey() {
        return key;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public int getIndex() {
        return index;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Writes index, the same field setIndex writes, so whichever of the two calls runs later wins.
     */
    public void setCursor(int cursor) {
        this.index = cursor;
    }

    public String getNote() {
        return note;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public long getDurationMs() {
        return durationMs;
    }

    long durationMs;
    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getRegion() {
        return region;
    }

    public String getPath() {
        return path;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setMaxLatency(int maxLatency) {
        this.maxLatency = maxLatency;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public int getMode() {
        return mode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    int maxLatency;

    public String getUrl() {
        return url;
    }

    public int getMaxLatency() {
        return maxLatency;
    }

    public String getName() {
        return name;
    }
int delay;
    public int getPriority() {
        return priority;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getLevel() {
        return level;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns index, so it always equals getIndex().
     */
    public int getCursor() {
        return index;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    /**
     * Writes total, the same field setTotal writes, so the two setters are interchangeable.
     */
    public void setTotalValue(int total) {
        this.total = total;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    int mode;

    public String getTag() {
        return tag;
    }
int total;
    public String getOwner() {
        return owner;
    }

    public long getEndedAt() {
        return endedAt;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }
int volume;
    /**
     * codec is an int here and is stored and returned as given.
     */
    int codec;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getHost() {
        return host;
    }

    public int getDelay() {
        return delay;
    }

    public void setCodec(int codec) {
        this.codec = codec;
    }

    public long getStartedAt() {
        return startedAt;
    }
    int priority;

    public int getBatchSize() {
        return batchSize;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public int getPort() {
        return port;
    }

    public String getLanguage() {
        return language;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    int count;

    public void setNote(String note) {
        this.note = note;
    }
String path;
    int depth;
    public int getDepth() {
        return depth;
    }
int chunkSize;
    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getQuality() {
        return quality;
    }

    public void setPath(String path) {
        this.path = path;
    }
int quality;
    /**
     * Reads total, so it always matches getTotal().
     */
    public int getTotalValue() {
        return total;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    // XORs characters from the end with two alternating keys.
    public static String unscramble(String input) {
        // keys[0] applies to the last character and keys[1] to the one before it. The keys
        // alternate toward index 0 because keyIndex counts up as i counts down.
        int[] keys = {0x63, 0x20};
        int keyIndex = 0;

        // A null input throws NullPointerException here.
        int length = input.length();
        char[] result = new char[length];

        // For length 4, indices 3 and 1 take 0x63 and indices 2 and 0 take 0x20. The key depends
        // only on distance from the end, so applying the method to its own result gives back the
        // input.
        for (int i = length - 1; i >= 0; i--) {
            result[i] = (char) (input.charAt(i) ^ keys[keyIndex++ % keys.length]);
        }

        return new String(result);
    }

    String name;
    public String getProtocol() {
        return protocol;
    }
    String title;

    String note;

    int bitrate;

    String protocol;

    public int getCount() {
        return count;
    }

    String host;

    String token;
    String label;
    long createdAt;
String tag;

    int fps;

    public int getFps() {
        return fps;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setPort(int port) {
        this.port = port;
    }

    int channel;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    String language;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLevel(int level) {
        this.level = level;
    }
    public int getFlags() {
        return flags;
    }
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * port is an int with no range check, and getPort returns whatever setPort stored.
     */
    int port;

    public int getCodec() {
        return codec;
    }

    public static String decode(String str) {
        return unscramble(str);
    }

    public static String decodeKey(String str) {
        return unscramble(str);
    }

    public static String decodeString(String str) {
        return unscramble(str);
    }

    public static String decrypt(String str) {
        return unscramble(str);
    }

    public static String getSalt(String str) {
        return unscramble(str);
    }

    public static String key(String str) {
        return unscramble(str);
    }

    public static String label(String str) {
        return unscramble(str);
    }

    public static String resolveKey(String str) {
        return unscramble(str);
    }

    public static String resolveText(String str) {
        return unscramble(str);
    }

    public static String tag(String str) {
        return unscramble(str);
    }

    int auditorId;
    int bufferSize;
    String cacheKey;
    int category;
    int categoryId;
    int courseId;
    int courseModuleId;
    String date;
    String description;
    int displayStatus;
    int endDate;
    long entryBy;
    long examDate;
    int examDuration;
    int examId;
    int examOrder;
    int examStatus;
    long examType;
    int filterId;
    String grants;
    int groupId;
    String id;
    int isQuestion;
    long lastModifiedDate;
    int memberId;
    String onlineReview;
    int orderId;
    long questionStatus;
    int remainingTime;
    String result;
    String score;
    int sourceId;
    int state;
    int status;
    long subId;
    int subtitle;
    int timeLeft;
    long topicId;
    int type;
    long userId;

    public int getAuditorId() { return this.auditorId; }

    public void setAuditorId(int auditorId) { this.auditorId = auditorId; }

    public int getBufferSize() { return this.bufferSize; }

    public void setBufferSize(int bufferSize) { this.bufferSize = bufferSize; }

    public String getCacheKey() { return this.cacheKey; }

    public void setCacheKey(String cacheKey) { this.cacheKey = cacheKey; }

    public int getCategory() { return this.category; }

    public void setCategory(int category) { this.category = category; }

    public int getCategoryId() { return this.categoryId; }

    public void setCategoryId(int categoryId) { this.categoryId = categoryId; }

    public int getCourseId() { return this.courseId; }

    public void setCourseId(int courseId) { this.courseId = courseId; }

    public int getCourseModuleId() { return this.courseModuleId; }

    public void setCourseModuleId(int courseModuleId) { this.courseModuleId = courseModuleId; }

    public String getDate() { return this.date; }

    public void setDate(String date) { this.date = date; }

    public String getDescription() { return this.description; }

    public void setDescription(String description) { this.description = description; }

    public int getDisplayStatus() { return this.displayStatus; }

    public void setDisplayStatus(int displayStatus) { this.displayStatus = displayStatus; }

    public int getEndDate() { return this.endDate; }

    public void setEndDate(int endDate) { this.endDate = endDate; }

    public long getEntryBy() { return this.entryBy; }

    public void setEntryBy(long entryBy) { this.entryBy = entryBy; }

    public long getExamDate() { return this.examDate; }

    public void setExamDate(long examDate) { this.examDate = examDate; }

    public int getExamDuration() { return this.examDuration; }

    public void setExamDuration(int examDuration) { this.examDuration = examDuration; }

    public int getExamId() { return this.examId; }

    public void setExamId(int examId) { this.examId = examId; }

    public void setExamId(long examId) { this.examId = (int) examId; }

    public int getExamOrder() { return this.examOrder; }

    public void setExamOrder(int examOrder) { this.examOrder = examOrder; }

    public int getExamStatus() { return this.examStatus; }

    public void setExamStatus(int examStatus) { this.examStatus = examStatus; }

    public long getExamType() { return this.examType; }

    public void setExamType(long examType) { this.examType = examType; }

    public int getFilterId() { return this.filterId; }

    public void setFilterId(int filterId) { this.filterId = filterId; }

    public String getGrants() { return this.grants; }

    public void setGrants(String grants) { this.grants = grants; }

    public int getGroupId() { return this.groupId; }

    public void setGroupId(int groupId) { this.groupId = groupId; }

    public String getId() { return this.id; }

    public void setId(String id) { this.id = id; }

    public int getIsQuestion() { return this.isQuestion; }

    public void setIsQuestion(int isQuestion) { this.isQuestion = isQuestion; }

    public long getLastModifiedDate() { return this.lastModifiedDate; }

    public void setLastModifiedDate(long lastModifiedDate) { this.lastModifiedDate = lastModifiedDate; }

    public int getMemberId() { return this.memberId; }

    public void setMemberId(int memberId) { this.memberId = memberId; }

    public String getOnlineReview() { return this.onlineReview; }

    public void setOnlineReview(String onlineReview) { this.onlineReview = onlineReview; }

    public int getOrderId() { return this.orderId; }

    public void setOrderId(int orderId) { this.orderId = orderId; }

    public long getQuestionStatus() { return this.questionStatus; }

    public void setQuestionStatus(long questionStatus) { this.questionStatus = questionStatus; }

    public int getRemainingTime() { return this.remainingTime; }

    public void setRemainingTime(int remainingTime) { this.remainingTime = remainingTime; }

    public String getResult() { return this.result; }

    public void setResult(String result) { this.result = result; }

    public String getScore() { return this.score; }

    public void setScore(String score) { this.score = score; }

    public int getSourceId() { return this.sourceId; }

    public void setSourceId(int sourceId) { this.sourceId = sourceId; }

    public int getState() { return this.state; }

    public void setState(int state) { this.state = state; }

    public int getStatus() { return this.status; }

    public void setStatus(int status) { this.status = status; }

    public long getSubId() { return this.subId; }

    public void setSubId(long subId) { this.subId = subId; }

    public int getSubtitle() { return this.subtitle; }

    public void setSubtitle(int subtitle) { this.subtitle = subtitle; }

    public int getTimeLeft() { return this.timeLeft; }

    public void setTimeLeft(int timeLeft) { this.timeLeft = timeLeft; }

    public long getTopicId() { return this.topicId; }

    public void setTopicId(long topicId) { this.topicId = topicId; }

    public int getType() { return this.type; }

    public void setType(int type) { this.type = type; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }
}
