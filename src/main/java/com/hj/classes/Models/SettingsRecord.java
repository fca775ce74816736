package com.hj.classes.Models;

public class SettingsRecord {

    /**
     * Every field is package-private, so outside the package only the accessors reach them;
     * strings start as null and numbers as 0 until set.
     */
    String mode;
    int level;
    String theme;
    int weight;
    /**
     * size, expiresAt and savedAt are longs; nothing here compares expiresAt with savedAt or any
     * clock, so this class treats an expired record no differently.
     */
    long size;
    /**
     * columns, rows, pageSize, limit and count take any int, including 0 or negatives; nothing
     * here multiplies or bounds them.
     */
    int columns;
    int rows;
    int pageSize;
    String token;
    /**
     * style, priority, weight, ordinal and sortIndex are plain ints; no setter reorders anything
     * when they change.
     */
    int style;
    int limit;
    String alias;
    String caption;
    String locale;
    int ordinal;
    int count;
    int sortIndex;
    long expiresAt;
    int priority;
    int flags;
    long savedAt;
    String note;
    String footer;
    String tag;
    int status;
    int version;
    String header;

    public void setSize(long size) {
        this.size = size;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getFlags() {
        return this.flags;
    }

    public int getLevel() {
        return this.level;
    }

    public String getTag() {
        return this.tag;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getFooter() {
        return this.footer;
    }

    public long getSavedAt() {
        return this.savedAt;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getRows() {
        return this.rows;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getCaption() {
        return this.caption;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getVersion() {
        return this.version;
    }

    public String getMode() {
        return this.mode;
    }

    public int getCount() {
        return this.count;
    }

    public int getWeight() {
        return this.weight;
    }

    public int getOrdinal() {
        return this.ordinal;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getToken() {
        return this.token;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public int getStatus() {
        return this.status;
    }

    public long getSize() {
        return this.size;
    }

    public void setSavedAt(long savedAt) {
        this.savedAt = savedAt;
    }

    public String getTheme() {
        return this.theme;
    }

    public String getNote() {
        return this.note;
    }

    public int getStyle() {
        return this.style;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getLimit() {
        return this.limit;
    }

    public long getExpiresAt() {
        return this.expiresAt;
    }

    public int getSortIndex() {
        return this.sortIndex;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getLocale() {
        return this.locale;
    }

    public int getColumns() {
        return this.columns;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getHeader() {
        return this.header;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    // Decodes a string XOR-ed with two alternating keys, working from the end.
    public static String unscramble(String s) {
        // null throws NullPointerException at the length call; an empty string returns empty, and
        // the result keeps the input's length.
        int n = s.length();
        char[] buf = new char[n];
        // Moves from the last index down two at a time: for length 4, i=3 fills 3 and 2, then i=1
        // fills 1 and 0, so indices 3 and 1 take 0x77 and indices 2 and 0 take 0x1E.
        for (int i = n - 1; i >= 0; i -= 2) {
            buf[i] = (char) (s.charAt(i) ^ 0x77);
            // For an odd length the guard skips index -1 on the last pass, and index 0 keeps the
            // 0x77 from the line above instead.
            if (i - 1 >= 0) buf[i - 1] = (char) (s.charAt(i - 1) ^ 0x1E);
        }
        return new String(buf);
    }

    /**
     * decode, decodeKey, decodeSetting, decodeString, decodeText, decrypt, getRecordString and
     * getSettingName all delegate unchanged, so they are interchangeable and editing a key in
     * unscramble changes all eight.
     */
    public static String decode(String str) {
        return unscramble(str);
    }

    public static String decodeKey(String str) {
        return unscramble(str);
    }

    public static String decodeSetting(String str) {
        return unscramble(str);
    }

    public static String decodeString(String str) {
        return unscramble(str);
    }

    public static String decodeText(String str) {
        return unscramble(str);
    }

    public static String decrypt(String str) {
        return unscramble(str);
    }

    public static String getRecordString(String str) {
        return unscramble(str);
    }

    public static String getSettingName(String str) {
        return unscramble(str);
    }

    /**
     * Second block of package-private fields; remainingTime, result and paymentStatus are strings
     * stored as given, while timeLeft is a separate int, so setting one time field does not update
     * the other.
     */
    String answer;
    /**
     * attemptCount and attemptStopped are separate ints; setAttemptStopped does not change
     * attemptCount.
     */
    int attemptCount;
    int attemptStopped;
    int bufferSize;
    long categoryId;
    /**
     * duration and elapsed are longs with no check that elapsed stays within duration, and nothing
     * here derives timeLeft or remainingTime from them.
     */
    long duration;
    long elapsed;
    int examOrder;
    int examStatus;
    /**
     * isQuestion is an int rather than a boolean, so any int is accepted; no setter restricts it
     * to 0 or 1.
     */
    int isQuestion;
    String key;
    int markState;
    int matches;
    int number;
    /**
     * orderId, questionId, categoryId, subId and topicId are separate longs; none is checked
     * against another.
     */
    long orderId;
    String paymentStatus;
    long questionId;
    String remainingTime;
    String result;
    /**
     * score is a long here; no setter bounds it or relates it to matches or markState.
     */
    long score;
    int statusFlag;
    long subId;
    int timeLeft;
    long topicId;

    public String getAnswer() { return this.answer; }

    public void setAnswer(String answer) { this.answer = answer; }

    public int getAttemptCount() { return this.attemptCount; }

    public void setAttemptCount(int attemptCount) { this.attemptCount = attemptCount; }

    public int getAttemptStopped() { return this.attemptStopped; }

    public void setAttemptStopped(int attemptStopped) { this.attemptStopped = attemptStopped; }

    public int getBufferSize() { return this.bufferSize; }

    public void setBufferSize(int bufferSize) { this.bufferSize = bufferSize; }

    public long getCategoryId() { return this.categoryId; }

    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }

    public long getDuration() { return this.duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public long getElapsed() { return this.elapsed; }

    public void setElapsed(long elapsed) { this.elapsed = elapsed; }

    public int getExamOrder() { return this.examOrder; }

    public void setExamOrder(int examOrder) { this.examOrder = examOrder; }

    public int getExamStatus() { return this.examStatus; }

    public void setExamStatus(int examStatus) { this.examStatus = examStatus; }

    public int getIsQuestion() { return this.isQuestion; }

    public void setIsQuestion(int isQuestion) { this.isQuestion = isQuestion; }

    /**
     * Returns null until setKey runs, since key has no initial value.
     */
    public String getKey() { return this.key; }

    public void setKey(String key) { this.key = key; }

    public int getMarkState() { return this.markState; }

    public void setMarkState(int markState) { this.markState = markState; }

    public int getMatches() { return this.matches; }

    public void setMatches(int matches) { this.matches = matches; }

    public int getNumber() { return this.number; }

    public void setNumber(int number) { this.number = number; }

    public long getOrderId() { return this.orderId; }

    public void setOrderId(long orderId) { this.orderId = orderId; }

    public String getPaymentStatus() { return this.paymentStatus; }

    public void setPaymentStatus(String paymentStatus) { this.paymentStatus = paymentStatus; }

    public long getQuestionId() { return this.questionId; }

    public void setQuestionId(long questionId) { this.questionId = questionId; }

    public String getRemainingTime() { return this.remainingTime; }

    public void setRemainingTime(String remainingTime) { this.remainingTime = remainingTime; }

    public String getResult() { return this.result; }

    public void setResult(String result) { this.result = result; }

    public long getScore() { return this.score; }

    public void setScore(long score) { this.score = score; }

    public int getStatusFlag() { return this.statusFlag; }

    public void setStatusFlag(int statusFlag) { this.statusFlag = statusFlag; }

    public long getSubId() { return this.subId; }

    public void setSubId(long subId) { this.subId = subId; }

    public int getTimeLeft() { return this.timeLeft; }

    public void setTimeLeft(int timeLeft) { this.timeLeft = timeLeft; }

    public long getTopicId() { return this.topicId; }

    public void setTopicId(long topicId) { this.topicId = topicId; }
}
